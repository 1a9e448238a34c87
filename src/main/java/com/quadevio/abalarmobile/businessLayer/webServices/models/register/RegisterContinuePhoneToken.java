/*
 * Pairs the phone with its token as plain strings. Both are write-only, and Gson writes them under
 * their own names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

/**
 * The "register-continue" object of RegisterContinueBody: {"phone":"...","token":"<hex>"}.
 */
public class RegisterContinuePhoneToken {

    private String phone;
    private String token;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
