/*
 * Holds one Boolean sent flag, which is null unless it is set or read from a response.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class SentMessageResponse {

    private Boolean sent;

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

}
