/*
 * Holds one issue entry: a student course string, codAvisoLectura, a read flag, an inicio value,
 * the issue text and remarks. All six fields are boxed or reference types, so each getter returns
 * null for a key the reply did not carry.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceIssue {

    private String cursoAlumno;
    private Long codAvisoLectura;
    /**
     * Boxed Boolean; unboxing a null value into boolean throws NullPointerException, so null needs
     * handling apart from false.
     */
    private Boolean leido;
    private Long inicio;
    private String incidencia;
    private String observaciones;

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
