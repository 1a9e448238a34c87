package com.quadevio.abalarmobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the language the user chose ("gl" Galician or "es" Spanish) and applies it to contexts.
 * The choice is stored in the default shared preferences under SELECTED_LANGUAGE.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Used from attachBaseContext: returns a context whose resources use the stored language.
     * Nothing is stored here; with no stored language the context is returned unchanged, so the
     * device locale applies until a language is set.
     */
    public static Context onAttach(Context context) {
        String language = getLanguage(context);
        if (language.isEmpty()) {
            return context;
        }
        return updateResources(context, language);
    }

    /**
     * The stored language code, or "" when none has been stored yet.
     */
    public static String getLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, "");
    }

    /**
     * Stores the language and applies it: the given context's own resources are updated in place,
     * and a context created with the new configuration is returned for reading localized strings.
     * An empty language (nothing chosen yet) changes no locale and returns the context as is.
     */
    public static Context setLocale(Context context, String language) {
        persist(context, language);
        if (language == null || language.isEmpty()) {
            return context;
        }
        return updateResources(context, language);
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context.createConfigurationContext(configuration);
    }
}
