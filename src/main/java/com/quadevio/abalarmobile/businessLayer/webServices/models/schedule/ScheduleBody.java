/*
 * Request body for the schedule call: a ScheduleBodyContent under the JSON key "list-schedule",
 * plus language at the top level; both stay null until their setters run.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

import com.google.gson.annotations.SerializedName;

public class ScheduleBody {

    @SerializedName("list-schedule")
    private ScheduleBodyContent scheduleBodyContent;

    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ScheduleBodyContent getScheduleBodyContent() {
        return scheduleBodyContent;
    }

    public void setScheduleBodyContent(ScheduleBodyContent scheduleBodyContent) {
        this.scheduleBodyContent = scheduleBodyContent;
    }

}
