package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceAbsence;

import java.util.List;

/**
 * Decrypted list-absences reply: {"total":N,"records":[ServiceAbsence...]}.
 */
public class AbsencesList {

    /**
     * Boxed, so it is null when the reply has no total.
     */
    private Integer total;
    private List<ServiceAbsence> records;

    public Integer getTotal() {
        return total;
    }

    public List<ServiceAbsence> getRecords() {
        return records;
    }
}
