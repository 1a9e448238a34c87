/*
 * Request wrapper holding a ChangePassRequest and a language string.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ChangePassBody {

    /**
     * There is no annotation, so the JSON key is literally changepass in lowercase; renaming this
     * field changes the key.
     */
    private ChangePassRequest changepass;
    private String language;

    public ChangePassRequest getChangepass() {
        return changepass;
    }

    public void setChangepass(ChangePassRequest changepass) {
        this.changepass = changepass;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
