/*
 * Content nested under list-calendar in CalendarBody, holding codAlumno and codMatricula as boxed
 * Longs. Either can be null, and under Gson's default settings a null one is omitted rather than
 * sent as null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.calendar;

public class CalendarBodyContent {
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
