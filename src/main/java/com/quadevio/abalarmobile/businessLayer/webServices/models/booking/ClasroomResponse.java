/*
 * Holds the Classroom entries read from the aulasReservables key; the list is null rather than
 * empty when that key is absent from the parsed JSON.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

import java.util.List;

public class ClasroomResponse {
    List<Classroom> aulasReservables;

    public List<Classroom> getAulasReservables() {
        return aulasReservables;
    }

    public void setAulasReservables(List<Classroom> aulasReservables) {
        this.aulasReservables = aulasReservables;
    }
}
