package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Body of list-users-chat. Gson writes the content under the key "list-users-chat", with language
 * beside it.
 */
public class ListUsersBody {

    private String language;

    @SerializedName("list-users-chat")
    private ListUsersBodyContent chatListUsers;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setChatListUsers(ListUsersBodyContent chatListUsers) {
        this.chatListUsers = chatListUsers;
    }
}
