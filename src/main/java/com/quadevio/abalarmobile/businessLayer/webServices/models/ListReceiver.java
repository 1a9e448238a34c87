/*
 * Holds a boxed Long idReceiver and a name string. Both are null until set, or when absent from
 * the JSON Gson reads.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ListReceiver {

    private Long idReceiver;
    private String name;

    public Long getIdReceiver() {
        return idReceiver;
    }

    public void setIdReceiver(Long idReceiver) {
        this.idReceiver = idReceiver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
