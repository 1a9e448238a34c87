/*
 * Holds one event as a mutable bean with type, text, remarks, start and end values, a Boolean flag
 * and a Long code. Each value passes through its getter and setter unchanged and is null until
 * set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Event.
 */
@SuppressWarnings("unused")
public class ServiceEvent {

    private String tipoAviso;
    private String aviso;
    private String observaciones;
    /**
     * Start and end are independent Longs; nothing here checks that fin is at or after inicio, or
     * that either one is set.
     */
    private Long inicio;
    private Long fin;
    /**
     * This flag is null when unset, so a caller must handle null separately from false.
     */
    private Boolean leido;
    private Long codAvisoLectura;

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
