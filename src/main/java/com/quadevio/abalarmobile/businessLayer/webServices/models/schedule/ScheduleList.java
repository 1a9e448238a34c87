/*
 * Wraps the records array of the reply; records has no initializer, so it is null until filled.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

import java.util.List;

/**
 * Decrypted list-schedule reply: {"records":[Schedule...]}.
 */
public class ScheduleList {

    private List<Schedule> records;

    public List<Schedule> getRecords() {
        return records;
    }
}
