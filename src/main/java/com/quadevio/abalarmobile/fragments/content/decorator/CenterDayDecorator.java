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
 * Marks the non-teaching days set by the school centre in the month on screen with a filled
 * blue_background circle and white text. Added last, so it wins over the other decorators.
 */
public class CenterDayDecorator implements DayViewDecorator {

    private final Context context;
    private final HashSet<CalendarDay> dates;

    public CenterDayDecorator(Context context, HashSet<CalendarDay> dates) {
        this.context = context;
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates != null && dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.blue_background));
        view.setBackgroundDrawable(circle);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_text)));
    }
}
