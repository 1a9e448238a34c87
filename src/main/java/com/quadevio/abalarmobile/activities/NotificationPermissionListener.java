/*
 * Receives the result of MainActivity's notification permission request. Any result lets startup
 * continue through onPermissionsGranted. A denial is always recorded as permanent, with no check
 * of isPermanentlyDenied, so later starts skip the explanation dialog.
 */
package com.quadevio.abalarmobile.activities;

import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class NotificationPermissionListener implements PermissionListener {
    final MainActivity mainActivity;

    NotificationPermissionListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        mainActivity.onPermissionsGranted();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        PreferenceUtils.saveNotificationPermissionPermanentlyDenied(true);
        mainActivity.onPermissionsGranted();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Goes on to the system prompt without showing a custom rationale.
        token.continuePermissionRequest();
    }
}
