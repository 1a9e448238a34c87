/*
 * Runs the side menu of MenuActivity. It shows a header for the selected child (name, group,
 * picture), a list of the user's children that can replace the menu, and a column of section rows.
 * Each row opens a content fragment through the host's MenuListener, and badges show unread
 * counts. The fragment and the activity share childID, an index into the NewUserInfo singleton's
 * children list, and the current section is stored as a view resource ID. The host must implement
 * MenuListener, and it must call setUp with its DrawerLayout before any toggle or drawer handling
 * is used.
 */
package com.quadevio.abalarmobile.fragments.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuDrawerListener;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.activities.interfaces.NotificationsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.Misbehavior;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewEvaluation;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.BookingServices;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.fragments.adapter.ChildListAdapter;
import com.quadevio.abalarmobile.fragments.content.CenterInfoFragment;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.fragments.content.ProfileDetailFragment;
import com.quadevio.abalarmobile.fragments.content.ScheduleFragment;
import com.quadevio.abalarmobile.fragments.content.SchoolCalendarFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.booking.ClasroomBookingFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.fragments.content.report.ReportFragment;
import com.quadevio.abalarmobile.fragments.content.schooling.SchoolingListFragment;
import com.quadevio.abalarmobile.fragments.content.transport.StopsFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringListFragment;
import com.quadevio.abalarmobile.util.ImageHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.quadevio.abalarmobile.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {

    /**
     * Shared-preferences key that records whether the user has opened the drawer at least once.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentSelectedPosition, so onCreate can
     * reopen the same section.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Host activity cast in onAttach, cleared in onDetach. selectItem only switches fragments
     * while it is non-null.
     */
    private MenuListener mCallback;
    /**
     * Bitmap behind the header picture. setImageForChild recycles it before building a new one,
     * and onDestroyView recycles it again.
     */
    private Bitmap mBm;
    /**
     * True when onCreate restored state. setUp then skips opening the drawer automatically.
     */
    private boolean mFromSavedInstanceState;
    /**
     * Read in onCreate (defaulting to true when nothing is stored) and set to true on the first
     * drawer opening.
     */
    private boolean mUserLearnedDrawer;

    private DrawerLayout mDrawerLayout;
    /**
     * The drawer's content view, found in setUp. Every openDrawer, closeDrawer and isDrawerOpen
     * call targets it.
     */
    public View mFragmentContainerView;
    private LinearLayout llCalifications;
    private LinearLayout llAbsence;
    private LinearLayout llSchoolData;
    private LinearLayout llTutoring;
    private LinearLayout llMessage;
    private LinearLayout llSchedule;
    private LinearLayout llCalendar;
    private LinearLayout llWarnings;
    private LinearLayout llTransport;
    private LinearLayout llDocuments;
    private LinearLayout llMenu;
    private LinearLayout llSchooling;
    private LinearLayout llReport;
    private LinearLayout llBooking;

    private ChildListAdapter childListAdapter;
    private RecyclerView rvChildren;
    private ImageView ivArrow;
    private ImageView ivAbsences;
    private CircleImageView childImage;
    private TextView tvName;
    private TextView tvGrade;
    private TextView tvCalifNumber;
    private TextView tvWarningsNumber;
    private TextView tvMessagesNumber;
    private RelativeLayout rlChildImage;
    private RelativeLayout rlAbsence;
    private RelativeLayout rlCalif;
    private RelativeLayout rlWarnings;
    private RelativeLayout rlMessage;
    /**
     * Holds a view resource ID (a menu row or the profile header) rather than a list index. It is
     * the key that selectItem switches on.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * Tracks which arrow icon is shown. Every call to setArrow flips it.
     */
    private Boolean childOpen = false;
    /**
     * Index into NewUserInfo.getSingleton().getNewChildren(). It is copied from MenuActivity in
     * onCreate and written back to it when another child is chosen.
     */
    private Integer childID;

    /**
     * Self-reference for the anonymous MenuDrawerListener, where "this" is the listener and not
     * the fragment that ProfileDetailFragment expects.
     */
    private NavigationDrawerFragment navigationDrawerFragment;

    private Typeface tf = Typefaces.get(getActivity(),"fonts/HelveticaNeueLight.ttf");

    public ActionBarDrawerToggle mDrawerToggle;

    public NavigationDrawerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the default is true, setUp opens the drawer on its own only when false has been
        // stored explicitly.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(PREF_USER_LEARNED_DRAWER, true);

        // The host must be a MenuActivity; any other activity makes this cast throw.
        childID = ((MenuActivity)getActivity()).childID;

        // A fresh start opens the child's profile. A restored start overrides this below with the
        // saved section.
        mCurrentSelectedPosition = R.id.fragment_new_menu_rl_profile;

        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

        // onAttach has already set mCallback, so the fragment change goes through. setUp has not
        // run yet, so mDrawerLayout is null and selectItem skips closing the drawer.
        selectItem(mCurrentSelectedPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_menu_layout, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        navigationDrawerFragment = this;
        NewChild child = null;
        // The lookup only happens when the singleton holds at least one child. child stays null
        // otherwise, and the documents row is hidden below.
        if (NewUserInfo.getSingleton() != null && NewUserInfo.getSingleton().getNewChildren() != null
                && NewUserInfo.getSingleton().getNewChildren().size() > 0) {
            child = NewUserInfo.getSingleton().getNewChildren().get(childID);
        }

        // The order matters: views must be bound before listeners are attached, and setChild and
        // refreshMenuNotifications write into those bound views.
        injectViews(view);
        initViews();
        setChild(childID.intValue());
        refreshMenuNotifications();


        if(child != null){
            setReportsVisible(child.getReportsActive());
        }else{
            setReportsVisible(false);
        }
    }

    /**
     * Binds every row, badge and header view. It wires the settings icon, the menu/children switch
     * and the header click, then builds the children list, which starts hidden.
     */
    public void injectViews(View view){
        LinearLayout llMenuMode = view.findViewById(R.id.fragment_new_menu_ll_container_mode);
        llCalifications = view.findViewById(R.id.menu_options_ll_califications);
        llAbsence = view.findViewById(R.id.menu_options_ll_absences);
        llSchoolData = view.findViewById(R.id.menu_options_ll_center);
        llTutoring = view.findViewById(R.id.menu_options_ll_tutoring);
        llMessage = view.findViewById(R.id.menu_options_ll_message);
        llSchedule = view.findViewById(R.id.menu_options_ll_schedule);
        llCalendar = view.findViewById(R.id.menu_options_ll_calendar);
        llWarnings = view.findViewById(R.id.menu_options_ll_warnings);
        llTransport = view.findViewById(R.id.menu_options_ll_transport);
        llDocuments = view.findViewById(R.id.menu_options_ll_documents);
        llSchooling = view.findViewById(R.id.menu_options_ll_schooling);
        llReport = view.findViewById(R.id.menu_options_ll_report);
        llBooking = view.findViewById(R.id.menu_options_ll_booking);
        rvChildren = view.findViewById(R.id.fragment_new_menu_rv);

        rlAbsence = view.findViewById(R.id.menu_options_rl_abssences);
        rlCalif = view.findViewById(R.id.menu_options_rl_califications);
        rlWarnings = view.findViewById(R.id.menu_options_rl_warnings);
        rlMessage = view.findViewById(R.id.menu_options_rl_messages);

        tvCalifNumber = view.findViewById(R.id.menu_options_tv_califications_number);
        tvWarningsNumber = view.findViewById(R.id.menu_options_tv_warnings_number);
        tvMessagesNumber = view.findViewById(R.id.menu_options_tv_messages_number);

        // The menu column is shown first. The children list only appears after tapping the mode
        // container.
        rvChildren.setVisibility(View.GONE);

        llMenu = view.findViewById(R.id.fragment_new_menu_ll_menu);
        rlChildImage = view.findViewById(R.id.fragment_new_menu_rl_profile);
        ivArrow = view.findViewById(R.id.fragment_new_menu_iv_arrow);
        ImageView ivSettings = view.findViewById(R.id.fragment_new_menu_iv_settings);
        ivAbsences = view.findViewById(R.id.menu_options_iv_absences);
        childImage = view.findViewById(R.id.fragment_new_menu_civ_profile);
        tvName = view.findViewById(R.id.fragment_new_menu_tv_name);
        tvGrade = view.findViewById(R.id.fragment_new_menu_tv_grade);

        tvName.setTypeface(tf);

        ivSettings.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            getActivity().startActivity(intent);
        });

        setChildRecycler();

        // Flips between the menu column and the children list. INVISIBLE keeps the hidden one's
        // space, while the initial GONE above does not. setArrow keeps the arrow icon in step with
        // which one is shown.
        llMenuMode.setOnClickListener(view12 -> {
            setArrow();
            if(llMenu.getVisibility() == View.VISIBLE){
                rvChildren.setVisibility(View.VISIBLE);
                llMenu.setVisibility(View.INVISIBLE);
            }else{
                rvChildren.setVisibility(View.INVISIBLE);
                llMenu.setVisibility(View.VISIBLE);
            }
        });

        rlChildImage.setOnClickListener(view13 -> {
            // MenuActivity.currentView names the screen on display. When the child detail screen
            // is already there, tapping the header only closes the drawer instead of opening the
            // profile again.
            if(((MenuActivity)getActivity()).currentView
                    .equalsIgnoreCase("menu_child_detail")){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                selectItem(R.id.fragment_new_menu_rl_profile);
            }
        });

    }

    /**
     * Rebuilds the children adapter from a fresh copy of the singleton's list. onResume calls it
     * again so the list reflects the singleton's current children.
     */
    private void setChildRecycler(){
        NewUserInfo userInfo = NewUserInfo.getSingleton();
        ArrayList<NewChild> items = new ArrayList<>();
        items.addAll(userInfo.getNewChildren());

        childListAdapter = new ChildListAdapter(items, getActivity(),
                mCallback, new MenuDrawerListener() {
            @Override
            public void onDrawerClose() {
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }

            @Override
            public void onChildSelected(Integer childId, boolean isThisChild) {
                childID=childId;
                ((MenuActivity)getActivity()).childID=childId;
                setChild(childId.intValue());
                setArrow();
                rvChildren.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
                Fragment fragment = new ProfileDetailFragment(navigationDrawerFragment);
                Bundle args = new Bundle();
                args.putInt("ChildPosition", childId);
                fragment.setArguments(args);
                // When the picked child is already the one displayed, the current screen is kept.
                // Otherwise the profile replaces the container directly, without going through
                // mCallback and without a back-stack entry.
                if (!isThisChild) {
                    getFragmentManager().beginTransaction()
                            .replace(R.id.activity_menu_container, fragment).commit();
                }
                mDrawerLayout.closeDrawer(mFragmentContainerView);
                // Badges are recomputed from the newly selected child's counters.
                refreshMenuNotifications();

                // Clears the absence and misbehaviour collections held by ListServices after the
                // switch, so their entries from the previous child are not shown for the new one.
                ArrayList<Misbehavior> totalChildMisbehaviours = ListServices.getInstance(getContext()).totalChildMisbehaviours;
                if(totalChildMisbehaviours != null)
                    totalChildMisbehaviours.clear();
                HashMap<Date, List<Absence>> totalAbsencesMap = ListServices.getInstance(getContext()).totalAbsencesMap;
                if(totalAbsencesMap != null)
                    totalAbsencesMap.clear();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        rvChildren.setLayoutManager(manager);
        rvChildren.setItemAnimator(new DefaultItemAnimator());
        rvChildren.setAdapter(childListAdapter);
    }

    /**
     * Every section row follows one pattern. If the row is already selected, a tap only closes the
     * drawer. Otherwise the row is marked selected and selectItem opens its fragment using the
     * row's own view ID.
     */
    public void initViews(){
        llCalifications.setOnClickListener(view -> {
            if(llCalifications.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llCalifications.setSelected(true);
                selectItem(view.getId());
            }
        });

        llAbsence.setOnClickListener(view -> {
            // The refresh flags are saved before the selected check, so they are set even when the
            // tap only closes the drawer.
            PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
            PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
            if(llAbsence.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llAbsence.setSelected(true);
                selectItem(view.getId());
            }
        });

        llSchoolData.setOnClickListener(view -> {
            if(llSchoolData.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llSchoolData.setSelected(true);
                selectItem(view.getId());
            }
        });

        llTutoring.setOnClickListener(view -> {
            PreferenceUtils.saveRefreshOption(true, "refreshTutoring");
            if(llTutoring.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llTutoring.setSelected(true);
                selectItem(view.getId());
            }
        });

        llMessage.setOnClickListener(view -> {
            // The messages row sets the same "refreshAlerts" flag that selectItem sets for the
            // warnings section.
            PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
            if(llMessage.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llMessage.setSelected(true);
                selectItem(view.getId());
            }
        });

        llSchedule.setOnClickListener(view -> {
            if(llSchedule.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llSchedule.setSelected(true);
                selectItem(view.getId());
            }
        });

        llCalendar.setOnClickListener(view -> {
            if(llCalendar.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llCalendar.setSelected(true);
                selectItem(view.getId());
            }
        });

        llWarnings.setOnClickListener(view -> {
            if(llWarnings.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llWarnings.setSelected(true);
                selectItem(view.getId());
            }
        });

        llTransport.setOnClickListener(view -> {
            PreferenceUtils.saveRefreshOption(true, "refreshTransport");
            if(llTransport.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llTransport.setSelected(true);
                selectItem(view.getId());
            }
        });

        llDocuments.setOnClickListener(view -> {
            if(llDocuments.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llDocuments.setSelected(true);
                selectItem(view.getId());
            }
        });

        llSchooling.setOnClickListener(view -> {
            if(llSchooling.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llSchooling.setSelected(true);
                selectItem(view.getId());
            }
        });

        llReport.setOnClickListener(view -> {
            if(llReport.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llReport.setSelected(true);
                selectItem(view.getId());
            }
        });

        llBooking.setOnClickListener(view -> {
            if(llBooking.isSelected()){
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }else{
                llBooking.setSelected(true);
                selectItem(view.getId());
            }
        });
    }

    /**
     * Refreshes the group text and the children list each time the fragment resumes. The size
     * check skips both when childID no longer falls inside the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        List<NewChild> children = NewUserInfo.getSingleton().getNewChildren();

        if(children != null && children.size() > childID.intValue()) {

            NewChild selectedChild = children.get(childID);

            tvGrade.setText(Utils.getFullGroupName(selectedChild));
            setChildRecycler();
        }
    }

    /**
     * False until setUp has supplied the DrawerLayout.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Must be called by the host after the fragment's view exists. fragmentId is the view ID of
     * the drawer content inside the activity. It sets up the action bar's menu icon, builds the
     * toggle that keeps the action bar in step with the drawer, and opens the drawer the first
     * time.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout){
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        ActionBar actionBar = getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_menu);
        actionBar.setDisplayShowTitleEnabled(false);

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                R.drawable.navigation_button,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can arrive after the fragment is detached. In that case
                // getActivity() would be null, so the handler returns early.
                if (!isAdded()) {
                    return;
                }
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // The first opening is written to preferences so that later setUp calls no longer
                // open the drawer automatically.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }
                getActivity().supportInvalidateOptionsMenu();
            }
        };

        // The drawer opens on its own only when the stored flag is false and the fragment was not
        // restored from saved state.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

        // syncState is posted so it runs after the DrawerLayout has been laid out and has restored
        // its open or closed state. The indicator then matches that state.
        mDrawerLayout.post(() -> mDrawerToggle.syncState());

        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Fails fast with a ClassCastException when the host does not implement MenuListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * Saves the resource ID of the current section. onCreate reads it back and calls selectItem,
     * so the same section is shown again after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    /**
     * Needs mDrawerToggle, which only exists once setUp has run.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * While the drawer is open, the action bar is put back into standard navigation mode.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mDrawerLayout != null && isDrawerOpen()) {
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The toggle consumes taps on the home icon to open or close the drawer. Other items fall
     * through to the default handling. This requires setUp to have run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
    }

    private ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * position is a view resource ID, not an index. It closes the drawer if setUp has run, builds
     * the fragment for that ID with the current childID as "ChildPosition", and hands it to the
     * host. The profile is the only section without a back-stack entry and without a tag name. An
     * ID not listed leaves fragment null, and nothing is shown.
     */
    private void selectItem(int position) {
        mCurrentSelectedPosition = position;
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }

        String fragName = "";
        Fragment fragment = null;
        boolean addToBackStack = true;

        Bundle args = new Bundle();

        // The bundle is only attached if a fragment is created below.
        args.putInt("ChildPosition", childID);

        switch (position){
            case R.id.fragment_new_menu_rl_profile:
                addToBackStack = false;
                fragment = new ProfileDetailFragment(this);
                break;
            case R.id.menu_options_ll_calendar:
                fragment = new SchoolCalendarFragment();
                fragName = SchoolCalendarFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_schedule:
                fragment = new ScheduleFragment();
                fragName = ScheduleFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_califications:
                fragment = new QualificationsFragment();
                fragName = QualificationsFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_transport:
                fragment = new StopsFragment();
                fragName = StopsFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_documents:
                PreferenceUtils.saveRefreshOption(true, "refreshDocuments");
                fragment = new DocumentsFragment();
                fragName = DocumentsFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_warnings:
                PreferenceUtils.saveRefreshOption(true, "refreshAlerts");

                // The warnings screen gets a listener so it can trigger a badge recount here once
                // it has refreshed its notifications.
                fragment = new NotificationAlertFragment(new NotificationsListener() {
                    @Override
                    public void onNotificationsRefreshed() {
                        refreshMenuNotifications();
                    }
                });
                fragName = NotificationAlertFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_booking:
                fragment = new ClasroomBookingFragment();
                fragName = ClasroomBookingFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_message:
                fragment = new ChatListFragment();
                fragName = ChatListFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_report:
                fragment = new ReportFragment();
                fragName = ReportFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_tutoring:
                PreferenceUtils.saveRefreshOption(true, "refreshTutoring");
                fragment = new TutoringListFragment();
                fragName = TutoringListFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_absences:
                PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
                PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                fragment = new AbsenceBehaviourFragment();
                fragName = AbsenceBehaviourFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_schooling:
                fragment = new SchoolingListFragment();
                fragName = SchoolingListFragment.class.getSimpleName();
                break;
            case R.id.menu_options_ll_center:
                fragment = new CenterInfoFragment();
                fragName = CenterInfoFragment.class.getSimpleName();
                break;
        }

        // Nothing happens when the fragment is detached (mCallback null) or the ID matched no
        // case.
        if (mCallback != null && fragment != null) {
            fragment.setArguments(args);
            mCallback.onChangeFragment(addToBackStack, fragment, fragName);
        }
    }

    /**
     * Switches the arrow icon between up and down and flips childOpen to match. It does not check
     * which panel is really visible, so callers must call it once per switch.
     */
    public void setArrow(){
        if(childOpen){
            ivArrow.setImageResource(R.drawable.ic_arrow_down_menu);
            childOpen = false;
        }else{
            ivArrow.setImageResource(R.drawable.ic_arrow_up_menu);
            childOpen = true;
        }
    }

    /**
     * Fills the header and the section visibility for the child at ChildIndex in the singleton
     * list. An index outside the list throws.
     */
    public void setChild(int ChildIndex) {
        NewChild actualChild = NewUserInfo.getSingleton().getNewChildren().get(ChildIndex);

        // This call sets the name as "Surname1 Surname2, Name", but the next line overwrites it
        // right away. For a name A with surnames B and C, the final text is "A B C". The call is
        // still needed because it schedules the picture.
        setChild(actualChild);

        tvName.setText(actualChild.getName() + " " + actualChild.getSurname1() + " " + actualChild.getSurname2());
        tvGrade.setText(Utils.getFullGroupName(actualChild));

        // Messaging is enabled or hidden per child through Utils.setMessagingOn.
        Utils.setMessagingOn(llMessage, actualChild.getMessagingOn() ? View.VISIBLE : View.GONE, actualChild.getMessagingOn());
        // The booking row is resolved asynchronously and may appear or disappear after the rest of
        // the header has been drawn.
        setBookingVisible();
        setReportsVisible(actualChild.getReportsActive());
    }

    /**
     * Asks BookingServices whether booking applies to the child at childID, using that child's
     * student code. Success shows the booking row and failure hides it. requireContext() throws if
     * the fragment is not attached when it is called.
     */
    public void setBookingVisible(){
        BookingServices.getInstance(requireContext()).getIsBookingVisible(
                (NewUserInfo.getSingleton().getNewChildren().get(childID)).getStudentCode()
                , new IResponse() {
                    @Override public void onSuccess(Object obj) {
                        llBooking.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onFailed(Object obj, String errorServicio) {
                        llBooking.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets the name and schedules the picture load 300 ms later on the main looper. The activity
     * check skips the load if the fragment has lost its activity in the meantime.
     */
    public void setChild(NewChild actualChild) {
        final NewChild tmpChild = actualChild;
        String nombreApelidos = actualChild.getSurname1() + " " + actualChild.getSurname2() + ", " + actualChild.getName();
        tvName.setText(nombreApelidos);

        // setImageForChild scales to childImage.getWidth(), which is zero until the view has been
        // laid out. The delay lets layout happen first.
        new Handler().postDelayed(() -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> setImageForChild(tmpChild));
            }
        }, 300);
    }

    /**
     * Loads the child's picture from the app's files directory as
     * "<schoolCode>_<studentCode>.png". If there is no file, or it cannot be scaled, it falls back
     * to a drawable chosen by sex. The result is drawn with rounded corners.
     */
    public void setImageForChild(NewChild actualChild) {
        if(mBm != null) {
            mBm.recycle();
        }
        mBm = null;

        File dir = getActivity().getFilesDir();
        String filename = actualChild.getSchoolCode() + "_" + actualChild.getStudentCode() + ".png";
        File file = new File(dir, filename);
        if (file.exists()) {
            try {
                Bitmap fileBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                // Both factors come from the width ratio, so the picture is scaled uniformly to
                // the view's width. For example, a 120 px wide view and a 480x600 file give 0.25
                // on both axes, so the bitmap becomes 120x150.
                float scaleWidth = ((float) childImage.getWidth()) / (float) fileBitmap.getWidth();
                float scaleHeight = ((float) childImage.getWidth()) / (float) fileBitmap.getWidth();

                Matrix mat = new Matrix();
                mat.postScale(scaleWidth, scaleHeight);

                mBm = Bitmap.createBitmap(
                        fileBitmap, 0, 0, fileBitmap.getWidth(), fileBitmap.getHeight(), mat, true);

                // Only the scaled copy is kept in mBm. The decoded source is released at once.
                fileBitmap.recycle();
                fileBitmap = null;
            } catch (Exception e) {
                mBm = null;
            }
        }

        if (mBm == null) {
            // "F" selects the girl drawable and "H" the boy drawable. Any other value leaves mBm
            // null, and the picture already shown is kept.
            if (actualChild.getSex().equalsIgnoreCase("F")) {
                mBm = BitmapFactory.decodeResource(getResources(), R.drawable.menu_image_girl);
            } else if (actualChild.getSex().equalsIgnoreCase("H")) {
                mBm = BitmapFactory.decodeResource(getResources(), R.drawable.menu_image_boy);
            }
        }

        if (mBm != null) {
            childImage.setImageBitmap(ImageHelper.getRoundedCornerBitmap(mBm, 4));
        }
    }

    /**
     * Recomputes the four badges from the selected child's counters. A zero count hides a badge
     * with INVISIBLE, which keeps its place in the row. The absence badge is only shown or hidden
     * and never gets a number.
     */
    public void refreshMenuNotifications(){
        NewUserInfo userInfo = NewUserInfo.getSingleton();
        NewChild child = userInfo.getNewChildren().get(childID);

        int menssages = child.getNumberMensaxes();
        int absences = 0;
        int warnings = 0;
        int calfications = 0;

        // Misconduct and new-absence counts are each added only while the user has not checked
        // that category. With 2 and 3 and neither checked, the absence badge shows. With both
        // checked, the total is 0 and it hides.
        if (!userInfo.isBehaviourChecked()) {
            absences += child.getNumFaltasConducta();
        }

        if (!userInfo.isAssistanceChecked()) {
            absences += child.getNumFaltasNovas();
        }

        // Warnings combine notices and incidents. For example, 2 notices and 1 incident show "3".
        warnings=child.getNumAvisos()+child.getNumIncidencias();

        // Only evaluations explicitly marked as unread are counted
        for(NewEvaluation calification : child.getNewEvaluations()) {
            if(calification.isRead() != null && !calification.isRead())
                calfications +=1;
        }

        // A negative count matches neither branch here or for messages, so those badges keep their
        // previous state. The warnings check below hides its badge for any value up to zero.
        if(calfications == 0) {
            rlCalif.setVisibility(View.INVISIBLE);
        } else if(calfications > 0) {
            rlCalif.setVisibility(View.VISIBLE);
            tvCalifNumber.setText(String.valueOf(calfications));
        }

        if(menssages == 0) {
            rlMessage.setVisibility(View.INVISIBLE);
        } else if(menssages > 0) {
            rlMessage.setVisibility(View.VISIBLE);
            tvMessagesNumber.setText(String.valueOf(menssages));
        }

        if(absences == 0) {
            rlAbsence.setVisibility(View.INVISIBLE);
        } else if(absences > 0) {
            rlAbsence.setVisibility(View.VISIBLE);
        }

        if(warnings <= 0) {
            rlWarnings.setVisibility(View.INVISIBLE);
        } else {
            rlWarnings.setVisibility(View.VISIBLE);
            tvWarningsNumber.setText(String.valueOf(warnings));
        }
    }

    /**
     * Releases the header picture's memory together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mBm != null) {
            mBm.recycle();
        }
    }

    /**
     * Shows or hides the transport row. GONE also removes the space the row takes.
     */
    private void setTransportVisible(boolean visible){
        if(visible)
            llTransport.setVisibility(View.VISIBLE);
        else
            llTransport.setVisibility(View.GONE);
    }

    /**
     * Despite its name, this method toggles the documents row (llDocuments), not llReport.
     */
    private void setReportsVisible(boolean visible) {
        if(visible)
            llDocuments.setVisibility(View.VISIBLE);
        else
            llDocuments.setVisibility(View.GONE);
    }

}
