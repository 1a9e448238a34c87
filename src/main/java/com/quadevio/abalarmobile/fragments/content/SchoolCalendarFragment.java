/*
 * Shows a school-year month calendar for the selected child and marks its non-teaching days and
 * centre non-teaching days, fetched from a web service. onCreateView returns no view; instead it
 * inflates the layout after a 400 ms delay and adds it to the container itself. initView then sets
 * the calendar bounds, header labels and base decorators, and calls getData. The service callback
 * stores the month list, and handleSuccess splits it into two lists of millisecond timestamps that
 * getDaysToHighlight filters for the shown month. currentMonth and currentYear are shared by the
 * month-change listener and handleSuccess, and mChildPosition must already be set by loadData when
 * the delayed setup indexes the child list.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.MonthCalendar;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.content.decorator.CenterDayDecorator;
import com.quadevio.abalarmobile.fragments.content.decorator.CurrentMonthDecorator;
import com.quadevio.abalarmobile.fragments.content.decorator.HighlightNoClassDecorator;
import com.quadevio.abalarmobile.fragments.content.decorator.MonthDecorator;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

public class SchoolCalendarFragment extends BaseFragment {
    private MaterialCalendarView calendarView;
    private TextView tvMonth;
    private TextView tvYear;
    private TextView tvNoClass;
    private TextView tvCenterDay;

    private MenuListener mCallBack;
    /**
     * Runs the delayed inflate; onDestroyView clears its pending messages so the inflate cannot
     * run after the view is gone.
     */
    private final Handler mHandler = new Handler();
    private View mRootView;
    /**
     * Kept because this fragment adds its root view to the container by hand, so onDestroyView
     * must remove it the same way.
     */
    private ViewGroup container;
    /**
     * -1 until loadData copies MenuActivity.childID; every lookup of the child's name and codes
     * uses this index.
     */
    private int mChildPosition = -1;
    /**
     * Passed to Utils.logError on each failure and then incremented, so the first failure logs
     * with 0; nothing here resets it.
     */
    private int contadorErrores = 0;

    /**
     * Read once when the fragment is built. Months here follow the 0-based Calendar numbering, and
     * the code compares CalendarDay months with it directly.
     */
    private Calendar calendar = Utils.getCalendarSpain();
    /**
     * Track the month and year on screen; the month-change listener updates both, and
     * handleSuccess builds its decorators from them.
     */
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentYear = calendar.get(Calendar.YEAR);

    /**
     * Stays null until the service succeeds; the month-change listener uses null or empty to
     * decide whether to add the centre-day decorator.
     */
    private ArrayList<MonthCalendar> monthCalendarList;
    private ArrayList<Long> allNoClassDays; // No lectivos
    private ArrayList<Long> allCenterDays;  // No lectivos centro

    /**
     * Refreshes every localized label and the toolbar title, using the views initView found.
     */
    @Override
    public void changeLanguage() {
        // Textviews
        tvYear.setText(String.valueOf(currentYear));
        tvMonth.setText(Utils.theMonth(currentMonth, this.activity));

        tvCenterDay.setText(activity.getString(R.string.center_day));
        tvNoClass.setText(activity.getString(R.string.no_class_day));

        // Weekdays
        String[] days = getResources().getStringArray(R.array.weekdays);
        calendarView.setWeekDayLabels(days);

        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.school_calendar), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Calendar fragment", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.view = R.layout.school_calendar_layout;
        this.container = container;

        final DrawerLayout mMenuDrawerLayout = activity.findViewById(R.id.activity_menu_drawer_layout);

        // Shown here to cover both the delayed inflate and the fetch; the service callbacks hide
        // it again.
        ProgressBar pb = activity.findViewById(R.id.activity_progressbar);
        pb.setVisibility(View.VISIBLE);

        mMenuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The view is inflated and added to the container after a short delay
        mHandler.postDelayed(() -> {
            // attachToRoot is false because the view is added to the container explicitly below,
            // after initView and the back-button setup.
            mRootView = inflater.inflate(view, container, false);

            initView();

            Utils.setBackButtonHardware(mMenuDrawerLayout, mRootView, this, activity);
            container.addView(mRootView);
        }, 400);

        // Returning null means the fragment owns no view of its own; the real layout appears
        // through the delayed addView above.
        return null;
    }

    @Override
    public void retryAction() {
    }

    private void initView() {
        mCallBack.onChangeToolbar(false, null, activity.getString(R.string.school_calendar), NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName(), null, null);

        calendarView = mRootView.findViewById(R.id.calendarView);
        // Limits paging to one school year, from 1 September of getCurrentYear() to 31 August of
        // the next year.
        calendarView.newState().setMinimumDate(CalendarDay.from(getCurrentYear(), 8, 1)).setMaximumDate(CalendarDay.from(getCurrentYear()+1, 7, 31)).commit();

        tvMonth = mRootView.findViewById(R.id.fragment_school_calendar_tv_month);
        tvYear = mRootView.findViewById(R.id.fragment_school_calendar_tv_year);
        tvNoClass = mRootView.findViewById(R.id.fragment_school_calendar_tv_no_class_day);
        tvCenterDay = mRootView.findViewById(R.id.fragment_school_calendar_tv_center_day);

        setCalendarView();

        // These labels come from today's calendar; at this point they match currentMonth and
        // currentYear, which were taken from the same calendar.
        tvYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        tvMonth.setText(Utils.theMonth(calendar.get(Calendar.MONTH), this.activity));

        // Called last because the success callback adds decorators to calendarView, which must
        // exist by then.
        getData();
    }

    /*
     * Devuelve el Calendar.YEAR si estamos entre septiembre y diciembre
     * o Calendar.YEAR - 1 si estamos entre enero y agosto
     */
    private Integer getCurrentYear() {
        // Example: if today falls in March of year Y, the month is 2, which is below 8, so the
        // result is Y-1. The calendar then spans 1 September Y-1 to 31 August Y.
        return (calendar.get(Calendar.MONTH) >= 8)
            ? calendar.get(Calendar.YEAR)
            : calendar.get(Calendar.YEAR)-1;

    }

    private void setCalendarView() {
        // Arrows and the built-in title bar are hidden because tvMonth and tvYear show the month,
        // and paging is by swipe.
        calendarView.setLeftArrowMask(null);
        calendarView.setRightArrowMask(null);
        calendarView.setTopbarVisible(false);
        // With no selection, taps only move through the calendar and never mark a day.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_NONE);

        // Paint dates
        calendarView.addDecorators(
                new MonthDecorator(this.activity),
                new CurrentMonthDecorator(this.activity, getMonthDays(currentMonth, currentYear))
        );

        // Each decorator here holds day sets computed for a single month, so every page change
        // rebuilds all of them for the new month.
        calendarView.setOnMonthChangedListener((widget, date) -> {
            currentMonth = date.getMonth();
            currentYear = date.getYear();

            // Without this, the previous month's decorators would stay on alongside the new ones.
            widget.removeDecorators();

            // Before data arrives, allNoClassDays is null and getDaysToHighlight returns an empty
            // set, so only the base month painting shows.
            if (monthCalendarList == null || monthCalendarList.isEmpty()) {
                widget.addDecorators(
                        new MonthDecorator(this.activity),
                        new CurrentMonthDecorator(this.activity, getMonthDays(currentMonth, currentYear)),
                        new HighlightNoClassDecorator(this.activity, getDaysToHighlight(allNoClassDays, currentMonth, currentYear))
                );
            }
            else {
                widget.addDecorators(
                        new MonthDecorator(this.activity),
                        new CurrentMonthDecorator(this.activity, getMonthDays(currentMonth, currentYear)),
                        new HighlightNoClassDecorator(this.activity, getDaysToHighlight(allNoClassDays, currentMonth, currentYear)),
                        new CenterDayDecorator(this.activity, getDaysToHighlight(allCenterDays, currentMonth, currentYear))
                );
            }

            tvYear.setText(String.valueOf(date.getYear()));
            tvMonth.setText(Utils.theMonth(date.getMonth(), this.activity));
        });
    }

    // Paints days (no lectivos) en el mes que se seleccione
    private HashSet<CalendarDay> getDaysToHighlight(ArrayList<Long> allDays, int month, int year) {
        HashSet<CalendarDay> highlight = new HashSet<>();

        // A single Calendar is reused for every timestamp; each date is read out before the next
        // setTimeInMillis.
        Calendar auxCalendar = Utils.getCalendarSpain();

        if (allDays != null) {
            for (Long dia : allDays) {
                auxCalendar.setTimeInMillis(dia);
                Date date = auxCalendar.getTime();
                int auxMonth = auxCalendar.get(Calendar.MONTH);
                int auxYear = auxCalendar.get(Calendar.YEAR);

                if ((auxMonth == month) && (auxYear == year)) {
                    highlight.add(CalendarDay.from(date));
                }
            }
        }

        return highlight;
    }

    // Paints days in this month
    private HashSet<CalendarDay> getMonthDays(int month, int year) {
        HashSet<CalendarDay> calendarDays = new HashSet<>();

        Calendar auxCalendar = Utils.getCalendarSpain();

        // Day 1 is set so the loop below starts from the first day of the month.
        auxCalendar.set(Calendar.YEAR, year);
        auxCalendar.set(Calendar.DAY_OF_MONTH, 1); // 1 of this month
        auxCalendar.set(Calendar.MONTH, month);

        // Adds the current day and then advances, stopping once the month field changes. A 30-day
        // month yields 30 entries, and December stops when it rolls to month 0 of the next year.
        do {
            Date date = auxCalendar.getTime();
            calendarDays.add(CalendarDay.from(date));
            // Somar un día ao día actual, para buscar o día seguinte
            auxCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (auxCalendar.get(Calendar.MONTH) == month);
        // Acabar de agregar días cando trate do seguinte mes

        return calendarDays;
    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        // The cast requires the host to be MenuActivity; the index taken here feeds initView,
        // changeLanguage and getData.
        mChildPosition = ((MenuActivity) this.activity).childID;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that service callbacks arriving after detach see null and drop their result.
        mCallBack = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending delayed inflate, then removes the hand-added root view, which the
        // fragment framework does not track.
        mHandler.removeCallbacksAndMessages(null);
        if(mRootView != null && container != null) container.removeView(mRootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener; any other host fails here with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        }catch(ClassCastException e){
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the activity which drawer entry belongs to this screen.
        this.mCallBack.onSetNavigation("menu_school_calendar");
    }

    /**
     * Shows both loading indicators, gathers the session values and the selected child's student
     * and enrollment codes, and requests the calendar dates. Both callbacks hide the indicators
     * before they do anything else.
     */
    private void getData() {
        ProgressBar pb = activity.findViewById(R.id.activity_progressbar);
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        NewUserInfo user = NewUserInfo.getSingleton();
        NewChild child = user.getNewChildren().get(mChildPosition);

        String language = user.getLanguage();
        long studentCode = child.getStudentCode();
        long enrollmentCode = child.getEnrollmentCode();
        String sessionID = user.getSessionID();
        String password = user.getPassword();
        String challenge = user.getChallenge();

        ListServices.getInstance(getContext()).getCalendarDates(language, studentCode, enrollmentCode, sessionID, password, challenge, new IResponse() {
            @Override
            public void onSuccess(Object result) {
                // A null callback means the fragment has detached, so the result is ignored.
                if (SchoolCalendarFragment.this.mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    pb.setVisibility(View.GONE);
                    // The unchecked cast relies on the service passing an ArrayList of
                    // MonthCalendar.
                    monthCalendarList = (ArrayList<MonthCalendar>) result;
                    handleSuccess();
                }
            }

            @Override
            public void onFailed(Object error, String URL) {
                if (SchoolCalendarFragment.this.mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    pb.setVisibility(View.GONE);
                    Utils.logError(error, contadorErrores, URL);
                    contadorErrores++;
                    handleError(error);
                }
            }
        });
    }

    /**
     * Passes the error to MenuActivity along with this fragment.
     */
    private void handleError(Object error) {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(error, this, false);
    }

    /**
     * Paints the month on screen once the data arrives; later months are repainted by the
     * month-change listener from the lists filled here.
     */
    private void handleSuccess(){
        // Mirar si hai días a pintar nese mes
        separateDays();

        calendarView.addDecorators(
                new MonthDecorator(this.activity),
                new CurrentMonthDecorator(this.activity, getMonthDays(currentMonth, currentYear)),
                new HighlightNoClassDecorator(this.activity, getDaysToHighlight(allNoClassDays, currentMonth, currentYear)),
                new CenterDayDecorator(this.activity, getDaysToHighlight(allCenterDays, currentMonth, currentYear))
        );
    }

    /**
     * Flattens the per-month lists into two fresh lists, replacing any earlier contents, so a
     * repeated success does not duplicate days.
     */
    private void separateDays() {
        allNoClassDays = new ArrayList<>();
        allCenterDays = new ArrayList<>();

        for (MonthCalendar month : monthCalendarList) {
            allNoClassDays.addAll(month.getDiasNonLectivos());
            allCenterDays.addAll(month.getDiasNonLectivosCentro());
        }
    }
}
