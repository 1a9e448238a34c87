/*
 * Request wrapper pairing a language string with an alerts query object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class NotificationAlertBody {

    private String language;
    /**
     * Serialized under list-alerts. The field and accessor names do not decide the key, so
     * renaming them is harmless, but editing this string changes what is sent.
     */
    @SerializedName("list-alerts")
    private NotificationAlertBodyContent notificationAlertBodyContent;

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
