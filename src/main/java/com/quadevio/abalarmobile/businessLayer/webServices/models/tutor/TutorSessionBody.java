/*
 * Request body wrapping a TutorSessionBodyContent and a language string; Gson maps the content to
 * the JSON key request-tutorsession.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

import com.google.gson.annotations.SerializedName;

public class TutorSessionBody {

    /**
     * The annotated key, not the field name, appears in the JSON, so renaming the field does not
     * change the key.
     */
    @SerializedName("request-tutorsession")
    private TutorSessionBodyContent tutorSessionBodyContent;
    private String language;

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
