/*
 * Shows the members of one chat, identified by the long "COD_CHAT" argument, and lets the user
 * leave that chat. initView shows the loaders, sets the toolbar, reads the chat code and asks
 * ChatServices for the member list. On success, the list fills a RecyclerView, or the RecyclerView
 * is hidden when the list is empty. The exit row opens a confirmation dialog. Its accept button
 * sends a group admission with confirmation "N" for the selected child and, on success, switches
 * to ChatListFragment. Both service callbacks act only while an activity and listener remain, and
 * failures go through showFailure, which counts them.
 */
package com.quadevio.abalarmobile.fragments.content.messaging;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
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
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.AdmissionBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.AdmissionBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatUser;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.chat.ChatUserAdapter;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

public class ChatUserListFragment extends BaseFragment {

    /**
     * Kept as a field because the button listeners are created before the dialog exists. They
     * reach it through this field when clicked.
     */
    private AlertDialog alertDialog;
    private MenuListener mCallBack;
    /**
     * Read by getExtras; Bundle.getLong yields 0 when the key is absent.
     */
    private Long codChat;
    private View mRootView;
    /**
     * Counts failures. showFailure passes it to logError and then increments it, so the second
     * failure is logged as 1.
     */
    private int contadorErrores = 0;
    /**
     * -1 until loadData runs. deleteChat uses it as an index into the children list, so it must be
     * valid by then.
     */
    private int mChildPosition = -1;
    private RecyclerView rvChatUserList;
    private ProgressBar pb;
    private LinearLayout llExit;
    /**
     * Set only by the success callback of the member list request.
     */
    private List<ChatUser> userList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // Reports the screen name to analytics. This is skipped when the fragment has no
            // activity yet.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat user list fragment", null /* class override */);
        }
    }

    private void getExtras() {
        Bundle b = this.getArguments();
        codChat = b.getLong("COD_CHAT");
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        if (getActivity() != null) {
            // Left at -1 when there is no activity.
            mChildPosition = ((MenuActivity) getActivity()).childID;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.chat_user_list_layout;

        setHasOptionsMenu(true);
        ((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mRootView = inflater.inflate(view, container, false);
        initView();

        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    private void initView() {
        // The progress bar belongs to the activity's layout, not this fragment's, so it outlives
        // this view; onDestroyView hides it.
        pb = activity.findViewById(R.id.activity_progressbar);
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);


        mCallBack.onChangeToolbar(false,
                R.drawable.ic_action_keyboard_backspace,
                getString(R.string.user_list),
                null,
                null,
                null);

        // codChat must be read before the request below uses it.
        getExtras();

        rvChatUserList = mRootView.findViewById(R.id.chat_user_list_rv);

        llExit = mRootView.findViewById(R.id.chat_user_list_tv_exit);
        // Leaving the chat always goes through the confirmation dialog first.
        llExit.setOnClickListener(view -> {
            setConfirmationDialog();
        });

        ChatServices.getInstance(getContext()).getListUsers(codChat, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // The reply can arrive after the user has left the screen; mCallBack is null after
                // onDetach, so the callback then does nothing.
                if (getActivity() != null && mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    // Unchecked cast: the service is expected to deliver a List of ChatUser
                    // objects for this request.
                    userList = (List<ChatUser>) response;
                    setUserList();
                }
            }

            @Override
            public void onFailed(Object response, String responseError) {
                showFailure(response, responseError);
            }
        });

    }

    /**
     * Hides the loaders, logs the failure (the counter is passed before it is incremented, so the
     * first failure is logged as 0) and hands the error to handleError. Nothing happens once the
     * fragment has left its activity.
     */
    private void showFailure(Object error, String params) {
        if (getActivity() != null && mCallBack != null) {
            mCallBack.showLoad(View.GONE);
            pb.setVisibility(View.GONE);
            Utils.logError(error, contadorErrores, params);
            handleError(error);
            contadorErrores++;
        }
    }

    private void handleError(Object response) {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(response, this, false);
    }

    private void setUserList() {
        // A null list and an empty list are treated alike and hide the list view.
        if (userList != null && userList.size() > 0) {
            rvChatUserList.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are created on each call.
            ChatUserAdapter userAdapter = new ChatUserAdapter(userList, getContext(), mChildPosition, this);

            RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext());
            rvChatUserList.setLayoutManager(recyclerLayoutManager);
            rvChatUserList.setItemAnimator(new DefaultItemAnimator());

            rvChatUserList.setAdapter(userAdapter);
        } else {
            rvChatUserList.setVisibility(View.GONE);
        }
    }

    private void setConfirmationDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = getLayoutInflater();
        // The root is null because the dialog supplies the parent once setView attaches the
        // layout.
        View dialoglayout = inflater.inflate(R.layout.delete_chat_dialog, null);
        alertDialogBuilder.setView(dialoglayout);

        Button noButton = dialoglayout.findViewById(R.id.cancel_button_alert_chat);
        Button yesButton = dialoglayout.findViewById(R.id.accept_button_alert_chat);

        yesButton.setOnClickListener(view -> {
            // alertDialog is assigned before show, so it is set by the time either button can be
            // clicked.
            alertDialog.dismiss();
            deleteChat();
        });
        noButton.setOnClickListener(view -> alertDialog.dismiss());

        // The create call replaces any earlier dialog in the field, so the listeners dismiss only
        // the dialog that is showing.
        alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }


    private void deleteChat() {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        // With mChildPosition still at -1, or beyond the list, get throws
        // IndexOutOfBoundsException before any request is sent.
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        AdmissionBody admissionBody = new AdmissionBody();
        admissionBody.setLanguage(LocaleHelper.getLanguage(getContext()));
        AdmissionBodyContent admission = new AdmissionBodyContent();
        admission.setCodAlumno(child.getStudentCode());
        admission.setCodChat(codChat);
        admission.setCodGrupo(child.getGroupCode());
        // The messaging id comes from stored preferences, not from the child.
        admission.setCodUsuario(PreferenceUtils.getMessaggingId());
        // The admission is sent with confirmation flag "N" for this child, group and chat.
        admission.setConfirmacion("N");
        admissionBody.setSetGroupAdmission(admission);

        ChatServices.getInstance(getContext()).setGroupAdmission(admissionBody, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() != null && mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    String tag = ChatListFragment.class.getSimpleName();
                    // On success the screen becomes a fresh ChatListFragment, tagged with its
                    // simple class name.
                    mCallBack.onChangeFragment(true, new ChatListFragment(), tag);
                }
            }

            @Override
            public void onFailed(Object failObject, String serviceName) {
                // Failures from both requests share showFailure and its counter.
                showFailure(failObject, serviceName);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    // Container Activity must implement MenuListener
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mCallBack = (MenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // pb is null when initView never ran. Otherwise the shared bar is hidden so it is not left
        // showing after this view is gone.
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }


    @Override
    public void changeLanguage() {


    }

    @Override
    public void retryAction() {

    }
}
