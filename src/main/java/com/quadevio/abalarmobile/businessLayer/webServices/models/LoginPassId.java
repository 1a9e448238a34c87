/*
 * Login result holding a Long id, a doi String, a Boolean flag and a session String. Its
 * hyphenated JSON keys are mapped onto Java fields through annotations.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class LoginPassId {

    /**
     * The keys persoa-id, password-change and session-id contain hyphens, which Java identifiers
     * cannot, so each needs its annotation.
     */
    @SerializedName("persoa-id")
    private Long persoaId;
    private String doi;
    /**
     * This is a boxed Boolean, so a missing key leaves it null. Using getPassChange() directly as
     * an if condition then throws NullPointerException.
     */
    @SerializedName("password-change")
    private Boolean passChange;
    @SerializedName("session-id")
    private String sessionId;

    public Long getPersoaId() {
        return persoaId;
    }

    public void setPersoaId(Long persoaId) {
        this.persoaId = persoaId;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public Boolean getPassChange() {
        return passChange;
    }

    public void setPassChange(Boolean passChange) {
        this.passChange = passChange;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
