package com.quadevio.abalarmobile.businessLayer.webServices.models.changepass;

/**
 * The "result" object of the changepass reply: {"challenge":"<new challenge>"}.
 */
public class ChangePassResponseBody {

    private String challenge;

    public String getChallenge() {
        return challenge;
    }
}
