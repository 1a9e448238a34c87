/*
 * Carries the same error report as LogErrorBodyContent, but flat: the fields sit at the top level
 * beside language instead of under a nested key. Every member is write-only, and Gson takes the
 * JSON keys from the field names.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Flat, unencrypted body of rexistrar-erro: the same keys as LogErrorBodyContent with language
 * beside them at the top level.
 */
public class NewLogErrorBody {

    private String language;
    private Long userId;
    private String mobile;
    private String so;
    private String version;
    private String model;
    private String date;
    /**
     * No field here carries a SerializedName, so renaming any field changes the key the server
     * receives.
     */
    private String description;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
