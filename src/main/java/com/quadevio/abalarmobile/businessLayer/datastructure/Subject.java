package com.quadevio.abalarmobile.businessLayer.datastructure;

/**
 * A subject a professor teaches. ListServices stores -1 and "" for missing values.
 */
public class Subject {

    private final long subjectCode;
    private final String description;

    public Subject(long subjectCode, String description) {
        this.subjectCode = subjectCode;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
