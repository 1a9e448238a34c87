/*
 * Lets the user change their password. Three masked fields are checked locally, then
 * LoginServices.changePass runs; on success a new login with the new password follows, and after
 * that the host is told to show the child list. The passChanged flag links the two requests, so a
 * retry after a failed re-login skips the change. Network errors show the host activity's error
 * panel, whose retry button calls retryAction; other errors clear the fields and show the server's
 * message, and code 10002 goes to the host's expired-session handler. The fragment works inside
 * SettingsActivity or LoginActivity and adjusts the toolbar and back key to suit.
 */
package com.quadevio.abalarmobile.fragments.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.LoginServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

/**
 * Class ChangePassFragment
 */
public class ChangePassFragment extends Fragment implements View.OnClickListener {

    private View mRootView;
    /**
     * The error panel views belong to the host activity's layout, not this fragment's root, and
     * are looked up in initViews.
     */
    private RelativeLayout rlError;
    private TextView tvError;
    private Button btnRetry;
    private ImageButton btnBackError;
    private TextView mTitleError;

    private EditText etCurrentPass;
    private EditText etNewPass;
    private EditText etConfirmPass;
    private LinearLayout btnAccept;
    private TextView tvInfo;
    private ComunicateFragmentsListener mListener;
    private ImageView ivDeleteCurrentPass, ivDeleteNewPass, ivDeleteConfirmPass;
    /**
     * Last VolleyError passed to handleError; the retry button reads its HTTP status to choose
     * between logging out and retrying. It stays null while only non-Volley errors occur.
     */
    private VolleyError volleyError = null;
    private Toolbar activityActionBar;
    private TextView mPassword;
    /**
     * Counts failed requests; Utils.logError receives the value before each increment.
     */
    private int contadorErrores = 0;
    /**
     * Set once changePass succeeds and never reset; while it is true, Accept skips both the
     * current-password match and the change request.
     */
    private boolean passChanged = false;

    /**
     * Default constructor
     */
    public ChangePassFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Change pass fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_change_pass, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The error panel and toolbar live in the activity, so lookup waits until the activity
        // exists; changeLanguage needs the views found by initViews, so it must run second.
        initViews();
        changeLanguage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ComunicateFragmentsListener) {
            mListener = (ComunicateFragmentsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ComunicateFragmentsListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initViews() {
        // Hides the host's login loading indicator when the screen opens.
        mListener.showLoginLoading(View.GONE);
        etCurrentPass = getView().findViewById(R.id.fragment_changepass_et_current_pass);
        etNewPass = getView().findViewById(R.id.fragment_changepass_et_new_pass);
        etConfirmPass = getView().findViewById(R.id.fragment_changepass_et_confirm_pass);
        // Each password field gets the default typeface and shows its characters masked.
        etCurrentPass.setTypeface(Typeface.DEFAULT);
        etCurrentPass.setTransformationMethod(new PasswordTransformationMethod());
        etNewPass.setTypeface(Typeface.DEFAULT);
        etNewPass.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmPass.setTypeface(Typeface.DEFAULT);
        etConfirmPass.setTransformationMethod(new PasswordTransformationMethod());
        btnAccept = getView().findViewById(R.id.fragment_changepass_ll_accept);
        tvInfo = getView().findViewById(R.id.fragment_changepass_tv_info);
        ivDeleteCurrentPass = getView().findViewById(R.id.fragment_changepass_iv_delete_current_pass);
        ivDeleteNewPass = getView().findViewById(R.id.fragment_changepass_iv_delete_new_pass);
        ivDeleteConfirmPass = getView().findViewById(R.id.fragment_changepass_iv_delete_repeat_pass);
        mPassword = getView().findViewById(R.id.fragment_changepass_tv_pass);

        TextView tvForgot = getView().findViewById(R.id.fragment_changepass_tv_forgot);

        rlError = getActivity().findViewById(R.id.fragment_error_main);
        tvError = getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = getActivity().findViewById(R.id.navigation_button_error_layout);
        mTitleError = getActivity().findViewById(R.id.textView_title_error_layout);


        // Inside SettingsActivity, the activity toolbar is hidden while this screen is shown.
        if (getActivity() instanceof SettingsActivity) {
            activityActionBar = getActivity().findViewById(R.id.activity_settings_toolbar);
            activityActionBar.setVisibility(View.GONE);
        }

        if (getActivity() instanceof LoginActivity) {
            // finish the activity when the back button is pressed
            mRootView.setFocusableInTouchMode(true);
            mRootView.requestFocus();
            // Back finishes the whole LoginActivity instead of popping this fragment; the key
            // reaches this listener only while the root holds focus.
            mRootView.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                    return true;
                } else {
                    return false;
                }
            });
        }
        // This class's onClick handles the retry, error-back, accept and forgot-password views by
        // their ids.
        btnRetry.setOnClickListener(this);
        btnBackError.setOnClickListener(this);
        // Each clear icon empties its field and returns focus to it; that field's text watcher
        // then hides the icon.
        ivDeleteCurrentPass.setOnClickListener(view -> {
            etCurrentPass.setText("");
            etCurrentPass.requestFocus();
        });
        ivDeleteNewPass.setOnClickListener(view -> {
            etNewPass.setText("");
            etNewPass.requestFocus();
        });
        ivDeleteConfirmPass.setOnClickListener(view -> {
            etConfirmPass.setText("");
            etConfirmPass.requestFocus();
        });

        btnAccept.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        ImageView iv_info = getView().findViewById(R.id.fragment_changepass_iv_info);
        iv_info.setOnClickListener(view -> {

            // Opens the info screen through the host.
            mListener.onChangeFragment(true, "info", new InfoFragment());

        });

        // Each of the three watchers shows its field's clear icon only while the field has text.
        etCurrentPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0){
                    ivDeleteCurrentPass.setVisibility(View.VISIBLE);
                }else{
                    ivDeleteCurrentPass.setVisibility(View.GONE);
                }
            }
        });

        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0){
                    ivDeleteNewPass.setVisibility(View.VISIBLE);
                }else{
                    ivDeleteNewPass.setVisibility(View.GONE);
                }
            }
        });

        etConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length() > 0){
                    ivDeleteConfirmPass.setVisibility(View.VISIBLE);
                }else{
                    ivDeleteConfirmPass.setVisibility(View.GONE);
                }
            }
        });

        etCurrentPass.requestFocus();
    }


    /**
     * Repeats the Accept click with the fields as they stand; the Volley error path leaves them
     * filled, so the same request goes out again, or only the login if passChanged is set.
     */
    public void retryAction() {
        onClick(btnAccept);
    }

    /**
     * Fills labels and hints from string resources, so calling it again after a locale change
     * refreshes them.
     */
    public void changeLanguage() {

        mPassword.setText(getString(R.string.password));
        tvInfo.setText(getString(R.string.pass_4_char));
        etCurrentPass.setHint(getString(R.string.current_passHelp));
        etNewPass.setHint(getString(R.string.new_passHelp));
        etConfirmPass.setHint(getString(R.string.new_passHelp2));
    }

    private void showError(Object error) {

        // With a null error the previous message stays, but the panel is still shown.
        if (error != null) {
            if (error instanceof NoConnectionError) {
                tvError.setText(getString(R.string.no_internet_error));
            } else {
                tvError.setText(getString(R.string.error));
            }
        }
        rlError.setVisibility(View.VISIBLE);
        // The panel buttons are enabled only while it is visible; hideError disables them again.
        btnRetry.setEnabled(true);
        btnBackError.setEnabled(true);
    }

    private void hideError() {

        rlError.setVisibility(View.GONE);
        btnRetry.setEnabled(false);
        btnBackError.setEnabled(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_changepass_ll_accept:

                String currentPass = etCurrentPass.getText().toString();
                String newPass = etNewPass.getText().toString();
                String confirmPass = etConfirmPass.getText().toString();

                // Accept goes ahead only when all three fields are filled, new and confirm are
                // equal, and either the change already succeeded or the current value matches the
                // stored password ignoring case; for example, a stored "Abc1" and a typed "abc1"
                // pass that last check.
                if (currentPass.length() > 0 && newPass.length() > 0 && confirmPass.length() > 0 && newPass.compareTo(confirmPass) == 0 && (passChanged || currentPass.equalsIgnoreCase(NewUserInfo.getSingleton().getPassword()))) {
                    mListener.showLoad(View.VISIBLE);

                    NewUserInfo singleton = NewUserInfo.getSingleton();


                    LoginServices loginServices = LoginServices.getInstance(getActivity());
                    IResponse onChanged = new IResponse() {
                        @Override
                        public void onSuccess(Object response) {
                            passChanged = true;

                            // After the change succeeds, logs in again with the new password as it
                            // was submitted, and then moves to the child list.

                            NewUserInfo singleton = NewUserInfo.getSingleton();

                            LoginServices loginServices = LoginServices.getInstance(getContext());
                            loginServices.login(singleton.getLanguage(), singleton.getUserID(), newPass, singleton.getChallenge(), new IResponse() {
                                @Override
                                public void onSuccess(Object response) {

                                    // The fragment may have been detached while the login was in
                                    // flight; in that case nothing is shown.
                                    if (mListener == null) return;
                                    mListener.showLoad(View.INVISIBLE);
                                    mListener.onChangeFragment(true, "child_list", new ChildListFragment());

                                }

                                @Override
                                public void onFailed(Object error, String statusCode) {
                                    // passChanged is already true here, so the next Accept or
                                    // retry skips the change and only logs in.
                                    Utils.logError(error, contadorErrores, statusCode);
                                    contadorErrores++;
                                    handleError(error);
                                }
                            });

                        }

                        @Override
                        public void onFailed(Object error, String statusCode) {
                            // The change failed, so passChanged stays false and a retry sends the
                            // change request again.
                            Utils.logError(error, contadorErrores, statusCode);
                            contadorErrores++;
                            handleError(error);
                        }
                    };
                    // A retry after the change succeeded skips it and only logs in again.
                    if (passChanged) {
                        onChanged.onSuccess(null);
                    } else {
                        loginServices.changePass(singleton.getLanguage(), currentPass, newPass, singleton.getUserID(), singleton.getChallenge(), onChanged);
                    }
                } else {
                    // Every branch calls setErrorPass, so any rejected submit marks whichever
                    // fields are empty.
                    if (currentPass.length() == 0)
                        setErrorPass();
                    else if (newPass.length() == 0)
                        setErrorPass();
                    else if (confirmPass.length() == 0)
                        setErrorPass();
                    else {
                        setErrorPass();
                    }

                    // Runs after setErrorPass, so for the current field this error and focus
                    // replace any set there; a current value that differs from the stored one,
                    // ignoring case, is flagged.
                    if (!currentPass.equalsIgnoreCase(NewUserInfo.getSingleton().getPassword())) {
                        etCurrentPass.setError(getString(R.string.pass_old_wrong));
                        ivDeleteCurrentPass.setVisibility(View.GONE);
                        etCurrentPass.requestFocus();
                    }

                    // With all fields filled but new and confirm different, this overrides the
                    // marks above: errors on current and confirm are cleared, and the new field
                    // gets the error and focus.
                    if (currentPass.length() > 0 && newPass.length() > 0 && confirmPass.length() > 0 && newPass.compareTo(confirmPass) != 0) {
                        etCurrentPass.setError(null);
                        etConfirmPass.setError(null);
                        ivDeleteCurrentPass.setVisibility(View.VISIBLE);
                        etNewPass.setError(getString(R.string.register_text_error_3));
                        ivDeleteNewPass.setVisibility(View.GONE);
                        etNewPass.requestFocus();
                    }
                }

                break;
            case R.id.fragment_changepass_tv_forgot:

                // Forgot-password starts RegisterActivity with two boolean extras set; this
                // fragment and its activity are not finished.
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                intent.putExtra("CHANGE-PASS", true);
                intent.putExtra("FROM-SETTINGS", true);
                getActivity().startActivity(intent);
                break;

            case R.id.retry_button_error_layout:
                // Retry logs out on an HTTP 401; with no stored error, no HTTP response, or any
                // other status it hides the panel and repeats Accept.
                if (volleyError != null) {
                    if (volleyError.networkResponse == null) {
                        hideError();
                        retryAction();
                    } else {
                        int statusCode = volleyError.networkResponse.statusCode;
                        if (statusCode == 401) {
                            AppHelper.logout(getActivity());
                        } else {
                            hideError();
                            retryAction();

                        }
                    }
                } else {
                    hideError();
                    retryAction();
                }
                break;
            case R.id.navigation_button_error_layout:
                // Back on the error panel only hides it and performs no request.
                hideError();
                break;
            default:
                break;
        }
        // Runs after every click, including ids that match no case.
        Utils.hideKeyboard(getActivity());
    }


    private void setErrorPass() {
        // Every rejected submit passes through here, whatever the cause.
        searchForEmptyEt();
    }

    /**
     * The method handle the error
     *
     * @param error
     */

    public void handleError(Object error) {

        // Errors arriving after detach are ignored.
        if (mListener == null) return;
        mListener.showLoad(View.INVISIBLE);

        // A VolleyError is kept so the retry button can check its status code. Any other error is
        // cast to OKFailResponse, and code 10002 goes to the host's expired-session screen.
        if (error instanceof VolleyError) {
            volleyError = (VolleyError) error;
            showError(error);
        } else {
            OKFailResponse newError = (OKFailResponse) error;
            if (newError.getError().getCode() == 10002) {
                if (getActivity() instanceof SettingsActivity) {
                    ((SettingsActivity) getActivity()).showErrorExpiredSession(error);
                } else {
                    LoginActivity loginActivity = (LoginActivity) getActivity();
                    loginActivity.showErrorExpiredSession(error);
                }
            }
            // For non-Volley errors, including code 10002, the fields are cleared and the server's
            // message replaces the info text.
            etCurrentPass.setText("");
            etNewPass.setText("");
            etConfirmPass.setText("");
            tvInfo.setText(newError.getError().getMessage());
        }

    }

    /**
     * The method search for the empty fields and show the corresponding error
     */

    private void searchForEmptyEt() {

        // Checks run confirm, then new, then current, so when several fields are empty the last
        // match takes focus and the error; for example, with new and current empty the current
        // check clears the new field's error and keeps its own.
        if (etConfirmPass.getText().toString().equals("")) {
            etConfirmPass.requestFocus();
            etConfirmPass.setError(getString(R.string.pass_not_empty));
            ivDeleteConfirmPass.setVisibility(View.GONE);
            etNewPass.setError(null);
            etCurrentPass.setError(null);
        }
        if (etNewPass.getText().toString().equals("")) {
            etNewPass.requestFocus();
            etConfirmPass.setError(null);
            ivDeleteNewPass.setVisibility(View.GONE);
            etNewPass.setError(getString(R.string.pass_not_empty));
            etCurrentPass.setError(null);
        }
        if (etCurrentPass.getText().toString().equals("")) {
            etCurrentPass.requestFocus();
            etConfirmPass.setError(null);
            etNewPass.setError(null);
            ivDeleteCurrentPass.setVisibility(View.GONE);
            etCurrentPass.setError(getString(R.string.pass_not_empty));
        }

    }
}
