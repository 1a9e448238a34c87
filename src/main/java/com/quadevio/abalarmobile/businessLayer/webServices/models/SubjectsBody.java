/*
 * Request wrapper placing a SubjectsBodyContent under the key "list-subjects", alongside a
 * language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class SubjectsBody {

    /**
     * The key comes from the annotation, not from the field name subjects, so renaming the field
     * does not change the request.
     */
    @SerializedName("list-subjects")
    private SubjectsBodyContent subjects;
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public SubjectsBodyContent getSubjects() {
        return subjects;
    }

    public void setSubjects(SubjectsBodyContent subjects) {
        this.subjects = subjects;
    }
}
