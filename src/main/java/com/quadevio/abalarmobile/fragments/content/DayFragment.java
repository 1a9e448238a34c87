/*
 * Lists one day's schedule subjects in a RecyclerView, or shows a no-results message when there
 * are none. The subjects come in through the constructor and are read once, when the view is
 * created. changeLanguage and retryAction do nothing here, so the list changes only if a new
 * fragment is built.
 */
package com.quadevio.abalarmobile.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleSubject;
import com.quadevio.abalarmobile.fragments.BaseFragment;
import com.quadevio.abalarmobile.fragments.adapter.ScheduleAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;

public class DayFragment extends BaseFragment {

    private View mRootView;
    /**
     * Held by reference from the constructor. The no-argument constructor leaves it null, and the
     * view treats null as an empty day.
     */
    private ArrayList<ScheduleSubject> scheduleSubjects;
    private ScheduleAdapter scheduleAdapter;

    public DayFragment(ArrayList<ScheduleSubject> scheduleSubjs) {
        this.scheduleSubjects = scheduleSubjs;
    }

    private ScrollView noResults;
    private TextView tvNoResults;
    private RecyclerView rvSchedule;

    public DayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {

            // Obtain the FirebaseAnalytics instance
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

            // send event Change screen to Firebase.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), "Schedule fragment", null);
        }
    }

    @Override
    public void changeLanguage() {

    }

    @Override
    public void retryAction() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = R.layout.schedule_day_layout;
        // The drawer is unlocked so it can be opened from the schedule screen.
        DrawerLayout drawer = activity.findViewById(R.id.activity_menu_drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        mRootView = inflater.inflate(view, container, false);
        initView();
        return mRootView;
    }

    private void initView() {
        tvNoResults = mRootView.findViewById(R.id.no_results_tv);
        noResults = mRootView.findViewById(R.id.no_results_sv);
        // The message text is set on every build, but its container is shown only when the list is
        // empty.
        tvNoResults.setText(getString(R.string.schedule_error));

        rvSchedule = mRootView.findViewById(R.id.fragment_day_rv_schedule);
        // A null list and an empty list both take the no-results path, and the RecyclerView then
        // gets no adapter or layout manager.
        if (scheduleSubjects == null || scheduleSubjects.isEmpty()) {
            noResults.setVisibility(View.VISIBLE);
        } else {
            scheduleAdapter = new ScheduleAdapter(scheduleSubjects, getContext());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            rvSchedule.setLayoutManager(mLayoutManager);
            rvSchedule.setItemAnimator(new DefaultItemAnimator());
            rvSchedule.setAdapter(scheduleAdapter);
            noResults.setVisibility(View.GONE);
        }
    }

}
