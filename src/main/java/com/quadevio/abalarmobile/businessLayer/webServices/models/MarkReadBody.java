/*
 * Combines a MarkReadBodyContent with a language string. The annotation maps the content to the
 * JSON key set-read, while language keeps its field name. A default Gson instance leaves a null
 * member out of the output.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class MarkReadBody {

    @SerializedName("set-read")
    private MarkReadBodyContent markReadBodyContent;
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public MarkReadBodyContent getMarkReadBodyContent() {
        return markReadBodyContent;
    }

    public void setMarkReadBodyContent(MarkReadBodyContent markReadBodyContent) {
        this.markReadBodyContent = markReadBodyContent;
    }
}
