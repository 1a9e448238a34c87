/*
 * Binds one notifications_type_row view tree to typed references: its root LinearLayout, two
 * LinearLayout containers and four TextViews. Both inflate overloads build the tree and pass it to
 * bind. bind looks up each child id in turn, then either throws naming the first absent id or
 * hands every view to the private constructor. The references never change afterwards.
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

public final class NotificationsTypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowNotifLlContainerMail;

  @NonNull
  public final LinearLayout rowNotifLlContainerPush;

  @NonNull
  public final TextView rowNotifTvActiveMail;

  @NonNull
  public final TextView rowNotifTvActivePush;

  @NonNull
  public final TextView rowNotifTvMail;

  @NonNull
  public final TextView rowNotifTvPush;

  private NotificationsTypeRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowNotifLlContainerMail, @NonNull LinearLayout rowNotifLlContainerPush,
      @NonNull TextView rowNotifTvActiveMail, @NonNull TextView rowNotifTvActivePush,
      @NonNull TextView rowNotifTvMail, @NonNull TextView rowNotifTvPush) {
    this.rootView = rootView;
    this.rowNotifLlContainerMail = rowNotifLlContainerMail;
    this.rowNotifLlContainerPush = rowNotifLlContainerPush;
    this.rowNotifTvActiveMail = rowNotifTvActiveMail;
    this.rowNotifTvActivePush = rowNotifTvActivePush;
    this.rowNotifTvMail = rowNotifTvMail;
    this.rowNotifTvPush = rowNotifTvPush;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params shape the root. Attaching is done by hand so
    // that the call returns the row's own root, which bind needs. With attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.notifications_type_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsTypeRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view. With
    // both tv_mail and tv_push missing, the message names row_notif_tv_mail, since it is checked
    // first.
    missingId: {
      id = R.id.row_notif_ll_container_mail;
      LinearLayout rowNotifLlContainerMail = rootView.findViewById(id);
      if (rowNotifLlContainerMail == null) {
        break missingId;
      }

      id = R.id.row_notif_ll_container_push;
      LinearLayout rowNotifLlContainerPush = rootView.findViewById(id);
      if (rowNotifLlContainerPush == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_active_mail;
      TextView rowNotifTvActiveMail = rootView.findViewById(id);
      if (rowNotifTvActiveMail == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_active_push;
      TextView rowNotifTvActivePush = rootView.findViewById(id);
      if (rowNotifTvActivePush == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_mail;
      TextView rowNotifTvMail = rootView.findViewById(id);
      if (rowNotifTvMail == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_push;
      TextView rowNotifTvPush = rootView.findViewById(id);
      if (rowNotifTvPush == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new NotificationsTypeRowBinding((LinearLayout) rootView, rowNotifLlContainerMail,
          rowNotifLlContainerPush, rowNotifTvActiveMail, rowNotifTvActivePush, rowNotifTvMail,
          rowNotifTvPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
