/*
 * Wraps a SchoolBodyContent under the JSON key get-school together with a language string. The
 * setters store values as given, and a default Gson instance omits a null content.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class SchoolBody {

    @SerializedName("get-school")
    private SchoolBodyContent schoolBodyContent;
    private String language;

    public SchoolBodyContent getSchoolBodyContent() {
        return schoolBodyContent;
    }

    public void setSchoolBodyContent(SchoolBodyContent schoolBodyContent) {
        this.schoolBodyContent = schoolBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
