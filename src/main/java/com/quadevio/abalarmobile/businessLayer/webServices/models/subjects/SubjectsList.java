package com.quadevio.abalarmobile.businessLayer.webServices.models.subjects;

import java.util.List;

/**
 * SubjectsList: It can easily get a list of Subjects
 */

public class SubjectsList {

    /**
     * This is null when the response has no "records" key, so callers cannot assume an empty list.
     */
    private List<Subject> records;

    public List<Subject> getRecords() {
        return records;
    }

    public void setRecords(List<Subject> records) {
        this.records = records;
    }
}
