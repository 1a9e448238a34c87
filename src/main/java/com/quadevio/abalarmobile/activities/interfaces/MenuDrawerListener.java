package com.quadevio.abalarmobile.activities.interfaces;

/**
 * Callbacks from the child list shown in the navigation drawer.
 */
public interface MenuDrawerListener {

    /**
     * Asks the drawer to close.
     */
    void onDrawerClose();

    /**
     * A child of the list was chosen.
     *
     * @param childId     position of the child in the user's children list
     * @param isThisChild true when it is the child already shown
     */
    void onChildSelected(Integer childId, boolean isThisChild);
}
