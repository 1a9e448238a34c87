/*
 * Carries the user id, the initial password and a new password. The first two travel under the
 * keys "init-password" and "user-id", the same keys RegisterContinueResponse uses.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class RegisterCompletePass {

    @SerializedName("init-password")
    private String initPass;
    @SerializedName("user-id")
    private Long userId;
    /**
     * No annotation, so its key is the field name "password".
     */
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
