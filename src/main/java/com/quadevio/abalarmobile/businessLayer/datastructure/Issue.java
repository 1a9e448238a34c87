/*
 * Holds one issue entry: a nullable Long code, the issue text, observations, a start date, a stage
 * string and a read flag, with plain getters and setters.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.Date;

public class Issue {
    private Long code;
    private String issue;
    private String observations;
    /**
     * start holds the Date reference passed to setStart, so later changes to that Date are seen
     * here.
     */
    private Date start;
    private String stage;
    /**
     * isRead is primitive and starts false, so a new Issue reads as unread until setRead(true) is
     * called.
     */
    private boolean isRead;

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
