/*
 * Request wrapper pairing a LoginRequestBodyContent with a language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody {

    /**
     * Mapped to login-request. Because of the hyphen no Java name can match it, and without the
     * annotation the key would be loginRequest.
     */
    @SerializedName("login-request")
    private LoginRequestBodyContent loginRequest;
    private String language;

    public LoginRequestBodyContent getLoginRequest() {
        return loginRequest;
    }

    public void setLoginRequest(LoginRequestBodyContent loginRequest) {
        this.loginRequest = loginRequest;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
