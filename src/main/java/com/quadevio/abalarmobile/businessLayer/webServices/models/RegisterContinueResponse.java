/*
 * Reply holding a user id, an initial password and a challenge string. Its "init-password" and
 * "user-id" keys match those of RegisterCompletePass, so the two values can be copied across field
 * for field.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class RegisterContinueResponse {

    @SerializedName("init-password")
    private String initPass;
    @SerializedName("user-id")
    private Long userId;
    /**
     * Plain key "challenge"; the value is null if the reply omits it.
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
