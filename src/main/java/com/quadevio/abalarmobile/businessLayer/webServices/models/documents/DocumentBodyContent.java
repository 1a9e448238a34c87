/*
 * Body content holding a Long codMatricula and a String doiResponsable; both start null, and the
 * accessors store and return values without checks or conversion.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.documents;

public class DocumentBodyContent {

    //VARIABLES
    private Long codMatricula;
    private String doiResponsable;

    //METHODS
    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public String getDoiResponsable() {
        return doiResponsable;
    }

    public void setDoiResponsable(String doiResponsable) {
        this.doiResponsable = doiResponsable;
    }
}
