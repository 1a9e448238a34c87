/*
 * Wraps a GetNotificationsBodyContent under the "get-notifications" key next to a language string,
 * forming the top-level request object for fetching notifications.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.google.gson.annotations.SerializedName;

/**
 * Class used to build the body for the get-notifications request
 */
public class GetNotificationsBody {

    /**
     * The annotation is needed because the key contains a hyphen, which a Java field name cannot
     * hold.
     */
    @SerializedName("get-notifications")
    private GetNotificationsBodyContent getNotificationsBodyContent;

    private String language;

    /**
     * Getters and setters
     */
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
