/*
 * Receives a records array as ServiceIssue objects; the list stays null if the key is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class IssuesList {

    private List<ServiceIssue> records;

    public List<ServiceIssue> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceIssue> records) {
        this.records = records;
    }
}
