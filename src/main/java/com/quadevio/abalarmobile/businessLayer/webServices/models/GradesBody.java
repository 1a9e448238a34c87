/*
 * Request wrapper pairing a language string with a grades query object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class GradesBody {

    private String language;
    /**
     * Serialized under list-grades. Renaming the Java field changes nothing on the wire, but
     * editing this string changes the key sent.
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
