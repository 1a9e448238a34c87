/*
 * Holds one record's data as twelve String fields, each with a plain getter and setter; because
 * every field is text, nothing here parses, converts or validates a value.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

public class VoucherAbsence {

    /**
     * Unlike the Long codes in VoucherBodyContent and FileVoucherBodyContent, the codes here are
     * strings, so using one where a number is needed takes an explicit conversion such as
     * Long.parseLong, which throws NumberFormatException on non-numeric text.
     */
    private String codigo;
    private String codMatricula;
    private String codMateria;
    private String descTipoFalta;
    /**
     * dataFalta, inicioSesion, finSesion and dataXustificacion are kept as raw text in whatever
     * format they arrive, so comparing two of them compares characters, not points in time.
     */
    private String dataFalta;
    private String inicioSesion;
    private String finSesion;
    private String dataXustificacion;
    private String rutaFicheiro;
    /**
     * estado is an unrestricted string rather than an enum, so any value that is set is kept
     * unchanged.
     */
    private String estado;
    private String causaFalta;
    private String descMateria;

    /**
     * The no-argument constructor leaves all twelve fields null until their setters run.
     */
    public VoucherAbsence() {

    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(String codMatricula) {
        this.codMatricula = codMatricula;
    }

    public String getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(String codMateria) {
        this.codMateria = codMateria;
    }

    public String getDescTipoFalta() {
        return descTipoFalta;
    }

    public void setDescTipoFalta(String descTipoFalta) {
        this.descTipoFalta = descTipoFalta;
    }

    public String getDataFalta() {
        return dataFalta;
    }

    public void setDataFalta(String dataFalta) {
        this.dataFalta = dataFalta;
    }

    public String getInicioSesion() {
        return inicioSesion;
    }

    public void setInicioSesion(String inicioSesion) {
        this.inicioSesion = inicioSesion;
    }

    public String getFinSesion() {
        return finSesion;
    }

    public void setFinSesion(String finSesion) {
        this.finSesion = finSesion;
    }

    public String getDataXustificacion() {
        return dataXustificacion;
    }

    public void setDataXustificacion(String dataXustificacion) {
        this.dataXustificacion = dataXustificacion;
    }

    public String getRutaFicheiro() {
        return rutaFicheiro;
    }

    public void setRutaFicheiro(String rutaFicheiro) {
        this.rutaFicheiro = rutaFicheiro;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCausaFalta() {
        return causaFalta;
    }

    public void setCausaFalta(String causaFalta) {
        this.causaFalta = causaFalta;
    }

    public String getDescMateria() {
        return descMateria;
    }

    public void setDescMateria(String descMateria) {
        this.descMateria = descMateria;
    }
}
