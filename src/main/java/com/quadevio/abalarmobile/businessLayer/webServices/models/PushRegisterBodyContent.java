/*
 * Describes the device being registered for push messages. Callers fill it through the setters,
 * and Gson writes each field under its own name inside "register-device".
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * The "register-device" object of PushRegisterBody. Keys are the field names.
 */
public class PushRegisterBodyContent {

    /**
     * Boxed like userId, so a field left unset stays null instead of 0.
     */
    private Integer codigoApp;
    private String deviceId;
    private String platform;
    private String pushToken;
    private Long userId;

    public void setCodigoApp(Integer codigoApp) {
        this.codigoApp = codigoApp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
