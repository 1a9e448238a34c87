/*
 * Handles app broadcasts tagged with a category extra. The notification category shows the
 * payload's "texto" field in DialogActivity and forwards the parsed JSON to FirebasePushManager's
 * listeners. The error category shows the error description in the same dialog. Both paths open
 * the dialog through showDialog.
 */
package com.quadevio.abalarmobile.push.newpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.DialogActivity;
import com.quadevio.abalarmobile.util.AbalarGCMConstants;

import es.zentetec.edu.abalarmobil.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewReceiveService extends BroadcastReceiver
{

    private static final String LOG_TAG = "ReceiveService";

    private static final String MESSAGE_FIELD = "message";

    private static final String TITLE_FIELD = "title";

    public NewReceiveService()
    {
        if (AbalarApplication.DEBUG)
        {
            Log.d(LOG_TAG, "Receiver created");
        }
    }

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Senders must attach extras that hold the category; a category matching neither constant
        // does nothing.
        String action = intent.getExtras().getString(AbalarGCMConstants.PARAM_CATEGORY);
        if (AbalarApplication.DEBUG)
        {
            Log.d(LOG_TAG, "Receiver::onReceive [" + action + "]");
        }

        if (AbalarGCMConstants.CATEGORY_NOTIF_RECEIVER.equals(action))
        {
            String notification = intent.getStringExtra(FirebasePushManager.PENDING_NOTIFICATION);
            if (AbalarApplication.DEBUG)
            {
                Log.d(LOG_TAG, "Yehaaa! " + notification);
            }

            // cancelAll clears every notification this app has posted, not only the one tied to
            // this payload.
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Remove last notification
            nm.cancelAll();
            // The payload is parsed here and again below. A malformed payload, or one without
            // "texto", shows no dialog, but any valid JSON payload is still forwarded to
            // listeners.
            newProcessMessage(notification, context);

            try
            {
                JSONObject obj = new JSONObject(notification);
                FirebasePushManager.getSingleton().onReceivePush(obj);
            }
            catch (JSONException e)
            {
                if (AbalarApplication.DEBUG)
                {
                    e.printStackTrace();
                    Log.e(LOG_TAG, "The push can't be converted in JSON!!");
                }
            }

        }
        else if (AbalarGCMConstants.CATEGORY_ERROR.equals(action))
        {
            Bundle b = intent.getExtras();
            String error = (String) b.get(AbalarGCMConstants.PARAM_ERROR_DESC);
            // The description comes from the PARAM_ERROR_DESC extra and is null if the sender left
            // it out.
            showDialog(context, context.getString(R.string.alert_error), error);
        }
    }

    public void newProcessMessage(String strMsg, Context context)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(strMsg);
            // getString throws JSONException when "texto" is missing, which falls into the catch
            // below and suppresses the dialog.
            showDialog(context, context.getString(R.string.push_alert), jsonObject.getString("texto"));
        }
        catch (JSONException e)
        {
            if (AbalarApplication.DEBUG)
            {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(Context context, String title, String message)
    {
        Intent imIntent = new Intent(context.getApplicationContext(), DialogActivity.class);
        // A BroadcastReceiver's context is not an activity, so starting one from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        imIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The dialog receives its text under the keys "title" and "message".
        imIntent.putExtra(TITLE_FIELD, title);
        imIntent.putExtra(MESSAGE_FIELD, message);
        context.startActivity(imIntent);
    }

}
