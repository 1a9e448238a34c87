package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

/**
 *
 * CalendarBody: clase que contendrá el objeto Body que se utilizará como cuerpo de la llamada
 * asincrona
 */
public class CalendarBody {

    /**
     * The key list-calendar is fixed by the annotation. The language field has none, so its field
     * name is its JSON key.
     */
    @SerializedName("list-calendar")
    private CalendarBodyContent calendarBodyContent;
    private String language;

    public CalendarBodyContent getCalendarBodyContent() {
        return calendarBodyContent;
    }

    public void setCalendarBodyContent(CalendarBodyContent calendarBodyContent) {
        this.calendarBodyContent = calendarBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
