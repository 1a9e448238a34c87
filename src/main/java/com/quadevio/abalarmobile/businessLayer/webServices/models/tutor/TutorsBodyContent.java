/*
 * Holds a codAlumno and codMatricula pair, the payload nested by TutorsBody; both are boxed Long
 * and so null when unset.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

public class TutorsBodyContent {

    private Long codAlumno;
    private Long codMatricula;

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
