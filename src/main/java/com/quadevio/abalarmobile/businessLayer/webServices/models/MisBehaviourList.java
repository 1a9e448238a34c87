/*
 * Holds an Integer dt_total beside a records list of ServiceMisBehaviour objects.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class MisBehaviourList {

    /**
     * dt_total is boxed and set separately from records; nothing here ties it to records.size(),
     * so the two can differ.
     */
    private Integer dt_total;
    private List<ServiceMisBehaviour> records;

    public Integer getDt_total() {
        return dt_total;
    }

    public void setDt_total(Integer dt_total) {
        this.dt_total = dt_total;
    }

    public List<ServiceMisBehaviour> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceMisBehaviour> records) {
        this.records = records;
    }
}
