/*
 * Top-level request for the alerts list: it pairs a language string with a
 * NotificationAlertBodyContent that Gson writes under the "list-alerts" key.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.google.gson.annotations.SerializedName;

/**
 *  Represents the NotificationAlertBody
 *
 */
public class NotificationAlertBody {

    /**
     * Variables
     */
    private String language;

    /**
     * The JSON key differs from the field name, so the field can be renamed without changing the
     * JSON, while editing the annotation does change the request.
     */
    @SerializedName("list-alerts")
    private NotificationAlertBodyContent notificationAlertBodyContent;

    /**
     * Constructors
     */
    public NotificationAlertBody(){
    }

    /**
     * Getters & Setters
     */
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public NotificationAlertBodyContent getNotificationAlertBodyContent() {
        return notificationAlertBodyContent;
    }

    public void setNotificationAlertBodyContent(NotificationAlertBodyContent notificationAlertBodyContent) {
        this.notificationAlertBodyContent = notificationAlertBodyContent;
    }
}
