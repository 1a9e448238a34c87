package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

import com.google.gson.annotations.SerializedName;

/**
 * The "login-request" object of LoginRequestBody: {"user-id":N,"canal":"Android",
 * "version":"<app version>"}.
 */
public class LoginRequestBodyContent {

    /**
     * Sent under "user-id", the key the register objects use for the same id.
     */
    @SerializedName("user-id")
    private Long userId;
    private String canal;
    private String version;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
