/*
 * Screen where the user writes a plea to cancel one tutoring session, identified by the code given
 * to the constructor, and sends it to the backend. initView wires the text field to the activity's
 * toolbar check button, which is visible only while the plea has non-blank text and calls
 * onAccepted when tapped. onAccepted checks that the plea is non-empty and within a maximum length
 * read from resources. It then shows the loader and calls AbalarServices.cancelTutorSession with
 * the user's session data. On success it stores a refresh flag and goes back. On failure it logs
 * and counts the error and hands it to MenuActivity; retryAction reruns onAccepted.
 */
package com.quadevio.abalarmobile.fragments.content.tutoring;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class TutoringCancelLayout extends BaseFragment {


    public static final String TUTORING_CODE = "tutoring_code";

    // -------------------------------------------------------------------------
    // -- Attributes
    // -------------------------------------------------------------------------

    private MenuListener mCallBack;

    private EditText mPlea;

    /**
     * Number of failures so far. It is passed to Utils.logError before being incremented, so the
     * first failure is logged with 0.
     */
    private int contadorErrores = 0;

    /**
     * Code of the session to cancel. Only the one-argument constructor sets it; the no-argument
     * one leaves it at 0.
     */
    private long mTutoringCode;

    private BaseFragment mCurrentFragment;

    private Button acceptButton;

    // -------------------------------------------------------------------------
    // -- Methods
    // -------------------------------------------------------------------------
    public TutoringCancelLayout() {

    }

    public TutoringCancelLayout(long tutoringCode) {
        mTutoringCode = tutoringCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.view = R.layout.tutoring_cancel_layout;

        setHasOptionsMenu(true);

        // Hide the drawer menu
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locks the drawer closed while the cancel screen is shown.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Setup the view
        View v = inflater.inflate(this.view, container, false);
        initView(v);
        mCurrentFragment = this;
        return v;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Manage the click inside the action bar


        if (item.getItemId() == android.R.id.home) {
            // The keyboard is hidden before going back, so it doesn't stay open over the previous
            // screen.
            activity.hideKeyboard();
            activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void retryAction() {
        // Resends the cancel request with the plea currently in the text field, after the same
        // checks.
        this.onAccepted();
    }


    @Override
    public void changeLanguage() {
        // Reapplies the toolbar title and the hint in the current language; the typed plea is
        // kept.
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.cancel_tutoring), null, null, null);
        mPlea.setHint(activity.getString(R.string.cancel_text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Send current screen value to Google Analytics
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Tutoring cancel fragment", null);
        }
    }


    // -------------------------------------------------------------------------
    // -- Internal logic
    // -------------------------------------------------------------------------

    private void initView(View v) {
        Typeface typeface = Typefaces.get(getActivity(), "fonts/HelveticaNeueLight.ttf");

        // Toolbar
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.cancel_tutoring), null, null, null);
        mPlea = (EditText) v.findViewById(R.id.editText_tutoring_cancel);
        mPlea.setTypeface(typeface);

        mPlea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the button stays hidden until a visible
                // character is typed.
                if (s.toString().trim().length() > 0) {
                    acceptButton.setVisibility(View.VISIBLE);
                } else {
                    acceptButton.setVisibility(View.INVISIBLE);
                }
            }
        });


        // The accept button lives in the activity's toolbar, not in this fragment's layout, so it
        // is looked up on the activity.
        acceptButton = (Button) activity.findViewById(R.id.toolbar_check_button);
        acceptButton.setText(activity.getString(R.string.accept));
        acceptButton.setOnClickListener(v1 -> this.onAccepted());
        mCallBack.showLoad(View.INVISIBLE);
    }

    private void onAccepted() {
        String plea = mPlea.getText().toString();
        //Check if the plea is valid
        Context context = this.getContext();
        Resources resources = context.getResources();
        int pleaMaxLength = resources.getInteger(R.integer.tutoringCancelPleaMaxLength);

        // The length checks use the untrimmed text. A plea of exactly pleaMaxLength characters
        // passes and one more is rejected, with the limit filled into the message.
        if (plea.length() == 0) {
            showError(activity.getString(R.string.tutoring_incomplete_data));
            return;
        } else if (plea.length() > pleaMaxLength) {
            showError(String.format(activity.getString(R.string.tutoring_cancel_plea_max), pleaMaxLength));
            return;
        }

        //Send the request to cancel the session to the backend.
        mCallBack.showLoad(View.VISIBLE);
        // The loader shown here is hidden again in both callbacks below.
        activity.hideKeyboard();

        NewUserInfo userInfo = NewUserInfo.getSingleton();
        AbalarServices services = AbalarServices.getInstance(this.getContext());

        services.cancelTutorSession(userInfo.getLanguage(), mTutoringCode, plea, userInfo.getSessionID(), userInfo.getPassword(), userInfo.getChallenge(), new IResponse() {
            @Override
            public void onSuccess(Object obj) {
                // The refresh flag is saved even when the fragment has already detached. Hiding
                // the loader and going back only happen while mCallBack is still set.
                PreferenceUtils.saveRefreshOption(true, "refreshTutoring");
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);
                    activity.onBackPressed();
                }

            }

            @Override
            public void onFailed(Object obj, String errorCode) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.GONE);

                    Utils.logError(obj, contadorErrores, errorCode);
                    contadorErrores++;
                    handleError(obj);
                }
            }
        });
    }

    private void showError(String errorMsg) {
        CustomAlertDialog myAlertDialog = new CustomAlertDialog(activity, errorMsg, false);
        myAlertDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            // Rethrown with a message when the host activity doesn't implement MenuListener.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }

    }


    /**
     * Showing the error and any follow-up are left to MenuActivity, which receives this fragment
     * along with the error object.
     */
    private void handleError(Object obj) {

        ((MenuActivity) activity).handleError(obj, this, true);
    }
}
