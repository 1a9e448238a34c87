/*
 * Wraps a single RegisterCompleteResponseBody under the field name result; getResult returns null
 * when that key is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class RegisterCompleteResponse {

    private RegisterCompleteResponseBody result;

    public RegisterCompleteResponseBody getResult() {
        return result;
    }

    public void setResult(RegisterCompleteResponseBody result) {
        this.result = result;
    }

}
