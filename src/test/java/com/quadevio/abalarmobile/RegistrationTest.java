/*
 * Drives the app's activities under Robolectric through registration, login, remembered passwords,
 * login attempts, password changes, push-device registration, logout and expired sessions. Each
 * test checks both the screens and the requests recorded by the SchoolServer singleton. Tests tap
 * views and read back fragments, texts, dialogs and toasts through the private helpers at the end,
 * while count matches request paths by suffix to tell which calls reached the server. State shared
 * between steps lives in NewUserInfo's singleton and in the server's data. restartApp drops the
 * in-memory user so that only stored data carries over into the next start. Steps that finish
 * asynchronously are followed by AppTestSupport.waitFor or settle before anything is asserted.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MainActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.RegisterActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.common.ErrorFragment;
import com.quadevio.abalarmobile.fragments.common.ErrorLayoutFragment;
import com.quadevio.abalarmobile.fragments.login.ChangePassFragment;
import com.quadevio.abalarmobile.fragments.login.ChildListFragment;
import com.quadevio.abalarmobile.fragments.login.LoginFragment;
import com.quadevio.abalarmobile.fragments.register.RegisterCodeFragment;
import com.quadevio.abalarmobile.fragments.register.RegisterPassFragment;
import com.quadevio.abalarmobile.fragments.register.RegisterPhoneFragment;
import com.quadevio.abalarmobile.push.newpush.FCMListenerService;
import com.quadevio.abalarmobile.push.newpush.FirebasePushManager;
import com.google.gson.JsonObject;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import schoolserver.SchoolServer;

/** Issue 9: registration, login and the session, from the app's start against the server stand-in. */
@RunWith(AppTestRunner.class)
public class RegistrationTest {

    /**
     * Kept different from SchoolServer.PASSWORD, so comparing server.password() against it shows
     * whether a change actually reached the server.
     */
    private static final String NEW_PASSWORD = "Nova.Clave25";
    /**
     * The name the login screen and the child list must show; registeredFamilyNamed stores it
     * without going through registration.
     */
    private static final String FAMILY_NAME = "Rosa Fernández Castro";
    /**
     * Milliseconds in a day (24 × 60 × 60 × 1000). Because it is a long, DAY * 360 is computed in
     * long arithmetic and cannot overflow an int.
     */
    private static final long DAY = 86400000L;

    /**
     * The same server object for every test; count scans its requests() list, and the assertions
     * read its password and data.
     */
    private final SchoolServer server = SchoolServer.get();

    // ---------------------------------------------------------------------------------------
    // 1-3: registration

    @Test
    public void phoneNumberOpensTheSmsCodeScreenAndMalformedOnesAreRefused() {
        // Starts at MainActivity and follows it to the registration screen, which is where a start
        // with no registered family leads.
        RegisterActivity reg = launchToRegistration();
        assertTrue(fragment(reg) instanceof RegisterPhoneFragment);
        assertEquals(string(R.string.phoneHelp), text(reg, R.id.fragment_register_phone_tv_info));

        // An empty number, one eight digits long and one with a letter inside; each must replace
        // the help text with the incorrect_phone message.
        for (String phone : new String[] {"", "61234567", "6123A5678"}) {
            sendPhone(reg, phone);
            AppTestSupport.settle();
            assertEquals(string(R.string.incorrect_phone), text(reg, R.id.fragment_register_phone_tv_info));
        }
        // Checked before the valid number is sent, so a count of 0 proves that none of the
        // malformed numbers reached /register.
        assertEquals(0, count("/register"));

        // The server accepts its own PHONE and records an SMS code for it, which lastSmsCode then
        // returns.
        sendPhone(reg, SchoolServer.PHONE);
        AppTestSupport.waitFor(() -> fragment(reg) instanceof RegisterCodeFragment);
        assertNotNull(server.lastSmsCode(SchoolServer.PHONE));
        assertTrue(text(reg, R.id.fragment_register_code_tv).contains(SchoolServer.PHONE));
    }

    @Test
    public void smsCodeOpensThePasswordScreenAfterAResendAndAWrongCodeGetsTheServersError() {
        RegisterActivity reg = launchToRegistration();
        toCodeScreen(reg);
        // Kept so the test can tell when the resend has produced a different code, and can later
        // try this old one.
        String first = server.lastSmsCode(SchoolServer.PHONE);

        reg.findViewById(R.id.fragment_register_code_btn_code_send).performClick();
        // Waiting until the stored code differs from the first proves that the server issued a new
        // code, not merely that the button was tapped.
        AppTestSupport.waitFor(() -> !first.equals(server.lastSmsCode(SchoolServer.PHONE)));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(string(R.string.sms_sent)));
        // Dismissed so that the later latest-dialog checks in other steps cannot match this
        // confirmation.
        ShadowDialog.getLatestDialog().dismiss();

        // The first code no longer holds once a new one was sent.
        enterCode(reg, first);
        // The exact text is the server's own error, shown in the code screen's text view; the
        // screen must stay on RegisterCodeFragment.
        AppTestSupport.waitFor(() -> text(reg, R.id.fragment_register_code_tv).equals("O código non é correcto."));
        assertTrue(fragment(reg) instanceof RegisterCodeFragment);

        // The latest code is the only valid one, so this moves the flow on to the password screen.
        enterCode(reg, server.lastSmsCode(SchoolServer.PHONE));
        AppTestSupport.waitFor(() -> fragment(reg) instanceof RegisterPassFragment);
    }

    @Test
    public void passwordFinishesTheRegistrationAndOpensTheChildList() {
        RegisterActivity reg = launchToRegistration();
        toPasswordScreen(reg);

        // Both fields match, yet this password must be refused on the screen with
        // register_text_error_4 before any request is sent.
        setPasswords(reg, "Contrasinal.ú", "Contrasinal.ú");
        reg.findViewById(R.id.fragment_register_pass_btn_accept).performClick();
        AppTestSupport.settle();
        assertEquals(string(R.string.register_text_error_4), text(reg, R.id.fragment_register_pass_tv_info));
        assertEquals(0, count("/register-complete"));

        // The token is handed over before the accept tap, so the device registration that follows
        // login carries it; the test then waits for exactly one /register-device.
        newPushToken("push-token-0002");
        setPasswords(reg, NEW_PASSWORD, NEW_PASSWORD);
        reg.findViewById(R.id.fragment_register_pass_btn_accept).performClick();
        // The continue block becoming visible marks a finished registration; by then the password
        // is on the server and a /login has been made.
        AppTestSupport.waitFor(() -> reg.findViewById(R.id.fragment_register_pass_ll_continue).getVisibility() == View.VISIBLE);
        assertEquals(NEW_PASSWORD, server.password());
        assertTrue(count("/login") > 0);
        AppTestSupport.waitFor(() -> count("/register-device") == 1);

        reg.findViewById(R.id.fragment_register_pass_btn_continue).performClick();
        // follow returns the activity that the tap started.
        Activity next = AppTestSupport.follow(reg);
        assertEquals(LoginActivity.class, next.getClass());
        // Waiting for a child's name proves that the list has loaded, not only that the fragment
        // exists.
        AppTestSupport.waitFor(() -> AppTestSupport.screenText(next).contains("Lucía"));
        assertTrue(fragment((LoginActivity) next) instanceof ChildListFragment);
        assertEquals(FAMILY_NAME, text(next, R.id.name_son));

        // Registered and remembered: the next start logs in by itself.
        int logins = count("/login");
        Activity again = restartApp();
        AppTestSupport.waitFor(() -> fragment((LoginActivity) again) instanceof ChildListFragment);
        assertEquals(logins + 1, count("/login"));
    }

    // ---------------------------------------------------------------------------------------
    // 4-8: login, remembered password, attempts, password changes

    @Test
    public void passwordLogsInToTheChildListShowingTheUsersName() {
        // Gives the family its name without registering, so the login screen can show FAMILY_NAME.
        registeredFamilyNamed();
        Activity login = restartApp();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(FAMILY_NAME, text(login, R.id.fragment_login_tv_username));

        typePassword(login, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> fragment((LoginActivity) login) instanceof ChildListFragment);
        AppTestSupport.waitFor(() -> AppTestSupport.screenText(login).contains("Lucía"));
        assertEquals(FAMILY_NAME, text(login, R.id.name_son));
        assertTrue(count("/login") > 0);
    }

    @Test
    public void rememberedPasswordLogsInByItselfAtTheNextStartWhenTickedUntil360Days() {
        // Logged in with "remember" unticked: the next start asks for the password.
        AppTestSupport.registeredFamily();
        LoginActivity first = AppTestSupport.start(LoginActivity.class);
        // One click flips the box. The test relies on it starting ticked, so after this click the
        // login is not remembered.
        first.findViewById(R.id.fragment_login_rl_checkbox).performClick();
        typePassword(first, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> fragment(first) instanceof ChildListFragment);
        int logins = count("/login-request");
        Activity second = restartApp();
        assertTrue(fragment((LoginActivity) second) instanceof LoginFragment);
        assertEquals("", text(second, R.id.fragment_login_et_pass));

        // Ticked: still remembered 359 days later, no longer 360 days and a minute later.
        second.findViewById(R.id.fragment_login_rl_checkbox).performClick();
        typePassword(second, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> fragment((LoginActivity) second) instanceof ChildListFragment);
        // 359 days is inside the window, so the restart logs in by itself with one /login.
        lastLoginDaysAgo(359, 0);
        int before = count("/login");
        Activity third = restartApp();
        AppTestSupport.waitFor(() -> fragment((LoginActivity) third) instanceof ChildListFragment);
        assertEquals(before + 1, count("/login"));
        // 360 days plus 60000 ms (one minute) is past the window. The restart must stay on
        // LoginFragment without sending a /login-request.
        lastLoginDaysAgo(360, 60000);
        logins = count("/login-request");
        Activity fourth = restartApp();
        assertTrue(fragment((LoginActivity) fourth) instanceof LoginFragment);
        assertEquals(logins, count("/login-request"));
    }

    @Test
    public void wrongPasswordsCountAttemptsAndTheFifthWithinFiveMinutesBlocksLogin() {
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        // Four wrong passwords: the toasts count down from "Quedan 4 intentos" to "Quedan 1
        // intentos", and the info text shows the server's wrong-password message.
        for (int left = 4; left >= 1; left--) {
            wrongPassword(login);
            assertEquals("Quedan " + left + " intentos", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("Contrasinal incorrecto / Contraseña incorrecta", text(login, R.id.fragment_login_tv_info));

        // The last wrong attempt was more than five minutes ago: the count starts again.
        moveLastAttemptBack();
        wrongPassword(login);
        assertEquals("Quedan 4 intentos", ShadowToast.getTextOfLatestToast());
        // Three more make four in the new series, so the next wrong one is the fifth within five
        // minutes.
        for (int i = 0; i < 3; i++) wrongPassword(login);
        // The fifth attempt must show a blocking dialog instead of a toast, so the toast count
        // must stay at this value.
        int toasts = ShadowToast.shownToastCount();
        typePassword(login, "Mal.0000");
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String dialog = dialogText(ShadowDialog.getLatestDialog());
        // The remaining time is accepted as either 4 minutes 59 seconds or 5 minutes 0 seconds,
        // because the seconds depend on how much time passed between the attempt and the
        // formatting.
        assertTrue(dialog, dialog.contains(string(R.string.max_login_attempts) + "4 minutos 59 segundos")
                || dialog.contains(string(R.string.max_login_attempts) + "5 minutos 0 segundos"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        ShadowDialog.getLatestDialog().dismiss();

        // Blocked: even the right password is not sent.
        int requests = count("/login-request");
        typePassword(login, SchoolServer.PASSWORD);
        AppTestSupport.settle();
        assertEquals(string(R.string.cant_login), ((EditText) login.findViewById(R.id.fragment_login_et_pass)).getError().toString());
        assertEquals(requests, count("/login-request"));

        // Five minutes later it logs in.
        moveLastAttemptBack();
        typePassword(login, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> fragment(login) instanceof ChildListFragment);
    }

    @Test
    public void serverAskingForAPasswordChangeLeadsThroughTheChangeScreen() {
        // Set on the server's family before logging in, so the login answer sends the app to
        // ChangePassFragment instead of the child list.
        server.family().addProperty("passwordChange", true);
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        typePassword(login, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> fragment(login) instanceof ChangePassFragment);

        changePassword(login, SchoolServer.PASSWORD, NEW_PASSWORD);
        AppTestSupport.waitFor(() -> fragment(login) instanceof ChildListFragment);
        assertEquals(NEW_PASSWORD, server.password());
        // The server clears the flag once the password is changed.
        assertFalse(server.family().get("passwordChange").getAsBoolean());
        assertTrue(count("/changepass") > 0);
    }

    @Test
    public void settingsChangeThePasswordAndAWrongCurrentOneIsRefused() {
        SettingsActivity settings = openChangePassInSettings();

        // A current password that differs must be refused on the screen, with an error on the
        // field and no /changepass request.
        changePassword(settings, "Outro.2024", NEW_PASSWORD);
        AppTestSupport.settle();
        assertEquals(string(R.string.pass_old_wrong),
                ((EditText) settings.findViewById(R.id.fragment_changepass_et_current_pass)).getError().toString());
        assertEquals(0, count("/changepass"));

        // The screen lets a case difference through; the server refuses it.
        changePassword(settings, SchoolServer.PASSWORD.toUpperCase(), NEW_PASSWORD);
        AppTestSupport.waitFor(() -> text(settings, R.id.fragment_changepass_tv_info)
                .equals("Contrasinal incorrecto / Contraseña incorrecta"));
        // The server refused it, so its password is still the old one.
        assertEquals(SchoolServer.PASSWORD, server.password());

        changePassword(settings, SchoolServer.PASSWORD, NEW_PASSWORD);
        // After a successful change in settings, the settings container shows the child list.
        AppTestSupport.waitFor(() -> settings.getSupportFragmentManager()
                .findFragmentById(R.id.container_new_settings) instanceof ChildListFragment);
        assertEquals(NEW_PASSWORD, server.password());

        // Remembered ("remember" is ticked): the next start logs in by itself with the new one.
        Activity next = restartApp();
        AppTestSupport.waitFor(() -> fragment((LoginActivity) next) instanceof ChildListFragment);
    }

    // ---------------------------------------------------------------------------------------
    // 9: forgotten password

    @Test
    public void forgottenPasswordFromTheLoginScreenIsSetAgainThroughTheSmsSteps() {
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        // The forgot-password link opens RegisterActivity with the CHANGE-PASS extra, so
        // registration acts as a password reset.
        login.findViewById(R.id.fragment_login_tv_forgot_pass).performClick();
        RegisterActivity reg = (RegisterActivity) AppTestSupport.follow(login);
        assertTrue(reg.getIntent().getBooleanExtra("CHANGE-PASS", false));

        // Runs phone, SMS code and password, ending at the continue button; the server's password
        // becomes NEW_PASSWORD.
        register(reg, NEW_PASSWORD);
        assertEquals(NEW_PASSWORD, server.password());
        reg.findViewById(R.id.fragment_register_pass_btn_continue).performClick();
        Activity next = AppTestSupport.follow(reg);
        AppTestSupport.waitFor(() -> fragment((LoginActivity) next) instanceof ChildListFragment);
    }

    @Test
    public void forgottenPasswordFromTheChangePasswordScreenIsSetAgainThroughTheSmsSteps() {
        SettingsActivity settings = openChangePassInSettings();
        // Here the link opens RegisterActivity with the FROM-SETTINGS extra.
        settings.findViewById(R.id.fragment_changepass_tv_forgot).performClick();
        RegisterActivity reg = (RegisterActivity) AppTestSupport.follow(settings);
        assertTrue(reg.getIntent().getBooleanExtra("FROM-SETTINGS", false));

        register(reg, NEW_PASSWORD);
        assertEquals(NEW_PASSWORD, server.password());
    }

    // ---------------------------------------------------------------------------------------
    // 10-12: push registration, logout, expired session

    @Test
    public void loginRegistersTheDeviceWithTheStoredPushToken() {
        // The device's id, as every device has one (the host's settings start without it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1d0c9a7b3f2468");
        // The token and ANDROID_ID are both in place before logging in, so the device record
        // created after login carries them.
        newPushToken("push-token-0001");
        AppTestSupport.logIn();
        // The push state is read from the default SharedPreferences under PUSH_STATE; REGISTER_OK
        // there means the device registration finished.
        AppTestSupport.waitFor(() -> FirebasePushManager.REGISTER_OK.equals(pushState()));
        // The first entry of the server's devices array must hold the token, the user id and the
        // device id set above.
        JsonObject device = server.data().getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals("push-token-0001", device.get("pushToken").getAsString());
        assertEquals(SchoolServer.USER_ID, device.get("userId").getAsLong());
        assertEquals("5e1d0c9a7b3f2468", device.get("deviceId").getAsString());
    }

    @Test
    public void closingTheSessionInSettingsGoesBackToTheStartAndForgetsThePassword() {
        // openMenu(0) logs in and opens the first child's menu.
        MenuActivity menu = AppTestSupport.openMenu(0);
        SettingsActivity settings = openSettings(menu);
        settings.findViewById(R.id.fragment_settings_rl_close_session).performClick();
        // Exactly one /logout is made; then both the settings and menu activities finish, and
        // MainActivity is the next activity started.
        AppTestSupport.waitFor(() -> count("/logout") == 1);
        assertTrue(settings.isFinishing());
        assertTrue(menu.isFinishing());
        Intent next = Shadows.shadowOf(settings).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // After the restart the login screen waits for a password: remember is cleared and no
        // /login-request is sent by itself.
        int logins = count("/login-request");
        Activity login = restartApp();
        assertTrue(fragment((LoginActivity) login) instanceof LoginFragment);
        assertFalse(NewUserInfo.getSingleton().isRememberPassword());
        assertEquals(logins, count("/login-request"));
    }

    @Test
    public void expiredSessionOnTheChildListShowsTheErrorScreenWhoseButtonLogsOut() {
        AppTestSupport.logIn();
        server.reset(); // the server forgot the session

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // LOGGED makes LoginActivity load the child list straight away; after the reset that
        // request fails with an expired session.
        intent.putExtra(LoginActivity.LOGGED, true);
        LoginActivity login = AppTestSupport.start(LoginActivity.class, intent);
        AppTestSupport.waitFor(() -> fragment(login) instanceof ErrorFragment);
        View error = fragment(login).getView();
        // The exact text comes from the server; the retry button is labelled with the login
        // string.
        assertEquals("A sesión caducou. Volva iniciar sesión.", text(error, R.id.textView_error_layout));
        assertEquals(string(R.string.login), text(error, R.id.retry_button_error_layout));

        // The button starts MainActivity and clears the remembered password.
        error.findViewById(R.id.retry_button_error_layout).performClick();
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(NewUserInfo.getSingleton().isRememberPassword());
    }

    @Test
    public void expiredSessionInTheMenuShowsTheErrorLayoutWhoseButtonLogsOut() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        server.reset(); // the server forgot the session

        // The centre menu option makes a request; with the session gone, the menu container shows
        // ErrorLayoutFragment with expired_session.
        menu.findViewById(R.id.menu_options_ll_center).performClick();
        AppTestSupport.waitFor(() -> menu.getSupportFragmentManager()
                .findFragmentById(R.id.activity_menu_container) instanceof ErrorLayoutFragment);
        View error = menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container).getView();
        assertEquals(string(R.string.expired_session), text(error, R.id.textView_error_layout));

        error.findViewById(R.id.retry_button_error_layout).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anErrorWithAnAddressShowsTheNewVersionDialog() {
        // A minimum version above the app's own makes the login answer an error that carries an
        // address. The app shows the new-version dialog and never sends /login.
        server.data().getAsJsonObject("app").addProperty("minimumVersion", "2.0.0");
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        typePassword(login, SchoolServer.PASSWORD);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog).contains(String.format(string(R.string.new_version_avaliable), "2.0.0")));
        assertEquals(0, count("/login"));

        dialog.findViewById(R.id.accept_button_alert).performClick();
        Intent store = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + login.getPackageName(), store.getData().toString());
        assertTrue(login.isFinishing());
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    private RegisterActivity launchToRegistration() {
        // POST_NOTIFICATIONS is granted before MainActivity starts, so the start runs with the
        // permission already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.start(MainActivity.class);
        // The cast fails with ClassCastException if MainActivity leads anywhere other than
        // registration.
        return (RegisterActivity) AppTestSupport.follow(main);
    }

    private void toCodeScreen(RegisterActivity reg) {
        sendPhone(reg, SchoolServer.PHONE);
        AppTestSupport.waitFor(() -> fragment(reg) instanceof RegisterCodeFragment);
    }

    private void toPasswordScreen(RegisterActivity reg) {
        toCodeScreen(reg);
        // Uses the latest code, so it also works after a resend.
        enterCode(reg, server.lastSmsCode(SchoolServer.PHONE));
        AppTestSupport.waitFor(() -> fragment(reg) instanceof RegisterPassFragment);
    }

    /** As the registration leaves the family, with the name register-complete gave. */
    private static void registeredFamilyNamed() {
        // The name is set on the singleton before registeredFamily runs, so it is part of the
        // family's stored data.
        NewUserInfo.getSingleton().setUserName(FAMILY_NAME);
        AppTestSupport.registeredFamily();
    }

    /** A new start of the app (a new process: only what was stored remains), past the launcher. */
    private static Activity restartApp() {
        // Pending work from the previous activities is finished first, so nothing writes the old
        // in-memory user after it is dropped.
        AppTestSupport.settle();
        // With the singleton cleared, the next getSingleton has to come from stored data, as in a
        // new process.
        NewUserInfo.setNewUserInfo(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity main = AppTestSupport.start(MainActivity.class);
        // Returns whichever activity MainActivity leads to: LoginActivity for a registered family,
        // RegisterActivity otherwise.
        return AppTestSupport.follow(main);
    }

    /** Phone, SMS code and password on RegisterActivity, up to the "continue" button. */
    private void register(RegisterActivity reg, String password) {
        toPasswordScreen(reg);
        setPasswords(reg, password, password);
        reg.findViewById(R.id.fragment_register_pass_btn_accept).performClick();
        AppTestSupport.waitFor(() -> reg.findViewById(R.id.fragment_register_pass_ll_continue).getVisibility() == View.VISIBLE);
    }

    /** The stored time of the last remembered login, moved back as the days would. */
    private static void lastLoginDaysAgo(int days, long moreMillis) {
        // For 359 days and 0 ms the date is now − 31,017,600,000 ms; for 360 days and 60000 ms it
        // is now − 31,104,060,000 ms. saveData stores it so the restart reads it.
        NewUserInfo.getSingleton().setDateLogin(new Date(System.currentTimeMillis() - DAY * days - moreMillis));
        NewUserInfo.getSingleton().saveData();
    }

    private static void typePassword(Activity login, String password) {
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText(password);
        // Works with any activity that holds the login fields; LoginActivity and restarted
        // activities are both passed here.
        login.findViewById(R.id.fragment_login_btn_accept).performClick();
    }

    private void wrongPassword(LoginActivity login) {
        // The count is taken before the tap, so waiting for it to rise guarantees the toast read
        // next comes from this attempt.
        int toasts = ShadowToast.shownToastCount();
        typePassword(login, "Mal.0000");
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** The last wrong attempt as it stands once five minutes have passed. */
    private static void moveLastAttemptBack() {
        // One second past ATTEMPT_INTERVAL. Unlike lastLoginDaysAgo, nothing is saved here, so
        // only the in-memory singleton carries the change.
        NewUserInfo.getSingleton().setDateLoginAttempt(
                new Date(System.currentTimeMillis() - NewUserInfo.ATTEMPT_INTERVAL - 1000));
    }

    private static void changePassword(Activity a, String current, String next) {
        ((EditText) a.findViewById(R.id.fragment_changepass_et_current_pass)).setText(current);
        ((EditText) a.findViewById(R.id.fragment_changepass_et_new_pass)).setText(next);
        ((EditText) a.findViewById(R.id.fragment_changepass_et_confirm_pass)).setText(next);
        a.findViewById(R.id.fragment_changepass_ll_accept).performClick();
    }

    private static SettingsActivity openSettings(MenuActivity menu) {
        // The gear in the menu starts SettingsActivity, which follow returns.
        menu.findViewById(R.id.fragment_new_menu_iv_settings).performClick();
        return (SettingsActivity) AppTestSupport.follow(menu);
    }

    private static SettingsActivity openChangePassInSettings() {
        SettingsActivity settings = openSettings(AppTestSupport.openMenu(0));
        settings.findViewById(R.id.fragment_settings_rl_change_pass).performClick();
        AppTestSupport.settle();
        // Fails the test early if the change-password row did not put ChangePassFragment in the
        // settings container.
        assertTrue(settings.getSupportFragmentManager()
                .findFragmentById(R.id.container_new_settings) instanceof ChangePassFragment);
        return settings;
    }

    /** The token as the platform hands it to the app: the messaging service's onNewToken. */
    private static void newPushToken(String token) {
        // The service is created and onNewToken is called on it directly, so the app stores the
        // token through its own code path.
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        service.onNewToken(token);
    }

    private static String pushState() {
        // Null until the push manager has written a state.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString(FirebasePushManager.PUSH_STATE, null);
    }

    /**
     * Matching by suffix means "/login" does not count "/login-request", and "/register" counts
     * neither "/register-complete" nor "/register-device".
     */
    private int count(String pathEnd) {
        int n = 0;
        for (String p : server.requests()) {
            if (p.endsWith(pathEnd)) n++;
        }
        return n;
    }

    private static void sendPhone(RegisterActivity reg, String phone) {
        ((EditText) reg.findViewById(R.id.fragment_register_phone_et)).setText(phone);
        reg.findViewById(R.id.fragment_register_phone_btn_send).performClick();
    }

    private static void enterCode(RegisterActivity reg, String code) {
        ((EditText) reg.findViewById(R.id.fragment_register_code_et)).setText(code);
        reg.findViewById(R.id.fragment_register_code_btn_send).performClick();
    }

    private static void setPasswords(RegisterActivity reg, String pass, String confirm) {
        ((EditText) reg.findViewById(R.id.fragment_register_pass_et)).setText(pass);
        ((EditText) reg.findViewById(R.id.fragment_register_pass_et_confirm)).setText(confirm);
    }

    /** The fragment shown in the activity's content container. */
    private static Fragment fragment(FragmentActivity a) {
        // Only RegisterActivity uses the registration container; every other activity is looked up
        // in the login container, including SettingsActivity if it were passed.
        int container = a instanceof RegisterActivity ? R.id.activity_new_register_container
                : R.id.activity_new_login_container;
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Joins the text of every TextView in the dialog's window, one per line, so the assertions can
     * search for a message without knowing the layout ids.
     */
    private static String dialogText(Dialog d) {
        StringBuilder sb = new StringBuilder();
        collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Buttons extend TextView, so their labels are collected too; children are visited
        // depth-first in order.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
