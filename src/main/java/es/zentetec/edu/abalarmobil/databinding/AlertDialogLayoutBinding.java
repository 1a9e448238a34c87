/*
 * Holds typed references to the views of the alert_dialog_layout resource. The root is a
 * LinearLayout holding two button containers, their labels, a message and a title. Callers either
 * inflate the layout through one of the inflate overloads, which always end in bind, or call bind
 * on a view tree they already have. bind looks up each required child by ID and builds an instance
 * only when every one is found. All fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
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

public final class AlertDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptButtonAlert;

  @NonNull
  public final TextView acceptTextAlert;

  @NonNull
  public final LinearLayout cancelButtonAlert;

  @NonNull
  public final TextView cancelTextAlert;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView titleAlert;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptButtonAlert, @NonNull TextView acceptTextAlert,
      @NonNull LinearLayout cancelButtonAlert, @NonNull TextView cancelTextAlert,
      @NonNull TextView textAlert, @NonNull TextView titleAlert) {
    this.rootView = rootView;
    this.acceptButtonAlert = acceptButtonAlert;
    this.acceptTextAlert = acceptTextAlert;
    this.cancelButtonAlert = cancelButtonAlert;
    this.cancelTextAlert = cancelTextAlert;
    this.textAlert = textAlert;
    this.titleAlert = titleAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, while the parent is still passed so it can supply
    // layout params for the root. When attaching is asked for, the addView call below does it, so
    // bind always runs on the inflated root and not on the parent.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup stores its ID in id before searching. On a break, id names the first missing
    // view in this order, and views later in the order are not checked.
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

      id = R.id.cancel_button_alert;
      LinearLayout cancelButtonAlert = rootView.findViewById(id);
      if (cancelButtonAlert == null) {
        break missingId;
      }

      id = R.id.cancel_text_alert;
      TextView cancelTextAlert = rootView.findViewById(id);
      if (cancelTextAlert == null) {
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

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when every child is found.
      return new AlertDialogLayoutBinding((LinearLayout) rootView, acceptButtonAlert,
          acceptTextAlert, cancelButtonAlert, cancelTextAlert, textAlert, titleAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
