/*
 * Request body with setters only, and any field left unset stays null. codMatricula is a String,
 * so a numeric enrollment id must be converted to text before setCodMatricula is called.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

/**
 * Flat body of detalle-expediente-matricula: {"language":"gl","codMatricula":"<id as text>"}.
 */
public class RecordBody {

    private String language;
    private String codMatricula;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodMatricula(String codMatricula) {
        this.codMatricula = codMatricula;
    }
}
