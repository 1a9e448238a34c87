/*
 * Application subclass that sets up process-wide state at startup: a static instance and
 * application context, a Volley request queue, a one-time migration of legacy stored user data and
 * push token, and tracking of open activities. onCreate fixes the order: first the context and
 * queue, then the migration, then lifecycle callbacks, a deferred server status check and the load
 * of NewUserInfo. The lifecycle callbacks fill activityList and currentActivity, which other code
 * reads through the getters. A separate path builds HTTPS connections that trust only a
 * certificate bundled as a raw resource, through a delegating trust manager and a fixed-host
 * verifier.
 */
package com.quadevio.abalarmobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.quadevio.abalarmobile.businessLayer.IResponse;
import com.quadevio.abalarmobile.businessLayer.datastructure.Child;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.businessLayer.datastructure.NotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.UserInfo;
import com.quadevio.abalarmobile.util.CrashReporter;
import com.quadevio.abalarmobile.util.LocaleHelper;
import com.quadevio.abalarmobile.util.PreferenceUtils;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AbalarApplication extends Application {

    /**
     * Tag set on every request passed through addToRequestQueue, so those requests can be
     * cancelled together with Volley's cancelAll.
     */
    public static final String TAG = "VolleyPatterns";
    /**
     * Compile-time switch that gates the crash reporter in onCreate and the log lines inside
     * setCrashReporter.
     */
    public static final boolean DEBUG = false;
    public RequestQueue queue;
    public List<Activity> activityList = new ArrayList<>();
    /**
     * Assigned in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static AbalarApplication sInstance;
    /**
     * Set on start and resume but not reset on pause, stop or destroy, so it holds the last
     * activity that was started or resumed.
     */
    private Activity currentActivity;
    /**
     * Path relative to the external storage root, joined with a slash in setCrashReporter.
     */
    private static final String CRASH_REPORTER_DIR = "abalar/Log/CrashReporter";
    /**
     * Read and written only under the class lock, and set back to null in onTerminate.
     */
    private static Context CONTEXT;

    public static synchronized AbalarApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        synchronized (AbalarApplication.class) {
            return CONTEXT;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;

        synchronized (AbalarApplication.class) {
            CONTEXT = getApplicationContext();
            // System property abalar.server.url (README): send every request to that base URL,
            // path and query kept; without it the URLs stay as written.
            String server = System.getProperty("abalar.server.url");
            queue = server == null ? Volley.newRequestQueue(CONTEXT) : Volley.newRequestQueue(CONTEXT,
                    new HurlStack(url -> server + url.replaceFirst("^[a-zA-Z]+://[^/]*", "")));
        }

        // Migration runs before the NewUserInfo load at the end of onCreate, so legacy data has
        // already been converted and saved when that load starts.
        retrieveOldDataErase();
        retrieveOldToken();

        if (DEBUG) {
            setCrashReporter();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The contains check keeps an activity from being listed twice, and
                // onActivityDestroyed removes it again.
                if (!activityList.contains(activity)) {
                    activityList.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });

        // A Handler created on the main thread queues the server check for at least one
        // millisecond later, so it runs after onCreate has returned.
        new Handler().postDelayed(() -> Utils.checkServerStatus(getContext()), 1);

        // The callback ignores both outcomes, so a failed load is not reported at startup.
        NewUserInfo.getSingleton().loadData(new IResponse() {
            @Override
            public void onSuccess(Object obj) {
            }

            @Override
            public void onFailed(Object obj, String message) {
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        synchronized (AbalarApplication.class) {
            CONTEXT = null;
        }

        // Clears every pending callback and message on the shared status handler so no queued
        // status check runs after termination.
        if (Utils.statusHandler != null) {
            Utils.statusHandler.removeCallbacksAndMessages(null);
        }
    }

    private void setCrashReporter() {
        // The directory is created only when external storage is mounted; otherwise no
        // uncaught-exception handler is installed and the default stays in place.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String sDir = Environment.getExternalStorageDirectory() + "/" + CRASH_REPORTER_DIR;
            File file = new File(sDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Replaces the default uncaught-exception handler for every thread in the process with
            // a CrashReporter writing to sDir; the mkdirs result is not checked first.
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(sDir));
            if (DEBUG)
                Log.d(getClass().getName(), "Created crash reporter file at " + sDir);
        } else {
            if (DEBUG)
                Log.w(getClass().getName(), "Not created crash reporter file because SDCARD Path was not found");
        }
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        queue.add(req);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is passed through LocaleHelper before it is attached, so resources are
        // resolved for the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(base));
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded before any other application code needs them.
        MultiDex.install(this);
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<Activity> activityList) {
        // The lifecycle callbacks use the field, so after this call activities are added to and
        // removed from the new list, not the old one.
        this.activityList = activityList;
    }

    /**
     * Encloses the provided trust managers with our own implementation, which delegates
     * the checks to the first trust manager.
     *
     * @param trustManagers Trust managers built from our application keystore (trust store)
     * @return Wrapped trust managers
     */
    private TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Expects the first manager to be an X509TrustManager; an empty array or another type
        // makes this line throw.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    private SSLSocketFactory getSSLSocketFactory()
            throws CertificateException, KeyStoreException, IOException,
            NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Reads the certificate bundled as a raw resource; it becomes the only entry in the
        // keystore and so the only trust anchor.
        InputStream caInput = getResources().openRawResource(R.raw.abalar_cert);
        Certificate ca = cf.generateCertificate(caInput);
        caInput.close();
        KeyStore keyStore = KeyStore.getInstance("BKS");
        // Loading with null initialises an empty keystore, which must happen before
        // setCertificateEntry or that call throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);
        TrustManager[] wrappedTrustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers and no explicit random source are given, so the context presents no
        // client certificate and uses the default random source.
        sslContext.init(null, wrappedTrustManagers, null);
        return sslContext.getSocketFactory();
    }

    private HostnameVerifier getHostnameVerifier() {
        // the session is always verified against the fixed service host
        return (hostname, session) -> {
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify("services.portal.example", session);
        };
    }

    private RequestQueue getRequestQueue() {
        return Volley.newRequestQueue(this, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // Only https URLs can pass here, because the cast needs an HttpsURLConnection.
                HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
                try {
                    connection.setSSLSocketFactory(getSSLSocketFactory());
                    connection.setHostnameVerifier(getHostnameVerifier());
                } catch (Exception e) {
                    // If building the factory or verifier throws, the error is printed and the
                    // connection is returned with its default socket factory and verifier.
                    e.printStackTrace();
                }
                return connection;
            }
        });
    }

    private void retrieveOldDataErase() {

        // Migration runs only when no new-format user info has been saved, so it happens once and
        // is skipped on later starts.
        if (PreferenceUtils.getNewUserInfo() == null) {

            SharedPreferences sharedPreferences = getSharedPreferences("STORE-DATA", MODE_PRIVATE);

            if (sharedPreferences != null) {

                // The legacy data must be loaded into the singleton before deleteData removes it
                // from the preferences file.
                UserInfo.getSingleton().loadData(sharedPreferences);

                UserInfo userInfo = UserInfo.getSingleton();

                if (userInfo != null) {
                    UserInfo.getSingleton().deleteData(sharedPreferences);
                    // The legacy entries are deleted before the converted data is saved.
                    PreferenceUtils.saveNewUserInfo(fromUserToNewUser(userInfo));
                }
            }
        }
    }

    private static NewUserInfo fromUserToNewUser(UserInfo userInfo) {
        // Fills in the NewUserInfo singleton itself rather than a fresh object, so the returned
        // value is the same instance other code reads.
        NewUserInfo newUserInfo = NewUserInfo.getSingleton();
        newUserInfo.setUserName(userInfo.getUserName());
        newUserInfo.setUserDOI(userInfo.getUserDOI());
        newUserInfo.setPersistentPassword(userInfo.getPersistentPassword());
        if (userInfo.getDateLogin() != null) {
            newUserInfo.setDateLogin(userInfo.getDateLogin());
        } else {
            // A legacy record without a login date gets the current time from the Spain calendar
            // instead of null.
            newUserInfo.setDateLogin(Utils.getCalendarSpain().getTime());
        }
        newUserInfo.setRememberPassword(userInfo.isRememberPassword());
        newUserInfo.setRememberCheckBox(userInfo.isRememberCheckBox());
        newUserInfo.setLanguage(userInfo.getLanguage());
        newUserInfo.setPhone(userInfo.getPhone());
        newUserInfo.setChallenge(userInfo.getChallenge());
        newUserInfo.setUserID(userInfo.getUserID());
        newUserInfo.setRegistered(userInfo.isRegistered());
        // Always false after migration, whatever the legacy record held.
        newUserInfo.setPendingPushRegister(false);

        newUserInfo.setAttempts(userInfo.getAttempts());
        newUserInfo.setBlockedLogin(userInfo.isBlockedLogin());
        newUserInfo.setDateLoginAttempt(userInfo.getDateLoginAttempt());

        ArrayList<NewChild> newChildren = new ArrayList<>();
        for (Child child : userInfo.getChildren()) {

            NewChild newChild = new NewChild();

            long studentCode = child.getStudentCode();

            NewNotificationState newNotificationState = new NewNotificationState();
            // Every child needs an entry for its student code in the legacy notifications map; a
            // missing entry makes the next line throw a NullPointerException.
            NotificationState oldNotificationState = userInfo.getNotificationsMap().get(studentCode);
            newNotificationState.setNotificationsActived(oldNotificationState.isNotificationsActived());
            newNotificationState.setMarcksNotificationActived(oldNotificationState.isMarcksNotificationActived());
            newNotificationState.setAbsencesActived(oldNotificationState.isAbsencesActived());
            newNotificationState.setMisBehaviorsActived(oldNotificationState.isMisBehaviorsActived());
            newNotificationState.setOtherNotificationsActived(oldNotificationState.isOtherNotificationsActived());
            newNotificationState.setUpGoTransport(oldNotificationState.isUpGoTransport());
            newNotificationState.setUpBackTransport(oldNotificationState.isUpBackTransport());
            newNotificationState.setDownGoTransport(oldNotificationState.isDownGoTransport());
            newNotificationState.setDownBackTransport(oldNotificationState.isDownBackTransport());

            // Keyed by the same student code, so each migrated child keeps its own notification
            // settings.
            newUserInfo.getNotificationsMap().put(studentCode, newNotificationState);
            newChildren.add(Utils.fromOldToNewChild(child, newChild, userInfo));
        }
        newUserInfo.setNewChildren(newChildren);

        return newUserInfo;
    }

    private static void retrieveOldToken() {
        String oldToken = PreferenceUtils.getFirebaseOldToken();

        // A null or empty legacy token is treated as absent and leaves both stored tokens
        // unchanged.
        if (oldToken != null && !oldToken.isEmpty()) {
            PreferenceUtils.saveFirebaseToken(PreferenceUtils.getFirebaseOldToken());
            // Clearing the legacy key after copying means later starts find no old token and skip
            // the move.
            PreferenceUtils.saveFireBaseOldToken(null);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
