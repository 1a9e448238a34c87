/*
 * Gson target for a records array whose elements become ServiceEvent objects; the list is null
 * when the key is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class EventsList {

    private List<ServiceEvent> records;

    public List<ServiceEvent> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceEvent> records) {
        this.records = records;
    }
}
