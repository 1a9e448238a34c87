/*
 * Binds the views of the alert_dialog_only_accept_layout resource: a LinearLayout root with one
 * accept container, its label, a message and a title. Both inflate overloads route through bind.
 * bind checks the four child IDs in turn and either returns a binding whose final fields hold
 * those views or throws, naming the first ID it could not find.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class AlertDialogOnlyAcceptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptButtonAlert;

  @NonNull
  public final TextView acceptTextAlert;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView titleAlert;

  private AlertDialogOnlyAcceptLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptButtonAlert, @NonNull TextView acceptTextAlert,
      @NonNull TextView textAlert, @NonNull TextView titleAlert) {
    this.rootView = rootView;
    this.acceptButtonAlert = acceptButtonAlert;
    this.acceptTextAlert = acceptTextAlert;
    this.textAlert = textAlert;
    this.titleAlert = titleAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogOnlyAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogOnlyAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps bind working on the inflated root itself; with
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.alert_dialog_only_accept_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogOnlyAcceptLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Checks run in the order accept button, accept text, message, title. The first null stops the
    // search and leaves its ID in id for the error below.
    missingId: {
      id = R.id.accept_button_alert;
      LinearLayout acceptButtonAlert = rootView.findViewById(id);
      if (acceptButtonAlert == null) {
        break missingId;
      }

      id = R.id.accept_text_alert;
      TextView acceptTextAlert = rootView.findViewById(id);
      if (acceptTextAlert == null) {
        break missingId;
      }

      id = R.id.text_alert;
      TextView textAlert = rootView.findViewById(id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.title_alert;
      TextView titleAlert = rootView.findViewById(id);
      if (titleAlert == null) {
        break missingId;
      }

      return new AlertDialogOnlyAcceptLayoutBinding((LinearLayout) rootView, acceptButtonAlert,
          acceptTextAlert, textAlert, titleAlert);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the thrown
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
