package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

/**
 * One member of a chat in the list-users-chat reply: {"nomeCompleto":"..."}.
 */
public class ChatUser {

    private String nomeCompleto;

    public String getNomeCompleto() {
        return nomeCompleto;
    }
}
