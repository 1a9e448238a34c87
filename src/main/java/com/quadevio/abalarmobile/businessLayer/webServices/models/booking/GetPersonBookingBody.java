/*
 * Search filter for a person's bookings. Every field is boxed, so a caller sets only the filters
 * it wants and the rest stay null. Gson writes the fields under their own names at the top level.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

/**
 * Flat body of buscar-reservas-persoa: {language, codPersoa, codCentro, codAula, codTipoAula,
 * fecha, horaInicio, horaFin, codAlumno}. Null fields are left out of the JSON.
 */
public class GetPersonBookingBody {

    private String language;
    private Long codPersoa;
    private Long codCentro;
    private Long codAula;
    private Long codTipoAula;
    /**
     * fecha, horaInicio and horaFin are plain text with no check here, so their format is whatever
     * the caller supplies.
     */
    private String fecha;
    private String horaInicio;
    private String horaFin;
    private Long codAlumno;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodPersoa(Long codPersoa) {
        this.codPersoa = codPersoa;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public void setCodAula(Long codAula) {
        this.codAula = codAula;
    }

    public void setCodTipoAula(Long codTipoAula) {
        this.codTipoAula = codTipoAula;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }
}
