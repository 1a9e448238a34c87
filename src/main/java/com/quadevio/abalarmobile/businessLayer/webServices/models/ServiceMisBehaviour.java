/*
 * Holds one conduct record with seven fields: a reincidente flag, five descriptive strings and a
 * Long data value. The class only stores values; no accessor checks or converts them, and every
 * field is a reference type that reads as null when unset.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceMisBehaviour {

    /**
     * Boxed Boolean; handle null apart from false before unboxing, or a NullPointerException
     * results.
     */
    private Boolean reincidente;
    private String tipoConducta;
    private String entidadeSancionadora;
    private String descripcion;
    private String medidaCorrectiva;
    private String observaciones;
    /**
     * The same raw Long form as ServiceAbsence.data; any conversion happens in the caller.
     */
    private Long data;

    public String getTipoConducta() {
        return tipoConducta;
    }

    public void setTipoConducta(String tipoConducta) {
        this.tipoConducta = tipoConducta;
    }

    public Boolean getReincidente() {
        return reincidente;
    }

    public void setReincidente(Boolean reincidente) {
        this.reincidente = reincidente;
    }

    public String getEntidadeSancionadora() {
        return entidadeSancionadora;
    }

    public void setEntidadeSancionadora(String entidadeSancionadora) {
        this.entidadeSancionadora = entidadeSancionadora;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getMedidaCorrectiva() {
        return medidaCorrectiva;
    }

    public void setMedidaCorrectiva(String medidaCorrectiva) {
        this.medidaCorrectiva = medidaCorrectiva;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }
}
