package com.quadevio.abalarmobile.fragments.adapter.booking.TableAdapter;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;

/**
 * One cell of the booking table: a classroom (row) at a time slot (column). The state string
 * decides how BookingTableAdapter draws it: "booked" is a booking of this user and carries it in
 * book, "taken" is booked by someone else, and anything else is free. book is null for a free
 * cell.
 */
public class Cell {

    private String cellState;
    private ClassroomBook book;

    public Cell(String cellState, ClassroomBook book) {
        this.cellState = cellState;
        this.book = book;
    }

    public String getCellState() {
        return this.cellState;
    }

    public ClassroomBook getBook() {
        return this.book;
    }
}
