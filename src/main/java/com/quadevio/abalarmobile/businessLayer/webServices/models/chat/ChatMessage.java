package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

import com.quadevio.abalarmobile.businessLayer.webServices.models.Quiz;
import com.google.gson.JsonElement;

/**
 * One message of a chat, also used as the lastMessage of a ChatGroup. Keys are the field names:
 * idMessage, user (the sender's persoa id, -1 for the local "load more" row), userName, teacher,
 * transmitter, title, message, date, image ({"url":"..."}), quiz, read, active (false for a
 * deleted message), tipoApercibimentoDesc and listUsers (kept as raw JSON).
 */
public class ChatMessage {

    private Long idMessage;
    private Long user;
    private String userName;
    private Boolean teacher;
    private String transmitter;
    private String title;
    private String message;
    /**
     * Kept as the text the server sends; chat groups are ordered by comparing it.
     */
    private String date;
    private ChatImage image;
    private Quiz quiz;
    private Boolean read;
    private Boolean active;
    private String tipoApercibimentoDesc;
    private JsonElement listUsers;

    public Long getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(Long idMessage) {
        this.idMessage = idMessage;
    }

    public Long getUser() {
        return user;
    }

    public void setUser(Long user) {
        this.user = user;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Boolean isTeacher() {
        return teacher;
    }

    public String getTransmitter() {
        return transmitter;
    }

    public void setTransmitter(String transmitter) {
        this.transmitter = transmitter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ChatImage getImage() {
        return image;
    }

    public void setImage(ChatImage image) {
        this.image = image;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getTipoApercibimentoDesc() {
        return tipoApercibimentoDesc;
    }

    public JsonElement getListUsers() {
        return listUsers;
    }

    /**
     * Image attached to a message: {"url":"..."}.
     */
    public static class ChatImage {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
