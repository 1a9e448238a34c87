package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * The "set-read" object of MarkReadBody. Keys are the field names: code and leido.
 */
public class MarkReadBodyContent {

    private Long code;
    private Boolean leido;

    public void setCode(Long code) {
        this.code = code;
    }

    public void setLeido(Boolean leido) {
        this.leido = leido;
    }
}
