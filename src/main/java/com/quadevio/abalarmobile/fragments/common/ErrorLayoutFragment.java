/*
 * Shows an error inside the menu activity's content area, with a toolbar title and one button
 * whose action depends on the error code. It extends BaseFragment. loadData rebuilds mError from a
 * bundle's ERROR_CODE and ERROR_MESSAGE entries, the same keys that onSaveInstanceState writes,
 * and initView and changeLanguage read mError, so it must be set before they run. onCreateView
 * reads an isSecondLevel argument and picks one of two setups: a back-arrow toolbar with a locked
 * drawer, or a plain toolbar with device back handling. Both setups go through the MenuListener
 * host that onAttach requires. The button logs out for code 10002; for any other code it goes back
 * and asks the failed fragment to retry.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.BehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentViewFragment;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentsFragment;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.AppHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

public class ErrorLayoutFragment extends BaseFragment {

    private final static String BUTTON = "button";
    private final static String BUTTON_TEXT = "button_text";
    private final static String TEXT_VIEW = "text_view";
    private final static String TEXT_VIEW_VISIBLE = "text_view_visible";
    private final static String PROGRESS = "progress";

    /**
     * Public bundle keys for the error; onSaveInstanceState writes them and loadData reads them
     * back into mError.
     */
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";

    private MenuListener mCallBack;

    private TextView mTextView;

    private Button mButton;

    private AbalarError mError;

    private ErrorLayoutFragment thisFragment;

    /**
     * The fragment whose failure this screen reports, set only by the one-argument constructor. It
     * decides the back-stack handling in onOptionsItemSelected and receives retryAction after the
     * button goes back. It is null when the framework recreates this fragment through the empty
     * constructor.
     */
    private BaseFragment mCurrentFagment;


    public ErrorLayoutFragment() {
        // Required empty public constructor
    }

    public ErrorLayoutFragment(BaseFragment currentFragment) {

        mCurrentFagment = currentFragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // view and activity are fields inherited from BaseFragment; view holds the layout id that
        // is inflated below.
        view = R.layout.error_layout;

        // Enable scroll again
        DrawerLayout drawer =  activity.findViewById(R.id.activity_menu_drawer_layout);
        // The drawer is touched only when the host layout contains it, and it is unlocked first so
        // that swiping works even if an earlier screen locked it; the second-level branch below
        // locks it again.
        if (activity.findViewById(R.id.activity_menu_drawer_layout) != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        View rootView = inflater.inflate(view, container, false);


        // initView needs mCallBack and mError; when there is no saved state it calls showLoad and
        // reads the error code.
        initView(savedInstanceState, rootView);

        // getArguments() must be non-null here; a missing flag reads as false and selects the
        // first-level setup.
        boolean isSecondLevel = getArguments().getBoolean("isSecondLevel");

        if(isSecondLevel) {

            // Enable options menu
            setHasOptionsMenu(true);

            // Disable scroll in drawer if is second level
            if (activity.findViewById(R.id.activity_menu_drawer_layout) != null) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // Second level: a back-arrow icon, whose tap arrives in onOptionsItemSelected as
            // android.R.id.home because the options menu is enabled above.
            mCallBack.onChangeToolbar(
                    false,
                    R.drawable.ic_action_keyboard_backspace,
                    activity.getString(R.string.title_error),
                    null,
                    null,
                    null);


        } else {

            mCallBack.onChangeToolbar(
                    false,
                    null,
                    activity.getString(R.string.title_error),
                    null,
                    null,
                    null);

            // First level: no toolbar icon, and the device back key is handled by
            // Utils.setBackButtonHardware for this root view.
            Utils.setBackButtonHardware(drawer, rootView, this, activity);

        }

        thisFragment = this;

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                // For the two document screens, the back arrow pops two back-stack entries rather
                // than one; every other case uses BaseFragment's popCurrentFragment.
                if (mCurrentFagment instanceof DocumentViewFragment || mCurrentFagment instanceof DocumentsFragment) {

                    requireActivity().getSupportFragmentManager().popBackStack();

                    requireActivity().getSupportFragmentManager().popBackStack();

                } else {

                    popCurrentFragment();

                }

                return true;

        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a visible fragment saves its state. The text, visibility and button label go under
        // private keys, and the error goes under the public ERROR_ keys that loadData reads.
        if (this.isVisible()) {
            outState.putCharSequence(TEXT_VIEW, mTextView.getText());

            outState.putInt(TEXT_VIEW_VISIBLE, mTextView.getVisibility());

            outState.putCharSequence(BUTTON_TEXT, mButton.getText());

            outState.putInt(ERROR_CODE, mError.getCode());

            outState.putString(ERROR_MESSAGE, mError.getMessage());


        }
    }

    /**
     * Does nothing; the button calls retryAction on mCurrentFagment instead.
     */
    @Override
    public void retryAction() {

    }

    /**
     * Resets the toolbar and all texts. Unlike the first-creation path in initView, code 10002
     * shows the server message rather than expired_session, and codes -1009 and the default case
     * also reset the button label.
     */
    @Override
    public void changeLanguage() {

        boolean isSecondLevel = getArguments().getBoolean("isSecondLevel");

        if(isSecondLevel) {

            mCallBack.onChangeToolbar(
                    false,
                    R.drawable.navigation_icon_backwhite,
                    activity.getString(R.string.title_error),
                    null,
                    null,
                    null);

        } else {

            mCallBack.onChangeToolbar(
                    false,
                    null,
                    activity.getString(R.string.title_error),
                    null,
                    null,
                    null);

        }

        if (mError.getCode() == -1009) {

            mTextView.setText(R.string.no_internet_error);

            mButton.setText(activity.getString(R.string.retry));

        } else if (mError.getCode() == 10002) {

            mTextView.setText(mError.getMessage());
            mButton.setText(R.string.login);

        } else if (mError.getCode() == 777) {

            mTextView.setText(R.string.error);

        } else {

            mTextView.setText(mError.getMessage());

            mButton.setText(activity.getString(R.string.retry));

        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // getInt returns 0 and getString returns null for absent keys, so a bundle without them
        // yields an AbalarError with code 0 and no message, which falls into the default text
        // branch.
        int errorCode = savedInstanceState.getInt(ERROR_CODE);
        String errorMessage = savedInstanceState.getString(ERROR_MESSAGE);

        mError = new AbalarError(errorCode, errorMessage);

    }

    private void initView(Bundle savedInstanceState, View rootView) {

        Typeface tfNeueLight = Typefaces.get(activity, "fonts/HelveticaNeueLight.ttf");

        mTextView = rootView.findViewById(R.id.textView_error_layout);
        mButton = rootView.findViewById(R.id.retry_button_error_layout);

        mTextView.setTypeface(tfNeueLight);
        mButton.setTypeface(tfNeueLight);

        mButton.setEnabled(true);

        // For a BehaviourFragment, a refresh flag is saved under fromBehaviourDetail before going
        // back. retryAction runs after onBackPressed, and only when the failed fragment is known.
        mButton.setOnClickListener(view -> {

            if (mError.getCode() != 10002) {

                if (mCurrentFagment instanceof BehaviourFragment) {
                    PreferenceUtils.saveRefreshOption(true, "fromBehaviourDetail");
                }

                activity.onBackPressed();
                if (mCurrentFagment != null) {
                    mCurrentFagment.retryAction();
                }

            } else {
                // If token is expired, you must relogin in the app
                AppHelper.logout(activity);
            }

        });

        // Runs only on first creation: showLoad receives View.INVISIBLE and the message is chosen
        // by code. The button keeps its inflated label except for 10002, which shows
        // expired_session with a login label.
        if (savedInstanceState == null) {

            mCallBack.showLoad(View.INVISIBLE);

            if (mError.getCode() == -1009) {

                mTextView.setText(R.string.no_internet_error);

            } else if (mError.getCode() == 10002) {

                mTextView.setText(R.string.expired_session);
                mButton.setText(R.string.login);

            } else if (mError.getCode() == 777) {

                mTextView.setText(R.string.error);

            } else {

                mTextView.setText(mError.getMessage());

            }

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference stops the fragment from holding the activity after detach; later
        // mCallBack calls need a fresh attach.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement MenuListener; a failed cast is rethrown as a new
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }

    }
}
