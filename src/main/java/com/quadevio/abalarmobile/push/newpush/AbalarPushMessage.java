package com.quadevio.abalarmobile.push.newpush;

/**
 * A received push notification: its text, title, type (see the PUSH_* codes in PushActivity) and
 * the student it is about (0 when none). Carried between components as JSON (Gson) in the
 * "PENDING_NOTIFICATION" intent extra.
 */
public class AbalarPushMessage {

    private String message;
    private String title;
    private Integer type;
    private Long studentCode;

    public AbalarPushMessage(String message, String title, Integer type, Long studentCode) {
        this.message = message;
        this.title = title;
        this.type = type;
        this.studentCode = studentCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Long getStudentCode() {
        return studentCode;
    }
}
