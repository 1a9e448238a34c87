/*
 * A non-null error marks a reply as failed; Gson leaves it null when the key is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class OKFailResponse {

    private OKError error;

    public OKError getError() {
        return error;
    }

    public void setError(OKError error) {
        this.error = error;
    }
}
