/*
 * Carries a report's text, the language it is written in and a contact mail address, as a plain
 * bean with one getter and setter per field, all null until set.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class ReportBody {

    private String language; // Lenguaje en el que está
    private String textoDenuncia; // Contenido de la denuncia
    private String correoContacto; // Correo de contacto

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTextoDenuncia() {
        return textoDenuncia;
    }

    public void setTextoDenuncia(String textoDenuncia) {
        this.textoDenuncia = textoDenuncia;
    }

    public String getCorreoContacto() {
        return correoContacto;
    }

    public void setCorreoContacto(String correoContacto) {
        this.correoContacto = correoContacto;
    }
}
