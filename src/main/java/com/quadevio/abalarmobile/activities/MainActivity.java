/*
 * Startup screen that settles one runtime permission, then loads the stored user data and moves on
 * to login or registration. Below Android 13 it asks for storage read access; from 13 on it asks
 * for permission to post notifications. Each path shows an explanation dialog first, unless a
 * permanent denial was recorded earlier, and every outcome, granted or denied, ends in
 * onPermissionsGranted. That method loads NewUserInfo, starts LoginActivity for a registered user
 * or RegisterActivity after wiping the data otherwise, and finishes. The dialog is hidden while
 * the activity is stopped and shown again on restart while permissionsPending is true.
 */
package com.quadevio.abalarmobile.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.components.CustomAlertDialog;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import es.zentetec.edu.abalarmobil.R;

public class MainActivity extends BaseActivity {

    public static final String STORE_DATA = "STORE-DATA";

    private static final int REQUEST_PERMISSIONS = 0x90;
    private static String TAG = "MainActivity";
    /**
     * Set on the first resume and cleared just before this activity starts the next screen; see
     * onResume.
     */
    public boolean mIsLastActivity;

    private CustomAlertDialog dialog;
    /**
     * Stays true until onPermissionsGranted runs; while true, the dialog comes back on restart and
     * onResume does not finish the activity.
     */
    private boolean permissionsPending = true;
    /**
     * Kept so onPermissionsGranted, which may run later from a callback, can tell a recreated
     * activity from a fresh start.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        mSavedInstanceState = savedInstanceState;

        Log.d(TAG, "ON CREATE");

        // Reapplies the saved language to the application context before any dialog text is
        // loaded.
        LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));


        // TIRAMISU is API 33, from which posting notifications needs a runtime permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermissions();
        } else {
            requestNotificationPermissions();
        }
    }

    private void requestStoragePermissions() {
        // If the permission is already granted or was recorded as permanently denied, the dialog
        // is skipped and startup continues directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!PreferenceUtils.getPermissionPermanentlyDenied()) {
                dialog = new CustomAlertDialog(this, getString(R.string.permisos), getString(R.string.storage_permissions_explanation), false, new CustomAlertDialog.AlertListener() {
                    @Override
                    public void onAccept() {
                        // The system prompt is requested only after the user accepts the
                        // explanation dialog.
                        Dexter.withContext(MainActivity.this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                onPermissionsGranted();
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // Only a permanent denial is saved, so a plain denial shows the
                                // explanation again on the next start; either way startup goes on.
                                if (response.isPermanentlyDenied()) {
                                    PreferenceUtils.savePermissionPermanentlyDenied(true);
                                }

                                onPermissionsGranted();
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Goes straight on to the system prompt without an extra
                                // rationale, since the dialog has already given the explanation.
                                token.continuePermissionRequest();
                            }
                        }).check();
                    }
                });
                dialog.setPositiveText(getString(R.string.permissions_explanation_button));
                dialog.show();
            } else {
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    private void requestNotificationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            if (!PreferenceUtils.getNotificationPermissionPermanentlyDenied()) {
                // Same flow as for storage, with the result handled by
                // NotificationPermissionListener.
                dialog = new CustomAlertDialog(this, getString(R.string.permisos), getString(R.string.notification_permissions_explanation), false, () -> Dexter.withContext(this).withPermission(Manifest.permission.POST_NOTIFICATIONS).withListener(new NotificationPermissionListener(this)).check());
                dialog.setPositiveText(getString(R.string.permissions_explanation_button));
                dialog.show();
            } else {
                onPermissionsGranted();
            }
        } else {
            onPermissionsGranted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume only sets the flag. A later resume, once permissions are no longer
        // pending and the flag is still set, finishes the activity. onSuccess clears the flag
        // before it finishes after starting the next screen.
        if (mIsLastActivity && !permissionsPending) {
            finish();
        } else {
            mIsLastActivity = true;
        }
    }

    /**
     * Runs once the permission step is over, whatever its result. A recreated activity, one with
     * saved state, finishes without loading; otherwise the user data is loaded and the callback
     * picks the next screen.
     */
    final void onPermissionsGranted() {
        permissionsPending = false;
        if (mSavedInstanceState == null) {
            NewUserInfo.getSingleton().loadData(new IResponse() {
                @Override
                public void onSuccess(Object object) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());

                    Bundle params = new Bundle();
                    // Logs the whole NewUserInfo, serialized as JSON, under "userinfo".
                    params.putString("userinfo", new Gson().toJson(NewUserInfo.getSingleton()));
                    firebaseAnalytics.logEvent("load_userinfo", params);

                    Intent intent;
                    if (NewUserInfo.getSingleton().isRegistered()) {
                        // Any pending notification payload is forwarded to LoginActivity; it may
                        // be null.
                        String notificationData = getIntent().getStringExtra("PENDING_NOTIFICATION");
                        intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.putExtra("PENDING_NOTIFICATION", notificationData);
                    } else {
                        //Reset Data Start Fresh
                        NewUserInfo.getSingleton().deleteData();
                        NewUserInfo.getSingleton().setRememberPassword(false);

                        intent = new Intent(MainActivity.this, RegisterActivity.class);
                    }

                    startActivity(intent);
                    mIsLastActivity = false;
                    finish();
                }

                @Override
                public void onFailed(Object object, String error) {
                    // The data stays in preferences and is moved to the database again at the next
                    // start, so startup goes on as on success, as a failed database read does.
                    Log.e(TAG, "loadData failed: " + error);
                    onSuccess(object);
                }
            });
        } else {
            finish();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed when stopped. It is shown again on restart while permissions
        // are still pending.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null && permissionsPending)
            dialog.show();
    }


}
