/*
 * Holds the "list-alerts" parameters as a superset of the fields in EventsBodyContent and
 * IssuesBodyContent, adding codMatricula, so one object can carry all of them; every field is
 * boxed, so any left unset stays null rather than becoming 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

/**
 * Represents the "list-alerts" object of NotificationAlertBody
 *
 */
public class NotificationAlertBodyContent {

    /**
     * Variables
     */
    private Long codAlumno;
    private Long codCentro;
    private Long codGrupo;
    private Long codMatricula;
    /**
     * No setter checks its argument, so null or negative values pass through exactly as given.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;

    /**
     * Constructors
     */
    public NotificationAlertBodyContent(){
    }

    /**
     * Getters & Setters
     */
    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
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
