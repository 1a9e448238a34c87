/*
 * Request wrapper for fetching notifications: a content object carrying a single Long code, plus a
 * language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

/**
 *
 * GetNotificationsBody: clase que contendrá el objeto Body que se utilizará como cuerpo de la llamada
 * asincrona
 */
public class GetNotificationsBody {

    /**
     * Mapped to the JSON key get-notifications. The accessor names repeat the get prefix because
     * they are built from the field name getNotificationsBodyContent.
     */
    @SerializedName("get-notifications")
    private GetNotificationsBodyContent getNotificationsBodyContent;
    private String language;

    public GetNotificationsBodyContent getGetNotificationsBodyContent() {
        return getNotificationsBodyContent;
    }

    public void setGetNotificationsBodyContent(GetNotificationsBodyContent getNotificationsBodyContent) {
        this.getNotificationsBodyContent = getNotificationsBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
