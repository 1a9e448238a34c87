package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.Date;

/**
 * A notice of the events list, built by ListServices from each ServiceEvent record. A new Event
 * has no code and is unread until the record says otherwise.
 */
public class Event {

    private Long code;
    private Boolean read;
    private String eventType;
    private String eventData;
    private Date startDate;
    private Date endDate;
    private String observations;

    public Event() {
        super();
        this.read = false;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }
}
