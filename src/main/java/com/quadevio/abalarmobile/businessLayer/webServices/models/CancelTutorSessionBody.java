/*
 * Request wrapper for cancelling a tutor session: a content object with a code and a reason, plus
 * a language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class CancelTutorSessionBody {
    /**
     * Serialized under cancel-tutorsession. Without this annotation Gson would use the Java field
     * name, and the key would change.
     */
    @SerializedName("cancel-tutorsession")
    private CancelTutorSessionBodyContent cancelTutorSessionBodyContent;
    private String language;

    public CancelTutorSessionBodyContent getCancelTutorSessionBodyContent() {
        return cancelTutorSessionBodyContent;
    }

    public void setCancelTutorSessionBodyContent(CancelTutorSessionBodyContent cancelTutorSessionBodyContent) {
        this.cancelTutorSessionBodyContent = cancelTutorSessionBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
