/*
 * Carries one absence record as a plain mutable bean. Each private field has a matching getter and
 * setter that pass the reference straight through, with no validation, defaults or derived values.
 * All fields are wrapper or String types, so every getter returns null until its setter has been
 * called, and a caller that unboxes such a value into a primitive gets a NullPointerException.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Absence.
 */
@SuppressWarnings({"unused", "NullableProblems", "WeakerAccess"})
public class ServiceAbsence {
    private Long codXustificacion;
    private Long codTipoMateria;
    private Long codMateria;
    private Long codProfesor;
    // This flag has three states, not two: true, false, or null when it was never set, so test it
    // with Boolean.TRUE.equals(...) rather than unboxing it.
    private Boolean justificable;
    private String descMateria;
    private String nomeProfesor;
    private String descTipoFalta;
    // These three time-like values stay as raw strings; nothing here parses them or checks their
    // format, so they come back exactly as they were stored.
    private String dataInsercion;
    private String inicioSesion;
    private String finSesion;
    // This is an Integer, unlike the Long code fields above, so values outside the int range
    // cannot be held here.
    private Integer xustificante;
    // This value is numeric, unlike the string fields above, and the class performs no conversion
    // between it and them.
    private Long data;

    public Long getCodXustificacion() {
        return codXustificacion;
    }

    public void setCodXustificacion(Long codXustificacion) {
        this.codXustificacion = codXustificacion;
    }

    public Long getCodTipoMateria() {
        return codTipoMateria;
    }

    public void setCodTipoMateria(Long codTipoMateria) {
        this.codTipoMateria = codTipoMateria;
    }

    public Long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(Long codMateria) {
        this.codMateria = codMateria;
    }

    public String getDescMateria() {
        return descMateria;
    }

    public void setDescMateria(String descMateria) {
        this.descMateria = descMateria;
    }

    public Long getCodProfesor() {
        return codProfesor;
    }

    public void setCodProfesor(Long codProfesor) {
        this.codProfesor = codProfesor;
    }

    public String getNomeProfesor() {
        return nomeProfesor;
    }

    public void setNomeProfesor(String nomeProfesor) {
        this.nomeProfesor = nomeProfesor;
    }

    public String getDescTipoFalta() {
        return descTipoFalta;
    }

    public void setDescTipoFalta(String descTipoFalta) {
        this.descTipoFalta = descTipoFalta;
    }

    public String getInicioSesion() {
        return inicioSesion;
    }

    public void setInicioSesion(String inicioSesion) {
        this.inicioSesion = inicioSesion;
    }

    public String getFinSesion() {
        return finSesion;
    }

    public void setFinSesion(String finSesion) {
        this.finSesion = finSesion;
    }

    public Integer getXustificante() {
        return xustificante;
    }

    public void setXustificante(Integer xustificante) {
        this.xustificante = xustificante;
    }

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }

    public Boolean getJustificable() {
        return justificable;
    }

    public void setJustificable(Boolean justificable) {
        this.justificable = justificable;
    }

    public String getDataInsercion() {
        return dataInsercion;
    }

    public void setDataInsercion(String dataInsercion) {
        this.dataInsercion = dataInsercion;
    }
}
