/*
 * Runs the password step of registration: the user types a password twice, and once the two match,
 * are non-empty and contain none of five accented vowels, the fragment drives a chain of web calls
 * (complete registration, request login, log in) using the ids and challenge held in the
 * NewUserInfo singleton. On success it stores remember-password data, registers the push token and
 * swaps the accept panel for a continue panel that opens the login screen. Failures show an error
 * panel that belongs to the host activity, whose retry button re-enters the same accept path. The
 * flags correctPass and isCompleted carry progress across retries and resumes. The back key stays
 * swallowed throughout.
 */
package com.quadevio.abalarmobile.fragments.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.LoginServices;
import com.quadevio.abalarmobile.businessLayer.webServices.RegisterServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.KeyboardEditText;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class RegisterPassFragment extends Fragment implements View.OnClickListener {
    private KeyboardEditText etPass, etConfirm;
    private LinearLayout btnAccept, btnContinue, llAccept, llContinue;
    /**
     * Set once the registration chain has finished, so that onResume keeps showing the continue
     * panel instead of the accept panel.
     */
    private boolean isCompleted;
    /**
     * Host activity callbacks for the loader and fragment swaps; assigned in onAttach and nulled
     * in onDetach, so delayed callbacks must check it.
     */
    private ComunicateFragmentsListener listener;
    private TextView tvInfo;
    private ImageView ivPass, ivInfoApp;
    private ImageView ivDelete, ivDeleteConfirm;
    private TextView tvTitleError;
    private RelativeLayout rlError;
    private TextView tvError;
    private Button btnRetry;
    private ImageButton btnBackError;
    /**
     * Last network error, which the retry button reads to choose between logging out (HTTP 401)
     * and resending; it stays null for server-side failures.
     */
    private VolleyError volleyError = null;
    /**
     * Kept so blockBackButton can re-take focus on the root view; it is null before onCreateView
     * runs.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mRootView = inflater.inflate(R.layout.fragment_register_password, container, false);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics screen name is only reported when the fragment is already attached to an
        // activity.
        if(getActivity()!=null) {
            FirebaseAnalytics mFireAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFireAnalytics.setCurrentScreen(getActivity(), "Register pass fragment", null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRootView is already set by onCreateView, so the back key is blocked before any field
        // takes focus.
        blockBackButton();
        etPass = view.findViewById(R.id.fragment_register_pass_et);
        etConfirm = view.findViewById(R.id.fragment_register_pass_et_confirm);
        btnAccept = view.findViewById(R.id.fragment_register_pass_btn_accept);
        btnContinue = view.findViewById(R.id.fragment_register_pass_btn_continue);
        llAccept = view.findViewById(R.id.fragment_register_pass_ll_pass);
        llContinue = view.findViewById(R.id.fragment_register_pass_ll_continue);
        tvInfo = view.findViewById(R.id.fragment_register_pass_tv_info);
        ivPass = view.findViewById(R.id.fragment_register_pass_iv_pass);
        ivInfoApp = view.findViewById(R.id.fragment_register_pass_iv_info);
        ivDelete = view.findViewById(R.id.fragment_register_pass_iv_delete);
        ivDeleteConfirm = view.findViewById(R.id.fragment_register_pass_iv_delete_confirm);
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views live in the activity's layout, not the fragment's, so they are looked up
        // once the activity has been created; a host layout lacking them fails at the
        // setOnClickListener calls below.
        rlError = getActivity().findViewById(R.id.fragment_error_main);
        tvError = getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = getActivity().findViewById(R.id.navigation_button_error_layout);
        tvTitleError = getActivity().findViewById(R.id.textView_title_error_layout);
        btnBackError.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    private void initViews(){
        btnContinue.setOnClickListener(this);
        btnAccept.setOnClickListener(this);
        etPass.setTypeface(Typeface.DEFAULT);
        etPass.setTransformationMethod(new PasswordTransformationMethod());
        etConfirm.setTypeface(Typeface.DEFAULT);
        etConfirm.setTransformationMethod(new PasswordTransformationMethod());
        // The info icon hides the keyboard first, then asks the host to show InfoFragment under
        // the tag "register_info".
        ivInfoApp.setOnClickListener(view -> {
            Utils.hideKeyboard(getActivity());
            listener.onChangeFragment(true, "register_info", new InfoFragment());
        });
        // Clearing the text also fires afterTextChanged, which would hide the icon anyway; focus
        // returns to the field so the user can type again.
        ivDelete.setOnClickListener(view -> {
            ivDelete.setVisibility(View.GONE);
            etPass.setText("");
            etPass.requestFocus();
        });
        ivDeleteConfirm.setOnClickListener(view ->{
            ivDeleteConfirm.setVisibility(View.GONE);
            etConfirm.setText("");
            etConfirm.requestFocus();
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
                // The clear icon is shown only while the field holds at least one character.
                if(editable.toString().length()>0){
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        etConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length()>0){
                    ivDeleteConfirm.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteConfirm.setVisibility(View.GONE);
                }
            }
        });
        // The root view's key listener only receives the back key while it has focus, so whenever
        // the keyboard closes, blockBackButton pulls focus back to the root view.
        etConfirm.setOnKeyboardListener(new KeyboardEditText.KeyboardListener() {
            @Override
            public void onStateChanged(KeyboardEditText keyboardEditText, boolean isShowingKeyboard) {
                if(!isShowingKeyboard) blockBackButton();
            }
        });
        etPass.setOnKeyboardListener(new KeyboardEditText.KeyboardListener() {
            @Override
            public void onStateChanged(KeyboardEditText keyboardEditText, boolean isShowingKeyboard) {
                if(!isShowingKeyboard) blockBackButton();
            }
        });
        // A Handler built on the main thread posts to the main looper; the 300 ms delay lets the
        // layout settle before the password field takes focus.
        Handler delay = new Handler();
        delay.postDelayed(new Runnable() {
            @Override
            public void run() {
                etPass.requestFocus();
            }
        }, 300);
    }

    @Override
    public void onClick(View view) {
        // Every branch falls through to hiding the keyboard at the end of this method.
        switch (view.getId()){
            case R.id.fragment_register_pass_btn_accept:
                String pass = etPass.getText().toString();
                String confirm = etConfirm.getText().toString();
                // Validation order decides the message shown. For example, "ábc"/"xyz" reports the
                // forbidden character even though the two differ, ""/"x" reports the mismatch, and
                // ""/"" reports the empty-password message.
                if(pass.length()>0 && confirm.length()>0 && pass.compareTo(confirm)==0 && !hasForbbidenChar(pass)){
                    listener.showLoad(View.VISIBLE);
                    NewUserInfo info = NewUserInfo.getSingleton();
                    // The chain runs register (skipped once it has succeeded), then loginRequest,
                    // then login. Each step starts only from the previous onSuccess, and any
                    // failure ends the chain with the loader hidden.
                    IResponse onRegistered = new IResponse() {
                                @Override
                                public void onSuccess(Object object) {
                                    // Recording success here means a retry after a later login
                                    // failure skips registerComplete and goes straight to
                                    // loginRequest.
                                    correctPass = true;
                                    LoginServices.getInstance(getContext()).loginRequest(info.getLanguage(), info.getUserID(), new IResponse() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            // The password is read from the field again at this
                                            // point instead of reusing pass, and is stored in the
                                            // singleton so doLogin can persist it.
                                            String passwordLogin = etPass.getText().toString();
                                            NewUserInfo info = NewUserInfo.getSingleton();
                                            info.setPassword(passwordLogin);
                                            LoginServices
                                                    .getInstance(getContext())
                                                    .login(info.getLanguage(), info.getUserID(), passwordLogin, info.getChallenge(), new IResponse() {
                                                        @Override
                                                        public void onSuccess(final Object object) {
                                                            // The response can arrive after the fragment has
                                                            // been detached, in which case no UI is touched.
                                                            if (getActivity() != null) {
                                                                doLogin();
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(Object object, String fileUrl) {
                                                            if(getActivity()!=null) {
                                                                listener.showLoad(View.INVISIBLE);
                                                                // Each failure is logged with the current count, and
                                                                // the count goes up afterwards, so the first failure
                                                                // is logged with 0.
                                                                Utils.logError(object, contadorErrores, fileUrl);
                                                                contadorErrores++;
                                                                handleError(object);
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onFailed(Object object, String fileUrl) {
                                            if(getActivity()!=null) {
                                                listener.showLoad(View.INVISIBLE);
                                                Utils.logError(object, contadorErrores, fileUrl);
                                                contadorErrores++;
                                                handleError(object);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(Object object, String fileUrl) {
                                    if(getActivity()!=null) {
                                        listener.showLoad(View.INVISIBLE);
                                        Utils.logError(object, contadorErrores, fileUrl);
                                        contadorErrores++;
                                        handleError(object);
                                    }
                                }
                            };
                    // Passing null is fine because the registration callback ignores its argument.
                    if (correctPass) {
                        onRegistered.onSuccess(null);
                    } else {
                        // Registration needs both the initial password from the singleton and the
                        // new one typed here, plus the same challenge that is later used for
                        // login.
                        RegisterServices.getInstance(getContext())
                                .registerComplete(info.getLanguage(), info.getUserID(), info.getInitPassword(), pass, info.getChallenge(), onRegistered);
                    }
                } else if(hasForbbidenChar(pass)){
                    tvInfo.setText(getString(R.string.register_text_error_4));
                } else if(pass.compareTo(confirm)!=0){
                    tvInfo.setText(getString(R.string.register_text_error_3));
                } else {
                    tvInfo.setText(getString(R.string.pass_not_empty));
                }
                break;
            case R.id.fragment_register_pass_btn_continue:
                try {
                    // Disabling the button stops a second tap from starting the activity twice
                    // before finish takes effect.
                    btnContinue.setEnabled(false);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("LOGGED", true);
                    startActivity(intent);
                    getActivity().finish();
                } catch(Exception ex){
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            case R.id.retry_button_error_layout:
                // Only a stored network error with HTTP status 401 leads to logout; a missing
                // response, any other status, or no stored error all hide the panel and resend.
                if (volleyError != null) {
                    if (volleyError.networkResponse == null) {
                        hideError();
                        retryAction();
                    } else if (volleyError.networkResponse.statusCode == 401) {
                        AppHelper.logout(getActivity());
                    } else {
                        hideError();
                        retryAction();
                    }
                } else {
                    hideError();
                    retryAction();
                }
                break;
            // The panel's back button only hides the panel and leaves the form as it is.
            case R.id.navigation_button_error_layout:
                hideError();
                break;

        }
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Reached only after the login call succeeds; it marks the password as remembered and persists
     * it before saving the singleton.
     */
    public void doLogin(){
        NewUserInfo.getSingleton().setRememberPassword(true);
        NewUserInfo.getSingleton().setRememberCheckBox(true);
        NewUserInfo.getSingleton().setPersistentPassword(etPass.getText().toString());
        // The second call overwrites the first, so the persistent password ends as the value
        // stored in the singleton during the login step.
        NewUserInfo.getSingleton().setPersistentPassword(NewUserInfo.getSingleton().getPassword());

        // Registers the stored Firebase token for the now logged-in user.
        FirebasePushManager.getSingleton().registrarUsuario(PreferenceUtils.getFirebaseToken());
        waitForRegister();
        NewUserInfo.getSingleton().saveData();
        llAccept.setVisibility(View.GONE);
        llContinue.setVisibility(View.VISIBLE);
        // The check icon next to the password signals that the step is complete.
        ivPass.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_sel));
        blockBackButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ComunicateFragmentsListener; any other host makes this
        // cast throw ClassCastException.
        listener = (ComunicateFragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void waitForRegister(){
        // After 200 ms it hides the loader and sets isCompleted, but only if the fragment is still
        // attached.
        new Handler().postDelayed(() -> {
            if (listener != null) {
                listener.showLoad(View.INVISIBLE);
                llContinue.setVisibility(View.VISIBLE);
                llAccept.setVisibility(View.GONE);
                isCompleted = true;
            }
        }, 200);
    }

    private void showError(Object object) {
        // With a null object the panel keeps whatever message it last showed.
        if (object != null) {
            if (object instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
        }
        rlError.setVisibility(View.VISIBLE);
        // The panel's buttons are enabled only while it is visible, and hideError disables them
        // again.
        btnRetry.setEnabled(true);
        btnBackError.setEnabled(true);
    }

    private void hideError() {
        rlError.setVisibility(View.GONE);
        btnRetry.setEnabled(false);
        btnBackError.setEnabled(false);
    }

    /**
     * Error count passed to Utils.logError; it only grows and is never reset while this fragment
     * instance lives.
     */
    private int contadorErrores = 0;

    /**
     * Set after a successful registerComplete; the accept flow checks it to avoid registering
     * twice.
     */
    private boolean correctPass = false;

    private boolean hasForbbidenChar(String pass){
        // String.contains is case-sensitive, so only these five lowercase acute-accented vowels
        // are matched.
        return pass.contains("á")||pass.contains("é")||pass.contains("í")||pass.contains("ó")||pass.contains("ú");
    }

    private void handleError(Object object){
        // Network errors are kept for the retry decision and shown in the activity's error panel.
        if (object instanceof VolleyError) {
            volleyError = (VolleyError) object;
            listener.showLoad(View.INVISIBLE);
            showError(object);
        } else {
            // Any non-Volley failure object is assumed to be an OKFailResponse; any other type
            // throws ClassCastException here.
            OKFailResponse okFailResponse = (OKFailResponse) object;
            // Error code 10002 is passed to the host's expired-session handling, which requires
            // the host to be a RegisterActivity.
            if(okFailResponse.getError().getCode() == 10002) {
                ((RegisterActivity)getActivity()).showErrorExpiredSession(object);
            }
            etPass.setText("");
            etConfirm.setText("");
            // The server's own error message replaces the hint text under the fields.
            tvInfo.setText(okFailResponse.getError().getMessage());
        }
    }

    /**
     * Re-runs the accept flow from the current field contents, skipping registration once it has
     * succeeded. A server error clears both fields, so retrying after one shows the
     * empty-password message instead of resending.
     */
    public void retryAction(){
        onClick(btnAccept);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores whichever panel matches progress, because the visibility changes made by
        // doLogin and waitForRegister are not otherwise restored when the fragment resumes.
        if(isCompleted){
            llAccept.setVisibility(View.GONE);
            llContinue.setVisibility(View.VISIBLE);
        } else {
            llAccept.setVisibility(View.VISIBLE);
            llContinue.setVisibility(View.GONE);
        }
    }

    private void blockBackButton(){
        if(mRootView!=null) {
            // The root view must be focusable in touch mode to take focus from the edit texts,
            // because its key listener only sees key events while it has focus.
            mRootView.setFocusableInTouchMode(true);
            mRootView.requestFocus();
            mRootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Consuming both the down and up events of the back key keeps the user on this
                    // step, while every other key passes through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

}
