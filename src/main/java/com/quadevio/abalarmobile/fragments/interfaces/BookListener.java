/*
 * Callback through which a clicked classroom booking reaches its listener.
 */
package com.quadevio.abalarmobile.fragments.interfaces;

import com.quadevio.abalarmobile.businessLayer.webServices.models.booking.ClassroomBook;

public interface BookListener {

    void onBookClicked(ClassroomBook elementSelected);

}
