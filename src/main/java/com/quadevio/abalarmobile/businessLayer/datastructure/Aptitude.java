/*
 * Pairs a description with a value, both plain strings stored and returned as given, with no
 * parsing or checks.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class Aptitude {

    private String aptitudeDesc;
    private String aptitudeVal;

    public String getAptitudeDesc() {
        return aptitudeDesc;
    }

    public void setAptitudeDesc(String aptitudeDesc) {
        this.aptitudeDesc = aptitudeDesc;
    }

    public String getAptitudeVal() {
        return aptitudeVal;
    }

    public void setAptitudeVal(String aptitudeVal) {
        this.aptitudeVal = aptitudeVal;
    }
}
