/*
 * Request body with a language string and a TutorsBodyContent, which Gson maps to the JSON key
 * list-tutors.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.tutor;

import com.google.gson.annotations.SerializedName;

public class TutorsBody {

    private String language;
    /**
     * The annotation keeps the JSON key fixed whatever this field is called.
     */
    @SerializedName("list-tutors")
    private TutorsBodyContent tutorsBodyContent;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public TutorsBodyContent getTutorsBodyContent() {
        return tutorsBodyContent;
    }

    public void setTutorsBodyContent(TutorsBodyContent tutorsBodyContent) {
        this.tutorsBodyContent = tutorsBodyContent;
    }
}
