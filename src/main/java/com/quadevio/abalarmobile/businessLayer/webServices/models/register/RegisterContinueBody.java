/*
 * Request body that places a RegisterContinuePhoneToken under the JSON key "register-continue",
 * with language beside it at the top level, in the same shape as RegisterCompleteBody.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

import com.google.gson.annotations.SerializedName;

public class RegisterContinueBody {

    /**
     * The annotation pins the key, so the Java field name can change without altering the request.
     */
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
