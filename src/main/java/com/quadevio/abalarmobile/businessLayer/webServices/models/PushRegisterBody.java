/*
 * Combines a language string with a PushRegisterBodyContent that the annotation makes Gson write
 * under the key register-device instead of registerDevice. The setters store values unchecked.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class PushRegisterBody {

    @SerializedName("register-device")
    private PushRegisterBodyContent registerDevice;
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public PushRegisterBodyContent getRegisterDevice() {
        return registerDevice;
    }

    public void setRegisterDevice(PushRegisterBodyContent registerDevice) {
        this.registerDevice = registerDevice;
    }
}
