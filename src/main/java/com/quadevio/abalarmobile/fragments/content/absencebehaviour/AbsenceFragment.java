/*
 * Shows one child's absences in two interchangeable lists: one grouped by day, newest day first,
 * and one flat list ordered by insertion time. getData either reuses the map cached in
 * ListServices or fetches an access date and then the current month's absences. Each result goes
 * through handleSuccess, which turns the map into sorted day groups, and then separateAbsences,
 * which splits those groups by justification state and redraws the list for the chosen filter. A
 * top sheet sets the filter and the month, a sort dialog picks which list is shown, and scrolling
 * to the bottom loads further pages of the full list. Justify mode collects ticked unjustified
 * absences and passes them as JSON to JustificationFragment.
 */
package com.quadevio.abalarmobile.fragments.content.absencebehaviour;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;
import com.quadevio.abalarmobile.businessLayer.datastructure.AbsenceByDay;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.components.CustomFaultMonthPicker;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.AbsenceAdapter;
import com.quadevio.abalarmobile.fragments.adapter.AbsenceByDayAdapter;
import com.quadevio.abalarmobile.fragments.interfaces.BottomNavListener;
import com.quadevio.abalarmobile.util.AbalarError;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import es.zentetec.edu.abalarmobil.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbsenceFragment extends BaseFragment {
    /**
     * Number of records asked for per page by getFaults and loadMore; month-range queries pass
     * null offset and limit instead.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Index into NewUserInfo.getSingleton().getNewChildren(), set by loadData from the activity's
     * childID or restored from the "ChildPosition" saved-state key; every child lookup here uses
     * it, so it must be valid before initView runs.
     */
    private int mChildPosition = -1;
    private View mRootView;
    private RecyclerView rvAbsenceByDay, rvAbsencesWithoutDay;
    private ShimmerFrameLayout shimmerLoading;
    private Button mCheckButton;
    /**
     * Host activity, cast in onAttach and set to null in onDetach; asynchronous callbacks check it
     * for null so they skip UI work once the fragment has been detached.
     */
    MenuListener mCallBack;
    AbsenceByDayAdapter absenceByDayAdapter;
    /**
     * Full list of day groups; handleSuccess and loadMore clear and refill it in place, and
     * setRecyclerData compares a list against it by reference to decide whether to paginate.
     */
    ArrayList<AbsenceByDay> myAbsences;
    /**
     * Filtered views of myAbsences by justification state, rebuilt as new lists on every
     * separateAbsences call.
     */
    private ArrayList<AbsenceByDay> myJustifiedAbsences = new ArrayList<>(), myUnjustifiedAbsences = new ArrayList<>(), myPendingAbsences = new ArrayList<>();
    private ImageView ivIndicator, mNoListIcon, mSortButton;
    private TextView mNoListText;
    private ScrollView mNoListLayout;
    private BottomNavListener listener;
    /**
     * Absences ticked in justify mode, kept in step with the ticks by notifyAbsenceJustified and
     * serialized to JSON when the selection is confirmed.
     */
    private ArrayList<Absence> absencesToJustify;
    /**
     * Running count of ticked absences; the toolbar check button is shown only while it is above
     * zero.
     */
    private Integer contador;
    private Integer total_records;
    private AppCompatRadioButton rbAll, rbJustified, rbUnjustified, rbPending;
    private CustomFaultMonthPicker monthPicker;
    RelativeLayout pbFooter;
    /**
     * Date returned by getAccessData for "list-absences" and passed to every getAbsencesList call;
     * it keeps its previous value, or null, if that request fails.
     */
    private Date lastAbsencesAccessData;
    private DialogPlus dialogPlus;
    private DialogPlus sortDialogPlus;
    /**
     * Day-to-absences map taken from ListServices; handleSuccess treats null as an error.
     */
    HashMap<Date, List<Absence>> hashAbsences;
    /**
     * True shows the day-grouped recycler, false shows the flat insertion-ordered one; toggled
     * from the sort dialog.
     */
    private boolean rbAbsenceByDay = true;
    Integer contadorErrores = 0;
    /**
     * Keeps more than one page request from running at a time; set before loadMore and cleared
     * when it succeeds or fails.
     */
    boolean loading = false;
    private boolean isLastPage = false;
    /**
     * Filter key chosen in the top sheet; separateAbsences switches on it, so a reload redraws the
     * list for the same filter.
     */
    private String selectedAbsence = "myAbsences";
    /**
     * Filled once, when the top sheet is first built; setRadioColor loops over it to recolor the
     * options.
     */
    private ArrayList<AppCompatRadioButton> radioButtons = new ArrayList<>();


    public AbsenceFragment() {
    }

    /**
     * The listener is used by goJustifyMode and by the home menu item; the no-argument constructor
     * leaves it null.
     */
    public AbsenceFragment(BottomNavListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the FirebaseAnalytics instance.
        if (getActivity() != null) {
            // Reports this screen to Firebase Analytics under a fixed screen name.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Absence fragment", null);
        }
    }

    /**
     * Rebuilds the toolbar with strings in the new language, then sets the refresh flag so that
     * getData fetches from the server instead of reusing the cached map.
     */
    @Override
    public void changeLanguage() {
        //Change title toolbar
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.absences_behaviour_title),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                R.drawable.ic_edit, null, R.drawable.filtros, R.drawable.ic_sort);
        activity.findViewById(R.id.activity_menu_toolbar).setBackgroundResource(R.color.warnings_blue);
        PreferenceUtils.saveRefreshOption(true, "refreshAbsences");
        getData(NewUserInfo.getSingleton().getNewChildren().get(mChildPosition));

    }

    /**
     * The drawer is unlocked here because justify mode locks it closed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //View
        view = R.layout.absence_main_layout;
        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mRootView =  inflater.inflate(view, container, false);
        // initView looks up views in mRootView, so the layout must be inflated first; the saved
        // state is passed in so a stored child position is restored.
        initView(savedInstanceState);
        //Boton back hardware
        Utils.setBackButtonHardware(drawerLayout, mRootView, this, activity);

        return mRootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The position is saved only while the fragment is visible; on restore, initView reads it
        // back under the same key.
        if (isVisible()) outState.putInt("ChildPosition", mChildPosition);
    }


    /**
     * Binds the views, resets the justify selection, wires the toolbar buttons and filter sheet,
     * sets the toolbar title and starts loading data. The home menu item calls it again with null
     * to leave justify mode, which keeps the current child position.
     */
    private void initView(Bundle arguments) {
        // Resets the selection so that leaving justify mode starts with nothing ticked.
        contador = 0;
        absencesToJustify = new ArrayList<>();

        rvAbsenceByDay = mRootView.findViewById(R.id.fragment_absence_rv_assistance);
        rvAbsencesWithoutDay = mRootView.findViewById(R.id.fragment_absence_rv_assistance_undated);
        pbFooter = mRootView.findViewById(R.id.fragment_ab_pb_footer);
        shimmerLoading = mRootView.findViewById(R.id.absence_loading_skeleton);

        if (arguments != null) {
            if (arguments.containsKey("ChildPosition"))
                mChildPosition = arguments.getInt("ChildPosition");
        }

        // The check button belongs to the activity toolbar; this listener starts justify mode, and
        // goJustifyMode replaces it with the confirm action.
        mCheckButton = activity.findViewById(R.id.toolbar_check_button);
        mCheckButton.setVisibility(View.VISIBLE);
        mCheckButton.setContentDescription(getString(R.string.justify));
        mCheckButton.setOnClickListener(v -> goJustifyMode());
        mSortButton = activity.findViewById(R.id.toolbar_iv_sort);
        mSortButton.setOnClickListener(v -> setSortDialog());

        mNoListText = mRootView.findViewById(R.id.no_results_tv);
        mNoListLayout = mRootView.findViewById(R.id.no_results_sv);
        mNoListIcon = mRootView.findViewById(R.id.no_results_iv);

        initListeners();
        // Applied before any data arrives, this only changes recycler visibility if the no-results
        // layout is already INVISIBLE.
        sortMode();

        // Throws if mChildPosition is still -1 or out of range for the children list.
        NewChild actualChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);

        //Change title toolbar
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.absences_behaviour_title),
                NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                R.drawable.ic_edit, null, R.drawable.filtros, R.drawable.ic_sort);
        activity.findViewById(R.id.activity_menu_toolbar).setBackgroundResource(R.color.warnings_blue);

        //Sets dialog on filter constraint layout
        RelativeLayout filterConstraint = (RelativeLayout) getActivity().findViewById(R.id.toolbar_rl_filter);
        ivIndicator = (ImageView) getActivity().findViewById(R.id.toolbar_iv_absence_indicator);
        // A cleared indicator means no filter is active.
        ivIndicator.setImageDrawable(null);
        // Only attaches the click handler; the top sheet itself is built on the first tap.
        setTopDialog(filterConstraint, ivIndicator);


        // Loads from the server or from the cache depending on the "refreshAbsences" flag.
        getData(actualChild);
    }

    /**
     * Marks a filter row as selected with blue text, or as unselected with white text.
     */
    private void selectFilter(Boolean bool, RelativeLayout constraintLayout, TextView textView) {
        if (bool) {
            constraintLayout.setSelected(true);
            textView.setTextColor(getResources().getColor(R.color.warnings_blue));
        } else {
            constraintLayout.setSelected(false);
            textView.setTextColor(getResources().getColor(R.color.white_text));
        }
    }

    /**
     * Builds the sort dialog on first use and reuses it afterwards; the click lambda can refer to
     * sortDialogPlus because no click can happen before the field is assigned.
     */
    private void setSortDialog() {
        if (sortDialogPlus == null) {
            sortDialogPlus = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.fault_sort_dialog))
                    .setGravity(Gravity.TOP)
                    .setOnClickListener((dialog, view1) -> {
                        switch (view1.getId()) {
                            // Show the day-grouped list.
                            case R.id.dialog_fault_date:
                                rbAbsenceByDay = true;
                                sortMode();
                                sortDialogPlus.dismiss();
                                break;
                            // Show the flat list ordered by insertion date.
                            case R.id.dialog_fault_creation:
                                rbAbsenceByDay = false;
                                sortMode();
                                sortDialogPlus.dismiss();
                                break;
                        }
                    })
                    .setExpanded(false)
                    .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            sortDialogPlus.show();
        } else {
            sortDialogPlus.show();
        }
    }

    /**
     * Builds the top sheet lazily on the first tap. It holds the four filter radio buttons and the
     * month picker; each option stores its key, recolors the radios, sets the toolbar indicator
     * and redraws the matching list.
     */
    private void setTopDialog(RelativeLayout filterConstraint, ImageView indicator) {
        filterConstraint.setOnClickListener(v -> {
            if (dialogPlus == null) {
                dialogPlus = DialogPlus.newDialog(activity)
                        .setContentHolder(new ViewHolder(R.layout.top_sheet_dialog))
                        .setGravity(Gravity.TOP)
                        .setOnClickListener((dialog, view1) -> {
                            switch (view1.getId()) {
                                case R.id.dialog_absences_all:
                                    selectedAbsence = "myAbsences";
                                    setRadioColor(rbAll);
                                    indicator.setImageDrawable(null);
                                    dialogPlus.dismiss();
                                    // Passing myAbsences itself keeps the reference equal in
                                    // setRecyclerData, so pagination stays on for the full list.
                                    setRecyclerData(myAbsences, false, false);
                                    break;
                                case R.id.dialog_absences_justified:
                                    selectedAbsence = "myJustifiedAbsences";
                                    setRadioColor(rbJustified);
                                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.round_justified));
                                    dialogPlus.dismiss();
                                    // Only this filter passes justified as true, which picks the
                                    // green empty-list message.
                                    setRecyclerData(myJustifiedAbsences, false, true);
                                    break;
                                case R.id.dialog_absences_unjustified:
                                    selectedAbsence = "myUnjustifiedAbsences";
                                    setRadioColor(rbUnjustified);
                                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.round_unjustified));
                                    dialogPlus.dismiss();
                                    setRecyclerData(myUnjustifiedAbsences, false, false);
                                    break;
                                case R.id.dialog_absences_pending:
                                    selectedAbsence = "myPendingAbsences";
                                    setRadioColor(rbPending);
                                    indicator.setImageDrawable(getResources().getDrawable(R.drawable.round_pending));
                                    dialogPlus.dismiss();
                                    setRecyclerData(myPendingAbsences, false, false);
                                    break;
                            }
                        })
                        .setExpanded(false)
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                // The radio fields and radioButtons are filled only here, so they stay null or
                // empty until the sheet has been opened once.
                rbAll = dialogPlus.getHolderView().findViewById(R.id.dialog_absences_all);
                rbJustified = dialogPlus.getHolderView().findViewById(R.id.dialog_absences_justified);
                rbUnjustified = dialogPlus.getHolderView().findViewById(R.id.dialog_absences_unjustified);
                rbPending = dialogPlus.getHolderView().findViewById(R.id.dialog_absences_pending);

                radioButtons.add(rbAll);
                radioButtons.add(rbJustified);
                radioButtons.add(rbUnjustified);
                radioButtons.add(rbPending);

                // The "all" option starts out highlighted.
                setRadioColor(rbAll);

                monthPicker = dialogPlus.getHolderView().findViewById(R.id.fault_month_picker);
                // The picker hands back text in "MMMM - yyyy" form in the app locale; it is parsed
                // into the first and last day of that month and the absences for that range are
                // requested.
                monthPicker.setUpDatePicker(requireActivity(), val -> {
                    Calendar calendar = Utils.getCalendarSpain();
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM - yyyy", Utils.getLocale());
                    Date d = null;
                    try {
                        d = sdf.parse(val);
                        assert d != null;
                        calendar.setTime(d);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        // The start date is taken before the calendar moves on, so it stays on day
                        // 1.
                        Date startDate = ((Calendar) calendar.clone()).getTime();
                        // getActualMaximum gives the month's real length, so a 30-day month ends
                        // on day 30 and February ends on 28 or 29.
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                        Date endDate = calendar.getTime();
                        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
                        getMonthFaults(newUserInfo, newUserInfo.getNewChildren().get(mChildPosition), startDate, endDate);
                    } catch (ParseException e) {
                        // A string that cannot be parsed is rethrown as an unchecked exception.
                        throw new RuntimeException(e);
                    }
                });
                dialogPlus.show();
            } else dialogPlus.show();
        });
    }

    /**
     * Checks the given radio, then colors every radio that reports checked in blue and every other
     * one in gray, for both the button tint and the text.
     */
    private void setRadioColor(AppCompatRadioButton radio) {
        radio.setChecked(true);
        for (AppCompatRadioButton button : radioButtons) {
            if (button.isChecked()) {
                CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(getResources().getColor(R.color.warnings_blue)));
                button.setTextColor(getResources().getColor(R.color.warnings_blue));
            } else {
                CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(getResources().getColor(R.color.settings_gray)));
                button.setTextColor(getResources().getColor(R.color.settings_gray));
            }
        }
    }

    /**
     * When the refresh flag is set, resets the ListServices paging state and cache, shows the
     * loading skeleton, fetches the access date and then the current month. Otherwise it rebuilds
     * the lists from the cached totalAbsencesMap without a request.
     */
    private void getData(NewChild actualChild) {
        if (PreferenceUtils.getRefreshOption("refreshAbsences")) {
            // Resetting the loaded count restarts checkIfLastPage and the loadMore offset at zero.
            ListServices.getInstance(getContext()).setAbsencesLoaded(0);
            myAbsences = new ArrayList<>();
            ListServices.getInstance(getContext()).totalAbsencesMap = new HashMap<>();
            mCallBack.showLoad(View.VISIBLE);
            showLoading();

            NewUserInfo newUserInfo = NewUserInfo.getSingleton();
            Calendar calendar = Utils.getCalendarSpain();
            // Covers the current month, from day 1 to its last day, for example day 31 in a 31-day
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date startDate = ((Calendar) calendar.clone()).getTime();
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date endDate = calendar.getTime();

            // Both outcomes go on to the month query; a failure only leaves lastAbsencesAccessData
            // unchanged.
            AbalarServices.getInstance(getContext()).getAccessData(newUserInfo.getLanguage(), actualChild.getEnrollmentCode(), "list-absences", new IResponse() {
                @Override
                public void onSuccess(Object object) {
                    lastAbsencesAccessData = (Date) object;
                    getMonthFaults(newUserInfo, actualChild, startDate, endDate);
                }

                @Override
                public void onFailed(Object error, String urlService) {
                    getMonthFaults(newUserInfo, actualChild, startDate, endDate);
                }
            });
        } else {
            // Se carga el listado de faltas si ya lo teníamos
            hashAbsences = ListServices.getInstance(getContext()).totalAbsencesMap;
            // A fresh list is needed here because handleSuccess clears and fills it from
            // hashAbsences.
            myAbsences = new ArrayList<>();
            checkIfLastPage();
            hideLoading();
            handleSuccess();
            separateAbsences();
        }
    }

    /**
     * Requests the first page, at offset 0 with PAGE_SIZE records and no date range, and handles
     * the reply the same way getMonthFaults does.
     */
    private void getFaults(NewUserInfo newUserInfo, NewChild actualChild) {
        ListServices.getInstance(getContext()).getAbsencesList(newUserInfo.getLanguage(), actualChild.getEnrollmentCode(), actualChild.getStudentCode(), actualChild.getGroupCode(), null, null, 0, PAGE_SIZE, lastAbsencesAccessData, new IResponse() {
            @Override
            public void onSuccess(Object object) {
                //The screen still exists?
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    hideLoading();
                    // The service is expected to return a day-to-absences map; any other type
                    // fails on this cast.
                    hashAbsences = (HashMap<Date, List<Absence>>) object;
                    checkIfLastPage();
                    handleSuccess();
                    separateAbsences();
                    // Clearing the flag makes the next getData reuse the cache until something
                    // sets it again.
                    PreferenceUtils.saveRefreshOption(false, "refreshAbsences");
                    NewUserInfo newUserInfo = NewUserInfo.getSingleton();
                    // Marks the assistance data as checked and saves the user info.
                    newUserInfo.setAssistanceChecked(true);
                    newUserInfo.saveData();
                }
            }

            @Override
            public void onFailed(Object error, String urlService) {
                //The screen still exists?
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    hideLoading();
                    // The running error count is logged with each failure and then increased.
                    Utils.logError(error, contadorErrores, urlService);
                    contadorErrores++;

                    handleError(error);
                }
            }
        });
    }

    /**
     * Requests every absence between startDate and endDate, with null offset and limit, and
     * redraws the lists through the same steps as a first load.
     */
    private void getMonthFaults(NewUserInfo newUserInfo, NewChild actualChild, Date startDate, Date endDate) {
        // The loading UI is shown only while attached, because the picker callback can also start
        // this request.
        if (mCallBack != null) {
            mCallBack.showLoad(View.VISIBLE);
            showLoading();
        }
        ListServices.getInstance(getContext()).getAbsencesList(newUserInfo.getLanguage(), actualChild.getEnrollmentCode(), actualChild.getStudentCode(), actualChild.getGroupCode(), startDate, endDate, null, null, lastAbsencesAccessData, new IResponse() {
            @Override
            public void onSuccess(Object object) {
                //The screen still exists?
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    hideLoading();
                    hashAbsences = (HashMap<Date, List<Absence>>) object;
                    checkIfLastPage();
                    handleSuccess();
                    separateAbsences();
                    PreferenceUtils.saveRefreshOption(false, "refreshAbsences");
                    NewUserInfo newUserInfo = NewUserInfo.getSingleton();
                    newUserInfo.setAssistanceChecked(true);
                    newUserInfo.saveData();
                }
            }

            @Override
            public void onFailed(Object error, String urlService) {
                //The screen still exists?
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    hideLoading();
                    Utils.logError(error, contadorErrores, urlService);
                    contadorErrores++;

                    handleError(error);
                }
            }
        });
    }

    /**
     * Sets isLastPage by comparing the server's total with the number already loaded; with a total
     * of 45, 40 loaded means more pages remain, and 45 or more means the last page.
     */
    final void checkIfLastPage() {
        total_records = ListServices.getInstance(getContext()).getmTotalAbsences();
        if (total_records <= ListServices.getInstance(getContext()).getAbsencesLoaded()) {
            isLastPage = true;
        } else isLastPage = false;
    }

    /**
     * Replaces both adapters each time: the day-grouped adapter gets data as it is, and the flat
     * adapter gets the same absences reordered by getFaultsByInsertion. The selection flag goes to
     * both adapters and is true only in justify mode; ticks are reported back through
     * notifyAbsenceJustified.
     */
    private void setRecyclerData(ArrayList<AbsenceByDay> data, boolean selection, boolean justified) {
        absenceByDayAdapter = new AbsenceByDayAdapter(data, getContext(), mChildPosition, this,
                this::notifyAbsenceJustified, selection);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvAbsenceByDay.setLayoutManager(llm);
        rvAbsenceByDay.setItemAnimator(new DefaultItemAnimator());
        rvAbsenceByDay.setAdapter(absenceByDayAdapter);

        LinearLayoutManager llm2 = new LinearLayoutManager(getContext());
        rvAbsencesWithoutDay.setLayoutManager(llm2);
        rvAbsencesWithoutDay.setItemAnimator(new DefaultItemAnimator());
        rvAbsencesWithoutDay.setAdapter(new AbsenceAdapter(getFaultsByInsertion(data), requireContext(),
                mChildPosition, this, this::notifyAbsenceJustified, selection, true, getmCallBack()));

        // An empty list shows the no-results layout, and sortMode then leaves the recyclers alone
        // until the layout is hidden again.
        if (data != null && !data.isEmpty()) {
            mNoListLayout.setVisibility(View.INVISIBLE);
        } else {
            mNoListLayout.setVisibility(View.VISIBLE);
            if (justified) mNoListText.setText(activity.getString(R.string.no_absences_green));
            else mNoListText.setText(activity.getString(R.string.no_absences_list));
            mNoListIcon.setImageResource(R.drawable.no_results);
        }

        // When a list can no longer scroll down, it asks for the next page unless the last page is
        // loaded or a request is already running.
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(1)) { // 1 is 'down'
                    if (!isLastPage && !loading) {
                        loading = true;
                        loadMore();
                    }
                }

            }

        }; // ...listener

        // Removes listeners from earlier calls so they do not pile up across redraws.
        rvAbsenceByDay.clearOnScrollListeners();
        rvAbsencesWithoutDay.clearOnScrollListeners();
        // Reference comparison: only the full list paginates, while filtered lists show just what
        // has already been loaded.
        if (data == myAbsences) { // If rv is from totalFaults list
            rvAbsenceByDay.addOnScrollListener(listener); // pagination
            rvAbsencesWithoutDay.addOnScrollListener(listener); // pagination
        } else { // If rv is from any other list
            rvAbsenceByDay.clearOnScrollListeners(); // no pagination
            rvAbsencesWithoutDay.clearOnScrollListeners(); // no pagination
        }

    }

    /**
     * Rebuilds only the flat list with selection off, leaving the day-grouped adapter to be
     * notified by the caller.
     */
    final void updateDaylessRecycler(ArrayList<AbsenceByDay> myAbsences) {
        rvAbsencesWithoutDay.setAdapter(new AbsenceAdapter(getFaultsByInsertion(myAbsences), requireContext(),
                mChildPosition, this, this::notifyAbsenceJustified, false, true, getmCallBack()));
    }

    /**
     * Swaps which recycler is visible only while the no-results layout is INVISIBLE.
     */
    private void sortMode() {
        if(mNoListLayout.getVisibility() == View.INVISIBLE){
            if(rbAbsenceByDay) {
                rvAbsenceByDay.setVisibility(View.VISIBLE);
                rvAbsencesWithoutDay.setVisibility(View.GONE);
            } else {
                rvAbsenceByDay.setVisibility(View.GONE);
                rvAbsencesWithoutDay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Relies on Absence.equals through ArrayList.contains.
     */
    public boolean isToJustify(Absence absence) {
        return absencesToJustify.contains(absence);
    }

    /**
     * value is 1 for a tick and anything else for an untick. Ticking two and then unticking one
     * leaves contador at 1 with the button shown; unticking the second brings it to 0 and hides
     * the button.
     */
    private void notifyAbsenceJustified(int value, Absence absence) {
        contador += value;
        if (contador > 0) {
            mCheckButton.setVisibility(View.VISIBLE);
        } else {
            mCheckButton.setVisibility(View.INVISIBLE);
        }
        if (value == 1) {
            absencesToJustify.add(absence);
        } else
            absencesToJustify.remove(absence);
    }
    /**
     * Shows the footer spinner and, after a 1500 ms delay, requests PAGE_SIZE records starting at
     * the count already loaded.
     */
    private void loadMore() {
        pbFooter.setVisibility(View.VISIBLE);

        NewChild actualChild = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition);
        int offset = ListServices.getInstance(getContext()).getAbsencesLoaded();

        // The no-argument Handler posts to the current thread's looper, which here is the thread
        // that delivered the scroll callback.
        new Handler().postDelayed(() -> {
            ListServices.getInstance(getContext()).getAbsencesList(NewUserInfo.getSingleton().getLanguage(), actualChild.getEnrollmentCode(), actualChild.getStudentCode(), actualChild.getGroupCode(), null, null, offset, PAGE_SIZE, lastAbsencesAccessData, new IResponse() {
                @Override
                public void onSuccess(Object object) {
                    //The screen still exists?
                    if (mCallBack != null) {
                        pbFooter.setVisibility(View.GONE);

                        // Reads the map accumulated in ListServices rather than the callback
                        // object, so every loaded page is shown together.
                        hashAbsences = ListServices.getInstance(getContext()).totalAbsencesMap;

                        // Refilled in place so the reference passed to setRecyclerData still
                        // equals myAbsences and pagination stays on.
                        myAbsences.clear();
                        for (Map.Entry<Date, List<Absence>> map : hashAbsences.entrySet()) {
                            myAbsences.add(new AbsenceByDay(map.getKey(), map.getValue()));
                        }
                        // Sorting comes before separateAbsences because the filtered lists copy
                        // this order.
                        sortRecords();
                        checkIfLastPage();
                        separateAbsences();
                        loading = false;

                        // separateAbsences may already have replaced the day adapter, so the flat
                        // list is rebuilt and the current day adapter is notified.
                        updateDaylessRecycler(myAbsences);
                        absenceByDayAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailed(Object error, String urlService) {
                    //The screen still exists?
                    if (mCallBack != null) {
                        pbFooter.setVisibility(View.GONE);

                        Utils.logError(error, contadorErrores, urlService);
                        contadorErrores++;
                        loading = false;
                    }
                }
            });
        }, 1500);
    }

    /**
     * Orders days newest first by reversing the date comparison. Within each day, absences are
     * ordered by the first two characters of startSession read as an integer, so "09" (9) comes
     * before "11" (11); a startSession shorter than two characters or not numeric throws.
     */
    final void sortRecords() {
        Collections.sort(myAbsences, Collections.reverseOrder((Comparator<AbsenceByDay>) (obj1, obj2) -> obj1.getDate().compareTo(obj2.getDate())));
        for (AbsenceByDay date : myAbsences)
            Collections.sort(date.getAbsenceList(), (obj1, obj2) -> Integer.valueOf(Integer.parseInt(obj1.getStartSession().substring(0, 2))).compareTo(Integer.valueOf(Integer.parseInt(obj2.getStartSession().substring(0, 2)))));
    }

    /**
     * Flattens every day group into one list and sorts it by insertion time in milliseconds,
     * newest first, by comparing o2 against o1.
     */
    private ArrayList<Absence> getFaultsByInsertion(ArrayList<AbsenceByDay> data) {
        ArrayList<Absence> faultsByInsertion = new ArrayList<>();
        for (AbsenceByDay absences : data) {
            faultsByInsertion.addAll(absences.getAbsenceList());
        }
        Collections.sort(faultsByInsertion, (o1, o2) -> Long.valueOf(o2.getInsertionDate().getTime()).compareTo(o1.getInsertionDate().getTime()));
        return faultsByInsertion;
    }

    /**
     * Tells the activity which drawer entry to highlight.
     */
    @Override
    public void onResume() {
        super.onResume();
        //nav drawer
        mCallBack.onSetNavigation("menu_absences");
    }


    @Override
    protected void loadData(Bundle args) {
        super.loadData(args);

        // Takes the selected child index from the hosting MenuActivity.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    @Override
    public void retryAction() {

    }

    /**
     * Nulling the callback makes pending network callbacks skip their UI work.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mCallBack = null;
    }

    /**
     * The host must implement MenuListener; otherwise a ClassCastException with a fixed message is
     * thrown.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mCallBack = (MenuListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    /**
     * Rebuilds myAbsences from hashAbsences and sorts it. It then shows the list and toolbar
     * buttons, or hides both recyclers and shows the no-results message when there are no days. A
     * null map is reported through handleError.
     */
    private void handleSuccess() {
        if (hashAbsences != null) {
            myAbsences.clear();
            for (Map.Entry<Date, List<Absence>> map : hashAbsences.entrySet()) {
                myAbsences.add(new AbsenceByDay(map.getKey(), map.getValue()));
            }

            sortRecords();

            // Nos aseguramos de que hay incidencias
            if (myAbsences.size() > 0) {
                //Muestra el listado
                mNoListLayout.setVisibility(View.INVISIBLE);
                mSortButton.setVisibility(View.VISIBLE);
                mCheckButton.setVisibility(View.VISIBLE);

                // Reapplies the chosen sort now that the no-results layout is INVISIBLE.
                sortMode();

            } else { // Si no hay incidencias lo notificamos

                rvAbsencesWithoutDay.setVisibility(View.GONE);
                rvAbsenceByDay.setVisibility(View.GONE);
                mCheckButton.setVisibility(View.INVISIBLE);

                // Oculta el listado y muestra el aviso de sin incidencias
                mNoListLayout.setVisibility(View.VISIBLE);
                mNoListText.setText(activity.getString(R.string.no_absences_list));
                mNoListIcon.setImageResource(R.drawable.no_results);
            }
        } else {
            // A null map is reported as an AbalarError with code 1 and the generic error string.
            handleError(new AbalarError(1, R.string.error_info));
        }
    }

    /**
     * Hides the skeleton and hands the error to MenuActivity, passing this fragment and false.
     */
    private void handleError(Object error) {
        hideLoading();
        ((MenuActivity) activity).handleError(error, this, false);
    }

    /**
     * For each day, splits absences by justify code: 0 goes to unjustified, 1 to pending and 2 to
     * justified, and any other code appears only in the full list. A day is added to a filtered
     * list only when it has at least one absence of that kind. When myAbsences is empty the loop
     * body never runs, so no redraw happens here.
     */
    final void separateAbsences() {
        myJustifiedAbsences = new ArrayList<>();
        myUnjustifiedAbsences = new ArrayList<>();
        myPendingAbsences = new ArrayList<>();

        for (AbsenceByDay absencesByDay : myAbsences) {
            // New day groups share the date but hold fresh absence lists, so the filtered lists
            // never change the full list's groups.
            AbsenceByDay absencesJustified = new AbsenceByDay();
            absencesJustified.setDate(absencesByDay.getDate());
            AbsenceByDay absencesUnjustified = new AbsenceByDay();
            absencesUnjustified.setDate(absencesByDay.getDate());
            AbsenceByDay absencesPending = new AbsenceByDay();
            absencesPending.setDate(absencesByDay.getDate());
            ArrayList<Absence> justifiedList = new ArrayList<>();
            ArrayList<Absence> unjustifiedList = new ArrayList<>();
            ArrayList<Absence> pendingList = new ArrayList<>();
            for (Absence absence : absencesByDay.getAbsenceList()) {
                if (absence.getJustify() == 0) {
                    unjustifiedList.add(absence);
                }
                if (absence.getJustify() == 1) {
                    pendingList.add(absence);
                }
                if (absence.getJustify() == 2) {
                    justifiedList.add(absence);
                }
            }

            absencesJustified.setAbsenceList(justifiedList);
            absencesUnjustified.setAbsenceList(unjustifiedList);
            absencesPending.setAbsenceList(pendingList);

            if (!justifiedList.isEmpty()) myJustifiedAbsences.add(absencesJustified);
            if (!unjustifiedList.isEmpty()) myUnjustifiedAbsences.add(absencesUnjustified);
            if (!pendingList.isEmpty()) myPendingAbsences.add(absencesPending);

            // Redraws the list for the current filter so the user's choice stays in place after
            // new data arrives.
            switch (selectedAbsence) {
                case "myAbsences":
                    setRecyclerData(myAbsences, false, false);
                    break;
                case "myJustifiedAbsences":
                    setRecyclerData(myJustifiedAbsences, false, true);
                    break;
                case "myUnjustifiedAbsences":
                    setRecyclerData(myUnjustifiedAbsences, false, false);
                    break;
                case "myPendingAbsences":
                    setRecyclerData(myPendingAbsences, false, false);
                    break;
            }

        }

    }

    /**
     * Locks the drawer and enables the options menu for the back arrow, then tells the listener
     * justify mode is on. It shows only unjustified absences with selection enabled, restyles the
     * toolbar and turns the check button into the confirm action.
     */
    private void goJustifyMode() {
        DrawerLayout drawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setHasOptionsMenu(true);
        listener.onJustifyModeSelected(true);

        // Only unjustified absences can be picked for justification.
        setRecyclerData(myUnjustifiedAbsences, true, false);

        mCallBack.onChangeToolbar(false, R.drawable.ic_action_keyboard_backspace, activity.getString(R.string.absences_justification),
                null, null,
                getString(R.string.justifyCaps), null);

        final TextView textViewTitularNotificaciones = (TextView) activity.findViewById(R.id.toolbar_textview_title);

        textViewTitularNotificaciones.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mCheckButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        // Hidden until notifyAbsenceJustified counts at least one tick.
        mCheckButton.setVisibility(View.INVISIBLE);
        mCheckButton.setOnClickListener(v -> {
            //Borra opciones del menu
            setHasOptionsMenu(false);
            //Genera bundle con array justificados
            Bundle bundle = new Bundle();
            // The ticked absences travel to JustificationFragment as a JSON string under the
            // "Absences" key.
            String JSON = new Gson().toJson(absencesToJustify);
            bundle.putString("Absences", JSON);
            // Navigate to JustificationFragment
            replaceTransaction(new JustificationFragment(), R.id.activity_menu_container, bundle);
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow is handled: it leaves justify mode, restores the normal toolbar and
        // shows the full, unfiltered list.
        switch (item.getItemId()) {
            case android.R.id.home:
                //Volvemos a "actualizar" la lista
                initView(null);
                //Borramos las faltas a justificar
                listener.onJustifyModeSelected(false);
                //Borramos opciones del menu
                setHasOptionsMenu(false);
                //Volvemos al titulo normal
                mCallBack.onChangeToolbar(false, null,
                        activity.getString(R.string.absences_behaviour_title),
                        NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(),
                        R.drawable.ic_edit, null, R.drawable.filtros, R.drawable.ic_sort);
                ivIndicator.setImageDrawable(getResources().getDrawable(R.drawable.round_unjustified));
                // The full list is shown again, and the indicator is then cleared to mark that no
                // filter is active.
                setRecyclerData(myAbsences, false, false);
                ivIndicator.setImageDrawable(null);
                // rbAll is still null if the top sheet has never been opened.
                if (rbAll != null) {
                    setRadioColor(rbAll);
                }

                return true;
        }
        // Other menu items are left to the default handling.
        return false;
    }

    @Override
    public void onBackPressed() {
        //Borramos opciones del menu
        setHasOptionsMenu(false);
        // The options menu is dropped before the base back handling runs.
        super.onBackPressed();

    }


    private void initListeners() {
    }

    /**
     * The shimmer skeleton stands in for the list while a request is running.
     */
    private void showLoading() {
        shimmerLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        shimmerLoading.setVisibility(View.GONE);
    }

    /**
     * Passed to AbsenceAdapter so the flat list can reach the host activity.
     */
    public MenuListener getmCallBack() {
        return mCallBack;
    }
}
