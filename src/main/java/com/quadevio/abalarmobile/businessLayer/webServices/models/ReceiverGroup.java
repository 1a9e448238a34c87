package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

/**
 * The "receivers" object of ChatGroupList: {"teachers":[Teacher...],"listReceivers":[ListReceiver...]}.
 * Either list is null when its key is absent.
 */
public class ReceiverGroup {

    private List<Teacher> teachers;
    private List<ListReceiver> listReceivers;

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public List<ListReceiver> getListReceivers() {
        return listReceivers;
    }
}
