/*
 * Shows a full-screen error message built from an error passed in as a JSON string. newInstance
 * packs a view number and the JSON into the arguments. onCreate reads them back and parses the
 * JSON with Gson into an AbalarError. onActivityCreated then binds the views, hides the host's
 * settings toolbar when there is one, and fills the texts through changeLanguage according to the
 * error code. The host activity must implement ComunicateFragmentsListener, or attaching fails.
 * Both buttons share one click handler; the back button always logs out through AppHelper, and the
 * retry button does so for code 10002.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.interfaces.ComunicateFragmentsListener;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.Typefaces;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

/**
 * This fragment is an Informative Fragment to tell user about a propagated error.
 * 
 */
public class ErrorFragment extends Fragment implements View.OnClickListener {

    // ******* PARAMS *******
    public static final String PARAM_CURRENT_VIEW = "CurrentView";
    public static final String PARAM_ERROR = "Error";

    // ****** LISTENERS
    private ComunicateFragmentsListener mListener;

    // ******** FIELDS
    private int currentView;
    /**
     * Parsed from the PARAM_ERROR JSON in onCreate and left unset when that argument is missing or
     * empty; changeLanguage and onClick branch on its code.
     */
    private AbalarError mError;

    // ******** VIEWS
    private TextView textView;
    private TextView mTitle;
    private Button button;
    private Toolbar actionBarError;
    private ImageButton backButton;
    private RelativeLayout container;


    /**
     * Arguments travel in a Bundle so they survive the framework recreating the fragment through
     * the empty constructor; error must be the JSON form of an AbalarError, since onCreate parses
     * it as one.
     */
    public static ErrorFragment newInstance(int currentView, String error) {

        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();

        args.putInt(PARAM_CURRENT_VIEW, currentView);
        args.putString(PARAM_ERROR, error);

        fragment.setArguments(args);

        return fragment;

    }

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so
     * arguments must go through newInstance and not through constructor parameters.
     */
    public ErrorFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            currentView = getArguments().getInt(PARAM_CURRENT_VIEW);

            String error = getArguments().getString(PARAM_ERROR);
            // Only a non-empty string is handed to Gson.
            if (error != null && !error.isEmpty()) {
                Gson gson = new Gson();
                mError = gson.fromJson(error, AbalarError.class);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_error, container, false);

        return rootView;

    }

    /**
     * Views are bound here and not in onCreateView because initViews reaches them through
     * getView() and also looks up a toolbar in the host activity, and both must exist by now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking the type on attach fails at once with a clear message, rather than failing
        // later when the listener is used.
        if (context instanceof ComunicateFragmentsListener) {

            mListener = (ComunicateFragmentsListener) ((Activity) context);

        } else {

            // Throw Exception
            throw new RuntimeException(context.toString()
                    + " must implement ComunicateFragmentsListener");

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference stops the fragment from holding the activity after it is
        // detached.
        mListener = null;
    }

    private void initViews() {

        Typeface tfNeueLight = Typefaces.get(getActivity(), "fonts/HelveticaNeueLight.ttf");

        textView = getView().findViewById(R.id.textView_error_layout);
        button = getView().findViewById(R.id.retry_button_error_layout);
        backButton = getView().findViewById(R.id.navigation_button_error_layout);
        mTitle = getView().findViewById(R.id.textView_title_error_layout);

        container = getView().findViewById(R.id.fragment_error_main);
        container.setVisibility(View.VISIBLE);

        // Try to hide the actionBar
        try {
            // findViewById returns null when the host has no such view, so setVisibility throws;
            // the catch swallows any exception and logs it only in debug builds.
            RelativeLayout bar = getActivity().findViewById(R.id.activity_settings_toolbar);
            bar.setVisibility(View.GONE);

        } catch (Exception e) {

            if (AbalarApplication.DEBUG)
                Log.e("Errorfragment", "No bar to hide");
        }

        // The fragment's own toolbar is shown in place of the hidden activity one.
        actionBarError = getView().findViewById(R.id.actionBar_error);
        actionBarError.setVisibility(View.VISIBLE);

        textView.setTypeface(tfNeueLight);
        button.setTypeface(tfNeueLight);
        mTitle.setTypeface(tfNeueLight);

        button.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Texts are set last and depend on mError, which onCreate has already parsed.
        changeLanguage();

    }

    /**
     * Picks the message and button label by code: -1009 uses the no_internet_error string with a
     * retry label, 10002 uses the server message with a login label, 777 uses the generic error
     * string and leaves the button label as inflated, and any other code uses the server message
     * with retry. Resource texts are reloaded through getString on each call.
     */
    public void changeLanguage() {

        mTitle.setText(getString(R.string.title_error));

        if (mError.getCode() == -1009) {

            textView.setText(R.string.no_internet_error);
            button.setText(getString(R.string.retry));

        } else if (mError.getCode() == 10002) {

            textView.setText(mError.getMessage());
            button.setText(R.string.login);

        } else if (mError.getCode() == 777) {

            textView.setText(R.string.error);

        } else {

            textView.setText(mError.getMessage());
            button.setText(getString(R.string.retry));

        }
    }

    @Override
    public void onClick(View v) {

        // Disabled buttons are ignored here, so once a tap has disabled both buttons, later taps
        // do nothing.
        if (v.isEnabled()) {

            switch (v.getId()) {

                case R.id.retry_button_error_layout:
                    // For any code other than 10002, the tap only disables both buttons; for 10002
                    // it logs out.
                    if (mError.getCode() != 10002) {
                        // Disable button and backButton to avoid multiclick
                        button.setEnabled(false);
                        backButton.setEnabled(false);
                    } else {
                        // If token is expired, you must relogin in the app
                        AppHelper.logout(getActivity());
                    }
                    break;

                case R.id.navigation_button_error_layout:
                    back();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * The back arrow does not pop the fragment: it disables both buttons and then logs out, the
     * same end result as the retry button on code 10002.
     */
    private void back() {
        // Disable button and backButton to avoid multiclick
        button.setEnabled(false);
        backButton.setEnabled(false);
        AppHelper.logout(getActivity());
    }

}
