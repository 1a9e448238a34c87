/*
 * Two tests of start-up through MainActivity. In the first, a fresh install with nothing saved
 * ends on RegisterActivity, showing the phone field. In the second, a registered user with one
 * child is saved only in preferences. Start-up must then remove the preference entry, keep the
 * child in the NewUserInfo singleton and start LoginActivity. Both tests grant POST_NOTIFICATIONS
 * before the activity starts, and both rely on AppTestSupport to launch the activity and wait for
 * it.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;

import com.google.gson.Gson;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.util.PreferenceUtils;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import schoolserver.SchoolServer;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void newInstallGoesFromTheLauncherToThePhoneScreen() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.start(MainActivity.class);
        Activity next = AppTestSupport.follow(main);
        assertEquals(RegisterActivity.class, next.getClass());
        assertNotNull(next.findViewById(R.id.fragment_register_phone_et));
    }

    @Test
    public void aUserStillHeldInPreferencesMovesToTheDatabaseWithItsChildren() {
        NewUserInfo held = new NewUserInfo();
        held.setRegistered(true);
        held.setUserID(SchoolServer.USER_ID);
        // Collections.singletonList cannot be changed, so it is copied into an ArrayList before
        // being handed to the user.
        held.setNewChildren(new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"studentCode\":310001,\"state\":{},\"mailState\":{}}", NewChild.class))));
        PreferenceUtils.saveNewUserInfo(held);
        // Clearing the in-memory singleton leaves the preference copy as the only source, so any
        // user found later must have come from preferences.
        NewUserInfo.setNewUserInfo(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.start(MainActivity.class);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still finds it once the wait ends.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the move the preference entry is gone, and the singleton still holds the single
        // child saved above.
        assertNull(PreferenceUtils.getNewUserInfo());
        assertEquals(1, NewUserInfo.getSingleton().getNewChildren().size());
    }
}
