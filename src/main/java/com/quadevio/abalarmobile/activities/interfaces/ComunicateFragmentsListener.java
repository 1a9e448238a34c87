package com.quadevio.abalarmobile.activities.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the login and register activities (and SettingsActivity) so that their
 * fragments can swap the content fragment and show or hide the activity's loading overlay.
 */
public interface ComunicateFragmentsListener {

    /**
     * Replaces the activity's content fragment.
     *
     * @param addToBackStack whether the change is added to the back stack
     * @param tag            name of the back-stack entry
     * @param fragment       the fragment to show
     */
    void onChangeFragment(boolean addToBackStack, String tag, Fragment fragment);

    /**
     * Shows or hides the loading progress bar; takes a View visibility constant.
     */
    void showLoad(int state);

    /**
     * Shows or hides the login loading layout; takes a View visibility constant.
     */
    void showLoginLoading(int state);
}
