/*
 * Body content holding codAlumno and codMatricula as boxed Long values, so either may be null when
 * unset; the accessors store and return them unchanged.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Class to body content tutors List
 */

public class TutorsBodyContent {

    // VARIABLES
    private Long codAlumno;
    private Long codMatricula;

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
}
