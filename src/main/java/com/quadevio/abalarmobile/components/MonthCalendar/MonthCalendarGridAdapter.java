/*
 * Feeds a 42-cell month grid of calendar days to an adapter view. The constructor loads the dates
 * from Utils and finds the Monday that starts the week of the chosen day. getView then shows
 * weekday labels on the first seven cells and looks up the date for each cell counted from that
 * Monday.
 */
package com.quadevio.abalarmobile.components.MonthCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthCalendarGridAdapter extends BaseAdapter {
    private Context context;
    private List<Date> calendarDates;
    /**
     * Index in calendarDates of the grid's first cell. The value 1095 stays if no matching day or
     * Monday is found.
     */
    private int firstDatePosition = 1095;

    public MonthCalendarGridAdapter(Context context, int selectedDay, int selectedYear){
        calendarDates = Utils.getCustomCalendarDates();

        getFirstDatePosition(selectedDay, selectedYear);

        this.context = context;
    }

    /**
     * Takes the first date matching the year and the day of month, then steps back at most six
     * days to reach a Monday. If the list starts before a Monday is reached, the default index
     * stays.
     */
    private void getFirstDatePosition(int selectedDay, int selectedYear){
        Calendar tmpCal = Calendar.getInstance();
        for(int i = 0; i < calendarDates.size(); i++) {
            tmpCal.setTime(calendarDates.get(i));
            if (tmpCal.get(Calendar.YEAR) == selectedYear && tmpCal.get(Calendar.DAY_OF_MONTH) == selectedDay) {
                for (int j = 0; j < 7 && i - j >= 0; j++) {
                    tmpCal.setTime(calendarDates.get(i - j));
                    if (tmpCal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                        firstDatePosition = i - j;
                        return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public int getCount() {
        // Six weeks of seven days. Cell i shows the date at firstDatePosition + i, so the list
        // must reach 41 entries beyond that index.
        return 42;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses a recycled cell view when one is passed in, and only inflates a new one
        // otherwise.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_month_day_booking, null);
        }

        TextView dayName = view.findViewById(R.id.month_date_name_tv);
        // The first row labels weekdays from Monday, which matches firstDatePosition always being
        // a Monday. Later cells hide the label so a reused view does not keep it.
        if(i < 7) {
            switch (i){
                case 0: dayName.setText("Lu"); break;
                case 1: dayName.setText("Ma"); break;
                case 2: dayName.setText("Me"); break;
                case 3: dayName.setText("Xo"); break;
                case 4: dayName.setText("Ve"); break;
                case 5: dayName.setText("Sa"); break;
                case 6: dayName.setText("Do"); break;
            }
            dayName.setVisibility(View.VISIBLE);
        }
        else {
            dayName.setVisibility(View.GONE);
        }
        TextView dayNumber = view.findViewById(R.id.month_date_number_tv);
        Calendar tmpCal = Calendar.getInstance();
        tmpCal.setTime(calendarDates.get(firstDatePosition + i));



        return view;
    }
}
