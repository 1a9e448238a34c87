/*
 * Notifies every registered observer when a push arrives with "tipo" 5 or 6; all other types are
 * ignored. Observers are held in a plain list, so a duplicate is notified once per entry, and none
 * should be added or removed during notification.
 */
package com.quadevio.abalarmobile.fragments.util;

import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.push.PushNotifier;

import java.util.ArrayList;

import org.json.JSONObject;

public class TutoringPushNotifier implements PushNotifier {

    private final ArrayList<TutoringRequestObserver> mObservers = new ArrayList<>();
    public interface TutoringRequestObserver {
        void onRefreshTutoringRequest();
    }
    public void addObserver(TutoringRequestObserver observer) {
        mObservers.add(observer);
    }
    public void removeObserver(TutoringRequestObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void onReceivePush(JSONObject content) {
        try {
            int type = content.getInt("tipo");
            if (type == 5 || type == 6)
                for (TutoringRequestObserver mObserver : mObservers)
                    mObserver.onRefreshTutoringRequest();
            // Si llega un "tipo" que no le corresponde al notificador se ignora la notificación
        } catch (Exception e) {
            // Catches any Exception, not only JSON errors, so a null content or an exception
            // thrown by an observer is also swallowed here and logged only in debug builds.
            if (AbalarApplication.DEBUG) {
                e.printStackTrace();
                Log.d("TutoringPushNotifier", "Push without type!!");
            }
        }
    }
}
