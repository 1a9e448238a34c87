/*
 * Pairs a language string with a LogErrorBodyContent that the SerializedName annotation maps to
 * the hyphenated JSON key log-error instead of the field name logError.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class LogErrorBody {

    private String language;

    @SerializedName("log-error")
    private LogErrorBodyContent logError;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public LogErrorBodyContent getLogError() {
        return logError;
    }

    public void setLogError(LogErrorBodyContent logError) {
        this.logError = logError;
    }
}
