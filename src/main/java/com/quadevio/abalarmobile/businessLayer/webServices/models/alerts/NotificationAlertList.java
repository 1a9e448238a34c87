/*
 * Receives the alerts list reply: Gson fills the records and the three counters from the JSON,
 * leaving any absent one null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import java.util.List;

/**
 * Represents the alerts list content of the JSON response of an alerts list call.
 *
 */
public class NotificationAlertList {

    private Integer total;

    private Integer unread_issues;

    private Integer unread_alerts;

    private List<NotificationAlert> records;

    /**
     * Getters and setters
     */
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

    /**
     * Returns the held list itself, so a caller that changes it changes these records too; it is
     * null when the reply had no records key.
     */
    public List<NotificationAlert> getRecords() {
        return records;
    }

    public void setRecords(List<NotificationAlert> notificationAlertList) {
        this.records = notificationAlertList;
    }
}
