package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 *
 * GetNotificationsBodyContent: contenido del objeto Body que se enviará en la llamada
 * asincrona bajo la clave get-notifications
 */
public class GetNotificationsBodyContent {

    /**
     * Sent under the key codComunication exactly as spelled, so changing the spelling changes the
     * request.
     */
    private Long codComunication;

    public Long getCodComunication() {
        return codComunication;
    }

    public void setCodComunication(Long codComunication) {
        this.codComunication = codComunication;
    }
}
