/*
 * Shows one chat conversation for the selected child and lets the user send messages into it. The
 * chat group arrives as JSON in the fragment arguments. initView parses it, shows the group's last
 * message at once, asks ChatServices for the newest 20 messages and marks the group read. Older
 * messages are paged in when the list is scrolled to the top; a placeholder row at index 0 serves
 * as both loading indicator and retry button. Sent messages are appended at the end and flagged
 * for retry if sending fails. Every callback shares messageList, each full reload replaces it
 * wholesale, and network replies touch views only while mCallBack is non-null, between onAttach
 * and onDetach.
 */
package com.quadevio.abalarmobile.fragments.content.messaging;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ChatServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatMessage;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatMessageList;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SendMessageBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.SendMessageBodyContent;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.chat.ChatListAdapter;
import com.quadevio.abalarmobile.fragments.adapter.chat.ChatMessageAdapter;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatScreenFragment extends BaseFragment {

    /**
     * Threshold for isLastPage after a full load: a total of at most 10 records means no older
     * page is requested. The requests themselves ask for 20 records.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView rvBodyContent;
    private SendMessageBody sendMessageBody;
    private TextView tvCounter;
    private EditText etMessage;
    private ImageView ivAttach;
    private RelativeLayout rlSend;
    private LinearLayout llWarning;
    private TextView tvWarning;
    private String message;
    private LinearLayout llFooter;
    private NewChild newChild;
    private ProgressBar pb;
    private List<ChatMessage> messageList;
    private MenuListener mCallBack;
    /**
     * Argument keys read by ChatUserListFragment: the member list as JSON and the chat code.
     */
    public static final String USER_LIST = "USER_LIST";
    public static final String COD_CHAT = "COD_CHAT";
    private ChatGroup chatGroup;
    private ChatListAdapter.GroupUpdater groupListener;
    private ChatMessageAdapter chatMessageAdapter;
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * Index into NewUserInfo's child list. It stays -1 until loadData copies MenuActivity.childID.
     * Every send, read and retry looks up the child through it.
     */
    private int mChildPosition = -1;
    private ChatMessageList chatMessageList;
    private SwipyRefreshLayout swipeRefreshLayout;
    private View mRootView;
    /**
     * Passed to Utils.logError on each failed load, then incremented, so it counts failures over
     * the fragment's life.
     */
    private int contadorErrores = 0;
    /**
     * True while a scroll-triggered page request is in flight, so further scroll events do not
     * start a second one.
     */
    private boolean loading = false;
    private boolean isLastPage = false;
    /**
     * Server total from the last full load. Paging stops once messageList reaches it.
     */
    private Integer total_records = 0;

    public ChatScreenFragment() {
        super();
    }

    /**
     * When given, the listener receives the updated group after a successful send and after the
     * group is marked read, so the group list can refresh its row.
     */
    public ChatScreenFragment(ChatListAdapter.GroupUpdater groupListener) {
       super();
       this.groupListener = groupListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat fragment", null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The child position is stored only while the fragment is shown.
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Set Child values
        mChildPosition = ((MenuActivity) activity).childID;
        newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // view holds the layout id kept by BaseFragment and is inflated below.
        view = R.layout.chat_screen_layout;
        setHasOptionsMenu(true);
        //gone the drawer slider menu
        DrawerLayout mDrawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootView = inflater.inflate(view, container, false);
        initView();
        return mRootView;
    }

    /**
     * Order matters here. getExtras must run first because every later step reads chatGroup, and
     * the views must be looked up before setFooterListeners, setInitialMessage and getData use
     * them. The single initial message keeps the screen from being empty until getData replaces
     * it.
     */
    private void initView() {
        getExtras();
        // Type 3 chats get an extra user icon in the toolbar, and the toolbar check button below
        // opens their member list.
        if (chatGroup.getType().equals(3)) {
            mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, chatGroup.getTitle(), null,R.drawable.ic_action_user, null);
        } else {
            mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, chatGroup.getTitle(), null, null, null);
        }
        rvBodyContent = mRootView.findViewById(R.id.fragment_chat_screen_rv_body_content);
        rlSend = mRootView.findViewById(R.id.fragment_chat_screen_rl_send);
        ivAttach = mRootView.findViewById(R.id.fragment_chat_screen_iv_attach);
        etMessage = mRootView.findViewById(R.id.fragment_chat_screen_et_message);
        tvCounter = mRootView.findViewById(R.id.fragment_chat_screen_tv_counter);
        llWarning = mRootView.findViewById(R.id.fragment_chat_screen_ll_warning);
        tvWarning = mRootView.findViewById(R.id.fragment_chat_screen_tv_warning);
        pb = activity.findViewById(R.id.activity_progressbar);
        if (chatGroup.getType().equals(3)) {
            Button btnCheck =  activity.findViewById(R.id.toolbar_check_button);
            btnCheck.setOnClickListener((View v) -> {
                Bundle arguments = new Bundle();
                // The member list travels as JSON of the last message's user list, together with
                // the chat code.
                arguments.putString(USER_LIST, new Gson().toJson(chatGroup.getLastMessage().getListUsers()));
                arguments.putLong(COD_CHAT, chatGroup.getCodChat());
                ChatUserListFragment chatUserListFragment = new ChatUserListFragment();
                chatUserListFragment.setArguments(arguments);
                mCallBack.onChangeFragment(true, chatUserListFragment, "");
            });
        }
        // Multi-line entry is kept, and the typeface is set back to the default right after the
        // input type is applied.
        etMessage.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etMessage.setTypeface(Typeface.DEFAULT);
        etMessage.setHorizontalScrollBarEnabled(false);
        etMessage.setVerticalScrollBarEnabled(true);
        llFooter = mRootView.findViewById(R.id.fragment_chat_screen_ll_footer);
        swipeRefreshLayout = mRootView.findViewById(R.id.fragment_chat_screen_srl);
        setFooterListeners();
        // The activity loader and the progress bar both stay visible until getData gets a reply,
        // whether it succeeds or fails.
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        setInitialMessage();
        getData();
        setMessageAsRead();
        // Pull-to-refresh reloads from offset 0, discarding any older pages already loaded.
        swipeRefreshLayout.setOnRefreshListener(direction -> {
            getDataRefresh();
        });
    }

    /**
     * Shows the group's last message as a one-item list until the server answers.
     */
    private void setInitialMessage(){
        messageList = new ArrayList<>();
        messageList.add(chatGroup.getLastMessage());
        setMessageAdapter(true);
    }

    /**
     * Runs only when the group has unread messages. On success it updates the child's message
     * count, refreshes the menu counters and marks the local group read before telling
     * groupListener. Failures are only logged.
     */
    private void setMessageAsRead(){
        if (chatGroup.getTotal_unread() > 0) {
            ChatServices.getInstance(getContext()).setMessagePrivateGroupsRead(chatGroup.getCodChat(), chatGroup.getLastMessage().getIdMessage(), newChild.getStudentCode(), newChild.getGroupCode(),
                new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        NewChild mNewChild = NewUserInfo.getSingleton().getNewChildren()
                        .get(mChildPosition);
                        // Skipped when getNumberMensaxes is not positive. Otherwise the count
                        // becomes getNumMensaxes minus the group's unread total, so 5 and 2 give
                        // 3.
                        if (mNewChild.getNumberMensaxes() > 0) {
                            mNewChild.setNumberMensaxes(mNewChild.getNumMensaxes()- chatGroup.getTotal_unread());
                        }
                        ((MenuActivity) activity).refreshMenuNotifications();
                        // Updated locally so the copy handed to groupListener shows no unread
                        // messages.
                        chatGroup.getLastMessage().setRead(true);
                        chatGroup.setTotal_unread(0);
                        if (groupListener != null) {
                            groupListener.onUpdateGroup(chatGroup);
                        }
                    }

                    @Override
                    public void onFailed(Object response, String errorMsg) {
                        Log.e("setMessageRead","Failed set message read");
                    }
                });
        }
    }

    /**
     * If the group allows answers, wires the send button and the character counter. Otherwise the
     * footer is made INVISIBLE, which hides it but keeps its space in the layout.
     */
    private void setFooterListeners(){
        if (chatGroup.getCanAnswer()) {
            rlSend.setOnClickListener((View v) -> {
                // Empty input is ignored. The text is copied into the message field before the
                // EditText is cleared, because sendMessage reads that field.
                if (!etMessage.getText().toString().equals("")) {
                    message = etMessage.getText().toString();
                    etMessage.setText("");
                    Utils.hideKeyboard(activity);
                    sendMessage();
                }
            });
            // The counter shows the current length against 1000, so 12 characters read 12/1000. It
            // is refreshed after every edit.
            tvCounter.setText(etMessage.getText().toString().length()+"/1000");
            etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvCounter.setText(s.toString().length()+"/1000");
                }
            });
        } else {
            llFooter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the request from the current child, the chat group and the saved text. The title is
     * sent as an empty string when the group title is null or empty. sendMessageBody is kept in a
     * field because drawNewMessage and getChatGroup read the text and title back from it after the
     * reply.
     */
    private void sendMessage() {
        NewChild mNewChild = NewUserInfo.getSingleton().getNewChildren()
                .get(mChildPosition);
        sendMessageBody = new SendMessageBody();
        sendMessageBody.setLanguage(NewUserInfo.getSingleton().getLanguage());
        SendMessageBodyContent content = new SendMessageBodyContent();
        content.setAdmiteResposta("S");
        content.setCodAlumno(mNewChild.getStudentCode());
        content.setCodChat(chatGroup.getCodChat());
        content.setCodGrupoReceptor(chatGroup.getCodReceiverGroup());
        content.setCodReceptor(chatGroup.getCodReceiver());
        content.setMessage(message);
        content.setCodUsuario(PreferenceUtils.getMessaggingId());
        content.setCodGrupo(mNewChild.getGroupCode());
        content.setCodTipoChat(chatGroup.getType());
        content.setTitulo(chatGroup.getTitle() != null && !chatGroup.getTitle().equals("") ? chatGroup.getTitle() : "");
        content.setImage(45);
        sendMessageBody.setSendMessageBodyContent(content);
        callSendMessageService(sendMessageBody);
    }

    /**
     * On any reply the sent text is appended to the list, flagged for retry if the result is false
     * or the call failed. Only a true result hands groupListener the group with its new last
     * message.
     */
    private void callSendMessageService(SendMessageBody body) {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        ChatServices.getInstance(getContext()).sendMessage(body,
            new IResponse() {
                @Override
                public void onSuccess(Object response) {
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.GONE);
                        pb.setVisibility(View.GONE);
                        // The service reports the send outcome as a Boolean.
                        boolean result = (Boolean) response;
                        drawNewMessage(result);
                        if(result && groupListener != null) {
                            groupListener.onUpdateGroup(getChatGroup());
                        }
                    }
                }
                @Override
                public void onFailed(Object reason, String errorMsg) {
                    if (mCallBack != null) {
                        mCallBack.showLoad(View.GONE);
                        pb.setVisibility(View.GONE);
                        Toast.makeText(getContext(), getString(R.string.cant_send), Toast.LENGTH_SHORT).show();
                        // The message is still drawn, marked for retry, so the user can resend it
                        // from the list.
                        drawNewMessage(false);
                    }
                }
            });
    }

    /**
     * Resends a message already in the list. A true result clears its retry flag and scrolls to
     * the end. A false result or a failure leaves the flag in place, and a failure also shows a
     * toast.
     */
    private void callSendMessageServiceRetry(SendMessageBody body, ChatMessage message) {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        ChatServices.getInstance(getContext()).sendMessage(body,
                new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.GONE);
                            pb.setVisibility(View.GONE);
                            boolean result = (Boolean) response;
                            if (result) {
                                chatMessageAdapter.showRetry(message, false);
                                rvBodyContent.getAdapter().notifyDataSetChanged();
                                rvBodyContent.scrollToPosition(messageList.size() - 1);
                            }
                        }
                    }
                    @Override
                    public void onFailed(Object reason, String errorMsg) {
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.GONE);
                            pb.setVisibility(View.GONE);
                            Toast.makeText(getContext(), getString(R.string.cant_send), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The toolbar back arrow acts like the back key and also closes the keyboard.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                activity.onBackPressed();
                Utils.hideKeyboard(activity);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
        Utils.hideKeyboard(activity);
    }

    /**
     * Nothing is redone on a language change or a retry request; both overrides do nothing here.
     */
    @Override
    public void changeLanguage() {

    }

    @Override
    public void retryAction() {

    }

    /**
     * Loads 20 messages from offset 0 and replaces messageList with them, reversed before display.
     * setMessageAdapter(true) then scrolls to the last entry. A failure is logged and counted but
     * leaves the list as it was, including the initial single message.
     */
    private void getData() {
        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(),0, 20,
                PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mCallBack != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            mCallBack.showLoad(View.GONE);
                            pb.setVisibility(View.GONE);
                            chatMessageList = (ChatMessageList) response;
                            total_records = chatMessageList.getTotal();
                            // With PAGE_SIZE 10, a total of 10 marks the last page, while 11
                            // allows paging.
                            if (total_records <= PAGE_SIZE) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            if (chatMessageList != null) {
                                messageList = chatMessageList.getRecords();
                                Collections.reverse(messageList);
                                setMessageAdapter(true);
                                // Only the initial load updates the warning banner.
                                setWarning();
                            }
                        }
                    }
                    @Override
                    public void onFailed(Object obj, String errorMsg) {
                        if (mCallBack != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            mCallBack.showLoad(View.GONE);
                            pb.setVisibility(View.GONE);
                            Utils.logError(obj, contadorErrores, errorMsg);
                            contadorErrores++;
                        }
                    }
                });
    }

    /**
     * Same request as getData, used by pull-to-refresh. It does not change the progress bar. After
     * a successful reload it marks the newest message read instead of updating the warning. On
     * failure the list is kept, isLastPage is recomputed from the previous total, and a toast is
     * shown.
     */
    private void getDataRefresh() {
        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(),0, 20,
                PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        if (mCallBack != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            mCallBack.showLoad(View.GONE);
                            chatMessageList = (ChatMessageList) response;
                            total_records = chatMessageList.getTotal();
                            if (total_records <= PAGE_SIZE) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            if (chatMessageList != null) {
                                // Assigning a new list makes any page request started before this
                                // refresh drop its result in loadMore.
                                messageList = chatMessageList.getRecords();
                                Collections.reverse(messageList);
                                setMessageAdapter(true);
                                setAsReadIfNeccesary();
                            }
                        }
                    }
                    @Override
                    public void onFailed(Object obj, String errorMsg) {
                        if (mCallBack != null) {
                            swipeRefreshLayout.setRefreshing(false);
                            mCallBack.showLoad(View.GONE);
                            Utils.logError(obj, contadorErrores, errorMsg);
                            contadorErrores++;
                            if (total_records <= PAGE_SIZE) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            Toast.makeText(getContext(), getString(R.string.cant_load_messages), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Expects a "chatGroup" argument that holds the group as JSON, so getArguments must not be
     * null.
     */
    private void getExtras() {
        String mStringJsonObject = getArguments().getString("chatGroup");
        chatGroup = new Gson().fromJson(mStringJsonObject, ChatGroup.class);
    }

    /**
     * Builds a fresh adapter over messageList on every call, so it must run again whenever the
     * list object is replaced. The retry listener rebuilds a send request from the failed
     * message's own text. A tap on the load-retry row starts loadMore again.
     */
    private void setMessageAdapter(boolean doscroll) {
         chatMessageAdapter = new ChatMessageAdapter(messageList, getContext(), mChildPosition, chatGroup, this, new ChatMessageAdapter.RetryListener() {
             @Override
             public void onRetryPressed(ChatMessage message) {
                 NewChild mNewChild = NewUserInfo.getSingleton().getNewChildren()
                         .get(mChildPosition);
                 SendMessageBody body = new SendMessageBody();
                 body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                 SendMessageBodyContent content = new SendMessageBodyContent();
                 content.setAdmiteResposta("S");
                 content.setCodAlumno(mNewChild.getStudentCode());
                 content.setCodChat(chatGroup.getCodChat());
                 content.setCodGrupoReceptor(chatGroup.getCodReceiverGroup());
                 content.setCodReceptor(chatGroup.getCodReceiver());
                 content.setMessage(message.getMessage());
                 content.setCodUsuario(PreferenceUtils.getMessaggingId());
                 content.setCodGrupo(mNewChild.getGroupCode());
                 content.setCodTipoChat(chatGroup.getType());
                 content.setTitulo(chatGroup.getTitle() != null && !chatGroup.getTitle().equals("") ? chatGroup.getTitle() : "");
                 content.setImage(45);
                 body.setSendMessageBodyContent(content);
                 callSendMessageServiceRetry(body, message);
             }

             @Override
             public void onLoadRetryClick() {
                 loadMore();
             }
         });
        LinearLayoutManager mLinearManager = new LinearLayoutManager(getContext());
        rvBodyContent.setLayoutManager(mLinearManager);
        rvBodyContent.setItemAnimator(new DefaultItemAnimator());
        rvBodyContent.setAdapter(chatMessageAdapter);
        // Scrolls to the newest entry only when asked; after a page of older messages the scroll
        // is skipped.
        if (doscroll) {
            rvBodyContent.scrollToPosition(rvBodyContent.getAdapter().getItemCount() - 1);
        }
        // The previous listener is removed first, so repeated calls leave a single scroll listener
        // attached.
        rvBodyContent.removeOnScrollListener(mScrollListener);
        rvBodyContent.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts when a scroll state change finds the first row visible, no page
                // loading, the last page not reached, and index 0 not already the placeholder
                // whose user is -1.
                if (mLinearManager.findFirstVisibleItemPosition() == 0 && !loading && !isLastPage && !messageList.get(0).getUser().equals(-1L)) {
                    // With 20 of a total of 35 messages loaded, a request is made; at 35 none is.
                    if (messageList.size() < total_records) {
                        loading = true;
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Prepends the placeholder row unless one is already at index 0, as after a tap on the retry
     * row. It then switches the adapter into its loading state and asks for 20 older messages.
     */
    private void loadMore(){
        if (!messageList.get(0).getUser().equals(-1L)) {
           addRetryMessage(true);
        }
        chatMessageAdapter.showLoadRetryScrollUp(true,false, true);
        // Remembers which list this request belongs to, so the reply can tell whether a refresh
        // has replaced it.
        final List<ChatMessage> pageList = messageList;
        // The offset is the adapter item count minus one, taken after the placeholder is inserted.
        // With 20 messages plus the placeholder it is 20, if the adapter shows one row per list
        // entry.
        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(), chatMessageAdapter.getItemCount()-1, 20,
                PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        // The placeholder is removed before the new records are prepended, so
                        // index 0 is a real message again. On failure it is left in place, and the
                        // adapter shows it as a retry row. A page asked for before a refresh
                        // replaced the list is dropped.
                        if (messageList != pageList) {
                            // loading is still cleared so that scrolling can start a new page.
                            loading = false;
                            return;
                        }
                        addRetryMessage(false);
                        loading = false;
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.GONE);
                            chatMessageList = (ChatMessageList) response;
                            // Each record is inserted at index 0, so the reply's last record ends
                            // up first: records [a, b] give [b, a, ...older list].
                            for(ChatMessage message : chatMessageList.getRecords()) {
                                messageList.add(0, message);
                            }

                            // Paging ends only when the count equals the total exactly.
                            if (total_records == messageList.size()) {
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            // Rebuilt without the scroll to the newest entry.
                            setMessageAdapter(false);
                            setAsReadIfNeccesary();
                        }
                    }
                    @Override
                    public void onFailed(Object obj, String errorMsg) {
                        loading = false;
                        // The placeholder stays and is switched to its retry state, which leads
                        // back to loadMore through onLoadRetryClick.
                        chatMessageAdapter.showLoadRetryScrollUp(true,true, false);
                        if (mCallBack != null) {
                            mCallBack.showLoad(View.GONE);
                            Utils.logError(obj, contadorErrores, errorMsg);
                            contadorErrores++;
                        }
                    }
                });
    }

    /**
     * Adds or removes the placeholder message, marked by user -1, at index 0 and notifies the
     * adapter of that single row. Removal assumes index 0 holds the placeholder.
     */
    private void addRetryMessage(boolean show) {
        if(show){
            ChatMessage message = new ChatMessage();
            message.setUser(-1L);
            messageList.add(0, message);
            chatMessageAdapter.notifyItemInserted(0);
        } else {
            messageList.remove(0);
            chatMessageAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * Clearing the callback lets pending network replies see that the fragment is gone and skip
     * view updates.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    /**
     * The host must implement MenuListener; any other context fails with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the messaging entry in the host's navigation each time the fragment resumes.
        mCallBack.onSetNavigation("menu_messaging");
    }

    private void handleError(Object obj) {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(obj, this, true);
    }

    /**
     * Appends a local copy of the text just sent, stamped with the current hour and minute from
     * Utils.getCalendarSpain, and marks it for retry when isOk is false. The copy has no message
     * id.
     */
    private void drawNewMessage(boolean isOk) {
        Long milis = Long.valueOf(Utils.getCalendarSpain().getTimeInMillis());
        ChatMessage message = new ChatMessage();
        message.setDate(Utils.getHour24(milis) +":"+ Utils.getMinute(milis));
        message.setImage(null);
        message.setQuiz(null);
        message.setRead(true);
        message.setActive(true);
        message.setIdMessage(null);
        message.setMessage(sendMessageBody.getSendMessageBodyContent().getMessage());
        message.setTitle(sendMessageBody.getSendMessageBodyContent().getTitulo());
        message.setUser(PreferenceUtils.getMessaggingId());
        message.setActive(true);
        messageList.add(message);
        chatMessageAdapter.showRetry(message, !isOk);
        rvBodyContent.scrollToPosition(messageList.size()-1);
    }

    /**
     * Replaces chatGroup's last message with the text just sent and returns the group. Unlike
     * drawNewMessage, the date is whole seconds since the epoch as text, so 90,500 ms gives "90".
     */
    private ChatGroup getChatGroup() {
        Long milis = Long.valueOf(Utils.getCalendarSpain().getTimeInMillis()/1000);
        ChatMessage message = new ChatMessage();
        message.setDate(milis.toString());
        message.setImage(null);
        message.setQuiz(null);
        message.setRead(true);
        message.setIdMessage(null);
        message.setActive(true);
        message.setMessage(sendMessageBody.getSendMessageBodyContent().getMessage());
        message.setTitle(sendMessageBody.getSendMessageBodyContent().getTitulo());
        message.setUser(PreferenceUtils.getMessaggingId());
        // For chat types other than 1 and 2, the sender is the child's responsible type and name
        // joined by ": ". Types 1 and 2 keep the previous last message's sender.
        if (chatGroup.getType().intValue() != 1 && chatGroup.getType().intValue() != 2) {
            NewChild mNewChild = NewUserInfo.getSingleton().getNewChildren()
                    .get(mChildPosition);
            message.setTransmitter(mNewChild.getResponsableTipo() + ": " +mNewChild.getResponsibleName());
        } else {
            message.setTransmitter(chatGroup.getLastMessage().getTransmitter());
        }
        chatGroup.setLastMessage(message);
        return this.chatGroup;
    }


    /**
     * Marks the newest message read on the server when this user did not write it. Both outcomes
     * are only logged. messageList must not be empty.
     */
    private void setAsReadIfNeccesary() {
        ChatMessage lastMessage = messageList.get(messageList.size()-1);
        if (!lastMessage.getUser().equals(PreferenceUtils.getMessaggingId())) {
            ChatServices.getInstance(getContext()).setMessagePrivateGroupsRead(chatGroup.getCodChat(), lastMessage.getIdMessage(), newChild.getStudentCode(), newChild.getGroupCode(),
                    new IResponse() {
                        @Override
                        public void onSuccess(Object response) {
                            Log.e("setMessageRead","Success set message read");
                        }

                        @Override
                        public void onFailed(Object response, String errorMsg) {
                            Log.e("setMessageRead","Failed set message read");
                        }
                    });
        }
    }

    /**
     * Shows the warning banner with the first message's warning description, or hides it when that
     * text is null or empty.
     */
    private void setWarning() {
        ChatMessage message = messageList.get(0);
        if (message.getTipoApercibimentoDesc() != null && !message.getTipoApercibimentoDesc().isEmpty()) {
            llWarning.setVisibility(View.VISIBLE);
            tvWarning.setText(message.getTipoApercibimentoDesc());
        } else {
            llWarning.setVisibility(View.GONE);
        }
    }
}
