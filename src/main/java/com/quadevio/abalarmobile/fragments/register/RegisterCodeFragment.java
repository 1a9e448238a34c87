/*
 * Drives the SMS-code step of registration: the user types a code, and when it has exactly nine
 * characters the request-SMS button is swapped for a submit button. Submitting checks that the
 * code is numeric, then sends it with the phone and language from the NewUserInfo singleton and
 * moves on to RegisterPassFragment on success; the request-SMS button asks the server to send the
 * code again. Failures go through handleError, which either shows the host activity's shared error
 * overlay for Volley errors or writes the server's message into the instruction text. lastAction
 * remembers which request ran so the overlay's retry button can repeat it through onClick.
 */
package com.quadevio.abalarmobile.fragments.register;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.RegisterServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

/**
 * REGISTRO - Introducir código de validación
 */
public class RegisterCodeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; the async callbacks check it for
     * null because a response can arrive after the fragment is detached.
     */
    private ComunicateFragmentsListener listener;

    @BindView(R.id.fragment_register_code_btn_code_send)LinearLayout btnSendCode;
    @BindView(R.id.fragment_register_code_btn_send)LinearLayout btnSend;
    @BindView(R.id.fragment_register_code_et)EditText etSend;
    @BindView(R.id.fragment_register_code_tv)TextView tvCode;
    @BindView(R.id.fragment_register_code_tv_pass)TextView tvPass;
    @BindView(R.id.fragment_register_code_iv_delete)ImageView ivDelete;
    @BindView(R.id.fragment_register_code_iv_info)ImageView ivAppInfo;

    private View mRootView;
    /**
     * Last Volley failure stored by handleError; the retry button reads its HTTP status to choose
     * between logging out and repeating the request. Later successes do not reset it.
     */
    private VolleyError volleyError = null;
    /**
     * Number of failed requests so far, passed to Utils.logError before being incremented, so the
     * first failure is logged with 0.
     */
    private int contadorErrores = 0;
    /**
     * These error-overlay views belong to the activity's layout, not the fragment's, and are
     * looked up in onActivityCreated.
     */
    private RelativeLayout rlError;
    private Button btnRetry;
    private ImageButton btnBackError;
    private TextView tvError;
    private TextView tvTitleError;

    // Cargaremos este valor con la última acción realizada para poder reintentarla.
    private int lastAction;
    /**
     * Request codes stored in lastAction so retryAction can repeat the last request.
     * ACTION_SEND_CODE submits the typed code and ACTION_REQUEST_SMS asks for a new SMS.
     * lastAction starts at 0 (ACTION_SEND_CODE) before any click.
     */
    private static final int ACTION_SEND_CODE = 0;
    private static final int ACTION_REQUEST_SMS = 1;
    /**
     * Set when the arguments carry FROM-SETTINGS as true; it turns on blockKeyboardBack.
     */
    private boolean fromSettings = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_register_code, container, false);
        // Fills the @BindView fields from the inflated view; they are null until this runs, so
        // anything that uses them must come later, as onViewCreated does.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null){
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Register code fragment", null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData(view);
        initViews();
    }

    private void getData(View view) {

        mRootView = view;

        // Missing arguments or a missing flag leave fromSettings false, since getBoolean returns
        // false for an absent key.
        if(getArguments() != null
           && getArguments().getBoolean("FROM-SETTINGS")
           && getArguments().getBoolean("FROM-SETTINGS")) {
            fromSettings = true;
        }

        if (fromSettings) {
            blockKeyboardBack();
        }
    }

    private void blockKeyboardBack() {
        // The root view must be focusable in touch mode and hold focus to receive key events; the
        // listener then returns true for every back-key event, down and up, consuming it so the
        // key does not navigate back while this view keeps focus.
        mRootView.setFocusableInTouchMode(true);
        mRootView.requestFocus();
        mRootView.setOnKeyListener((v, keyCode, event) ->
                keyCode == KeyEvent.KEYCODE_BACK
        );
    }

    private void initViews() {
        // The phone is HTML-escaped before being formatted into the HTML string resource, so
        // characters such as < or & in it display literally instead of being parsed as markup.
        String phone = TextUtils.htmlEncode(NewUserInfo.getSingleton().getPhone());
        Spanned text = Html.fromHtml(String.format(getString(R.string.register_text_code), phone));
        tvCode.setTextKeepState(text);

        btnSendCode.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        etSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nine characters is the same length the submit check in onClick requires: typing
                // the ninth character shows btnSend and hides btnSendCode, and deleting back to
                // eight swaps them again.
                if (s.toString().length() == 9) {
                    btnSendCode.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSendCode.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }

                // The clear icon only shows while there is text to clear.
                if (s.toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        ivAppInfo.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            listener.onChangeFragment(true, "register_info", new InfoFragment());
        });

        ivDelete.setOnClickListener(v -> {
            ivDelete.setVisibility(View.GONE);
            etSend.setText("");
            etSend.requestFocus();
        });

        etSend.requestFocus();

        // The keyboard is shown after a 300 ms delay, and only if the fragment still has its
        // activity when the delay ends, since it may have been removed in the meantime.
        new Handler().postDelayed(() -> {
            if (getActivity() != null) {
                Utils.showKeyBoard(getActivity());
            }
        }, 300);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These ids are searched in the whole activity; the retry and back buttons of the overlay
        // route their clicks to this fragment's onClick.
        rlError = getActivity().findViewById(R.id.fragment_error_main);
        tvError = getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = getActivity().findViewById(R.id.navigation_button_error_layout);
        tvTitleError = getActivity().findViewById(R.id.textView_title_error_layout);
        btnBackError.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts true and is cleared by either failed check below; only the send-code branch uses
        // it.
        boolean codeOk = true;
        switch (v.getId()) {
            // EL usuario ha introducido el código SMS y lo va a enviar.
            case R.id.fragment_register_code_btn_send:
                lastAction = ACTION_SEND_CODE;
                String code = etSend.getText().toString();
                // A nine-character code must also parse as an int; nine digits reach at most
                // 999999999, below Integer.MAX_VALUE, so any nine-digit string passes, while one
                // containing a letter throws and is rejected.
                if (code.length() == 9) {
                    try {
                        Integer.valueOf(code);
                    } catch (NumberFormatException e) {
                        if (AbalarApplication.DEBUG) {
                            Log.w("RegisterActivity", "Código incorrecto");
                        }
                        codeOk = false;
                    }
                } else {
                    codeOk = false;
                }

                if (codeOk) {
                    listener.showLoad(View.VISIBLE);
                    NewUserInfo newUserInfo = NewUserInfo.getSingleton();
                    // The typed code is sent together with the language and phone stored earlier
                    // in the NewUserInfo singleton.
                    RegisterServices.getInstance(getContext()).registerContinue(newUserInfo.getLanguage(), newUserInfo.getPhone(), code, new IResponse() {
                        @Override
                        public void onSuccess(Object response) {
                            if (listener != null) {
                                listener.showLoad(View.INVISIBLE);
                                listener.onChangeFragment(true, "", new RegisterPassFragment());
                            }
                        }

                        @Override
                        public void onFailed(Object error, String requestUrl) {
                            if (listener != null) {
                                listener.showLoad(View.INVISIBLE);
                                Utils.logError(error, contadorErrores, requestUrl);
                                contadorErrores++;
                                handleError(error);
                            }
                        }
                    });


                } else {
                    // A rejected code never reaches the server: the field is cleared and the
                    // instruction text is replaced by an error message.
                    etSend.setText("");
                    tvCode.setText(getString(R.string.register_text_error_2));
                }
                break;
            // El usuario ha solicitado el envío del sms.
            case R.id.fragment_register_code_btn_code_send:
                // Recorded before the request starts, so a failure followed by retry resends the
                // SMS rather than the code.
                lastAction = ACTION_REQUEST_SMS;
                listener.showLoad(View.VISIBLE);
                NewUserInfo newUserInfo = NewUserInfo.getSingleton();
                RegisterServices.getInstance(getContext()).registerPhone(newUserInfo.getLanguage(), newUserInfo.getPhone(), new IResponse() {
                    @Override
                    public void onSuccess(Object response) {
                        // The dialog needs a live activity, so the success is ignored if the
                        // fragment has lost it or it is finishing; initViews then refreshes the
                        // instruction text, focus and keyboard.
                        if ((getActivity() != null) && (!getActivity().isFinishing())) {
                            new CustomAlertDialog(getActivity(), getString(R.string.sms_sent_title), getString(R.string.sms_sent), false, null).show();
                            listener.showLoad(View.INVISIBLE);
                            initViews();
                        }
                    }

                    @Override
                    public void onFailed(Object error, String requestUrl) {
                        if (getActivity() != null && listener != null){
                            listener.showLoad(View.INVISIBLE);
                            Utils.logError(error, contadorErrores, requestUrl);
                            contadorErrores++;
                            handleError(error);
                        }
                    }
                });
                break;
            case R.id.retry_button_error_layout:
                // With no stored Volley error, or one without an HTTP response such as a lost
                // connection, the overlay is hidden and the last request repeated; a 401 response
                // logs the user out instead, and any other status also retries.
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

            case R.id.navigation_button_error_layout:
                hideError();
                break;
        }
        // Runs after every click, including retries and closing the overlay.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ComunicateFragmentsListener; otherwise this cast throws.
        listener = (ComunicateFragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Errors of any other type are ignored, leaving only the loading indicator hidden by the
     * caller.
     */
    private void handleError(Object error) {

        if (error instanceof VolleyError) {

            volleyError = (VolleyError) error;
            showError(error);

        } else if (error instanceof OKFailResponse) {

            // Error code 10002 also makes the RegisterActivity show its expired-session handling;
            // in every OKFailResponse case the input is cleared and the server message replaces
            // the instruction text.
            OKFailResponse myError = (OKFailResponse) error;
            if (myError.getError().getCode() == 10002) {
                RegisterActivity registerActivity = (RegisterActivity) getActivity();
                if (registerActivity != null) {
                    registerActivity.showErrorExpiredSession(error);
                }
            }
            etSend.setText("");
            tvCode.setText(myError.getError().getMessage());
        }
    }

    private void showError(Object error) {
        // A null error keeps whatever message tvError already held, but the overlay is still
        // shown.
        if (error != null) {
            if (error instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
        }
        rlError.setVisibility(View.VISIBLE);
        // The overlay buttons are enabled only while it is visible; hideError disables them again.
        btnRetry.setEnabled(true);
        btnBackError.setEnabled(true);
    }

    private void hideError() {
        rlError.setVisibility(View.GONE);
        btnRetry.setEnabled(false);
        btnBackError.setEnabled(false);
    }

    /**
     * Re-enters onClick with the matching button so the same validation and request code runs
     * again; for ACTION_SEND_CODE the code is read again from the text field as it is at that
     * moment.
     */
    public void retryAction() {
        switch (lastAction) {
            case ACTION_SEND_CODE:
                onClick(btnSend);
                break;
            case ACTION_REQUEST_SMS:
                onClick(btnSendCode);
                break;
        }
    }
}
