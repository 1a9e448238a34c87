/*
 * Credentials sent inside RegisterCompleteBody; userId and initPass use hyphenated JSON keys set
 * by their annotations, while password has none.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

import com.google.gson.annotations.SerializedName;

public class RegisterCompletePass {

    /**
     * The key and Long type match userId in RegisterContinueResponse, so the value returned there
     * can be set here as is.
     */
    @SerializedName("user-id")
    private Long userId;

    @SerializedName("init-password")
    private String initPass;

    private String password;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getInitPass() {
        return initPass;
    }

    public void setInitPass(String initPass) {
        this.initPass = initPass;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
