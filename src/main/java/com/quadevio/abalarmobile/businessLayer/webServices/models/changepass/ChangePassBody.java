/*
 * Request wrapper that pairs a nested ChangePassRequest with a language string; both fields start
 * null and change only through the setters, with no validation.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.changepass;

public class ChangePassBody {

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
