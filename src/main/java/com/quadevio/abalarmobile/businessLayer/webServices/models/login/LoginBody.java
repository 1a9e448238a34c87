package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

/**
 * Pairs a LoginBodyContent, which declares no fields, with a language string; both are unchecked
 * getter and setter properties that stay null until set.
 */
public class LoginBody {

    private LoginBodyContent login;

    private String language;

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
