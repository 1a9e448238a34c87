/*
 * Gson target for a records array, each element becoming a ServiceGrade; the list is null when
 * records is missing.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class GradesList {

    private List<ServiceGrade> records;

    public List<ServiceGrade> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceGrade> records) {
        this.records = records;
    }
}
