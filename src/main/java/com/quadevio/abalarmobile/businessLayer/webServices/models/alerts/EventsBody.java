package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import com.google.gson.annotations.SerializedName;

/**
 * Class used to build the body for the getEventsList service
 */
public class EventsBody {

    /**
     * The annotation maps the hyphenated key "list-events", so the field name can change without
     * affecting the request.
     */
    @SerializedName("list-events")
    private EventsBodyContent listEvents;

    /**
     * The key is the field name.
     */
    private String language;

    /**
     * Getters and setters
     */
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
