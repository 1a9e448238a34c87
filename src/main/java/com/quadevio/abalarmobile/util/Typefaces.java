package com.quadevio.abalarmobile.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

/**
 * Loads fonts from the assets once and keeps them, since each createFromAsset builds a new
 * Typeface.
 */
public class Typefaces {

    private static final String TAG = "Typefaces";

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    /**
     * Returns the font at the given asset path, or null when it cannot be loaded (missing asset or
     * no context yet, as for a field initialised before the fragment is attached). setTypeface
     * accepts null and keeps the default font.
     */
    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                    cache.put(assetPath, typeface);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath + "': " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
