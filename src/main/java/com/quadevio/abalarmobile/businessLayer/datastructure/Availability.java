package com.quadevio.abalarmobile.businessLayer.datastructure;

/**
 * A weekly slot in which a professor can attend families: day code and start and end times
 * ("HH:mm"). ListServices stores -1 and "" for missing values.
 */
public class Availability {

    private final int dayCode;
    private final String start;
    private final String end;

    public Availability(int dayCode, String start, String end) {
        this.dayCode = dayCode;
        this.start = start;
        this.end = end;
    }

    public int getDayCode() {
        return dayCode;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
