/*
 * Gives typed access to the chat_new_layout views: a LinearLayout root with two RecyclerViews,
 * fragment_newchat_listreceiver_rv and fragment_newchat_teachers_rv. The inflate overloads parse
 * the layout and hand its root to bind, which finds both lists and builds the instance.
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

public final class ChatNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentNewchatListreceiverRv;

  @NonNull
  public final RecyclerView fragmentNewchatTeachersRv;

  private ChatNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentNewchatListreceiverRv,
      @NonNull RecyclerView fragmentNewchatTeachersRv) {
    this.rootView = rootView;
    this.fragmentNewchatListreceiverRv = fragmentNewchatListreceiverRv;
    this.fragmentNewchatTeachersRv = fragmentNewchatTeachersRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a view with no parent. With a null parent the inflater builds no layout params
   * for the root, so the caller sets them when it later adds the view.
   */
  @NonNull
  public static ChatNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNewLayoutBinding bind(@NonNull View rootView) {
    // If fragment_newchat_listreceiver_rv is found but fragment_newchat_teachers_rv is not, id
    // already holds the second ID at the break. getResourceName turns it into a package:type/entry
    // name for the exception message.
    int id;
    missingId: {
      id = R.id.fragment_newchat_listreceiver_rv;
      RecyclerView fragmentNewchatListreceiverRv = (RecyclerView) rootView.findViewById(id);
      if (fragmentNewchatListreceiverRv == null) {
        break missingId;
      }

      id = R.id.fragment_newchat_teachers_rv;
      RecyclerView fragmentNewchatTeachersRv = (RecyclerView) rootView.findViewById(id);
      if (fragmentNewchatTeachersRv == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ChatNewLayoutBinding((LinearLayout) rootView, fragmentNewchatListreceiverRv,
          fragmentNewchatTeachersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
