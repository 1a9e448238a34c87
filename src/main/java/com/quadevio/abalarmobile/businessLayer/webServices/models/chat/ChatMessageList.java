/*
 * Filled by Gson from the reply. total is boxed, so it is null when absent, and records is null
 * when its key is missing.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import java.util.List;

/**
 * Decrypted list-messages-chat reply: {"total":N,"records":[ChatMessage...]}.
 */
public class ChatMessageList {

    private Integer total;
    private List<ChatMessage> records;

    public Integer getTotal() {
        return total;
    }

    public List<ChatMessage> getRecords() {
        return records;
    }
}
