/*
 * Binds one notifications_child_row tree into fixed references: a LinearLayout root holding a
 * circular image from the CircleImageView library, a plain image, a nested LinearLayout and two
 * text views. inflate builds the row and defers to bind, and bind also accepts a row inflated
 * elsewhere. Because bind checks all five IDs before constructing, a returned binding never holds
 * a null field.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

/**
 * Use the {@link #inflate} method to create an instance of this generated
 * class.
 */
public final class NotificationsChildRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final CircleImageView rowNotifCivChild;

  /**
   * A nested LinearLayout found by ID, distinct from rootView, which is never looked up.
   */
  @NonNull
  public final LinearLayout rowNotifLlContainer;

  @NonNull
  public final TextView rowNotifTvActive;

  @NonNull
  public final TextView rowNotifTvChild;

  private NotificationsChildRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmImage, @NonNull CircleImageView rowNotifCivChild,
      @NonNull LinearLayout rowNotifLlContainer, @NonNull TextView rowNotifTvActive,
      @NonNull TextView rowNotifTvChild) {
    this.rootView = rootView;
    this.confirmImage = confirmImage;
    this.rowNotifCivChild = rowNotifCivChild;
    this.rowNotifLlContainer = rowNotifLlContainer;
    this.rowNotifTvActive = rowNotifTvActive;
    this.rowNotifTvChild = rowNotifTvChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.notifications_child_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsChildRowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.confirm_image;
      ImageView confirmImage = rootView.findViewById(id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.row_notif_civ_child;
      // If a view with this ID exists but is not a CircleImageView, the generic findViewById
      // result fails its cast on assignment with ClassCastException instead of reaching the
      // missing-view error.
      CircleImageView rowNotifCivChild = rootView.findViewById(id);
      if (rowNotifCivChild == null) {
        break missingId;
      }

      id = R.id.row_notif_ll_container;
      LinearLayout rowNotifLlContainer = rootView.findViewById(id);
      if (rowNotifLlContainer == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_active;
      TextView rowNotifTvActive = rootView.findViewById(id);
      if (rowNotifTvActive == null) {
        break missingId;
      }

      id = R.id.row_notif_tv_child;
      TextView rowNotifTvChild = rootView.findViewById(id);
      if (rowNotifTvChild == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups have succeeded.
      return new NotificationsChildRowBinding((LinearLayout) rootView, confirmImage,
          rowNotifCivChild, rowNotifLlContainer, rowNotifTvActive, rowNotifTvChild);
    }
    // id holds the ID that failed, for example row_notif_tv_active when the first three views were
    // found. getResourceName turns that ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
