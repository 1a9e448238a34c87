/*
 * Built through the setters and written by Gson as a flat object; both fields are boxed, so unset
 * ones stay null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.behavior;

/**
 * Flat, unencrypted body of lectura-falta-conduta: {"language":"gl","codSancion":N}.
 */
public class MisbehaviourReadBody {

    private String language;
    private Long codSancion;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodSancion(Long codSancion) {
        this.codSancion = codSancion;
    }
}
