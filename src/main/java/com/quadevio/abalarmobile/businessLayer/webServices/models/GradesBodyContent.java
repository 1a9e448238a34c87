/*
 * Two Long codes for a grades query, written under their Java names with no annotations.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class GradesBodyContent {

    /**
     * Either code may be left null; the class enforces no required field.
     */
    private Long codMatricula;
    private Long codAvaliacion;

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodAvaliacion() {
        return codAvaliacion;
    }

    public void setCodAvaliacion(Long codAvaliacion) {
        this.codAvaliacion = codAvaliacion;
    }
}
