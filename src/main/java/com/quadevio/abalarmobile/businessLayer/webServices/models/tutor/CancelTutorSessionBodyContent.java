/*
 * Holds a codTitoria code and a motivoAnulacion string, the inner payload that
 * CancelTutorSessionBody nests under its annotated key.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

public class CancelTutorSessionBodyContent {

    /**
     * Boxed Long, so it stays null if never set.
     */
    private Long codTitoria;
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
