/*
 * Feeds a ViewPager one DayFragment per weekday, each built fresh by getItem from the list stored
 * for its position. The five lists arrive once in the constructor and are never reassigned.
 * FragmentStatePagerAdapter calls getItem whenever it needs to build a page, so each recreated
 * page reads its list again.
 */
package com.quadevio.abalarmobile.fragments.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quadevio.abalarmobile.businessLayer.webServices.models.schedule.ScheduleSubject;
import com.quadevio.abalarmobile.fragments.content.DayFragment;

import java.util.ArrayList;

/**
 * Five pages, Monday to Friday, each a DayFragment with that day's schedule subjects. Page 0 is
 * Monday and page 4 is Friday, the order ScheduleFragment uses for its tab row.
 */
public class WeekAdapter extends FragmentStatePagerAdapter {

    /**
     * getItem handles exactly positions 0 to 4; raising this count without adding cases would make
     * the extra pages show Monday through the default branch.
     */
    private static final int NUM_ITEMS = 5;

    private ArrayList<ScheduleSubject> mondaySchedule;
    private ArrayList<ScheduleSubject> tuesdaySchedule;
    private ArrayList<ScheduleSubject> wednesdaySchedule;
    private ArrayList<ScheduleSubject> thursdaySchedule;
    private ArrayList<ScheduleSubject> fridaySchedule;

    public WeekAdapter(FragmentManager fragmentManager, ArrayList<ScheduleSubject> mondaySchedule,
                       ArrayList<ScheduleSubject> tuesdaySchedule,
                       ArrayList<ScheduleSubject> wednesdaySchedule,
                       ArrayList<ScheduleSubject> thursdaySchedule,
                       ArrayList<ScheduleSubject> fridaySchedule) {
        super(fragmentManager);
        // The lists are stored as given, not copied, so changes made to them later appear in pages
        // built after that.
        this.mondaySchedule = mondaySchedule;
        this.tuesdaySchedule = tuesdaySchedule;
        this.wednesdaySchedule = wednesdaySchedule;
        this.thursdaySchedule = thursdaySchedule;
        this.fridaySchedule = fridaySchedule;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 1 to 4, including a negative one, falls through to the default
        // branch and shows Monday.
        switch (position) {
            case 1:
                return new DayFragment(tuesdaySchedule);
            case 2:
                return new DayFragment(wednesdaySchedule);
            case 3:
                return new DayFragment(thursdaySchedule);
            case 4:
                return new DayFragment(fridaySchedule);
            case 0:
            default:
                return new DayFragment(mondaySchedule);
        }
    }
}
