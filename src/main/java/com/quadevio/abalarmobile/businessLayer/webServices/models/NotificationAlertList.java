/*
 * Holds one page of alert notifications: a total count, two separate unread counters and the list
 * of NotificationAlert records. Each getter hands back the stored reference, so changing the
 * returned list changes this object's records.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class NotificationAlertList {

    /**
     * Boxed, so a missing count stays null rather than reading as 0; unboxing it into an int needs
     * a null check first.
     */
    private Integer total;
    private Integer unread_issues;
    private Integer unread_alerts;
    private List<NotificationAlert> records;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getUnread_issues() {
        return unread_issues;
    }

    public void setUnread_issues(Integer unread_issues) {
        this.unread_issues = unread_issues;
    }

    public Integer getUnread_alerts() {
        return unread_alerts;
    }

    public void setUnread_alerts(Integer unread_alerts) {
        this.unread_alerts = unread_alerts;
    }

    public List<NotificationAlert> getRecords() {
        return records;
    }

    public void setRecords(List<NotificationAlert> records) {
        this.records = records;
    }
}
