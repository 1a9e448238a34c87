/*
 * Two-field payload, a Long code and a String reason, both written under their Java field names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class CancelTutorSessionBodyContent {

    private Long codTitoria;
    /**
     * Nothing here limits the length or rejects empty text; any String, null included, is stored
     * as given.
     */
    private String motivoAnulacion;

    public Long getCodTitoria() {
        return codTitoria;
    }

    public void setCodTitoria(Long codTitoria) {
        this.codTitoria = codTitoria;
    }

    public String getMotivoAnulacion() {
        return motivoAnulacion;
    }

    public void setMotivoAnulacion(String motivoAnulacion) {
        this.motivoAnulacion = motivoAnulacion;
    }
}
