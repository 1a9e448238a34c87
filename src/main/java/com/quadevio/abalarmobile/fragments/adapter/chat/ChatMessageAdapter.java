/*
 * Binds a list of chat messages into rows built from one layout that holds a received bubble, a
 * sent bubble and a "load more" row, and shows one of them by visibility. The sender id picks the
 * row kind: -1 gives the load-more row, the stored messaging id gives the sent bubble, and any
 * other id gives the received bubble. State shared between binds and the public setters drives the
 * extra controls: a per-message retry flag map updated by showRetry, and the load-more flags set
 * by showLoadRetryScrollUp, both of which redraw every row. A message body with a web link starts
 * an asynchronous preview crawl whose callback fills the link panel of the same holder. Taps on
 * the retry controls are reported through RetryListener.
 */
package com.quadevio.abalarmobile.fragments.adapter.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quadevio.abalarmobile.businessLayer.webServices.models.Quiz;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatMessage;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatScreenFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.leocardz.link.preview.library.LinkPreviewCallback;
import com.leocardz.link.preview.library.SourceContent;
import com.leocardz.link.preview.library.TextCrawler;

import es.zentetec.edu.abalarmobil.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

/**
 * Keeps the caller's message list by reference, so getItemCount and onBindViewHolder read it
 * directly, and the owner must notify the adapter after adding or removing items.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MyViewHolder> {


    private List<ChatMessage> chatMessageList;
    private ChatGroup chatGroup;
    private Context mContext;
    /**
     * Passed through unchanged to every QuizAdapter built in setQuizAdapter.
     */
    private Integer mChildPosition;
    /**
     * Supplies the activity for image downloads, is checked for attachment before preview images
     * load, and is handed to QuizAdapter.
     */
    private ChatScreenFragment myFragment;
    private RetryListener retryListener;
    /**
     * Replaced by a fresh crawler on every makePreview call, so it refers only to the most recent
     * preview request.
     */
    private TextCrawler textCrawler;
    /**
     * Per-message flag for the sent-message retry control, looked up through ChatMessage's equals
     * and hashCode. A missing entry counts as true in onBindViewHolder, so a message that was
     * never registered here shows the retry control.
     */
    private Map<ChatMessage, Boolean> retryMap = new HashMap<>();
    /**
     * Flags for the "load more" row, set together by showLoadRetryScrollUp. showRetryIcon shows the retry
     * icon and progress shows the spinner.
     */
    private boolean showloadRetry = false;
    private boolean showRetryIcon = false;
    private boolean progress = false;


    /**
     * One holder carries the views for all three row kinds, and onBindViewHolder chooses the
     * visible container instead of using separate view types.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivInHolder, ivIn, ivOut, ivInLink, ivOutLink, ivRetryMore;
        RecyclerView rvQuiz;
        TextView tvInHour, tvOutHour, tvInImageHour, tvOutImageHour, tvError, tvInTitleLink, tvOutTitleLink, tvInSubtitleLink, tvOutSubtitleLink, tvInLinkLink, tvOutLinkLink, tvInMessage, tvOutMessage, tvInTitle, tvOutTitle;
        RelativeLayout rlInContainer,rlOutContainer, rlInImageHolder, rlOutImageHolder, rlInLink, rlSentRetry, rlOutLink, rlRetryMore;
        ProgressBar pbLoading;


        private MyViewHolder(View view) {
            super(view);

            rlInContainer = view.findViewById(R.id.row_chatmessage_rl_received);
            rlOutContainer = view.findViewById(R.id.row_chatmessage_rl_sent);
            ivInHolder = view.findViewById(R.id.row_chatmessage_iv_received_holder);
            rlSentRetry = view.findViewById(R.id.row_chatmessage_rl_sent_retry);
            tvInTitle = view.findViewById(R.id.row_chatmessage_tv_received_title);
            tvOutTitle = view.findViewById(R.id.row_chatmessage_tv_sent_title);
            tvInHour = view.findViewById(R.id.row_chatmessage_tv_received_hour);
            tvOutHour = view.findViewById(R.id.row_chatmessage_tv_sent_hour);
            rvQuiz = view.findViewById(R.id.row_chatmessage_rv_quiz);
            ivIn = view.findViewById(R.id.row_chatmessage_iv_image_received);
            ivOut = view.findViewById(R.id.row_chatmessage_iv_image_sent);
            rlInLink = view.findViewById(R.id.row_chatmessage_rl_link_received);
            rlOutLink = view.findViewById(R.id.row_chatmessage_rl_link_sent);
            rlInImageHolder = view.findViewById(R.id.row_chatmessage_rl_image_holder_received);
            rlOutImageHolder = view.findViewById(R.id.row_chatmessage_rl_image_holder_sent);
            tvInImageHour = view.findViewById(R.id.row_chatmessage_tv_received_hour_image);
            tvOutImageHour = view.findViewById(R.id.row_chatmessage_tv_sent_hour_image);
            tvInMessage = view.findViewById(R.id.row_chatmessage_tv_received_message);
            tvOutMessage = view.findViewById(R.id.row_chatmessage_tv_sent_message);
            tvError = view.findViewById(R.id.row_chatmessage_tv_sent_retry);
            ivInLink = view.findViewById(R.id.link_layout_iv_received);
            ivOutLink = view.findViewById(R.id.link_layout_iv_sent);
            tvInTitleLink = view.findViewById(R.id.link_layout_tv_title_received);
            tvOutTitleLink = view.findViewById(R.id.link_layout_tv_title_sent);
            tvInSubtitleLink = view.findViewById(R.id.link_layout_tv_subtitle_received);
            tvOutSubtitleLink = view.findViewById(R.id.link_layout_tv_subtitle_sent);
            tvInLinkLink = view.findViewById(R.id.link_layout_tv_link_received);
            tvOutLinkLink = view.findViewById(R.id.link_layout_tv_link_sent);
            pbLoading = view.findViewById(R.id.row_chatmessage_pb_loading_more);
            ivRetryMore = view.findViewById(R.id.row_chatmessage_iv_retry_more);
            rlRetryMore = view.findViewById(R.id.row_chatmessage_rl_retry_more);


        }

    }

    /**
     * Callbacks for the two retry controls: the icon in the load-more row, and the retry area
     * beside a message, which passes that message back.
     */
    public interface RetryListener {
        void onLoadRetryClick();

        void onRetryPressed(ChatMessage message);
    }

    public ChatMessageAdapter(List<ChatMessage> chatMessageList, Context mContext, Integer mChildPosition, ChatGroup chatGroup, ChatScreenFragment myFragment, RetryListener retryListener) {
        this.chatMessageList = chatMessageList;
        this.mContext = mContext;
        this.mChildPosition = mChildPosition;
        this.myFragment = myFragment;
        this.chatGroup = chatGroup;
        this.retryListener = retryListener;

        // Every message known at construction starts with its retry control hidden.
        for (ChatMessage message : chatMessageList) {
            this.retryMap.put(message, false);
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_chat_messages, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ChatMessage message = chatMessageList.get(position);

        // Keeps the holder from being handed to another position through the recycled pool,
        // because the branches below hide views without resetting them and makePreview fills this
        // holder later from its callback.
        holder.setIsRecyclable(false);

        // Tapping a row only clears its selected state and focus.
        holder.itemView.setOnClickListener(view -> {
            view.setSelected(false);
            view.clearFocus();
        });

        // A user id of -1 marks the "load more" row
        if (message.getUser().equals(-1L)) {

            // In the load-more row both message bubbles are hidden, and the retry icon and spinner
            // follow the flags last set by showLoadRetryScrollUp.
            holder.rlRetryMore.setVisibility(View.VISIBLE);
            holder.rlOutContainer.setVisibility(View.GONE);
            holder.rlInContainer.setVisibility(View.GONE);

            if (showRetryIcon) {
                holder.ivRetryMore.setVisibility(View.VISIBLE);
                // The click listener is attached only while the icon is visible.
                holder.ivRetryMore.setOnClickListener(view -> retryListener.onLoadRetryClick());
            } else {
                holder.ivRetryMore.setVisibility(View.GONE);
            }

            if (progress) {
                holder.pbLoading.setVisibility(View.VISIBLE);
            } else {
                holder.pbLoading.setVisibility(View.GONE);
            }

        } else {

            holder.rlRetryMore.setVisibility(View.GONE);

            // The retry control for a normal row shows when the map holds true or has no entry for
            // this message. The hidden state uses INVISIBLE, so the row keeps its space in the
            // layout.
            if (retryMap.get(message) == null || retryMap.get(message)) {
                holder.rlSentRetry.setVisibility(View.VISIBLE);
                holder.tvError.setVisibility(View.VISIBLE);
                holder.rlSentRetry.setOnClickListener(view -> retryListener.onRetryPressed(message));
            } else {
                holder.rlSentRetry.setVisibility(View.INVISIBLE);
                holder.tvError.setVisibility(View.INVISIBLE);
            }

            // A sender equal to the stored messaging id means the user wrote the message, so the
            // sent bubble is used; every other sender goes to the received bubble.
            if (message.getUser().equals(PreferenceUtils.getMessaggingId())) {

                holder.rlOutContainer.setVisibility(View.VISIBLE);
                holder.rlInContainer.setVisibility(View.GONE);

                // A null or empty body hides the text view, which leaves an image-only message
                // without a text line.
                if (message.getMessage() == null || message.getMessage().equals("")) {
                    holder.tvOutMessage.setVisibility(View.GONE);
                } else {
                    holder.tvOutMessage.setText(message.getMessage());
                }

                holder.tvOutTitle.setVisibility(View.GONE);
                // The same formatted time goes to both the text layout's label and the image
                // layout's label, so whichever one is shown has it.
                holder.tvOutHour.setText(Utils.getMessagingDate(message.getDate()));
                holder.tvOutImageHour.setText(Utils.getMessagingDate(message.getDate()));

                if (message.getImage() != null) {

                    holder.rlOutImageHolder.setVisibility(View.GONE);

                    // The placeholder and the error image are both the default white icon, so a
                    // slow or failed load shows that icon instead of an empty view.
                    RequestOptions myOptions = new RequestOptions();
                    myOptions.placeholder(R.drawable.icon_default_white);
                    myOptions.error(R.drawable.icon_default_white);

                    Glide.with(mContext).setDefaultRequestOptions(myOptions).load(message.getImage().getUrl()).into(holder.ivOut);
                    // Tapping the image starts a download of the same URL, as set up in
                    // setImageClick.
                    setImageClick(holder.ivOut, message.getImage().getUrl());
                }

                // An active flag of true or null renders normally. False renders italic at 60%
                // opacity and replaces the body set above with the deleted-message text.
                if (message.getActive() != null && message.getActive()) {
                    holder.tvOutMessage.setTypeface(holder.tvOutMessage.getTypeface(), Typeface.NORMAL);
                    holder.tvOutMessage.setAlpha(1f);
                } else if (message.getActive() != null && !message.getActive()) {
                    holder.tvOutMessage.setTypeface(holder.tvOutMessage.getTypeface(), Typeface.ITALIC);
                    holder.tvOutMessage.setAlpha(0.6f);
                    holder.tvOutMessage.setText(mContext.getString(R.string.deleted_message));
                } else {
                    holder.tvOutMessage.setTypeface(holder.tvOutMessage.getTypeface(), Typeface.NORMAL);
                    holder.tvOutMessage.setAlpha(1f);
                }

            } else {

                holder.rlOutContainer.setVisibility(View.GONE);
                holder.rlInContainer.setVisibility(View.VISIBLE);

                if (message.getMessage() == null || message.getMessage().equals("")) {
                    holder.tvInMessage.setVisibility(View.GONE);
                } else {
                    holder.tvInMessage.setText(message.getMessage());
                }

                // A received message shows a sender title only when a name is present.
                if (message.getUserName() == null || message.getUserName().equals("")) {
                    holder.tvInTitle.setVisibility(View.GONE);
                } else {
                    // The cleaned name is written back into the message object, so binding changes
                    // the list item itself.
                    message.setUserName(Utils.deleteStudent(message.getUserName()));
                    // A teacher gets the localized professor label in parentheses after the name.
                    if (message.isTeacher()) {
                        holder.tvInTitle.setText(message.getUserName() + " (" + mContext.getString(R.string.professor) + ")");
                    } else {
                        holder.tvInTitle.setText(message.getUserName());
                    }
                }

                holder.tvInHour.setText(Utils.getMessagingDate(message.getDate()));
                holder.tvInImageHour.setText(Utils.getMessagingDate(message.getDate()));

                if (message.getImage() != null) {

                    holder.rlInImageHolder.setVisibility(View.GONE);

                    RequestOptions myOptions = new RequestOptions();
                    myOptions.placeholder(R.drawable.icon_default_white);
                    myOptions.error(R.drawable.icon_default_white);

                    Glide.with(mContext).setDefaultRequestOptions(myOptions).load(message.getImage().getUrl()).into(holder.ivIn);
                    setImageClick(holder.ivIn, message.getImage().getUrl());
                }

                // Quiz content gets its own nested list, rebuilt with a new adapter on each bind.
                if (message.getQuiz() != null) {
                    setQuizAdapter(message.getQuiz(), holder.rvQuiz);
                }

                // The avatar comes from the group type, and a group with no type shows the
                // private-chat icon.
                if (chatGroup.getType() == null) {
                    holder.ivInHolder.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_private));
                } else {
                    holder.ivInHolder.setImageDrawable(Utils.getIcon(chatGroup.getType(), mContext));
                }

                if (message.getActive() != null && message.getActive()) {
                    holder.tvInMessage.setTypeface(holder.tvInMessage.getTypeface(), Typeface.NORMAL);
                    holder.tvInMessage.setAlpha(1f);
                } else if (message.getActive() != null && !message.getActive()) {
                    holder.tvInMessage.setTypeface(holder.tvInMessage.getTypeface(), Typeface.ITALIC);
                    holder.tvInMessage.setAlpha(0.6f);
                    holder.tvInMessage.setText(mContext.getString(R.string.deleted_message));
                } else {
                    holder.tvInMessage.setTypeface(holder.tvInMessage.getTypeface(), Typeface.NORMAL);
                    holder.tvInMessage.setAlpha(1f);
                }

            }

            // A preview is attempted only for a message with text whose active flag is true or
            // null. Deleted messages and null bodies skip this block and leave both link panels
            // untouched.
            if (message.getMessage() != null && (message.getActive() == null || message.getActive())) {

                // Only full URLs and www-style links are extracted, so email addresses never
                // trigger a preview.
                LinkExtractor linkExtractor = LinkExtractor.builder()
                        .linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW))
                        .build();
                Iterable<LinkSpan> links = linkExtractor.extractLinks(message.getMessage());

                if (links.iterator().hasNext()) {

                    // Only the first link in the text is previewed.
                    LinkSpan textLink = links.iterator().next();

                    // The span is cut from the original text and lowercased before the scheme
                    // check.
                    String link = message.getMessage().substring(textLink.getBeginIndex(), textLink.getEndIndex()).toLowerCase();

                    if (!link.contains("http")) {
                        link = "https://" + link;
                    }

                    makePreview(link, holder, message);

                } else {
                    // When there is no link, both link panels are hidden whatever the message
                    // direction.
                    holder.rlInLink.setVisibility(View.GONE);
                    holder.rlOutLink.setVisibility(View.GONE);
                }
            }


        }

    }

    /**
     * Starts an asynchronous page crawl for the link, and when it finishes onPos fills the link
     * panel of the given holder. The direction is decided here by comparing the sender with the
     * group's receiver code, not with the messaging id used in onBindViewHolder.
     */
    private void makePreview(String link, final MyViewHolder holder, final ChatMessage chatMessage) {

        LinkPreviewCallback callback = new LinkPreviewCallback() {

            @Override
            public void onPos(final SourceContent sourceContent, boolean b) {

                // A sender other than the group's receiver code fills the sent panel.
                if (!chatMessage.getUser().equals(chatGroup.getCodReceiver())) {

                    holder.rlOutLink.setVisibility(View.VISIBLE);
                    holder.tvOutTitle.setVisibility(View.GONE);


                    holder.tvOutLinkLink.setText(sourceContent.getFinalUrl());
                    holder.tvOutSubtitleLink.setText(sourceContent.getDescription());
                    // In the sent panel the title, description and message body are all set to the
                    // white text color, while the received panel keeps its layout colors.
                    holder.tvOutSubtitleLink.setTextColor(mContext.getResources().getColor(R.color.white_text));
                    holder.tvOutTitleLink.setText(sourceContent.getTitle());
                    holder.tvOutTitleLink.setTextColor(mContext.getResources().getColor(R.color.white_text));
                    holder.tvOutMessage.setVisibility(View.VISIBLE);
                    holder.tvOutMessage.setTextColor(mContext.getResources().getColor(R.color.white_text));
                    // LinkMovementMethod together with Linkify makes the web URLs in the body
                    // tappable.
                    holder.tvOutMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    Linkify.addLinks(holder.tvOutMessage, Linkify.WEB_URLS);

                    // The preview image loads only while the fragment is attached and the crawl
                    // found a non-null first image, and the image view gets a white background
                    // first.
                    if (myFragment.getActivity() != null && sourceContent.getImages() != null && !sourceContent.getImages().isEmpty() && sourceContent.getImages().get(0) != null) {
                        holder.ivOutLink.setBackgroundColor(mContext.getResources().getColor(R.color.white_background));
                        Glide.with(mContext).load(sourceContent.getImages().get(0)).into(holder.ivOutLink);
                    }

                } else {
                    // The received panel shows the sender title again, even when onBindViewHolder
                    // hid it because the name was empty.
                    holder.tvInTitle.setVisibility(View.VISIBLE);
                    holder.rlInLink.setVisibility(View.VISIBLE);

                    holder.tvInLinkLink.setText(sourceContent.getFinalUrl());
                    holder.tvInSubtitleLink.setText(sourceContent.getDescription());
                    holder.tvInTitleLink.setText(sourceContent.getTitle());
                    holder.tvInMessage.setVisibility(View.VISIBLE);
                    holder.tvInMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    Linkify.addLinks(holder.tvInMessage, Linkify.WEB_URLS);

                    if (myFragment.getActivity() != null && sourceContent.getImages() != null && !sourceContent.getImages().isEmpty() && sourceContent.getImages().get(0) != null) {
                        holder.ivInLink.setBackgroundColor(mContext.getResources().getColor(R.color.white_background));
                        Glide.with(mContext).load(sourceContent.getImages().get(0)).into(holder.ivInLink);
                    }
                }
            }

            // Nothing is shown while the crawl runs.
            @Override
            public void onPre() {

            }

        };

        textCrawler = new TextCrawler();
        textCrawler.makePreview(callback, link);

    }


    @Override
    public int getItemCount() {
        // The count includes every entry, including a load-more placeholder whose user id is -1.
        return chatMessageList.size();
    }

    /**
     * Gives the nested RecyclerView a fresh vertical layout and a new quiz adapter on each call,
     * replacing any adapter it had before.
     */
    private void setQuizAdapter(Quiz quiz, RecyclerView rvQuiz) {

        QuizAdapter mAdapter = new QuizAdapter(quiz, mContext, mChildPosition, myFragment);
        rvQuiz.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuiz.setItemAnimator(new DefaultItemAnimator());
        rvQuiz.setAdapter(mAdapter);

    }

    /**
     * On a tap, the file name is the last '/'-separated piece of the URL, so a URL ending in
     * /img/photo.jpg gives photo.jpg. Because split drops trailing empty strings, a URL with a
     * trailing slash gives its last non-empty segment. The bitmap is then loaded into the target
     * that Utils.getTarget builds for that name and the fragment's activity.
     */
    private void setImageClick(ImageView ivImage, final String url) {
        ivImage.setOnClickListener(view -> {

            String[] name = url.split("/");
            String file = name[name.length - 1];

            Glide.with(mContext).asBitmap().load(url).into(Utils.getTarget(file, myFragment.getActivity()));
        });
    }

    /**
     * Records the retry flag for one message and redraws every row, not just that one. Passing
     * null stores null, which onBindViewHolder treats the same as true.
     */
    public void showRetry(ChatMessage message, Boolean show) {
        retryMap.put(message, show);
        notifyDataSetChanged();
    }

    /**
     * Stores all three flags and redraws every row, so the load-more row picks them up on its next
     * bind.
     */
    public void showLoadRetryScrollUp(boolean show, boolean retry, boolean progress) {
        this.showloadRetry = show;
        this.showRetryIcon = retry;
        this.progress = progress;
        notifyDataSetChanged();
    }

}
