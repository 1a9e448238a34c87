/*
 * Request body for the notification-settings call: Gson writes the SetNotificationBodyContent
 * under the JSON key "set-notifications", with language beside it at the top level.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.notification;

import com.google.gson.annotations.SerializedName;

public class SetNotificationBody {

    /**
     * The annotation fixes the JSON key, so renaming this Java field does not change the request
     * format.
     */
    @SerializedName("set-notifications")
    private SetNotificationBodyContent setNotificationBodyContent;

    private String language;

    public SetNotificationBodyContent getSetNotificationBodyContent() {
        return setNotificationBodyContent;
    }

    public void setSetNotificationBodyContent(SetNotificationBodyContent setNotificationBodyContent) {
        this.setNotificationBodyContent = setNotificationBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
