/*
 * Holds codAlumno, dt_indice_primeiro and dt_tamano_paxina, which IssuesBody places under
 * "list-issues"; each is boxed, so an unset value stays null rather than 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

/**
 * Class used to build the "list-issues" content of the body for the getIssuesList service
 */
public class IssuesBodyContent {

    private Long codAlumno;

    /**
     * These two keys match the names used in EventsBodyContent and NotificationAlertBodyContent.
     */
    private Integer dt_indice_primeiro;

    private Integer dt_tamano_paxina;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Integer getDt_indice_primeiro() {
        return dt_indice_primeiro;
    }

    public void setDt_indice_primeiro(Integer dt_indice_primeiro) {
        this.dt_indice_primeiro = dt_indice_primeiro;
    }

    public Integer getDt_tamano_paxina() {
        return dt_tamano_paxina;
    }

    public void setDt_tamano_paxina(Integer dt_tamano_paxina) {
        this.dt_tamano_paxina = dt_tamano_paxina;
    }
}
