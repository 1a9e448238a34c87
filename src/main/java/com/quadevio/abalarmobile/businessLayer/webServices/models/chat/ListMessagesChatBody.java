package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Body of list-messages-chat. Gson writes the content under the key "list-messages-chat", with
 * language beside it.
 */
public class ListMessagesChatBody {

    private String language;

    @SerializedName("list-messages-chat")
    private ListMessagesChatBodyContent content;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setContent(ListMessagesChatBodyContent content) {
        this.content = content;
    }
}
