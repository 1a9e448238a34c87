/*
 * Request wrapper holding a language string and a LoginBodyContent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class LoginBody {

    private String language;
    /**
     * There is no annotation, so the key is login. Because LoginBodyContent declares no fields, a
     * non-null value serializes as an empty object.
     */
    private LoginBodyContent login;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public LoginBodyContent getLogin() {
        return login;
    }

    public void setLogin(LoginBodyContent login) {
        this.login = login;
    }
}
