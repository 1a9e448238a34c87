/*
 * Carries the new date and time span of a booking. No field here parses or checks its string, so
 * the caller formats them beforehand. Gson writes each field under its own name.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

/**
 * Flat body of actualizar-reserva: {language, codAula, codReserva, horaInicio, horaFin, fecha,
 * codAlumno}. fecha is "dd/MM/yyyy", the hours "HH:mm".
 */
public class EditBookBody {

    private String language;
    /**
     * codAula is text here, while GetPersonBookingBody holds it as a Long, so the two bodies are
     * filled differently.
     */
    private String codAula;
    private Long codReserva;
    private String horaInicio;
    private String horaFin;
    private String fecha;
    private Long codAlumno;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodAula(String codAula) {
        this.codAula = codAula;
    }

    public void setCodReserva(Long codReserva) {
        this.codReserva = codReserva;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }
}
