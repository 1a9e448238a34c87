/*
 * Binds the fragment_notifications_child_list_fragment layout, which has a RelativeLayout root, to
 * a subtitle TextView and a RecyclerView. Instances come from inflate, which inflates the layout
 * and forwards its root to bind, or from bind on an existing view. bind looks up the subtitle
 * before the list and throws a NullPointerException naming the first id it cannot find, so the
 * constructor only ever receives non-null views.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class FragmentNotificationsChildListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView NCLSubtitleNotificationsChildListLayout;

  @NonNull
  public final RecyclerView fragmentNotificationsRv;

  private FragmentNotificationsChildListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView NCLSubtitleNotificationsChildListLayout,
      @NonNull RecyclerView fragmentNotificationsRv) {
    this.rootView = rootView;
    this.NCLSubtitleNotificationsChildListLayout = NCLSubtitleNotificationsChildListLayout;
    this.fragmentNotificationsRv = fragmentNotificationsRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsChildListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsChildListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the result is always the inflated root; with
    // attachToParent true, a null parent fails at the addView below.
    View root = inflater.inflate(R.layout.fragment_notifications_child_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsChildListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.NCL_subtitle_notifications_child_list_layout;
      TextView NCLSubtitleNotificationsChildListLayout = rootView.findViewById(id);
      if (NCLSubtitleNotificationsChildListLayout == null) {
        break missingId;
      }

      id = R.id.fragment_notifications_rv;
      RecyclerView fragmentNotificationsRv = rootView.findViewById(id);
      if (fragmentNotificationsRv == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; if both were missing, the error would name
      // NCL_subtitle_notifications_child_list_layout.
      return new FragmentNotificationsChildListFragmentBinding((RelativeLayout) rootView,
          NCLSubtitleNotificationsChildListLayout, fragmentNotificationsRv);
    }
    // Maps the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
