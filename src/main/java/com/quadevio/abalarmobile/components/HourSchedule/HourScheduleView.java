/*
 * Draws classroom bookings as blocks laid over an hour-label column inside a vertically scrolling
 * view. updateItemList clears earlier blocks, sorts the bookings by start time and places each one
 * with addItem. addItem sizes and positions each block through ConstraintSet rules on baseLayout.
 * It records each placed block in bookedList, so a later booking that starts inside an earlier one
 * is placed beside it. removeAllItems uses the same list to take blocks off again, so that list
 * and the views in baseLayout must stay in step.
 */
package com.quadevio.abalarmobile.components.HourSchedule;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;
import com.quadevio.abalarmobile.fragments.interfaces.BookListener;

import es.zentetec.edu.abalarmobil.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HourScheduleView extends NestedScrollView {
    /**
     * Dp height of one hour. It has to match the height of each hour row so the blocks line up
     * with the labels.
     */
    private static final float HOUR_HEIGHT = 71.0f;
    /**
     * Dp offset from the top of baseLayout to the 00:00 line.
     */
    private static final float MIN_HEIGHT = 20.0f;
    /**
     * Dp left gap that keeps blocks clear of the hour labels.
     */
    private static final float HORIZONTAL_MARGIN = 55.0f;
    private Context context;
    private LayoutInflater inflater;
    private ConstraintLayout baseLayout;
    private RecyclerView hourScheduleRecycler;
    private BookListener listener;
    /**
     * Blocks currently placed, in the order they were added. The overlap search in addItem walks
     * this list from newest to oldest.
     */
    private List<Schedule> bookedList = new ArrayList<>();

    public HourScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initControl();
    }

    // Init constructor
    private void initControl() {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the base layout into this view itself, so the lookups that follow search the
        // inflated children.
        this.inflater.inflate(R.layout.hour_schedule_base_layout, this);

        hourScheduleRecycler = this.findViewById(R.id.hour_schedule_recycler);
        baseLayout = this.findViewById(R.id.base_layout);

        hourScheduleRecycler.setAdapter(new HourScheduleRecyclerAdapter(context));
    }

    /**
     * Builds one block for a booking. Times must be "H:MM" text. Integer.parseInt throws on
     * non-numeric parts, but any other shape, out-of-range time or zero-length span leaves the
     * block unadded.
     */
    private void addItem(String aulaName, String horaInicio, String horaFin, ClassroomBook book){
        if(baseLayout != null) {
            View scheduleLayout = this.inflater.inflate(R.layout.schedule_item, this.baseLayout, false);
            scheduleLayout.setId(ViewCompat.generateViewId());

            TextView itemText = scheduleLayout.findViewById(R.id.schedule_item_text);
            itemText.setText(aulaName);

            if (horaInicio.split(":").length == 2 && horaFin.split(":").length == 2){
                int startHour = Integer.parseInt(horaInicio.split(":")[0]);
                int startMin = Integer.parseInt(horaInicio.split(":")[1]);
                int endHour = Integer.parseInt(horaFin.split(":")[0]);
                int endMin = Integer.parseInt(horaFin.split(":")[1]);
                // Accepts hours 0–23 with minutes 0–59, plus exactly 24:00 as an end-of-day value.
                if (((startHour >= 0 && startHour < 24 && startMin >= 0 && startMin < 60) || (startHour == 24 && startMin == 0))
                        && ((endHour >= 0 && endHour < 24 && endMin >= 0 && endMin < 60) || (endHour == 24 && endMin == 0))) {
                    // Borrows an hour when the minutes go negative: 09:45 to 11:15 gives 2 h and
                    // -30 min, which becomes 1 h 30 min.
                    int diffHour = endHour - startHour;
                    int diffMin = endMin - startMin;
                    if(diffMin < 0){
                        diffMin += 60;
                        diffHour--;
                    }
                    // Skips spans of zero or negative length, such as 10:00 to 10:00 or an end
                    // before the start.
                    if(diffMin > 0 || diffHour > 0) {
                        ViewGroup.LayoutParams scheduleLayoutParams = scheduleLayout.getLayoutParams();
                        // At density 1, a span of 1 h 30 min gives 71 + (int)35.5 + (int)1.5 = 107
                        // px. Each term is truncated on its own before the sum.
                        scheduleLayoutParams.height = dpToPx(HOUR_HEIGHT) * diffHour + dpToPx((float)(HOUR_HEIGHT / 60.0) * diffMin) + dpToPx(1.5f);
                        scheduleLayout.setLayoutParams(scheduleLayoutParams);
                        baseLayout.addView(scheduleLayout);

                        ConstraintSet set = new ConstraintSet();
                        set.clone(baseLayout);
                        set.connect(scheduleLayout.getId(), ConstraintSet.START, baseLayout.getId(), ConstraintSet.START, dpToPx(HORIZONTAL_MARGIN));
                        // The minute offset is computed in dp as a float, like the height, then
                        // converted to px.
                        set.connect(scheduleLayout.getId(), ConstraintSet.TOP, baseLayout.getId(), ConstraintSet.TOP, dpToPx(MIN_HEIGHT) + (startHour * dpToPx(HOUR_HEIGHT) + dpToPx((float)(HOUR_HEIGHT / 60.0) * startMin)));
                        // Start and end are both tied to the parent, so the block fills the width
                        // to the right of the margin unless the overlap step below re-anchors it.
                        set.connect(scheduleLayout.getId(), ConstraintSet.END, baseLayout.getId(), ConstraintSet.END);

                        // Searches newest first for a placed block whose span (inclusive at both
                        // ends) contains this block's start. Because the list is sorted by start
                        // beforehand, that block never starts later than this one.
                        for(int i = bookedList.size() - 1; i >= 0; i--){
                            Schedule schedule = bookedList.get(i);
                            if(schedule != null && schedule.display != null && startHour * 60 + startMin >= schedule.startHour * 60 + schedule.startMinute && startHour * 60 + startMin <= schedule.endHour * 60 + schedule.endMinute){
                                // The two links chain the blocks side by side: the new block
                                // starts where the earlier one ends, and the earlier one now ends
                                // at the new block's start. Only the first match is used.
                                set.connect(scheduleLayout.getId(), ConstraintSet.START, schedule.display.getId(), ConstraintSet.END, 0);
                                set.connect(schedule.display.getId(), ConstraintSet.END, scheduleLayout.getId(), ConstraintSet.START, 0);
                                break;
                            }
                        }

                        set.applyTo(baseLayout);
                        scheduleLayout.setVisibility(View.VISIBLE);
                        // Recorded only after the constraints are applied, so the search above
                        // never matches the block against itself.
                        bookedList.add(new Schedule(scheduleLayout, startHour, startMin, endHour, endMin));
                    }
                }
            }

            // The click handler is set even for blocks that were not added to the layout. It reads
            // listener at click time, so setBookListener can be called after the items are added.
            scheduleLayout.setOnClickListener(v -> {
                listener.onBookClicked(book);
            });
        }
    }

    public void setBookListener(BookListener listener){
        this.listener = listener;
    }

    /**
     * Holds a placed block view together with its parsed start and end times, so overlap checks
     * can run without parsing again.
     */
    private static class Schedule{
        View display;
        int startHour, startMinute, endHour, endMinute;

        private Schedule(View display, int startHour, int startMinute, int endHour, int endMinute){
            this.display = display;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        }
    }

    // Replaces the displayed bookings with the given list
    public void updateItemList(List<ClassroomBook> books){
        // Clears the old blocks first. Otherwise new overlap checks would match against stale
        // entries in bookedList.
        removeAllItems();
        // Sorting matters for placement: each block only looks for overlap among blocks added
        // before it.
        books = sortItems(books);
        for(int i = 0; i < books.size(); i++){
            addItem(books.get(i).getAulaDesc(), books.get(i).getHoraInicio(), books.get(i).getHoraFin(), books.get(i));
        }
    }

    /**
     * Swaps j and i when j starts after i starts, or when both start together and j ends earlier.
     * Works on the given list and returns that same list.
     */
    private List<ClassroomBook> sortItems(List<ClassroomBook> items){
        // Compares every item with all earlier positions and moves the earlier-ordering one
        // forward on each swap. The list ends up ascending by start, and on equal starts the later
        // end comes first.
        for(int i = 0; i < items.size(); i++){
            for(int j = 0; j < i; j++){
                if(timeToMinutes(items.get(j).getHoraInicio()) > timeToMinutes(items.get(i).getHoraInicio()))
                    Collections.swap(items, j, i);
                else if(timeToMinutes(items.get(j).getHoraInicio()) == timeToMinutes(items.get(i).getHoraInicio()) && timeToMinutes(items.get(j).getHoraFin()) < timeToMinutes(items.get(i).getHoraFin())){
                    Collections.swap(items, j, i);
                }
            }
        }
        return items;
    }

    private int timeToMinutes(String time){
        // Turns "08:30" into 510. Text without a colon, or with non-numeric parts, throws instead
        // of returning a value.
        return Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
    }

    private int dpToPx(float dp) {
        // The cast truncates toward zero, so 35.5 px becomes 35.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void removeAllItems(){
        if(baseLayout != null) {
            // Removes each recorded block view from baseLayout before the list is cleared. Without
            // this, the views would stay on screen with no way to find them.
            for(int i = 0; i < bookedList.size(); i++){
                if(bookedList.get(i) != null) {
                    if(bookedList.get(i).display != null)
                        baseLayout.removeView(bookedList.get(i).display);
                }
            }
            bookedList.clear();
        }
    }
}
