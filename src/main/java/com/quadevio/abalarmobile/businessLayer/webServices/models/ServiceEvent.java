/*
 * Holds one notice: a codAvisoLectura code, a read flag, a type string, inicio and fin values, the
 * notice text and remarks. ServiceIssue has codAvisoLectura, leido, inicio and observaciones with
 * the same names and types, but the two classes share no supertype, so code handling both must
 * read each one separately.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceEvent {

    private Long codAvisoLectura;
    private Boolean leido;
    private String tipoAviso;
    /**
     * inicio and fin are raw Long values with no ordering check; nothing here stops fin from being
     * smaller than inicio.
     */
    private Long inicio;
    private Long fin;
    private String aviso;
    private String observaciones;

    public Long getCodAvisoLectura() {
        return codAvisoLectura;
    }

    public void setCodAvisoLectura(Long codAvisoLectura) {
        this.codAvisoLectura = codAvisoLectura;
    }

    public Boolean getLeido() {
        return leido;
    }

    public void setLeido(Boolean leido) {
        this.leido = leido;
    }

    public String getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(String tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    public Long getInicio() {
        return inicio;
    }

    public void setInicio(Long inicio) {
        this.inicio = inicio;
    }

    public Long getFin() {
        return fin;
    }

    public void setFin(Long fin) {
        this.fin = fin;
    }

    public String getAviso() {
        return aviso;
    }

    public void setAviso(String aviso) {
        this.aviso = aviso;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
