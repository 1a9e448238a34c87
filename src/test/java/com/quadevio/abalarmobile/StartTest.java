package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;

import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
}
