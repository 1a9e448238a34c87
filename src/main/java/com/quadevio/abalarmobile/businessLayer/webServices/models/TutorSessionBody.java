/*
 * Top-level body that pairs a language string with a TutorSessionBodyContent. Gson reads and
 * writes the content under the JSON key "request-tutorsession", while language keeps its own field
 * name under Gson's default naming. Both fields are null until their setters run.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class TutorSessionBody {
    // VARIABLES
    private String language;

    @SerializedName("request-tutorsession")
    private TutorSessionBodyContent tutorSessionBodyContent;

    // METHODS
    public TutorSessionBodyContent getTutorSessionBodyContent() {
        return tutorSessionBodyContent;
    }

    public void setTutorSessionBodyContent(TutorSessionBodyContent tutorSessionBodyContent) {
        this.tutorSessionBodyContent = tutorSessionBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
