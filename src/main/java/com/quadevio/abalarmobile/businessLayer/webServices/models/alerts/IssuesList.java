package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceIssue;

import java.util.List;

/**
 * Represents the issues list content of the JSON response of a "getIssuesList" call.
 */
public class IssuesList {

    /**
     * This is null when the response has no "records" key. An empty array gives an empty list.
     */
    private List<ServiceIssue> records;

    /**
     * Getters and Setters
     */
    public List<ServiceIssue> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceIssue> records) {
        this.records = records;
    }
}
