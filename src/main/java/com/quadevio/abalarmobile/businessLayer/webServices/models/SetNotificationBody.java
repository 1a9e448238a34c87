/*
 * Request wrapper that nests a SetNotificationBodyContent under the key "set-notifications",
 * together with a top-level language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class SetNotificationBody {

    /**
     * The hyphenated key cannot be a Java identifier, so the annotation supplies it; the field
     * name can change without affecting the request.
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
