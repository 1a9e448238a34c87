/*
 * Gives typed access to the chat_screen_layout views. Its RelativeLayout root holds an EditText,
 * an ImageView, three LinearLayouts, a RelativeLayout, a RecyclerView, a SwipyRefreshLayout and
 * two TextViews. The inflate overloads parse the layout and pass its root to bind, which resolves
 * ten IDs in field order and passes every view to the private constructor. Callers reach the views
 * through the public final fields, which are set once in the constructor and never reassigned.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import es.zentetec.edu.abalarmobil.R;

public final class ChatScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fragmentChatScreenEtMessage;

  @NonNull
  public final ImageView fragmentChatScreenIvAttach;

  @NonNull
  public final LinearLayout fragmentChatScreenLlFooter;

  /**
   * fragment_chat_screen_ll_warning and ll_warning are separate IDs with separate fields, and bind
   * requires both to be present.
   */
  @NonNull
  public final LinearLayout fragmentChatScreenLlWarning;

  @NonNull
  public final RelativeLayout fragmentChatScreenRlSend;

  @NonNull
  public final RecyclerView fragmentChatScreenRvBodyContent;

  @NonNull
  public final SwipyRefreshLayout fragmentChatScreenSrl;

  @NonNull
  public final TextView fragmentChatScreenTvCounter;

  @NonNull
  public final TextView fragmentChatScreenTvWarning;

  /**
   * Resolved last in bind, so it is reported only if all nine earlier IDs were found.
   */
  @NonNull
  public final LinearLayout llWarning;

  /**
   * Takes the views in the same order bind looks them up, and stores all eleven references as
   * given, with no checks.
   */
  private ChatScreenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fragmentChatScreenEtMessage,
      @NonNull ImageView fragmentChatScreenIvAttach,
      @NonNull LinearLayout fragmentChatScreenLlFooter,
      @NonNull LinearLayout fragmentChatScreenLlWarning,
      @NonNull RelativeLayout fragmentChatScreenRlSend,
      @NonNull RecyclerView fragmentChatScreenRvBodyContent,
      @NonNull SwipyRefreshLayout fragmentChatScreenSrl,
      @NonNull TextView fragmentChatScreenTvCounter,
      @NonNull TextView fragmentChatScreenTvWarning, @NonNull LinearLayout llWarning) {
    this.rootView = rootView;
    this.fragmentChatScreenEtMessage = fragmentChatScreenEtMessage;
    this.fragmentChatScreenIvAttach = fragmentChatScreenIvAttach;
    this.fragmentChatScreenLlFooter = fragmentChatScreenLlFooter;
    this.fragmentChatScreenLlWarning = fragmentChatScreenLlWarning;
    this.fragmentChatScreenRlSend = fragmentChatScreenRlSend;
    this.fragmentChatScreenRvBodyContent = fragmentChatScreenRvBodyContent;
    this.fragmentChatScreenSrl = fragmentChatScreenSrl;
    this.fragmentChatScreenTvCounter = fragmentChatScreenTvCounter;
    this.fragmentChatScreenTvWarning = fragmentChatScreenTvWarning;
    this.llWarning = llWarning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflated root is added to parent only after inflation, so bind receives the RelativeLayout
   * itself rather than the parent that an attached inflate would return.
   */
  @NonNull
  public static ChatScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the ten searches, so at any break it holds the ID just
    // searched. If only fragment_chat_screen_srl is missing, the first six lookups succeed and the
    // seventh breaks with id set to that ID.
    int id;
    missingId: {
      id = R.id.fragment_chat_screen_et_message;
      // findViewById searches rootView and all its descendants, so nested views are found at any
      // depth.
      EditText fragmentChatScreenEtMessage = (EditText) rootView.findViewById(id);
      if (fragmentChatScreenEtMessage == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_iv_attach;
      ImageView fragmentChatScreenIvAttach = (ImageView) rootView.findViewById(id);
      if (fragmentChatScreenIvAttach == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_ll_footer;
      LinearLayout fragmentChatScreenLlFooter = (LinearLayout) rootView.findViewById(id);
      if (fragmentChatScreenLlFooter == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_ll_warning;
      LinearLayout fragmentChatScreenLlWarning = (LinearLayout) rootView.findViewById(id);
      if (fragmentChatScreenLlWarning == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_rl_send;
      RelativeLayout fragmentChatScreenRlSend = (RelativeLayout) rootView.findViewById(id);
      if (fragmentChatScreenRlSend == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_rv_body_content;
      RecyclerView fragmentChatScreenRvBodyContent = (RecyclerView) rootView.findViewById(id);
      if (fragmentChatScreenRvBodyContent == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_srl;
      // The cast needs the layout to declare SwipyRefreshLayout or a subclass at this ID. Any
      // other type throws ClassCastException, not the missing-view NullPointerException.
      SwipyRefreshLayout fragmentChatScreenSrl = (SwipyRefreshLayout) rootView.findViewById(id);
      if (fragmentChatScreenSrl == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_tv_counter;
      TextView fragmentChatScreenTvCounter = (TextView) rootView.findViewById(id);
      if (fragmentChatScreenTvCounter == null) {
        break missingId;
      }

      id = R.id.fragment_chat_screen_tv_warning;
      TextView fragmentChatScreenTvWarning = (TextView) rootView.findViewById(id);
      if (fragmentChatScreenTvWarning == null) {
        break missingId;
      }

      id = R.id.ll_warning;
      LinearLayout llWarning = (LinearLayout) rootView.findViewById(id);
      if (llWarning == null) {
        break missingId;
      }

      return new ChatScreenLayoutBinding((RelativeLayout) rootView, fragmentChatScreenEtMessage,
          fragmentChatScreenIvAttach, fragmentChatScreenLlFooter, fragmentChatScreenLlWarning,
          fragmentChatScreenRlSend, fragmentChatScreenRvBodyContent, fragmentChatScreenSrl,
          fragmentChatScreenTvCounter, fragmentChatScreenTvWarning, llWarning);
    }
    // getResourceName gives the package:type/entry form of the ID, which concat appends to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
