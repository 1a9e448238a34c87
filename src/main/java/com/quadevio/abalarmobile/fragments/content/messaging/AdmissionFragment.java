/*
 * Shows an admission prompt for one chat group and sends the user's answer to the chat service.
 * getExtras parses the group from the JSON "chatGroup" argument, and loadData copies the child
 * index from the host MenuActivity; acceptChat and deleteChat read both to build the request.
 * Accepting posts confirmation "S" at once, while cancelling first asks in a dialog and then posts
 * "N". On success either path hands the host a new ChatListFragment, which gets from_admission
 * only after accepting; on failure the activity's error handler runs.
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

import java.util.Objects;

public class AdmissionFragment extends BaseFragment {
    /**
     * Host activity as MenuListener, set in onAttach and cleared in onDetach; the service
     * callbacks test it for null so a response arriving after detach does nothing.
     */
    private MenuListener mCallBack;
    private View mRootView;
    private LinearLayout btnAccept, btnCancel;
    private ChatGroup chatGroup;
    /**
     * Kept as a field so the dialog's button listeners can dismiss it and onDestroyView can close
     * it if it is still showing.
     */
    private AlertDialog alertDialog;
    /**
     * Progress bar owned by the activity layout, not by mRootView, so it is hidden again in
     * onDestroyView.
     */
    private ProgressBar pb;
    /**
     * Index into NewUserInfo's child list; stays -1 until loadData copies the host's childID.
     */
    private int mChildPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity() != null){
            // Screen name for analytics is recorded only when an activity is present.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Admission fragment", null);
        }
    }

    @Override
    protected void loadData(Bundle args)
    {
        super.loadData(args);
        if(getActivity() != null) {
            // The cast assumes the host is a MenuActivity.
            mChildPosition = ((MenuActivity)(getActivity())).childID;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        // view is an inherited layout-id field and must be set before the inflate below reads it.
        view = R.layout.chat_admission_layout;
        // Needed so onOptionsItemSelected receives the toolbar home button.
        setHasOptionsMenu(true);

        // Bloquear o menú deslizable
        DrawerLayout mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        // Keeps the navigation drawer closed while this screen is shown; ChatListFragment unlocks
        // it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mRootView = inflater.inflate(view, container, false);
        // initView runs after inflation because it looks up the buttons inside mRootView.
        initView();

        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The home button acts as back; any other item returns false so other handlers can take
        // it.
        if(item.getItemId() == android.R.id.home){
            activity.onBackPressed();

            return true;
        }
        return false;
    }

    @Override
    public void retryAction() {

    }

    /**
     * getExtras must run first because the toolbar title reads chatGroup; the toolbar then shows a
     * back icon and the group title, and the two buttons get their click actions.
     */
    private void initView() {
        getExtras();
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, chatGroup.getTitle(), null, null, null);
        btnAccept = (LinearLayout) mRootView.findViewById(R.id.fragment_admission_btn_accept);
        btnCancel = (LinearLayout) mRootView.findViewById(R.id.fragment_admission_btn_cancel);
        // Looked up on the activity rather than on this fragment's view.
        pb = activity.findViewById(R.id.activity_progressbar);

        btnAccept.setOnClickListener(v -> {
            acceptChat();
        });
        btnCancel.setOnClickListener(v -> {
            setConfirmationDialog();
        });


    }

    private void getExtras() {
        String jsonItem = getArguments().getString("chatGroup");
        chatGroup = new Gson().fromJson(jsonItem, ChatGroup.class);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            // The host must implement MenuListener; otherwise attaching fails with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        }catch (ClassCastException e){
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void changeLanguage() {

    }

    /**
     * Shows both loading indicators, then builds an AdmissionBody from the selected child's
     * student and group codes, the chat code, the stored messaging id and the current language,
     * with confirmation "S", and posts it through ChatServices.
     */
    private void acceptChat() {

        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        AdmissionBody admissionBody = new AdmissionBody();
        admissionBody.setLanguage(LocaleHelper.getLanguage(getContext()));
        AdmissionBodyContent admissionBodyContent = new AdmissionBodyContent();
        admissionBodyContent.setCodAlumno(children.getStudentCode());
        admissionBodyContent.setCodChat(chatGroup.getCodChat());
        admissionBodyContent.setCodGrupo(children.getGroupCode());
        admissionBodyContent.setCodUsuario(PreferenceUtils.getMessaggingId());
        admissionBodyContent.setConfirmacion("S");
        admissionBody.setSetGroupAdmission(admissionBodyContent);

        ChatServices.getInstance(getContext()).setGroupAdmission(admissionBody, new IResponse() {
            @Override
            public void onSuccess(Object o) {
                // Responses are handled only while the callback is set and the fragment is added,
                // since the view and host may be gone by then.
                if (mCallBack != null && isAdded()){
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);

                    String simpleName = ChatListFragment.class.getSimpleName();

                    ChatListFragment navBarFragment = new ChatListFragment();
                    Bundle bundle = new Bundle();
                    // ChatListFragment reads this flag and then refreshes the child's message
                    // count from the groups it loads.
                    bundle.putBoolean("from_admission", true);
                    navBarFragment.setArguments(bundle);
                    mCallBack.onChangeFragment(true, navBarFragment, simpleName);
                }


            }

            @Override
            public void onFailed(Object error, String raw) {
                if (mCallBack != null && isAdded()) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    ((MenuActivity) activity).handleError(error, AdmissionFragment.this, true);
                }
            }
        });
    }

    /**
     * Builds a custom dialog from delete_chat_dialog. The listeners are attached before create
     * assigns alertDialog, but they only run on a click after show, when the field is already set.
     */
    private void setConfirmationDialog() {
        Context context = getContext();
        // Throws at once if the fragment has no context, instead of failing inside the builder.
        Objects.requireNonNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = (getLayoutInflater()).inflate(R.layout.delete_chat_dialog, null);

        builder.setView(view);

        Button bCancel = view.findViewById(R.id.cancel_button_alert_chat);
        Button bAccept = view.findViewById(R.id.accept_button_alert_chat);

        bAccept.setOnClickListener(view1 -> {
            // The dialog is dismissed before the request starts, so it does not cover the loading
            // state.
            alertDialog.dismiss();
            deleteChat();
        });
        bCancel.setOnClickListener(view12 -> alertDialog.dismiss());

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds the same request as acceptChat but with confirmation "N"; on success it opens
     * ChatListFragment without arguments, so from_admission stays false there.
     */
    private void deleteChat() {

        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        NewChild children = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        AdmissionBody admissionBody = new AdmissionBody();
        admissionBody.setLanguage(LocaleHelper.getLanguage(getContext()));
        AdmissionBodyContent admissionBodyContent = new AdmissionBodyContent();
        admissionBodyContent.setCodAlumno(children.getStudentCode());
        admissionBodyContent.setCodChat(chatGroup.getCodChat());
        admissionBodyContent.setCodGrupo(children.getGroupCode());
        admissionBodyContent.setCodUsuario(PreferenceUtils.getMessaggingId());
        admissionBodyContent.setConfirmacion("N");
        admissionBody.setSetGroupAdmission(admissionBodyContent);

        ChatServices.getInstance(getContext()).setGroupAdmission(admissionBody, new IResponse() {
            @Override
            public void onSuccess(Object o) {
                if (mCallBack != null && isAdded()) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);

                    String simpleName = ChatListFragment.class.getSimpleName();
                    ChatListFragment chatListFragment = new ChatListFragment();
                    mCallBack.onChangeFragment(true, chatListFragment, simpleName);
                }
            }

            @Override
            public void onFailed(Object error, String raw) {
                if (mCallBack != null && isAdded()) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    ((MenuActivity) activity).handleError(error, AdmissionFragment.this, true);
                }
            }
        });

    }

   @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Closes the dialog together with the view so it does not outlive it.
        if(alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();
        // Hides the shared progress bar in case a request is still pending when the view goes
        // away.
        if (pb != null)
            pb.setVisibility(View.GONE);
    }

}
