/*
 * Gives typed access to the chat_list_layout views: a RelativeLayout root containing
 * fragment_chatlist_pb_footer, the RecyclerView fragment_chatlist_rv and the SwipyRefreshLayout
 * fragment_chatlist_srl. The inflate overloads parse the layout and pass the root to bind. bind
 * resolves the three children in that order and builds the instance through the private
 * constructor. Callers then reach the views through the public fields and getRoot.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import es.zentetec.edu.abalarmobil.R;

public final class ChatListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentChatlistPbFooter;

  @NonNull
  public final RecyclerView fragmentChatlistRv;

  /**
   * Its type comes from the SwipyRefreshLayout library, so the layout must declare that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final SwipyRefreshLayout fragmentChatlistSrl;

  private ChatListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentChatlistPbFooter, @NonNull RecyclerView fragmentChatlistRv,
      @NonNull SwipyRefreshLayout fragmentChatlistSrl) {
    this.rootView = rootView;
    this.fragmentChatlistPbFooter = fragmentChatlistPbFooter;
    this.fragmentChatlistRv = fragmentChatlistRv;
    this.fragmentChatlistSrl = fragmentChatlistSrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is held only in a local until all three exist. On any miss none is kept, and
    // the NullPointerException message is built from the resource name of id. For example, if the
    // footer is found but fragment_chatlist_rv is not, that ID is reported.
    missingId: {
      id = R.id.fragment_chatlist_pb_footer;
      RelativeLayout fragmentChatlistPbFooter = (RelativeLayout) rootView.findViewById(id);
      if (fragmentChatlistPbFooter == null) {
        break missingId;
      }

      id = R.id.fragment_chatlist_rv;
      RecyclerView fragmentChatlistRv = (RecyclerView) rootView.findViewById(id);
      if (fragmentChatlistRv == null) {
        break missingId;
      }

      id = R.id.fragment_chatlist_srl;
      SwipyRefreshLayout fragmentChatlistSrl = (SwipyRefreshLayout) rootView.findViewById(id);
      if (fragmentChatlistSrl == null) {
        break missingId;
      }

      return new ChatListLayoutBinding((RelativeLayout) rootView, fragmentChatlistPbFooter,
          fragmentChatlistRv, fragmentChatlistSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
