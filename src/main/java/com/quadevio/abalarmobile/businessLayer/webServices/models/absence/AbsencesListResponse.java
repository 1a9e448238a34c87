package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

/**
 *  This file represents the absences list content of the JSON response of a "getAbsencesList" call.
 *
 */
public class AbsencesListResponse {

    /**
     * Variables
     */
    private AbsencesList result;

    /**
     * Default constructor
     */
    public AbsencesListResponse() {
    }

    /**
     * Getters & Setters:
     */
    public AbsencesList getResult() {
        // Gson leaves result null when the response has no "result" key, so callers must handle
        // null.
        return result;
    }

    public void setResult(AbsencesList result) {
        this.result = result;
    }
}
