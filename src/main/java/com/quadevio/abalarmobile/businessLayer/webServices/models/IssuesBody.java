/*
 * Request wrapper pairing a language string with an issues query object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class IssuesBody {

    private String language;
    /**
     * The annotation supplies the key list-issues, which no Java field name can match because of
     * the hyphen.
     */
    @SerializedName("list-issues")
    private IssuesBodyContent listIssues;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public IssuesBodyContent getListIssues() {
        return listIssues;
    }

    public void setListIssues(IssuesBodyContent listIssues) {
        this.listIssues = listIssues;
    }
}
