/*
 * Wraps a language string and a LoginRequestBodyContent; both stay null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody {
    private String language;
    /**
     * Gson reads and writes this field under the key "login-request" rather than the field name
     * loginRequest.
     */
    @SerializedName("login-request")
    private LoginRequestBodyContent loginRequest;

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
