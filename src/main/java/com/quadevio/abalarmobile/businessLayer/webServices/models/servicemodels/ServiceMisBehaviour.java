/*
 * Holds one conduct record as a mutable bean whose single-line accessors copy each field in and
 * out unchanged, with no validation. Every field is a wrapper or a String, so each getter returns
 * null until its setter runs.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an MisBehaviour/Incident.
 */
@SuppressWarnings("unused")
public class ServiceMisBehaviour {
    private Long codigo;
    private String tipoConducta;
    private String entidadeSancionadora;
    private String descripcion;
    private String medidaCorrectiva;
    private String observaciones;
    /**
     * This is a Boolean wrapper that is null when unset, which is distinct from false, so unboxing
     * it directly can throw NullPointerException.
     */
    private Boolean reincidente;
    /**
     * dataSancion is a raw string while data below is a Long; the class keeps them separately and
     * never converts one into the other.
     */
    private String dataSancion;
    private Long data;


    public Long getCodigo() { return codigo; }
    public void setCodigo(Long codigo) { this.codigo = codigo; }
    public String getTipoConducta() { return tipoConducta; }
    public void setTipoConducta(String tipoConducta) { this.tipoConducta = tipoConducta; }
    public String getEntidadeSancionadora() { return entidadeSancionadora; }
    public void setEntidadeSancionadora(String entidadeSancionadora) { this.entidadeSancionadora = entidadeSancionadora; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getMedidaCorrectiva() { return medidaCorrectiva; }
    public void setMedidaCorrectiva(String medidaCorrectiva) { this.medidaCorrectiva = medidaCorrectiva; }
    public String getObservaciones() { return observaciones; }
    public void setObservaciones(String observaciones) { this.observaciones = observaciones; }
    public Boolean getReincidente() { return reincidente; }
    public void setReincidente(Boolean reincidente) { this.reincidente = reincidente; }
    public String getDataSancion() { return dataSancion; }
    public void setDataSancion(String dataSancion) { this.dataSancion = dataSancion; }

    public Long getData() { return data; }

    public void setData(Long data) { this.data = data; }
}
