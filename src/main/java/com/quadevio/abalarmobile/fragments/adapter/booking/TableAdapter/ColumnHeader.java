package com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter;

/**
 * Column header of the booking table: a time slot starting at time ("HH:mm") and lasting duration
 * minutes. NewBookFragment opens a booking for a free cell with these two values.
 */
public class ColumnHeader {

    private String time;
    private Integer duration;

    public ColumnHeader(String time, Integer duration) {
        this.time = time;
        this.duration = duration;
    }

    public String getTime() {
        return this.time;
    }

    public Integer getDuration() {
        return this.duration;
    }
}
