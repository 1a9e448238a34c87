/*
 * Request body wrapping a CancelTutorSessionBodyContent and a language string; Gson maps the
 * content to the key cancel-tutorsession, while language keeps its field name as its key.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

import com.google.gson.annotations.SerializedName;

public class CancelTutorSessionBody {

    /**
     * Because the annotation fixes the key, renaming this field does not change the JSON that is
     * sent or read.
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
