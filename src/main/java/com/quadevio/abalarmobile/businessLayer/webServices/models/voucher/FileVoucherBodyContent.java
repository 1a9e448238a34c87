/*
 * Pairs a codMatricula with a rutaFicheiro string; the code is a boxed Long and may be null, and
 * the string is stored exactly as given.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

public class FileVoucherBodyContent {

    private Long codMatricula;
    private String rutaFicheiro;

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public String getRutaFicheiro() {
        return rutaFicheiro;
    }

    public void setRutaFicheiro(String rutaFicheiro) {
        this.rutaFicheiro = rutaFicheiro;
    }
}
