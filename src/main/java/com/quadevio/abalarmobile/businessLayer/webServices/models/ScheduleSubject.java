/*
 * Describes one schedule entry: a list of professor strings, a day number and a nested
 * ScheduleInfo.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class ScheduleSubject {

    /**
     * Gson reads and writes the field itself, so the JSON key is "professors" even though the
     * accessors are named getProfessor and setProfessor.
     */
    private List<String> professors;
    /**
     * Boxed; null when absent.
     */
    private Integer day;
    private ScheduleInfo scheduleInfo;

    public List<String> getProfessor() {
        return professors;
    }

    public void setProfessor(List<String> professors) {
        this.professors = professors;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleInfo scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }
}
