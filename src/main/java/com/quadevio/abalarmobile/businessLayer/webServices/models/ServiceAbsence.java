/*
 * Record of one absence with ten fields: subject code and description, professor code and name, a
 * type description, session start and end as strings, a Long data value, an Integer xustificante
 * and a Boolean justificable. Every field is a boxed or reference type, so a key missing from the
 * reply leaves that getter returning null. The accessors only store and return values; no field
 * depends on another.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceAbsence {

    private Long codMateria;
    /**
     * Raw Long value with no conversion here; unboxing a null value to long throws
     * NullPointerException.
     */
    private Long data;
    private String descMateria;
    private Long codProfesor;
    private String nomeProfesor;
    private String descTipoFalta;
    /**
     * Session start and end stay strings, so compareTo orders them by characters, not by any time
     * value.
     */
    private String inicioSesion;
    private String finSesion;
    private Integer xustificante;
    private Boolean justificable;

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
}
