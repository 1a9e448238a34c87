package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 *
 * CalendarBodyContent: contenido del objeto Body que se enviará en la llamada
 * asincrona bajo la clave list-calendar
 */
public class CalendarBodyContent {

    /**
     * No annotations here, so codAlumno and codMatricula are sent under these exact names.
     * Renaming them changes the request.
     */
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
