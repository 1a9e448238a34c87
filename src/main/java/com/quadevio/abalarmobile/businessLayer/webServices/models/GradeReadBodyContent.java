/*
 * Holds three Long codes for a grade request. Each is boxed, so an unset value stays null rather
 * than becoming 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class GradeReadBodyContent {

    /**
     * Unlike GradesBodyContent, this class also carries codAlumno. All three keys are written
     * under their Java names.
     */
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
