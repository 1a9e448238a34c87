/*
 * Shows one professor's weekly availability and lets the user pick a date and time for a tutoring
 * request, then sends that request with an observations text. initView builds the screen: it lists
 * the slots, picks the soonest slot at least MIN_DAYS away as the default choice, wires the date
 * row and the shared toolbar accept button, and sets the picker bounds. Picking runs from the date
 * dialog to onDateSet, then to the time dialog and onTimeSet, and the chosen parts are stored in
 * mYear through mMin. initRequestTutoring checks the text, calls the web service and moves to the
 * tutoring list on success. The professor, the professor list and the chosen date survive
 * recreation through the saved bundle.
 */
package com.quadevio.abalarmobile.fragments.content.tutoring;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Availability;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.Professor;
import com.quadevio.abalarmobile.businessLayer.webServices.AbalarServices;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.components.CustomDatePickerDialog;
import com.quadevio.abalarmobile.components.CustomTimePickerDialog;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own picker listener: the date dialog calls onDateSet, which opens the time
 * dialog, and that dialog calls onTimeSet to finish the pick.
 */
public class AppointmentFragment extends BaseFragment implements CustomDatePickerDialog.OnDateSetListener, CustomTimePickerDialog.OnTimeSetListener {

    /**
     * Earliest day offset from today, used both by the default slot search in initView and by the
     * picker's lower bound in calculateRangeDates.
     */
    private static final int MIN_DAYS = 3;
    /**
     * Day offset from today of the last day the date picker allows.
     */
    private static final int MAX_DAYS = 10;

    private View mRootView;
    private Professor mProfessor;
    private Button acceptButton;
    /**
     * Chosen date and time parts, with -1 meaning nothing chosen yet; mMonth is zero-based as in
     * Calendar. initView replaces the -1 values with a default before anything is shown.
     */
    private int mYear = -1;
    private int mMonth = -1;
    private int mDay = -1;
    private int mHour = -1;
    private int mMin = -1;
    /**
     * Index into the user's children list, read from MenuActivity in loadData and used to pick the
     * student in initRequestTutoring.
     */
    private int mChildId;
    /**
     * The hosting activity cast in onAttach; it is set to null in onDetach so that late service
     * callbacks stop before they touch the UI.
     */
    private MenuListener mCallBack;
    private EditText etObservations;
    private TextView tvChosen;
    private ProgressBar pb;

    /**
     * Bounds handed to the date picker, filled by calculateRangeDates at the end of initView.
     */
    private Date mMinDate;
    private Date mMaxDate;

    /**
     * Kept so it can be handed back to NewTutoringLayoutFragment when this screen is left, and
     * stored as JSON across recreation.
     */
    private ArrayList<Professor> mProfessorList;

    private TextView tvProfessor;
    private TextView tvAvailableHours;
    private TextView tvSchedule;
    private TextView tvObservations;
    private TextView tvDateTime;

    /**
     * Bundle keys: PROFESSOR and PROFESSOR_LIST hold Gson JSON strings, and the date keys hold the
     * int fields, -1 included.
     */
    private static final String PROFESSOR = "professor";
    private static final String PROFESSOR_LIST = "professor_list";
    private static final String TAM_PROFESSOR_LIST = "tam_professor_list";
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private static final String HOUR = "hour";
    private static final String MIN = "min";


    /**
     * Count of failed requests, passed to Utils.logError and raised by one after each failure.
     */
    private int contadorErrores=0;

    public void setProfessor(Professor professor) {
        mProfessor = professor;
    }

    public void setProfessors(ArrayList<Professor> professorList) {
        // The list is copied, so later changes to the caller's list do not reach this fragment.
        mProfessorList = new ArrayList<>(professorList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        view = R.layout.appointment_fragment;
        setHasOptionsMenu(true);
        // The navigation drawer is locked closed while this screen is shown; the layout is
        // inflated before initView, because initView looks up its views in mRootView.
        DrawerLayout layout = activity.findViewById(R.id.activity_menu_drawer_layout);
        layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mRootView = inflater.inflate(view, container, false);
        initView(savedInstanceState);

        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's home arrow acts as back; returning false leaves every other item to other
        // handlers.
        if (id == android.R.id.home) {
            back();
            return true;
        }

        return false;
    }

    private void back() {
        // The previous screen gets the professor list back before this fragment is popped, so it
        // does not have to load it again.
        NewTutoringLayoutFragment newTutoringFragment = (NewTutoringLayoutFragment) getFragment(NewTutoringLayoutFragment.class.getName());
        newTutoringFragment.setProfessors(mProfessorList);
        activity.hideKeyboard();
        popCurrentFragment();
    }

    @Override
    public void retryAction() {
        // Rebuilds the chosen moment from the fields in the same way as the accept button; seconds
        // and milliseconds stay those of the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth, mDay, mHour, mMin);
        initRequestTutoring(calendar.getTime());
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The date and time are written only while the fragment is visible, so loadData restores
        // them only in that case; the professor data below is written every time.
        if (isVisible()) {
            savedInstanceState.putInt("ChildPosition", mChildId);
            savedInstanceState.putInt(YEAR, mYear);
            savedInstanceState.putInt(MONTH, mMonth);
            savedInstanceState.putInt(DAY, mDay);
            savedInstanceState.putInt(HOUR, mHour);
            savedInstanceState.putInt(MIN, mMin);
        }

        // Stored as JSON strings, which initView parses back with Gson when the list is null.
        savedInstanceState.putString(PROFESSOR, new Gson().toJson(mProfessor));
        savedInstanceState.putString(PROFESSOR_LIST, new Gson().toJson(mProfessorList));
        savedInstanceState.putInt(TAM_PROFESSOR_LIST, mProfessorList.size());

    }

    @Override
    public void changeLanguage() {
        // Passing null skips the restore branch in initView, and the fields that are already set
        // keep the current pick while the texts reload in the new language.
        initView(null);
        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, getString(R.string.request_tutoring), null, null, null);
        tvSchedule.setText(activity.getString(R.string.tutoring_timetable));
        tvObservations.setText(activity.getString(R.string.observations));
        tvDateTime.setText(activity.getString(R.string.date_and_time));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            // The screen name goes to Firebase Analytics only when an activity is attached.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
            analytics.setCurrentScreen(getActivity(), "New Tutoring fragment 2", null);
        }
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        // The time dialog opens at once with the last chosen hour and minute, so the label changes
        // only after the time step too.
        new CustomTimePickerDialog(activity, this, mHour, mMin).show();
    }

    @Override
    public void onTimeSet(int hour, int min) {
        mHour = hour;
        mMin = min;

        // The label is rebuilt here, after both parts are set; choosing only a date leaves the
        // shown text unchanged.
        String date = getTextDate(mYear, mMonth, mDay);
        String time = getTextTime(mHour, mMin);

        tvChosen.setText(String.format(activity.getResources().getString(R.string.datetime_format), date, time));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        super.loadData(savedInstanceState);

        // The child index always comes from the activity, never from the bundle.
        mChildId = ((MenuActivity) activity).childID;

        // The YEAR key exists only if onSaveInstanceState ran while the fragment was visible;
        // otherwise the fields stay -1 and initView picks a default.
        if (savedInstanceState.containsKey(YEAR)) {
            mYear = savedInstanceState.getInt(YEAR, -1);
            mMonth = savedInstanceState.getInt(MONTH, -1);
            mDay = savedInstanceState.getInt(DAY, -1);
            mHour = savedInstanceState.getInt(HOUR, -1);
            mMin = savedInstanceState.getInt(MIN, -1);
        }
    }

    private void initView(Bundle savedInstanceState) {

        // A null list means the setters were not called, as after recreation, so the professor and
        // the list are parsed back from the bundle.
        if (savedInstanceState != null && mProfessorList == null) {
            mProfessor = new Gson().fromJson(savedInstanceState.getString(PROFESSOR), Professor.class);
            savedInstanceState.getInt(TAM_PROFESSOR_LIST);
            mProfessorList = new ArrayList<>();
            mProfessorList = new Gson().fromJson(savedInstanceState.getString(PROFESSOR_LIST), new TypeToken<List<Professor>>() {
            }.getType());
        }

        // The progress bar belongs to the activity, not to this layout.
        pb = activity.findViewById(R.id.activity_progressbar);
        tvAvailableHours = mRootView.findViewById(R.id.fragment_tutoring_2_tv_available_hour);
        // Cleared first because the loop below appends, and changeLanguage runs initView again on
        // the same view.
        tvAvailableHours.setText("");
        tvSchedule = mRootView.findViewById(R.id.fragment_tutoring_2_tv_schedule);
        tvObservations = mRootView.findViewById(R.id.fragment_tutoring_2_tv_observations);
        tvDateTime = mRootView.findViewById(R.id.fragment_tutoring_2_tv_date_and_time);

        tvProfessor = mRootView.findViewById(R.id.fragment_tutoring_2_tv_professor);
        tvProfessor.setText(Utils.formatString(mProfessor.getName() + " " + mProfessor.getSurname1() + " " + mProfessor.getSurname2()));

        mCallBack.onChangeToolbar(false, R.drawable.navigation_icon_backwhite, getString(R.string.request_tutoring), null, null, null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);

        Date proximaFecha = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(proximaFecha);
        // DAY_OF_WEEK minus one gives Sunday 0 through Saturday 6, while slot day codes run from
        // Monday 1 to Sunday 7. So a Sunday slot seen on a Sunday gives an offset of 7, not 0.
        int hoyDiaSemana = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        Date fechaMasProxima = null;

        // List the professor's slots and find the nearest one at least MIN_DAYS ahead
        for (int i = 0; i < mProfessor.getAvailabilityList().size(); i++) {
            // Each slot is appended to the hours text and then tested as a candidate for the
            // default date.
            Availability slot = mProfessor.getAvailabilityList().get(i);
            String diaSemana = "";
            // A code outside 1 to 7 leaves the day name empty but still adds the slot's hours.
            switch (slot.getDayCode()) {
                case 1:
                    diaSemana = activity.getString(R.string.monday);
                    break;
                case 2:
                    diaSemana = activity.getString(R.string.tuesday);
                    break;
                case 3:
                    diaSemana = activity.getString(R.string.wednesday);
                    break;
                case 4:
                    diaSemana = activity.getString(R.string.thursday);
                    break;
                case 5:
                    diaSemana = activity.getString(R.string.friday);
                    break;
                case 6:
                    diaSemana = activity.getString(R.string.saturday);
                    break;
                case 7:
                    diaSemana = activity.getString(R.string.sunday);
                    break;
            }

            String hDisponible = String.format(" " + activity.getResources().getString(R.string.date_format_1), diaSemana, slot.getStart(), slot.getEnd());
            tvAvailableHours.append(hDisponible);
            // The start time is read as hours and minutes split on a colon; a value with no colon
            // makes the minute lookup throw.
            String[] horaInicio = slot.getStart().split(":");
            int hora = Integer.parseInt(horaInicio[0]);
            int min = Integer.parseInt(horaInicio[1]);
            long milis = System.currentTimeMillis();
            Date proxFecha = new Date(milis);
            // Days from today to the slot's weekday; this is negative when that weekday has
            // already passed in the current week.
            int minDiasSemana = slot.getDayCode() - hoyDiaSemana;
            // Without the inner parentheses this reads as a || (b && c). A slot fewer than
            // MIN_DAYS away, or exactly MIN_DAYS away but starting earlier than the current time,
            // moves one week later, repeatedly until it is far enough. For example, on a Wednesday
            // (index 3) a Friday slot (code 5) gives 2, which becomes 9.
            while (minDiasSemana < MIN_DAYS ||
                    (minDiasSemana == MIN_DAYS) && (hora < calendar.get(Calendar.HOUR_OF_DAY) ||
                            (hora == calendar.get(Calendar.HOUR_OF_DAY) && min < calendar.get(Calendar.MINUTE)))) {
                minDiasSemana += 7;
            }
            // The first slot sets the candidate: now plus the day offset, with the slot's start
            // hour and minute, while seconds stay those of the current time.
            if (fechaMasProxima == null) {
                Date date1 = new Date(proxFecha.getTime() + minDiasSemana * 24 * 60 * 60 * 1000);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date1);

                calendar1.set(Calendar.HOUR_OF_DAY, hora);
                calendar1.set(Calendar.MINUTE, min);

                fechaMasProxima = calendar1.getTime();
            } else {
                // The candidate gets the slot's start hour and minute before it is compared.
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(proxFecha.getTime() + minDiasSemana * 24 * 60 * 60 * 1000));

                c.set(Calendar.HOUR_OF_DAY, hora);
                c.set(Calendar.MINUTE, min);

                // Keeps the earlier of the two, so after the loop fechaMasProxima is the soonest
                // slot start; with no slots it stays null.
                if (fechaMasProxima.getTime() > c.getTimeInMillis()) {
                    fechaMasProxima = c.getTime();
                }
            }
        }

        // Only a fresh pick gets a default; a restored or already chosen date is kept, as when
        // changeLanguage runs this method again. With no slots the current moment is used.
        if (mYear == -1) {
            Calendar c = Calendar.getInstance();
            if (fechaMasProxima != null)
                c.setTime(fechaMasProxima);
            else {
                fechaMasProxima = c.getTime();
            }
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMin = c.get(Calendar.MINUTE);
        }

        tvChosen = mRootView.findViewById(R.id.fragment_tutoring_2_tv_chosen);
        String date = getTextDate(mYear, mMonth, mDay);
        // The shown time comes from mHour/mMin, as the date does.
        String time = getTextTime(mHour, mMin);
        tvChosen.setText(String.format(activity.getResources().getString(R.string.datetime_format), date, time));

        LinearLayout meetingDateTime = mRootView.findViewById(R.id.fragment_tutoring_2_rl_date_and_time);
        meetingDateTime.setOnClickListener(view -> {
            activity.hideKeyboard();
            // Opens on the current pick and limits the choice to the range from mMinDate to
            // mMaxDate; the result arrives in onDateSet.
            CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity, AppointmentFragment.this, mMonth, mDay, mYear);
            dialog.setMinAndMaxDate(mMinDate, mMaxDate);
            dialog.show();
        });

        // Compares the stored EditText with the one in this view, so the watcher is added once per
        // view; changeLanguage runs initView again on the same view, and repeated runs would
        // otherwise add more watchers.
        boolean vistaNueva = etObservations != mRootView.findViewById(R.id.fragment_tutoring_2_et);
        etObservations = mRootView.findViewById(R.id.fragment_tutoring_2_et);
        if (vistaNueva) etObservations.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text that is not blank enables accept; text made only of whitespace disables
                // it. The button field is read when text changes, after it has been assigned
                // below.
                if (editable.toString().trim().length() > 0) {
                    acceptButton.setEnabled(true);
                } else {
                    acceptButton.setEnabled(false);
                }
            }
        });

        // The button belongs to the activity toolbar and is shared with other screens. It is
        // disabled until observations are typed.
        acceptButton = getActivity().findViewById(R.id.toolbar_check_button);
        acceptButton.setText(activity.getString(R.string.accept));
        acceptButton.setVisibility(View.VISIBLE);
        // Also set from the current text, because the watcher runs only on later edits.
        acceptButton.setEnabled(etObservations.getText().toString().trim().length() > 0);
        acceptButton.setOnClickListener(view -> {
            activity.hideKeyboard();
            Calendar calendar1 = Calendar.getInstance();
            // Calendar.set keeps the current seconds and milliseconds; the month is already
            // zero-based as stored.
            calendar1.set(mYear, mMonth, mDay, mHour, mMin);
            initRequestTutoring(calendar1.getTime());
        });

        // The activity's loading view is hidden once the screen is built.
        mCallBack.showLoad(View.GONE);

        // With no slots the user gets a dialog whose callback goes back to the previous screen.
        if (mProfessor.getAvailabilityList().size() == 0) {
            String cadena = getActivity().getResources().getString(R.string.no_profesor_time);
            CustomAlertDialog alert1 = new CustomAlertDialog(getActivity(),cadena,false, () ->
                    back());
            alert1.show();
        }

        // Runs each time initView does, so the bounds follow the current date.
        calculateRangeDates();
    }

    /**
     * Moves today's day, month and year forward one day at a time, rolling into the next month
     * past the last day and into January past December. For example, on the 30th of a 30-day
     * month, three steps give 31, which rolls to day 1 of the next month, then 2 and 3.
     */
    private void calculateRangeDates() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        calendar.setTime(currentDate);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < MIN_DAYS; i++) {
            day++;
            // The limit is always the length of today's month, because calendar stays on today
            // inside the loop.
            if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                month++;
                if (month > calendar.getActualMaximum(Calendar.MONTH)) {
                    year++;
                    if (year > calendar.getActualMaximum(Calendar.YEAR)) {
                        year = calendar.getMinimum(Calendar.YEAR);
                        day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
                        month = calendar.getMinimum(Calendar.MONTH);
                    } else {
                        day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
                        month = calendar.getMinimum(Calendar.MONTH);
                    }
                } else
                    day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
            }
        }
        // set leaves the hour and minute of the current time, so the bound carries today's time of
        // day.
        calendar.set(year, month, day);
        mMinDate = calendar.getTime();

        calendar.setTime(currentDate);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // The same stepping with MAX_DAYS gives the last day the picker allows.
        for (int i = 0; i < MAX_DAYS; i++) {
            day++;
            if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                month++;
                if (month > calendar.getActualMaximum(Calendar.MONTH)) {
                    year++;
                    if (year > calendar.getActualMaximum(Calendar.YEAR)) {
                        year = calendar.getMinimum(Calendar.YEAR);
                        day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
                        month = calendar.getMinimum(Calendar.MONTH);
                    } else {
                        day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
                        month = calendar.getMinimum(Calendar.MONTH);
                    }
                } else
                    day = calendar.getMinimum(Calendar.DAY_OF_MONTH);
            }
        }
        calendar.set(year, month, day);
        mMaxDate = calendar.getTime();
    }

    private void initRequestTutoring(Date date) {
        final String observations = etObservations.getText().toString();
        int nroCaracteres = getContext().getResources().getInteger(R.integer.tutoringObservationsMaxLength);
        // Empty text is checked first, then the length limit from the integer resource; either
        // case shows a dialog and sends nothing.
        if (observations.length() == 0) {
            showError(activity.getString(R.string.tutoring_incomplete_data));
            return;
        } else if (observations.length() > nroCaracteres) {
            showError(String.format(activity.getString(R.string.tutoring_observations_max), nroCaracteres));
            return;
        }

        // Both the activity loader and the shared progress bar stay visible until one of the
        // callbacks hides them.
        mCallBack.showLoad(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);

        final NewUserInfo user = NewUserInfo.getSingleton();
        // mChildId is a list index; an index past the end of the children list throws here.
        NewChild child = user.getNewChildren().get(mChildId);

        // Sends the session credentials along with the student, enrollment, professor, chosen date
        // and observations; the result comes back through the IResponse callbacks.
        AbalarServices.getInstance(getContext()).requestTutorSession(user.getLanguage(), child.getStudentCode(), child.getEnrollmentCode(), mProfessor.getProfessorCode(), date, observations, user.getSessionID(), user.getPassword(), user.getChallenge(), new IResponse() {
            @Override
            public void onSuccess(Object responseObject) {
                // The refresh flag is saved before the null check, so the tutoring list is marked
                // for reload even if this fragment has already detached.
                PreferenceUtils.saveRefreshOption(true,"refreshTutoring");
                if (mCallBack == null)
                    return;
                mCallBack.showLoad(View.INVISIBLE);
                pb.setVisibility(View.GONE);
                // On success the screen is replaced by the tutoring list.
                mCallBack.onChangeFragment(false, new TutoringListFragment(), "");
            }

            @Override
            public void onFailed(Object refError, String errorMessage) {
                if (mCallBack == null)
                    return;
                mCallBack.showLoad(View.INVISIBLE);
                pb.setVisibility(View.GONE);
                // The count before the increment goes to the log, so the first failure logs 0.
                Utils.logError(refError, contadorErrores, errorMessage);
                contadorErrores++;
                handleError(refError);
            }
        });
    }

    private void showError(String cadena) {
        CustomAlertDialog alert1 = new CustomAlertDialog(activity,cadena,false);
        alert1.show();
    }

    /**
     * Builds the label from localised short day and month names. The weekday comes from a Calendar
     * set to the date, and month is zero-based, so month 0 gives the short name for January.
     */
    private String getTextDate(int year, int month, int day) {
        String dayOfWeek = "";
        String textMonth = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = activity.getResources().getString(R.string.sunday_short);
                break;
            case Calendar.MONDAY:
                dayOfWeek = activity.getResources().getString(R.string.monday_short);
                break;
            case Calendar.TUESDAY:
                dayOfWeek = activity.getResources().getString(R.string.tuesday_short);
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = activity.getResources().getString(R.string.wenesday_short);
                break;
            case Calendar.THURSDAY:
                dayOfWeek = activity.getResources().getString(R.string.thursday_short);
                break;
            case Calendar.FRIDAY:
                dayOfWeek = activity.getResources().getString(R.string.friday_short);
                break;
            case Calendar.SATURDAY:
                dayOfWeek = activity.getResources().getString(R.string.saturday_short);
                break;
        }

        switch (month) {
            case 0:
                textMonth = activity.getResources().getString(R.string.january_short);
                break;
            case 1:
                textMonth = activity.getResources().getString(R.string.february_short);
                break;
            case 2:
                textMonth = activity.getResources().getString(R.string.march_short);
                break;
            case 3:
                textMonth = activity.getResources().getString(R.string.april_short);
                break;
            case 4:
                textMonth = activity.getResources().getString(R.string.may_short);
                break;
            case 5:
                textMonth = activity.getResources().getString(R.string.june_short);
                break;
            case 6:
                textMonth = activity.getResources().getString(R.string.july_short);
                break;
            case 7:
                textMonth = activity.getResources().getString(R.string.august_short);
                break;
            case 8:
                textMonth = activity.getResources().getString(R.string.september_short);
                break;
            case 9:
                textMonth = activity.getResources().getString(R.string.october_short);
                break;
            case 10:
                textMonth = activity.getResources().getString(R.string.november_short);
                break;
            case 11:
                textMonth = activity.getResources().getString(R.string.december_short);
                break;
        }

        return String.format(activity.getResources().getString(R.string.date_format), dayOfWeek, day, textMonth, year);
    }

    private String getTextTime(int hour, int min) {
        // Pads single digits with a zero, so hour 9 and minute 5 give 09:05; -1 has two characters
        // and stays as it is.
        String textMin = String.valueOf(min);
        String textHour = String.valueOf(hour);
        if (textHour.length() ==1)
            textHour = "0"+textHour;
        if (textMin.length() == 1)
            textMin = "0" + textMin;
        return textHour + ":" + textMin;
    }

    /**
     * Hands this fragment to the activity's error handler along with the error reference and true.
     */
    private void handleError(final Object refError) {
        ((MenuActivity) activity).handleError(refError, this, true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the request callbacks return early once the fragment is gone.
        mCallBack = null;

        // The toolbar button is shared with other screens, so it is enabled again when this screen
        // leaves.
        if(acceptButton!=null) {
            acceptButton.setEnabled(true);
        }

        // The list is also handed back here, with a check for a missing fragment.
        NewTutoringLayoutFragment newTutoringFragment = (NewTutoringLayoutFragment) getFragment(NewTutoringLayoutFragment.class.getName());
        if (newTutoringFragment != null)
            newTutoringFragment.setProfessors(mProfessorList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MenuListener, or this cast throws.
        mCallBack = (MenuListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume this marks the tutoring menu entry and removes the toolbar's shadow.
        mCallBack.onSetNavigation("menu_tutoring");
        Toolbar toolbar = activity.findViewById(R.id.activity_menu_toolbar);
        Utils.showElevation(false, toolbar);
    }

    @Override
    public void onDestroyView() {
        // The progress bar is the activity's own, so it is hidden here to keep it from staying
        // visible after this view is gone.
        super.onDestroyView();

        // PROGRESSBAR
        if (pb != null)
            pb.setVisibility(View.GONE);
    }
}
