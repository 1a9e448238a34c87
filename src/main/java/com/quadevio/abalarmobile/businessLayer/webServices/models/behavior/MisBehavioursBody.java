/*
 * Request body that pairs a language string with a MisBehavioursBodyContent carrying the query
 * values.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.behavior;

import com.google.gson.annotations.SerializedName;

public class MisBehavioursBody {
    private String language;

    /**
     * Gson reads and writes this field under the key list-misbehaviors, so renaming the Java field
     * leaves the JSON unchanged, but editing the annotation value changes the key the other side
     * receives.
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
