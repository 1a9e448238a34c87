/*
 * Wraps one LoginPassId in the result field, which stays null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

public class LoginResponse {

    private LoginPassId result;

    public LoginPassId getResult() {
        return result;
    }

    public void setResult(LoginPassId result) {
        this.result = result;
    }
}
