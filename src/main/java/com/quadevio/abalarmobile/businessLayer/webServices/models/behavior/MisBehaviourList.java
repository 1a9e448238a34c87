/*
 * Holds a dt_total value alongside a list of ServiceMisBehaviour records, and is reached through
 * the result field of MisBehaviorListResponse.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.behavior;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceMisBehaviour;

import java.util.List;

public class MisBehaviourList {
    /**
     * Boxed, so it can be null when the key is missing; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer dt_total;
    /**
     * This can be null as well as empty, so check both before iterating.
     */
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
