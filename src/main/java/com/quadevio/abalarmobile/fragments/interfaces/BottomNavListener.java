/*
 * Callback reporting whether justify mode was switched on or off.
 */
package com.quadevio.abalarmobile.fragments.interfaces;

public interface BottomNavListener {

    void onJustifyModeSelected(boolean justificate);

}
