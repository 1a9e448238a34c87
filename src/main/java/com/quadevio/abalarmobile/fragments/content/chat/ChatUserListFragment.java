/*
 * Fetches and lists the users of the chat whose code arrives in the COD_CHAT argument, and lets
 * the user send a group admission request with confirmation "N" after accepting a dialog. Both
 * network calls go through ChatServices with IResponse callbacks. On success the first fills the
 * RecyclerView and the second replaces the screen with ChatListFragment. Failures of either call
 * go through showFailure. mCallBack is set in onAttach and cleared in onDetach, and every callback
 * checks it, so late responses after detaching do nothing. initView needs mCallBack and the
 * activity, so it only works after onAttach.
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

    // Vista raiz del fragmento
    private View mRootView;
    // Posicion del alumno seleccionado
    private int mChildPosition = -1;
    // Callback de MenuActivity con metodos del fragmento
    private MenuListener mCallBack;
    // Contador de errores
    private int contadorErrores = 0;
    // Barra de peticion de red
    private ProgressBar pb;
    private RecyclerView rvChatUserList;
    /**
     * Filled from the getListUsers response and shown by setUserList.
     */
    private List<ChatUser> userList;
    /**
     * Read from the arguments in getExtras and sent in both the user list request and the
     * admission request.
     */
    private Long codChat;
    private LinearLayout llExit;
    /**
     * Kept as a field so the dialog buttons, whose listeners are created before the dialog exists,
     * can dismiss it.
     */
    private AlertDialog alertDialog;

    @Override
    public void retryAction() {

    }

    @Override
    public void changeLanguage() {

    }

    /**
     * Reports the screen name to Firebase Analytics only while an activity is available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Chat user list fragment", null);
        }
    }

    /**
     * Bundle.getLong returns 0 when COD_CHAT is absent, so the requests would then use chat code
     * 0.
     */
    private void getExtras() {
        Bundle extras = this.getArguments();

        codChat = extras.getLong("COD_CHAT");
    }

    /**
     * Lectura de datos
     *
     * @param savedInstance Bundle de estado de la activity
     */
    @Override
    protected void loadData(Bundle savedInstance) {
        super.loadData(savedInstance);
        // Without an activity mChildPosition keeps -1, the index later used by deleteChat to pick
        // the child.
        if (getActivity() != null) {
            mChildPosition = ((MenuActivity) getActivity()).childID;
        }
    }

    /**
     * Creacion de la vista del fragmento
     *
     * @param inflater           Inflater
     * @param container          Container
     * @param savedInstanceState Bundle con estado de fragment
     * @return view del fragmento
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = R.layout.chat_user_list_layout;

        // Se habilita la action bar
        setHasOptionsMenu(true);
        ((DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootView = inflater.inflate(view, container, false);
        initView();
        return mRootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            default:
                return false;
        }
    }

    private void initView() {
        // pb is the activity's shared progress bar, not part of this layout, so onDestroyView has
        // to hide it.
        pb = (ProgressBar) this.activity.findViewById(R.id.activity_progressbar);
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, getString(R.string.user_list), null, null, null);

        // Must run before the request below, which reads codChat.
        getExtras();
        rvChatUserList = mRootView.findViewById(R.id.chat_user_list_rv);
        llExit = mRootView.findViewById(R.id.chat_user_list_tv_exit);
        llExit.setOnClickListener(view -> setConfirmationDialog());

        ChatServices.getInstance(getContext()).getListUsers(codChat, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // Ignores the response once the fragment has been detached, since mCallBack is
                // null by then.
                if (getActivity() != null && mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    // Unchecked cast: the response is assumed to be a list of ChatUser.
                    userList = (List<ChatUser>) response;
                    setUserList();
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                showFailure(error, params);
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

    private void handleError(Object resultCode) {
        // The false flag is passed to MenuActivity.handleError, where ChatNewFragment passes true
        // for its own errors.
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(resultCode, this, false);
    }

    private void setUserList() {
        // A null or empty list hides the RecyclerView instead of showing an empty adapter.
        if (userList != null && userList.size() > 0) {
            rvChatUserList.setVisibility(View.VISIBLE);
            // The adapter receives the selected child position and this fragment.
            ChatUserAdapter chatUserAdapter = new ChatUserAdapter(userList, getContext(), mChildPosition, this);

            // Se crea el layout manager para la lista
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

            //Se establece el layout manager, el item animator y el adapter en la lista de usuarios
            rvChatUserList.setLayoutManager(mLayoutManager);
            rvChatUserList.setItemAnimator(new DefaultItemAnimator());
            rvChatUserList.setAdapter(chatUserAdapter);
        } else {
            rvChatUserList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the confirmation dialog from delete_chat_dialog. Accept dismisses it and calls
     * deleteChat, and cancel only dismisses it.
     */
    private void setConfirmationDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        View dialogView = getLayoutInflater().inflate(R.layout.delete_chat_dialog, null);

        dialogBuilder.setView(dialogView);

        Button btnCancel = dialogView.findViewById(R.id.cancel_button_alert_chat);
        Button btnAccept = dialogView.findViewById(R.id.accept_button_alert_chat);

        btnAccept.setOnClickListener(view -> {
            alertDialog.dismiss();
            deleteChat();
        });

        btnCancel.setOnClickListener(view -> alertDialog.dismiss());

        // alertDialog is assigned here, after the listeners are set, but the listeners can only
        // fire once the dialog is shown, so the field is already set when they run.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    private void deleteChat() {
        // Shows both loaders until the admission response arrives.
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        // Picks the selected child from the NewUserInfo singleton by mChildPosition, the value
        // taken from MenuActivity in loadData.
        NewChild c = (NewChild) NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        AdmissionBody body = new AdmissionBody();
        body.setLanguage(LocaleHelper.getLanguage(getContext()));
        AdmissionBodyContent content = new AdmissionBodyContent();
        content.setCodAlumno(c.getStudentCode());
        content.setCodChat(codChat);
        content.setCodGrupo(c.getGroupCode());
        // The user code sent is the stored messaging id from PreferenceUtils.
        content.setCodUsuario(PreferenceUtils.getMessaggingId());
        // Sends confirmation "N" for this chat, student and group.
        content.setConfirmacion("N");
        body.setSetGroupAdmission(content);

        // On success the screen is replaced by ChatListFragment. On failure the loaders are
        // hidden, the error is logged and handled, and the user stays on this list.
        ChatServices.getInstance(getContext()).setGroupAdmission(body, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() != null && mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    pb.setVisibility(View.GONE);
                    String TAG = ChatListFragment.class.getSimpleName();
                    // Replaces this screen with a new ChatListFragment tagged with its simple
                    // class name.
                    mCallBack.onChangeFragment(true, new ChatListFragment(), TAG);
                }
            }

            @Override
            public void onFailed(Object error, String params) {
                showFailure(error, params);
            }
        });
    }

    /**
     * On detach
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so pending network callbacks skip their UI work.
        mCallBack = null;
    }

    /**
     * Obtencion del listener de metodos de MenuActivity
     *
     * @param activity Activity en la que se encuentra el fragmento
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement MenuListener, otherwise attaching fails with a
            // ClassCastException.
            mCallBack = (MenuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the shared activity progress bar so it does not stay visible when the view is
        // destroyed while a request is still pending.
        super.onDestroyView();
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }
    }
}
