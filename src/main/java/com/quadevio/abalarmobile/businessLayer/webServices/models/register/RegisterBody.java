package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

/**
 * Body of the register request: {"register":{RegisterPhone},"language":"gl"}. Both keys are the
 * field names.
 */
public class RegisterBody {

    private RegisterPhone register;
    private String language;

    public void setRegister(RegisterPhone register) {
        this.register = register;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
