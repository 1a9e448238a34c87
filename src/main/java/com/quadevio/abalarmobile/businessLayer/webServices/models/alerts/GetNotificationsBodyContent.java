package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

/**
 * Class used to build the "get-notifications" content of GetNotificationsBody
 */
public class GetNotificationsBodyContent {

    /**
     * The key is sent exactly as spelled here, "codComunication". Renaming the field changes the
     * key the server receives.
     */
    private Long codComunication;

    /**
     * Getters and setters
     */
    public Long getCodComunication() {
        return codComunication;
    }

    public void setCodComunication(Long codComunication) {
        this.codComunication = codComunication;
    }
}
