/*
 * Gives Gson a target for a records array, turning each element into a MonthCalendar.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 *
 * CalendarList: clase que contendrá el objeto records
 */
public class CalendarList {

    /**
     * This is null, not an empty list, when the records key is absent.
     */
    private List<MonthCalendar> records;

    public List<MonthCalendar> getRecords() {
        return records;
    }

    public void setRecords(List<MonthCalendar> records) {
        this.records = records;
    }
}
