/*
 * Collects a parent's phone number during registration and sends it to the server. Sending goes
 * through isCorrectPhone, then RegisterServices.registerPhone with the language from the
 * NewUserInfo singleton. Success opens RegisterCodeFragment with the FROM-SETTINGS flag passed
 * along, and failure goes to handleError. An error ends in the inline help text, an update dialog,
 * the host's expired-session handler, or an error overlay whose retry button resends the phone;
 * the overlay lives in the host activity's layout. The host must implement
 * ComunicateFragmentsListener, which is stored in onAttach, and the overlay views are bound only
 * in onActivityCreated, after onViewCreated has bound the fragment's own views.
 */
package com.quadevio.abalarmobile.fragments.register;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.RegisterServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKError;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

/**
 * Fragmento que contiene un TextField donde se introduce el teléfono del padre
 */

public class RegisterPhoneFragment extends Fragment implements View.OnClickListener {

    private EditText etPhone;
    private LinearLayout btnSend;

    private ImageView ivInfoApp;
    private TextView tvInfo;
    private TextView tvPass;
    private ImageView ivDelete;

    /**
     * Host activity seen through its callback interface. It is set in onAttach and nulled in
     * onDetach, so the network callbacks check it before touching the UI of a fragment whose host
     * is gone.
     */
    private ComunicateFragmentsListener mListener;

    private TextView tvPrivacy;
    private TextView tvProtection;

    //Error Layout
    private RelativeLayout rlError;
    private TextView tvError;
    private Button btnRetry;
    private ImageButton btnBackError;
    /**
     * Last network-level error, kept so the retry button can tell a 401 response, which logs out,
     * from other failures, which resend.
     */
    private VolleyError volleyError = null;
    /**
     * Failure counter handed to Utils.logError; it is read before being incremented, so the first
     * failure is logged with 0, the second with 1.
     */
    private int contadorErrores = 0;

    private TextView tvTitleError;
    /**
     * Copied from the arguments and forwarded unchanged to RegisterCodeFragment on success.
     */
    private boolean fromSettings = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_phone, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity can be null here, so the screen name is reported only when a host is
        // present.
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Register phone fragment", null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnSend = view.findViewById(R.id.fragment_register_phone_btn_send);
        etPhone = view.findViewById(R.id.fragment_register_phone_et);
        ivInfoApp = view.findViewById(R.id.fragment_register_phone_iv_info);
        tvInfo = view.findViewById(R.id.fragment_register_phone_tv_info);
        tvPass = view.findViewById(R.id.fragment_register_phone_tv_pass);
        ivDelete = view.findViewById(R.id.fragment_register_phone_iv_delete);
        tvPrivacy = view.findViewById(R.id.fragment_register_phone_tv_privacy);
        tvProtection = view.findViewById(R.id.fragment_register_phone_tv_protection);

        getData();
        initViews();

    }

    private void getData(){
        // Missing arguments or a missing key leave fromSettings false, since getBoolean then
        // yields false.
        if(getArguments() != null && getArguments().getBoolean("FROM-SETTINGS")){
            if(getArguments().getBoolean("FROM-SETTINGS")){
                fromSettings = true;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views belong to the activity's layout rather than the fragment's, so they are
        // looked up through getActivity once the activity has been created. Registering this
        // fragment as their click listener routes retry and back into onClick.
        rlError = getActivity().findViewById(R.id.fragment_error_main);
        tvError = getActivity().findViewById(R.id.textView_error_layout);
        btnRetry = getActivity().findViewById(R.id.retry_button_error_layout);
        btnBackError = getActivity().findViewById(R.id.navigation_button_error_layout);
        tvTitleError = getActivity().findViewById(R.id.textView_title_error_layout);

        btnBackError.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

    }

    private void initViews(){
        btnSend.setOnClickListener(this);

        ivInfoApp.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity());
            // The keyboard is hidden before switching so it does not stay over the info screen.
            mListener.onChangeFragment(true, "register_info", new InfoFragment());
        });

        ivDelete.setOnClickListener(view -> {
            ivDelete.setVisibility(View.GONE);
            etPhone.setText("");
            etPhone.requestFocus();
        });

        // Keeps the clear icon in step with the field: it is shown for any non-empty text and
        // hidden when the text is empty, including right after the icon itself clears the field.
        etPhone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(s.toString().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                }
                else{
                    ivDelete.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });

        // Both links open through ACTION_VIEW in whatever app handles web URIs.
        tvPrivacy.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://espazoabalar.edu.zentetec.gal/espazo/abalarmobil/abalarmobil-aviso-legal")));
        });

        tvProtection.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://espazoabalar.edu.zentetec.gal/abalarmobil/informacion-basica-sobre-proteccion-de-datos-persoais")));
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fragment_register_phone_btn_send:
                processPhone();
                break;

            case R.id.retry_button_error_layout:
                // Only a stored error with a 401 status logs out, and then the overlay is left as
                // it is. No stored error, no network response (as with no connection), or any
                // other status hides the overlay and resends.
                if (volleyError != null){
                    if (volleyError.networkResponse == null) {

                        hideError();
                        retryAction();
                    }
                    else if(volleyError.networkResponse.statusCode == 401){
                        AppHelper.logout(getActivity());
                    }else{
                        hideError();
                        retryAction();

                    }
                }else{
                    hideError();
                    retryAction();

                }
                break;

            case R.id.navigation_button_error_layout:
                hideError();
                break;
        }

        // Runs after every handled click, including the send button.
        Utils.hideKeyboard(getActivity());
    }

    private void processPhone(){

        boolean correctPhone = isCorrectPhone();

        // An invalid number shows the incorrect-phone text in the help line and sends nothing.
        if(correctPhone) {
            // The loading indicator is shown before the request, and each callback hides it again
            // when the host is still attached.
            mListener.showLoad(View.VISIBLE);
            RegisterServices.getInstance(getContext()).registerPhone(NewUserInfo.getSingleton().getLanguage(), etPhone.getText().toString(), new IResponse() {
                @Override
                public void onSuccess(Object responseObject) {
                    if (mListener != null) {
                        mListener.showLoad(View.INVISIBLE);

                        Fragment fragment = new RegisterCodeFragment();
                        Bundle arg = new Bundle();
                        // Passes the flag on so the code screen knows where the flow started.
                        arg.putBoolean("FROM-SETTINGS", fromSettings);
                        fragment.setArguments(arg);
                        mListener.onChangeFragment(true, "", fragment);

                        // The stored user info is cleared only after the next fragment has been
                        // requested.
                        NewUserInfo.getSingleton().deleteData();
                    }
                }

                @Override
                public void onFailed(Object error, String code) {
                    if (mListener != null) {
                        mListener.showLoad(View.INVISIBLE);
                        Utils.logError(error, contadorErrores, code);
                        contadorErrores++;
                        handleError(error);
                    }
                }
            });
        }else{
            tvInfo.setText(getString(R.string.incorrect_phone));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ComunicateFragmentsListener makes this cast throw
        // ClassCastException.
        mListener = (ComunicateFragmentsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Método auxiliar que comprueba la validez formal del teléfono introducido
     * @return boolean true si el número cumple ciertas condiciones
     */
    private boolean isCorrectPhone(){
        // Accepts exactly nine characters that Integer.valueOf can parse: "612345678" passes,
        // "61234567a" fails on the exception and "61234567" fails on length. Nine digits stay
        // below Integer.MAX_VALUE (999999999 < 2147483647), so valid input cannot overflow. A
        // leading sign also parses, so "-12345678" passes.
        String phone = etPhone.getText().toString();

        if(phone.length() == 9){
            try{
                Integer.valueOf(phone);
                return true;
            }catch (NumberFormatException e){
                if (AbalarApplication.DEBUG)
                    Log.w("RegisterActivity", "Teléfono incorrecto");
                return false;
            }

        }else {
            return false;
        }
    }

    private void showError(Object error){
        // With a null error the overlay keeps whatever text tvError already holds.
        if (error != null) {
            if (error instanceof NoConnectionError)
                tvError.setText(getString(R.string.no_internet_error));
            else
                tvError.setText(getString(R.string.error));
        }
        rlError.setVisibility(View.VISIBLE);
        // The overlay buttons are enabled only while the overlay is visible; hideError disables
        // them again.
        btnRetry.setEnabled(true);
        btnBackError.setEnabled(true);
    }

    private void hideError(){
        rlError.setVisibility(View.GONE);
        btnRetry.setEnabled(false);
        btnBackError.setEnabled(false);
    }

    /**
     * Called from outside to refresh the visible texts after a language change. It needs the views
     * bound in both onViewCreated and onActivityCreated.
     */
    public void changeLanguage(){
        tvPass.setText(getString(R.string.password));
        tvInfo.setText(getString(R.string.phoneHelp));
        etPhone.setHint(getString(R.string.phoneHelp));
        tvTitleError.setText(getString(R.string.title_error));
    }

    private void handleError(Object error) {
        // A server-reported failure with a non-empty update URL opens the update dialog. Code
        // 10002 goes to the expired-session handler, which requires the host to be a
        // RegisterActivity. Any other code clears the field and shows the server's message in the
        // help line.
        if(error instanceof OKFailResponse){
            OKFailResponse okFailResponse = (OKFailResponse) error;
            if(okFailResponse.getError() != null && okFailResponse.getError().getUrl() != null && !okFailResponse.getError().getUrl().isEmpty()) {
                showVersionDialog(okFailResponse.getError());
            }else {
                if(okFailResponse.getError().getCode() == 10002){
                    ((RegisterActivity) getActivity()).showErrorExpiredSession(error);
                }else{
                mListener.showLoad(View.INVISIBLE);
                etPhone.setText("");
                tvInfo.setText(okFailResponse.getError().getMessage());
                }
            }
        }
        // Checked separately from the server-failure case: a network error is stored for the retry
        // logic and shown in the overlay.
        if(error instanceof VolleyError){
            volleyError = (VolleyError)error;
            mListener.showLoad(View.INVISIBLE);
            showError(error);
        }
    }

    public void showVersionDialog(OKError ok){
        // The version sent by the server is formatted into the title string.
        String title = String.format(getString(R.string.new_version_avaliable), ok.getVersion());
        String message = ok.getMessage();

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), title, message, false, () -> {

                // The positive action first tries the store app through the market: URI. When no
                // app handles that URI it falls back to the web store page, and it then finishes
                // the activity either way.
                String packageName = getActivity().getPackageName();

                try{
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
                }catch (ActivityNotFoundException anfe){
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
                }
                getActivity().finish();
        });

        customAlertDialog.setPositiveText(getString(R.string.download));
        customAlertDialog.show();
    }

    /**
     * Resends whatever the field holds now, so if the user has cleared the field, validation fails
     * and nothing is sent.
     */
    private void retryAction(){
        processPhone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, focus returns to the phone field.
        etPhone.requestFocus();
    }
}
