/*
 * Response wrapper that maps the JSON key result onto an AbsencesList; result stays null when that
 * key is missing.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class AbsencesListResponse {

    private AbsencesList result;

    public AbsencesList getResult() {
        return result;
    }

    public void setResult(AbsencesList result) {
        this.result = result;
    }
}
