/*
 * Groups three Long identifiers, codAlumno, codAvaliacion and codMatricula, into one value. All
 * are boxed, so each stays null until its setter is called. No pairing or range check between them
 * is done here.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

public class GradeReadBodyContent {

    private Long codAlumno;
    private Long codAvaliacion;
    private Long codMatricula;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodAvaliacion() {
        return codAvaliacion;
    }

    public void setCodAvaliacion(Long codAvaliacion) {
        this.codAvaliacion = codAvaliacion;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }
}
