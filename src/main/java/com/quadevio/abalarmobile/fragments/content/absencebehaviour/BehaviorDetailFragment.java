/*
 * Shows one misbehaviour record on a detail screen, with the navigation drawer locked closed and a
 * back arrow in the toolbar. The record is held in mData, a Misbehavior rebuilt field by field
 * from a Bundle using the public key constants. loadData fills it, and initView fills it again
 * when there is saved state; onSaveInstanceState writes the same keys back so the record survives
 * recreation. When the view is built, the fragment reports the record as read to the web service,
 * fills the value labels, and hides the description and observation rows when their text is empty.
 * The host activity must implement MenuListener, which drives the toolbar and the loading
 * indicator.
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Misbehavior;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.Date;

public class BehaviorDetailFragment extends BaseFragment {

    private static final String LOG_TAG = "EventDetail";

    /**
     * The record on screen; it must be set by loadData or by restored state before initView reads
     * it.
     */
    private Misbehavior mData;

    /**
     * Bundle keys written by onSaveInstanceState and read by loadData and initView. Any Bundle
     * handed to this fragment must use these keys with the same types: a long in epoch
     * milliseconds for DATE, a boolean for REOFFENDER, a long for BEHAVIOUR_CODE and strings for
     * the rest.
     */
    public static final String DATE = "Date";
    public static final String BEHAVIOR_DATE = "BehaviourDate";
    public static final String BEHAVIOR_TYPE = "BehaviorType";
    public static final String DESCRIPTION = "Description";
    public static final String REOFFENDER = "Reoffender";
    public static final String OBSERVATIONS = "Observations";
    public static final String SANCTIONING_ENTITY = "SantioningEntity";
    public static final String DISCIPLINARY_ACTION = "DisciplinaryAction";
    public static final String BEHAVIOUR_CODE = "code";

    /**
     * Host activity callback; set in onAttach and cleared in onDetach.
     */
    private MenuListener mCallBack;

    /**
     * Title labels are kept as fields so changeLanguage can reset their text after initView has
     * looked them up.
     */
    private TextView mTypeTitle;
    private TextView mDescTitle;
    private TextView mDateTitle;
    private TextView mReoffenderTitle;
    private TextView mObservationsTitle;
    private TextView mEntityTitle;
    private TextView mMeasureTitle;

    /**
     * Sets the BaseFragment layout id before inflating, and locks the drawer closed so the side
     * menu cannot be swiped open on the detail screen. It also stores true under the
     * "fromBehaviourDetail" refresh option.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.misbehavior_detail_layout;
        // Without this, the toolbar home item would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        View root = inflater.inflate(view, container, false);

        initView(savedInstanceState, root);
        PreferenceUtils.saveRefreshOption(true,"fromBehaviourDetail");
        return root;
    }

    /**
     * Reports the screen name to Firebase Analytics, but only when the fragment already has an
     * activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // OBTAIN AN INSTANCE OF THE FIREBASE ANALYTIC
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // SET CURRENT ACTIVITY SCREEN NAME TO SEND DATA TO ANALYTICS
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Behaviour detail fragment", null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (back arrow) item is handled, and it is forwarded to the activity's back
        // handling; any other item returns false so it can be handled elsewhere.
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Writes every field of mData under its key. The date is stored as epoch milliseconds via
     * getTime and rebuilt later with new Date(long).
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(DATE, mData.getDate().getTime());
        outState.putString(BEHAVIOR_DATE, mData.getmMisbehaviorDate());
        outState.putString(BEHAVIOR_TYPE, mData.getBehaviourType());
        outState.putString(DESCRIPTION, mData.getDescription());
        outState.putBoolean(REOFFENDER, mData.isReoffending());
        outState.putString(OBSERVATIONS, mData.getObservations());
        outState.putString(SANCTIONING_ENTITY, mData.getSanctioningEntity());
        outState.putString(DISCIPLINARY_ACTION, mData.getDisciplinaryAction());
        outState.putLong(BEHAVIOUR_CODE, mData.getBehaviourCode());
    }

    /**
     * Re-applies the toolbar title and the row titles from string resources so they follow the
     * current language without rebuilding the view. It relies on initView having already assigned
     * the title fields.
     */
    @Override
    public void changeLanguage() {
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite,
                activity.getString(R.string.misbehaviour_title), null, null, null);

        mTypeTitle.setText(activity.getString(R.string.end_date_event));
        mDescTitle.setText(activity.getString(R.string.behavior_type));
        mDateTitle.setText(activity.getString(R.string.description));
        mReoffenderTitle.setText(activity.getString(R.string.observations_event));
        mObservationsTitle.setText(activity.getString(R.string.misbehavior_reoffenderer_title));
        mEntityTitle.setText(activity.getString(R.string.misbehavior_sanctioning_entity));
        mMeasureTitle.setText(activity.getString(R.string.disciplinary_action));
    }

    /**
     * Rebuilds mData from the bundle. A missing key falls back to the Bundle defaults: 0 for the
     * longs (the date becomes the epoch start and the code becomes 0), false for reoffender and
     * null for the strings.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        mData = new Misbehavior();
        mData.setDate(new Date(savedInstanceState.getLong(DATE)));
        mData.setmMisbehaviorDate(savedInstanceState.getString(BEHAVIOR_DATE));
        mData.setBehaviourType(savedInstanceState.getString(BEHAVIOR_TYPE));
        mData.setDescription(savedInstanceState.getString(DESCRIPTION));
        mData.setObservations(savedInstanceState.getString(OBSERVATIONS));
        mData.setReoffending(savedInstanceState.getBoolean(REOFFENDER));
        mData.setSanctioningEntity(savedInstanceState.getString(SANCTIONING_ENTITY));
        mData.setDisciplinaryAction(savedInstanceState.getString(DISCIPLINARY_ACTION));
        mData.setBehaviourCode(savedInstanceState.getLong(BEHAVIOUR_CODE));
    }

    /**
     * Builds the screen from mData. The steps run in order: set the toolbar, resolve the record,
     * report it as read, then look up, style and fill the labels.
     */
    private void initView(Bundle savedInstanceState, View v){

        // One font is loaded once and applied to all fourteen labels, seven values and seven
        // titles.
        Typeface typeface = Typefaces.get(getActivity(), "fonts/HelveticaNeueLight.ttf");

        // Setting up Toolbar
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite,
                activity.getString(R.string.misbehaviour_title), null, null, null);

        // With saved state, a fresh record replaces mData; otherwise the value set by loadData is
        // kept.
        if (savedInstanceState != null) {
            mData = new Misbehavior();
            mData.setDate(new Date(savedInstanceState.getLong(DATE)));
            mData.setmMisbehaviorDate(savedInstanceState.getString(BEHAVIOR_DATE));
            mData.setBehaviourType(savedInstanceState.getString(BEHAVIOR_TYPE));
            mData.setDescription(savedInstanceState.getString(DESCRIPTION));
            mData.setReoffending(savedInstanceState.getBoolean(REOFFENDER));
            mData.setObservations(savedInstanceState.getString(OBSERVATIONS));
            mData.setSanctioningEntity(savedInstanceState.getString(SANCTIONING_ENTITY));
            mData.setDisciplinaryAction(savedInstanceState.getString(DISCIPLINARY_ACTION));
            mData.setBehaviourCode(savedInstanceState.getLong(BEHAVIOUR_CODE));
        }
        // Marks the record as read on the server, using the current language and the record's
        // code. Both callbacks are empty, so the result is ignored and the screen does not wait
        // for it.
        AbalarServices.getInstance(requireContext())
                .setMisbehaviourRead(NewUserInfo.getSingleton().getLanguage(),
                            mData.getBehaviourCode(), new IResponse() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFailed(Object response, String origen) {

                        }
                    });

        TextView dateText = v.findViewById(R.id.misbehavior_tv_date);
        TextView typeText = v.findViewById(R.id.misbehavior_tv_type);
        TextView descriptionText = v.findViewById(R.id.misbehavior_tv_description);
        TextView observationsText = v.findViewById(R.id.misbehavior_tv_observation);
        TextView reoffenderText = v.findViewById(R.id.misbehavior_tv_reoffender);
        TextView mEntitiesText = v.findViewById(R.id.misbehavior_tv_entity);
        TextView mMeasureText = v.findViewById(R.id.misbehavior_tv_measure);

        dateText.setTypeface(typeface);
        typeText.setTypeface(typeface);
        descriptionText.setTypeface(typeface);
        observationsText.setTypeface(typeface);
        reoffenderText.setTypeface(typeface);
        mEntitiesText.setTypeface(typeface);
        mMeasureText.setTypeface(typeface);

        mTypeTitle = v.findViewById(R.id.misbehavior_tv_type_title);
        mDescTitle = v.findViewById(R.id.misbehavior_tv_description_title);
        mDateTitle = v.findViewById(R.id.misbehavior_tv_date_title);
        mReoffenderTitle = v.findViewById(R.id.misbehavior_tv_reoffender_title);
        mObservationsTitle = v.findViewById(R.id.misbehavior_tv_observation_title);
        mEntityTitle = v.findViewById(R.id.misbehavior_tv_entity_title);
        mMeasureTitle = v.findViewById(R.id.misbehavior_tv_measure_title);

        mTypeTitle.setTypeface(typeface);
        mDescTitle.setTypeface(typeface);
        mDateTitle.setTypeface(typeface);
        mReoffenderTitle.setTypeface(typeface);
        mObservationsTitle.setTypeface(typeface);
        mEntityTitle.setTypeface(typeface);
        mMeasureTitle.setTypeface(typeface);

        dateText.setText(mData.getmMisbehaviorDate());
        typeText.setText(mData.getBehaviourType());
        descriptionText.setText(mData.getDescription());
        observationsText.setText(mData.getObservations());
        // The boolean is shown as the localized yes or no string rather than as raw true or false.
        reoffenderText.setText((mData.isReoffending()) ? activity.getString(R.string.yes)
                : activity.getString(R.string.no));
        mEntitiesText.setText(mData.getSanctioningEntity());
        mMeasureText.setText(mData.getDisciplinaryAction());

        // An empty description hides both the value and its title, so no heading is left above a
        // blank row; a null string also leaves the label's text empty.
        if (descriptionText.getText().toString().equals("")){
            descriptionText.setVisibility(View.GONE);
            mDescTitle.setVisibility(View.GONE);
        }

        if (observationsText.getText().toString().equals("")){
            observationsText.setVisibility(View.GONE);
            mObservationsTitle.setVisibility(View.GONE);
        }

        // Hides the activity's loading indicator once every label has been filled.
        mCallBack.showLoad(View.INVISIBLE);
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
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    /**
     * Nothing on this screen needs a retry.
     */
    @Override
    public void retryAction() {
        // No retry action needed
    }
}
