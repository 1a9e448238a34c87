/*
 * Groups a date string with a list of TransportRecord entries; it is built through the
 * two-argument constructor, and either field can later be replaced by its setter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.transport;

import java.util.List;

public class StopsByDay {

    private String date;

    private List<TransportRecord> transportRecordList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<TransportRecord> getTransportRecordList() {
        return transportRecordList;
    }

    public void setTransportRecordList(List<TransportRecord> transportRecordList) {
        this.transportRecordList = transportRecordList;
    }

    /**
     * Stores the given list reference without copying it, so later changes to the caller's list
     * show up here; null is accepted for either argument.
     */
    public StopsByDay(String date, List<TransportRecord> transportRecordList) {
        this.date = date;
        this.transportRecordList = transportRecordList;
    }
}
