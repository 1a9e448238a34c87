/*
 * Robolectric tests that drive MenuActivity's classroom booking screens against SchoolServer's
 * in-memory data, then check both what the screens show and what the server stored. Each test
 * reaches its screen through the helpers at the end: openBookings taps the drawer entry, pickDay
 * selects a day in the strip, and openNewBooking or openListedBooking go on to the table or the
 * duration screen. Answers arrive off the main thread, so a step is awaited by counting a request
 * path in SchoolServer.get().requests() before the action and waiting for that count to grow.
 * Fixture records (booking 9501, child 310001) are read from SchoolServer's data, and any change
 * to them has to happen before the menu is opened.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.fragments.content.booking.BookDurationFragment;
import com.quadevio.abalarmobile.fragments.content.booking.ClasroomBookingFragment;
import com.quadevio.abalarmobile.fragments.content.booking.NewBookFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/**
 * Classroom booking (issue 18): the drawer entry, my bookings by month and by day, a new booking
 * through the date dialog, the classrooms-by-hour table and the duration screen, editing and
 * cancelling. Lucía's school (15099001) has booking; the family (persoa 90001) holds booking 9501
 * (INF1, 17:00-18:00) on the second school day from today, when someone else holds INF1 from
 * 18:00 to 19:00.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BookingTest {

    /**
     * Request paths counted to tell when the family's bookings (PERSON_BOOKINGS) or the school's
     * bookings behind the table (CENTRE_BOOKINGS) have been fetched again.
     */
    private static final String PERSON_BOOKINGS = "/xadews/AbalarMobil/buscar-reservas-persoa";
    private static final String CENTRE_BOOKINGS = "/xadews/AbalarMobil/buscar-reservas-centro-persoa";
    /**
     * Classroom names exactly as the screens show them; findText and cell() match on equal text,
     * not on a substring.
     */
    private static final String INF1 = "Aula de informática 1";
    private static final String LIBRARY = "Biblioteca";

    @Test
    public void theBookingEntryIsHiddenWhenTheServerRefusesIt() {
        // The school does not offer booking to Lucía: the server refuses, the entry stays hidden.
        // (Every other test opens the entry after the server allowed it.)
        child(310001).addProperty("bookingVisible", false);
        MenuActivity menu = AppTestSupport.openMenu(0);
        // Checking that the visibility request was sent shows the hidden entry follows the
        // server's refusal.
        assertTrue(SchoolServer.get().requests().contains("/xadews/AbalarMobil/is-aulario-visible-abamob"));
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_booking).getVisibility());
    }

    @Test
    public void myBookingsShowByMonthAndByDay() {
        MenuActivity menu = openBookings();

        // Month: the booking sits under its day.
        chooseMode(menu, R.id.month_mode_button);
        // findText returns the booking's label TextView inside the month grid, or null if no
        // visible view carries that exact text.
        View inMonth = findText(menu.findViewById(R.id.month_calendar), INF1);
        assertNotNull(inMonth);
        // Three getParent steps climb from the label to its day's row, which holds the day number
        // and the day background; this depends on the month layout's nesting.
        View dayRow = (View) inMonth.getParent().getParent().getParent();
        // The day number uses the "dd" pattern, so the 5th of the month reads "05".
        assertEquals(day().format(DateTimeFormatter.ofPattern("dd")),
                ((TextView) dayRow.findViewById(R.id.month_date_number_tv)).getText().toString());

        // Tapping that day picks it; tapping the booking opens it; back, the day is kept.
        dayRow.findViewById(R.id.month_date_background).performClick();
        AppTestSupport.settle();
        inMonth.performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof BookDurationFragment);
        assertEquals("17:00 - 18:00", textOf(menu, R.id.time_schedule_tv));
        // Going back reloads the person's bookings, so a higher request count is the sign that the
        // list shown is fresh.
        int listed = count(PERSON_BOOKINGS);
        menu.onBackPressed();
        AppTestSupport.waitFor(() -> count(PERSON_BOOKINGS) > listed);
        AppTestSupport.settle();

        // The list and the day views of that day: only the family's booking.
        chooseMode(menu, R.id.list_mode_button);
        RecyclerView list = menu.findViewById(R.id.rv_booking);
        assertEquals(1, list.getAdapter().getItemCount());
        String screen = AppTestSupport.screenText(menu);
        // screenText joins texts with "\n" in view order, so this checks that the classroom name
        // comes right after the time range.
        assertTrue(screen, screen.contains("17:00 - 18:00\n" + INF1));
        // 17:00 to 18:00 is one hour, shown as "1 hr".
        assertTrue(screen, screen.contains("1 hr"));

        chooseMode(menu, R.id.day_mode_button);
        assertNotNull(findText(menu.findViewById(R.id.hour_schedule_view), INF1));
        // Day mode hides the list layout entirely (GONE).
        assertEquals(View.GONE, menu.findViewById(R.id.booking_list_layout).getVisibility());

        // Another day of the strip has none.
        pickDay(menu, day().plusDays(1));
        // The strip's next day holds no booking for INF1.
        assertNull(findText(menu.findViewById(R.id.hour_schedule_view), INF1));
    }

    @Test
    public void aNewBookingGoesThroughDateTableAndDurationAndThenShows() {
        MenuActivity menu = openBookings();
        // The day is picked first because the date dialog opens on the picked day.
        pickDay(menu, day());

        // The date dialog opens on the day picked; "Reservar" opens the table of that day.
        menu.findViewById(R.id.new_booking_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.new_clasroom_booking_calendar);
        // The same dd/MM/yyyy pattern as text() is used, so both sides compare as equal strings.
        assertEquals(text(day()), new SimpleDateFormat("dd/MM/yyyy").format(calendar.getSelectedDate().getDate()));
        int asked = count(CENTRE_BOOKINGS);
        dialog.findViewById(R.id.book_button).performClick();
        assertFalse(dialog.isShowing());
        // The table is ready only once the school bookings have been fetched and the 08:00 cell,
        // column 0, has been bound.
        AppTestSupport.waitFor(() -> count(CENTRE_BOOKINGS) > asked && cell(menu, INF1, "08:00") != null);
        AppTestSupport.settle();
        // At 17:00 INF1 holds the family's booking 9501, and at 18:00 it holds someone else's.
        assertEquals(getString(R.string.booking_state_booked), cellText(menu, INF1, "17:00"));
        assertEquals(getString(R.string.booking_state_taken), cellText(menu, INF1, "18:00"));

        // A free cell opens the duration screen for that classroom and half hour.
        cell(menu, LIBRARY, "10:00").performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof BookDurationFragment);
        assertEquals(LIBRARY, textOf(menu, R.id.classroom_name_tv));
        assertEquals("10:00 - 10:30", textOf(menu, R.id.time_schedule_tv));

        // The end one hour later, then book it.
        menu.findViewById(R.id.end_time_ll).performClick();
        // One press on button_down_hour of the end picker moves the end one hour later: 10:30
        // becomes 11:30, which is 1 h 30 min from 10:00.
        press(menu.findViewById(R.id.end_time_picker).findViewById(R.id.button_down_hour), menu, R.id.end_time_tv);
        assertEquals("10:00 - 11:30", textOf(menu, R.id.time_schedule_tv));
        assertEquals("1 h 30 min", textOf(menu, R.id.time_duration_tv));
        // The server appends new bookings, so the new record is found at index before.
        int before = bookings().size();
        menu.findViewById(R.id.book_button).performClick();
        AppTestSupport.waitFor(() -> bookings().size() > before);
        AppTestSupport.settle();
        assertEquals(getString(R.string.book_creation_success),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        JsonObject made = bookings().get(before);
        assertEquals("BIB", made.get("codAula").getAsString());
        // The date is stored in ISO form (yyyy-MM-dd), the same text LocalDate.toString gives.
        assertEquals(day().toString(), made.get("fecha").getAsString());
        assertEquals("10:00", made.get("horaInicio").getAsString());
        assertEquals("11:30", made.get("horaFin").getAsString());
        assertEquals(310001L, made.get("codAlumno").getAsLong());
        assertEquals(90001L, made.get("codPersoaRealizaReserva").getAsLong());
        assertEquals("23456789D", made.get("doiParaQuenReserva").getAsString());

        // Back on the table the slot is the family's; one more back, my bookings list it.
        AppTestSupport.waitFor(() -> current(menu) instanceof NewBookFragment
                && getString(R.string.booking_state_booked).equals(cellText(menu, LIBRARY, "11:00")));
        // The 11:00 cell is the last half hour of 10:00-11:30, so its booked state shows that the
        // whole range was saved.
        int listed = count(PERSON_BOOKINGS);
        menu.onBackPressed();
        AppTestSupport.waitFor(() -> count(PERSON_BOOKINGS) > listed);
        AppTestSupport.settle();
        String screen = AppTestSupport.screenText(menu);
        assertTrue(screen, screen.contains("10:00 - 11:30\n" + LIBRARY));
        assertTrue(screen, screen.contains("17:00 - 18:00\n" + INF1));
    }

    @Test
    public void theTableOpensOwnBookingsAndRefusesSlotsTakenBySomeoneElse() {
        MenuActivity menu = openNewBooking();

        // A cell of the family's booking opens that booking to edit or cancel.
        cell(menu, INF1, "17:30").performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof BookDurationFragment);
        assertEquals("17:00 - 18:00", textOf(menu, R.id.time_schedule_tv));
        // A visible cancel button marks the duration screen as editing an existing booking.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cancel_button).getVisibility());
        menu.onBackPressed();
        // The test waits until the table is shown again and its cells are bound before tapping the
        // next one.
        AppTestSupport.waitFor(() -> current(menu) instanceof NewBookFragment && cell(menu, INF1, "18:00") != null);
        AppTestSupport.settle();

        // A cell booked by someone else opens nothing.
        cell(menu, INF1, "18:00").performClick();
        AppTestSupport.settle();
        // The screen is still the table, so no duration screen opened.
        assertTrue(current(menu) instanceof NewBookFragment);

        // A free cell moved to start inside the other booking: the server refuses and says why.
        cell(menu, INF1, "19:00").performClick();
        AppTestSupport.settle();
        menu.findViewById(R.id.start_time_ll).performClick();
        press(menu.findViewById(R.id.start_time_picker).findViewById(R.id.button_up_hour), menu, R.id.start_time_tv);
        assertEquals("18:00 - 19:30", textOf(menu, R.id.time_schedule_tv));
        int before = bookings().size();
        // The total request count is used here because the refusal adds no booking to wait on.
        int asked = SchoolServer.get().requests().size();
        menu.findViewById(R.id.book_button).performClick();
        AppTestSupport.waitFor(() -> SchoolServer.get().requests().size() > asked);
        // The test waits for a latest dialog whose message is non-empty, which is the server's
        // answer once it has been shown.
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A aula xa está reservada nese horario.", Shadows.shadowOf(refusal).getMessage().toString());
        // A refused request leaves the server's bookings unchanged and the user on the duration
        // screen.
        assertEquals(before, bookings().size());
        assertTrue(current(menu) instanceof BookDurationFragment);
    }

    @Test
    public void editingABookingMovesItsTime() {
        MenuActivity menu = openBookings();
        pickDay(menu, day());
        openListedBooking(menu);
        // In edit mode the book button reads save_changes instead of booking.
        assertEquals(getString(R.string.save_changes), textOf(menu, R.id.book_button));
        assertEquals("17:00 - 18:00", textOf(menu, R.id.time_schedule_tv));

        menu.findViewById(R.id.start_time_ll).performClick();
        // button_up_hour on the start picker moves the start one hour earlier: 17:00 becomes
        // 16:00, while the end stays at 18:00.
        press(menu.findViewById(R.id.start_time_picker).findViewById(R.id.button_up_hour), menu, R.id.start_time_tv);
        int listed = count(PERSON_BOOKINGS);
        menu.findViewById(R.id.book_button).performClick();
        AppTestSupport.waitFor(() -> count(PERSON_BOOKINGS) > listed);
        AppTestSupport.settle();
        assertEquals(getString(R.string.book_edit_success),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        JsonObject booking = booking(9501);
        // The edit changes record 9501 in place; it keeps its code and its date.
        assertEquals("16:00", booking.get("horaInicio").getAsString());
        assertEquals("18:00", booking.get("horaFin").getAsString());
        assertEquals(day().toString(), booking.get("fecha").getAsString());
        String screen = AppTestSupport.screenText(menu);
        // The list row shows duration, time range and classroom in that order, so "2 hr" comes
        // first.
        assertTrue(screen, screen.contains("2 hr\n16:00 - 18:00\n" + INF1));
    }

    /** The pickers stop at 22:00: an hour step on from 21:30 doesn't stop on 22:30. */
    @Test
    public void anHourStepFromHalfPastNineDoesNotStopOnHalfPastTen() {
        // The end is moved to 21:30 in the server data before the bookings load, so the edit
        // screen opens as 17:00 - 21:30.
        booking(9501).addProperty("horaFin", "21:30");
        MenuActivity menu = openBookings();
        pickDay(menu, day());
        openListedBooking(menu);
        menu.findViewById(R.id.end_time_ll).performClick();
        press(menu.findViewById(R.id.end_time_picker).findViewById(R.id.button_down_hour), menu, R.id.end_time_tv);
        // One hour on from 21:30 would be 22:30, past 22:00, and the end picker shows 08:00
        // instead, the first half hour that the table's columns start from.
        assertEquals("08:00", textOf(menu, R.id.end_time_tv));
    }

    /** Leaving the duration screen before the change is answered: the answer moves no other screen. */
    @Test
    public void leavingBeforeTheChangeIsAnsweredLeavesTheListShown() {
        MenuActivity menu = openBookings();
        pickDay(menu, day());
        openListedBooking(menu);
        // Saving and then going back at once leaves the update's answer to arrive after the
        // duration screen has gone.
        menu.findViewById(R.id.book_button).performClick();
        menu.onBackPressed();
        // Exactly one update request was sent, and the wait lets its answer be handled before the
        // check.
        AppTestSupport.waitFor(() -> count("/xadews/AbalarMobil/actualizar-reserva") == 1);
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof ClasroomBookingFragment);
    }

    @Test
    public void cancellingABookingTakesItOffTheList() {
        MenuActivity menu = openBookings();
        pickDay(menu, day());
        openListedBooking(menu);

        int listed = count(PERSON_BOOKINGS);
        menu.findViewById(R.id.cancel_button).performClick();
        AppTestSupport.waitFor(() -> count(PERSON_BOOKINGS) > listed);
        AppTestSupport.settle();
        // booking() returns null once the record is gone from the server's array.
        assertNull(booking(9501));
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.rv_booking)).getAdapter().getItemCount());
        assertFalse(AppTestSupport.screenText(menu).contains(INF1));
    }

    // ----------------------------------------------------------------------------------------

    /** Lucía's menu, then the drawer's booking entry, with her bookings loaded. */
    private static MenuActivity openBookings() {
        // Position 0 is child 310001, the child whose bookingVisible flag the first test turns
        // off.
        MenuActivity menu = AppTestSupport.openMenu(0);
        int listed = count(PERSON_BOOKINGS);
        // The entry is visible only after the server allowed booking, so tapping it is a valid
        // step.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_ll_booking).getVisibility());
        menu.findViewById(R.id.menu_options_ll_booking).performClick();
        AppTestSupport.waitFor(() -> count(PERSON_BOOKINGS) > listed);
        AppTestSupport.settle();
        return menu;
    }

    /** My bookings on the booking's day, then the new-booking dialog's "Reservar": the table. */
    private static MenuActivity openNewBooking() {
        MenuActivity menu = openBookings();
        pickDay(menu, day());
        menu.findViewById(R.id.new_booking_button).performClick();
        int asked = count(CENTRE_BOOKINGS);
        // The dialog's own book_button shares its id with the duration screen's button, so it is
        // looked up in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.book_button).performClick();
        AppTestSupport.waitFor(() -> count(CENTRE_BOOKINGS) > asked && cell(menu, INF1, "08:00") != null);
        AppTestSupport.settle();
        return menu;
    }

    /** The only row of the list (list mode) opened: the duration screen in edit mode. */
    private static void openListedBooking(MenuActivity menu) {
        // This needs list mode with exactly one row; callers first pick the booking's day.
        RecyclerView list = menu.findViewById(R.id.rv_booking);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.book_ll).performClick();
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof BookDurationFragment);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cancel_button).getVisibility());
    }

    /** The toolbar filter, then one of the three view modes. */
    private static void chooseMode(MenuActivity menu, int button) {
        // The toolbar filter opens the mode choice, and the chosen button then switches the view.
        menu.findViewById(R.id.toolbar_rl_filter).performClick();
        menu.findViewById(button).performClick();
        AppTestSupport.settle();
    }

    /** Swipes the day strip to the day and taps it. Today is at position 1096 of the strip. */
    private static void pickDay(MenuActivity menu, LocalDate date) {
        RecyclerView strip = menu.findViewById(R.id.single_line_calendar);
        // The strip's position is 1096 plus the days from today, taken in the Europe/Madrid zone,
        // to the date; a date two days ahead is position 1098.
        int position = 1096 + (int) ChronoUnit.DAYS.between(LocalDate.now(ZoneId.of("Europe/Madrid")), date);
        // Scrolling binds that position, since findViewHolderForAdapterPosition returns null for
        // positions not laid out.
        strip.scrollToPosition(position);
        AppTestSupport.settle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppTestSupport.settle();
    }

    /** Presses one of a time picker's arrows for a single step (a held press repeats). */
    private static void press(View arrow, MenuActivity menu, int shownTime) {
        String before = textOf(menu, shownTime);
        long now = SystemClock.uptimeMillis();
        // The DOWN event starts the press; the loop then runs the main looper until the shown time
        // changes once.
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        long end = System.currentTimeMillis() + 5000;
        while (before.equals(textOf(menu, shownTime))) {
            // idle() runs only tasks already due and does not move the clock as idleMain does, so
            // delayed repeat steps don't fire while waiting.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the picker did not move");
            }
            Thread.yield();
        }
        // The UP event reuses the DOWN timestamps and ends the press right after the first step,
        // so it counts as one step.
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        AppTestSupport.settle();
    }

    /** The table cell of the classroom at the half hour ("HH:mm"), scrolled into view. */
    private static View cell(MenuActivity menu, String classroom, String time) {
        // The table is null when the booking table isn't shown, and null is returned so that
        // waitFor can keep polling.
        View table = menu.findViewById(R.id.booking_table);
        if (table == null) {
            return null;
        }
        // The RecyclerView of classroom rows is the second child of the table's first child; this
        // depends on the table layout.
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) table).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Each row holds its classroom name in child 0 and a RecyclerView of half-hour cells
            // in child 1.
            if (findText(row.getChildAt(0), classroom) == null) {
                continue;
            }
            RecyclerView cells = (RecyclerView) row.getChildAt(1);
            String[] hm = time.split(":");
            // The column is minutes past midnight minus 480, divided by 30, so "17:30" gives (1050
            // - 480) / 30 = 19 and "08:00" gives 0.
            int column = (Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) - 8 * 60) / 30;
            // An unbound column is scrolled to and laid out with one looper step, and can still
            // come back null.
            if (cells.findViewHolderForAdapterPosition(column) == null) {
                cells.scrollToPosition(column);
                AppTestSupport.idleMain();
            }
            RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(column);
            return holder == null ? null : holder.itemView;
        }
        return null;
    }

    private static String cellText(MenuActivity menu, String classroom, String time) {
        View cell = cell(menu, classroom, time);
        // This returns null when the cell can't be found, so it can be used in a waitFor
        // condition.
        return cell == null ? null : ((TextView) cell.findViewById(R.id.tv_cell)).getText().toString();
    }

    private static Object current(MenuActivity menu) {
        // This is the content fragment now in the menu's container.
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    private static String textOf(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that skips GONE or INVISIBLE subtrees and returns the first view whose
     * text equals the given text exactly.
     */
    private static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * This counts exact matches of the path in the server's request log; callers compare counts
     * taken before and after an action.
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

    /** The day of the family's booking 9501 (a school day after today). */
    private static LocalDate day() {
        // The day is read from the server data on every call, so it follows any change to the
        // fecha field.
        return LocalDate.parse(booking(9501).get("fecha").getAsString());
    }

    private static String text(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /**
     * The list is new, but getAsJsonObject returns the server's own objects, so a change made
     * through them changes the server data.
     */
    private static List<JsonObject> bookings() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : SchoolServer.get().data().getAsJsonArray("bookings")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * This returns null when no booking has that code, which is what the cancel test relies on.
     */
    private static JsonObject booking(long code) {
        for (JsonObject b : bookings()) {
            if (b.get("codReserva").getAsLong() == code) {
                return b;
            }
        }
        return null;
    }

    private static JsonObject child(long code) {
        // serverRecord throws an AssertionError if the child is missing.
        return AppTestSupport.serverRecord("children", "codAlumno", code);
    }
}
