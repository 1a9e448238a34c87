/*
 * Parameters for an alerts query: two Integer fields and three Long codes, set one by one through
 * setters and serialized under their Java names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class NotificationAlertBodyContent {

    /**
     * The same pair of Integer fields appears in the events, issues, absences and misbehaviour
     * query classes. Each class declares its own copy, so a change here does not reach the others.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;
    private Long codAlumno;
    private Long codGrupo;
    private Long codCentro;

    /**
     * The setters accept null and store it as is; with Gson's default settings a null field is
     * left out of the JSON.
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
