/*
 * Read-only tutoring session with getters only; every field is boxed and may be null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * One tutoring session of a ServiceTutor. Keys are the field names; inicio is epoch seconds.
 */
public class ServiceSessions {

    private Long codTitoria;
    /**
     * Seconds since the epoch, so 3600 means 01:00 UTC on the first day; multiply by 1000 for
     * java.util.Date.
     */
    private Long inicio;
    private String observaciones;
    private String estado;
    private String codEstado;
    private String motivo;
    /**
     * Boxed flags: Boolean.TRUE.equals(getEditable()) treats a missing value as false without
     * unboxing.
     */
    private Boolean editable;
    private Boolean confirmable;

    public Long getCodTitoria() {
        return codTitoria;
    }

    public Long getInicio() {
        return inicio;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public String getEstado() {
        return estado;
    }

    public String getCodEstado() {
        return codEstado;
    }

    public String getMotivo() {
        return motivo;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Boolean getConfirmable() {
        return confirmable;
    }
}
