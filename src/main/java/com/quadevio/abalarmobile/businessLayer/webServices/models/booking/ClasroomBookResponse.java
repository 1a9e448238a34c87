/*
 * Holds the ClassroomBook entries read from the reservas key. The field is package-private, so
 * booking-package classes can reach it without the getter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

import java.util.List;

public class ClasroomBookResponse {
    List<ClassroomBook> reservas;

    public List<ClassroomBook> getReservas() {
        return reservas;
    }

    public void setReservas(List<ClassroomBook> reservas) {
        this.reservas = reservas;
    }
}
