/*
 * One grade entry, used for each element of calificacions and for currentGrade in RecordDetail,
 * pairing a codAvaliacion with a numeric valoracion and a text calificacion.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

public class RecordGrade {

    private Integer codAvaliacion;
    /**
     * Boxed Double, unlike the primitive encabezadoValoracion in RecordAmbit, so a missing value
     * is null here instead of 0.0.
     */
    private Double valoracion;
    private String calificacion;

    public Integer getCodAvaliacion() {
        return codAvaliacion;
    }

    public void setCodAvaliacion(Integer codAvaliacion) {
        this.codAvaliacion = codAvaliacion;
    }

    public Double getValoracion() {
        return valoracion;
    }

    public void setValoracion(Double valoracion) {
        this.valoracion = valoracion;
    }

    public String getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(String calificacion) {
        this.calificacion = calificacion;
    }
}
