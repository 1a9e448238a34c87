/*
 * Drives the tutoring screens under Robolectric against the fake school server: the appointment
 * list, one appointment's detail, requesting an appointment and cancelling one. Tests change the
 * server's JSON before opening, move through the screens with clicks and simulated held presses on
 * the app's date and time dialogs, then check both the shown text and the server's stored JSON and
 * request log. Helpers flatten teacher and appointment rows into strings, find rows by their shown
 * text, and turn a stored start "yyyy-MM-dd HH:mm" into the list's "dd/MM/yyyy HH:mm". Every date
 * is formatted in Europe/Madrid.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.content.tutoring.AppointmentFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.NewTutoringLayoutFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringCancelLayout;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringDetailFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringListFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import schoolserver.SchoolServer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Issue 14: tutoring appointments: the list by teacher, one's detail, asking for one, cancelling one. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TutoringTest {

    /**
     * Same zone used for stored appointment starts, so when() and format() print what the list
     * shows.
     */
    private static final TimeZone SPAIN = TimeZone.getTimeZone("Europe/Madrid");
    /**
     * The list path is counted in several tests: a second occurrence shows the list reloaded after
     * a request or a cancellation.
     */
    private static final String LIST_TUTORS = "/xadews/AbalarMobil/list-tutors";
    private static final String REQUEST = "/mobile/request-tutorsession";
    private static final String CANCEL = "/mobile/cancel-tutorsession";
    /**
     * State texts as the list and the detail show them.
     */
    private static final String PENDING = "Pendente de confirmación";
    private static final String CONFIRMED = "Confirmada";

    /**
     * The user logs in with "remember password" unticked, so the list must be keyed with the
     * session's password (the app keeps no remembered copy then).
     */
    @Test
    public void listShowsEachTeachersAppointments() {
        MenuActivity menu = openTutoring(openMenuWithoutRememberingPassword());
        assertFalse(NewUserInfo.getSingleton().isRememberPassword());
        // An empty persistent password means the successful list request had only the session's
        // password to use.
        assertEquals("", NewUserInfo.getSingleton().getPersistentPassword());
        assertTrue(SchoolServer.get().requests().contains(LIST_TUTORS));
        // Only teachers with appointments; a past appointment can no longer be cancelled.
        assertEquals(Arrays.asList(
                "Xoán Rial Souto | Titor/a | Lingua Galega e Literatura, Xeografía e Historia | "
                        + when(8001) + " " + CONFIRMED + ", " + when(8002) + " " + PENDING + " [x]",
                "Antón Pena Seoane | Profesor/a | Matemáticas | " + when(8003) + " " + CONFIRMED + " [x]"),
                tutoringRows(menu));
    }

    /** A pending appointment shows no reason; a confirmed one shows it under the confirmation label. */
    @Test
    public void detailShowsOneAppointment() {
        MenuActivity menu = openTutoring();
        // Opens the detail of appointment 8002 by clicking its row container, found by its shown
        // date.
        sessionRow(menu, when(8002)).findViewById(R.id.row_session_container).performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof TutoringDetailFragment);
        // The label depends on the teacher's role: "tutor" for the first teacher's appointment and
        // "professor" for appointment 8003.
        assertEquals(menu.getString(R.string.tutor), text(menu, R.id.tutoring_professor_label));
        assertEquals("Xoán Rial Souto", text(menu, R.id.tutoring_professor_name_textview));
        assertEquals(menu.getString(R.string.state), text(menu, R.id.tutoring_state_label));
        assertEquals(PENDING, text(menu, R.id.tutoring_state_textview));
        assertEquals(when(8002), text(menu, R.id.tutoring_date_textview));
        assertEquals(View.GONE, menu.findViewById(R.id.tutoring_reason_content).getVisibility());
        assertEquals("Dúbidas sobre as materias optativas", text(menu, R.id.tutoring_observations_textview));

        // Going back returns to the list; settling first lets the rows exist again before
        // sessionRow searches them.
        menu.onBackPressed();
        AppTestSupport.settle();
        sessionRow(menu, when(8003)).findViewById(R.id.row_session_container).performClick();
        AppTestSupport.settle();
        assertEquals(menu.getString(R.string.professor), text(menu, R.id.tutoring_professor_label));
        assertEquals(CONFIRMED, text(menu, R.id.tutoring_state_textview));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tutoring_reason_content).getVisibility());
        assertEquals(menu.getString(R.string.confirm_text), text(menu, R.id.tutoring_reason_label));
    }

    /**
     * The tutor attends on one weekday from 16:00 to 18:00. The app proposes that day three days
     * ahead (or a week later); the user picks the same weekday a week on, at 17:00, in the date and
     * time dialogs, writes the reason and sends it; the new appointment is then in the list.
     */
    @Test
    public void requestAnAppointmentAtATeachersHour() {
        Calendar now = Calendar.getInstance(SPAIN);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. (d - 1 + 2) % 7 + 1 gives the
        // Monday-based code of the day three days ahead. For example, on a Monday (d = 2) it gives
        // (2 + 1) % 7 + 1 = 4, which is Thursday.
        int weekday = ((now.get(Calendar.DAY_OF_WEEK) - 1 + 2) % 7) + 1; // 1 Monday ... 7 Sunday
        JsonArray hours = new JsonArray();
        JsonObject slot = new JsonObject();
        slot.addProperty("codDia", weekday);
        slot.addProperty("inicio", "16:00");
        slot.addProperty("fin", "18:00");
        hours.add(slot);
        // Replaces teacher 4001's hours with the single slot before the list is opened.
        teacher(4001).add("disponibilidad", hours);

        MenuActivity menu = openTutoring();
        // On the list screen the toolbar check button opens the teacher list for a new
        // appointment.
        menu.findViewById(R.id.toolbar_check_button).performClick();
        AppTestSupport.settle();
        professorRow(menu, "Xoán Rial Souto").performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof AppointmentFragment);
        assertEquals("Xoán Rial Souto", text(menu, R.id.fragment_tutoring_2_tv_professor));
        // The expected text begins with a space before the formatted weekday and hours.
        assertEquals(" " + menu.getString(R.string.date_format_1, weekdayName(menu, weekday), "16:00", "18:00"),
                text(menu, R.id.fragment_tutoring_2_tv_available_hour));

        Calendar wanted = Calendar.getInstance(SPAIN);
        // Ten days is the three-day proposal plus one week, so the day falls on the slot's weekday
        // again.
        wanted.add(Calendar.DAY_OF_MONTH, 10);
        menu.findViewById(R.id.fragment_tutoring_2_rl_date_and_time).performClick();
        // The date dialog is the latest shown AlertDialog; after its accept, the latest one is the
        // time dialog.
        AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
        pickDate(menu, date, wanted);
        date.findViewById(R.id.accept_button_date_picker).performClick();
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // The time dialog opens at the slot's start, 16:00, so one held step on the hour reaches
        // 17.
        assertEquals("16", text(time, R.id.current_hour));
        assertEquals("00", text(time, R.id.current_min));
        hold(time, R.id.button_down_hour, R.id.current_hour, "17");
        time.findViewById(R.id.accept_button_time_picker).performClick();
        AppTestSupport.settle();
        assertEquals(menu.getString(R.string.datetime_format, textDate(menu, wanted), "17:00"),
                text(menu, R.id.fragment_tutoring_2_tv_chosen));

        View accept = menu.findViewById(R.id.toolbar_check_button);
        // Send stays disabled until a reason is typed.
        assertFalse(accept.isEnabled());
        ((EditText) menu.findViewById(R.id.fragment_tutoring_2_et)).setText("Falar das notas de xaneiro");
        assertTrue(accept.isEnabled());
        accept.performClick();
        // The first list request came when the screen opened; a second one shows the list was
        // reloaded after sending.
        AppTestSupport.waitFor(() -> current(menu) instanceof TutoringListFragment
                && Collections.frequency(SchoolServer.get().requests(), LIST_TUTORS) == 2);
        AppTestSupport.settle();

        // The new appointment is expected as the last stored session, with its start as the chosen
        // day plus " 17:00".
        JsonObject stored = last(SchoolServer.get().data().getAsJsonArray("tutoringSessions"));
        assertEquals(4001, stored.get("codProfesor").getAsLong());
        assertEquals("Falar das notas de xaneiro", stored.get("observaciones").getAsString());
        assertEquals(format(wanted, "yyyy-MM-dd") + " 17:00", stored.get("inicio").getAsString());
        // The first teacher row is expected to end with the new pending, cancellable appointment.
        assertTrue(tutoringRows(menu).get(0).endsWith(
                format(wanted, "dd/MM/yyyy") + " 17:00 " + PENDING + " [x]"));
    }

    /**
     * A teacher the family is not subscribed to can't be chosen; one without hours says so and
     * goes back; a blank reason leaves the send button off and a too long one is refused.
     */
    @Test
    public void requestRefusesUnsubscribedTeachersTeachersWithoutHoursAndBadReasons() {
        teacher(4004).addProperty("subscrito", true);
        MenuActivity menu = openTutoring();
        menu.findViewById(R.id.toolbar_check_button).performClick();
        AppTestSupport.settle();
        // Subscribed teachers are drawn at full alpha and unsubscribed ones at 0.3. Clicking a 0.3
        // row leaves the teacher list on screen.
        assertEquals(1f, professorRow(menu, "Xoán Rial Souto").getAlpha(), 0f);
        View notSubscribed = professorRow(menu, "Carme Vilar Lema");
        assertEquals(0.3f, notSubscribed.getAlpha(), 0.001f);
        notSubscribed.performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof NewTutoringLayoutFragment);

        professorRow(menu, "Iria Castro Barreiro").performClick();
        AppTestSupport.settle();
        AlertDialog noHours = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.no_profesor_time), text(noHours, R.id.text_alert));
        // Accepting the no-hours alert stays on the teacher list instead of opening the
        // appointment form.
        noHours.findViewById(R.id.accept_button_alert).performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof NewTutoringLayoutFragment);

        professorRow(menu, "Xoán Rial Souto").performClick();
        AppTestSupport.settle();
        EditText reason = menu.findViewById(R.id.fragment_tutoring_2_et);
        View accept = menu.findViewById(R.id.toolbar_check_button);
        // A reason of only spaces keeps send off, so the reason is checked after trimming.
        reason.setText("   ");
        assertFalse(accept.isEnabled());
        int max = menu.getResources().getInteger(R.integer.tutoringObservationsMaxLength);
        // One character over the limit still enables send. The length is checked on send, with an
        // alert, and no request reaches the server.
        reason.setText(repeat('a', max + 1));
        assertTrue(accept.isEnabled());
        accept.performClick();
        AppTestSupport.settle();
        assertEquals(menu.getString(R.string.tutoring_observations_max, max),
                text(ShadowAlertDialog.getLatestAlertDialog(), R.id.text_alert));
        assertTrue(current(menu) instanceof AppointmentFragment);
        assertFalse(SchoolServer.get().requests().contains(REQUEST));
    }

    /**
     * Cancelling needs a reason of at most the app's length; the cancelled appointment then shows
     * as cancelled, can't be cancelled again, and its detail gives the reason.
     */
    @Test
    public void cancelAnAppointmentWithAReason() {
        MenuActivity menu = openTutoring();
        // The delete icon of appointment 8002 opens the cancel screen.
        sessionRow(menu, when(8002)).findViewById(R.id.row_session_iv_delete).performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof TutoringCancelLayout);
        EditText reason = menu.findViewById(R.id.editText_tutoring_cancel);
        assertEquals(menu.getString(R.string.cancel_text), reason.getHint().toString());
        View accept = menu.findViewById(R.id.toolbar_check_button);
        // Here send is hidden (INVISIBLE) until there is a reason, unlike the request screen,
        // where it is disabled.
        assertEquals(View.INVISIBLE, accept.getVisibility());
        reason.setText("  ");
        assertEquals(View.INVISIBLE, accept.getVisibility());

        int max = menu.getResources().getInteger(R.integer.tutoringCancelPleaMaxLength);
        // One character over the cancel limit shows send, but pressing it gives the length alert
        // and no cancel request.
        reason.setText(repeat('b', max + 1));
        assertEquals(View.VISIBLE, accept.getVisibility());
        accept.performClick();
        AppTestSupport.settle();
        AlertDialog tooLong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.tutoring_cancel_plea_max, max), text(tooLong, R.id.text_alert));
        tooLong.findViewById(R.id.accept_button_alert).performClick();
        assertFalse(SchoolServer.get().requests().contains(CANCEL));

        reason.setText("Non podo ir ese día");
        accept.performClick();
        AppTestSupport.waitFor(() -> current(menu) instanceof TutoringListFragment
                && Collections.frequency(SchoolServer.get().requests(), LIST_TUTORS) == 2);
        AppTestSupport.settle();
        // The server stores the cancellation as state "A" with the reason. The list row then ends
        // in "Anulada" without " [x]", so it can't be cancelled again.
        assertEquals("A", session(8002).get("codEstado").getAsString());
        assertEquals("Non podo ir ese día", session(8002).get("motivo").getAsString());
        assertTrue(tutoringRows(menu).get(0).endsWith(when(8002) + " Anulada"));

        // The detail of the cancelled appointment puts the reason under the cancel label.
        sessionRow(menu, when(8002)).findViewById(R.id.row_session_container).performClick();
        AppTestSupport.settle();
        assertEquals(menu.getString(R.string.cancel_text), text(menu, R.id.tutoring_reason_label));
        assertEquals("Non podo ir ese día", text(menu, R.id.tutoring_reason_textview));
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    /** From the app's start to Lucía's menu, then the drawer's tutoring entry. */
    private static MenuActivity openTutoring() {
        return openTutoring(AppTestSupport.openMenu(0));
    }

    private static MenuActivity openTutoring(MenuActivity menu) {
        menu.findViewById(R.id.menu_options_ll_tutoring).performClick();
        // Waits for the list's adapter; settling afterwards lets the nested rows lay out.
        AppTestSupport.waitFor(() -> hasAdapter(menu.findViewById(R.id.fragment_tutoringlist_rv)));
        AppTestSupport.settle();
        return menu;
    }

    /** As AppTestSupport.openMenu(0), but the user unticks "remember password" before logging in. */
    private static MenuActivity openMenuWithoutRememberingPassword() {
        AppTestSupport.registeredFamily();
        LoginActivity login = AppTestSupport.start(LoginActivity.class);
        // Clicks the "remember password" row, then logs in with the fake server's password.
        login.findViewById(R.id.fragment_login_rl_checkbox).performClick();
        ((EditText) login.findViewById(R.id.fragment_login_et_pass)).setText(SchoolServer.PASSWORD);
        login.findViewById(R.id.fragment_login_btn_accept).performClick();
        // Waits until the child list fragment is shown and both children are loaded. Then it
        // starts the menu directly for child position 0 through the "ChildPosition" extra.
        AppTestSupport.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("child_list") != null
                && NewUserInfo.getSingleton().getNewChildren().size() == 2);
        Intent intent = new Intent(login, MenuActivity.class);
        intent.putExtra("ChildPosition", 0);
        return AppTestSupport.start(MenuActivity.class, intent);
    }

    private static boolean hasAdapter(RecyclerView list) {
        // Also false while the view is not yet inflated, so waitFor keeps polling.
        return list != null && list.getAdapter() != null;
    }

    private static Fragment current(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each teacher row as "name | role | subjects | appointments", an appointment as "date state",
     * followed by " [x]" when its cancel icon shows.
     */
    private static List<String> tutoringRows(MenuActivity menu) {
        // Subjects come one per line; they are trimmed and their newlines become ", " so the row
        // fits on one line.
        RecyclerView list = menu.findViewById(R.id.fragment_tutoringlist_rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("teacher row " + i + " is laid out", row);
            RecyclerView sessions = row.findViewById(R.id.row_tutoringlist_rv);
            List<String> appointments = new ArrayList<>();
            for (int j = 0; j < sessions.getAdapter().getItemCount(); j++) {
                View s = sessions.getLayoutManager().findViewByPosition(j);
                assertNotNull("appointment row " + j + " is laid out", s);
                appointments.add(((TextView) s.findViewById(R.id.row_session_tv_hour)).getText() + " "
                        + ((TextView) s.findViewById(R.id.row_session_tv_state)).getText()
                        + (s.findViewById(R.id.row_session_iv_delete).getVisibility() == View.VISIBLE ? " [x]" : ""));
            }
            rows.add(((TextView) row.findViewById(R.id.row_tutoringlist_tv_professor)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.row_tutoringlist_tv_professor_role)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.row_tutoringlist_tv_subject)).getText().toString().trim()
                    .replace("\n", ", ") + " | " + String.join(", ", appointments));
        }
        return rows;
    }

    /** The appointment row whose date reads so. */
    private static View sessionRow(MenuActivity menu, String date) {
        // Gathers every appointment container under the list, across all teacher rows, and returns
        // the first whose date text matches. An AssertionError fails the test if none does.
        List<View> rows = new ArrayList<>();
        collect(menu.findViewById(R.id.fragment_tutoringlist_rv), R.id.row_session_container, rows);
        for (View row : rows) {
            if (((TextView) row.findViewById(R.id.row_session_tv_hour)).getText().toString().equals(date)) {
                return row;
            }
        }
        throw new AssertionError("no appointment on " + date);
    }

    /** The row of a teacher on the new-appointment screen. */
    private static View professorRow(MenuActivity menu, String name) {
        // getChildCount counts only the rows currently attached, so the teacher must be on screen.
        // The returned container is the view that is clicked and carries the alpha.
        ListView list = menu.findViewById(R.id.professor_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.professor_name_tutoring_1)).getText().toString().equals(name)) {
                return row.findViewById(R.id.fragment_new_tutoring_ll_container);
            }
        }
        throw new AssertionError("no teacher " + name);
    }

    private static void collect(View v, int id, List<View> out) {
        // A matching view is not searched further, so containers nested inside one match are not
        // collected.
        if (v.getId() == id) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /**
     * Steps the date dialog to that day as a user does: holding the year, then the month, then the
     * day button (the lower ones go forward) until the dialog shows it.
     */
    private static void pickDate(MenuActivity menu, AlertDialog dialog, Calendar day) {
        // Each column is stepped in the direction of the target: a larger wanted value holds the
        // "down" button. For example, if the dialog shows day 05 and the target is 12,
        // button_down_day is held until "12" shows.
        int year = Integer.parseInt(text(dialog, R.id.current_year));
        hold(dialog, day.get(Calendar.YEAR) > year ? R.id.button_down_year : R.id.button_up_year,
                R.id.current_year, String.valueOf(day.get(Calendar.YEAR)));
        // The month column shows a short name, so its position in monthNames gives the zero-based
        // month to compare with Calendar.MONTH.
        int month = monthNames(menu).indexOf(text(dialog, R.id.current_month));
        hold(dialog, day.get(Calendar.MONTH) > month ? R.id.button_down_month : R.id.button_up_month,
                R.id.current_month, monthNames(menu).get(day.get(Calendar.MONTH)));
        int shown = Integer.parseInt(text(dialog, R.id.current_day));
        // The day column shows two digits, so the target is zero-padded.
        hold(dialog, day.get(Calendar.DAY_OF_MONTH) > shown ? R.id.button_down_day : R.id.button_up_day,
                R.id.current_day, String.format(Locale.US, "%02d", day.get(Calendar.DAY_OF_MONTH)));
    }

    /** Holds a picker button down until its column shows the wanted value, then lets go. */
    private static void hold(AlertDialog dialog, int button, int value, String wanted) {
        TextView shown = dialog.findViewById(value);
        // When the column already shows the value, no press is sent at all.
        if (shown.getText().toString().equals(wanted)) {
            return;
        }
        View b = dialog.findViewById(button);
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; only the
        // action matters here.
        b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try {
            AppTestSupport.waitFor(() -> shown.getText().toString().equals(wanted));
        } finally {
            b.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
    }

    private static List<String> monthNames(MenuActivity menu) {
        // The ids are listed in calendar order, so an index equals Calendar.MONTH, with 0 for
        // January.
        int[] ids = {R.string.january_short, R.string.february_short, R.string.march_short, R.string.april_short,
                R.string.may_short, R.string.june_short, R.string.july_short, R.string.august_short,
                R.string.september_short, R.string.october_short, R.string.november_short, R.string.december_short};
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            names.add(menu.getString(id));
        }
        return names;
    }

    /** The day as the appointment screen writes it, e.g. "Dom, 27 dec 2026". */
    private static String textDate(MenuActivity menu, Calendar day) {
        // Starts at Sunday because DAY_OF_WEEK is 1 for Sunday, so the index is DAY_OF_WEEK minus
        // 1.
        int[] weekdays = {R.string.sunday_short, R.string.monday_short, R.string.tuesday_short,
                R.string.wenesday_short, R.string.thursday_short, R.string.friday_short, R.string.saturday_short};
        return menu.getString(R.string.date_format, menu.getString(weekdays[day.get(Calendar.DAY_OF_WEEK) - 1]),
                day.get(Calendar.DAY_OF_MONTH), monthNames(menu).get(day.get(Calendar.MONTH)), day.get(Calendar.YEAR));
    }

    private static String weekdayName(MenuActivity menu, int codDia) {
        // Monday first, so codDia 1 to 7 maps to indexes 0 to 6.
        int[] names = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
                R.string.saturday, R.string.sunday};
        return menu.getString(names[codDia - 1]);
    }

    private static JsonObject teacher(long codProfesor) {
        // Returns teacher records from the server's data by codProfesor; the tests add properties
        // to the object it returns.
        return AppTestSupport.serverRecord("teachers", "codProfesor", codProfesor);
    }

    private static JsonObject session(long codTitoria) {
        return AppTestSupport.serverRecord("tutoringSessions", "codTitoria", codTitoria);
    }

    private static JsonObject last(JsonArray array) {
        // Newly requested appointments are read from the end of the array.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    /** The start of a stored appointment as the list writes it ("dd/MM/yyyy HH:mm"). */
    private static String when(long codTitoria) {
        try {
            SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            stored.setTimeZone(SPAIN);
            SimpleDateFormat shown = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
            shown.setTimeZone(SPAIN);
            // Parses the stored start and reprints it in the list's form. For example, a start
            // ending "17:00" comes out as "dd/MM/yyyy 17:00".
            return shown.format(stored.parse(session(codTitoria).get("inicio").getAsString()));
        } catch (ParseException e) {
            // ParseException is checked, so it is wrapped to fail the test directly.
            throw new AssertionError(e);
        }
    }

    private static String format(Calendar day, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(SPAIN);
        return f.format(day.getTime());
    }

    /**
     * Builds a string of n copies of c, used here for texts one character over a limit.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }
}
