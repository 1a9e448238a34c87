/*
 * Reacts to pushes of type 7 or 8 by requesting the children list again and, once the request
 * succeeds, telling every registered observer to refresh. mInProcess keeps a second push from
 * starting a parallel request, and mRetries bounds how often a failed request is repeated.
 * onConnectionSuccess and onConnectionFail apply the same success and retry rules as the callback
 * built in beginRequest.
 */
package com.quadevio.abalarmobile.fragments.util;

import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.APIDelegate;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.webServices.ListServices;
import com.quadevio.abalarmobile.push.PushNotifier;
import com.quadevio.abalarmobile.util.AbalarError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListChildrenPushNotifier implements PushNotifier, APIDelegate {

    private final ArrayList<ListChildrenRequestObserver> mObservers = new ArrayList<>();
    public interface ListChildrenRequestObserver {
        void onRefreshListChildrenRequest();
    }
    public void addObserver(ListChildrenRequestObserver observer) {
        mObservers.add(observer);
    }
    public void removeObserver(ListChildrenRequestObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Retries after the first attempt. With mRetries starting at 0, a failure resends while
     * mRetries is 0, 1 or 2, so at most four requests are made before giving up.
     */
    private static final int TOTAL_RETRIES = 3;
    private int mRetries = 0;
    private boolean mInProcess = false;

    @Override
    public void onReceivePush(JSONObject content) {
        try {
            int type = content.getInt("tipo");
            if (type == 7 || type == 8) {
                // Each matching push resets the retry budget, even when a request is already
                // running and no new one is started.
                mRetries = 0;
                if (!mInProcess)
                    beginRequest();
            }
            // Si llega un "tipo" que no le corresponde al notificador se ignora la notificación
        } catch (JSONException e) {
            if (AbalarApplication.DEBUG) {
                e.printStackTrace();
                Log.d("ListChildrenPushNotif", "Push without type!!");
            }
        }
    }

    @Override
    public void onConnectionSuccess(String data) {
        mInProcess = false;
        for (ListChildrenRequestObserver mObserver : mObservers)
            mObserver.onRefreshListChildrenRequest();
    }

    @Override
    public void onConnectionFail(AbalarError error) {
        if (mRetries < TOTAL_RETRIES) {
            beginRequest();
            mRetries += 1;
        }
        else
            mInProcess = false;
    }

    private void beginRequest(){
        mInProcess = true;

        NewUserInfo userInfo = NewUserInfo.getSingleton();
        // The request uses the session data held by the NewUserInfo singleton at the moment it is
        // made.
        ListServices.getInstance(AbalarApplication.getContext()).getChildrenList(userInfo.getLanguage(),
                userInfo.getSessionID(), userInfo.getPassword(), userInfo.getChallenge(), new IResponse() {
            @Override
            public void onSuccess(Object responseObject) {
                mInProcess = false;
                for (ListChildrenRequestObserver mObserver : mObservers)
                    mObserver.onRefreshListChildrenRequest();
            }

            @Override
            public void onFailed(Object error, String code) {
                // Once the budget is spent, mInProcess is cleared so the next push can start a
                // fresh request.
                if (mRetries < TOTAL_RETRIES) {
                    beginRequest();
                    mRetries += 1;
                } else
                    mInProcess = false;
            }
        });
    }
}
