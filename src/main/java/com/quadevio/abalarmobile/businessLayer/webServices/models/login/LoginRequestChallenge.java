package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

/**
 * The "result" object of the login-request reply: {"challenge":"..."}.
 */
public class LoginRequestChallenge {

    private String challenge;

    public String getChallenge() {
        return challenge;
    }
}
