/*
 * Drives the app's school transport screens under Robolectric against the fake school server. Each
 * test first edits the server's JSON data, then opens the menu, goes to the stops list and, where
 * needed, on to the boarding records. Nested RecyclerView rows are flattened into "heading: item,
 * item" strings and compared in one assertEquals, built from the app's own string resources, so
 * order and content are checked together. Day strings are computed in the Europe/Madrid calendar
 * so that records placed "today" or "40 days ago" fall on the intended day.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.fragments.content.transport.TransportFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import schoolserver.SchoolServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Issue 17: school transport: the stops by weekday and the boarding records by day. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TransportTest {

    /**
     * Fixes which calendar day counts as today; near midnight the UTC date and the Madrid date
     * differ, and iso(0) would then name another day.
     */
    private static final TimeZone SPAIN = TimeZone.getTimeZone("Europe/Madrid");
    /**
     * Request paths as logged by the fake server; finding one in requests() shows the screen
     * really fetched its data.
     */
    private static final String STOPS = "/transporteescolar/rest/abalarmobil/v1/paradas";
    private static final String RECORDS = "/transporteescolar/rest/abalarmobil/v1/alumnos";

    /**
     * Expects five weekday rows in order, every row with one outbound and one return stop. Rows 0
     * to 3 return with the afternoon trip, and row 4 returns with the morning trip.
     */
    @Test
    public void stopsShowEachWeekdaysStops() {
        MenuActivity menu = openStops();
        assertTrue(SchoolServer.get().requests().contains(STOPS));
        // The toolbar check button is the way into the records, and it shows only for a child who
        // has transport.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.toolbar_check_button).getVisibility());
        String go = menu.getString(R.string.morning_go);
        String morningBack = menu.getString(R.string.morning_comeback);
        String afternoonBack = menu.getString(R.string.evening_comeback);
        String stop = "Praza do Concello";
        List<String> expected = new ArrayList<>();
        // Rows 0 to 3 are identical apart from the weekday, so they are built in a loop. The fifth
        // row differs only in the return trip.
        for (int day = 0; day < 4; day++) {
            expected.add(Utils.theDay(day, menu) + ": " + go + " " + stop + ", " + afternoonBack + " " + stop);
        }
        expected.add(Utils.theDay(4, menu) + ": " + go + " " + stop + ", " + morningBack + " " + stop);
        assertEquals(expected, stopRows(menu));
    }

    /** A child whose only stops are on Thursday sees them under Thursday, the other days empty. */
    @Test
    public void stopsOfOneDayStandUnderThatDay() {
        // The data must be changed before openStops, because the stops are fetched when the screen
        // opens.
        JsonArray stops = SchoolServer.get().data().getAsJsonObject("transport").getAsJsonArray("stops");
        // Dropping index 1 leaves one stop entry, and its "dias" becomes just [4]. That entry is
        // expected under Utils.theDay(3), so day codes here count from 1 while theDay counts from
        // 0.
        stops.remove(1);
        JsonArray thursday = new JsonArray();
        thursday.add(4);
        stops.get(0).getAsJsonObject().add("dias", thursday);

        MenuActivity menu = openStops();
        String stop = "Praza do Concello";
        List<String> expected = new ArrayList<>();
        // All five weekday rows still appear. Days without stops read "day: " because joining an
        // empty list gives an empty string.
        for (int day = 0; day < 5; day++) {
            expected.add(Utils.theDay(day, menu) + ": " + (day != 3 ? ""
                    : menu.getString(R.string.morning_go) + " " + stop + ", " + menu.getString(R.string.evening_comeback) + " " + stop));
        }
        assertEquals(expected, stopRows(menu));
    }

    /**
     * The records button opens the boardings of the last month, newest day first: a boarding of
     * today is in, one of 40 days ago is not.
     */
    @Test
    public void recordsShowEachDaysBoardingsOfTheLastMonth() {
        JsonArray records = SchoolServer.get().data().getAsJsonObject("transport").getAsJsonArray("records");
        // The data file's boardings are on the last two school days (its first four and last two).
        String lastSchoolDay = records.get(0).getAsJsonObject().get("day").getAsString();
        String dayBefore = records.get(records.size() - 1).getAsJsonObject().get("day").getAsString();
        // Added at the end of the array but expected as the first row, so what is checked is
        // ordering by day, not by array position.
        records.add(record(0, "07:58:30", "Subida", "E", "Rúa do Sol"));
        // Forty days back lies outside the last month, so no row with this stop and date may
        // appear.
        records.add(record(-40, "08:05:00", "Subida", "E", "Praza do Concello"));

        MenuActivity menu = openStops();
        menu.findViewById(R.id.toolbar_check_button).performClick();
        // Clicking only queues the fragment change. Waiting for the adapter and then settling lets
        // layout finish, so findViewByPosition can return rows.
        AppTestSupport.waitFor(() -> {
            RecyclerView days = menu.findViewById(R.id.fragment_tansport_rv_days);
            return days != null && days.getAdapter() != null;
        });
        AppTestSupport.settle();
        assertTrue(current(menu) instanceof TransportFragment);
        assertTrue(SchoolServer.get().requests().contains(RECORDS));

        String go = menu.getString(R.string.go);
        String back = menu.getString(R.string.comeback);
        String up = menu.getString(R.string.up);
        String down = menu.getString(R.string.down);
        String route = "Ruta 3 - Vilanova";
        // The injected boarding at 07:58:30 is expected as "07:58", with seconds dropped. Its way
        // "E" and action "Subida" are expected as the go and up strings.
        assertEquals(Arrays.asList(
                dayTitle(menu, iso(0)) + ": 07:58 " + route + " Rúa do Sol " + up + " " + go,
                dayTitle(menu, lastSchoolDay) + ": 08:12 " + route + " Praza do Concello " + up + " " + go
                        + ", 08:31 " + route + " IES Camiño das Estrelas " + down + " " + go
                        + ", 14:25 " + route + " IES Camiño das Estrelas " + up + " " + back
                        + ", 14:47 " + route + " Praza do Concello " + down + " " + back,
                dayTitle(menu, dayBefore) + ": 08:11 " + route + " Praza do Concello " + up + " " + go
                        + ", 08:30 " + route + " IES Camiño das Estrelas " + down + " " + go),
                recordDays(menu));
    }

    /** A child who doesn't use the school transport has no stops and no records button. */
    @Test
    public void childWithoutTransportHasNoStopsNorRecordsButton() {
        // Turns off transport for the child with code 310001 and empties both stops and records,
        // so neither list has anything to show.
        JsonObject data = SchoolServer.get().data();
        for (JsonElement e : data.getAsJsonArray("children")) {
            if (e.getAsJsonObject().get("codAlumno").getAsLong() == 310001L) {
                e.getAsJsonObject().addProperty("transportActive", false);
            }
        }
        JsonObject transport = data.getAsJsonObject("transport");
        transport.add("stops", new JsonArray());
        transport.add("records", new JsonArray());

        MenuActivity menu = openStops();
        // The button is expected INVISIBLE, not GONE, and the check is exact.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.toolbar_check_button).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.no_results_sv).getVisibility());
        assertEquals(menu.getString(R.string.no_stops),
                ((TextView) menu.findViewById(R.id.no_results_tv)).getText().toString());
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    /** From the app's start to Lucía's menu, then the drawer's transport entry (the stops). */
    private static MenuActivity openStops() {
        // Waits for both the stops request and the hidden loading skeleton. Either one alone could
        // be true before the list is filled.
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_transport).performClick();
        AppTestSupport.waitFor(() -> SchoolServer.get().requests().contains(STOPS)
                && menu.findViewById(R.id.stops_loading_skeleton).getVisibility() == View.GONE);
        AppTestSupport.settle();
        return menu;
    }

    private static Fragment current(MenuActivity menu) {
        // The fragment in the menu container tells which screen is showing.
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    /** Each weekday row as "day: way stop, way stop". */
    private static List<String> stopRows(MenuActivity menu) {
        // findViewByPosition returns null for rows not laid out. The tall screen qualifier on the
        // class keeps every row on screen, and assertNotNull names the missing row if one is not.
        RecyclerView list = menu.findViewById(R.id.fragment_stops_rv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("day row " + i + " is laid out", row);
            RecyclerView stops = row.findViewById(R.id.row_stop_rv);
            List<String> names = new ArrayList<>();
            for (int j = 0; j < stops.getAdapter().getItemCount(); j++) {
                View s = stops.getLayoutManager().findViewByPosition(j);
                assertNotNull("stop row " + j + " is laid out", s);
                names.add(text(s, R.id.row_stop_info_tv_way) + " " + text(s, R.id.row_stop_info_tv_name));
            }
            // The weekday heading comes from row_stop_tv, and the inner stops are joined with ",
            // ".
            rows.add(text(row, R.id.row_stop_tv) + ": " + String.join(", ", names));
        }
        return rows;
    }

    /** Each day row as "day month: hour route stop up/down way, ...". */
    private static List<String> recordDays(MenuActivity menu) {
        // Same walk as stopRows: outer rows are days, and inner rows are that day's boardings.
        RecyclerView list = menu.findViewById(R.id.fragment_tansport_rv_days);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("day row " + i + " is laid out", row);
            RecyclerView boardings = row.findViewById(R.id.row_transport_day_rv);
            List<String> entries = new ArrayList<>();
            for (int j = 0; j < boardings.getAdapter().getItemCount(); j++) {
                View b = boardings.getLayoutManager().findViewByPosition(j);
                assertNotNull("record row " + j + " is laid out", b);
                entries.add(text(b, R.id.row_stops_tv_hour) + " " + text(b, R.id.row_stops_tv_route) + " "
                        + text(b, R.id.row_stops_tv_stop) + " " + text(b, R.id.row_stops_tv_up_down) + " "
                        + text(b, R.id.row_stops_tv_way));
            }
            // The heading is the day number and the month name joined by a space, the same shape
            // dayTitle builds.
            rows.add(text(row, R.id.row_transport_tv_day) + " " + text(row, R.id.row_transport_tv_month) + ": "
                    + String.join(", ", entries));
        }
        return rows;
    }

    private static String text(View v, int id) {
        // Fails with an exception if the view is missing or is not a TextView, and that fails the
        // test.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A boarding of Lucía's route, days from today. */
    private static JsonObject record(int daysFromToday, String time, String action, String way, String stop) {
        JsonObject r = new JsonObject();
        // codAlumno ties the boarding to the child with code 310001, and "servizo" is the route
        // text the expectations use.
        r.addProperty("codAlumno", 310001L);
        r.addProperty("day", iso(daysFromToday));
        r.addProperty("time", time);
        r.addProperty("action", action);
        r.addProperty("servizo", "Ruta 3 - Vilanova");
        r.addProperty("sentido", way);
        r.addProperty("parada", stop);
        return r;
    }

    private static String iso(int daysFromToday) {
        // Calendar.add rolls over months and years, so a negative count crosses into earlier
        // months correctly. Locale.US keeps ASCII digits in "yyyy-MM-dd".
        Calendar day = Calendar.getInstance(SPAIN);
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(SPAIN);
        return f.format(day.getTime());
    }

    /** The heading of a day row: "17 Decembro" for "2026-12-17". */
    private static String dayTitle(MenuActivity menu, String isoDay) {
        // Characters 8 to 9 are the day, and parseInt drops a leading zero. Characters 5 to 6 are
        // the month, lowered by one for theMonth's zero-based index. For example, month part "03"
        // and day part "07" give "7 " plus theMonth(2).
        return Integer.parseInt(isoDay.substring(8, 10)) + " "
                + Utils.theMonth(Integer.parseInt(isoDay.substring(5, 7)) - 1, menu);
    }
}
