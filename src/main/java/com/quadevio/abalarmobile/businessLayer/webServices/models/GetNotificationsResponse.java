/*
 * Receives a records array and turns each element into a ServiceNotification.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 *
 * GetNotificationsResponse: clase que contendrá el objeto records
 */
public class GetNotificationsResponse {

    /**
     * Unlike the response classes with a result field, the list is read directly from records; it
     * is null if that key is absent.
     */
    private List<ServiceNotification> records;

    public List<ServiceNotification> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceNotification> records) {
        this.records = records;
    }
}
