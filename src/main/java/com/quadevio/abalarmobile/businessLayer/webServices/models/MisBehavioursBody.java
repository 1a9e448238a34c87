/*
 * Request wrapper pairing a language string with a misbehaviour query object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class MisBehavioursBody {
    private String language;
    /**
     * The key is spelled list-misbehaviors while the Java types are spelled MisBehaviour. Only
     * this string decides the key, so keep it exactly as written.
     */
    @SerializedName("list-misbehaviors")
    private MisBehavioursBodyContent listMisBehaviours;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public MisBehavioursBodyContent getListMisBehaviours() {
        return listMisBehaviours;
    }

    public void setListMisBehaviours(MisBehavioursBodyContent listMisBehaviours) {
        this.listMisBehaviours = listMisBehaviours;
    }
}
