/*
 * Holds one schedule entry: a list of strings in professors, an Integer day and a ScheduleInfo,
 * all stored and returned by reference with no checks.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

import java.util.List;

public class ScheduleSubject {

    private List<String> professors;
    private Integer day;
    private ScheduleInfo scheduleInfo;

    /**
     * The accessors are singular while the field is plural; the list returned is the stored one
     * itself, so changes made through it show up in this object.
     */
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
