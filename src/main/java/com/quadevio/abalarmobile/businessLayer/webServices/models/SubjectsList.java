/*
 * Wraps a records list of Subject objects; setRecords keeps the list reference it is given, and
 * getRecords returns null until then.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 * Class to subjects List
 */

public class SubjectsList {

    // VARIABLES
    private List<Subject> records;

    // METHODS

    public List<Subject> getRecords() {
        return records;
    }

    public void setRecords(List<Subject> records) {
        this.records = records;
    }
}
