/*
 * Receives Firebase Cloud Messaging callbacks: a refreshed registration token is stored through
 * PreferenceUtils, and each data message becomes a system notification. onMessageReceived reads
 * the "message", "type" and "student" data fields and substitutes defaults for missing or
 * unparsable ones. It then hands an AbalarPushMessage to notifyMessage. notifyMessage serializes
 * that message to JSON with Gson into an Intent for PushActivity, wraps it in a PendingIntent and
 * posts a high-importance notification on a single channel.
 */
package com.quadevio.abalarmobile.push.newpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.activities.PushActivity;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import es.zentetec.edu.abalarmobil.R;

import java.util.Map;

public class FCMListenerService extends FirebaseMessagingService {

    private static final String TAG = FCMListenerService.class.getSimpleName();
    private static final String ABALAR_CHANNEL = "mychannelAbalar";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("onNewToken", "Refreshed token");
        // The token is stored encrypted; PreferenceUtils.saveFirebaseToken removes the stored
        // entry instead if the token is null.
        PreferenceUtils.saveFirebaseToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Context context = AbalarApplication.getContext();

        // Only the data map of the message is read here.
        Map<String, String> mensaje = remoteMessage.getData();
        String strMessage = mensaje.get("message");
        String strType = mensaje.get("type");
        String strStudent = mensaje.get("student");

        Integer intType;
        Long studentCode;
        // Integer.parseInt throws on null as well as on non-numeric text, so a missing or
        // malformed type becomes 0; e.g. type "3" and student "abc" give intType 3 and studentCode
        // 0.
        try {
            intType = Integer.parseInt(strType);
        } catch (Exception e) {
            Log.e(TAG, "Type cant be parsed");
            intType = 0;
        }

        try {
            studentCode = Long.parseLong(strStudent);
        } catch (Exception e) {
            Log.e(TAG, "StudentCode cant be parsed");
            studentCode = 0L;
        }

        // Without a "message" field the notification is still shown, using the localized default
        // text from resources.
        if (strMessage == null) {
            strMessage = context.getString(R.string.push_abalar_message);
        }

        // The fixed text "Aviso" is passed alongside the parsed values.
        notifyMessage(context, new AbalarPushMessage(strMessage, "Aviso", intType, studentCode));
    }

    /**
     * Send a notification
     *
     * @param context
     * @param message
     */
    private void notifyMessage(Context context, AbalarPushMessage message) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        long when = System.currentTimeMillis();

        context.getApplicationContext();
        Intent notificationIntent = new Intent(context, PushActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("update", 1);
        notificationIntent.putExtra(Intent.EXTRA_INTENT, bundle);

        notificationIntent.putExtra(FirebasePushManager.PENDING_NOTIFICATION, new Gson().toJson(message));
        // Casting the millisecond clock to int keeps only its low 32 bits. The result is both the
        // notification id and the PendingIntent request code, so successive notifications get
        // distinct ids. Each tap then opens with its own extras instead of FLAG_UPDATE_CURRENT
        // overwriting an earlier one.
        int codeNotification = (int) when;
        notificationIntent.putExtra(FirebasePushManager.PENDING_NOTIFICATION_ID, codeNotification);
        // The PendingIntent is created from a non-activity context, which requires
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP with SINGLE_TOP reuses a PushActivity already at the
        // top instead of stacking another.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent intent = null;
        // FLAG_IMMUTABLE exists only from API 23, and newer Android releases require
        // PendingIntents to state their mutability, so it is added only where available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = PendingIntent.getActivity(context, codeNotification, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(context, codeNotification, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ABALAR_CHANNEL);

        // Channels exist only from Android O. Creating a channel whose id already exists only
        // updates its name and description, so this can run on every message. On O and later it
        // must come before notify, because a notification posted to a missing channel is not
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(ABALAR_CHANNEL, "Abalar channel", importance);
            mChannel.setDescription("Channel description");
            notificationManager.createNotificationChannel(mChannel);
        }

        builder.setAutoCancel(true);
        builder.setContentTitle(message.getTitle());
        builder.setContentText(message.getMessage());
        builder.setSmallIcon(R.drawable.abalar_notif);

        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_abalar_notif_blue));

        builder.setContentIntent(intent);
        builder.setWhen(when);
        builder.setChannelId(ABALAR_CHANNEL);
        builder.setTicker("Has recibido un nuevo mensaje");
        // DEFAULT_ALL asks for default sound, vibration and lights; on O and later the channel's
        // settings govern these instead.
        builder.setDefaults(Notification.DEFAULT_ALL);

        notificationManager.notify(codeNotification, builder.build());
    }
}
