/*
 * Request payload of a chat id and a soloActivos flag. Because the flag is a Boolean, it can also
 * be null, a third state besides true and false.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class ListUsersBodyContent {

    private Long codChat;
    private Boolean soloActivos;

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

    public Boolean getSoloActivos() {
        return soloActivos;
    }

    public void setSoloActivos(Boolean soloActivos) {
        this.soloActivos = soloActivos;
    }

}
