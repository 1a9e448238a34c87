package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" object of the register-complete reply: {"challenge":"...","session-id":"...",
 * "username":"...","doi":"..."}. The session key is hyphenated as in LoginPassId.
 */
public class RegisterCompleteResponseBody {

    private String challenge;
    @SerializedName("session-id")
    private String sessionId;
    private String username;
    private String doi;

    public String getChallenge() {
        return challenge;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUsername() {
        return username;
    }

    public String getDoi() {
        return doi;
    }
}
