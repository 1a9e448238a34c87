/*
 * Response wrapper that maps the JSON key result onto a ChangePassResponseBody, which stays null
 * when the key is missing.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ChangePassResponse {

    private ChangePassResponseBody result;

    public ChangePassResponseBody getResult() {
        return result;
    }

    public void setResult(ChangePassResponseBody result) {
        this.result = result;
    }
}
