/*
 * Holds a list of ChatUser records; the list is null, not empty, until it is set or filled.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import java.util.List;

public class ChatUserResponse {

    private List<ChatUser> records;

    public List<ChatUser> getRecords() {
        return records;
    }

    public void setRecords(List<ChatUser> records) {
        this.records = records;
    }

}
