/*
 * Base for the app's activities: on creation it sets the title from the manifest label, creates
 * the push receiver, registers the activity with FirebasePushManager, applies the stored
 * NewUserInfo language and watches layout passes to detect the soft keyboard. The receiver listens
 * for the "com.quadevio.REGISTER_ACK" action only between onResume and onPause. Locale comes from
 * two places that must agree: attachBaseContext wraps the base context through LocaleHelper, and
 * changeLanguage writes the stored language into the resources at creation and on every
 * configuration change. applyOverrideConfiguration keeps the base context's configuration and
 * preserves only the requested uiMode.
 */
package com.quadevio.abalarmobile.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.push.newpush.NewReceiveService;
import com.quadevio.abalarmobile.util.LocaleHelper;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Callbacks for soft keyboard transitions; OnKeyboardAppear receives the estimated keyboard
     * height in pixels.
     */
    public interface IKeyboardHandler {
        void OnKeyboardAppear(int iSize);
        void OnKeyboardDisappear();
    }
    private static final String TAG = "BaseActivity";
    public NewUserInfo newUserInfo;
    private NewReceiveService mPushService;
    protected static final String VIEW = "view";
    private String language = "";
    /**
     * True from an appear callback until the matching disappear, so a callback fires only on a
     * transition and not on every layout pass.
     */
    private boolean mKeyboardShown = false;
    private IKeyboardHandler mKeyboardHandler = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetTitle();

        mPushService = new NewReceiveService();
        // Paired with decActivityInstance in onDestroy.
        FirebasePushManager.addActivityInstance();
        changeLanguage();


        final View myView = findViewById(android.R.id.content);
        // Runs after every layout pass of the content view, including the passes caused by the
        // keyboard resizing the window.
        myView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                final Rect r = new Rect();
                myView.getWindowVisibleDisplayFrame(r);
                int screenHeight = myView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - (r.bottom - r.top);

            // The 200 pixel cut separates the keyboard from the system bars. With a 2000 px root
            // and a visible frame from top 60 to bottom 1100, keypadHeight is 2000 - 1040 = 960,
            // read as open. With bottom 1900 it is 2000 - 1840 = 160, read as closed. A value of 0
            // or less leaves the state unchanged.
            if (keypadHeight > 200) {
                // keyboard is opened
                if (!mKeyboardShown) {
                    if (mKeyboardHandler != null)
                        mKeyboardHandler.OnKeyboardAppear(keypadHeight);

                    mKeyboardShown = true;
                }

            } else if (keypadHeight > 0) {
                // keyboard is closed
                if (mKeyboardShown) {
                    if (mKeyboardHandler != null)
                        mKeyboardHandler.OnKeyboardDisappear();

                    mKeyboardShown = false;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the push receiver while the activity is not in the foreground.
        unregisterReceiver(mPushService);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the two calls must stay balanced,
        // because unregisterReceiver throws if the receiver is not registered.
        registerReceiver(mPushService, new IntentFilter("com.quadevio.REGISTER_ACK"));
    }

    @Override
    protected void onDestroy() {
        FirebasePushManager.decActivityInstance();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cached language when the stored one differs; an empty cache, meaning
        // changeLanguage has not run yet, is left alone.
        if(language.length()>0 && language.compareTo(NewUserInfo.getSingleton().getLanguage())!=0){
            language = NewUserInfo.getSingleton().getLanguage();
        }
    }
    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * With no stored language, the device default locale is used for this run and "gl" is saved
     * for later runs. Otherwise a Locale is built from the stored code, so "es" gives
     * Locale("es"). The chosen locale is then set as the JVM default and written into the
     * resources configuration, so strings resolved afterwards use it.
     */
    public void changeLanguage(){
        Locale myLocale;
        if(NewUserInfo.getSingleton().getLanguage().length()==0) {
            myLocale = Locale.getDefault();
            NewUserInfo.getSingleton().setLanguage("gl");
        } else {
            myLocale = new Locale(NewUserInfo.getSingleton().getLanguage());
        }

        language = NewUserInfo.getSingleton().getLanguage();
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Uses the activity's manifest label resource. A value of 0 means there is no label, so the
     * default title stays, and a missing component is ignored.
     */
    private void resetTitle() {
        try {
            int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
            if (labelRes != 0) {
                setTitle(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            //no operations
        }
    }

    /**
     * Replaces the requested override with the base context's configuration, which carries the
     * LocaleHelper locale, and keeps only the requested uiMode, such as night mode. A null
     * override is passed on unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Reapplies the stored language so the resources keep it after a system configuration change.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        changeLanguage();
    }//onConfigurationChanged()
}
