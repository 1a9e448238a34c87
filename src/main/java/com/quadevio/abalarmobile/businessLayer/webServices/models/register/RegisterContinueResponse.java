/*
 * Reply carrying userId, initPass and challenge; the first two use the same hyphenated keys and
 * types as in RegisterCompletePass, so they can be copied into that object without conversion.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

import com.google.gson.annotations.SerializedName;

public class RegisterContinueResponse {

    @SerializedName("user-id")
    private Long userId;

    @SerializedName("init-password")
    private String initPass;

    /**
     * No annotation here, unlike the two fields above, so its JSON key comes from the field name.
     */
    private String challenge;

    public String getInitPass() {
        return initPass;
    }

    public void setInitPass(String initPass) {
        this.initPass = initPass;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
