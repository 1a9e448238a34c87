/*
 * Request body that pairs a language string with a SubjectsBodyContent, which Gson maps to the
 * JSON key list-subjects rather than to the field name.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.subjects;

import com.google.gson.annotations.SerializedName;

public class SubjectsBody {

    private String language;
    /**
     * The annotation pins the JSON key, so renaming this field leaves the wire format unchanged.
     */
    @SerializedName("list-subjects")
    private SubjectsBodyContent subjects;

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
