/*
 * Request wrapper that nests a RegisterCompletePass under the hyphenated key "register-complete",
 * beside a top-level language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class RegisterCompleteBody {

    /**
     * A hyphen cannot appear in a Java identifier, so the annotation supplies the key; renaming
     * the field leaves the JSON unchanged.
     */
    @SerializedName("register-complete")
    private RegisterCompletePass registerCompletePass;
    private String language;

    public RegisterCompletePass getRegisterCompletePass() {
        return registerCompletePass;
    }

    public void setRegisterCompletePass(RegisterCompletePass registerCompletePass) {
        this.registerCompletePass = registerCompletePass;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
