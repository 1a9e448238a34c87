/*
 * Binds a row_chat_messages view tree, giving typed access to its root RelativeLayout and
 * twenty-seven descendants found by id. These include containers, image views, a progress bar, a
 * RecyclerView and text views for both the sent and received sides. Every one is required, so a
 * single row's layout must hold both sides at once. bind checks them in a fixed order and throws
 * naming the first absent id. Both inflate overloads end in bind, and the private constructor
 * stores the references, which never change afterwards.
 */
package es.zentetec.edu.abalarmobil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import es.zentetec.edu.abalarmobil.R;

public final class RowChatMessagesBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ll_container, an id distinct from row_chatmessage_ll_container below; both must be
   * present.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView rowChatmessageIvImageReceived;

  @NonNull
  public final ImageView rowChatmessageIvImageSent;

  @NonNull
  public final ImageView rowChatmessageIvReceivedHolder;

  @NonNull
  public final ImageView rowChatmessageIvRetryMore;

  @NonNull
  public final LinearLayout rowChatmessageLlContainer;

  @NonNull
  public final LinearLayout rowChatmessageLlSent;

  @NonNull
  public final ProgressBar rowChatmessagePbLoadingMore;

  @NonNull
  public final RelativeLayout rowChatmessageRlImageHolderReceived;

  @NonNull
  public final RelativeLayout rowChatmessageRlImageHolderSent;

  @NonNull
  public final RelativeLayout rowChatmessageRlLinkReceived;

  @NonNull
  public final RelativeLayout rowChatmessageRlLinkSent;

  @NonNull
  public final RelativeLayout rowChatmessageRlReceived;

  @NonNull
  public final RelativeLayout rowChatmessageRlRetryMore;

  @NonNull
  public final RelativeLayout rowChatmessageRlSent;

  @NonNull
  public final RelativeLayout rowChatmessageRlSentRetry;

  /**
   * Held exactly as found; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rowChatmessageRvQuiz;

  @NonNull
  public final TextView rowChatmessageTvReceivedHour;

  @NonNull
  public final TextView rowChatmessageTvReceivedHourImage;

  @NonNull
  public final TextView rowChatmessageTvReceivedMessage;

  @NonNull
  public final TextView rowChatmessageTvReceivedTitle;

  @NonNull
  public final TextView rowChatmessageTvSentHour;

  @NonNull
  public final TextView rowChatmessageTvSentHourImage;

  @NonNull
  public final TextView rowChatmessageTvSentMessage;

  @NonNull
  public final TextView rowChatmessageTvSentRetry;

  @NonNull
  public final TextView rowChatmessageTvSentTitle;

  /**
   * Argument order mirrors the field list and the lookup order in bind. Many arguments share a
   * view type, so swapping two of the same type would compile but wire the wrong views.
   */
  private RowChatMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rl,
      @NonNull ImageView rowChatmessageIvImageReceived, @NonNull ImageView rowChatmessageIvImageSent,
      @NonNull ImageView rowChatmessageIvReceivedHolder,
      @NonNull ImageView rowChatmessageIvRetryMore,
      @NonNull LinearLayout rowChatmessageLlContainer, @NonNull LinearLayout rowChatmessageLlSent,
      @NonNull ProgressBar rowChatmessagePbLoadingMore,
      @NonNull RelativeLayout rowChatmessageRlImageHolderReceived,
      @NonNull RelativeLayout rowChatmessageRlImageHolderSent,
      @NonNull RelativeLayout rowChatmessageRlLinkReceived,
      @NonNull RelativeLayout rowChatmessageRlLinkSent,
      @NonNull RelativeLayout rowChatmessageRlReceived,
      @NonNull RelativeLayout rowChatmessageRlRetryMore,
      @NonNull RelativeLayout rowChatmessageRlSent,
      @NonNull RelativeLayout rowChatmessageRlSentRetry,
      @NonNull RecyclerView rowChatmessageRvQuiz,
      @NonNull TextView rowChatmessageTvReceivedHour,
      @NonNull TextView rowChatmessageTvReceivedHourImage,
      @NonNull TextView rowChatmessageTvReceivedMessage,
      @NonNull TextView rowChatmessageTvReceivedTitle, @NonNull TextView rowChatmessageTvSentHour,
      @NonNull TextView rowChatmessageTvSentHourImage,
      @NonNull TextView rowChatmessageTvSentMessage, @NonNull TextView rowChatmessageTvSentRetry,
      @NonNull TextView rowChatmessageTvSentTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rl = rl;
    this.rowChatmessageIvImageReceived = rowChatmessageIvImageReceived;
    this.rowChatmessageIvImageSent = rowChatmessageIvImageSent;
    this.rowChatmessageIvReceivedHolder = rowChatmessageIvReceivedHolder;
    this.rowChatmessageIvRetryMore = rowChatmessageIvRetryMore;
    this.rowChatmessageLlContainer = rowChatmessageLlContainer;
    this.rowChatmessageLlSent = rowChatmessageLlSent;
    this.rowChatmessagePbLoadingMore = rowChatmessagePbLoadingMore;
    this.rowChatmessageRlImageHolderReceived = rowChatmessageRlImageHolderReceived;
    this.rowChatmessageRlImageHolderSent = rowChatmessageRlImageHolderSent;
    this.rowChatmessageRlLinkReceived = rowChatmessageRlLinkReceived;
    this.rowChatmessageRlLinkSent = rowChatmessageRlLinkSent;
    this.rowChatmessageRlReceived = rowChatmessageRlReceived;
    this.rowChatmessageRlRetryMore = rowChatmessageRlRetryMore;
    this.rowChatmessageRlSent = rowChatmessageRlSent;
    this.rowChatmessageRlSentRetry = rowChatmessageRlSentRetry;
    this.rowChatmessageRvQuiz = rowChatmessageRvQuiz;
    this.rowChatmessageTvReceivedHour = rowChatmessageTvReceivedHour;
    this.rowChatmessageTvReceivedHourImage = rowChatmessageTvReceivedHourImage;
    this.rowChatmessageTvReceivedMessage = rowChatmessageTvReceivedMessage;
    this.rowChatmessageTvReceivedTitle = rowChatmessageTvReceivedTitle;
    this.rowChatmessageTvSentHour = rowChatmessageTvSentHour;
    this.rowChatmessageTvSentHourImage = rowChatmessageTvSentHourImage;
    this.rowChatmessageTvSentMessage = rowChatmessageTvSentMessage;
    this.rowChatmessageTvSentRetry = rowChatmessageTvSentRetry;
    this.rowChatmessageTvSentTitle = rowChatmessageTvSentTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout_* attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root rather than the parent; the parent,
    // when given, only supplies layout params. A true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.row_chat_messages, parent, false);
    if (attachToParent) {
      // addView with no index places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures. Each step records id, looks the view up
    // in the root's subtree, and breaks on null, so the code after the block always sees the id
    // that failed first.
    missingId: {
      // Checked first, so when this id is absent the error names it regardless of what else is
      // missing.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      // Sent and received image views are both required in the same row.
      id = R.id.row_chatmessage_iv_image_received;
      ImageView rowChatmessageIvImageReceived = rootView.findViewById(id);
      if (rowChatmessageIvImageReceived == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_iv_image_sent;
      ImageView rowChatmessageIvImageSent = rootView.findViewById(id);
      if (rowChatmessageIvImageSent == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_iv_received_holder;
      ImageView rowChatmessageIvReceivedHolder = rootView.findViewById(id);
      if (rowChatmessageIvReceivedHolder == null) {
        break missingId;
      }

      // Four ImageView ids are checked in a row, and any missing one ends the bind before the
      // LinearLayout lookups run.
      id = R.id.row_chatmessage_iv_retry_more;
      ImageView rowChatmessageIvRetryMore = rootView.findViewById(id);
      if (rowChatmessageIvRetryMore == null) {
        break missingId;
      }

      // Distinct from ll_container checked at the top; missing either one stops the bind.
      id = R.id.row_chatmessage_ll_container;
      LinearLayout rowChatmessageLlContainer = rootView.findViewById(id);
      if (rowChatmessageLlContainer == null) {
        break missingId;
      }

      // The sent-side container must exist alongside the received-side views checked above.
      id = R.id.row_chatmessage_ll_sent;
      LinearLayout rowChatmessageLlSent = rootView.findViewById(id);
      if (rowChatmessageLlSent == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to ProgressBar on assignment. A view of
      // another type under this id throws ClassCastException rather than reaching the missing-id
      // path.
      id = R.id.row_chatmessage_pb_loading_more;
      ProgressBar rowChatmessagePbLoadingMore = rootView.findViewById(id);
      if (rowChatmessagePbLoadingMore == null) {
        break missingId;
      }

      // The eight RelativeLayout lookups from here run in the order listed, which decides which id
      // is reported when several are missing.
      id = R.id.row_chatmessage_rl_image_holder_received;
      RelativeLayout rowChatmessageRlImageHolderReceived = rootView.findViewById(id);
      if (rowChatmessageRlImageHolderReceived == null) {
        break missingId;
      }

      // Image holders are checked before the link holders, so a missing image holder is reported
      // ahead of a missing link holder.
      id = R.id.row_chatmessage_rl_image_holder_sent;
      RelativeLayout rowChatmessageRlImageHolderSent = rootView.findViewById(id);
      if (rowChatmessageRlImageHolderSent == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_link_received;
      RelativeLayout rowChatmessageRlLinkReceived = rootView.findViewById(id);
      if (rowChatmessageRlLinkReceived == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_link_sent;
      RelativeLayout rowChatmessageRlLinkSent = rootView.findViewById(id);
      if (rowChatmessageRlLinkSent == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_received;
      RelativeLayout rowChatmessageRlReceived = rootView.findViewById(id);
      if (rowChatmessageRlReceived == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_retry_more;
      RelativeLayout rowChatmessageRlRetryMore = rootView.findViewById(id);
      if (rowChatmessageRlRetryMore == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_sent;
      RelativeLayout rowChatmessageRlSent = rootView.findViewById(id);
      if (rowChatmessageRlSent == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_rl_sent_retry;
      RelativeLayout rowChatmessageRlSentRetry = rootView.findViewById(id);
      if (rowChatmessageRlSentRetry == null) {
        break missingId;
      }

      // The nested RecyclerView is only located here; nothing in this class configures it.
      id = R.id.row_chatmessage_rv_quiz;
      RecyclerView rowChatmessageRvQuiz = rootView.findViewById(id);
      if (rowChatmessageRvQuiz == null) {
        break missingId;
      }

      // Text views follow, received side before sent side. With tv_received_hour and tv_sent_hour
      // both absent, the message names tv_received_hour.
      id = R.id.row_chatmessage_tv_received_hour;
      TextView rowChatmessageTvReceivedHour = rootView.findViewById(id);
      if (rowChatmessageTvReceivedHour == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_received_hour_image;
      TextView rowChatmessageTvReceivedHourImage = rootView.findViewById(id);
      if (rowChatmessageTvReceivedHourImage == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_received_message;
      TextView rowChatmessageTvReceivedMessage = rootView.findViewById(id);
      if (rowChatmessageTvReceivedMessage == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_received_title;
      TextView rowChatmessageTvReceivedTitle = rootView.findViewById(id);
      if (rowChatmessageTvReceivedTitle == null) {
        break missingId;
      }

      // Sent-side text views come last, so a row lacking only row_chatmessage_tv_sent_title fails
      // at the final check.
      id = R.id.row_chatmessage_tv_sent_hour;
      TextView rowChatmessageTvSentHour = rootView.findViewById(id);
      if (rowChatmessageTvSentHour == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_sent_hour_image;
      TextView rowChatmessageTvSentHourImage = rootView.findViewById(id);
      if (rowChatmessageTvSentHourImage == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_sent_message;
      TextView rowChatmessageTvSentMessage = rootView.findViewById(id);
      if (rowChatmessageTvSentMessage == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_sent_retry;
      TextView rowChatmessageTvSentRetry = rootView.findViewById(id);
      if (rowChatmessageTvSentRetry == null) {
        break missingId;
      }

      id = R.id.row_chatmessage_tv_sent_title;
      TextView rowChatmessageTvSentTitle = rootView.findViewById(id);
      if (rowChatmessageTvSentTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-seven lookups pass; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new RowChatMessagesBinding((RelativeLayout) rootView, llContainer, rl,
          rowChatmessageIvImageReceived, rowChatmessageIvImageSent, rowChatmessageIvReceivedHolder,
          rowChatmessageIvRetryMore, rowChatmessageLlContainer, rowChatmessageLlSent,
          rowChatmessagePbLoadingMore, rowChatmessageRlImageHolderReceived,
          rowChatmessageRlImageHolderSent, rowChatmessageRlLinkReceived, rowChatmessageRlLinkSent,
          rowChatmessageRlReceived, rowChatmessageRlRetryMore, rowChatmessageRlSent,
          rowChatmessageRlSentRetry, rowChatmessageRvQuiz, rowChatmessageTvReceivedHour,
          rowChatmessageTvReceivedHourImage, rowChatmessageTvReceivedMessage,
          rowChatmessageTvReceivedTitle, rowChatmessageTvSentHour, rowChatmessageTvSentHourImage,
          rowChatmessageTvSentMessage, rowChatmessageTvSentRetry, rowChatmessageTvSentTitle);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/row_chatmessage_rv_quiz when only the quiz RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is the only failure this method itself raises for
    // an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
