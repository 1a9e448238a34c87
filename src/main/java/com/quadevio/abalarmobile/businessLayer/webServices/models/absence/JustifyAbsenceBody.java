package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

import com.google.gson.annotations.SerializedName;

/**
 *  JustifyAbsenceBody Class
 *  <P>
 *      This class is used to build the body for a justify-absence request.
 */

public class JustifyAbsenceBody {

    /**
     * Variables
     */
    @SerializedName("justify-absence")
    private JustifyAbsenceBodyContent justifyAbsenceBodyContent;

    /**
     * This is sent under the key "language", its field name, next to the "justify-absence" object.
     */
    private String language;

    /**
     * Constructors
     */
    public JustifyAbsenceBody() {
    }

    /**
     * Getters & Setters
     */
    public JustifyAbsenceBodyContent getJustifyAbsenceBodyContent() {
        return justifyAbsenceBodyContent;
    }

    /**
     * The JSON key "justify-absence" comes from the annotation, not from the field or accessor
     * name. With Gson's default settings, passing null leaves the key out.
     */
    public void setJustifyAbsenceBodyContent(JustifyAbsenceBodyContent justifyAbsenceBodyContent) {
        this.justifyAbsenceBodyContent = justifyAbsenceBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String aLanguage) {
        language = aLanguage;
    }
}
