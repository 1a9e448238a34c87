/*
 * Holds one issue with its text, remarks, a Long start value, a Boolean flag, a Long code and a
 * course string, all stored and returned unchanged by paired accessors.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Issue.
 */
@SuppressWarnings("unused")
public class ServiceIssue {
    private String incidencia;
    private String observaciones;
    /**
     * This field has no default and stays null until setInicio runs, so unboxing getInicio() to a
     * long throws NullPointerException if it was never set.
     */
    private Long inicio;
    /**
     * This flag has three values: true, false, or null when it was never set.
     */
    private Boolean leido;
    private Long codAvisoLectura;
    private String cursoAlumno;

    public Long getCodAvisoLectura() {
        return codAvisoLectura;
    }

    public void setCodAvisoLectura(Long codAvisoLectura) {
        this.codAvisoLectura = codAvisoLectura;
    }

    public Boolean getLeido() {
        return leido;
    }

    public void setLeido(Boolean leido) {
        this.leido = leido;
    }

    public String getCursoAlumno() {
        return cursoAlumno;
    }

    public void setCursoAlumno(String cursoAlumno) {
        this.cursoAlumno = cursoAlumno;
    }

    public String getIncidencia() {
        return incidencia;
    }

    public void setIncidencia(String incidencia) {
        this.incidencia = incidencia;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Long getInicio() {
        return inicio;
    }

    public void setInicio(Long inicio) {
        this.inicio = inicio;
    }
}
