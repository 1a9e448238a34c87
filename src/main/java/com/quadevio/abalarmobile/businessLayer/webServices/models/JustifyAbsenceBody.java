/*
 * Request wrapper pairing a JustifyAbsenceBodyContent with a language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class JustifyAbsenceBody {

    /**
     * Serialized under justify-absence. The hyphen makes this key impossible as a Java field name,
     * so the annotation is needed to produce it; dropping it would change the key.
     */
    @SerializedName("justify-absence")
    private JustifyAbsenceBodyContent justifyAbsenceBodyContent;
    private String language;

    public JustifyAbsenceBodyContent getJustifyAbsenceBodyContent() {
        return justifyAbsenceBodyContent;
    }

    public void setJustifyAbsenceBodyContent(JustifyAbsenceBodyContent justifyAbsenceBodyContent) {
        this.justifyAbsenceBodyContent = justifyAbsenceBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
