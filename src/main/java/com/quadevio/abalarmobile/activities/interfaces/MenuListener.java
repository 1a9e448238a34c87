package com.quadevio.abalarmobile.activities.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by MenuActivity so that the content fragments and adapters can change the shown
 * fragment, the toolbar and the drawer selection, and show the loading indicators.
 */
public interface MenuListener {

    /**
     * Selects the drawer entry of the given screen key (e.g. "menu_grades").
     */
    void onSetNavigation(String currentView);

    /**
     * Changes the toolbar, with a sort icon shown when reorder is not null.
     */
    void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon,
                         String selectText, Integer filterIcon, Integer reorder);

    /**
     * Changes the toolbar, with a filter icon.
     */
    void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon,
                         String selectText, Integer filterIcon);

    /**
     * Changes the toolbar: visibility, back icon, title, subtitle and the select icon or text.
     */
    void onChangeToolbar(Boolean hide, Integer backIcon, String title, String subtitle, Integer selectIcon,
                         String selectText);

    /**
     * Replaces the menu's content fragment; tag names the back-stack entry.
     */
    void onChangeFragment(Boolean addToBackStack, Fragment fragment, String tag);

    /**
     * Shows or hides the loading overlay; takes a View visibility constant.
     */
    void showLoad(int state);

    /**
     * Shows or hides the small progress bar; takes a View visibility constant.
     */
    void showProgressBar(int visibility);
}
