/*
 * Wraps a List of ServiceChild under the field name records, which Gson uses as the key; it stays
 * null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceChild;

import java.util.List;

public class ChildList {

    private List<ServiceChild> records;

    public List<ServiceChild> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceChild> records) {
        this.records = records;
    }
}
