/*
 * Holds the fields of the tutor session body: codAlumno, codMatricula and codProfesor as Long,
 * inicio as Double, and observaciones as String. Every field is boxed, so each reads null until
 * its setter runs, and null may be passed back in. The getters and setters store and return values
 * unchanged, with no checks or conversion.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Clase para el contenido body de solicitar tutoria
 */

public class TutorSessionBodyContent {
    //VARIABLES
    private Long codAlumno;
    private Long codMatricula;
    private Long codProfesor;
    private Double inicio;
    private String observaciones;

    // METHODS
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
