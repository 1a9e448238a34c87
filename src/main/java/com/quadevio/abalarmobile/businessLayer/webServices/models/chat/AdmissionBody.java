/*
 * Request wrapper that holds a language string next to an AdmissionBodyContent, which Gson writes
 * under the hyphenated key set-group-admission.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.google.gson.annotations.SerializedName;

public class AdmissionBody {
    private String language;
    /**
     * A hyphen is not legal in a Java identifier, so this key can only come from the annotation.
     */
    @SerializedName("set-group-admission")
    private AdmissionBodyContent setGroupAdmission;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public AdmissionBodyContent getSetGroupAdmission() {
        return setGroupAdmission;
    }

    public void setSetGroupAdmission(AdmissionBodyContent setGroupAdmission) {
        this.setGroupAdmission = setGroupAdmission;
    }
}
