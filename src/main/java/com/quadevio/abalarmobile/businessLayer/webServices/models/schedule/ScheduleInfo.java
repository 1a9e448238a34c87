package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

/**
 * One class slot of a Schedule: {"startHour":"HH:mm","endHour":"HH:mm","subject":"..."}. subject is
 * matched against the materiaDesc of list-subjects.
 */
public class ScheduleInfo {

    private String startHour;
    private String endHour;
    private String subject;

    public String getStartHour() {
        return startHour;
    }

    public String getEndHour() {
        return endHour;
    }

    public String getSubject() {
        return subject;
    }
}
