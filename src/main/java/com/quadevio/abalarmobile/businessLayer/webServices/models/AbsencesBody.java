/*
 * Request wrapper that pairs an absence query object with a language string, both set through
 * setters before the object is serialized.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class AbsencesBody {

    /**
     * Gson writes and reads this field under the key list-absences, because a hyphen cannot appear
     * in a Java field name.
     */
    @SerializedName("list-absences")
    private AbsencesBodyContent listAbsences;
    private String language;

    public AbsencesBodyContent getListAbsences() {
        return listAbsences;
    }

    public void setListAbsences(AbsencesBodyContent listAbsences) {
        this.listAbsences = listAbsences;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
