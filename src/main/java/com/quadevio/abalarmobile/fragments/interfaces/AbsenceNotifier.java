/*
 * Callback reporting the chosen absence together with its list position.
 */
package com.quadevio.abalarmobile.fragments.interfaces;

import com.quadevio.abalarmobile.businessLayer.datastructure.Absence;

public interface AbsenceNotifier {
    void onAbsenceSelected(int position, Absence absence);
}
