/*
 * Request wrapper pairing a RegisterContinuePhoneToken, stored under the key "register-continue",
 * with a top-level language string. With Gson's default settings, a null language is left out of
 * the written JSON rather than sent as null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class RegisterContinueBody {

    @SerializedName("register-continue")
    private RegisterContinuePhoneToken registerContinuePhoneToken;
    private String language;

    public RegisterContinuePhoneToken getRegisterContinuePhoneToken() {
        return registerContinuePhoneToken;
    }

    public void setRegisterContinuePhoneToken(RegisterContinuePhoneToken registerContinuePhoneToken) {
        this.registerContinuePhoneToken = registerContinuePhoneToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
