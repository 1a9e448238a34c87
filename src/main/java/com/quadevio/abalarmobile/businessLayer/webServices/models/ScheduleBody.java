/*
 * Request wrapper that puts a ScheduleBodyContent under the key "list-schedule", with a language
 * string beside it. The Java field name plays no part in the JSON because the annotation overrides
 * it.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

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
