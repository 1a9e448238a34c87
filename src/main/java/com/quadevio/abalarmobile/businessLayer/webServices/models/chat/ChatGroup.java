/*
 * Data holder for one chat entry: its identifiers, title, date string, type code, last
 * ChatMessage, unread count, answer flag and two icons. Every field is a boxed type or an object
 * reference, so any value the source leaves out stays null. Callers that unbox the Boolean or
 * Integer getters must check for null first, or unboxing throws. The accessors only read and write
 * fields and never derive or check a value.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.quadevio.abalarmobile.businessLayer.webServices.models.AbalarIcon;
import com.quadevio.abalarmobile.businessLayer.webServices.models.IconSel;
import com.google.gson.annotations.SerializedName;

public class ChatGroup {

    /**
     * The accessors drop the is prefix (getAccepted/setAccepted), but a field-based serializer
     * still uses the field name isAccepted as the key.
     */
    private Boolean isAccepted;
    private Long codReceiverGroup;
    private Long codChat;
    private Long codReceiver;
    /**
     * Kept as a raw string, with no parsing or format check here.
     */
    private String date;
    private String title;
    private Integer type;
    private ChatMessage lastMessage;
    private Boolean canAnswer;
    /**
     * The snake-case name lets the field match its key directly, and the accessors mirror it as
     * getTotal_unread and setTotal_unread.
     */
    private Integer total_unread;
    private AbalarIcon icon;
    /**
     * Maps the hyphenated key icon-sel, which cannot be written as a Java field name.
     */
    @SerializedName("icon-sel")
    private IconSel iconsel;

    public Boolean getAccepted() {
        return isAccepted;
    }

    public void setAccepted(Boolean accepted) {
        isAccepted = accepted;
    }

    public Long getCodReceiverGroup() {
        return codReceiverGroup;
    }

    public void setCodReceiverGroup(Long codReceiverGroup) {
        this.codReceiverGroup = codReceiverGroup;
    }

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

    public Long getCodReceiver() {
        return codReceiver;
    }

    public void setCodReceiver(Long codReceiver) {
        this.codReceiver = codReceiver;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Boolean getCanAnswer() {
        return canAnswer;
    }

    public void setCanAnswer(Boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    public Integer getTotal_unread() {
        return total_unread;
    }

    public void setTotal_unread(Integer total_unread) {
        this.total_unread = total_unread;
    }

    public AbalarIcon getIcon() {
        return icon;
    }

    public void setIcon(AbalarIcon icon) {
        this.icon = icon;
    }

    public IconSel getIconsel() {
        return iconsel;
    }

    public void setIconsel(IconSel iconsel) {
        this.iconsel = iconsel;
    }
    
}
