/*
 * Holds one Classroom for a booking-table row; BookingTableAdapter reads its space description as
 * the row label.
 */
package com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.Classroom;

public class RowHeader {

    private Classroom classroom;

    public RowHeader(Classroom classroom) {
        this.classroom = classroom;
    }

    public Classroom getClassroom() {
        return this.classroom;
    }
}
