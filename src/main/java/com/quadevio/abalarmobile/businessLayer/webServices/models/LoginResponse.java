/*
 * Maps the key result onto a LoginPassId, which is null when the response has no result.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class LoginResponse {

    private LoginPassId result;

    public LoginPassId getResult() {
        return result;
    }

    public void setResult(LoginPassId result) {
        this.result = result;
    }
}
