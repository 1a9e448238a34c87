/*
 * Request body for the final registration call: Gson writes the RegisterCompletePass under the
 * JSON key "register-complete", with language next to it at the top level.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

import com.google.gson.annotations.SerializedName;

public class RegisterCompleteBody {

    /**
     * The annotation pins the key, so this field can be renamed without changing the wire format.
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
