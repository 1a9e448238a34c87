/*
 * Holds one certification record as a mutable bean, pairing identifying values with a result
 * triple: tipoResultadoOperacion, codigoResultadoOperacion and descripcionResultadoOperacion.
 * Every field has a plain getter and setter with no validation. Any value, including null for the
 * String and Integer fields, is stored and returned unchanged.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.documents;

public class CertificationList {
    /**
     * Primitive long, so an unset codigoMatricula reads as 0 rather than null, and a caller cannot
     * tell a missing value from a real zero.
     */
    private long codigoMatricula;
    private String nifUsuarioPeticion;
    /**
     * Same as codigoMatricula: primitive, so it defaults to 0 when never set.
     */
    private long codigoAlumno;
    private String nomeCurso;
    private String nomeCentro;
    private String codigoCentro;
    /**
     * Kept as a String, so no year format or range is checked here.
     */
    private String anoAcademico;
    private String codigoCertificado;
    private String nomeCertificado;
    private String estado;
    private String tipoResultadoOperacion;
    /**
     * Boxed Integer, unlike the long codes above, so it stays null until set; unboxing it into an
     * int while it is null throws NullPointerException.
     */
    private Integer codigoResultadoOperacion;
    private String descripcionResultadoOperacion;

    public long getCodigoMatricula() {
        return codigoMatricula;
    }

    public void setCodigoMatricula(long codigoMatricula) {
        this.codigoMatricula = codigoMatricula;
    }

    public String getNifUsuarioPeticion() {
        return nifUsuarioPeticion;
    }

    public void setNifUsuarioPeticion(String nifUsuarioPeticion) {
        this.nifUsuarioPeticion = nifUsuarioPeticion;
    }

    public long getCodigoAlumno() {
        return codigoAlumno;
    }

    public void setCodigoAlumno(long codigoAlumno) {
        this.codigoAlumno = codigoAlumno;
    }

    public String getNomeCurso() {
        return nomeCurso;
    }

    public void setNomeCurso(String nomeCurso) {
        this.nomeCurso = nomeCurso;
    }

    public String getNomeCentro() {
        return nomeCentro;
    }

    public void setNomeCentro(String nomeCentro) {
        this.nomeCentro = nomeCentro;
    }

    public String getCodigoCentro() {
        return codigoCentro;
    }

    public void setCodigoCentro(String codigoCentro) {
        this.codigoCentro = codigoCentro;
    }

    public String getAnoAcademico() {
        return anoAcademico;
    }

    public void setAnoAcademico(String anoAcademico) {
        this.anoAcademico = anoAcademico;
    }

    public String getCodigoCertificado() {
        return codigoCertificado;
    }

    public void setCodigoCertificado(String codigoCertificado) {
        this.codigoCertificado = codigoCertificado;
    }

    public String getNomeCertificado() {
        return nomeCertificado;
    }

    public void setNomeCertificado(String nomeCertificado) {
        this.nomeCertificado = nomeCertificado;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getTipoResultadoOperacion() {
        return tipoResultadoOperacion;
    }

    public void setTipoResultadoOperacion(String tipoResultadoOperacion) {
        this.tipoResultadoOperacion = tipoResultadoOperacion;
    }

    public Integer getCodigoResultadoOperacion() {
        return codigoResultadoOperacion;
    }

    public void setCodigoResultadoOperacion(Integer codigoResultadoOperacion) {
        this.codigoResultadoOperacion = codigoResultadoOperacion;
    }

    public String getDescripcionResultadoOperacion() {
        return descripcionResultadoOperacion;
    }

    public void setDescripcionResultadoOperacion(String descripcionResultadoOperacion) {
        this.descripcionResultadoOperacion = descripcionResultadoOperacion;
    }
}
