package com.quadevio.abalarmobile.activities.interfaces;

/**
 * Told when the notifications screen has refreshed its list, so the menu badges can be counted
 * again.
 */
public interface NotificationsListener {

    void onNotificationsRefreshed();
}
