/*
 * Holds encabezado with its numeric and text valoracion, a codAvaliacion and two display flags;
 * RecordDetail keeps a list of these in ambito and takes the first as singleAmbit.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

/**
 * Model to represent an ambit in Schooling expediente service.
 */

public class RecordAmbit {

    private String encabezado;
    /**
     * A primitive double, unlike the boxed fields, so an absent value reads as 0.0 and cannot be
     * told apart from a real zero.
     */
    private double encabezadoValoracion;
    private String encabezadoValoracionDesc;
    private Integer codAvaliacion;
    /**
     * Both flags start at false for instances built with new, but as boxed Boolean they can still
     * be set to null, and a null here throws NullPointerException when unboxed in an if test.
     */
    private Boolean showHeader = false;
    private Boolean hasAmbit = false;

    public String getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(String encabezado) {
        this.encabezado = encabezado;
    }

    public double getEncabezadoValoracion() {
        return encabezadoValoracion;
    }

    public void setEncabezadoValoracion(double encabezadoValoracion) {
        this.encabezadoValoracion = encabezadoValoracion;
    }

    public String getEncabezadoValoracionDesc() {
        return encabezadoValoracionDesc;
    }

    public void setEncabezadoValoracionDesc(String encabezadoValoracionDesc) {
        this.encabezadoValoracionDesc = encabezadoValoracionDesc;
    }

    public Integer getCodAvaliacion() {
        return codAvaliacion;
    }

    public void setCodAvaliacion(Integer codAvaliacion) {
        this.codAvaliacion = codAvaliacion;
    }

    public Boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    public Boolean getHasAmbit() {
        return hasAmbit;
    }

    public void setHasAmbit(Boolean hasAmbit) {
        this.hasAmbit = hasAmbit;
    }
}
