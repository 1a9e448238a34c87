/*
 * Runs the sign-in screen: it shows the stored user name, takes a password and logs in with two
 * chained calls, loginRequest with language and user ID and then callLogin, which sends the
 * password with the challenge held in NewUserInfo. When stored credentials are live and
 * remember-password is on, initViews starts that chain by itself using the persistent password. A
 * successful login goes through doLogin either to ChangePassFragment or, after a 200 ms delay, to
 * ChildListFragment. Every failure goes to handleError. The NewUserInfo singleton, the listener
 * set in onAttach and cleared in onDetach, isInErrorState, volleyError and contadorErrores are
 * shared across these asynchronous callbacks.
 */
package com.quadevio.abalarmobile.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.LoginServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKError;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.Date;

/**
 * One onClick handles the accept button in the fragment layout and the retry and back buttons of
 * the error layout owned by the host activity.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    private ImageView remenberCheckBox;
    /**
     * The visibility of this tick is the only remember-me state on screen: VISIBLE means checked,
     * and doLogin reads it to decide what to persist.
     */
    private ImageView ivCheck;
    private RelativeLayout rlCheck;
    private AppCompatEditText etPass;
    private LinearLayout btnAccept;
    private ImageView ivDelete;
    private ImageView ivInfo;
    private TextView tvForgot;
    private TextView tvUsername;
    private TextView tvButton;
    private RelativeLayout rlButton;
    private ImageView ivButton;
    private TextView tvInfo;
    private Button btnConsultor;

    /**
     * The host activity, cast in onAttach and set to null in onDetach, so asynchronous callbacks
     * check it before driving navigation or loaders.
     */
    private ComunicateFragmentsListener listener;

    /**
     * These error views belong to the activity layout, not the fragment's, and are bound in
     * onActivityCreated rather than onViewCreated.
     */
    private RelativeLayout rlError;
    private TextView tvError;
    private Button btnRetry;
    private ImageButton btnBackError;
    /**
     * Holds the last failure that was not an OKFailResponse; the retry button reads its HTTP
     * status to choose between logout and a new attempt.
     */
    private VolleyError volleyError = null;
    private TextView tvTitleError;
    /**
     * Set by setErrorButton and cleared by recoverState, so the red styling is reverted once and
     * only when it was applied.
     */
    private boolean isInErrorState = false;
    /**
     * Passed to Utils.logError on each failure and incremented after logging, so the first failure
     * is logged with 0.
     */
    private int contadorErrores = 0;
    private int pushTimeWaiting = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null){

            // Analytics reports the screen only when the fragment already has an activity, because
            // the analytics instance needs a context.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            mFirebaseAnalytics.setCurrentScreen(getActivity(),"Login fragment",null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        remenberCheckBox = view.findViewById(R.id.fragment_login_iv_checkbox);
        ivCheck = view.findViewById(R.id.fragment_login_iv_checkbox_check);
        rlCheck = view.findViewById(R.id.fragment_login_rl_checkbox);
        etPass = view.findViewById(R.id.fragment_login_et_pass);
        ivDelete = view.findViewById(R.id.fragment_login_iv_delete);
        ivInfo = view.findViewById(R.id.fragment_login_iv_info);
        btnAccept = view.findViewById(R.id.fragment_login_btn_accept);
        tvForgot = view.findViewById(R.id.fragment_login_tv_forgot_pass);
        tvUsername = view.findViewById(R.id.fragment_login_tv_username);
        tvButton = view.findViewById(R.id.fragment_login_tv_button);
        rlButton = view.findViewById(R.id.fragment_login_rl_button_iv);
        ivButton = view.findViewById(R.id.fragment_login_iv_button);
        tvInfo = view.findViewById(R.id.fragment_login_tv_info);
        btnConsultor = view.findViewById(R.id.fragment_login_btn_consultor);

        // Runs after every lookup above because initViews dereferences all of these views and may
        // start an automatic login.
        initViews();
    }

    private void initViews() {

        etPass.setTypeface(Typeface.DEFAULT);
        // Masks the typed characters. The typeface is set first so the field keeps the default
        // font.
        etPass.setTransformationMethod(new PasswordTransformationMethod());

        btnAccept.setOnClickListener(this);

        // Uses listener, so it depends on onAttach having run; the info screen is pushed through
        // the host.
        ivInfo.setOnClickListener(v -> listener.onChangeFragment(true,"",new InfoFragment()));

        // Clearing the field also fires afterTextChanged, which hides the icon again and calls
        // recoverState a second time; that call does nothing because the first one already reset
        // isInErrorState.
        ivDelete.setOnClickListener(v -> {
                    recoverState();
                    ivDelete.setVisibility(View.GONE);
                    etPass.setText("");
                    etPass.requestFocus();
        });

        // Password recovery reuses the registration activity, told by the CHANGE-PASS extra set to
        // true to run its password-change path.
        tvForgot.setOnClickListener(v -> {
            Intent go = new Intent(getActivity(), RegisterActivity.class);
            go.putExtra("CHANGE-PASS", true);
            getActivity().startActivity(go);
        });

        etPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only while the field holds text, and each edit restores
                // normal styling, so the red error look goes away as soon as the user types.
                if (editable.toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                recoverState();
            }
        });

        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
        tvUsername.setText(newUserInfo.getUserName());



        // Automatic login needs both live credentials and the remember-password flag; the stored
        // password is put in the field so the request below can proceed.
        if (newUserInfo.isCredentialsLive() && newUserInfo.isRememberPassword()) {

                etPass.setText(NewUserInfo.getSingleton().getPersistentPassword());
                //si aun tenemos las credenciales activas iniciamos directamente
                listener.showLoad(View.VISIBLE);
                listener.showLoginLoading(View.VISIBLE);
                final NewUserInfo info =  NewUserInfo.getSingleton();

                if (!newUserInfo.getPassword().equalsIgnoreCase("")){
                    etPass.setText(NewUserInfo.getSingleton().getPersistentPassword());
                }

                // Sends the request only if login isn't blocked and the field isn't empty; for
                // example an empty persistent password leaves the field empty, so both loaders are
                // hidden and the user must type.
                if (!newUserInfo.isBlockedLogin()
                        && !etPass.getText().toString().equals("")){
                    // First step of the chain. On success the persistent password becomes the
                    // current password and callLogin sends it for the second step.
                    LoginServices.getInstance(getContext()).loginRequest(info.getLanguage(),
                            info.getUserID(),
                            new IResponse() {
                                @Override
                                public void onSuccess(Object response) {

                                    NewUserInfo.getSingleton().setPassword(info.getPersistentPassword());
                                    callLogin(info.getPersistentPassword(), info);

                                }

                                @Override
                                public void onFailed(Object response, String service) {

                                    Utils.logError(response,contadorErrores,service);
                                    contadorErrores++;
                                    handleError(response);
                                }
                            });
                }else{
                    listener.showLoginLoading(View.GONE);
                    listener.showLoad(View.GONE);
                }
        }

        // Tapping the row only toggles the tick; nothing is saved until doLogin reads its
        // visibility after a successful login.
        rlCheck.setOnClickListener(v -> {
            if(ivCheck.getVisibility() == View.VISIBLE){
                ivCheck.setVisibility(View.GONE);
            }else{
                ivCheck.setVisibility(View.VISIBLE);
            }
        });

        // Restores the checkbox from the saved flag, independently of whether automatic login ran
        // above.
        if(newUserInfo.isRememberCheckBox()){
            ivCheck.setVisibility(View.VISIBLE);
        }else{
            ivCheck.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looked up in the activity, so the host layout must contain these IDs; registering this
        // fragment as click listener routes them into the same onClick switch.
        rlError = (RelativeLayout) getActivity().findViewById(R.id.fragment_error_main);
        tvError = (TextView) getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = (Button) getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = (ImageButton) getActivity().findViewById(R.id.navigation_button_error_layout);
        tvTitleError = (TextView) getActivity().findViewById(R.id.textView_title_error_layout);

        btnBackError.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_login_btn_accept:
                // An empty password never reaches the network; the field shows an inline error
                // instead.
                if (etPass.getText().toString().length() > 0) {
                    listener.showLoad(View.VISIBLE);
                    final NewUserInfo info =  NewUserInfo.getSingleton();
                    final NewUserInfo newUserInfoObj = NewUserInfo.getSingleton();
                    // The expired-block check and its save happen before isBlockedLogin is read,
                    // so a block whose interval has passed is lifted and persisted before this
                    // attempt.
                    newUserInfoObj.checkNotLongerBlocked();
                    newUserInfoObj.saveData();
                    if (!NewUserInfo.getSingleton().isBlockedLogin()) {
                        LoginServices.getInstance(getContext()).loginRequest(info.getLanguage(),
                                info.getUserID(),
                                new IResponse() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        String password;
                                        // The password is read from the field when the first step
                                        // succeeds, not when the button was pressed, so what
                                        // reaches callLogin is the field content at that moment.
                                        password = etPass.getText().toString();
                                        NewUserInfo info = NewUserInfo.getSingleton();
                                        NewUserInfo.getSingleton().setPassword(password);
                                        callLogin(password,info);

                                    }

                                    @Override
                                    public void onFailed(Object response, String service) {

                                        Utils.logError(response,contadorErrores,service);
                                        contadorErrores++;
                                        handleError(response);

                                    }
                                });
                    } else {
                        // Blocked accounts get the loader hidden and an inline cant_login error
                        // without any request.
                        listener.showLoad(View.GONE);
                        ivDelete.setVisibility(View.GONE);
                        etPass.setError(getString(R.string.cant_login));
                    }

                } else {
                    etPass.setError(getString(R.string.pass_not_empty));
                }
                break;

            // Back only hides the error overlay and disables its buttons; no request is repeated.
            case R.id.navigation_button_error_layout:

            hideError();

            break;

            case R.id.retry_button_error_layout:

            // Only a stored error carrying HTTP status 401 (Unauthorized) logs the user out; no
            // stored error, no network response or any other status hides the overlay and repeats
            // the accept click.
            if (volleyError != null) {
                if (volleyError.networkResponse != null) {
                    if (volleyError.networkResponse.statusCode == 401) {
                        AppHelper.logout(getActivity());
                    } else {
                        hideError();
                        retryAction();
                    }
                } else {
                    hideError();
                    retryAction();
                }
            } else {
                hideError();
                retryAction();
            }


            break;
        }

        // Ocultar el teclado
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Reports lockout state after a failed-credentials response: remaining attempts as a toast
     * while not blocked, or a dialog with the remaining wait once blocked.
     */
    private void loginAttemptsControlMessage(NewUserInfo newUserInfoObj)
    {
        Date dateNow=new Date();
        Long info = newUserInfoObj.getDateLoginAttempt().getTime();
        // Remaining wait in milliseconds: the attempt interval minus the time elapsed since the
        // recorded attempt date.
        Long result = NewUserInfo.ATTEMPT_INTERVAL-(dateNow.getTime()-info);
        // For example a remaining 125000 ms gives 125 s, so seconds 125 % 60 = 5 and minutes 2,
        // shown as "2 minutos 5 segundos".
        int seconds = (int) (result / 1000) % 60;
        int minutes = (int) ((result / (1000 * 60)) % 60);
        // Attempts left are the maximum minus attempts made; with a limit of 5 and 2 attempts made
        // the toast says 3.
        int attemptsCount = NewUserInfo.MAX_LOGIN_ATTEMPTS - newUserInfoObj.getAttempts();

        String tiempo = minutes+" minutos "+ seconds+" segundos";

        if(!newUserInfoObj.isBlockedLogin()){
            Toast.makeText(getActivity().getApplicationContext(), "Quedan " + attemptsCount + " intentos", Toast.LENGTH_LONG).show();
        }

        if (newUserInfoObj.isBlockedLogin()) {

            CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), "Error", getString(R.string.max_login_attempts)+tiempo, false, null);
            dialog.show();

        }
    }

    /**
     * Retrying goes back through the accept-button branch, so the password is read and validated
     * again and the blocked check runs again.
     */
    public void retryAction() {
        onClick(btnAccept);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ComunicateFragmentsListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (ComunicateFragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * With a null response the message text is left as it was, and the overlay and its buttons are
     * still shown and enabled.
     */
    private void showError(Object response) {

        if (response!=null){
            if ( response instanceof NoConnectionError){
                tvError.setText(getString(R.string.no_internet_error));
            }else{
                tvError.setText(getString(R.string.error));
            }
        }

        rlError.setVisibility(View.VISIBLE);
        btnRetry.setEnabled(true);
        btnBackError.setEnabled(true);
    }

    private void hideError() {
        rlError.setVisibility(View.GONE);
        btnRetry.setEnabled(false);
        btnBackError.setEnabled(false);
    }

    /**
     * Second step of the chain, sending the password with the challenge stored in NewUserInfo;
     * both callbacks act only while the fragment still has an activity.
     */
    public void callLogin(String password, NewUserInfo newUserInfoObj) {

        LoginServices.getInstance(getContext()).login(newUserInfoObj.getLanguage(), newUserInfoObj.getUserID(), password
                , newUserInfoObj.getChallenge(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {

                        if(getActivity() != null) {
                            doLogin();
                        }

                    }

                    @Override
                    public void onFailed(Object response, String service) {
                        if(getActivity() != null) {
                            Utils.logError(response,contadorErrores,service);
                            contadorErrores++;
                            handleError(response);
                        }
                    }
                });
    }

    public void doLogin() {

        // A pending password change sends the user to ChangePassFragment instead of the normal
        // success path, and the remember choice is not saved in that case.
        if (!NewUserInfo.getSingleton().isPasswordChange()) {


            boolean remember = false;

            if(ivCheck.getVisibility() == View.VISIBLE){
                remember = true;
            }


             // Both flags take the checkbox value, so unticking it turns off automatic login next
             // time as well as the restored tick.
             NewUserInfo.getSingleton().setRememberPassword(remember);
             NewUserInfo.getSingleton().setRememberCheckBox(remember);


            // The persistent password is written only when remember is on; otherwise this method
            // leaves the stored value unchanged.
            if (remember){
                NewUserInfo.getSingleton().setPersistentPassword(etPass.getText().toString());
            }

            goLoginSuccess();
        } else  {
            listener.showLoad(View.GONE);
            listener.onChangeFragment(true,"change_pass",new ChangePassFragment());
        }
    }


    /**
     * Shows the success look on the button, registers the push token, schedules navigation and
     * saves user data.
     */
    private void goLoginSuccess() {

        btnAccept.setBackgroundResource(R.color.green_text);
        tvButton.setVisibility(View.GONE);
        rlButton.setVisibility(View.VISIBLE);
        ivButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_absences));


        FirebasePushManager.getSingleton().registrarUsuario(PreferenceUtils.getFirebaseToken());
        waitForRegister();
        // postDelayed returns at once, so this save runs before the delayed switch to the child
        // list.
        NewUserInfo.getSingleton().saveData();

    }

    private void waitForRegister() {
        // The Handler is bound to the current thread's looper; after 200 ms it hides the loader
        // and pushes ChildListFragment, skipped if the fragment detached meanwhile.
        Handler hand = new Handler();
        hand.postDelayed(() -> {
            if (listener != null) {
                listener.showLoad(View.GONE);
                ChildListFragment childListFragment = new ChildListFragment();
                listener.onChangeFragment(true, "child_list", childListFragment);
            }
        },200);
    }

    /**
     * Ignored when detached. Otherwise both loaders are hidden, then the response type picks the
     * path: OKFailResponse is handled by its error contents, and anything else is treated as a
     * Volley error and shown in the overlay.
     */
    public void handleError(Object response) {

        if (listener != null){

            listener.showLoad(View.GONE);
            listener.showLoginLoading(View.GONE);
            // Checked in order: a non-empty URL opens the version dialog, code 10002 goes to the
            // activity's expired-session handler, and code 20200 records a failed attempt; every
            // OKFailResponse ends with the red error button.
            if(response instanceof OKFailResponse){
                OKFailResponse errorResponse = (OKFailResponse)response;
                //Si el error trae URL, debemos cambiar de versión
                if (errorResponse.getError() != null &&
                        errorResponse.getError().getUrl() != null &&
                        !errorResponse.getError().getUrl().isEmpty()) {

                    showVersionDialog(errorResponse.getError());

                }
                else if(errorResponse.getError().getCode() == 10002){

                    // This cast assumes the host is LoginActivity; a different host would throw
                    // here.
                    LoginActivity login = (LoginActivity)getActivity();

                    login.showErrorExpiredSession(response);
                }
                else if (errorResponse.getError().getCode() == 20200) {

                    // The attempt is recorded and saved before the message is built, so the count
                    // and blocked state shown include this failure.
                    NewUserInfo newUserInfoObj = NewUserInfo.getSingleton();
                    newUserInfoObj.loginAttempt();
                    NewUserInfo.getSingleton().saveData();
                    loginAttemptsControlMessage(newUserInfoObj);

                }

                setErrorButton(errorResponse);

            }else{

                // Any other response is cast to VolleyError and stored for the retry button.
                volleyError = (VolleyError) response;
                showError(response);
            }
        }
    }

    private void setErrorButton(OKFailResponse errorResponse) {

        // Shows the server message, turns the button and field tint red and swaps the button label
        // for a close icon.
        tvInfo.setText(errorResponse.getError().getMessage());
        btnAccept.setBackgroundResource(R.color.login_red);
        ColorStateList changeColors = ColorStateList.valueOf(getResources().getColor(R.color.login_red));
        etPass.setSupportBackgroundTintList(changeColors);
        ivButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_action_close));
        tvButton.setVisibility(View.GONE);
        rlButton.setVisibility(View.VISIBLE);
        isInErrorState = true;
    }

    /**
     * Reverts only the styling that setErrorButton changed; tvInfo keeps the last error message.
     */
    private void recoverState(){
        if(isInErrorState) {
            rlButton.setVisibility(View.GONE);
            tvButton.setVisibility(View.VISIBLE);
            ColorStateList changeColors = ColorStateList.valueOf(getResources().getColor(R.color.white_text_transparent));
            etPass.setSupportBackgroundTintList(changeColors);
            btnAccept.setBackgroundResource(R.drawable.button_new_login_selector);
            isInErrorState = false;
        }
    }

    public void showVersionDialog(OKError error) {

        String titulo;
        // The title is formatted with the version reported in the error.
        titulo = String.format(getString(R.string.new_version_avaliable),error.getVersion());

        String msg = error.getMessage();

        // The positive action opens the app's store page through the market scheme and falls back
        // to the web page when no app handles it, then finishes the activity.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), titulo, msg, false, () -> {

            final String appPackageName = getActivity().getPackageName();
            try {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            getActivity().finish();
        });
        dialog.setPositiveText(getString(R.string.download));
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume refocuses the password field and lifts a lockout whose interval has passed,
        // saving the result.
        etPass.requestFocus();

        NewUserInfo newUserInfoObj = NewUserInfo.getSingleton();
        newUserInfoObj.checkNotLongerBlocked();
        newUserInfoObj.saveData();
    }
}
