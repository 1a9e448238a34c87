/*
 * Exposes five String values through getters only, with no setters and no constructor, so this
 * class never assigns them. They stay null unless filled by reflection, and numeric-looking values
 * such as mediatotal must be parsed by the reader.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

public class GradesAverage {

    private String ex1notamedia;
    private String ex1validado;
    private String ex2notamedia;
    private String ex2validado;
    private String mediatotal;

    public String getEx1notamedia() {
        return ex1notamedia;
    }

    public String getEx2notamedia() {
        return ex2notamedia;
    }

    public String getEx1validado() {
        return ex1validado;
    }

    public String getEx2validado() {
        return ex2validado;
    }

    public String getMediatotal() {
        return mediatotal;
    }
}
