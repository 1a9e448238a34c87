/*
 * Routes the user after a tapped push notification, then closes itself. onCreate asks NewUserInfo
 * to load data but ignores the result. onResume reads the notification JSON from the
 * "PENDING_NOTIFICATION" extra and checks whether a MenuActivity is among the activities the
 * application tracks. It then opens LoginActivity, MainActivity or MenuActivity, forwarding the
 * same JSON string. Every path ends in finish().
 */
package com.quadevio.abalarmobile.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.quadevio.abalarmobile.AbalarApplication;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.push.newpush.AbalarPushMessage;
import com.google.gson.Gson;

import java.util.List;

/**
 * Class that catch push received
 */
public class PushActivity extends Activity {

    // Push constants
    public static final int PUSH_NOTAS = 1;
    public static final int PUSH_FALTA_ASISTENCIA = 2;
    public static final int PUSH_FALTA_CONDUCTA = 3;
    public static final int PUSH_CONFIRMACION_TITORIA = 5;
    /**
     * These type codes are compared with AbalarPushMessage.getType(). In onResume only
     * PUSH_ANULACION_TITORIA and PUSH_INCIDENCIA change the route, sending pushes that have no
     * student code to login.
     */
    public static final int PUSH_ANULACION_TITORIA = 6;
    public static final int PUSH_INCIDENCIA = 7;
    public static final int PUSH_AVISO_GRUPO = 8;
    public static final int PUSH_AVISO_MODIFICADO = 9;
    public static final int PUSH_INCIDENCIA_MODIFICADA = 10;
    public static final int PUSH_NOVA_MENSAXE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks are empty, so nothing waits for this load. onResume reads NewUserInfo's
        // children list in whatever state it is in at that moment.
        NewUserInfo.getSingleton().loadData(new IResponse() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailed(Object object, String error) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        String notification = getIntent().getStringExtra("PENDING_NOTIFICATION");
        AbalarPushMessage msg = new Gson().fromJson(notification, AbalarPushMessage.class);
        int notificationId = 0;

        notificationId = this.getIntent().getIntExtra("PENDING_NOTIFICATION_ID",0);
        notificationId = PreferenceManager.getDefaultSharedPreferences(this).getInt("PENDING_NOTIFICATION_ID",0);

        Intent intent;
        int activityLaunched = 0;
        MenuActivity menu = null;


        List<Activity> activityList = AbalarApplication.getInstance().getActivityList();
        // If several MenuActivity instances are tracked, menu ends up as the last one in the list.
        for (Activity activity : activityList) {

            if (activity instanceof MenuActivity) {
                activityLaunched = 1;
                menu = (MenuActivity) activity;
            }
        }

        // Gson returns null for a null string, so a missing extra gives a null pushMessage. That
        // skips the login branch and the child search.
        AbalarPushMessage pushMessage = new Gson().fromJson(notification,AbalarPushMessage.class);

        // Example: type 7 with student code null or 0 goes to login; type 7 with code 1234, or
        // type 1 with no code, falls through.
        if (pushMessage != null && (pushMessage.getStudentCode() == null || pushMessage.getStudentCode().longValue() == 0) && (pushMessage.getType() == PUSH_INCIDENCIA || pushMessage.getType() == PUSH_ANULACION_TITORIA)) {

            intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("PENDING_NOTIFICATION", notification);

            startActivity(intent);

            // The open menu is closed so it does not stay beneath the login screen.
            if (menu!=null){
                menu.finish();
            }

            this.finish();
            return;
        }


        // With no menu open, MainActivity receives the raw notification JSON and handles it from
        // there.
        if (activityLaunched == 0) {

            intent = new Intent(this, MainActivity.class);
            intent.putExtra("PENDING_NOTIFICATION", notification);

            startActivity(intent);

        }
        else {

            intent = new Intent(this, MenuActivity.class);
            intent.putExtra("PENDING_NOTIFICATION", notification);

            // Search child from push
            Integer position = null;
            // position ends as the last index whose child student code equals the push's code.
            // Example: children codes [10, 20] and push code 20 give position 1.
            if (pushMessage != null) {
                if (pushMessage.getStudentCode() != null) {
                    for (int i = 0; i < NewUserInfo.getSingleton().getNewChildren().size(); i++) {
                        if (NewUserInfo.getSingleton().getNewChildren().get(i).getStudentCode() == pushMessage.getStudentCode().longValue()) {
                            position = i;
                        }
                    }
                }
            }

            // When no child matches, nothing new is started; only this activity finishes, and the
            // existing menu is left as it was.
            if (position != null) {
                final int pos = position;
                final Intent intent2 = intent;

                // menu is non-null here because it is set together with activityLaunched.
                // finishAffinity closes it and the activities below it in the task.
                menu.finishAffinity();

                // The start is posted to the main looper, so it runs after this onResume returns
                // rather than in the middle of the finishAffinity call.
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {

                                intent2.putExtra("ChildPosition", pos);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                                startActivity(intent2);
                            }
                        });

            }


        }

        this.finish();

    }
}
