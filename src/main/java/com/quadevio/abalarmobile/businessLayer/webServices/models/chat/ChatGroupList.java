/*
 * Page of ChatGroup records returned together with a total and a ReceiverGroup. total is a
 * separate field from records, so nothing here keeps it equal to records.size(). records can also
 * be null when it is absent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.quadevio.abalarmobile.businessLayer.webServices.models.ReceiverGroup;

import java.util.List;

public class ChatGroupList {

    private Integer total;
    private List<ChatGroup> records;
    private ReceiverGroup receivers;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ChatGroup> getRecords() {
        return records;
    }

    public void setRecords(List<ChatGroup> records) {
        this.records = records;
    }

    public ReceiverGroup getReceivers() {
        return receivers;
    }

    public void setReceivers(ReceiverGroup receivers) {
        this.receivers = receivers;
    }

}
