/*
 * Outer body that pairs a language string with a TutorsBodyContent. Gson maps the content field to
 * the JSON key "list-tutors" instead of its field name, and language keeps its own name. Both are
 * null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

/**
 * Class to body List Tutors
 */

public class TutorsBody {

    //VARIABLES
    private String language;
    @SerializedName("list-tutors")
    private TutorsBodyContent tutorsBodyContent;

    //METHODS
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
