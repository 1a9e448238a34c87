/*
 * Request wrapper for listing groups, made of a language string plus a ListGroupBodyContent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.google.gson.annotations.SerializedName;

public class ListGroupBody {
    private String language;
    /**
     * Written under the hyphenated key list-messages rather than under the field name
     * listGroupBodyContent.
     */
    @SerializedName("list-messages")
    private ListGroupBodyContent listGroupBodyContent;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ListGroupBodyContent getListGroupBodyContent() {
        return listGroupBodyContent;
    }

    public void setListGroupBodyContent(ListGroupBodyContent listGroupBodyContent) {
        this.listGroupBodyContent = listGroupBodyContent;
    }
}
