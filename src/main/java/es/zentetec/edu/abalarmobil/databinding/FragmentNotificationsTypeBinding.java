/*
 * Gives typed access to the single RecyclerView in the fragment_notifications_type layout, whose
 * root is a LinearLayout. inflate creates the layout and calls bind. bind looks up
 * fragment_notification_type_rv and throws a NullPointerException with that id's resource name if
 * it is absent.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentNotificationsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentNotificationTypeRv;

  private FragmentNotificationsTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentNotificationTypeRv) {
    this.rootView = rootView;
    this.fragmentNotificationTypeRv = fragmentNotificationTypeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs; attaching, if asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.fragment_notification_type_rv;
      RecyclerView fragmentNotificationTypeRv = rootView.findViewById(id);
      if (fragmentNotificationTypeRv == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a wrong root type shows up as a ClassCastException,
      // not as a missing-view error.
      return new FragmentNotificationsTypeBinding((LinearLayout) rootView,
          fragmentNotificationTypeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
