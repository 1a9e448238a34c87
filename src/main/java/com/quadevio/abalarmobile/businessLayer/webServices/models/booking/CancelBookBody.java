package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

/**
 * Flat body of anular-reserva: {language, codReserva, codAlumno}. Unset fields are left out.
 */
public class CancelBookBody {

    private String language;
    private Long codReserva;
    private Long codAlumno;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodReserva(Long codReserva) {
        this.codReserva = codReserva;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }
}
