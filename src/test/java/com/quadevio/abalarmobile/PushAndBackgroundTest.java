/*
 * Robolectric tests that drive the app's background paths against the in-process SchoolServer fake
 * and check what the user or the server ends up seeing. Push tests hand data messages to
 * FCMListenerService, read the posted notification from the shadow NotificationManager, and replay
 * its PendingIntent through PushActivity into the menu or the login. Other tests cover token
 * storage, the server status dialogs, error reports, migration of an old version's preferences,
 * and broadcasts to the in-app receiver. Tests share helper state only through the application,
 * its preferences and the fake's recorded data and request log, so assertions compare counts taken
 * before and after an action.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.DialogActivity;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.PushActivity;
import com.quadevio.abalarmobile.activities.ServerStatusActivity;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultMainThread;
import com.quadevio.abalarmobile.businessLayer.database.executor.DefaultThreadExecutor;
import com.quadevio.abalarmobile.businessLayer.database.usecase.Action;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.fragments.content.ProfileDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringListFragment;
import com.quadevio.abalarmobile.push.newpush.FCMListenerService;
import com.quadevio.abalarmobile.util.PreferenceUtils;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import schoolserver.SchoolServer;

/**
 * What runs by itself (issue 20): push messages and their notification, the push token, the
 * server status at start, error reports, the migration of an old version's data and the in-app
 * push receiver.
 */
@RunWith(AppTestRunner.class)
public class PushAndBackgroundTest {

    /**
     * Student codes of the registered family: LUCIA is stored as the first child (position 0) and
     * MARTIN as the second (position 1), which is why menu assertions compare childID with 0 or 1.
     */
    private static final long LUCIA = 310001L;
    private static final long MARTIN = 310002L;

    // ------------------------------------------------------------------------------------------
    // Push messages

    @Test
    public void aPushPostsANotificationThatOpensItsSectionForItsChildAfterLogin() {
        // Permission is granted before the push so the service can post its notification; without
        // it the list read below would be empty.
        AppTestSupport.registeredFamily();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Martín's school joins the app, so the push can be for the second child of the list.
        school(15099002L).addProperty("centroAbalarMobil", "S");
        // Type 2 for MARTIN; the notification text is the message field, while the title comes
        // from the app itself.
        push("2", String.valueOf(MARTIN), "Nova falta de asistencia");

        // Only one notification is expected, so a second post for the same push, or none at all,
        // fails here.
        List<Notification> posted = Shadows.shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Aviso", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nova falta de asistencia", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping it: PushActivity, with no menu open, goes through the start and the login.
        Activity main = AppTestSupport.follow(tap(n));
        // No menu is open at tap time, so PushActivity goes through the launcher screen, which
        // then forwards the registered user to the login.
        assertEquals(MainActivity.class, main.getClass());
        LoginActivity login = (LoginActivity) AppTestSupport.follow(main);
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText(SchoolServer.PASSWORD);
        login.findViewById(R.id.fragment_login_btn_accept).performClick();
        // The next screen may be started either from the application context or from the login
        // activity itself, so the wait accepts either.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || Shadows.shadowOf(login).peekNextStartedActivity() != null);
        // Logging in with the push pending goes straight to the menu of the child named by the
        // push rather than to the child list.
        MenuActivity menu = (MenuActivity) AppTestSupport.follow(login);
        // Position 1 is MARTIN, the child the push named, not the first child.
        assertEquals(1, menu.childID.intValue());
        Fragment shown = current(menu);
        // The fragment is passed as the message so a failure shows which section opened instead.
        assertTrue(String.valueOf(shown), shown instanceof AbsenceBehaviourFragment);
        // Type 2 lands on the absences tab: GO_BEHAVIOUR is either absent or false.
        assertFalse(shown.getArguments() != null && shown.getArguments().getBoolean(MenuActivity.GO_BEHAVIOUR));
    }

    /**
     * Each openedBy call pushes, taps and follows to a fresh menu, so one menu instance is
     * replaced per type and the assertions run in sequence against the newest one.
     */
    @Test
    public void eachPushTypeOpensItsSectionInTheOpenMenu() {
        MenuActivity menu = AppTestSupport.openMenu(0);

        // The open menu is closed and opened again on the child and the section of the push.
        assertTrue(openedBy(1, LUCIA) instanceof QualificationsFragment);
        // The menu opened at the start is finished by the first routed push, showing that routing
        // restarts the menu rather than switching its section in place.
        assertTrue(menu.isFinishing());
        Fragment absences = openedBy(2, LUCIA);
        assertTrue(absences instanceof AbsenceBehaviourFragment);
        // Types 2 and 3 open the same fragment; only the GO_BEHAVIOUR argument tells the absences
        // tab from the behaviour tab.
        assertFalse(absences.getArguments() != null && absences.getArguments().getBoolean(MenuActivity.GO_BEHAVIOUR));
        Fragment behaviour = openedBy(3, LUCIA);
        assertTrue(behaviour instanceof AbsenceBehaviourFragment);
        assertTrue(behaviour.getArguments().getBoolean(MenuActivity.GO_BEHAVIOUR));
        assertTrue(openedBy(6, LUCIA) instanceof TutoringListFragment);
        assertTrue(openedBy(9, LUCIA) instanceof NotificationAlertFragment);
        assertTrue(openedBy(11, LUCIA) instanceof ChatListFragment);
        // A type with no section (4, a transport notice) opens the child's profile only.
        assertTrue(openedBy(4, LUCIA) instanceof ProfileDetailFragment);
    }

    /**
     * Both pushes are tapped while the same menu is open, so the menu's finishing state tells
     * whether routing replaced it.
     */
    @Test
    public void aPushForAnUnknownStudentOpensNothingAndOneForNoStudentGoesToTheLogin() {
        MenuActivity menu = AppTestSupport.openMenu(0);

        // A student the family does not have: the push screen only closes.
        PushActivity unknown = tap(notificationFor(8, "999999"));
        // Neither the push activity nor the application starts anything for a student code the
        // family does not have.
        assertNull(Shadows.shadowOf(unknown).peekNextStartedActivity());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(unknown.isFinishing());
        assertFalse(menu.isFinishing());

        // A tutoring cancellation with no student goes to the login (child list), closing the menu.
        PushActivity noStudent = tap(notificationFor(6, null));
        // getNextStartedActivity consumes the started intent, unlike the peek calls above.
        Intent next = Shadows.shadowOf(noStudent).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The pending push is carried to the login as JSON in PENDING_NOTIFICATION, so the login
        // can route it once a child is chosen.
        assertTrue(next.getStringExtra("PENDING_NOTIFICATION").contains("\"type\":6"));
        assertTrue(menu.isFinishing());
        assertTrue(noStudent.isFinishing());
    }

    /**
     * A message with a non-numeric student and no type or text must still produce a usable
     * notification.
     */
    @Test
    public void aPushWithoutTextTypeOrStudentStillPostsANotification() {
        AppTestSupport.registeredFamily();
        // Only the student key is set, and its value cannot be parsed as a number.
        RemoteMessage bare = new RemoteMessage.Builder("school@fcm.example").addData("student", "x").build();
        service().onMessageReceived(bare);
        Notification n = Shadows.shadowOf(notificationManager()).getAllNotifications().get(0);
        // With no message field the text falls back to the app's push_abalar_message string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_abalar_message),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tapped = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        // Missing type and unparseable student both end up as 0 in the JSON the tap will carry.
        assertTrue(tapped.getStringExtra("PENDING_NOTIFICATION").contains("\"type\":0"));
        assertTrue(tapped.getStringExtra("PENDING_NOTIFICATION").contains("\"studentCode\":0"));
    }

    // ------------------------------------------------------------------------------------------
    // Push token

    @Test
    public void aNewTokenIsStoredEncryptedAndSentAtTheNextDeviceRegistration() {
        // A token handed over by the push service before anyone logs in must be kept until a
        // device registration can send it.
        service().onNewToken("token-from-the-push-service-1");

        String stored = prefs("SharedPreferences").getString("KEY_TOKEN", "");
        assertFalse(stored.isEmpty());
        // The stored value is non-empty yet does not contain the plain token, while
        // PreferenceUtils returns the plain token, so reads go through a decoding step.
        assertFalse(stored.contains("token-from-the-push-service-1"));
        assertEquals("token-from-the-push-service-1", PreferenceUtils.getFirebaseToken());

        AppTestSupport.logIn();
        // The fake records a devices array only once a registration call reaches it, so its
        // presence marks the end of the login's device registration.
        AppTestSupport.waitFor(() -> SchoolServer.get().data().has("devices"));
        JsonObject device = SchoolServer.get().data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("token-from-the-push-service-1", device.get("pushToken").getAsString());
        assertEquals(SchoolServer.USER_ID, device.get("userId").getAsLong());
    }

    // ------------------------------------------------------------------------------------------
    // Server status

    @Test
    public void theServerStatusMessagesShowOneByOneAtStart() {
        // Status messages are added to the fake before the application's start-up check runs, so
        // that check sees both.
        JsonArray statuses = SchoolServer.get().data().getAsJsonArray("serverStatus");
        // Each description carries HTML bold tags; the dialog must show the text with the tags
        // stripped.
        statuses.add(status(1, "Mantemento", "O servizo <b>parará</b> esta noite."));
        statuses.add(status(2, "Novidades", "Hai unha <b>nova</b> versión."));

        // The check posted by the Application at start.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServerStatusActivity.class.getName(), shown.getComponent().getClassName());
        // The intent captured from the application is started by hand, since Robolectric only
        // records started activities.
        ServerStatusActivity screen = AppTestSupport.start(ServerStatusActivity.class, shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mantemento", text(dialog, R.id.custom_toast_tv_title));
        assertEquals("O servizo parará esta noite.", text(dialog, R.id.custom_toast_tv_description));

        // Closing the first message reuses the same dialog for the next one instead of opening a
        // new dialog.
        dialog.findViewById(R.id.custom_toast_iv_close).performClick();
        assertEquals("Novidades", text(dialog, R.id.custom_toast_tv_title));
        assertEquals("Hai unha nova versión.", text(dialog, R.id.custom_toast_tv_description));
        dialog.findViewById(R.id.custom_toast_iv_close).performClick();
        // After the last message the close button dismisses the dialog and finishes the status
        // screen.
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noServerStatusMessagesShowNothing() {
        // Waiting for the status request and then settling lets the whole start-up check finish,
        // so the null check below is not a race.
        AppTestSupport.waitFor(() -> SchoolServer.get().requests().contains("/mobile/get-serverinfo"));
        AppTestSupport.settle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------------
    // Error reports

    @Test
    public void aFailedCallIsReportedToTheServerErrorLog() {
        // A registered user is needed so the error report can carry the user id and phone.
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText("Non.E.Esta");
        login.findViewById(R.id.fragment_login_btn_accept).performClick();

        // loggedErrors appears in the fake's data only after a report arrives.
        AppTestSupport.waitFor(() -> SchoolServer.get().data().has("loggedErrors"));
        JsonObject report = SchoolServer.get().data().getAsJsonArray("loggedErrors").get(0).getAsJsonObject();
        assertEquals("rexistrar-erro", report.get("channel").getAsString());
        assertEquals(SchoolServer.USER_ID, report.get("userId").getAsLong());
        assertEquals(SchoolServer.PHONE, report.get("mobile").getAsString());
        assertEquals("1.19.0", report.get("version").getAsString());
        String description = report.get("description").getAsString();
        // The description is passed as the failure message; it must start with a bracketed prefix
        // and contain the code returned by the failed call.
        assertTrue(description, description.startsWith("[0] "));
        assertTrue(description, description.contains("20200"));
    }

    // ------------------------------------------------------------------------------------------
    // Migration

    /** The app as an old version left the device: its user record in STORE-DATA, its token. */
    public static class OldVersionDevice extends AbalarApplication {
        /**
         * The legacy preferences are committed before super.onCreate so the application's start-up
         * migration finds them on its first run.
         */
        @Override
        public void onCreate() {
            getSharedPreferences("STORE-DATA", MODE_PRIVATE).edit()
                    .putString("LANGUAGE", "es")
                    .putString("PHONE", SchoolServer.PHONE)
                    .putLong("USER-ID", SchoolServer.USER_ID)
                    .putBoolean("REGISTER", true)
                    .putString("USER-NAME", "Rosa Fernández Castro")
                    .putString("USER-DOI", "12345678Z")
                    .putInt("NUM-CHILDREN", 2)
                    .putLong("CHILD-CODE_0", LUCIA)
                    .putLong("CHILD-CODE_1", MARTIN)
                    .putBoolean("MARKS_" + LUCIA, false)
                    .putBoolean("ABSENCES_" + MARTIN, false)
                    .putInt("ATTEMPTS", 0)
                    .putLong("DATE-LOGIN-ATTEMPT", 0L)
                    .commit();
            // The old token lives under FIREBASE_TOKEN in SharedPreferences, the key the migration
            // must move.
            getSharedPreferences("SharedPreferences", MODE_PRIVATE).edit()
                    .putString("FIREBASE_TOKEN", "token-of-the-old-version").commit();
            super.onCreate();
        }
    }

    /**
     * The Config annotation swaps in OldVersionDevice as the application, so the old data exists
     * before any test code runs.
     */
    @Test
    @Config(application = OldVersionDevice.class)
    public void anOldVersionsUserBecomesTheStoredUserAndKeepsItsToken() {
        // Migration empties STORE-DATA and removes the old token key, yet the token is still
        // readable through PreferenceUtils, so it has been moved rather than dropped.
        assertTrue(prefs("STORE-DATA").getAll().isEmpty());
        assertFalse(prefs("SharedPreferences").contains("FIREBASE_TOKEN"));
        assertEquals("token-of-the-old-version", PreferenceUtils.getFirebaseToken());
        // The legacy fields reappear in the NewUserInfo record built by the migration.
        NewUserInfo stored = PreferenceUtils.getNewUserInfo();
        assertNotNull(stored);
        assertEquals(SchoolServer.USER_ID, stored.getUserID());
        assertEquals(SchoolServer.PHONE, stored.getPhone());
        assertTrue(stored.isRegistered());
        assertEquals("es", stored.getLanguage());
        assertEquals("12345678Z", stored.getUserDOI());

        // From the launcher the registered user goes to the login, under the old name; logging
        // in registers the device with the old version's token.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Following the launcher must reach the login directly, because the migrated user is
        // registered.
        LoginActivity login = (LoginActivity) AppTestSupport.follow(AppTestSupport.start(MainActivity.class));
        // The name the login screen shows comes from the migrated USER-NAME.
        assertTrue(AppTestSupport.screenText(login).contains("Rosa Fernández Castro"));
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText(SchoolServer.PASSWORD);
        login.findViewById(R.id.fragment_login_btn_accept).performClick();
        // The device registration after this login sends the migrated token rather than a new one.
        AppTestSupport.waitFor(() -> SchoolServer.get().data().has("devices"));
        assertEquals("token-of-the-old-version",
                SchoolServer.get().data().getAsJsonArray("devices").get(0).getAsJsonObject().get("pushToken").getAsString());
    }

    // ------------------------------------------------------------------------------------------
    // In-app push receiver

    @Test
    public void theInAppPushShowsADialogAndRefreshesTheWarnings() {
        // menuInFront leaves only the menu alive, so the in-app receiver has a single screen in
        // front to act on.
        MenuActivity menu = menuInFront().get();
        menu.findViewById(R.id.menu_options_ll_warnings).performClick();
        // The warnings screen loads its alerts once, and that count is used below to show that the
        // push does not reload them.
        AppTestSupport.waitFor(() -> count("/xadews/AbalarMobil/list-alerts") == 1);
        AppTestSupport.settle();
        // The child-list request count is read after settling, so the next request is attributable
        // to the push.
        int children = count("/xadews/AbalarMobil/list-children");

        // Type 8 in the payload is a group notice; the payload uses its own field names, unlike
        // the push service's data keys.
        broadcast("AMPNS_NOTIF_RECEIVER", "PENDING_NOTIFICATION", "{\"tipo\":8,\"texto\":\"Excursión o venres\"}");
        // The receiver answers by starting DialogActivity from the menu, which shows the alert
        // dialog.
        DialogActivity dialog = (DialogActivity) AppTestSupport.follow(menu);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_alert), text(alert, R.id.title_alert));
        assertEquals("Excursión o venres", text(alert, R.id.text_alert));
        // Type 8 (a group notice): the children's list with its counters is fetched again, and
        // the warnings screen is set up again with what it holds.
        AppTestSupport.waitFor(() -> count("/xadews/AbalarMobil/list-children") == children + 1);
        assertTrue(current(menu) instanceof NotificationAlertFragment);
        // The alerts request count stays at one: the warnings fragment is redrawn from what it
        // already holds.
        assertEquals(1, count("/xadews/AbalarMobil/list-alerts"));
        alert.findViewById(R.id.accept_button_alert).performClick();
        // Accepting the alert finishes the dialog activity.
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theInAppPushReachesTheAppOnlyWhileAScreenIsInFront() {
        // The controller is kept so the test can pause and resume the menu around each broadcast.
        ActivityController<MenuActivity> menu = menuInFront();
        menu.pause();
        // While paused, the broadcast must start nothing.
        broadcast("AMPNS_ERROR", "error", "Non se puido rexistrar o dispositivo");
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        menu.resume();
        broadcast("AMPNS_ERROR", "error", "Non se puido rexistrar o dispositivo");
        // After resume, the same broadcast reaches the menu, which starts the dialog screen that
        // follow opens.
        AppTestSupport.follow(menu.get());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_error), text(alert, R.id.title_alert));
        assertEquals("Non se puido rexistrar o dispositivo", text(alert, R.id.text_alert));
    }

    // ------------------------------------------------------------------------------------------

    private static FCMListenerService service() {
        // A new service instance is built and created per call; tests that push several times get
        // separate instances.
        return Robolectric.buildService(FCMListenerService.class).create().get();
    }

    /** A data message as the push service hands it to the app. */
    private static void push(String type, String student, String message) {
        // The sender id is a fixed test value; only the data map matters to the service.
        RemoteMessage.Builder b = new RemoteMessage.Builder("school@fcm.example");
        // message and student are added only when non-null so tests can send pushes missing them,
        // while type is always added.
        if (message != null) {
            b.addData("message", message);
        }
        b.addData("type", type);
        if (student != null) {
            b.addData("student", student);
        }
        service().onMessageReceived(b.build());
    }

    /** The newest notification after a push of that type for that student. */
    private static Notification notificationFor(int type, String student) {
        // Earlier notifications are cancelled first, so the last one in the list is the one this
        // push posted.
        notificationManager().cancelAll();
        push(String.valueOf(type), student, "Aviso de proba");
        List<Notification> all = Shadows.shadowOf(notificationManager()).getAllNotifications();
        // With nothing posted this get throws IndexOutOfBoundsException, failing the test.
        return all.get(all.size() - 1);
    }

    /** The user taps the notification: its PendingIntent starts PushActivity. */
    private static PushActivity tap(Notification n) {
        // send throws a checked exception if the PendingIntent was cancelled; it is rethrown as
        // AssertionError so the test fails.
        try {
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The started intent is consumed here, so later peeks see only what PushActivity itself
        // starts.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), started.getComponent().getClassName());
        // onCreate reloads the user from the database on its worker thread, and onResume routes
        // the push by the reloaded children: the read is let finish before the activity resumes.
        ActivityController<PushActivity> push = Robolectric.buildActivity(PushActivity.class, started).create();
        // An empty Action is queued on the same executor after create(); its latch opening shows
        // the executor has reached it, which the resume below waits on.
        CountDownLatch read = new CountDownLatch(1);
        new Action(DefaultThreadExecutor.getInstance(), DefaultMainThread.getInstance()) {
            @Override
            public void run() {
                read.countDown();
            }
        }.execute();
        try {
            // A 15-second limit stops a stuck executor from hanging the test; await returning
            // false fails the assertion.
            assertTrue(read.await(15, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The remaining lifecycle steps run only after the read, because onResume does the
        // routing.
        push.start().postCreate(null).resume().visible();
        AppTestSupport.settle();
        return push.get();
    }

    /** The section the menu shows after a push of that type for that student was tapped. */
    private static Fragment openedBy(int type, long student) {
        // The menu is followed from the push activity, so this fails unless the push routed
        // straight to a menu.
        PushActivity push = tap(notificationFor(type, String.valueOf(student)));
        MenuActivity menu = (MenuActivity) AppTestSupport.follow(push);
        // Every call passes LUCIA, the first child, so the menu must open at position 0.
        assertEquals(0, menu.childID.intValue());
        return current(menu);
    }

    private static void broadcast(String category, String key, String value) {
        // The in-app receiver listens for this action; category selects how it handles the intent
        // and key names the payload extra.
        Intent intent = new Intent("com.quadevio.REGISTER_ACK");
        intent.putExtra("category", category);
        intent.putExtra(key, value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Settling runs the receiver and anything it posts before the test inspects the result.
        AppTestSupport.settle();
    }

    /**
     * Logs in and opens Lucía's menu as AppTestSupport.openMenu does, but with the login screen
     * gone as on a device, so that only the menu is in front.
     */
    private static ActivityController<MenuActivity> menuInFront() {
        AppTestSupport.registeredFamily();
        // The login is built by hand with its controller kept, so it can be destroyed after the
        // child list appears.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup().visible();
        AppTestSupport.settle();
        ((EditText) login.get().findViewById(R.id.fragment_login_et_pass)).setText(SchoolServer.PASSWORD);
        login.get().findViewById(R.id.fragment_login_btn_accept).performClick();
        // The child_list fragment appears after a successful login, which marks the login as done.
        AppTestSupport.waitFor(() -> login.get().getSupportFragmentManager().findFragmentByTag("child_list") != null);
        AppTestSupport.settle();
        // The child list opens the menu and closes itself (finishAffinity).
        login.pause().stop().destroy();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        // ChildPosition 0 opens the first child's menu.
        intent.putExtra("ChildPosition", 0);
        ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().visible();
        AppTestSupport.settle();
        return menu;
    }

    private static Fragment current(MenuActivity menu) {
        // The section shown is whatever fragment sits in the menu's content container; it may be
        // null if none is attached.
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(Dialog dialog, int id) {
        // The view is cast to TextView, so an id that is missing from the dialog or not a text
        // view throws and fails the test.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static JsonObject status(int type, String title, String description) {
        JsonObject s = new JsonObject();
        // The same number serves as both message type and message code, keeping the two status
        // entries distinct.
        s.addProperty("tipoMensaxe", type);
        s.addProperty("codigoMensaxe", type);
        s.addProperty("tituloMensaxe", title);
        s.addProperty("descricionMensaxe", description);
        s.addProperty("estado", 1);
        return s;
    }

    private static JsonObject school(long code) {
        // Returns the fake's live record from its schools list, so a property added to it changes
        // what the app reads later.
        return AppTestSupport.serverRecord("schools", "codCentro", code);
    }

    /**
     * Counts exact matches in the fake's request log; a path never requested gives 0.
     */
    private static int count(String path) {
        int n = 0;
        for (String p : SchoolServer.get().requests()) {
            if (p.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
