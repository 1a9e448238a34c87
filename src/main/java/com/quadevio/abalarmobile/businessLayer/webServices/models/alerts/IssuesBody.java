package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.google.gson.annotations.SerializedName;

/**
 * Class used to build the body for the getIssuesList service
 */
public class IssuesBody {

    /**
     * The hyphenated key "list-issues" needs the annotation. language is sent under its own field
     * name.
     */
    @SerializedName("list-issues")
    private IssuesBodyContent listIssues;

    private String language;

    /**
     * Getters and setters
     */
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
