/*
 * Paints a filled circle in a colour resource, with white text, behind each calendar day found in
 * the given set. shouldDecorate only checks membership; decorate resolves both colours through the
 * held context on every call and builds a fresh oval drawable.
 */
package com.quadevio.abalarmobile.fragments.content.decorator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.zentetec.edu.abalarmobil.R;

import java.util.HashSet;

/**
 * Marks the non-teaching days of the month on screen with a filled calendar_red circle and white
 * text.
 */
public class HighlightNoClassDecorator implements DayViewDecorator {

    private final Context context;
    private final HashSet<CalendarDay> dates;
    /**
     * Colour resource id, not a resolved colour value; decorate resolves it.
     */
    private final int colorRes;

    public HighlightNoClassDecorator(Context context, HashSet<CalendarDay> dates) {
        this(context, dates, R.color.calendar_red);
    }

    /** The same mark in another colour (CenterDayDecorator). */
    protected HighlightNoClassDecorator(Context context, HashSet<CalendarDay> dates, int colorRes) {
        this.context = context;
        this.dates = dates;
        this.colorRes = colorRes;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A null set marks no day.
        return dates != null && dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A new drawable per call gives each decorated day its own background object.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, colorRes));
        view.setBackgroundDrawable(circle);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_text)));
    }
}
