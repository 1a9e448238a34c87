/*
 * Shows a single chat conversation and lets the user reply to it. The chat group arrives as JSON
 * in the arguments, and the screen first draws only the group's last message. It then fetches the
 * newest page of messages and pages older ones in when the list is scrolled to its top.
 * messageList is the one list behind the adapter: reloads replace it, while paging and sending
 * change it in place. Sending posts a SendMessageBody and appends a local copy of the message,
 * flagged for retry if the post fails. Read state is reported to the server and passed on through
 * the GroupUpdater.
 */
package com.quadevio.abalarmobile.fragments.content.chat;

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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ChatScreenFragment extends BaseFragment {

    /**
     * Argument keys for the ChatUserListFragment opened from the toolbar button of type 3 chats.
     */
    public static final String COD_CHAT = "COD_CHAT";
    public static final String USER_LIST = "USER_LIST";
    /**
     * Only used to decide isLastPage after a first-page load, while each request asks for 20
     * records; e.g. a total of 10 sets isLastPage, a total of 11 clears it.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView rvBodyContent;
    private RelativeLayout rlSend;
    private ImageView ivAttach;
    private EditText etMessage;
    private TextView tvCounter;
    private ProgressBar pb;
    private LinearLayout llFooter;
    /**
     * After each load this list runs in the reverse of server order, and the adapter is scrolled
     * to its end to show the latest entry. Index 0 may hold a placeholder whose user is -1 while
     * an older page is pending.
     */
    private List<ChatMessage> messageList;
    private ChatMessageAdapter chatMessageAdapter;
    private ChatMessageList chatMessageList;
    private ChatGroup chatGroup;
    private SendMessageBody sendMessageBody;
    private String message;
    private SwipyRefreshLayout swipeRefreshLayout;
    /**
     * Index into NewUserInfo's children list; it stays -1 until loadData copies the activity's
     * childID.
     */
    private int mChildPosition = -1;
    private View mRootView;
    private MenuListener mCallBack;
    private NewChild newChild;
    /**
     * Passed to Utils.logError on every failed load, then incremented.
     */
    private int contadorErrores = 0;
    /**
     * Keeps the scroll listener from starting a second loadMore while one is in flight; every
     * loadMore callback clears it.
     */
    private boolean loading = false;
    private boolean isLastPage = false;
    /**
     * Server-reported message count from the latest first-page load; paging compares
     * messageList.size() against it.
     */
    private Integer total_records = 0;
    /**
     * Stays null when the no-argument constructor is used, so every use is null-checked.
     */
    private ChatListAdapter.GroupUpdater groupListener;
    /**
     * Kept so the previous listener can be removed whenever setMessageAdapter runs again;
     * otherwise listeners would pile up and fire loadMore more than once.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public ChatScreenFragment(ChatListAdapter.GroupUpdater groupListener) {
        this.groupListener = groupListener;
    }

    /**
     * Leaves groupListener null, so read and send updates to the group are not reported back.
     */
    public ChatScreenFragment() {
    }

    @Override
    public void retryAction() {
    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat fragment", null);
        }
    }

    /**
     * Stores the child position only while the fragment is visible.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Requires a MenuActivity host; initView later uses newChild, so this must have run before
        // onCreateView.
        mChildPosition = ((MenuActivity) activity).childID;
        newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.chat_screen_layout;
        setHasOptionsMenu(true);
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Keeps the navigation drawer closed while the conversation is open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootView = inflater.inflate(view, container, false);
        initView();
        return mRootView;
    }

    /**
     * getExtras has to run first, because every later step reads chatGroup.
     */
    private void initView() {
        getExtras();
        // Chat type 3 gets a user list action in the toolbar
        if (chatGroup.getType().equals(3)) {
            mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, chatGroup.getTitle(), null, R.drawable.ic_action_user, null);
        } else {
            mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, chatGroup.getTitle(), null, null, null);
        }

        rvBodyContent = mRootView.findViewById(R.id.fragment_chat_screen_rv_body_content);
        rlSend = mRootView.findViewById(R.id.fragment_chat_screen_rl_send);
        ivAttach = mRootView.findViewById(R.id.fragment_chat_screen_iv_attach);
        etMessage = mRootView.findViewById(R.id.fragment_chat_screen_et_message);
        tvCounter = mRootView.findViewById(R.id.fragment_chat_screen_tv_counter);
        // The progress bar belongs to the activity layout, not to this fragment's view.
        pb = activity.findViewById(R.id.activity_progressbar);

        if (chatGroup.getType().equals(3)) {
            Button checkButton = activity.findViewById(R.id.toolbar_check_button);
            // Opens the member list, passing the users of the group's last message as JSON
            // together with the chat code.
            checkButton.setOnClickListener(view -> {
                Bundle args = new Bundle();
                args.putString(USER_LIST, new Gson().toJson(chatGroup.getLastMessage().getListUsers()));
                args.putLong(COD_CHAT, chatGroup.getCodChat());
                ChatUserListFragment fragment = new ChatUserListFragment();
                fragment.setArguments(args);
                mCallBack.onChangeFragment(true, fragment, "");
            });

        }

        etMessage.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etMessage.setTypeface(Typeface.DEFAULT);
        etMessage.setHorizontalScrollBarEnabled(false); // Make a vertical Scrollbar instead
        etMessage.setVerticalScrollBarEnabled(true);


        llFooter = mRootView.findViewById(R.id.fragment_chat_screen_ll_footer);
        swipeRefreshLayout = mRootView.findViewById(R.id.fragment_chat_screen_srl);

        // Needs rlSend, etMessage, tvCounter and llFooter to be bound already.
        setFooterListeners();

        // The loader stays up until a getData callback hides it; setInitialMessage fills the list
        // meanwhile so the screen isn't empty, and the read call runs alongside the fetch.
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        setInitialMessage();
        getData();
        setMessageAsRead();

        // Pulling the layout reloads the first page and replaces the list, dropping any older
        // pages already loaded.
        swipeRefreshLayout.setOnRefreshListener(direction -> getDataRefresh());
    }

    /**
     * Uses a fresh single-element list so the adapter can draw before the network answers.
     */
    private void setInitialMessage() {
        messageList = new ArrayList<>();
        messageList.add(chatGroup.getLastMessage());
        setMessageAdapter(true);
    }

    /**
     * Does nothing unless the group has unread messages. It marks the group read up to its last
     * message's id. On success it reduces the child's counter by the group's unread total, e.g. 5
     * minus 2 leaves 3, and only when the counter is positive. It then refreshes the menu badges,
     * marks the group as read and zeroes its unread total.
     */
    private void setMessageAsRead() {
        if (chatGroup.getTotal_unread() > 0) {
            ChatServices.getInstance(getContext()).setMessagePrivateGroupsRead(chatGroup.getCodChat(), chatGroup.getLastMessage().getIdMessage(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {

                @Override
                public void onSuccess(Object response) {
                    NewChild c = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
                    if (c.getNumberMensaxes() > 0) {
                        c.setNumberMensaxes(c.getNumMensaxes() - chatGroup.getTotal_unread());
                    }
                    ((MenuActivity) activity).refreshMenuNotifications();
                    chatGroup.getLastMessage().setRead(true);
                    chatGroup.setTotal_unread(0);
                    // Lets the list screen redraw the group without its unread badge.
                    if (groupListener != null) groupListener.onUpdateGroup(chatGroup);
                }

                @Override
                public void onFailed(Object error, String params) {
                    Log.e("setMessageRead", "Failed set message read");
                }
            });

        }

    }

    private void setFooterListeners() {
        // Groups that can't be answered hide the footer; INVISIBLE keeps its space in the layout.
        if (chatGroup.getCanAnswer()) {
            rlSend.setOnClickListener(v -> {
                // Empty input is ignored; the text is copied into message before the field is
                // cleared because sendMessage reads that field, not the EditText.
                if (!etMessage.getText().toString().equals("")) {
                    message = etMessage.getText().toString();
                    etMessage.setText("");
                    Utils.hideKeyboard(activity);
                    sendMessage();
                }
            });

            // Shows the typed length against 1000, e.g. "12/1000"; the counter itself does not
            // limit input.
            tvCounter.setText(etMessage.getText().toString().length() + "/" + "1000");
            etMessage.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    tvCounter.setText(editable.toString().length() + "/" + "1000");
                }
            });
        } else {
            llFooter.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The child is looked up again here instead of using the newChild field. The body is kept in
     * sendMessageBody because drawNewMessage and getChatGroup read its text and title after the
     * network answers, so a later send overwrites what they see. A null or empty group title is
     * sent as an empty string.
     */
    private void sendMessage() {

        NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);


        sendMessageBody = new SendMessageBody();
        sendMessageBody.setLanguage(NewUserInfo.getSingleton().getLanguage());
        SendMessageBodyContent sendMessageBodyContent = new SendMessageBodyContent();
        sendMessageBodyContent.setAdmiteResposta("S");

        sendMessageBodyContent.setCodAlumno(newChild.getStudentCode());
        sendMessageBodyContent.setCodChat(chatGroup.getCodChat());
        sendMessageBodyContent.setCodGrupoReceptor(chatGroup.getCodReceiverGroup());
        sendMessageBodyContent.setCodReceptor(chatGroup.getCodReceiver());
        sendMessageBodyContent.setMessage(message);
        sendMessageBodyContent.setCodUsuario(PreferenceUtils.getMessaggingId());
        sendMessageBodyContent.setCodGrupo(newChild.getGroupCode());
        sendMessageBodyContent.setCodTipoChat(chatGroup.getType());
        sendMessageBodyContent.setTitulo((chatGroup.getTitle() != null && !(chatGroup.getTitle().equals(""))) ? chatGroup.getTitle() : "");
        sendMessageBodyContent.setImage(45);

        sendMessageBody.setSendMessageBodyContent(sendMessageBodyContent);

        callSendMessageService(sendMessageBody);
    }

    /**
     * The response is read as a Boolean. True appends the message normally and pushes the updated
     * group to groupListener. False or a failure appends it with its retry flag set, and a failure
     * also shows a toast. A null mCallBack means the fragment has detached, so the UI work is
     * skipped.
     */
    private void callSendMessageService(SendMessageBody body) {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        ChatServices.getInstance(getContext()).sendMessage(body, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);

                    Boolean messageResponse = (Boolean) response;
                    drawNewMessage(messageResponse);
                    if (messageResponse && groupListener != null) groupListener.onUpdateGroup(getChatGroup());
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);

                    Toast.makeText(getContext(), ChatScreenFragment.this.getString(R.string.cant_send), Toast.LENGTH_SHORT).show();
                    drawNewMessage(false);
                }
            }
        });
    }

    /**
     * Resends a message that is already in the list. Only a true response clears its retry flag
     * and redraws. A false response or a failure leaves the flag set, so the user can retry again.
     */
    private void callSendMessageServiceRetry(SendMessageBody body, ChatMessage message) {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        ChatServices.getInstance(getContext()).sendMessage(body, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    Boolean messageResponse = (Boolean) response;

                    if (messageResponse) {
                        chatMessageAdapter.showRetry(message, false);
                        rvBodyContent.getAdapter().notifyDataSetChanged();
                        // Keeps the newest entry in view after the redraw.
                        rvBodyContent.scrollToPosition(messageList.size() - 1);
                    }
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    Toast.makeText(getContext(), ChatScreenFragment.this.getString(R.string.cant_send), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar back arrow behaves like the system back key and also closes the
            // keyboard.
            case android.R.id.home:
                activity.onBackPressed();
                Utils.hideKeyboard(activity);
                return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        activity.onBackPressed();
        Utils.hideKeyboard(activity);
    }

    /**
     * Fetches the first page: offset 0, 20 records. The records are reversed; loadMore gets the
     * same order by inserting each record at index 0. Replacing messageList also makes any pending
     * loadMore callback see a different list and drop its result.
     */
    private void getData() {


        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(), 0, 20, PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (mCallBack != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    chatMessageList = (ChatMessageList) response;
                    total_records = chatMessageList.getTotal();
                    // e.g. total 8 gives isLastPage true, so the scroll listener never asks for
                    // more.
                    if (total_records <= PAGE_SIZE) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    if (chatMessageList != null) {
                        messageList = chatMessageList.getRecords();
                        Collections.reverse(messageList);
                        setMessageAdapter(true);
                    }
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                if (mCallBack != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    Utils.logError(error, contadorErrores, params);
                    contadorErrores++;
                }
            }
        });
    }

    /**
     * Does the same as getData for the swipe gesture, with three differences. It leaves the
     * activity progress bar alone. It shows a toast on failure. On success it also reports the
     * newest message as read. A failed refresh keeps the current list and recomputes isLastPage
     * from the previous total.
     */
    private void getDataRefresh() {

        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(), 0, 20, PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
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
                        messageList = chatMessageList.getRecords();
                        Collections.reverse(messageList);
                        setMessageAdapter(true);
                        setAsReadIfNeccesary();
                    }
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                if (mCallBack != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mCallBack.showLoad(View.GONE);
                    Utils.logError(error, contadorErrores, params);
                    contadorErrores++;

                    if (total_records <= PAGE_SIZE) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }
                    Toast.makeText(getContext(), ChatScreenFragment.this.getString(R.string.cant_load_messages), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * The group must be stored as JSON under the "chatGroup" argument; Gson rebuilds it into a
     * ChatGroup.
     */
    private void getExtras() {
        chatGroup = new Gson().fromJson(getArguments().getString("chatGroup"), ChatGroup.class);
    }

    /**
     * Builds a new adapter and layout manager on every call. scrolldown jumps to the last item;
     * with false, after older messages are prepended, the new adapter shows the top of the list,
     * where those messages were inserted.
     */
    private void setMessageAdapter(boolean scrolldown) {
        chatMessageAdapter = new ChatMessageAdapter(messageList, getContext(), mChildPosition, chatGroup, this, new ChatMessageAdapter.RetryListener() {
            @Override
            public void onRetryPressed(ChatMessage chatMessage) {
                NewChild newChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);


                SendMessageBody body = new SendMessageBody();
                body.setLanguage(NewUserInfo.getSingleton().getLanguage());
                SendMessageBodyContent sendMessageBodyContent = new SendMessageBodyContent();
                sendMessageBodyContent.setAdmiteResposta("S");

                sendMessageBodyContent.setCodAlumno(newChild.getStudentCode());
                sendMessageBodyContent.setCodChat(chatGroup.getCodChat());
                sendMessageBodyContent.setCodGrupoReceptor(chatGroup.getCodReceiverGroup());
                sendMessageBodyContent.setCodReceptor(chatGroup.getCodReceiver());
                sendMessageBodyContent.setMessage(chatMessage.getMessage());
                sendMessageBodyContent.setCodUsuario(PreferenceUtils.getMessaggingId());
                sendMessageBodyContent.setCodGrupo(newChild.getGroupCode());
                sendMessageBodyContent.setCodTipoChat(chatGroup.getType());
                sendMessageBodyContent.setTitulo((chatGroup.getTitle() != null && !(chatGroup.getTitle().equals(""))) ? chatGroup.getTitle() : "");
                sendMessageBodyContent.setImage(45);

                body.setSendMessageBodyContent(sendMessageBodyContent);

                callSendMessageServiceRetry(body, chatMessage);
            }

            @Override
            public void onLoadRetryClick() {
                loadMore();
            }
        });

        final LinearLayoutManager mLinearManager = new LinearLayoutManager(getContext());

        rvBodyContent.setLayoutManager(mLinearManager);
        rvBodyContent.setItemAnimator(new DefaultItemAnimator());
        rvBodyContent.setAdapter(chatMessageAdapter);


        if (scrolldown) {
            rvBodyContent.scrollToPosition(rvBodyContent.getAdapter().getItemCount() - 1);
        }

        if (scrollListener != null) rvBodyContent.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int firstVisibleItemPosition = mLinearManager.findFirstVisibleItemPosition();

                // A page is requested only when the first item is visible, no load is running,
                // this isn't the last page, index 0 is not the placeholder, and fewer messages are
                // held than the server total; e.g. 20 held of 35 triggers loadMore.
                if (firstVisibleItemPosition == 0 && !loading && !isLastPage && !messageList.get(0).getUser().equals(-1L)) {
                    if (messageList.size() < total_records) {
                        loading = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        rvBodyContent.addOnScrollListener(scrollListener);
    }

    /**
     * Inserts the placeholder unless one is already there, which is the case after a failed load
     * is retried, and switches the adapter to its loading state. The offset is the item count
     * minus one, so the placeholder just inserted is not counted. pageList records which list was
     * current so that a reload before the answer makes the result be dropped.
     */
    private void loadMore() {

        if (!messageList.get(0).getUser().equals(-1L)) {
            addRetryMessage(true);
        }
        chatMessageAdapter.showLoadRetryScrollUp(true, false, true);
        final List<ChatMessage> pageList = messageList;


        ChatServices.getInstance(getContext()).listMessageChat(chatGroup.getCodChat(), chatMessageAdapter.getItemCount() - 1, 20, PreferenceUtils.getMessaggingId(), chatGroup.getType(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (messageList != pageList) {
                    loading = false;
                    return;
                }
                addRetryMessage(false);
                loading = false;
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    chatMessageList = (ChatMessageList) response;
                    // Inserting each record at index 0 reverses the page, matching the reversed
                    // first page.
                    for (ChatMessage message : chatMessageList.getRecords()) {
                        messageList.add(0, message);
                    }
                    // isLastPage is set once the held count equals the server total; e.g. 20 + 15
                    // against 35.
                    if (total_records.equals(messageList.size())) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    setMessageAdapter(false);
                    setAsReadIfNeccesary();
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                loading = false;
                // The placeholder stays at index 0 and the adapter shows a retry option; that
                // placeholder also blocks further scroll-triggered loads until a retry succeeds.
                chatMessageAdapter.showLoadRetryScrollUp(true, true, false);
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    Utils.logError(error, contadorErrores, params);
                    contadorErrores++;
                }

            }
        });
    }

    /**
     * The placeholder is a bare ChatMessage whose user is -1; the scroll listener and loadMore
     * test for it. Removal assumes index 0 holds it, so calls must come in add/remove pairs.
     */
    private void addRetryMessage(boolean add) {
        if (add) {
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setUser(-1L);
            messageList.add(0, chatMessage);
            chatMessageAdapter.notifyItemInserted(0);
        } else {
            messageList.remove(0);
            chatMessageAdapter.notifyItemRemoved(0);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks treat a null mCallBack as the sign that the fragment has detached.
        mCallBack = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement MenuListener; anything else fails at attach time.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the messaging entry as the current navigation item each time the screen returns.
        mCallBack.onSetNavigation("menu_messaging");
    }

    private void handleError(Object error) {
        // Hides the loader and passes the error to MenuActivity together with this fragment.
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(error, this, true);
    }



    /**
     * Builds the local copy of the message just sent from sendMessageBody. The time is formatted
     * as hour:minute from Utils.getCalendarSpain, and the user is the own messaging id. The copy
     * is appended at the end of the list; when the send did not succeed, showRetry marks it for
     * retry.
     */
    private void drawNewMessage(boolean sent) {
        Calendar calendar = Utils.getCalendarSpain();
        Long time = calendar.getTimeInMillis();

        ChatMessage newMessage = new ChatMessage();
        newMessage.setDate(Utils.getHour24(time) + ":" + Utils.getMinute(time));
        newMessage.setImage(null);
        newMessage.setQuiz(null);
        newMessage.setRead(true);
        newMessage.setActive(true);
        newMessage.setIdMessage(null);
        newMessage.setMessage(sendMessageBody.getSendMessageBodyContent().getMessage());
        newMessage.setTitle(sendMessageBody.getSendMessageBodyContent().getTitulo());
        newMessage.setUser(PreferenceUtils.getMessaggingId());
        newMessage.setActive(true);

        messageList.add(newMessage);
        chatMessageAdapter.showRetry(newMessage, !sent);
        rvBodyContent.scrollToPosition(messageList.size() - 1);


    }

    /**
     * Builds a new last message for the group and sets it on chatGroup, changing that object and
     * returning it. The date here is whole seconds since the epoch, e.g. 1700000000123 ms becomes
     * "1700000000", unlike the hour:minute text in drawNewMessage.
     */
    private ChatGroup getChatGroup() {
        Calendar calendar = Utils.getCalendarSpain();
        Long time = calendar.getTimeInMillis() / 1000;

        ChatMessage newMessage = new ChatMessage();
        newMessage.setDate(time.toString());
        newMessage.setImage(null);
        newMessage.setQuiz(null);
        newMessage.setRead(true);
        newMessage.setIdMessage(null);
        newMessage.setActive(true);
        newMessage.setMessage(sendMessageBody.getSendMessageBodyContent().getMessage());
        newMessage.setTitle(sendMessageBody.getSendMessageBodyContent().getTitulo());
        newMessage.setUser(PreferenceUtils.getMessaggingId());
        // Types 1 and 2 keep the previous last message's transmitter; other types show the child's
        // responsible type and name read from PreferenceUtils.
        if (chatGroup.getType() == 1 || chatGroup.getType() == 2) {
            newMessage.setTransmitter(chatGroup.getLastMessage().getTransmitter());
        } else {
            NewChild child = PreferenceUtils.getNewUserInfo().getNewChildren().get(mChildPosition);
            newMessage.setTransmitter(child.getResponsableTipo() + ": " + child.getResponsibleName());

        }

        chatGroup.setLastMessage(newMessage);
        return chatGroup;
    }

    /**
     * Looks only at the last entry of messageList, so the list must not be empty. If that entry
     * came from another user, its id is reported as read. Unlike setMessageAsRead, it leaves the
     * unread counters and the group listener untouched.
     */
    private void setAsReadIfNeccesary() {

        ChatMessage chatMessage = messageList.get(messageList.size() - 1);
        if (!chatMessage.getUser().equals(PreferenceUtils.getMessaggingId())) {
            ChatServices.getInstance(getContext()).setMessagePrivateGroupsRead(chatGroup.getCodChat(), chatMessage.getIdMessage(), newChild.getStudentCode(), newChild.getGroupCode(), new IResponse() {

                @Override
                public void onSuccess(Object response) {
                    Log.e("setMessageRead", "Success set message read");
                }

                @Override
                public void onFailed(Object error, String params) {
                    Log.e("setMessageRead", "Failed set message read");
                }
            });

        }
    }




}
