package com.quadevio.abalarmobile.fragments.content.decorator;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import es.zentetec.edu.abalarmobil.R;

import java.util.HashSet;

/**
 * Marks the non-teaching days set by the school centre in the month on screen with a filled
 * blue_background circle and white text. Added last, so it wins over the other decorators.
 */
public class CenterDayDecorator extends HighlightNoClassDecorator {

    public CenterDayDecorator(Context context, HashSet<CalendarDay> dates) {
        super(context, dates, R.color.blue_background);
    }
}
