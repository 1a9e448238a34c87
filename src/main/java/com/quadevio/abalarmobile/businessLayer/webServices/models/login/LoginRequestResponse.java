/*
 * Wraps a single LoginRequestChallenge in the result field, which stays null until it is set or
 * filled.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

public class LoginRequestResponse {
    private LoginRequestChallenge result;

    public LoginRequestChallenge getResult() {
        return result;
    }

    public void setResult(LoginRequestChallenge result) {
        this.result = result;
    }
}
