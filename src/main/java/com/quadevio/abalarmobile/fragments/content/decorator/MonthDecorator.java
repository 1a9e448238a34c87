package com.quadevio.abalarmobile.fragments.content.decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.zentetec.edu.abalarmobil.R;

/**
 * Base look of every day in the calendar: grey text. The days of the month on screen are painted
 * over by CurrentMonthDecorator, so only days of neighbouring months keep the grey.
 */
public class MonthDecorator implements DayViewDecorator {

    private final int color;

    public MonthDecorator(Context context) {
        this.color = ContextCompat.getColor(context, R.color.grey_text);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
