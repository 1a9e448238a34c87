/*
 * Shows a form for a contact e-mail and a message, checks both when the send button is tapped,
 * asks the user to confirm, then posts a ReportBody through ReportServices and shows a success or
 * error dialog. The host activity must implement MenuListener. onAttach stores it, onViewCreated
 * and onResume use it for the toolbar and navigation, and the send flow uses it to show and hide
 * the loading indicator. The binding is created in onCreateView before onViewCreated calls
 * initView, which wires the character counter and the send button. onDetach clears the listener,
 * so a network answer that arrives after leaving the screen is ignored.
 */
package com.quadevio.abalarmobile.fragments.content.report;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.ReportBody;
import com.quadevio.abalarmobile.businessLayer.webServices.ReportServices;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;
import es.zentetec.edu.abalarmobil.databinding.FragmentReportBinding;

/**
 * Screen to send a report with a contact e-mail and a message.
 */

public class ReportFragment extends BaseFragment {

    /**
     * Created in onCreateView; every view access in this class goes through it, so no view code
     * may run before onCreateView.
     */
    private FragmentReportBinding binding;

    /*Listener*/
    private MenuListener menuListener;


    /*Flow variables*/
    private int mChildPosition;

    //region METHODS
    //region Private
    private void initView() {

        //digit counter in message
        binding.reportMessageTextCountTv.setText(binding.reportMessageEt.getText().toString().length() + "/1024");
        // The counter is rebuilt from the full text length after each edit, so 17 characters shows
        // "17/1024"; 1024 is a fixed display value here.
        binding.reportMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.reportMessageTextCountTv.setText(editable.toString().length() + "/1024");
            }
        });

        //Botón de notificar incidencia
        binding.reportSendButton.setOnClickListener(v -> {

            // Errors left from an earlier tap are cleared first, so only problems with the current
            // input are shown.
            clearErrors();

            // Every check runs even after one fails, so both fields can show an error at once;
            // valid stays true only if no check fails.
            boolean valid = true;

            // An empty e-mail gets its own message, and only non-empty text reaches the pattern
            // check, so the two e-mail errors never appear together.
            if (binding.reportEmailEt.getText().length() <= 0) {
                valid = false;
                binding.reportEmailEt.setError(getString(R.string.error_report_email_empty));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.reportEmailEt.getText()).matches()) {
                // Text that fails Android's built-in e-mail address pattern is rejected here.
                valid = false;
                binding.reportEmailEt.setError(getString(R.string.error_report_email_invalid));
            }


            // Only the length is tested, without trimming, so a message of spaces passes this
            // check.
            if(binding.reportMessageEt.getText().length() <= 0 ){
                valid = false;
                binding.reportMessageEt.setError(getString(R.string.error_empty_report));
            }

            // Nothing is sent yet; the request only starts if the user accepts the confirmation
            // dialog.
            if(valid){
                showConfirmationDialog();
            }

        });
    }

    /**
     * Accept dismisses the dialog, shows the loader and calls sendReport; cancel only dismisses it
     * and leaves the form as it is.
     */
    private void showConfirmationDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ReportDialogStyle);
        builder.setTitle(getString(R.string.info));
        builder.setMessage(R.string.report_confirmation);
        builder.setPositiveButton(R.string.accept, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // The loader is turned on before the request starts; both callbacks in sendReport turn
            // it off with GONE.
            menuListener.showLoad(View.VISIBLE);
            sendReport();
        });
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Reads the current language, message and e-mail into a new ReportBody at send time, after
     * validation has passed, and passes it to ReportServices together with a callback.
     */
    private void sendReport() {

        ReportBody reportBody = new ReportBody();
        reportBody.setLanguage(LocaleHelper.getLanguage(getContext()));
        reportBody.setTextoDenuncia(binding.reportMessageEt.getText().toString());
        reportBody.setCorreoContacto(binding.reportEmailEt.getText().toString());


        // On success the message field is emptied and the e-mail is kept; on failure the form is
        // left as typed so the user can send it again.
        ReportServices.getInstance(getContext()).sendReport(reportBody, new IResponse() {
            @Override
            public void onSuccess(Object data) {
                // menuListener is null once the screen is left; the answer is then dropped.
                if (menuListener == null) {
                    return;
                }
                menuListener.showLoad(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ReportDialogStyle);
                builder.setTitle(getString(R.string.info));
                builder.setMessage(R.string.report_success);
                builder.setPositiveButton(R.string.accept, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog dialog = builder.create();
                dialog.show();
                // Emptying the field also fires the watcher, which writes "0/1024"; the next line
                // sets the same text directly.
                binding.reportMessageEt.setText("");
                binding.reportMessageTextCountTv.setText("0/1024");
            }

            @Override
            public void onFailed(Object data, String message) {
                // Same guard as in onSuccess: once the screen is detached, the failure is dropped.
                if (menuListener == null) {
                    return;
                }
                menuListener.showLoad(View.GONE);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ReportDialogStyle);
                builder.setTitle(getString(R.string.info));
                builder.setMessage(R.string.report_error);
                builder.setPositiveButton(R.string.accept, (dialogInterface, i) -> dialogInterface.dismiss());
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    /**
     * Passing null to setError removes any error message shown on the field.
     */
    private void clearErrors() {
        binding.reportMessageEt.setError(null);
        binding.reportEmailEt.setError(null);
    }

    /**
     * Runs initView again: the counter is reset from the current text and the send button gets a
     * new click listener.
     */
    @Override
    public void retryAction() {
        initView();
    }

    //endregion

    //endregion

    //region LIFECYCLE
    //region Public
    /**
     * Change language
     */
    @Override
    public void changeLanguage() {
        // Error texts are fetched with getString on each tap, so they follow the locale that is
        // active at that moment.
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, both network callbacks return early.
        menuListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener; if the cast fails, a
            // ClassCastException with a fixed message is thrown.
            menuListener = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        // Each resume tells navigation that the "menu_report" entry is the active one.
        super.onResume();
        //tell navigation what menu option was clicked
        menuListener.onSetNavigation("menu_report");
    }
    //endregion

    //region Protected

    /**
     * Restores the flow parameters from the menu activity.
     *
     * @param savedInstanceState The saved activity state.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // This assumes the host is a MenuActivity, or the cast throws; its childID is copied into
        // mChildPosition.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    //endregion

    //region Override
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title is set to the report string before the form is wired.
        menuListener.onChangeToolbar(false, null, getString(R.string.report), null, null, null);
        initView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent; the returned root is the fragment's view.
        binding = FragmentReportBinding.inflate(inflater);

        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        // The side drawer is unlocked so it can be opened from this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        //region Manage HW back button programmatically
        Utils.setBackButtonHardware(drawerLayout, binding.getRoot(), this, activity);
        //endregion

        return binding.getRoot();
    }


    //endregion

    //endregion
}
