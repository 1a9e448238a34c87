/*
 * Wraps a single DocumentCertificate in the field result; it stays null until setResult assigns
 * it.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.documents;

/**
 * Class to documents result response
 */

public class DocumentResult {

    //VARIABLE
    private DocumentCertificate result;

    // METHODS
    public DocumentCertificate getResult() {
        return result;
    }

    public void setResult(DocumentCertificate result) {
        this.result = result;
    }
}
