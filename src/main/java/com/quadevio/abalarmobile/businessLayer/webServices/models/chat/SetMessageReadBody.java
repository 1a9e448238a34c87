/*
 * Request wrapper that holds a language string and a SetMessageReadBodyContent.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class SetMessageReadBody {

    /**
     * The accessors are named getSetMessageRead/setSetMessageRead, but a field-based serializer
     * takes the key from this field name.
     */
    private SetMessageReadBodyContent setMessagePrivateGroupsRead;
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public SetMessageReadBodyContent getSetMessageRead() {
        return setMessagePrivateGroupsRead;
    }

    public void setSetMessageRead(SetMessageReadBodyContent setMessagePrivateGroupsRead) {
        this.setMessagePrivateGroupsRead = setMessagePrivateGroupsRead;
    }

}
