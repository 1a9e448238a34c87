/*
 * Wraps a list of ServiceTutor records, exposed only through a getter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceTutor;

import java.util.List;

public class TutorsList {

    private List<ServiceTutor> records;

    /**
     * Returns the stored list itself, or null until the field is assigned.
     */
    public List<ServiceTutor> getRecords() {
        return records;
    }
}
