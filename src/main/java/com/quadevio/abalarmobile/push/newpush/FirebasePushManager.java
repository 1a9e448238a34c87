/*
 * Coordinates push registration and in-app delivery of push payloads through one lazily created
 * shared instance. registrarUsuario sends the device token to the backend and records the outcome
 * under PUSH_STATE in the default SharedPreferences. On success it also clears the user's
 * pending-register flag. Listeners added with addPushNotifier receive every payload passed to
 * onReceivePush, and a static counter lets activities report how many of them currently exist.
 */
package com.quadevio.abalarmobile.push.newpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.PushServices;
import com.quadevio.abalarmobile.businessLayer.webServices.models.StatusResponse;
import com.quadevio.abalarmobile.push.PushNotifier;

import java.util.ArrayList;

import org.json.JSONObject;

public class FirebasePushManager
{

    public static final String PENDING_NOTIFICATION = "PENDING_NOTIFICATION";
    public static final String PUSH_ID = "PushID";
    public static final String PUSH_STATE = "PUSH_STATE";
    public static final String REGISTER_OK = "REGISTER_OK";
    public static final String REGISTER_ERROR = "REGISTER_ERROR";

    public static final String PENDING_NOTIFICATION_ID = "PENDING_NOTIFICATION_ID";

    /**
     * Static, so it is shared without an instance; nothing clamps it, so each addActivityInstance
     * must be paired with one decActivityInstance or the count drifts, even below zero.
     */
    private static int NUM_ACTIVITIES_INSTANCE = 0;

    private static FirebasePushManager instance;


    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FirebasePushManager getSingleton()
    {
        if (instance == null)
        {
            instance = new FirebasePushManager();
        }
        return instance;
    }

    public static void addActivityInstance()
    {
        NUM_ACTIVITIES_INSTANCE++;
    }

    public static void decActivityInstance()
    {
        NUM_ACTIVITIES_INSTANCE--;
    }

    public static int getNumActivitiesInstance()
    {
        return NUM_ACTIVITIES_INSTANCE;
    }

    /**
     * An ArrayList keeps registration order and allows duplicates, so a notifier added twice is
     * called twice per push.
     */
    private final ArrayList<PushNotifier> mPushNotifierList = new ArrayList<>();

    public void registrarUsuario(String token)
    {
        // A null or empty token skips the request entirely, so PUSH_STATE keeps its previous value
        // and no callback runs.
        if(token != null && !token.equals("")) {
            PushServices.getInstance(AbalarApplication.getContext()).pushRegisterDevice(NewUserInfo.getSingleton().getLanguage(), token, new IResponse() {
                @Override
                public void onSuccess(Object object) {
                    StatusResponse statusResponse = (StatusResponse) object;
                    // Only a status equal to "OK", ignoring case, counts as success; any other
                    // status is handled like a failed request.
                    if (statusResponse.getStatus().equalsIgnoreCase("OK")) {
                        onRegisterOk(AbalarApplication.getContext());
                    } else {
                        onRegisterFail(AbalarApplication.getContext());
                    }
                }

                @Override
                public void onFailed(Object object, String errorDescription) {
                    onRegisterFail(AbalarApplication.getContext());
                }
            });
        }
    }

    /**
     * Handle successful Push registration
     *
     * @param context application.
     */

    public void onRegisterOk(Context context)
    {
        if (AbalarApplication.DEBUG)
        {
            Log.d("PushManger", "onRegisterOk");
        }

        // Clearing the pending flag before saveData persists the success in the user record as
        // well as in PUSH_STATE.
        NewUserInfo.getSingleton().setPendingPushRegister(false);
        NewUserInfo.getSingleton().saveData();
        // These are the default SharedPreferences, a different file from the one PreferenceUtils
        // uses, so PUSH_STATE must be read from here.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefs = preferences.edit();
        prefs.putString(PUSH_STATE, REGISTER_OK);
        prefs.apply();

    }

    /**
     * Handle failed Push registration
     *
     * @param ctx application.
     */
    public void onRegisterFail(Context ctx)
    {
        if (AbalarApplication.DEBUG)
        {
            Log.d("PushManger", "onRegisterFail");
        }

        // A failure leaves the user's pending-register flag as it was and only records
        // REGISTER_ERROR.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor prefs = preferences.edit();
        prefs.putString(PUSH_STATE, REGISTER_ERROR);
        prefs.apply();
    }

    /**
     * This is a Push Message being supplied to the app on the receiver and notify message
     *
     * @param obj
     */
    public void onReceivePush(JSONObject obj)
    {
        // Notifiers are called synchronously in the order they were added, and one that throws
        // stops delivery to the rest. Adding or removing a notifier inside this callback breaks
        // the loop with ConcurrentModificationException.
        for (PushNotifier pn : mPushNotifierList)
        {
            pn.onReceivePush(obj);
        }
    }

    public void addPushNotifier(PushNotifier pn)
    {
        mPushNotifierList.add(pn);
    }

    public void removePushNotifier(PushNotifier pn)
    {
        // Removes only the first occurrence; a notifier that was never added is ignored.
        mPushNotifierList.remove(pn);
    }
}
