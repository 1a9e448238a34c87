/*
 * Holds an identifier, a title and a read flag, each stored and returned unchanged and null until
 * its setter runs.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Evaluation.
 */
@SuppressWarnings("unused")
public class ServiceEvaluation {
    private Long codAvaliacion;
    private String titulo;
    private Boolean read;


    /**
     * Returns the Boolean wrapper, so the result may be null, and unboxing it in a condition
     * throws NullPointerException when it was never set.
     */
    public Boolean isRead() { return read; }

    public void setRead(Boolean read) { this.read = read; }

    public Long getCodAvaliacion() { return codAvaliacion; }

    public void setCodAvaliacion(Long codAvaliacion) { this.codAvaliacion = codAvaliacion; }

    public String getTitulo() { return titulo; }

    public void setTitulo(String titulo) { this.titulo = titulo; }
}
