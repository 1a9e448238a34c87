package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Holds one evaluation: a code, a title and a read flag.
 */
public class ServiceEvaluation {

    private Boolean read;
    private Long codAvaliacion;
    private String titulo;

    /**
     * Returns the boxed Boolean, which is null when unset; if (e.isRead()) then throws
     * NullPointerException, while Boolean.TRUE.equals(e.isRead()) treats null as false.
     */
    public Boolean isRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Long getCodAvaliacion() {
        return codAvaliacion;
    }

    public void setCodAvaliacion(Long codAvaliacion) {
        this.codAvaliacion = codAvaliacion;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
