/*
 * Hosts the screens for one child in a single container beside a navigation drawer, and adjusts
 * the toolbar and drawer as those screens report back. onCreate reads the child position and an
 * optional section code from the launching intent, binds the views and sets up the drawer. It then
 * shows the profile screen, registers four push notifiers with the shared push manager, and lets a
 * matching push message or the requested section push one more screen onto the back stack. Screens
 * drive the rest through the listener callbacks: onSetNavigation marks and tints one drawer entry,
 * onChangeToolbar reconfigures the toolbar, and onChangeFragment swaps the container content and
 * refreshes the drawer badges. The drawer rows must be looked up by getNavDrawerViews before any
 * selection is applied, and onDestroy saves the user data and unregisters the same four notifiers.
 */
package com.quadevio.abalarmobile.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.OKFailResponse;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.common.ErrorLayoutFragment;
import com.quadevio.abalarmobile.fragments.common.NavigationDrawerFragment;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.fragments.content.ProfileDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringListFragment;
import com.quadevio.abalarmobile.fragments.util.EventsPushNotifier;
import com.quadevio.abalarmobile.fragments.util.IssuesPushNotifier;
import com.quadevio.abalarmobile.fragments.util.ListChildrenPushNotifier;
import com.quadevio.abalarmobile.fragments.util.TutoringPushNotifier;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Typefaces;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.List;

/**
 * This is the activity that serve to all the fragments as a container.
 * <p/>
 * It has a navigation drawer with the main menu.
 */
public class MenuActivity extends BaseFragmentActivity implements MenuListener {

    /**
     * Section codes read from the "section" intent extra and dispatched by handleRedirect. The
     * value 0, which getInt returns when the extra is absent, matches no case, so only the profile
     * screen is shown.
     */
    public static final int SECTION_FAULTS = 1;
    public static final int SECTION_CALIFICATIONS = 2;
    public static final int SECTION_MESSAGING = 3;
    public static final int SECTION_WARNINGS = 4;

    /**
     * Argument key set to true in the absence and behaviour screen's bundle when a behaviour push
     * message opens that screen.
     */
    public static final String GO_BEHAVIOUR = "GO_BEHAVIOUR";

    /**
     * Position in the user's children list, from the "ChildPosition" extra. getNavDrawerViews,
     * applyColors and handleNotification all index the list with it, so a position past the list's
     * end makes those get calls throw.
     */
    public Integer childID;

    /**
     * Drawer fragment taken from the layout in onCreate. onChangeToolbar switches its
     * mDrawerToggle, and refreshMenuNotifications delegates to it.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Set as the support action bar in onCreate. Each onChangeToolbar call looks its child views
     * up again rather than caching them.
     */
    public Toolbar toolbar;

    /**
     * Bound by ButterKnife; onBackPressed asks it whether the start-edge drawer is showing.
     */
    @BindView(R.id.activity_menu_drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Loading overlay whose visibility doShowLoad sets from one of the three View visibility
     * constants.
     */
    @BindView(R.id.transparency)
    ImageView ivCarga;

    // SectionProgressBar
    @BindView(R.id.activity_progressbar)
    ProgressBar progressBar;

    /**
     * Layout holding the progress bar; showProgressBar sets its visibility to the value it is
     * given, unchanged.
     */
    @BindView(R.id.base_pb)
    LinearLayout baseProgressBar;

    /**
     * Each drawer entry is a triple: the row layout carries the selected state, the label gets the
     * text colour and the icon gets a colour filter. getNavDrawerViews fills all thirteen triples
     * from the drawer fragment's view.
     */
    private LinearLayout llCalifications;
    private TextView tvCalifications;
    private ImageView ivCalifications;

    /**
     * The absences icon is the one entry that can turn red when unselected, driven by the child's
     * absence count in applyColors.
     */
    private LinearLayout llAbsences;
    private TextView tvAbsences;
    private ImageView ivAbsences;

    private LinearLayout llWarnings;
    private TextView tvWarnings;
    private ImageView ivWarnings;

    private LinearLayout llSchedule;
    private TextView tvSchedule;
    private ImageView ivSchedule;

    private LinearLayout llCenter;
    private TextView tvCenter;
    private ImageView ivCenter;

    private LinearLayout llCalendar;
    private TextView tvCalendar;
    private ImageView ivCalendar;

    /**
     * The messaging row's visibility follows the child's messaging flag, applied once in
     * getNavDrawerViews.
     */
    private LinearLayout llMessage;
    private TextView tvMessage;
    private ImageView ivMessage;

    private LinearLayout llTutoring;
    private TextView tvTutoring;
    private ImageView ivTutoring;

    private LinearLayout llTransport;
    private TextView tvTransport;
    private ImageView ivTransport;

    private LinearLayout llDocuments;
    private TextView tvDocuments;
    private ImageView ivDocuments;

    private LinearLayout llSchooling;
    private TextView tvSchooling;
    private ImageView ivSchooling;

    private LinearLayout llReport;
    private TextView tvReport;
    private ImageView ivReport;

    private LinearLayout llBooking;
    private TextView tvBooking;
    private ImageView ivBooking;

    /**
     * Each notifier is created and added to the push manager in onCreate and removed in onDestroy.
     * The getters below expose three of them; the issues notifier has no getter.
     */
    private ListChildrenPushNotifier mListChildrenPushNotifier;

    private EventsPushNotifier mEventsPushNotifier;

    private IssuesPushNotifier mIssuesPushNotifier;

    private TutoringPushNotifier mTutoringPushNotifier;

    /**
     * Section code from the intent, 0 when absent; handleRedirect reads it once at the end of
     * onCreate.
     */
    private Integer secTionToRedirect;

    /**
     * Loaded once in onCreate and applied by both onChangeToolbar overloads: light for the title,
     * subtitle and check button, italic for the subtitle.
     */
    private Typeface tf;
    private Typeface tfBold;
    private Typeface tfItalic;

    /**
     * Key of the screen last reported through onSetNavigation. onBackPressed finishes the task
     * when it equals "menu_child_detail"; while it is still empty, back falls to the default
     * handling.
     */
    public String currentView = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: every creation builds its screens anew below (the profile, then
        // the redirect), as the language change does. A restored absences screen crashed, its tab
        // having no container yet.
        super.onCreate(null);
        // Clears the flag that onResume checks before recreating for a language change, so the
        // activity built by that recreate does not recreate again.
        PreferenceUtils.saveFromLanguage(false);
        // Bundle.getInt returns 0 when the key is missing, which selects the first child.
        this.childID = getIntent().getExtras().getInt("ChildPosition");
        this.secTionToRedirect = getIntent().getExtras().getInt("section", 0);

        setContentView(R.layout.view_pager_layout);
        // Binding must follow setContentView, because the bound views are found in the layout set
        // there.
        ButterKnife.bind(this);

        if (AbalarApplication.DEBUG) {
            Log.d("MenuActivity", "MenuActivity onCreate");
        }

        tf = Typefaces.get(this, "fonts/HelveticaNeueLight.ttf");
        tfBold = Typefaces.get(this, "fonts/HelveticaNeue.ttf");
        tfItalic = Typefaces.get(this, "fonts/HelveticaNeueLightItalic.ttf");
        toolbar = findViewById(R.id.activity_menu_toolbar);
        setSupportActionBar(toolbar);

        // setUp ties the drawer fragment to the drawer layout. It has to happen before
        // onChangeToolbar, which uses the fragment's mDrawerToggle.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.activity_menu_navigation_drawer);
        mNavigationDrawerFragment.setUp(R.id.activity_menu_navigation_drawer,
                (DrawerLayout) findViewById(R.id.activity_menu_drawer_layout));

        // Must run before setMenuSelection below, which calls setSelected and colour setters on
        // the rows this fills in.
        getNavDrawerViews();

        // The profile is the root screen and is not added to the back stack, so back from any
        // screen pushed later returns to it.
        onChangeFragment(false, new ProfileDetailFragment(mNavigationDrawerFragment), "");

        // All thirteen flags false: no row selected and every entry grey, except the absences
        // icon, which turns red when the child has absences.
        setMenuSelection(false, false, false, false, false, false, false, false, false, false, false, false, false);

        // Registered after the profile screen is placed; the same instances are removed in
        // onDestroy.
        mListChildrenPushNotifier = new ListChildrenPushNotifier();
        FirebasePushManager.getSingleton().addPushNotifier(mListChildrenPushNotifier);

        mEventsPushNotifier = new EventsPushNotifier();
        FirebasePushManager.getSingleton().addPushNotifier(mEventsPushNotifier);

        mIssuesPushNotifier = new IssuesPushNotifier();
        FirebasePushManager.getSingleton().addPushNotifier(mIssuesPushNotifier);

        mTutoringPushNotifier = new TutoringPushNotifier();
        FirebasePushManager.getSingleton().addPushNotifier(mTutoringPushNotifier);

        // Resets the "fromBehaviourDetail" refresh option on every creation.
        PreferenceUtils.saveRefreshOption(false, "fromBehaviourDetail");
        // Both calls may push a screen. If both apply, the redirect screen replaces the
        // notification screen on top, and back returns first to the notification screen and then
        // to the profile.
        handleNotification();
        handleRedirect();
    }

    /**
     * Accessors let the hosted screens reach the notifiers registered in onCreate.
     */
    public ListChildrenPushNotifier getListChildrenPushNotifier() {
        return mListChildrenPushNotifier;
    }

    public EventsPushNotifier getEventsPushNotifier() {
        return mEventsPushNotifier;
    }

    public TutoringPushNotifier getTutoringPushNotifier() {
        return mTutoringPushNotifier;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists the user singleton before the notifiers are unregistered.
        NewUserInfo.getSingleton().saveData();
        // Removes each instance added in onCreate, pairing every addPushNotifier with a
        // removePushNotifier.
        FirebasePushManager.getSingleton().removePushNotifier(mListChildrenPushNotifier);
        FirebasePushManager.getSingleton().removePushNotifier(mEventsPushNotifier);
        FirebasePushManager.getSingleton().removePushNotifier(mIssuesPushNotifier);
        FirebasePushManager.getSingleton().removePushNotifier(mTutoringPushNotifier);
    }

    @Override
    public void onBackPressed() {
        // Back has three outcomes: an open drawer is closed, the profile screen ends the task, and
        // any other screen pops the back stack through the default handling.
        if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
            // When the navigation drawer is open we close it...
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (currentView.equalsIgnoreCase("menu_child_detail")) {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity, so back from the profile does not return to an earlier screen.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSetNavigation(String currentView) {
        // The key is stored before the null check, so a null value is kept in currentView.
        this.currentView = currentView;
        // Each known key selects one drawer entry by its position in setMenuSelection's arguments
        // and sets the toolbar elevation. Absences, warnings, messaging and tutoring turn
        // elevation on and the others turn it off. "menu_child_detail" clears every entry, and an
        // unknown key changes neither the selection nor the elevation.
        if (currentView != null) {
            // Example: "MENU_GRADES" also matches, since the comparison ignores case; the first
            // flag is set, so the califications row is selected and tinted blue, and the toolbar
            // loses its elevation.
            if (currentView.equalsIgnoreCase("menu_grades")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(true, false, false, false, false, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_absences")) {
                Utils.showElevation(true, toolbar);
                setMenuSelection(false, true, false, false, false, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_warnings")) {
                Utils.showElevation(true, toolbar);
                setMenuSelection(false, false, true, false, false, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_schedule")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, true, false, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_school_data")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, true, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_school_calendar")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, true, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_messaging")) {
                Utils.showElevation(true, toolbar);
                setMenuSelection(false, false, false, false, false, false, true, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_tutoring")) {
                Utils.showElevation(true, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, true, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_child_detail")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, false, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_transport")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, true, false, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_documents")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, false, true, false, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_schooling")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, false, false, true, false, false);
            }
            if (currentView.equalsIgnoreCase("menu_report")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, false, false, false, true, false);
            }
            if (currentView.equalsIgnoreCase("menu_booking")) {
                Utils.showElevation(false, toolbar);
                setMenuSelection(false, false, false, false, false, false, false, false, false, false, false, false, true);
            }
        }
    }

    @Override
    public void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon,
                                String selectText, Integer filterIcon, Integer reorder) {
        // The seven-argument overload ends by hiding the sort icon, so it runs first and this
        // overload then shows the icon again when reorder is non-null. Only whether reorder is
        // null matters; its value is not used.
        onChangeToolbar(hide, backIcon, title, subtitle, selectIcon, selectText, filterIcon);
        ImageView ivReorder = toolbar.findViewById(R.id.toolbar_iv_sort);
        if (reorder != null) {
            ivReorder.setVisibility(View.VISIBLE);
        } else {
            ivReorder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon, String selectText,
                                Integer filterIcon) {

        // Views are looked up on the toolbar at every call, and the title and button sizes are
        // reset to 18sp and 14sp each time.
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_textview_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        TextView tvSubtitle = toolbar.findViewById(R.id.toolbar_textview_subtitle);
        Button btnCheck = toolbar.findViewById(R.id.toolbar_check_button);
        btnCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        RelativeLayout rlFilter = toolbar.findViewById(R.id.toolbar_rl_filter);
        ImageView ivFilter = toolbar.findViewById(R.id.toolbar_iv_filter);
        ImageView ivBackIconSpacer = toolbar.findViewById(R.id.back_icon_spacer);
        ImageView ivReorder = toolbar.findViewById(R.id.toolbar_iv_sort);

        // The subtitle's light typeface is replaced by the italic one four lines down, so the
        // subtitle ends up italic.
        tvTitle.setTypeface(tf);
        tvSubtitle.setTypeface(tf);
        btnCheck.setTypeface(tf);
        tvTitle.setText(title);
        tvSubtitle.setTypeface(tfItalic);
        // hide is unboxed here, so callers must pass a non-null value.
        if (hide) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        // A missing button text makes the button INVISIBLE, keeping its space, while a missing
        // subtitle makes the subtitle GONE, freeing its space.
        if (selectText == null) {
            btnCheck.setVisibility(View.INVISIBLE);
        } else {
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setText(selectText);
        }
        if (subtitle == null) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
        // A non-null icon shows the button even without text; setText(null) leaves it empty and
        // the icon sits in the right drawable slot. With no icon, all four drawable slots are
        // cleared.
        if (selectIcon != null) {
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectIcon, 0);
            btnCheck.setText(selectText);
        } else {
            btnCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Only whether backIcon is null is used. Null shows the drawer's menu indicator and hides
        // the spacer; any value turns the drawer indicator off so the home button shows the back
        // arrow, and shows the spacer.
        if (backIcon == null) {
            ivBackIconSpacer.setVisibility(View.GONE);
            mNavigationDrawerFragment.mDrawerToggle.setDrawerIndicatorEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_menu);
        } else {
            ivBackIconSpacer.setVisibility(View.VISIBLE);
            mNavigationDrawerFragment.mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_keyboard_backspace);
        }

        // filterIcon is used as a drawable resource id and fills the filter image; null hides the
        // whole filter layout.
        if (filterIcon == null) {
            rlFilter.setVisibility(View.GONE);
        } else {
            ivFilter.setImageDrawable(getResources().getDrawable(filterIcon));
            rlFilter.setVisibility(View.VISIBLE);
        }

        // The background is reset to the same colour at every call, and the sort icon is always
        // hidden here; only the eight-argument overload reveals it.
        toolbar.setBackgroundResource(R.color.warnings_blue);
        ivReorder.setVisibility(View.GONE);
    }

    @Override
    public void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon, String selectText) {

        TextView tvTitle = toolbar.findViewById(R.id.toolbar_textview_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        TextView tvSubtitle = toolbar.findViewById(R.id.toolbar_textview_subtitle);
        Button btnCheck = toolbar.findViewById(R.id.toolbar_check_button);
        btnCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        RelativeLayout rlFilter = toolbar.findViewById(R.id.toolbar_rl_filter);
        ImageView ivReorder = toolbar.findViewById(R.id.toolbar_iv_sort);
        // Unlike the seven-argument overload, this one always hides the filter and leaves the back
        // icon spacer untouched, so the spacer keeps whatever state the last call left.
        rlFilter.setVisibility(View.GONE);

        tvTitle.setTypeface(tf);
        tvSubtitle.setTypeface(tf);
        btnCheck.setTypeface(tf);
        tvTitle.setText(title);
        tvSubtitle.setTypeface(tfItalic);
        if (hide) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (selectText == null) {
            btnCheck.setVisibility(View.INVISIBLE);
        } else {
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setText(selectText);
        }
        if (subtitle == null) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subtitle);
        }
        if (selectIcon != null) {
            btnCheck.setVisibility(View.VISIBLE);
            btnCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, selectIcon, 0);
            btnCheck.setText(selectText);
        } else {
            btnCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Same rule as the other overload: only whether backIcon is null decides between the menu
        // indicator and the back arrow.
        if (backIcon == null) {
            mNavigationDrawerFragment.mDrawerToggle.setDrawerIndicatorEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_menu);
        } else {
            mNavigationDrawerFragment.mDrawerToggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_keyboard_backspace);
        }

        toolbar.setBackgroundResource(R.color.warnings_blue);
        ivReorder.setVisibility(View.GONE);
    }

    @Override
    public void onChangeFragment(final Boolean addToBackStack, final Fragment fragment, String tag) {
        FragmentManager sFragmentManager = getSupportFragmentManager();
        // A null fragment skips the transaction, but the drawer notifications are still refreshed
        // below.
        if (fragment != null) {
            // The tag names the back stack entry only; the fragment itself is added with a null
            // tag, so it cannot be found later by tag.
            if (addToBackStack) {
                // commit throws IllegalStateException once the activity's state has been saved.
                // The retry with commitAllowingStateLoss still makes the change, though the change
                // may be missing if the activity is later restored from that state.
                try {
                    sFragmentManager.beginTransaction()
                            .replace(R.id.activity_menu_container, fragment, null).addToBackStack(tag).commit();
                } catch (IllegalStateException e) {
                    sFragmentManager.beginTransaction()
                            .replace(R.id.activity_menu_container, fragment, null).addToBackStack(tag).commitAllowingStateLoss();
                }
            } else {
                try {
                    sFragmentManager.beginTransaction().replace(R.id.activity_menu_container, fragment, null).commit();
                } catch (IllegalStateException e) {
                    sFragmentManager.beginTransaction().replace(R.id.activity_menu_container, fragment, null).commitAllowingStateLoss();
                }
            }
        }
        // Runs after every call, whether or not a transaction was made.
        refreshMenuNotifications();
    }

    @Override
    public void showLoad(int mState) {
        // Delegates to doShowLoad, which acts only on the three View visibility constants.
        doShowLoad(mState);
    }

    /**
     * Gets all the TextViews, ImageViews and LinearLayouts of the menu Drawer to apply styles in the code.
     *
     */
    public void getNavDrawerViews() {
        // getView must be non-null here. onCreate calls this after taking the drawer fragment from
        // the layout.
        llCalifications = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_califications);
        tvCalifications = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_califications);
        ivCalifications = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_califications);
        llAbsences = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_absences);
        tvAbsences = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_absences);
        ivAbsences = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_absences);
        llWarnings = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_warnings);
        tvWarnings = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_warnings);
        ivWarnings = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_warnings);
        llSchedule = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_schedule);
        tvSchedule = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_schedule);
        ivSchedule = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_schedule);
        llCenter = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_center);
        tvCenter = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_center);
        ivCenter = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_center);
        llCalendar = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_calendar);
        tvCalendar = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_calendar);
        ivCalendar = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_calendar);
        llMessage = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_message);
        tvMessage = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_message);
        ivMessage = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_message);
        // The child's messaging flag decides both the visibility passed to Utils.setMessagingOn
        // (VISIBLE or GONE) and the flag passed with it.
        NewChild child = NewUserInfo.getSingleton().getNewChildren().get(this.childID);
        Utils.setMessagingOn(llMessage, child.getMessagingOn() ? View.VISIBLE : View.GONE, child.getMessagingOn());
        llTutoring = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_tutoring);
        tvTutoring = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_tutoring);
        ivTutoring = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_tutoring);
        llTransport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_transport);
        tvTransport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_transport);
        ivTransport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_transport);
        llDocuments = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_documents);
        tvDocuments = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_documents);
        ivDocuments = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_documents);
        llSchooling = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_schooling);
        tvSchooling = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_schooling);
        ivSchooling = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_schooling);
        llReport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_report);
        tvReport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_report);
        ivReport = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_report);
        llBooking = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_ll_booking);
        tvBooking = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_tv_booking);
        ivBooking = mNavigationDrawerFragment.getView().findViewById(R.id.menu_options_iv_booking);

    }

    /**
     * Select the option in the menu and change the style
     *
     * @param califications True if the califications option is selected
     * @param absences      True if the absences option is selected
     * @param warnings      True if the warnings option is selected
     * @param schedule      True if the schedule option is selected
     * @param center        True if the center option is selected
     * @param calendar      True if the calendar option is selected
     * @param message       True if the message option is selected
     * @param tutoring      True if the tutoring option is selected
     */
    private void setMenuSelection(boolean califications, boolean absences, boolean warnings, boolean schedule,
                                  boolean center, boolean calendar, boolean message, boolean tutoring, boolean transport,
                                  boolean documents, boolean schooling, boolean report, boolean booking) {

        // Each row's selected state comes straight from its flag. Callers set at most one flag, so
        // at most one row is selected.
        llCalifications.setSelected(califications);
        llAbsences.setSelected(absences);
        llWarnings.setSelected(warnings);
        llSchedule.setSelected(schedule);
        llCenter.setSelected(center);
        llCalendar.setSelected(calendar);
        llMessage.setSelected(message);
        llTutoring.setSelected(tutoring);
        llTransport.setSelected(transport);
        llDocuments.setSelected(documents);
        llSchooling.setSelected(schooling);
        llReport.setSelected(report);
        llBooking.setSelected(booking);

        // Colours are applied from the same flags, so the selected state and the tint stay in
        // step.
        applyColors(califications, absences, warnings, schedule, center, calendar, message, tutoring, transport, documents, schooling, report, booking);
    }

    /**
     * Apply the colors in the menu drawer options
     *
     * @param califications True if the califications option is selected
     * @param absences      True if the absences option is selected
     * @param warnings      True if the warnings option is selected
     * @param schedule      True if the schedule option is selected
     * @param center        True if the center option is selected
     * @param calendar      True if the calendar option is selected
     * @param message       True if the message option is selected
     * @param tutoring      True if the tutoring option is selected
     */
    private void applyColors(boolean califications, boolean absences, boolean warnings, boolean schedule, boolean center, boolean calendar,
                             boolean message, boolean tutoring, boolean transport, boolean documents, boolean schooling,
                             boolean report, boolean booking) {
        setOptionColor(califications, tvCalifications, ivCalifications);
        // The absence count is read anew at every selection change, so the red tint follows the
        // child's current data. Example: a count of 3 gives true, and 0 gives false.
        Boolean hasFaults = (NewUserInfo.getSingleton().getNewChildren().get(this.childID).getNumberFaltas() > 0) ? true : false;
        // Absences uses its own setter so that an unselected entry can show red instead of grey.
        setOptionColorFaults(absences, tvAbsences, ivAbsences, hasFaults);
        setOptionColor(warnings, tvWarnings, ivWarnings);
        setOptionColor(schedule, tvSchedule, ivSchedule);
        setOptionColor(center, tvCenter, ivCenter);
        setOptionColor(calendar, tvCalendar, ivCalendar);
        setOptionColor(message, tvMessage, ivMessage);
        setOptionColor(tutoring, tvTutoring, ivTutoring);
        setOptionColor(transport, tvTransport, ivTransport);
        setOptionColor(documents, tvDocuments, ivDocuments);
        setOptionColor(schooling, tvSchooling, ivSchooling);
        setOptionColor(report, tvReport, ivReport);
        setOptionColor(booking, tvBooking, ivBooking);
    }

    /**
     * Set the Text and Image colors in the menu drawer depending if its selected or not
     *
     * @param checked True if the options is selected
     * @param text    The menu options TextView to modify
     * @param img     The menu options ImageView to modify
     */
    private void setOptionColor(boolean checked, TextView text, ImageView img) {
        // Selected entries use warnings_blue and the others use menu_icon. SRC_IN paints the
        // filter colour only where the icon has pixels, so the icon keeps its shape.
        if (checked) {
            text.setTextColor(getResources().getColor(R.color.warnings_blue));
            img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.warnings_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            text.setTextColor(getResources().getColor(R.color.menu_icon));
            img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.menu_icon), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Set the Faults color to red or the default menu color depending if the user has faults
     *
     * @param checked True if the options is selected
     * @param text    The menu options TextView to modify
     * @param img     The menu options ImageView to modify
     * @param faults  True if the user has faults
     */
    private void setOptionColorFaults(boolean checked, TextView text, ImageView img, Boolean faults) {
        // A selected entry is blue whatever the absence count, so the red tint appears only while
        // absences is unselected. The label turns grey in both unselected cases.
        if (checked) {
            text.setTextColor(getResources().getColor(R.color.warnings_blue));
            img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.warnings_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            text.setTextColor(getResources().getColor(R.color.menu_icon));
            // With absences present, the absences icon is painted calendar_red instead of grey.
            if (faults) {
                ivAbsences.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.calendar_red), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                img.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.menu_icon), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sets currentView to the profile key and clears the drawer selection,
        // whichever screen the container holds.
        onSetNavigation("menu_child_detail");

        // A context built for the stored language, so the labels below use that language's
        // strings. Only these seven labels are refreshed here.
        Context context = LocaleHelper.setLocale(this.getApplicationContext(), LocaleHelper.getLanguage(this.getApplicationContext()));

        tvCalifications.setText(context.getString(R.string.mark));
        tvAbsences.setText(context.getString(R.string.absences_behaviour_title));
        tvTutoring.setText(context.getString(R.string.tutoring));
        tvCenter.setText(context.getString(R.string.schoolData));
        tvSchedule.setText(context.getString(R.string.schedule));
        tvCalendar.setText(context.getString(R.string.school_calendar));
        tvMessage.setText(context.getString(R.string.messaging));

        // Only on API 24 and above, and only when the language flag is set: every fragment is
        // removed, then the activity is recreated. onCreate clears the flag again, so this runs
        // once per language change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (PreferenceUtils.getFromLanguage()) {
                onSetNavigation("menu_child_detail");
                // Every fragment the manager holds is removed, including the drawer fragment, in a
                // single transaction committed before recreate.
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                for (Fragment frag : fragmentList) {
                    fragmentTransaction.remove(frag);
                }
                fragmentTransaction.commit();
                recreate();
            }
        }
    }

    /**
     * Hides or shows the loading overlay
     *
     * @param mState Visible, invisible or gone
     */
    private void doShowLoad(int mState) {
        // Values other than VISIBLE, INVISIBLE and GONE fall to the default branch and leave the
        // overlay unchanged.
        switch (mState) {
            case View.VISIBLE:
                ivCarga.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                ivCarga.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                ivCarga.setVisibility(View.GONE);
                break;
            default:
                break;
        }


    }

    @Override
    public void showProgressBar(int visibility) {
        baseProgressBar.setVisibility(visibility);
    }


    public void refreshMenuNotifications() {
        // Does nothing while no drawer fragment is set. The notification screen's callback also
        // reaches this method.
        if (this.mNavigationDrawerFragment != null) {
            this.mNavigationDrawerFragment.refreshMenuNotifications();
        }
    }

    public void handleError(Object error, BaseFragment fragment, Boolean isSecondLevel) {
        // Defaults used when the error is none of the handled types: an empty message and code 0.
        String otherMessage = "";
        Integer otherCode = 0;
        // Network errors carry code 0 and a localized message, the no-internet text for
        // NoConnectionError and the generic error text otherwise.
        if (error instanceof VolleyError) {
            if (error instanceof NoConnectionError) {
                otherMessage = AbalarApplication.getContext().getString(R.string.no_internet_error);
            } else {
                otherMessage = AbalarApplication.getContext().getString(R.string.error);
            }
        }
        // A failed server response supplies both its error code and its message.
        if (error instanceof OKFailResponse) {
            OKFailResponse ok = (OKFailResponse) error;
            otherCode = ok.getError().getCode();
            otherMessage = ok.getError().getMessage();
        }
        // Checked last, so an object of this type overrides anything set by the earlier branches.
        if (error instanceof AbalarError) {
            AbalarError e = (AbalarError) error;
            otherCode = e.getCode();
            otherMessage = e.getMessage();
        }
        // All cases are repacked into one error object whose code and message go into the error
        // screen's arguments.
        AbalarError eRespose = new AbalarError(otherCode, otherMessage);
        Bundle args = new Bundle();
        args.putInt("error_code", eRespose.getCode());
        args.putString("error_message", eRespose.getMessage());
        // isSecondLevel is unboxed, and the key is added only when it is true.
        if (isSecondLevel) {
            args.putBoolean("isSecondLevel", true);
        }
        ErrorLayoutFragment errorFragment = new ErrorLayoutFragment(fragment);
        // The failing fragment performs the replacement itself, putting the error screen into the
        // same container with these arguments.
        fragment.replaceTransaction(errorFragment, R.id.activity_menu_container, args);
    }

    public void handleNotification() {
        // The push message, if any, is taken from the intent that started this activity.
        AbalarPushMessage message = Utils.processNotification(getIntent(), MenuActivity.class.getSimpleName());
        if (message != null) {
            // A message is acted on only when it has both a type and a student code.
            if (message.getType() != null && message.getStudentCode() != null) {
                // Messages for another child are ignored, because the code must match the child at
                // childID.
                if (message.getStudentCode().equals(NewUserInfo.getSingleton().getNewChildren().get(this.childID).getStudentCode())) {
                    // Each handled type pushes one screen onto the back stack, tagged with its
                    // class's simple name; types not listed leave the profile screen in place.
                    switch (message.getType()) {
                        case PushActivity.PUSH_NOTAS:
                            onChangeFragment(true, new QualificationsFragment(), QualificationsFragment.class.getSimpleName());
                            break;
                        case PushActivity.PUSH_FALTA_ASISTENCIA:
                            // Both refresh options are set before the screen is created.
                            PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
                            PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                            onChangeFragment(true, new AbsenceBehaviourFragment(), AbsenceBehaviourFragment.class.getSimpleName());
                            break;
                        // Opens the absences screen directly on the behaviour part
                        case PushActivity.PUSH_FALTA_CONDUCTA:
                            AbsenceBehaviourFragment absenceBehaviourFragment = new AbsenceBehaviourFragment();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(GO_BEHAVIOUR, true);
                            absenceBehaviourFragment.setArguments(bundle);
                            PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
                            PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                            onChangeFragment(true, absenceBehaviourFragment, AbsenceBehaviourFragment.class.getSimpleName());
                            break;
                        // Confirmed and cancelled tutoring both open the tutoring list with its
                        // refresh option set.
                        case PushActivity.PUSH_CONFIRMACION_TITORIA:
                        case PushActivity.PUSH_ANULACION_TITORIA:
                            PreferenceUtils.saveRefreshOption(true, "refreshTutoring");
                            onChangeFragment(true, new TutoringListFragment(), TutoringListFragment.class.getSimpleName());
                            break;
                        // All four alert types open the alerts screen. The callback given to it
                        // refreshes the drawer notifications.
                        case PushActivity.PUSH_INCIDENCIA:
                        case PushActivity.PUSH_AVISO_GRUPO:
                        case PushActivity.PUSH_AVISO_MODIFICADO:
                        case PushActivity.PUSH_INCIDENCIA_MODIFICADA:
                            PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
                            onChangeFragment(true, new NotificationAlertFragment(() -> this.refreshMenuNotifications()), NotificationAlertFragment.class.getSimpleName());
                            break;
                        case PushActivity.PUSH_NOVA_MENSAXE:
                            onChangeFragment(true, new ChatListFragment(), ChatListFragment.class.getSimpleName());
                            break;
                    }
                }
            }
        }
    }

    public void handleRedirect() {
        // The section is never null here, because it comes from getInt with a default of 0. 0 and
        // any unknown code match no case.
        switch (this.secTionToRedirect) {
            // Same as an attendance push: both refresh options are set, then the absence and
            // behaviour screen opens on its default part.
            case SECTION_FAULTS:
                PreferenceUtils.saveRefreshOption(true, "refreshBehaviour");
                PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
                onChangeFragment(true, new AbsenceBehaviourFragment(), AbsenceBehaviourFragment.class.getSimpleName());
                break;
            case SECTION_CALIFICATIONS:
                onChangeFragment(true, new QualificationsFragment(), QualificationsFragment.class.getSimpleName());
                break;
            case SECTION_MESSAGING:
                onChangeFragment(true, new ChatListFragment(), ChatListFragment.class.getSimpleName());
                break;
            // Same as the alert pushes: the alerts refresh option is set, and the screen refreshes
            // the drawer through its callback.
            case SECTION_WARNINGS:
                PreferenceUtils.saveRefreshOption(true, "refreshAlerts");
                onChangeFragment(true, new NotificationAlertFragment(() -> this.refreshMenuNotifications()), NotificationAlertFragment.class.getSimpleName());
                break;
        }
    }

}
