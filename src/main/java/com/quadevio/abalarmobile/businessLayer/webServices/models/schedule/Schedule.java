package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

import java.util.List;

/**
 * One weekday of the list-schedule reply: {"day":1..5 (Monday..Friday),"schedule":[ScheduleInfo...]}.
 */
public class Schedule {

    private Integer day;
    private List<ScheduleInfo> schedule;

    public Integer getDay() {
        return day;
    }

    public List<ScheduleInfo> getSchedule() {
        return schedule;
    }
}
