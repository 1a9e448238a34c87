/*
 * Holds the three JSON fields of a last-access request, which Gson writes under the annotated
 * keys; the accessors use English names while the keys stay nomeServizo and codMatricula.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

import com.google.gson.annotations.SerializedName;

/**
 * LastAccessBody Class
 * <p>
 * This class is used to build the body for the last access request
 */
public class LastAccessBody {

    @SerializedName("nomeServizo")
    private String nomeServizo;

    /**
     * As a primitive long, codMatricula is never null, so it is sent as 0 if setEnrollmentCode is
     * never called.
     */
    @SerializedName("codMatricula")
    private long codMatricula;

    @SerializedName("language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getEnrollmentCode() {
        return codMatricula;
    }

    public void setEnrollmentCode(long aCodMatricula) {
        this.codMatricula = aCodMatricula;
    }

    public String getServiceName() {
        return nomeServizo;
    }

    public void setServiceName(String aNomeServizo) {
        this.nomeServizo = aNomeServizo;
    }
}
