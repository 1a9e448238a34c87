package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceEvent;

import java.util.List;

/**
 *  This file represents the events list content of the JSON response of a "getEventsList" call.
 *
 */
public class EventsList {

    /**
     * Variables
     */
    private List<ServiceEvent> records;

    /**
     * Getters and Setters
     */
    public List<ServiceEvent> getRecords() {
        // This is null, not empty, when the response has no "records" key. An empty JSON array
        // gives an empty list.
        return records;
    }

    public void setRecords(List<ServiceEvent> records) {
        this.records = records;
    }
}
