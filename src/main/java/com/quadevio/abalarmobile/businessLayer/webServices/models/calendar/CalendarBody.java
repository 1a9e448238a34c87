/*
 * Request body pairing a language string with a CalendarBodyContent that is nested under the JSON
 * key list-calendar.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.calendar;

import com.google.gson.annotations.SerializedName;

public class CalendarBody {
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
