package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Decrypted reply of register-device and log-error: {"status":"OK"}.
 */
public class StatusResponse {

    private String status;

    public String getStatus() {
        return status;
    }
}
