/*
 * Holds one record that links codMateria, descMateria and codMatricula with the solicitude,
 * calificacion, nomeCalificacion and resultadoResolucion strings. Every field is stored and
 * returned unchanged.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Modifier.
 */
@SuppressWarnings("unused")
public class ServiceModifier {
    private String solicitude;
    /**
     * Grade and result values are kept as strings, so no numeric parsing or range check happens
     * here, and each comes back exactly as it was stored.
     */
    private String calificacion;
    private String resultadoResolucion;
    private String nomeCalificacion;
    private String descMateria;
    /**
     * Both codes are Long wrappers and are null until they are set.
     */
    private Long codMateria;
    private Long codMatricula;

    public Long getCodMatricula() { return codMatricula; }

    public void setCodMatricula(Long codMatricula) { this.codMatricula = codMatricula; }

    public Long getCodMateria() { return codMateria; }

    public void setCodMateria(Long codMateria) { this.codMateria = codMateria; }

    public String getResultadoResolucion() { return resultadoResolucion; }

    public void setResultadoResolucion(String resultadoResolucion) { this.resultadoResolucion = resultadoResolucion; }

    public String getCalificacion() { return calificacion; }

    public void setCalificacion(String calificacion) { this.calificacion = calificacion; }

    public String getDescMateria() { return descMateria; }

    public void setDescMateria(String descMateria) { this.descMateria = descMateria; }

    public String getSolicitude() { return solicitude; }

    public void setSolicitude(String solicitude) { this.solicitude = solicitude; }

    public String getNomeCalificacion() { return nomeCalificacion; }

    public void setNomeCalificacion(String nomeCalificacion) { this.nomeCalificacion = nomeCalificacion; }
}
