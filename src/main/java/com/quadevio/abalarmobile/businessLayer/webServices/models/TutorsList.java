package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 * Class Tutors List response
 */

public class TutorsList {

    // VARIABLES
    private List<ServiceTutor> records;

    // METHODS
    public List<ServiceTutor> getRecords() {
        // There is only a getter: Gson fills records, and it stays null when the field is absent.
        return records;
    }
}
