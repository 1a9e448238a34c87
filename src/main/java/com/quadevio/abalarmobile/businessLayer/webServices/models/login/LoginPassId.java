/*
 * Holds four values: persoaId, doi, passChange and sessionId. Gson binds three of them to the
 * hyphenated keys "persoa-id", "password-change" and "session-id", so changing those annotation
 * values changes the keys.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginPassId {
    @SerializedName("persoa-id")
    private Long persoaId;
    private String doi;
    /**
     * Boxed Boolean, so it may be null when never set; testing it directly in an if unboxes it and
     * throws NullPointerException when null.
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
