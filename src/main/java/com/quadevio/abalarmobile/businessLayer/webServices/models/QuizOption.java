/*
 * Gson fills it from matching keys by reflection, since there are no setters; idOption is kept as
 * text.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * One answer of a Quiz: {"idOption":"...","optionText":"..."}.
 */
public class QuizOption {

    private String idOption;
    private String optionText;

    public String getIdOption() {
        return idOption;
    }

    public String getOptionText() {
        return optionText;
    }
}
