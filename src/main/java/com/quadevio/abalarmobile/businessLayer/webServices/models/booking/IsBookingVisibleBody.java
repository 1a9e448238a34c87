/*
 * Request for one student, identified by codAlumno; Gson writes both fields at the top level under
 * their own names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

/**
 * Flat body of is-aulario-visible-abamob: {language, codAlumno}.
 */
public class IsBookingVisibleBody {

    private String language;
    private Long codAlumno;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }
}
