/*
 * Describes the phone being registered. Each field is text set through its setter, and Gson writes
 * all four under their own names inside the "register" object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.register;

/**
 * The "register" object of RegisterBody: {phone, version, canal, model}.
 */
public class RegisterPhone {

    private String phone;
    private String version;
    private String canal;
    private String model;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
