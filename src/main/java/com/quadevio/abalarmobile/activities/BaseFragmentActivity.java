/*
 * Base activity that sets the title from the manifest label, creates the push receiver, registers
 * the activity with FirebasePushManager, applies the saved language and reports soft keyboard
 * transitions to an optional handler. The language is read and saved through LocaleHelper on the
 * base context. It is applied at creation and on every configuration change, and
 * applyOverrideConfiguration keeps that base configuration apart from uiMode. The push receiver is
 * registered in onResume and unregistered in onPause, and any failure while unregistering is
 * swallowed. The layout listener is attached only when the content view exists.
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

import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.quadevio.abalarmobile.push.newpush.NewReceiveService;
import com.quadevio.abalarmobile.util.LocaleHelper;

import java.util.Locale;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * Keyboard transition callbacks; unlike the BaseActivity variant, they do not pass a height.
     */
    public interface IKeyboardHandler {
        public void OnKeyboardAppear();
        public void OnKeyboardDisappear();
    }

    private static final String TAG = "BaseFragmentActivity";
    private NewReceiveService mPushService;

    private boolean mKeyboardShown = false;
    /**
     * Optional, installed through setKeyboardHandler; while it is null, transitions are still
     * tracked in mKeyboardShown but not reported.
     */
    private IKeyboardHandler mKeyboardHandler = null;
    public void setKeyboardHandler(IKeyboardHandler kb) { mKeyboardHandler = kb; }

    private String language = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetTitle();

        mPushService = new NewReceiveService();
        FirebasePushManager.addActivityInstance();
        changeLanguage();

        final View myView = findViewById(android.R.id.content);
        // The layout listener is attached only when the content view is found.
        if (myView != null) {
            myView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    final Rect r = new Rect();
                    myView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = myView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    int keypadHeight = screenHeight - (r.bottom - r.top);

                // Uses the same 200 pixel cut as BaseActivity: a root of 2000 with a frame from
                // top 60 to bottom 1100 gives 960 (open), bottom 1900 gives 160 (closed), and 0 or
                // less is ignored.
                if (keypadHeight > 200) {
                    // keyboard is opened
                    if (!mKeyboardShown) {
                        if (mKeyboardHandler != null)
                            mKeyboardHandler.OnKeyboardAppear();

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
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    private void resetTitle() {
        try {
            // Applies the activity's manifest label when it is not 0; a missing component is
            // ignored and the default title stays.
            int labelRes = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).labelRes;
            if (labelRes != 0) {
                setTitle(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            //no operations
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the push receiver while the activity is not in the foreground.
        try {
            // Any exception, such as the one unregisterReceiver throws when the receiver is not
            // registered, is ignored so pausing cannot fail.
            unregisterReceiver(mPushService);
        } catch (Exception e) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register the push receiver to receive the notifications in the activity
        registerReceiver(mPushService, new IntentFilter("com.quadevio.REGISTER_ACK"));
    }

    @Override
    protected void onDestroy() {
        // Balances addActivityInstance from onCreate.
        FirebasePushManager.decActivityInstance();
        super.onDestroy();
    }


    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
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
     * With no language saved in LocaleHelper, the device default locale is used for now and "gl"
     * is saved for later. Otherwise a Locale is built from the saved code, so "fr" gives
     * Locale("fr"). The locale then becomes the JVM default and is written into the resources
     * configuration.
     */
    public void changeLanguage(){
        Locale myLocale;
        if(LocaleHelper.getLanguage(getBaseContext()).length()==0) {
            myLocale = Locale.getDefault();
            LocaleHelper.setLocale(getBaseContext(), "gl");
        } else {
            myLocale = new Locale(LocaleHelper.getLanguage(getBaseContext()));
        }
        language = LocaleHelper.getLanguage(getBaseContext());
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Takes the base context's configuration, which carries the LocaleHelper locale, instead of
     * the requested override and keeps only the requested uiMode. A null override passes through.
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
     * Reapplies the saved language after any configuration change.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        changeLanguage();
    }//onConfigurationChanged()
}
