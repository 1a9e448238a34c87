/*
 * Request body that repeats ClassroomBook's codCentro, codAula, doiParaQuenReserva, fecha,
 * horaInicio and horaFin and adds language, codPersoa, observacions and codAlumno. Callers fill it
 * through the setters before Gson serializes it. Fields left unset stay null and, under Gson's
 * default settings, are dropped from the JSON.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

public class NewBookBody {
    private String language;
    private Long codCentro;
    private String codAula;
    private Long codPersoa;
    private String doiParaQuenReserva;
    private String fecha;
    /**
     * codPerfil is an Integer here while ClassroomBook holds it as a Long; a value copied from a
     * Long needs intValue(), which wraps anything above Integer.MAX_VALUE to a negative number.
     */
    private Integer codPerfil;
    private String observacions;
    /**
     * horaInicio and horaFin are free strings with no check that either is well formed or that the
     * start precedes the end, so any such rule must be enforced before serialization.
     */
    private String horaInicio;
    private String horaFin;
    /**
     * codAlumno is a field separate from codPersoa; both are boxed, so setting only one leaves the
     * other null and, by default, absent from the JSON.
     */
    private Long codAlumno;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public String getCodAula() {
        return codAula;
    }

    public void setCodAula(String codAula) {
        this.codAula = codAula;
    }

    public Long getCodPersoa() {
        return codPersoa;
    }

    public void setCodPersoa(Long codPersoa) {
        this.codPersoa = codPersoa;
    }

    public String getDoiParaQuenReserva() {
        return doiParaQuenReserva;
    }

    public void setDoiParaQuenReserva(String doiParaQuenReserva) {
        this.doiParaQuenReserva = doiParaQuenReserva;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public Integer getCodPerfil() {
        return codPerfil;
    }

    public void setCodPerfil(Integer codPerfil) {
        this.codPerfil = codPerfil;
    }

    public String getObservacions() {
        return observacions;
    }

    public void setObservacions(String observacions) {
        this.observacions = observacions;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }
}
