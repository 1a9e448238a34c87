/*
 * Holds the MonthCalendar entries read from the records key; the list is null, not empty, when
 * that key is absent, so callers must check before iterating.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.calendar;

import com.quadevio.abalarmobile.businessLayer.webServices.models.MonthCalendar;

import java.util.List;

public class CalendarList {
    private List<MonthCalendar> records;

    public List<MonthCalendar> getRecords() {
        return records;
    }

    public void setRecords(List<MonthCalendar> records) {
        this.records = records;
    }
}
