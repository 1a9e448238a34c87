/*
 * Request wrapper that holds a language string and a SendMessageBodyContent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.google.gson.annotations.SerializedName;

public class SendMessageBody {

    private String language;
    /**
     * The key sendMessage is spelled out here because it differs from the field name
     * sendMessageBodyContent; removing the annotation would change the key.
     */
    @SerializedName("sendMessage")
    private SendMessageBodyContent sendMessageBodyContent;

    public SendMessageBodyContent getSendMessageBodyContent() {
        return sendMessageBodyContent;
    }

    public void setSendMessageBodyContent(SendMessageBodyContent sendMessageBodyContent) {
        this.sendMessageBodyContent = sendMessageBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
