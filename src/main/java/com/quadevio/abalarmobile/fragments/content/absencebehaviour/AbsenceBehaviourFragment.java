/*
 * Hosts a two-tab bottom bar for the selected child that swaps AbsenceFragment and
 * BehaviourFragment inside fragment_ab_container. initView finds the views and sets the unread
 * badges from the child's counts and the user's checked flags. It then configures the shared
 * toolbar, commits an AbsenceFragment, and either switches to behaviour or marks the assistance
 * tab selected. selectBottomNav paints one tab, and the click listeners read each tab's selected
 * state so tapping the current tab does nothing. AbsenceFragment reports justify mode through
 * BottomNavListener, and blockNavIfNeeded locks both tabs while that mode is on.
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.interfaces.BottomNavListener;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

public class AbsenceBehaviourFragment extends BaseFragment {
    private RelativeLayout rlAssistance;
    private RelativeLayout rlBehaviour;
    private TextView tvAssistance;
    private TextView tvBehaviour;
    private ImageView ivAssistance;
    private ImageView ivBehaviour;
    private RelativeLayout pbFooter;
    private ImageView ivUnreadAssistance;
    private ImageView ivUnreadBehaviour;
    private MenuListener mCallBack;
    private View mRootView;
    /**
     * The activity-level manager; its transactions target the container inside this fragment's
     * layout.
     */
    private FragmentManager fragmentManager;
    /**
     * -1 until loadData copies MenuActivity.childID; a value saved in onSaveInstanceState can
     * later replace it.
     */
    private int mChildPosition = -1;
    private Button mCheckButton;

    /**
     * Also reapplies the toolbar colour, because the toolbar belongs to the activity and other
     * screens may recolour it.
     */
    @Override
    public void changeLanguage() {
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.absences_behaviour_title), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);
        View toolbar = activity.findViewById(R.id.activity_menu_toolbar);
        toolbar.setBackgroundResource(R.color.warnings_blue);
        tvBehaviour.setText(activity.getString(R.string.behaviour));
        tvAssistance.setText(activity.getString(R.string.assistance));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity())
                    .setCurrentScreen(getActivity(), "Absence and behaviour fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.view = R.layout.absence_behaviour_layout;

        final DrawerLayout mMenuDrawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        // The drawer is unlocked so it can open from this screen.
        mMenuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(this.view, container, false);

        // Runs before the back-button setup and before the view is returned, so every tab view and
        // listener is ready.
        initView(savedInstanceState);

        Utils.setBackButtonHardware(mMenuDrawerLayout, mRootView, this, activity);
        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The position is saved only while the fragment is visible; initView reads it back under
        // the same key.
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    public void retryAction() {

    }

    private void initView(final Bundle savedInstanceState) {
        rlAssistance = mRootView.findViewById(R.id.fragment_ab_rl_assistance);
        rlBehaviour = mRootView.findViewById(R.id.fragment_ab_rl_behaviour);

        tvAssistance = mRootView.findViewById(R.id.fragment_ab_bottom_nav_tv_assistance);
        tvBehaviour = mRootView.findViewById(R.id.fragment_ab_bottom_nav_tv_behaviour);

        ivAssistance = mRootView.findViewById(R.id.fragment_ab_bottom_nav_iv_assistance);
        ivBehaviour = mRootView.findViewById(R.id.fragment_ab_bottom_nav_iv_behaviour);

        ivUnreadAssistance = mRootView.findViewById(R.id.fragment_ab_bottom_nav_iv_assistance_unread);
        ivUnreadBehaviour = mRootView.findViewById(R.id.fragment_ab_bottom_nav_iv_behaviour_unread);
        pbFooter = mRootView.findViewById(R.id.fragment_ab_pb_footer);

        // Starts the behaviour icon grey; selectBottomNav later sets both tabs' colours.
        ivBehaviour.setColorFilter(getResources().getColor(R.color.ab_dark_gray));

        NewUserInfo user = NewUserInfo.getSingleton();
        NewChild child = user.getNewChildren().get(mChildPosition);

        // Warnings falta conducta
        if (child.getNumFaltasConducta() > 0 && !user.isBehaviourChecked()) {
            ivUnreadBehaviour.setVisibility(View.VISIBLE);
        }
        else {
            ivUnreadBehaviour.setVisibility(View.GONE);
        }

        // Warnings faltas asistencia
        if (child.getNumFaltasNovas() > 0 && !user.isAssistanceChecked()) {
            ivUnreadAssistance.setVisibility(View.VISIBLE);
        }
        else {
            ivUnreadAssistance.setVisibility(View.GONE);
        }

        // A restored position replaces the loadData value; the toolbar title below uses the
        // restored one.
        if (savedInstanceState != null && savedInstanceState.containsKey("ChildPosition")) {
            mChildPosition = savedInstanceState.getInt("ChildPosition");
        }

        // The toolbar button is shared with the activity. Here it gets its text, is hidden, and
        // gets an empty click handler that replaces any earlier one.
        mCheckButton = activity.findViewById(R.id.toolbar_check_button);
        mCheckButton.setText(activity.getString(R.string.justify));
        mCheckButton.setVisibility(View.INVISIBLE);
        mCheckButton.setOnClickListener(v -> {});

        initListeners();

        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.absences_behaviour_title),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);

        View toolbar = activity.findViewById(R.id.activity_menu_toolbar);
        toolbar.setBackgroundResource(R.color.warnings_blue);

        // An AbsenceFragment is always committed first, even when the behaviour tab is about to
        // replace it.
        fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_ab_container, new AbsenceFragment(new BottomNavListener() {
                    @Override
                    public void onJustifyModeSelected(boolean selected) {
                        blockNavIfNeeded(selected);
                    }
                }))
                .commit();

        // The stored flag is cleared after use, so the next opening defaults to assistance; the
        // GO_BEHAVIOUR argument is not cleared.
        if (PreferenceUtils.getRefreshOption("fromBehaviourDetail")
            || (getArguments() != null && getArguments().getBoolean("GO_BEHAVIOUR"))) {
            goBehaviourFragment();
            PreferenceUtils.saveRefreshOption(false, "fromBehaviourDetail");
        }
        else {
            selectBottomNav(true, rlAssistance, tvAssistance, 0);
        }
    }

    /**
     * Marks behaviour selected and assistance unselected, then swaps in a new BehaviourFragment.
     * If commit throws IllegalStateException, as it does once state is saved, the swap is retried
     * with commitAllowingStateLoss.
     */
    private void goBehaviourFragment() {
        if (getActivity() != null) {
            selectBottomNav(true, rlBehaviour, tvBehaviour, 1);
            selectBottomNav(false, rlAssistance, tvAssistance, 0);
            try {
                fragmentManager.beginTransaction().replace(R.id.fragment_ab_container, new BehaviourFragment()).commit();
            }
            catch (IllegalStateException ex) {
                fragmentManager.beginTransaction().replace(R.id.fragment_ab_container, new BehaviourFragment()).commitAllowingStateLoss();
            }
        }
    }

    private void initListeners() {
        // Acts only when assistance is not already selected; each switch creates a new
        // AbsenceFragment wired to the same justify-mode callback.
        rlAssistance.setOnClickListener(v -> {
            if (!rlAssistance.isSelected()) {
                selectBottomNav(true, rlAssistance, tvAssistance, 0);
                selectBottomNav(false, rlBehaviour, tvBehaviour, 1);
                fragmentManager.beginTransaction()
                    .replace(R.id.fragment_ab_container, new AbsenceFragment(new BottomNavListener() {
                    @Override
                    public void onJustifyModeSelected(boolean selected) {
                        blockNavIfNeeded(selected);
                    }
                    }))
                    .commit();
            }
        });

        rlBehaviour.setOnClickListener(v -> {
            if (!rlBehaviour.isSelected()) {
                goBehaviourFragment();
            }
        });
    }

    /**
     * While justify mode is on, both tabs are disabled and greyed, and they stay that way until
     * AbsenceFragment reports false.
     */
    final void blockNavIfNeeded(boolean justifyMode) {
        if (justifyMode) {
            rlBehaviour.setEnabled(false);
            rlAssistance.setEnabled(false);
            rlAssistance.setBackgroundColor(getResources().getColor(R.color.light_grey));
            rlBehaviour.setBackgroundColor(getResources().getColor(R.color.light_grey));
        }
        else {
            rlBehaviour.setEnabled(true);
            rlAssistance.setEnabled(true);
            rlAssistance.setBackgroundColor(getResources().getColor(R.color.white_text));
            rlBehaviour.setBackgroundColor(getResources().getColor(R.color.white_text));
        }
    }

    /**
     * Button 0 repaints the assistance icon and any other value repaints the behaviour icon, while
     * rl and tv are applied as passed. Callers must pair them, for example rlBehaviour and
     * tvBehaviour with 1.
     */
    private void selectBottomNav(Boolean selected, RelativeLayout rl, TextView tv, Integer button) {
        if (selected) {
            if (button == 0) {
                ivAssistance.setImageResource(R.drawable.ic_asistencia_sel);
                ivAssistance.setColorFilter(getResources().getColor(R.color.warnings_blue));
            }
            else {
                ivBehaviour.setImageResource(R.drawable.ic_conducta_selected);
                ivBehaviour.setColorFilter(getResources().getColor(R.color.warnings_blue));
            }
            rl.setSelected(true);
            tv.setTextColor(getResources().getColor(R.color.warnings_blue));
        }
        else {
            if (button == 0) {
                ivAssistance.setImageResource(R.drawable.ic_asistencia);
                ivAssistance.setColorFilter(getResources().getColor(R.color.ab_dark_gray));
            }
            else {
                ivBehaviour.setImageResource(R.drawable.ic_conducta_unselected);
                ivBehaviour.setColorFilter(getResources().getColor(R.color.ab_dark_gray));
            }
            rl.setSelected(false);
            tv.setTextColor(getResources().getColor(R.color.ab_dark_gray));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the activity which drawer entry belongs to this screen.
        this.mCallBack.onSetNavigation("menu_absences");
    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        // The cast requires the host to be MenuActivity.
        mChildPosition = ((MenuActivity) this.activity).childID;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared when the fragment leaves its activity; it is set again in onAttach.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener, or attaching fails with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        }catch(ClassCastException e){
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }
}
