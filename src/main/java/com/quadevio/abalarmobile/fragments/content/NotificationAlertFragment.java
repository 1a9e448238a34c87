/*
 * Shows a child's notification alerts in a paged list, with a top-sheet filter that chooses
 * between all records, incidences and the rest. getData either fetches the first page of PAGE_SIZE
 * records or redisplays the lists already held. getFilterLists splits the records by type, and
 * handleSuccess puts the chosen list on screen through setWarningsRecycler. Scrolling to the end
 * calls loadMore, which appends the next page to warningsList and to the matching subset, while
 * loading and isLastPage stop repeat requests. The host must implement MenuListener, and from view
 * creation to view destruction the fragment stays registered with the activity's
 * EventsPushNotifier, which re-runs initView on each refresh event.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.activities.interfaces.NotificationsListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlert;
import com.quadevio.abalarmobile.businessLayer.webServices.models.alerts.NotificationAlertList;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.WarningsAdapter;
import com.quadevio.abalarmobile.fragments.util.EventsPushNotifier;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

public class NotificationAlertFragment extends BaseFragment implements EventsPushNotifier.EventsRequestObserver {

    private ImageView ivIndicator;
    private MenuListener mCallBack;
    private RecyclerView rvWarnings;
    private ShimmerFrameLayout shimmerLoading;
    private View mRootView;
    /**
     * Index into NewUserInfo's children list. It is -1 until loadData copies the activity's
     * childID or initView restores it from saved state, and every toolbar and request lookup in
     * this fragment uses it.
     */
    private int mChildPosition = -1;
    /**
     * Built on the first tap of the filter area and reused afterwards, so the radio buttons are
     * looked up and registered only once.
     */
    private DialogPlus dialogPlus;
    private AppCompatRadioButton rbAll,rbWarning,rbIncidence;
    private static final int PAGE_SIZE = 20; // page size of each request
    /**
     * Filled when the dialog is built; setRadioColor walks it to tint the checked button blue and
     * the others gray.
     */
    private ArrayList<AppCompatRadioButton> radioButtons = new ArrayList<>();
    private ScrollView mNoListLayout; //sv for warnings
    private TextView mNoListText;
    private ImageView mNoListIcon;

    /**
     * Subsets of warningsList by type: records whose type equals "Incidencia", ignoring case, and
     * all others. Both are rebuilt on each full fetch and extended on each extra page.
     */
    private ArrayList<NotificationAlert> avisosList,incidenciasList;

    /**
     * Every record loaded so far, the first page plus appended pages; its size is the offset for
     * the next page request.
     */
    ArrayList<NotificationAlert> warningsList;
    NotificationAlertList nfaList;
    RelativeLayout pbFooter;

    private NotificationsListener listener;
    public NotificationAlertFragment() {}


    /**
     * Keeps the listener that handleSuccess notifies; the no-argument constructor leaves it null,
     * so no notice is sent.
     */
    public NotificationAlertFragment(NotificationsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen name for analytics only when an activity is attached.
        if (getActivity() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.setCurrentScreen(getActivity(),"Avisos incidencias fragment", null );
        }
    }

    @Override
    public void changeLanguage() {
        // Sets the refresh flag so getData fetches again instead of redisplaying records loaded
        // before the language change; the request passes the user's current language.
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.warning_incidence), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null, R.drawable.filtros);
        PreferenceUtils.saveRefreshOption(true,"refreshAlerts");
        getData();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is saved only while the fragment is visible, and initView restores it only
        // when the key is present.
        if (isVisible()) {
            outState.putInt("ChildPosition", mChildPosition);
        }
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Takes the child selected in the host activity; the cast requires that activity to be a
        // MenuActivity.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Layout id stored in the base class field before it is inflated below.
        this.view = R.layout.warnings_list_layout;

        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        MenuActivity menuActivity = (MenuActivity) activity;
        // Registers for push refresh events; onDestroyView removes this registration again.
        menuActivity.getEventsPushNotifier().addObserver(this);

        mRootView = inflater.inflate(this.view, container, false);
        // mRootView must be inflated first, because initView looks up its child views.
        initView(savedInstanceState);
        Utils.setBackButtonHardware(drawerLayout,mRootView,this,activity);

        return mRootView;
    }

    @Override
    public void onRefreshEventsRequest() {
        // A null bundle keeps the current child position and leaves getData to decide from the
        // refresh flag whether to fetch.
        initView(null);
    }

    private void initView(Bundle savedInstanceState) {
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.warning_incidence), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null, R.drawable.filtros);
        activity.findViewById(R.id.activity_menu_toolbar).setBackgroundResource(R.color.warnings_blue);

        rvWarnings=mRootView.findViewById(R.id.fragment_warnings_rv);
        pbFooter = mRootView.findViewById(R.id.fragment_warnings_pb_footer);
        shimmerLoading = mRootView.findViewById(R.id.warnings_loading_skeleton);

        if (savedInstanceState != null && savedInstanceState.containsKey("ChildPosition")) {
            mChildPosition = savedInstanceState.getInt("ChildPosition");
        }

        RelativeLayout rlFilter = activity.findViewById(R.id.toolbar_rl_filter);
        ivIndicator = activity.findViewById(R.id.toolbar_iv_absence_indicator);
        // Clears any indicator image that an earlier screen left in the shared toolbar.
        ivIndicator.setImageDrawable(null);

         setTopDialog(rlFilter,ivIndicator);

        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);
        // Called last, after every view that getData and handleSuccess touch has been looked up.
        getData();
    }

    /**
     * Both branches end in handleSuccess: one after a request from offset 0, the other with the
     * unfiltered warningsList held in memory.
     */
    private void getData() {
        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
        NewChild child = newUserInfo.getNewChildren().get(mChildPosition);
        // The "refreshAlerts" flag decides between a network fetch and redisplaying the lists
        // already held. It is cleared only after a successful load, so a failed request leaves it
        // set and the next getData call fetches again. An instance restored without its lists
        // fetches as well.
        if (PreferenceUtils.getRefreshOption("refreshAlerts") || warningsList == null){
        // get service
        mCallBack.showLoad(View.VISIBLE);
        shimmerLoading.setVisibility(View.VISIBLE);
        ListServices.getInstance(getContext()).getNotificationAlerts(newUserInfo.getLanguage(),child.getStudentCode(), child.getSchoolCode(), child.getGroupCode(),child.getEnrollmentCode(), newUserInfo.getSessionID(), newUserInfo.getPassword(), newUserInfo.getChallenge(), 0, PAGE_SIZE, new IResponse() {
            @Override
            public void onSuccess(Object response) {
                // A null mCallBack means the fragment was detached before the reply arrived, so
                // the reply is dropped.
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    shimmerLoading.setVisibility(View.GONE);
                    nfaList = (NotificationAlertList) response;
                    warningsList = (ArrayList<NotificationAlert>) nfaList.getRecords();
                    total_records = nfaList.getTotal();
                    // Example: a total of 12 marks the first page as the last one and disables
                    // loadMore, while a total of 45 leaves isLastPage false so that scrolling to
                    // the twentieth record loads more.
                    if (total_records <= PAGE_SIZE) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    // The split comes before display so the filter dialog has current subsets; the
                    // refresh flag is cleared only after this path completes.
                    getFilterLists();
                    handleSuccess(warningsList);
                    PreferenceUtils.saveRefreshOption(false,"refreshAlerts");

                }
            }

            @Override
            public void onFailed(Object response, String className) {
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    shimmerLoading.setVisibility(View.GONE);
                    // The running error count is passed to the logger, then increased for the next
                    // failure.
                    Utils.logError(response, contadorErrores, className);
                    contadorErrores ++;
                    handleError(response);

                }
            }
        });
        }
        else{
            mCallBack.showLoad(View.INVISIBLE);
            shimmerLoading.setVisibility(View.GONE);
            // Redisplays the full list and, once the dialog exists, marks All as selected so the
            // dialog matches what is shown.
            handleSuccess(warningsList);
            if (rbAll!=null){
                setRadioColor(rbAll);
            }
        }
    }

    private void setTopDialog(RelativeLayout rlFilter, ImageView ivIndicator) {
        rlFilter.setOnClickListener(v -> {
            if (dialogPlus == null) {

                dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.top_sheet_dialog_notifications))
                        .setGravity(Gravity.TOP)
                        .setOnClickListener((dialog, idClicked) -> {
                            switch (idClicked.getId()) {
                                case R.id.dialog_notifalert_all:
                                    // All shows the full list and restores the child's name in the
                                    // toolbar; the two filters below drop the name and show an
                                    // icon for their type.
                                    setRadioColor(rbAll);
                                    mCallBack.onChangeToolbar(false, null, activity.getString(R.string.warning_incidence), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null, R.drawable.filtros);
                                    dialogPlus.dismiss();
                                    handleSuccess(warningsList);
                                    break;

                                case R.id.dialog_notifalert_incidence:
                                    setRadioColor(rbIncidence);
                                    mCallBack.onChangeToolbar(false, null, activity.getString(R.string.warnings), null, null, null, R.drawable.nav_incidencia);
                                    dialogPlus.dismiss();
                                    handleSuccess(incidenciasList);
                                    break;

                                case R.id.dialog_notifalert_warnings:
                                    setRadioColor(rbWarning);
                                    mCallBack.onChangeToolbar(false, null, activity.getString(R.string.warnings), null, null, null, R.drawable.nav_aviso);
                                    dialogPlus.dismiss();
                                    handleSuccess(avisosList);
                                    break;
                            }
                        })
                        .setExpanded(false)
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();

                rbAll = dialogPlus.getHolderView().findViewById(R.id.dialog_notifalert_all);
                rbWarning = dialogPlus.getHolderView().findViewById(R.id.dialog_notifalert_warnings);
                rbIncidence = dialogPlus.getHolderView().findViewById(R.id.dialog_notifalert_incidence);
                radioButtons.add(rbAll);
                radioButtons.add(rbWarning);
                radioButtons.add(rbIncidence);

                // The first opening marks All, which matches the full list shown after a fetch.
                setRadioColor(rbAll);
                dialogPlus.show();
            } else {
                dialogPlus.show();
            }
        });
    }

    private void getFilterLists() {
        // New lists on every full fetch, so subsets from an earlier fetch are not carried over.
        avisosList = new ArrayList<>();
        incidenciasList = new ArrayList<>();


        for ( NotificationAlert notificationAlert : warningsList){
            if (notificationAlert.getType().equalsIgnoreCase("Incidencia")){
                incidenciasList.add(notificationAlert);
            }else {
                avisosList.add(notificationAlert);
            }
        }




    }

    private void setRadioColor(AppCompatRadioButton button) {
        // Checks the given button first; the loop then colours each button by its own checked
        // state, so buttons that report unchecked turn gray.
        button.setChecked(true);
        for (AppCompatRadioButton rb:radioButtons){
            if (rb.isChecked()){
                CompoundButtonCompat.setButtonTintList(rb, ColorStateList.valueOf(getResources().getColor(R.color.warnings_blue)));
                rb.setTextColor(getResources().getColor(R.color.warnings_blue));
            } else {
                CompoundButtonCompat.setButtonTintList(rb, ColorStateList.valueOf(getResources().getColor(R.color.settings_gray)));
                rb.setTextColor(getResources().getColor(R.color.settings_gray));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MenuActivity menuActivity = (MenuActivity) activity;
        // Undoes the registration made in onCreateView.
        menuActivity.getEventsPushNotifier().removeObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The getData callbacks test this for null and skip their updates once the fragment is
        // detached.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener, otherwise attaching fails with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's navigation key to the host activity on every resume.
        mCallBack.onSetNavigation("menu_warnings");



    }



    /**
     * A listener supplied through the constructor is notified when present. A null list is
     * ignored, and an empty one shows the no-results panel.
     */
    private void handleSuccess (ArrayList<NotificationAlert> wList) {
        if (wList!=null) {
            if (listener != null) {
                listener.onNotificationsRefreshed();
            }

            // A non-empty list gets a fresh adapter; an empty one hides the list and shows the
            // no-results panel.
            if (wList.size() > 0) {

                setWarningsRecycler(wList);

                rvWarnings.setVisibility(View.VISIBLE);
                mNoListLayout.setVisibility(View.INVISIBLE);

            }else{

                rvWarnings.setVisibility(View.GONE);
                mNoListLayout.setVisibility(View.VISIBLE);
                mNoListText.setText(activity.getString(R.string.no_warning_incidence));
                mNoListIcon.setImageResource(R.drawable.no_results);

            }
        }
    }

    private void setWarningsRecycler(ArrayList<NotificationAlert> wList) {
        // A new adapter is built each time a list is shown, and loadMore later notifies whichever
        // adapter is current.
        warningsAdapter = new WarningsAdapter(wList, getContext(), mChildPosition,this);

          LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

            rvWarnings.setLayoutManager(mLayoutManager);
            rvWarnings.setItemAnimator(new DefaultItemAnimator());
            rvWarnings.setAdapter(warningsAdapter);
            // Removes listeners from earlier calls, so that a single scroll cannot start several
            // loadMore requests.
            rvWarnings.clearOnScrollListeners();
            rvWarnings.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Example: with 20 items shown, reaching position 19 starts a load. loading
                    // stays true until the reply arrives, which blocks repeat calls.
                    if ((mLayoutManager.findLastVisibleItemPosition() == warningsAdapter.getItemCount() - 1)
                            && !loading && !isLastPage ) {
                        loading = true;
                        loadMore();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });


    }

    /**
     * The adapter currently attached; loadMore notifies it after appending a page.
     */
    WarningsAdapter warningsAdapter;

    /**
     * Failure count passed to Utils.logError by both requests.
     */
    int contadorErrores=0;
    /**
     * Paging guards: loading blocks overlapping loadMore calls, and isLastPage stops paging once
     * every record is held.
     */
    boolean loading = false;
    boolean isLastPage = false;
    /**
     * Total record count from the first-page response; loadMore compares it with the size of
     * warningsList.
     */
    Integer total_records;

    /**
     * Same split as getFilterLists, but it appends to the existing subsets, so a full fetch must
     * have created them first.
     */
    final void addToFilterLists(ArrayList<NotificationAlert> wList){

        for ( NotificationAlert notificationAlert : wList){
            if (notificationAlert.getType().equalsIgnoreCase("Incidencia")){
                incidenciasList.add(notificationAlert);
            }else {
                avisosList.add(notificationAlert);
            }

        }
    }

    private void loadMore() {
        // Shows the footer spinner, then after a 1500 ms delay requests PAGE_SIZE records starting
        // at the current size of warningsList.
        pbFooter.setVisibility(View.VISIBLE);
// get service
        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
        NewChild child = newUserInfo.getNewChildren().get(mChildPosition);
        child.getEnrollmentCode();
        Handler handler = new Handler();
        // Example: with 20 records held the offset is 20; after pages of 20, 20 and 5 against a
        // total of 45, the size reaches 45 and isLastPage turns true.
        handler.postDelayed(() -> ListServices.getInstance(getContext()).getNotificationAlerts(newUserInfo.getLanguage(),child.getStudentCode(), child.getSchoolCode(), child.getGroupCode(),child.getEnrollmentCode(), newUserInfo.getSessionID(), newUserInfo.getPassword(), newUserInfo.getChallenge(), warningsList.size(), PAGE_SIZE, new IResponse() {
            @Override
            public void onSuccess(Object response) {

                pbFooter.setVisibility(View.GONE);
                NotificationAlertList list = (NotificationAlertList) response;
                nfaList = list;
                warningsList.addAll(list.getRecords());
                if (total_records == warningsList.size()){
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }

                // Adds the page to the matching subset as well, keeping the subsets in step with
                // warningsList before the adapter is notified.
                NotificationAlertFragment.this.addToFilterLists((ArrayList<NotificationAlert>) list.getRecords());
                warningsAdapter.notifyDataSetChanged();
                loading = false;

            }

            @Override
            public void onFailed(Object response, String className) {
                pbFooter.setVisibility(View.GONE);
                Utils.logError(response, contadorErrores, className);
                contadorErrores ++;
                // Cleared on failure too, so the next scroll to the end can try again.
                loading = false;
            }
        }), 1500);
    }



    private void handleError (Object response) {
        // Hides both loading indicators before handing the error to MenuActivity's handler.
        mCallBack.showLoad(View.INVISIBLE);
        shimmerLoading.setVisibility(View.GONE);
        ((MenuActivity) activity).handleError(response, this, false);
    }

    @Override
    public void retryAction() {
    }

}
