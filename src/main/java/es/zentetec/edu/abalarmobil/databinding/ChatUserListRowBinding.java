/*
 * Gives typed access to the chat_user_list_row layout: a LinearLayout root with one TextView,
 * row_chat_user_tv. The inflate overloads parse the layout and pass the root to bind, which finds
 * the TextView and builds the instance.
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

public final class ChatUserListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowChatUserTv;

  private ChatUserListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView rowChatUserTv) {
    this.rootView = rootView;
    this.rowChatUserTv = rowChatUserTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUserListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUserListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_user_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one ID to find, no labeled block or id variable is needed. A null result throws
   * directly, with the resource name of row_chat_user_tv in the message.
   */
  @NonNull
  public static ChatUserListRowBinding bind(@NonNull View rootView) {
    TextView rowChatUserTv = (TextView) rootView.findViewById(R.id.row_chat_user_tv);
    if (rowChatUserTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.row_chat_user_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the TextView has
    // already been found.
    return new ChatUserListRowBinding((LinearLayout) rootView, rowChatUserTv);
  }
}
