package com.quadevio.abalarmobile.fragments.content.decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.zentetec.edu.abalarmobil.R;

import java.util.HashSet;

/**
 * Paints the days of the month on screen in the normal dark text colour. Added after
 * MonthDecorator, so it wins over its grey for these days.
 */
public class CurrentMonthDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public CurrentMonthDecorator(Context context, HashSet<CalendarDay> dates) {
        this.color = ContextCompat.getColor(context, R.color.black_text);
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates != null && dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
