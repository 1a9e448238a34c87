/*
 * Holds a Logout value and a language string. Without SerializedName, Gson uses the field names
 * logout and language as the JSON keys.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class LogoutBody {

    private Logout logout;
    private String language;

    public Logout getLogout() {
        return logout;
    }

    public void setLogout(Logout logout) {
        this.logout = logout;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
