/*
 * Gson writes the content under the key list-children and the language string under language. The
 * content has a setter but no getter, so only language can be read back.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import com.google.gson.annotations.SerializedName;

public class ListChildBody {

    @SerializedName("list-children")
    private ListChildBodyContent listChildBodyContent;

    private String language;

    public void setListChildBodyContent(ListChildBodyContent listChildBodyContent) {
        this.listChildBodyContent = listChildBodyContent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
