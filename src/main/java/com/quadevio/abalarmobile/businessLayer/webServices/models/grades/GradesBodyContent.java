/*
 * Pairs two boxed Long identifiers, codMatricula and codAvaliacion, which stay null until set;
 * GradesBody nests this type under its "list-grades" key.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

public class GradesBodyContent {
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
