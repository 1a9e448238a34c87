/*
 * Response wrapper holding a single RegisterCompleteResponseBody in result, which stays null when
 * the reply has no such member.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

public class RegisterCompleteResponse {

    private RegisterCompleteResponseBody result;

    public RegisterCompleteResponseBody getResult() {
        return result;
    }

    public void setResult(RegisterCompleteResponseBody result) {
        this.result = result;
    }

}
