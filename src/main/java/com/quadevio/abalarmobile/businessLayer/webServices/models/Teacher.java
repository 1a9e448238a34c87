package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * A teacher a new chat can be addressed to: {"name":"...","subject":"..."}.
 */
public class Teacher {

    private String name;
    private String subject;

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }
}
