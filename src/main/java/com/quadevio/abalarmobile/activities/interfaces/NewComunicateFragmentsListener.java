package com.quadevio.abalarmobile.activities.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by SettingsActivity so that the settings and notification fragments can swap the
 * content fragment, change the toolbar, apply a new language and show the loading overlay.
 */
public interface NewComunicateFragmentsListener {

    /**
     * Replaces the activity's content fragment.
     *
     * @param addToBackStack whether the change is added to the back stack
     * @param tag            name of the back-stack entry
     * @param fragment       the fragment to show
     */
    void onChangeFragment(boolean addToBackStack, String tag, Fragment fragment);

    /**
     * Changes the toolbar.
     *
     * @param back  true shows the back button, false the close button
     * @param title the title shown; null or a single space keeps the previous one
     * @param info  whether the info button is shown
     */
    void onChangeToolbar(boolean back, String title, boolean info);

    /**
     * Applies the language chosen in the settings.
     */
    void onChangeLanguage();

    /**
     * Shows or hides the loading progress bar; takes a View visibility constant.
     */
    void showLoad(int type);
}
