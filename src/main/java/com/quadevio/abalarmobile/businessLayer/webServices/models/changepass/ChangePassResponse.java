/*
 * Response holder whose single result field carries a ChangePassResponseBody; it stays null until
 * it is set or filled from a response.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.changepass;

public class ChangePassResponse {

    private ChangePassResponseBody result;

    public ChangePassResponseBody getResult() {
        return result;
    }

    public void setResult(ChangePassResponseBody result) {
        this.result = result;
    }

}
