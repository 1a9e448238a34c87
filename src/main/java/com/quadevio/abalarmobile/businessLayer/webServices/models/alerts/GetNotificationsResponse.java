/*
 * Receives the get-notifications reply: Gson fills records from the "records" array of the JSON,
 * and the list stays null if that key is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceNotification;

import java.util.List;

/**
 * Class used to parse the get-notifications response
 */
public class GetNotificationsResponse {

    private List<ServiceNotification> records;

    /**
     * Getters and setters
     */
    public List<ServiceNotification> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceNotification> records) {
        this.records = records;
    }
}
