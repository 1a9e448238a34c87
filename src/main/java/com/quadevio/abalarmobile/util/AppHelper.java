/*
 * Implements an inactivity logout. saveWatchdog stamps the time the app goes to the background,
 * and checkAutomaticLogout later compares the current time with that stamp. It logs out once the
 * gap reaches the limit. Logging out clears the remembered password, returns to MainActivity and
 * finishes the menu screen.
 */
package com.quadevio.abalarmobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;

import java.util.Date;

public class AppHelper
{
    public static final String LAST_TIME_WENT_TO_BACKGROUND = "LastTimeWentToBackground";
    /**
     * 60 * 2 * 12 is 1440 minutes, that is 24 hours.
     */
    public static final long MINUTES_IN_BACKGROUND_TO_LOGOUT = 60 * 2 * 12;

    public static void saveWatchdog(Context context)
    {
        Date d = new Date();
        // commit writes synchronously, so the timestamp is on disk before the backgrounded app can
        // be killed.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(LAST_TIME_WENT_TO_BACKGROUND, d.getTime()).commit();
    }

    public static void checkAutomaticLogout(Activity activity)
    {
        Date d = new Date();
        long lastTimeWent = PreferenceManager.getDefaultSharedPreferences(activity).getLong(LAST_TIME_WENT_TO_BACKGROUND, -1l);

        // -1 means no timestamp was ever saved, so no logout happens.
        if (lastTimeWent != -1)
        {
            long milliseconds = d.getTime() - lastTimeWent;
            long seconds = milliseconds / 1000;
            // Integer division truncates: 1439 minutes 59 seconds counts as 1439 and does not log
            // out. A clock set back gives a negative gap, which never triggers either.
            long minutes = seconds / 60;

            if (minutes >= MINUTES_IN_BACKGROUND_TO_LOGOUT)
            {
                logout(activity);
            }

        }
    }

    public static void logout(Activity activity)
    {
        NewUserInfo.getSingleton().setRememberPassword(false);
        NewUserInfo.getSingleton().saveData();

        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        finishMenuActivity();

    }

    public static void finishMenuActivity()
    {
        MenuActivity activity = null;

        // If several MenuActivity instances are listed, only the last one found is finished.
        for (Activity a : AbalarApplication.getInstance().activityList)
        {
            if (a instanceof MenuActivity)
            {
                activity = (MenuActivity) a;
            }
        }

        if (activity != null)
        {
            activity.finish();
        }

    }

}
