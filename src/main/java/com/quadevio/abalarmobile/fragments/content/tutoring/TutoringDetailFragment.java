/*
 * Shows the read-only details of one tutoring session: the professor's full name and role, the
 * session state, its date and time, the reason and the observations. The values live in plain
 * fields. loadData fills them from a Bundle under the public keys, onSaveInstanceState writes them
 * back under the same keys, and initView reads them again when the fragment is recreated. The
 * state code decides the reason section: for C it is labelled with the confirm text, for E it is
 * hidden, and for any other code it is labelled with the cancel text. changeLanguage reapplies the
 * labels and the toolbar, whose subtitle is the name of the child selected in MenuActivity.
 */
package com.quadevio.abalarmobile.fragments.content.tutoring;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.Typefaces;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TutoringDetailFragment extends BaseFragment {

    private static String LOG_TAG = "TutoringDetail";

    /**
     * Bundle keys shared by loadData, onSaveInstanceState and initView. The date is stored under
     * SESSION_DATE as milliseconds since the epoch.
     */
    public final static String PROFESSOR_NAME = "ProfessorName";
    public final static String PROFESSOR_SURNAME1 = "ProfessorSurname1";
    public final static String PROFESSOR_SURNAME2 = "ProfessorSurname2";
    public final static String PROFESSOR_IS_TUTOR = "ProfessorIsTutor";
    public final static String SESSION_STATE_CODE = "SessionStateCode";
    public final static String SESSION_STATE = "SessionState";
    public final static String SESSION_DATE = "SessionDate";
    public final static String SESSION_REASON = "SessionReason";
    public final static String SESSION_OBSERVATIONS = "SessionObservations";


    /**
     * State codes compared with mStateCode: E hides the reason section and C labels it as a
     * confirmation.
     */
    private static final String PENDING_STATE = "E";
    private static final String CONFIRMED_STATE = "C";

    // -------------------------------------------------------------------------
    // -- Attributes
    // -------------------------------------------------------------------------
    /**
     * Parent view
     */
    private View mRootView;
    /**
     * Interface with the parent activity
     */
    private MenuListener mCallBack;


    /**
     * Label views are kept as fields so changeLanguage can reset their text without looking them
     * up again.
     */
    private TextView mProfessorNameTitle;
    private TextView mStateTitle;
    private TextView mDateTitle;
    private TextView mReasonTitle;
    private TextView mObservationsTitle;

    private String mProfessorName = null;
    private String mProfessorSurname1 = null;
    private String mProfessorSurname2 = null;
    /**
     * Defaults to false, so a professor is shown as a non-tutor unless the Bundle says otherwise.
     */
    private Boolean mProfessorIsTutor = false;
    /**
     * mStateCode and mDate must be set before initView and onSaveInstanceState run, since both
     * dereference them.
     */
    private String mStateCode = null;
    private String mState = null;
    private Date mDate = null;
    private String mReason = null;
    private String mObservations = null;


    // -------------------------------------------------------------------------
    // -- Methods
    // -------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = R.layout.tutoring_detail_layout;
        setHasOptionsMenu(true);
        // Hide the drawer menu
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.activity_menu_drawer_layout);
        // Locks the drawer closed while the detail screen is shown.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Setup the view
        mRootView = inflater.inflate(this.view, container, false);
        // initView reads the fields, so they must already be filled or come from
        // savedInstanceState inside it.
        initView(savedInstanceState);

        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(PROFESSOR_NAME, mProfessorName);
        outState.putString(PROFESSOR_SURNAME1, mProfessorSurname1);
        outState.putString(PROFESSOR_SURNAME2, mProfessorSurname2);
        outState.putBoolean(PROFESSOR_IS_TUTOR, mProfessorIsTutor);
        outState.putString(SESSION_STATE_CODE, mStateCode);
        outState.putString(SESSION_STATE, mState);
        // The date is saved as its millisecond value and rebuilt with new Date(long) in initView,
        // keeping the same instant.
        outState.putLong(SESSION_DATE, mDate.getTime());
        outState.putString(SESSION_REASON, mReason);
        outState.putString(SESSION_OBSERVATIONS, mObservations);
    }

    @Override
    public void changeLanguage() {
        // The toolbar subtitle is the selected child's name, looked up by MenuActivity.childID in
        // the user's list of children.
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, activity.getString(R.string.tutoring), NewUserInfo.getSingleton().getNewChildren().get(((MenuActivity) activity).childID).getName(), null, null);
        if (mProfessorIsTutor) {
            mProfessorNameTitle.setText(activity.getString(R.string.tutor));
        } else {
            mProfessorNameTitle.setText(activity.getString(R.string.professor));
        }
        mStateTitle.setText(activity.getString(R.string.state));
        mDateTitle.setText(activity.getString(R.string.tutoring_date));
        // Makes the same state-code choice as initView, so the reason label follows the language
        // change.
        if (mStateCode.equals(TutoringDetailFragment.CONFIRMED_STATE)) {
            mReasonTitle.setText(activity.getString(R.string.confirm_text));
        } else {
            mReasonTitle.setText(activity.getString(R.string.cancel_text));
        }
        mObservationsTitle.setText(activity.getString(R.string.observations_event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Send current screen value to Google Analytics
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Tutoring detail fragment", null);
        }
    }

    @Override
    protected void loadData(Bundle data) {

        super.loadData(data);
        // By Bundle's defaults, missing string keys give null and a missing boolean gives false. A
        // missing date gives the epoch, since getLong returns 0.
        mProfessorName = data.getString(TutoringDetailFragment.PROFESSOR_NAME);
        mProfessorSurname1 = data.getString(TutoringDetailFragment.PROFESSOR_SURNAME1);
        mProfessorSurname2 = data.getString(TutoringDetailFragment.PROFESSOR_SURNAME2);
        mProfessorIsTutor = data.getBoolean(TutoringDetailFragment.PROFESSOR_IS_TUTOR);
        mStateCode = data.getString(TutoringDetailFragment.SESSION_STATE_CODE);
        mState = data.getString(TutoringDetailFragment.SESSION_STATE);
        mDate = new Date(data.getLong(TutoringDetailFragment.SESSION_DATE));
        mReason = data.getString(TutoringDetailFragment.SESSION_REASON);
        mObservations = data.getString(TutoringDetailFragment.SESSION_OBSERVATIONS);
    }

    private void initView(Bundle savedInstanceState) {
        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, activity.getString(R.string.tutoring), NewUserInfo.getSingleton().getNewChildren().get(((MenuActivity) activity).childID).getName(), null, null);
        Typeface typeface = Typefaces.get(getActivity(), "fonts/HelveticaNeueLight.ttf");

        // Saved state, when present, overrides whatever loadData put in the fields.
        if (savedInstanceState != null) {
            mProfessorName = savedInstanceState.getString(TutoringDetailFragment.PROFESSOR_NAME);
            mProfessorSurname1 = savedInstanceState.getString(TutoringDetailFragment.PROFESSOR_SURNAME1);
            mProfessorSurname2 = savedInstanceState.getString(TutoringDetailFragment.PROFESSOR_SURNAME2);
            mProfessorIsTutor = savedInstanceState.getBoolean(TutoringDetailFragment.PROFESSOR_IS_TUTOR);
            mStateCode = savedInstanceState.getString(TutoringDetailFragment.SESSION_STATE_CODE);
            mState = savedInstanceState.getString(TutoringDetailFragment.SESSION_STATE);
            mDate = new Date(savedInstanceState.getLong(TutoringDetailFragment.SESSION_DATE));
            mReason = savedInstanceState.getString(TutoringDetailFragment.SESSION_REASON);
            mObservations = savedInstanceState.getString(TutoringDetailFragment.SESSION_OBSERVATIONS);
        }

        TextView professorNameTextview = mRootView.findViewById(R.id.tutoring_professor_name_textview);
        TextView stateTextview = mRootView.findViewById(R.id.tutoring_state_textview);
        TextView dateTextview = mRootView.findViewById(R.id.tutoring_date_textview);
        TextView reasonTextview = mRootView.findViewById(R.id.tutoring_reason_textview);
        TextView observationsTextview = mRootView.findViewById(R.id.tutoring_observations_textview);

        // Every value and label gets the same light Helvetica typeface, loaded once above.
        professorNameTextview.setTypeface(typeface);
        stateTextview.setTypeface(typeface);
        dateTextview.setTypeface(typeface);
        reasonTextview.setTypeface(typeface);
        observationsTextview.setTypeface(typeface);

        mProfessorNameTitle = mRootView.findViewById(R.id.tutoring_professor_label);
        if (mProfessorIsTutor) {
            mProfessorNameTitle.setText(activity.getString(R.string.tutor));
        } else {
            mProfessorNameTitle.setText(activity.getString(R.string.professor));
        }
        mProfessorNameTitle.setTypeface(typeface);
        mStateTitle = mRootView.findViewById(R.id.tutoring_state_label);
        mStateTitle.setTypeface(typeface);
        mDateTitle = mRootView.findViewById(R.id.tutoring_date_label);
        mDateTitle.setTypeface(typeface);
        LinearLayout reasonContent = mRootView.findViewById(R.id.tutoring_reason_content);
        mReasonTitle = mRootView.findViewById(R.id.tutoring_reason_label);
        // The reason label is chosen even for pending sessions, whose section is then hidden
        // below.
        if (mStateCode.equals(TutoringDetailFragment.CONFIRMED_STATE)) {
            mReasonTitle.setText(activity.getString(R.string.confirm_text));
        } else {
            mReasonTitle.setText(activity.getString(R.string.cancel_text));
        }
        mReasonTitle.setTypeface(typeface);
        mObservationsTitle = mRootView.findViewById(R.id.tutoring_observations_label);
        mObservationsTitle.setTypeface(typeface);


        // The pattern gives a two-digit day and month, a four-digit year and 24-hour time, in the
        // device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Name parts are joined with single spaces in the order name, first surname, second
        // surname.
        professorNameTextview.setText(mProfessorName + " " + mProfessorSurname1 + " " + mProfessorSurname2);
        stateTextview.setText(mState);
        dateTextview.setText(format.format(mDate));
        // For pending sessions the whole reason block is removed from the layout, not just
        // emptied; every other state shows mReason.
        if (mStateCode.equals(PENDING_STATE)) {
            reasonContent.setVisibility(View.GONE);
        } else {
            reasonTextview.setText(mReason);
        }

        observationsTextview.setText(mObservations);
        // The loader is hidden once every field has been filled in.
        mCallBack.showLoad(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Manage the click inside the action bar
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes back the same way as the system back button.
            activity.onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void retryAction() {
        //There is no action to retry
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the old activity.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            // Wraps the cast failure when the host activity doesn't implement MenuListener.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }


}
