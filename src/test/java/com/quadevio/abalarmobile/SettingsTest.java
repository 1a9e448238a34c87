/*
 * Exercises the settings screens, per-child notification preferences, the language switch, the
 * about and legal links, and the complaint form against SchoolServer's data. Tests log in through
 * AppTestSupport.openMenu and build SettingsActivity from the intent the menu's gear starts. They
 * then tap views and check both the screen and the server's JSON. settingsOf reads a child's
 * settings for a channel, or creates them with defaults; allOff edits these before the screens
 * fetch them. count tallies requests by service name. stored reads the device's Room user row off
 * the main thread until a condition holds, because saves are asynchronous.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.businessLayer.database.AppDatabase;
import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewNotificationState;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.common.InfoFragment;
import com.quadevio.abalarmobile.fragments.common.NotificationsChildListFragment;
import com.quadevio.abalarmobile.fragments.common.NotificationsFragment;
import com.quadevio.abalarmobile.fragments.common.SettingsFragment;
import com.quadevio.abalarmobile.fragments.content.report.ReportFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import schoolserver.SchoolServer;

/** Issue 19: settings (notifications, language, about, legal notice) and the complaint form. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * Child codes as they appear in codAlumno in the server's notification settings.
     */
    private static final long LUCIA = 310001L;
    private static final long MARTIN = 310002L;
    /**
     * Channel codes as they appear in codComunication: 3 for push, 1 for mail.
     */
    private static final long PUSH = 3L;
    private static final long MAIL = 1L;

    @Test
    public void theDrawerGearOpensTheSettings() {
        SettingsActivity settings = openSettings().get();
        assertEquals(SettingsFragment.class, content(settings).getClass());
        assertEquals(string(R.string.ajustes), text(settings, R.id.activity_settings_tv_title));
        // Galician is the checked language before any change.
        assertTrue(((RadioButton) settings.findViewById(R.id.fragment_settings_rb_gl)).isChecked());
        String shown = AppTestSupport.screenText(settings);
        assertTrue(shown, shown.contains(string(R.string.notifications)));
        assertTrue(shown, shown.contains(string(R.string.close_session)));
    }

    @Test
    public void notificationSettingsShowWhatTheServerHoldsAndAChangeIsKept() {
        // Martín has everything off on both channels; Lucía's push settings are the server's
        // defaults (all on) and her mail ones are in the data (grades and absences only).
        allOff(MARTIN, PUSH);
        // Edited before the notifications screen opens, so both channels' fetches already see
        // everything off for this child.
        allOff(MARTIN, MAIL);
        SettingsActivity settings = openNotifications();
        assertEquals(NotificationsChildListFragment.class, content(settings).getClass());
        assertEquals(string(R.string.activated), text(notificationRow(settings, 0), R.id.row_notif_tv_active));

        // Martín: both channels off, their switch blocks folded away.
        notificationRow(settings, 1).findViewById(R.id.row_notif_ll_container).performClick();
        AppTestSupport.settle();
        assertChecked(settings, false, R.id.fragment_notifications_sw_push_notifications,
                R.id.fragment_notifications_sw_correo_notifications, R.id.fragment_notifications_sw_grades,
                R.id.fragment_notifications_sw_correo_grades);
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_notifications_ll_type_push_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_notifications_ll_type_mail_container).getVisibility());
        settings.findViewById(R.id.activity_settings_btn_back).performClick();
        AppTestSupport.waitFor(() -> content(settings) instanceof NotificationsChildListFragment);
        // Going back reloads both channels, so the count rises from the 2 made by
        // openNotifications to 4. The test waits for this before opening the first row.
        AppTestSupport.waitFor(() -> count("get-notifications") == 4);
        AppTestSupport.settle();

        notificationRow(settings, 0).findViewById(R.id.row_notif_ll_container).performClick();
        AppTestSupport.settle();
        assertEquals(NotificationsFragment.class, content(settings).getClass());
        // First child: push is all on from the defaults; on mail only grades and absences (the
        // faults switch) are on.
        assertChecked(settings, true, R.id.fragment_notifications_sw_push_notifications,
                R.id.fragment_notifications_sw_grades, R.id.fragment_notifications_sw_absences,
                R.id.fragment_notifications_sw_behaviour, R.id.fragment_notifications_sw_other,
                R.id.fragment_notifications_sw_up_go, R.id.fragment_notifications_sw_correo_notifications,
                R.id.fragment_notifications_sw_correo_grades, R.id.fragment_notifications_sw_correo_faults);
        assertChecked(settings, false, R.id.fragment_notifications_sw_correo_behaviour,
                R.id.fragment_notifications_sw_correo_other, R.id.fragment_notifications_sw_correo_up_go);

        // Push grades off, mail "other" on, then back: both channels are sent.
        settings.findViewById(R.id.fragment_notifications_sw_grades).performClick();
        settings.findViewById(R.id.fragment_notifications_sw_correo_other).performClick();
        settings.findViewById(R.id.activity_settings_btn_back).performClick();
        AppTestSupport.waitFor(() -> content(settings) instanceof NotificationsChildListFragment);
        assertEquals(2, count("set-notifications"));
        JsonObject push = settingsOf(LUCIA, PUSH);
        JsonObject mail = settingsOf(LUCIA, MAIL);
        assertFalse(push.get("grades").getAsBoolean());
        assertTrue(push.get("absences").getAsBoolean());
        assertTrue(mail.get("other").getAsBoolean());
        // Left untouched, so it keeps its stored false.
        assertFalse(mail.get("misbehaviors").getAsBoolean());

        // Waits until the stored push map shows grades off for LUCIA; by then the mail map's
        // change has been saved as well.
        UserInfoDb stored = stored(db -> !notifMap(db.getNotifMap()).get(LUCIA).isMarcksNotificationActived());
        assertTrue(notifMap(stored.getNotifMailMap()).get(LUCIA).isOtherNotificationsActived());
        assertTrue(notifMap(stored.getNotifMap()).get(LUCIA).isAbsencesActived());
    }

    @Test
    public void turningOnTheNoticesOfAChildWithoutTransportLeavesTheTransportOnesOff() {
        allOff(MARTIN, PUSH);
        SettingsActivity settings = openNotifications();
        notificationRow(settings, 1).findViewById(R.id.row_notif_ll_container).performClick();
        AppTestSupport.settle();
        // Turning on the push master switch enables the notices, but the server must then hold
        // false for this child's transport flags.
        settings.findViewById(R.id.fragment_notifications_sw_push_notifications).performClick();
        settings.findViewById(R.id.activity_settings_btn_back).performClick();
        AppTestSupport.waitFor(() -> settingsOf(MARTIN, PUSH).get("grades").getAsBoolean());
        assertFalse(settingsOf(MARTIN, PUSH).get("transport_up_going").getAsBoolean());
        assertFalse(settingsOf(MARTIN, PUSH).get("transport_down_coming").getAsBoolean());
    }

    @Test
    public void leavingUnchangedSettingsSendsNothingAndTransportIsOnlyOfferedWithTransport() {
        // Nothing is allowed to change in this test, so 0 set-notifications proves that opening
        // and leaving rows sends nothing.
        SettingsActivity settings = openNotifications();
        // Martín has no school transport: no transport switches.
        notificationRow(settings, 1).findViewById(R.id.row_notif_ll_container).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_notification_ll_push_transport).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fragment_notification_ll_mail_transport).getVisibility());
        settings.findViewById(R.id.activity_settings_btn_back).performClick();
        AppTestSupport.waitFor(() -> content(settings) instanceof NotificationsChildListFragment);
        // Lucía has it.
        notificationRow(settings, 0).findViewById(R.id.row_notif_ll_container).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fragment_notification_ll_push_transport).getVisibility());
        settings.findViewById(R.id.activity_settings_btn_back).performClick();
        AppTestSupport.waitFor(() -> content(settings) instanceof NotificationsChildListFragment);
        assertEquals(0, count("set-notifications"));
    }

    @Test
    public void switchingToSpanishReloadsTheChildrenAndTheScreensStaySpanishAfterARestart() {
        // The controller is kept so controller.get() can be read again after the language change;
        // the test asserts it then yields a different activity.
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity before = controller.get();
        // Baseline for the single extra list-children the language switch must cause.
        int lists = count("list-children");
        controller.get().findViewById(R.id.fragment_settings_rb_sp).performClick();
        AppTestSupport.waitFor(() -> count("list-children") == lists + 1);
        AppTestSupport.waitFor(() -> "es".equals(NewUserInfo.getSingleton().getLanguage()));
        AppTestSupport.settle();
        // The language is also stored on the server's family.
        assertEquals("es", SchoolServer.get().family().get("language").getAsString());

        // The screen is built again, in Spanish.
        SettingsActivity recreated = controller.get();
        assertNotSame(before, recreated);
        assertEquals("Ajustes", recreated.getString(R.string.ajustes));
        String shown = AppTestSupport.screenText(recreated);
        assertTrue(shown, shown.contains("Ajustes"));
        assertTrue(shown, shown.contains("Notificaciones"));
        assertTrue(((RadioButton) recreated.findViewById(R.id.fragment_settings_rb_sp)).isChecked());
        // The Room row must reach "es" too, so the choice survives a restart.
        assertEquals("es", stored(db -> "es".equals(db.getLanguage())).getLanguage());

        // The app starts again: the stored user is read back and the screens are in Spanish.
        NewUserInfo inMemory = NewUserInfo.getSingleton();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.start(MainActivity.class);
        Activity login = AppTestSupport.follow(main);
        // The welcome text in Spanish shows that the child list screen was built in the stored
        // language.
        AppTestSupport.waitFor(() -> AppTestSupport.screenText(login).contains("Bienvenido/a"));
        assertNotSame(inMemory, NewUserInfo.getSingleton());
        assertEquals("es", NewUserInfo.getSingleton().getLanguage());

        // And back to Galician, from Lucía's menu.
        RecyclerView children = login.findViewById(R.id.fragment_child_list_rv);
        // Tapping the first child's row opens its menu, from which the settings are opened again.
        children.getLayoutManager().findViewByPosition(0).findViewById(R.id.row_child_container).performClick();
        ActivityController<SettingsActivity> again = openSettingsFrom((MenuActivity) AppTestSupport.follow(login));
        again.get().findViewById(R.id.fragment_settings_rb_gl).performClick();
        AppTestSupport.waitFor(() -> "gl".equals(NewUserInfo.getSingleton().getLanguage()));
        AppTestSupport.settle();
        assertTrue(AppTestSupport.screenText(again.get()).contains("Axustes"));
        assertEquals("gl", SchoolServer.get().family().get("language").getAsString());
    }

    @Test
    public void aboutTheAppAndTheLegalNoticeOpenTheirAddresses() {
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.fragment_settings_rl_legal).performClick();
        // assertView checks the next started intent: ACTION_VIEW with exactly this address.
        assertView(settings, "https://portal.example/legal-notice");

        settings.findViewById(R.id.fragment_settings_rl_app).performClick();
        AppTestSupport.settle();
        assertEquals(InfoFragment.class, content(settings).getClass());
        // The version line is current_version followed by " 1.19.0".
        assertEquals(string(R.string.current_version) + " 1.19.0", text(settings, R.id.fragment_about_tv_version));
        settings.findViewById(R.id.fragment_about_tv_accesibility).performClick();
        assertView(settings, "https://portal.example/mobile/accessibility");
        settings.findViewById(R.id.fragment_about_tv_contact).performClick();
        assertView(settings, "https://portal.example/mobile/contact");
        settings.findViewById(R.id.fragment_about_tv_policy).performClick();
        assertView(settings, "https://portal.example/mobile/legal-notice");

        // The back icon of the info screen returns to SettingsFragment.
        settings.findViewById(R.id.fragment_info_iv_back).performClick();
        AppTestSupport.settle();
        assertEquals(SettingsFragment.class, content(settings).getClass());
    }

    @Test
    public void aComplaintIsSentAfterTheConfirmation() {
        MenuActivity menu = openReport();
        AlertDialog confirm = sendComplaint(menu);
        assertEquals(string(R.string.report_confirmation), Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer shows a new alert dialog, so the test waits until the latest one is no longer
        // the confirmation.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.report_success), Shadows.shadowOf(done).getMessage().toString());
        JsonArray complaints = SchoolServer.get().data().getAsJsonArray("complaints");
        assertEquals(1, complaints.size());
        JsonObject complaint = complaints.get(0).getAsJsonObject();
        // The server keeps the text, the contact address and the app's language, here Galician.
        assertEquals("A marquesiña da parada está rota.", complaint.get("textoDenuncia").getAsString());
        assertEquals("rosa@correo.example", complaint.get("correoContacto").getAsString());
        assertEquals("gl", complaint.get("language").getAsString());
        // The text is cleared for the next one; the address stays.
        assertEquals("", text(menu, R.id.report_message_et));
        assertEquals("0/1024", text(menu, R.id.report_message_text_count_tv));
        assertEquals("rosa@correo.example", text(menu, R.id.report_email_et));
    }

    /** Leaving the report screen before the complaint is answered: the answer is dropped. */
    @Test
    public void leavingBeforeTheComplaintIsAnsweredDropsTheAnswer() {
        MenuActivity menu = openReport();
        AlertDialog confirm = sendComplaint(menu);
        // The server answers nothing while the test holds it, so the screen is left first.
        synchronized (SchoolServer.get()) {
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The main looper is run so the request leaves before the screen is left;
            // onBackPressed then happens while the reply is still held.
            AppTestSupport.idleMain();
            menu.onBackPressed();
        }
        // The server did store the complaint once released, yet no result dialog appears: the
        // latest alert is still the confirmation.
        AppTestSupport.waitFor(() -> SchoolServer.get().data().getAsJsonArray("complaints").size() == 1);
        AppTestSupport.settle();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aComplaintWithoutTextOrWithABadAddressIsRefused() {
        MenuActivity menu = openReport();
        EditText email = menu.findViewById(R.id.report_email_et);
        EditText message = menu.findViewById(R.id.report_message_et);
        View send = menu.findViewById(R.id.report_send_button);

        // Both fields empty: each gets its own error, and no confirmation dialog is shown.
        send.performClick();
        assertEquals(string(R.string.error_report_email_empty), String.valueOf(email.getError()));
        assertEquals(string(R.string.error_empty_report), String.valueOf(message.getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An address with no dot after the @ is refused, while a non-empty text clears the message
        // error.
        email.setText("rosa@correo");
        message.setText("Texto");
        send.performClick();
        assertEquals(string(R.string.error_report_email_invalid), String.valueOf(email.getError()));
        assertNull(message.getError());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        email.setText("rosa@correo.example");
        message.setText("");
        send.performClick();
        assertNull(email.getError());
        assertEquals(string(R.string.error_empty_report), String.valueOf(message.getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        message.setText("Texto");
        send.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the confirmation sends nothing: set-complaints stays at 0.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle();
        assertFalse(confirm.isShowing());
        assertEquals(0, count("set-complaints"));

        // Blanks pass the form; the server refuses them and the app says it could not send.
        message.setText("   ");
        send.performClick();
        AlertDialog blank = ShadowAlertDialog.getLatestAlertDialog();
        blank.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != blank);
        assertEquals(string(R.string.report_error),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // One request was made, yet the server never created its complaints array, and the blank
        // text stays in the field.
        assertEquals(1, count("set-complaints"));
        assertNull(SchoolServer.get().data().get("complaints"));
        assertEquals("   ", message.getText().toString());
    }

    // ------------------------------------------------------------------------------------------

    /** Logs in, opens Lucía's menu and taps the drawer's gear, as the user does. */
    private static ActivityController<SettingsActivity> openSettings() {
        // openMenu(0) logs in and opens the first child's menu.
        return openSettingsFrom(AppTestSupport.openMenu(0));
    }

    /** Opens the settings' notifications list once both channels' settings have arrived. */
    private static SettingsActivity openNotifications() {
        SettingsActivity settings = openSettings().get();
        settings.findViewById(R.id.fragment_settings_rl_notif).performClick();
        // One fetch per channel, push and mail, so 2 means both have arrived.
        AppTestSupport.waitFor(() -> count("get-notifications") == 2);
        AppTestSupport.settle();
        return settings;
    }

    /** Turns every notice of the child off on that channel of the server. */
    private static void allOff(long codAlumno, long channel) {
        JsonObject off = settingsOf(codAlumno, channel);
        for (Map.Entry<String, JsonElement> e : off.entrySet()) {
            // Keys starting with "cod" (codAlumno, codComunication) are the identifiers and are
            // kept; every other flag becomes false.
            if (!e.getKey().startsWith("cod")) off.addProperty(e.getKey(), false);
        }
    }

    private static ActivityController<SettingsActivity> openSettingsFrom(MenuActivity menu) {
        menu.findViewById(R.id.fragment_new_menu_iv_settings).performClick();
        // The gear's intent is checked to target SettingsActivity. The test then builds that
        // activity itself with setup().visible(), because Robolectric does not launch activities
        // started with startActivity.
        Intent intent = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, intent).setup().visible();
        AppTestSupport.settle();
        return controller;
    }

    /** Fills the complaint's address and text, taps send; returns the confirmation it asks. */
    private static AlertDialog sendComplaint(MenuActivity menu) {
        ((EditText) menu.findViewById(R.id.report_email_et)).setText("rosa@correo.example");
        ((EditText) menu.findViewById(R.id.report_message_et)).setText("A marquesiña da parada está rota.");
        menu.findViewById(R.id.report_send_button).performClick();
        // Null when the form refused the input, since no confirmation was shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static MenuActivity openReport() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_report).performClick();
        AppTestSupport.waitFor(() -> menu.getSupportFragmentManager()
                .findFragmentById(R.id.activity_menu_container) instanceof ReportFragment);
        return menu;
    }

    private static Fragment content(SettingsActivity settings) {
        return settings.getSupportFragmentManager().findFragmentById(R.id.container_new_settings);
    }

    private static View notificationRow(SettingsActivity settings, int position) {
        RecyclerView rv = settings.findViewById(R.id.fragment_notifications_rv);
        // Null if the row at that position is not laid out, so callers settle before using it.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void assertChecked(Activity activity, boolean checked, int... ids) {
        for (int id : ids) {
            // The message is the resource entry name, so a failure names the switch that was
            // wrong.
            assertEquals(activity.getResources().getResourceEntryName(id), checked,
                    ((CompoundButton) activity.findViewById(id)).isChecked());
        }
    }

    private static void assertView(Activity activity, String address) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int count(String service) {
        int n = 0;
        for (String path : SchoolServer.get().requests()) {
            // The "/" prefix makes the service match only as the path's last segment.
            if (path.endsWith("/" + service)) n++;
        }
        return n;
    }

    /** The server's settings of a child on a channel (3 push, 1 mail), created with its defaults. */
    private static JsonObject settingsOf(long codAlumno, long channel) {
        JsonArray all = SchoolServer.get().data().getAsJsonArray("notificationSettings");
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("codAlumno").getAsLong() == codAlumno && o.get("codComunication").getAsLong() == channel) {
                return o;
            }
        }
        // Not found: a new object is added to the server's array, so later reads by the app and
        // the test share it.
        JsonObject o = new JsonObject();
        o.addProperty("codAlumno", codAlumno);
        o.addProperty("codComunication", channel);
        for (String f : new String[]{"grades", "absences", "misbehaviors", "other", "transport_up_going",
                "transport_down_going", "transport_up_coming", "transport_down_coming"}) {
            // Push defaults are all true, mail all false; for example MARTIN on MAIL gets all
            // eight flags false.
            o.addProperty(f, channel == PUSH);
        }
        all.add(o);
        return o;
    }

    private static HashMap<Long, NewNotificationState> notifMap(String json) {
        // The stored maps are JSON keyed by child code; the TypeToken makes Gson return Long keys,
        // so get(LUCIA) finds the entry.
        return new Gson().fromJson(json, new TypeToken<HashMap<Long, NewNotificationState>>() {}.getType());
    }

    /**
     * The check applied to each read of the user row in stored.
     */
    private interface DbCondition {
        boolean holds(UserInfoDb db);
    }

    /** The user row as stored on the device, once the condition holds (saves are asynchronous). */
    private static UserInfoDb stored(DbCondition condition) {
        // A one-element array lets the reader thread hand its result back to the lambda.
        final UserInfoDb[] row = new UserInfoDb[1];
        AppTestSupport.waitFor(() -> {
            // Room refuses queries on the main thread.
            Thread reader = new Thread(() -> row[0] = AppDatabase.getAppDatabase(
                    RuntimeEnvironment.getApplication()).userInfoDao().getUserInfo());
            reader.start();
            try {
                // join makes every check wait for its own read; a new thread is made on each
                // attempt.
                reader.join();
            } catch (InterruptedException e) {
                // Interruption ends the test as a failure instead of being ignored.
                throw new AssertionError(e);
            }
            // A missing row (nothing saved yet) counts as not ready, so the wait goes on.
            return row[0] != null && condition.holds(row[0]);
        });
        // The row from the last read, the one that satisfied the condition.
        return row[0];
    }
}
