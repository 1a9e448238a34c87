/*
 * Inner payload nested by TutorSessionBody: three code fields, a numeric inicio and an
 * observaciones string, each with a plain getter and setter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

public class TutorSessionBodyContent {

    /**
     * All three codes are boxed Long, so each is null until its setter is called.
     */
    private Long codAlumno;
    private Long codMatricula;
    private Long codProfesor;
    /**
     * inicio is a boxed Double, not a date type, so its units and format are left to whoever sets
     * it; it is null if unset.
     */
    private Double inicio;
    private String observaciones;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodProfesor() {
        return codProfesor;
    }

    public void setCodProfesor(Long codProfesor) {
        this.codProfesor = codProfesor;
    }

    public Double getInicio() {
        return inicio;
    }

    public void setInicio(Double inicio) {
        this.inicio = inicio;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
