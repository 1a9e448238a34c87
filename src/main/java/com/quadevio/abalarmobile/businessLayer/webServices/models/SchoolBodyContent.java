/*
 * Carries one codCentro value; as a boxed Long it stays null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class SchoolBodyContent {

    private Long codCentro;

    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }
}
