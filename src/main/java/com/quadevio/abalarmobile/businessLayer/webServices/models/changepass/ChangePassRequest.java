/*
 * Pairs the current and the new password. Both are write-only, so the object can't be read back,
 * and Gson writes them under their field names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.changepass;

/**
 * The "changepass" object of ChangePassBody: {"password":"<current>","newPassword":"<new>"}.
 */
public class ChangePassRequest {

    private String password;
    private String newPassword;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
