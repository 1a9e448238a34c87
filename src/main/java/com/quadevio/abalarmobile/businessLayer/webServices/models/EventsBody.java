/*
 * Request wrapper pairing a language string with an events query object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class EventsBody {

    private String language;
    /**
     * Gson maps this field to the key list-events, so the Java name listEvents is never the key
     * that gets written.
     */
    @SerializedName("list-events")
    private EventsBodyContent listEvents;

    public EventsBodyContent getListEvents() {
        return listEvents;
    }

    public void setListEvents(EventsBodyContent listEvents) {
        this.listEvents = listEvents;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
