/*
 * Wraps a language string and a GradesBodyContent; both stay null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

import com.google.gson.annotations.SerializedName;

public class GradesBody {

    private String language;

    /**
     * Gson binds this field to the hyphenated key "list-grades", which a Java field name cannot
     * hold. Renaming the field keeps the JSON unchanged, but editing this value changes the key.
     */
    @SerializedName("list-grades")
    private GradesBodyContent listGrades;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public GradesBodyContent getListGrades() {
        return listGrades;
    }

    public void setListGrades(GradesBodyContent listGrades) {
        this.listGrades = listGrades;
    }
}
