/*
 * Shows an invitation to join a chat group for the selected child and sends the user's answer to
 * the server. The group arrives as a JSON string under the "chatGroup" argument and is parsed with
 * Gson when the view is built. The child index is read from the hosting MenuActivity in loadData.
 * Accept sends confirmation "S" right away, while cancel first asks in a dialog and then sends
 * "N". Both answers build the same AdmissionBody and, on success, replace this screen with
 * ChatListFragment. The host must implement MenuListener, which drives the toolbar, the loader and
 * fragment switching.
 */
package com.quadevio.abalarmobile.fragments.content.chat;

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

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ChatServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.AdmissionBody;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.AdmissionBodyContent;
import com.quadevio.abalarmobile.businessLayer.webServices.models.chat.ChatGroup;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

public class AdmissionFragment extends BaseFragment {

    /**
     * Index into the singleton user's children list, copied from MenuActivity.childID; it stays -1
     * until loadData runs with an activity attached.
     */
    private int mChildPosition = -1;
    private View mRootView;
    private LinearLayout btnAccept;
    private LinearLayout btnCancel;
    private ChatGroup chatGroup;
    /**
     * Host cast to MenuListener in onAttach and set to null in onDetach; the network callbacks
     * test it for null so they skip their work once the fragment is detached.
     */
    private MenuListener mCallBack;
    private ProgressBar pb;
    /**
     * Kept as a field so the dialog's button lambdas can dismiss it and onDestroyView can close it
     * if it is still showing.
     */
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Admission fragment", null);
        }

    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        if(getActivity() != null) {
            // The cast requires the host to be a MenuActivity; its childID selects which child the
            // answer is sent for.
            mChildPosition = ((MenuActivity) getActivity()).childID;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout resource is stored in the inherited view field and inflated a few lines
        // below.
        this.view = R.layout.chat_admission_layout;
        setHasOptionsMenu(true);
        DrawerLayout dl = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locking the drawer closed keeps the side menu shut while the invitation is answered;
        // ChatListFragment unlocks it again.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootView = inflater.inflate(view, container, false);

        initView();

        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                activity.onBackPressed();
                return true;
        }
        return false;
    }

    private void initView() {
        // Must run before the toolbar call, because the toolbar title is read from the parsed
        // chatGroup.
        getExtras();
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace,
                chatGroup.getTitle(), null, null, null);
        btnAccept = mRootView.findViewById(R.id.fragment_admission_btn_accept);
        btnCancel = mRootView.findViewById(R.id.fragment_admission_btn_cancel);
        // The activity's shared progress bar, not part of this layout, which is why onDestroyView
        // hides it again.
        pb = activity.findViewById(R.id.activity_progressbar);

        btnAccept.setOnClickListener(view -> acceptChat());
        // Cancel does not reject directly; it opens a confirmation dialog whose accept button
        // calls deleteChat.
        btnCancel.setOnClickListener(view -> setConfirmationDialog());
    }

    private void getExtras() {

        Bundle bundle = getArguments();

        // Gson rebuilds the ChatGroup from the JSON argument; its title and chat code are used by
        // the toolbar and by both requests.
        String json = bundle.getString("chatGroup");
        chatGroup = new Gson().fromJson(json, ChatGroup.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement MenuListener fails here at attach time with a
            // ClassCastException carrying the message below.
            mCallBack = (MenuListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");

        }
    }

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    /**
     * Shows both loaders and builds the request from the child's student and group codes, the chat
     * code and the messaging id kept in preferences, then posts it through ChatServices.
     */
    private void acceptChat() {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        NewUserInfo user = NewUserInfo.getSingleton();
        NewChild mChild = (NewChild) user.getNewChildren().get(mChildPosition);

        AdmissionBody body = new AdmissionBody();
        body.setLanguage(LocaleHelper.getLanguage(getContext()));

        AdmissionBodyContent setGroupAdmission = new AdmissionBodyContent();
        setGroupAdmission.setCodAlumno(mChild.getStudentCode());
        setGroupAdmission.setCodChat(chatGroup.getCodChat());
        setGroupAdmission.setCodGrupo(mChild.getGroupCode());
        setGroupAdmission.setCodUsuario(PreferenceUtils.getMessaggingId());
        // "S" marks acceptance; deleteChat sends an identical body with "N".
        setGroupAdmission.setConfirmacion("S");

        body.setSetGroupAdmission(setGroupAdmission);
        ChatServices.getInstance(getContext()).setGroupAdmission(body, new IResponse() {
            @Override
            public void onSuccess(Object object) {

                // The response can arrive after the fragment has left the screen, so it returns
                // before touching the detached host or views.
                if (mCallBack == null || !isAdded())
                    return;

                mCallBack.showLoad(View.GONE);
                pb.setVisibility(View.GONE);

                String TAG = ChatListFragment.class.getSimpleName();
                ChatListFragment contentFragment = new ChatListFragment();
                Bundle bundle = new Bundle();
                // from_admission makes the chat list refresh the message badge count once it has
                // loaded.
                bundle.putBoolean("from_admission", true);
                contentFragment.setArguments(bundle);
                mCallBack.onChangeFragment(true,contentFragment, TAG);
            }

            @Override
            public void onFailed(Object object, String host) {

                if (mCallBack == null || !isAdded())
                    return;


                // On failure the loaders are hidden and the error is handled. Back from the error
                // screen the user can answer again.
                mCallBack.showLoad(View.GONE);
                pb.setVisibility(View.GONE);
                ((MenuActivity) activity).handleError(object, AdmissionFragment.this, true);
            }
        });
    }

    /**
     * Builds the rejection dialog from delete_chat_dialog: its accept button dismisses the dialog
     * and then sends the rejection, and its cancel button only dismisses it.
     */
    private void setConfirmationDialog () {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            View dialogView = getLayoutInflater().inflate(R.layout.delete_chat_dialog, null);
            dialogBuilder.setView(dialogView);

            Button btnCancel = dialogView.findViewById(R.id.cancel_button_alert_chat);
            Button btnAccept = dialogView.findViewById(R.id.accept_button_alert_chat);

            btnAccept.setOnClickListener(view -> {
                // alertDialog is assigned by create() below before show(), so it is set by the
                // time either button can be pressed.
                alertDialog.dismiss();
                deleteChat();
            });

            btnCancel.setOnClickListener(view -> alertDialog.dismiss());

            alertDialog = dialogBuilder.create();

            alertDialog.show();
    }

    /**
     * Same request as acceptChat but with confirmation "N"; on success the chat list opens without
     * the from_admission flag, so it does not refresh the badge count.
     */
    private void deleteChat () {
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        NewUserInfo user = NewUserInfo.getSingleton();
        NewChild mChild = (NewChild) user.getNewChildren().get(mChildPosition);

        AdmissionBody body = new AdmissionBody();
        body.setLanguage(LocaleHelper.getLanguage(getContext()));

        AdmissionBodyContent setGroupAdmission = new AdmissionBodyContent();
        setGroupAdmission.setCodAlumno(mChild.getStudentCode());
        setGroupAdmission.setCodChat(chatGroup.getCodChat());
        setGroupAdmission.setCodGrupo(mChild.getGroupCode());
        setGroupAdmission.setCodUsuario(PreferenceUtils.getMessaggingId());
        setGroupAdmission.setConfirmacion("N");

        body.setSetGroupAdmission(setGroupAdmission);
        ChatServices.getInstance(getContext()).setGroupAdmission(body, new IResponse() {
            @Override
            public void onSuccess(Object object) {
                if (mCallBack == null || !isAdded())
                    return;

                mCallBack.showLoad(View.GONE);
                pb.setVisibility(View.GONE);

                String TAG = ChatListFragment.class.getSimpleName();
                ChatListFragment contentFragment = new ChatListFragment();
                mCallBack.onChangeFragment(true,contentFragment, TAG);
            }

            @Override
            public void onFailed(Object object, String host) {
                if (mCallBack == null || !isAdded())
                    return;


                mCallBack.showLoad(View.GONE);
                pb.setVisibility(View.GONE);
                ((MenuActivity) activity).handleError(object, AdmissionFragment.this, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A dialog left open would outlive the view it was built for, so it is closed here.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // pb belongs to the activity, so without this it could stay visible over the next screen.
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }
}
