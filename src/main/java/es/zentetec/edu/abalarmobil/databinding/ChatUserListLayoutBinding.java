/*
 * Gives typed access to the chat_user_list_layout views: a LinearLayout root holding the
 * RecyclerView chat_user_list_rv and the LinearLayout chat_user_list_tv_exit. The inflate
 * overloads parse the layout and pass its root to bind, which finds both and builds the instance.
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

public final class ChatUserListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatUserListRv;

  /**
   * Cast to LinearLayout in bind, so the layout must declare a LinearLayout or a subclass at
   * chat_user_list_tv_exit.
   */
  @NonNull
  public final LinearLayout chatUserListTvExit;

  private ChatUserListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatUserListRv, @NonNull LinearLayout chatUserListTvExit) {
    this.rootView = rootView;
    this.chatUserListRv = chatUserListRv;
    this.chatUserListTvExit = chatUserListTvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parses with no parent and leaves the view unattached, so the caller adds getRoot to a
   * container itself.
   */
  @NonNull
  public static ChatUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_user_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUserListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A missing chat_user_list_rv is reported before chat_user_list_tv_exit is even searched,
    // since the block breaks at the first null.
    missingId: {
      id = R.id.chat_user_list_rv;
      RecyclerView chatUserListRv = (RecyclerView) rootView.findViewById(id);
      if (chatUserListRv == null) {
        break missingId;
      }

      id = R.id.chat_user_list_tv_exit;
      LinearLayout chatUserListTvExit = (LinearLayout) rootView.findViewById(id);
      if (chatUserListTvExit == null) {
        break missingId;
      }

      return new ChatUserListLayoutBinding((LinearLayout) rootView, chatUserListRv,
          chatUserListTvExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
