/*
 * Mutable holder for the parameters of an absence query: two Integer fields, three Long codes, and
 * the Long values fechaInicio and fechaFin. Every field is boxed, so any field never set stays
 * null rather than becoming 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class AbsencesBodyContent {

    /**
     * These fields have no serialized-name annotation, so Gson uses the field names exactly as
     * spelled, underscores included. Renaming a field changes the JSON key.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;
    private Long codMatricula;
    private Long codAlumno;
    private Long codGrupo;
    /**
     * fechaInicio and fechaFin are plain Long numbers. The class does no ordering or range check
     * between them, so a caller can set an end before a start.
     */
    private Long fechaInicio;
    private Long fechaFin;

    /**
     * Returns the boxed value. Unboxing a null result into an int throws NullPointerException, so
     * callers must check for null first.
     */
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

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Long getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Long fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Long getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Long fechaFin) {
        this.fechaFin = fechaFin;
    }
}
