package com.quadevio.abalarmobile.push;

import org.json.JSONObject;

public interface PushNotifier
{
    /**
     * This is a Push Message being supplied to the app on the receiver and notify message
     * @param obj
     */
    void onReceivePush(JSONObject obj);
}
