package com.quadevio.abalarmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;

import es.zentetec.edu.abalarmobil.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import schoolserver.SchoolServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers shared by the job tests: run the main looper while the server answers, and read screens. */
public final class AppTestSupport {
    private AppTestSupport() {}

    /** Runs what is due on the main looper, moving its clock on by 100 ms (for postDelayed). */
    public static void idleMain() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (the server answers on Volley's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idleMain();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the screen");
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait on. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            idleMain();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idleMain();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("no activity was started");
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of that type whose view the activity shows, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /** Runs the main looper until the activity shows a fragment of that type; returns it. */
    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        waitFor(() -> fragment(activity, type) != null);
        settle();
        return fragment(activity, type);
    }

    /** All the texts of the visible TextViews under the activity's window, in order. */
    public static String screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }

    /** The family registered on this device, as the registration leaves NewUserInfo (saved). */
    public static void registeredFamily() {
        NewUserInfo user = NewUserInfo.getSingleton();
        user.setRegistered(true);
        user.setUserID(SchoolServer.USER_ID);
        user.setPhone(SchoolServer.PHONE);
        user.saveData();
        settle();
    }

    /** Logs in on LoginActivity's password screen, as the user does; returns that activity. */
    public static LoginActivity logIn() {
        registeredFamily();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText(SchoolServer.PASSWORD);
        login.findViewById(R.id.fragment_login_btn_accept).performClick();
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("child_list") != null
                || Shadows.shadowOf(login).peekNextStartedActivity() != null);
        settle();
        return login;
    }

    /** Logs in, then opens the menu on the child at that position, as a tap on the child list does. */
    public static MenuActivity openMenu(int childPosition) {
        LoginActivity login = logIn();
        Intent intent = new Intent(login, MenuActivity.class);
        intent.putExtra("ChildPosition", childPosition);
        return start(MenuActivity.class, intent);
    }

    /** The stand-in server's record in this data array whose key holds this value. */
    public static JsonObject serverRecord(String array, String key, long value) {
        for (JsonElement e : SchoolServer.get().data().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + array);
    }
}
