/*
 * Passes push notifications with "tipo" 7 on to each registered observer, leaving other types
 * untouched. The observers sit in a plain list, so duplicates are notified once per entry and
 * remove takes out one entry. Adding or removing an observer during notification changes the list
 * being iterated and must be avoided.
 */
package com.quadevio.abalarmobile.fragments.util;

import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.push.PushNotifier;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IssuesPushNotifier implements PushNotifier {

    private final ArrayList<IssuesRequestObserver> mObservers = new ArrayList<>();
    public interface IssuesRequestObserver {
        void onRefreshIssuesRequest();
    }
    public void addObserver(IssuesRequestObserver observer) {
        mObservers.add(observer);
    }
    public void removeObserver(IssuesRequestObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void onReceivePush(JSONObject content) {
        try {
            int type = content.getInt("tipo");
            if (type == 7)
                for (IssuesRequestObserver mObserver : mObservers)
                    mObserver.onRefreshIssuesRequest();
            // Si llega un "tipo" que no le corresponde al notificador se ignora la notificación
        } catch (JSONException e) {
            // Without a readable integer "tipo" the push is ignored and only logged when
            // debugging.
            if (AbalarApplication.DEBUG) {
                e.printStackTrace();
                Log.d("IssuesPushNotifier", "Push without type!!");
            }
        }
    }
}
