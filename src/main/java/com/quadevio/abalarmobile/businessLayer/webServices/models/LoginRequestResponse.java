/*
 * Maps the JSON key result onto a LoginRequestChallenge, which stays null if that key is missing.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class LoginRequestResponse {

    private LoginRequestChallenge result;

    public LoginRequestChallenge getResult() {
        return result;
    }

    public void setResult(LoginRequestChallenge result) {
        this.result = result;
    }
}
