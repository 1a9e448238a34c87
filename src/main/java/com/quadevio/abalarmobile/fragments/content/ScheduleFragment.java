/*
 * Shows the selected child's weekly timetable as five swipeable day pages with a header row above
 * them. On creation it reads the child's position from the host activity, sets the toolbar and
 * starts two chained requests: subjects first, then the schedule once the subjects arrive. Each
 * schedule slot is joined with the teachers of the matching subjects and sorted into five lists by
 * day number, which feed a pager adapter. Tapping a day header moves the pager, and swiping moves
 * the visible indicator. A failure in either request hides loading and passes the error to the
 * host activity, and retryAction runs both requests again.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.interfaces.MenuListener;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.Schedule;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleSubject;
import com.quadevio.abalarmobile.businessLayer.webServices.models.subjects.Subject;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.WeekAdapter;
import com.quadevio.abalarmobile.util.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

public class ScheduleFragment extends BaseFragment {
    //Componentes
    private View mRootView;
    /**
     * Tappable header cell for each weekday, each paired below with an indicator image that is
     * visible only for the selected day.
     */
    private LinearLayout llMonday, llTuesday, llWednesday, llThursday, llFriday;
    private ImageView ivMonday, ivTuesday, ivWednesday, ivThursday, ivFriday;
    /**
     * Only these three labels are re-set when the language changes.
     */
    private TextView tvTuesday, tvWednesday, tvThursday;
    private ViewPager pagerWeek;
    private WeekAdapter weekAdapter;
    private ShimmerFrameLayout shimmerLoading;

    //Listener
    private MenuListener mCallBack;

    /**
     * Per-day slot lists, rebuilt by separateDays on every successful load and null until the
     * first one; the adapter takes them in Monday-to-Friday order.
     */
    private ArrayList<ScheduleSubject> mondaySchedule, tuesdaySchedule, wednesdaySchedule, thursdaySchedule;
    private ArrayList<ScheduleSubject> fridaySchedule;
    private ArrayList<Subject> subjectList;
    private ArrayList<Schedule> scheduleList;
    /**
     * Index into the user's children list, taken from MenuActivity in loadData; initView and
     * getData index the list with it, so it must be set before the view is built, since -1 is not
     * a valid index.
     */
    private int mChildPosition = -1;
    /**
     * Failure counter shared by both requests and never reset; Utils.logError receives it before
     * the increment, so the first failure is logged with 0.
     */
    private Integer contadorErrores = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Layout id kept in the inherited view field.
        this.view = R.layout.schedule_main_layout;
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        // Unlocks the drawer so the side menu can be opened from this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(this.view, container, false);
        // Must run after inflation, since initView looks up every child view in mRootView and
        // starts the data load.
        initView();
        Utils.setBackButtonHardware(drawer, mRootView, this, activity);
        return mRootView;
    }

    @Override
    protected void loadData(Bundle data) {
        super.loadData(data);
        // The cast requires the host to be a MenuActivity.
        mChildPosition = ((MenuActivity) activity).childID;
    }

    private void initView() {
        // The child's name goes to the toolbar callback together with the schedule title.
        String sonName = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName();
        mCallBack.onChangeToolbar(false, null, getString(R.string.schedule), sonName, null, null);
        shimmerLoading = mRootView.findViewById(R.id.schedule_loading_skeleton);

        llMonday = mRootView.findViewById(R.id.fragment_schedule_ll_l);
        ivMonday = mRootView.findViewById(R.id.indicator_l);

        llTuesday = mRootView.findViewById(R.id.fragment_schedule_ll_m);
        ivTuesday = mRootView.findViewById(R.id.indicator_m);

        llWednesday = mRootView.findViewById(R.id.fragment_schedule_ll_x);
        ivWednesday = mRootView.findViewById(R.id.indicator_x);

        llThursday = mRootView.findViewById(R.id.fragment_schedule_ll_j);
        ivThursday = mRootView.findViewById(R.id.indicator_j);

        llFriday = mRootView.findViewById(R.id.fragment_schedule_ll_v);
        ivFriday = mRootView.findViewById(R.id.indicator_v);

        tvTuesday = mRootView.findViewById(R.id.fragment_schedule_tv_tuesday);
        tvWednesday = mRootView.findViewById(R.id.fragment_schedule_tv_wednesday);
        tvThursday = mRootView.findViewById(R.id.fragment_schedule_tv_thursday);
        pagerWeek = mRootView.findViewById(R.id.fragment_schedule_vp);

        // The fetch is asynchronous, so the header listeners are attached while the data is still
        // loading.
        getData();

        initListeners();
    }

    private void initListeners() {
        // Header positions 0 to 4 map Monday to Friday, the same order the adapter receives the
        // day lists and onPageSelected decodes them.
        llMonday.setOnClickListener(evt -> {
            setIndicatorVisibility(true, false, false, false, false);
            pagerWeek.setCurrentItem(0);
        });

        llTuesday.setOnClickListener(evt -> {
            setIndicatorVisibility(false, true, false, false, false);
            pagerWeek.setCurrentItem(1);
        });

        llWednesday.setOnClickListener(evt -> {
            setIndicatorVisibility(false, false, true, false, false);
            pagerWeek.setCurrentItem(2);
        });

        llThursday.setOnClickListener(evt -> {
            setIndicatorVisibility(false, false, false, true, false);
            pagerWeek.setCurrentItem(3);
        });

        llFriday.setOnClickListener(evt -> {
            setIndicatorVisibility(false, false, false, false, true);
            pagerWeek.setCurrentItem(4);
        });
    }

    /**
     * Every call here passes exactly one true flag. INVISIBLE keeps each hidden indicator's space,
     * so the header row does not shift when the selection changes.
     */
    private void setIndicatorVisibility(boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday) {
        if (monday) {
            ivMonday.setVisibility(View.VISIBLE);
        } else {
            ivMonday.setVisibility(View.INVISIBLE);
        }

        if (tuesday) {
            ivTuesday.setVisibility(View.VISIBLE);
        } else {
            ivTuesday.setVisibility(View.INVISIBLE);
        }

        if (wednesday) {
            ivWednesday.setVisibility(View.VISIBLE);
        } else {
            ivWednesday.setVisibility(View.INVISIBLE);
        }

        if (thursday) {
            ivThursday.setVisibility(View.VISIBLE);
        } else {
            ivThursday.setVisibility(View.INVISIBLE);
        }

        if (friday) {
            ivFriday.setVisibility(View.VISIBLE);
        } else {
            ivFriday.setVisibility(View.INVISIBLE);
        }
    }

    private void getData() {
        // Fresh lists, so a retry or language change never mixes in data from an earlier load.
        subjectList = new ArrayList<>();
        this.scheduleList = new ArrayList<>();

        // Both loading indicators stay up until one of the callbacks below hides them.
        mCallBack.showLoad(View.VISIBLE);
        shimmerLoading.setVisibility(View.VISIBLE);

        final NewUserInfo info = NewUserInfo.getSingleton();
        final NewChild son = info.getNewChildren().get(mChildPosition);
        // groupData needs subjectList to attach teachers, so the schedule is requested only from
        // inside this success callback.
        ListServices.getInstance(getContext()).getSubjects(info.getLanguage(), son.getEnrollmentCode(), info.getSessionID(), info.getPassword(), info.getChallenge(), new IResponse() {
            @Override
            public void onSuccess(Object object) {
                // mCallBack is null after onDetach, so a response that arrives once the fragment
                // is detached does nothing.
                if (mCallBack != null) {
                    // Unchecked cast: the service result is taken to be an ArrayList of Subject.
                    subjectList = (ArrayList<Subject>) object;
                    ListServices.getInstance(getContext()).getSchedule(info.getLanguage(), son.getGroupCode(), son.getEnrollmentCode(), info.getSessionID(), info.getPassword(), info.getChallenge(), new IResponse() {
                        @Override
                        public void onSuccess(Object object) {
                            if (mCallBack != null) {
                                mCallBack.showLoad(View.INVISIBLE);
                                shimmerLoading.setVisibility(View.GONE);

                                scheduleList = (ArrayList<Schedule>) object;
                                // groupData must finish before handleSuccess, which hands the five
                                // day lists it fills to the adapter.
                                groupData();

                                handleSuccess();
                            }
                        }

                        @Override
                        public void onFailed(Object object, String message) {
                            if (mCallBack != null) {
                                mCallBack.showLoad(View.INVISIBLE);
                                shimmerLoading.setVisibility(View.GONE);
                                // Logged with the current count, then counted.
                                Utils.logError(object, contadorErrores, message);
                                contadorErrores++;
                                handleError(object);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(Object object, String message) {
                // If the subject request fails, the schedule request is never made.
                if (mCallBack != null) {
                    mCallBack.showLoad(View.INVISIBLE);
                    shimmerLoading.setVisibility(View.GONE);
                    Utils.logError(object, contadorErrores, message);
                    contadorErrores++;
                    handleError(object);
                }
            }
        });
    }

    @Override
    public void retryAction() {
        // Re-runs both requests from scratch; the failure counter keeps its value.
        getData();
    }

    @Override
    public void changeLanguage() {
        String sonName = NewUserInfo.getSingleton().getNewChildren().get(mChildPosition).getName();
        mCallBack.onChangeToolbar(false, null, getString(R.string.schedule), sonName, null, null);
        // The refetch uses info.getLanguage(), so content arrives in the new language.
        getData();
        // Only the Tuesday to Thursday labels are updated here.
        tvTuesday.setText(activity.getString(R.string.martes));
        tvWednesday.setText(activity.getString(R.string.miercoles));
        tvThursday.setText(activity.getString(R.string.jueves));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() may be null here, so analytics is reported only when it is set.
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Schedule fragment", null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so in-flight network callbacks can tell the fragment is gone.
        mCallBack = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement MenuListener; otherwise attaching fails with a
            // ClassCastException.
            mCallBack = (MenuListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks..");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen's entry in the navigation menu each time the fragment resumes.
        mCallBack.onSetNavigation("menu_schedule");
    }

    private void handleError(Object e) {
        mCallBack.showLoad(View.INVISIBLE);
        ((MenuActivity) activity).handleError(e, this, false);
    }

    private void handleSuccess() {
        // Same view id as in initView, looked up again from mRootView.
        pagerWeek = mRootView.findViewById(R.id.fragment_schedule_vp);

        // A new adapter is built on each successful load, and argument order fixes the page
        // positions: Monday 0 to Friday 4.
        weekAdapter = new WeekAdapter(getChildFragmentManager(), mondaySchedule, tuesdaySchedule,
                wednesdaySchedule, thursdaySchedule, fridaySchedule);

        pagerWeek.setAdapter(weekAdapter);
        pagerWeek.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header indicator in step with swipes; positions outside 0 to 4 change
                // nothing.
                switch (position) {
                    case 0:
                        setIndicatorVisibility(true, false, false, false, false);
                        break;

                    case 1:
                        setIndicatorVisibility(false, true, false, false, false);
                        break;

                    case 2:
                        setIndicatorVisibility(false, false, true, false, false);
                        break;

                    case 3:
                        setIndicatorVisibility(false, false, false, true, false);
                        break;

                    case 4:
                        setIndicatorVisibility(false, false, false, false, true);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks Monday as selected once the pages are loaded.
        setIndicatorVisibility(true, false, false, false, false);
    }

    private void groupData() {
        // Flat list of every slot from every day, split by day afterwards.
        ArrayList<ScheduleSubject> scheduleSubjectArrayList = new ArrayList<>();

        // A null or empty schedule leaves the flat list empty, so separateDays produces five empty
        // day lists.
        if (scheduleList != null && !scheduleList.isEmpty()) {
            for (Schedule item : scheduleList) {
                // Each slot becomes one ScheduleSubject tagged with its parent entry's day number.
                for (ScheduleInfo scheduleInfo : item.getSchedule()) {
                    ScheduleSubject scheduleSubjectObject = new ScheduleSubject();
                    scheduleSubjectObject.setDay(item.getDay());
                    scheduleSubjectObject.setScheduleInfo(scheduleInfo);

                    // Teachers of every subject whose description matches this slot
                    ArrayList<String> professors = new ArrayList<>();
                    for (Subject subject : subjectList) {
                        // Matching is exact string equality between the subject description and
                        // the slot's subject. No match leaves an empty teacher list; if two
                        // subjects share the description, for example with teachers A and B, the
                        // slot gets [A, B].
                        if (subject.getMateriaDesc().equals(scheduleInfo.getSubject())) {
                            professors.add(subject.getProfesor());
                        }
                    }
                    scheduleSubjectObject.setProfessor(professors);
                    scheduleSubjectArrayList.add(scheduleSubjectObject);
                }
            }
        }

        separateDays(scheduleSubjectArrayList);
    }

    private void separateDays(ArrayList<ScheduleSubject> scheduleSubjectList) {
        // Fresh lists on every call, so a reload replaces the previous week instead of adding to
        // it.
        mondaySchedule = new ArrayList<>();
        tuesdaySchedule = new ArrayList<>();
        wednesdaySchedule = new ArrayList<>();
        thursdaySchedule = new ArrayList<>();
        fridaySchedule = new ArrayList<>();

        if (!scheduleSubjectList.isEmpty()) {
            for (ScheduleSubject obj : scheduleSubjectList) {
                // Day numbers 1 to 5 mean Monday to Friday, and any other value is dropped. For
                // example, a slot with day 3 goes to wednesdaySchedule and shows on page 2. Slots
                // keep their order from the flat list.
                if (obj.getDay() == 1) {
                    mondaySchedule.add(obj);
                }

                if (obj.getDay() == 2) {
                    tuesdaySchedule.add(obj);
                }

                if (obj.getDay() == 3) {
                    wednesdaySchedule.add(obj);
                }

                if (obj.getDay() == 4) {
                    thursdaySchedule.add(obj);
                }

                if (obj.getDay() == 5) {
                    fridaySchedule.add(obj);
                }
            }
        }
    }
}
