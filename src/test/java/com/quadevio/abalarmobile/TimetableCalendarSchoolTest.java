/*
 * Tests of three drawer entries of the menu: the weekly timetable, the school calendar and the
 * school's details. Each test opens its entry through openEntry and waits for the screen to fill.
 * It then checks the views against the JSON data and the request log of SchoolServer.get(). Some
 * tests edit that JSON data in place before opening the entry, so the screen is built from the
 * changed records. The helpers rebuild the expected text from the same data and read rows from the
 * views. They read the calendar library's private day-cell fields by reflection.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import schoolserver.SchoolServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

/** Issue 13: the weekly timetable, the school calendar and the school's details. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class TimetableCalendarSchoolTest {

    /**
     * The school year is decided in this zone, so the year the test expects does not depend on the
     * machine's default zone.
     */
    private static final TimeZone SPAIN = TimeZone.getTimeZone("Europe/Madrid");
    /**
     * The day cells are found by this class name in collectDays, and dayViewState loads this class
     * with Class.forName to read its private fields.
     */
    private static final String DAY_VIEW = "com.prolificinteractive.materialcalendarview.DayView";

    // ------------------------------------------------------------------------------------------
    // Timetable

    @Test
    public void timetableShowsEachWeekdaysHoursWithSubjectAndTeacher() {
        MenuActivity menu = openEntry(R.id.menu_options_ll_schedule);
        ViewPager pager = menu.findViewById(R.id.fragment_schedule_vp);
        // The test takes a set adapter as the sign that the timetable has loaded.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        assertTrue(SchoolServer.get().requests().contains("/xadews/AbalarMobil/list-subjects"));
        assertTrue(SchoolServer.get().requests().contains("/xadews/AbalarMobil/list-schedule"));

        // Both arrays run Monday to Friday, so index d matches pager position d.
        int[] tabs = {R.id.fragment_schedule_ll_l, R.id.fragment_schedule_ll_m, R.id.fragment_schedule_ll_x,
                R.id.fragment_schedule_ll_j, R.id.fragment_schedule_ll_v};
        int[] indicators = {R.id.indicator_l, R.id.indicator_m, R.id.indicator_x, R.id.indicator_j, R.id.indicator_v};
        assertEquals(Arrays.asList(menu.getString(R.string.label_monday_letter), menu.getString(R.string.martes),
                        menu.getString(R.string.miercoles), menu.getString(R.string.jueves),
                        menu.getString(R.string.label_friday_letter)),
                tabLabels(menu, tabs));

        // The first timetable gives the expected rows. days[d][h] is the subject code taught in
        // hour h of day d, and hours[h] is that hour's "start-end" text.
        JsonObject timetable = SchoolServer.get().data().getAsJsonArray("timetables").get(0).getAsJsonObject();
        JsonArray hours = timetable.getAsJsonArray("hours");
        JsonArray days = timetable.getAsJsonArray("days");
        for (int d = 0; d < 5; d++) {
            menu.findViewById(tabs[d]).performClick();
            AppTestSupport.settle();
            assertEquals(d, pager.getCurrentItem());
            for (int i = 0; i < 5; i++) {
                // Only the chosen day's indicator is VISIBLE. The other four must be INVISIBLE,
                // not GONE.
                assertEquals(i == d ? View.VISIBLE : View.INVISIBLE, menu.findViewById(indicators[i]).getVisibility());
            }
            // One row per taught hour (a free hour, code 0, has none), in the day's order.
            List<String> expected = new ArrayList<>();
            JsonArray slots = days.get(d).getAsJsonArray();
            for (int h = 0; h < slots.size(); h++) {
                long codMateria = slots.get(h).getAsLong();
                if (codMateria != 0) {
                    // The text is split at "-" and joined again, so the expected row keeps the
                    // exact start and end strings. For example, "08:45-09:35" gives "08:45" and
                    // "09:35".
                    String[] span = hours.get(h).getAsString().split("-");
                    JsonObject subject = subject(codMateria);
                    expected.add(span[0] + "-" + span[1] + " " + subject.get("materiaDesc").getAsString()
                            + " / " + teacherName(subject.get("codProfesor").getAsLong()));
                }
            }
            // The page is read after settle(), so it is the fragment the pager now holds for
            // position d.
            assertEquals("day " + (d + 1), expected, scheduleRows(page(pager, d)));
        }
    }

    /** A subject taught by two teachers names both; a day without classes says so. */
    @Test
    public void timetableJoinsTeachersOfOneSubjectAndReportsADayWithoutClasses() {
        // A second subject record, 1109, is added with the same description as Monday's first
        // subject but with teacher 4002. The app is expected to merge the two into one row.
        JsonObject data = SchoolServer.get().data();
        JsonObject shared = new JsonObject();
        shared.addProperty("codigo", 1109);
        shared.addProperty("codGrupo", 6101);
        shared.addProperty("materiaNome", "MAT2");
        shared.addProperty("materiaDesc", "Matemáticas");
        shared.addProperty("ordenPresentacion", 9);
        shared.addProperty("codProfesor", 4002);
        data.getAsJsonArray("subjects").add(shared);
        JsonArray friday = data.getAsJsonArray("timetables").get(0).getAsJsonObject()
                .getAsJsonArray("days").get(4).getAsJsonArray();
        // Every Friday slot is set to code 0, so Friday has no taught hour at all.
        for (int h = 0; h < friday.size(); h++) {
            friday.set(h, new JsonPrimitive(0));
        }

        MenuActivity menu = openEntry(R.id.menu_options_ll_schedule);
        ViewPager pager = menu.findViewById(R.id.fragment_schedule_vp);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null);
        AppTestSupport.settle();
        // Monday starts with Matemáticas (1103, taught by 4003); 1109 has the same description.
        assertEquals("08:45-09:35 Matemáticas / " + teacherName(4003) + " - " + teacherName(4002),
                scheduleRows(page(pager, 0)).get(0));

        menu.findViewById(R.id.fragment_schedule_ll_v).performClick();
        AppTestSupport.settle();
        View fridayPage = page(pager, 4);
        // A day with no class shows the no-results panel with the schedule_error text, and its
        // list never gets an adapter.
        assertEquals(View.VISIBLE, fridayPage.findViewById(R.id.no_results_sv).getVisibility());
        assertEquals(menu.getString(R.string.schedule_error),
                ((TextView) fridayPage.findViewById(R.id.no_results_tv)).getText().toString());
        assertNull(((RecyclerView) fridayPage.findViewById(R.id.fragment_day_rv_schedule)).getAdapter());
    }

    // ------------------------------------------------------------------------------------------
    // School calendar

    @Test
    public void calendarMarksHolidaysAndTheSchoolsOwnDaysMonthByMonth() {
        MenuActivity menu = openEntry(R.id.menu_options_ll_calendar);
        // The test waits both for the calendar view and for the progress bar to be GONE, so the
        // decorators have been applied before any day is read.
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.calendarView) != null
                && menu.findViewById(R.id.activity_progressbar).getVisibility() == View.GONE);
        assertTrue(SchoolServer.get().requests().contains("/xadews/AbalarMobil/list-calendar"));
        MaterialCalendarView calendar = menu.findViewById(R.id.calendarView);
        assertEquals(menu.getString(R.string.center_day),
                ((TextView) menu.findViewById(R.id.fragment_school_calendar_tv_center_day)).getText().toString());
        assertEquals(menu.getString(R.string.no_class_day),
                ((TextView) menu.findViewById(R.id.fragment_school_calendar_tv_no_class_day)).getText().toString());

        // The data's school year: holidays (red) and the school's own days off (blue).
        int start = schoolYearStart();
        // The months from September to December belong to the school year's first year, and
        // January and February to the next year. Because marks() returns a TreeMap, the string
        // lists the days in ascending order.
        showMonth(menu, calendar, start, Calendar.OCTOBER);
        assertEquals("{12=red, 31=blue}", marks(menu, calendar, Calendar.OCTOBER).toString());
        showMonth(menu, calendar, start, Calendar.DECEMBER);
        assertEquals("{6=red, 8=red, 22=red, 23=red, 24=red, 25=red, 26=red, 27=red, 28=red, 29=red, 30=red, 31=red}",
                marks(menu, calendar, Calendar.DECEMBER).toString());
        showMonth(menu, calendar, start + 1, Calendar.JANUARY);
        assertEquals("{1=red, 2=red, 3=red, 4=red, 5=red, 6=red, 7=red}",
                marks(menu, calendar, Calendar.JANUARY).toString());
        showMonth(menu, calendar, start + 1, Calendar.FEBRUARY);
        assertEquals("{16=blue, 17=blue}", marks(menu, calendar, Calendar.FEBRUARY).toString());
    }

    // ------------------------------------------------------------------------------------------
    // School details

    @Test
    public void schoolDetailsShowAndTheirPhoneMailAndWebStartDialSendAndView() {
        MenuActivity menu = openEntry(R.id.menu_options_ll_center);
        TextView name = menu.findViewById(R.id.fragment_new_center_tv_name);
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        assertTrue(SchoolServer.get().requests().contains("/mobile/get-school"));

        // The record for school 15099001 supplies the expected name, type, address, phone, mail
        // and url. The fax is compared with a fixed text.
        JsonObject school = school(15099001L);
        assertEquals(school.get("nomeCompleto").getAsString(), name.getText().toString());
        assertEquals(school.get("descCentroXenerico").getAsString(), text(menu, R.id.fragment_new_center_tv_type));
        assertEquals(school.get("enderezo").getAsString(), text(menu, R.id.fragment_new_center_tv_address));
        assertEquals("981 000 102", text(menu, R.id.fragment_new_center_tv_fax));
        assertTrue(menu.findViewById(R.id.fragment_new_center_ll_web).isEnabled());

        // The phone asks first; accepting opens the dialer on the school's number.
        menu.findViewById(R.id.fragment_new_center_ll_phone).performClick();
        // The phone row opens a confirmation dialog first. The dial intent is started only after
        // the accept button is clicked.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.call_question), ((TextView) ask.findViewById(R.id.text_alert)).getText().toString());
        ask.findViewById(R.id.accept_button_alert).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call reads the next
        // activity that was started.
        Intent dial = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + school.get("telefono").getAsString(), dial.getDataString());

        menu.findViewById(R.id.fragment_new_center_ll_mail).performClick();
        Intent chooser = Shadows.shadowOf(menu).getNextStartedActivity();
        // The mail row starts a chooser. The chooser wraps an ACTION_SEND intent of type
        // message/rfc822 whose EXTRA_EMAIL holds just the school's address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertEquals(Arrays.asList(school.get("mail").getAsString()),
                Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        menu.findViewById(R.id.fragment_new_center_ll_web).performClick();
        Intent view = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(school.get("url").getAsString(), view.getDataString());
    }

    /**
     * A school without phone, web or mail: the phone row is hidden, the web row disabled, and a tap
     * on the mail row starts nothing.
     */
    @Test
    public void schoolWithoutPhoneOrWebHidesThePhoneAndDisablesTheWeb() {
        JsonObject school = school(15099001L);
        // The shared server record is changed before the entry opens, so the screen is built from
        // the blank phone and url and the missing mail.
        school.addProperty("telefono", "");
        school.addProperty("url", "");
        school.remove("mail");

        MenuActivity menu = openEntry(R.id.menu_options_ll_center);
        TextView name = menu.findViewById(R.id.fragment_new_center_tv_name);
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.fragment_new_center_ll_phone).getVisibility());
        assertFalse(menu.findViewById(R.id.fragment_new_center_ll_web).isEnabled());
        // The disabled web row also shows its text in the blue_disabled colour.
        assertEquals(ContextCompat.getColor(menu, R.color.blue_disabled),
                ((TextView) menu.findViewById(R.id.fragment_new_center_tv_web)).getCurrentTextColor());
        assertTrue(menu.findViewById(R.id.fragment_new_center_ll_mail).getVisibility() == View.VISIBLE);
        menu.findViewById(R.id.fragment_new_center_ll_mail).performClick();
        // The mail row stays visible, yet tapping it starts no activity.
        assertNull(Shadows.shadowOf(menu).getNextStartedActivity());
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    /** From the app's start to the menu of Lucía, then a tap on the drawer entry. */
    private static MenuActivity openEntry(int entry) {
        // Position 0 is passed to openMenu, and settle() lets the fragment for the tapped entry
        // attach before the caller reads its views.
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(entry).performClick();
        AppTestSupport.settle();
        return menu;
    }

    private static String text(MenuActivity menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static List<String> tabLabels(MenuActivity menu, int[] tabs) {
        List<String> labels = new ArrayList<>();
        for (int tab : tabs) {
            // The label is read from the first child of each tab layout, which must be a TextView.
            labels.add(((TextView) ((ViewGroup) menu.findViewById(tab)).getChildAt(0)).getText().toString());
        }
        return labels;
    }

    /** The view of the timetable page at that position (the pager keeps it and its neighbours). */
    private static View page(ViewPager pager, int position) {
        // For a position the pager already keeps, instantiateItem returns the fragment it holds.
        // For any other position, getView() may still be null.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** "start-end subject / teachers" of each row of a day page, in order. */
    private static List<String> scheduleRows(View page) {
        RecyclerView list = page.findViewById(R.id.fragment_day_rv_schedule);
        List<String> rows = new ArrayList<>();
        // The number of rows comes from the adapter, and the row views come from the layout
        // manager. Every row must therefore be laid out, which the class's tall screen qualifier
        // allows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertNotNull("row " + i + " is laid out", row);
            rows.add(rowText(row, R.id.schedule_row_tv_start_hour) + "-" + rowText(row, R.id.schedule_row_tv_end_hour)
                    + " " + rowText(row, R.id.schedule_row_tv_subject) + " / " + rowText(row, R.id.schedule_row_tv_teacher));
        }
        return rows;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject subject(long codigo) {
        return AppTestSupport.serverRecord("subjects", "codigo", codigo);
    }

    private static String teacherName(long codProfesor) {
        // This is a linear scan of the teachers. The result is nome, apelido1 and apelido2 joined
        // by single spaces. An unknown code throws AssertionError, so the test fails there.
        for (JsonElement e : SchoolServer.get().data().getAsJsonArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("codProfesor").getAsLong() == codProfesor) {
                return t.get("nome").getAsString() + " " + t.get("apelido1").getAsString() + " "
                        + t.get("apelido2").getAsString();
            }
        }
        throw new AssertionError("no teacher " + codProfesor);
    }

    private static JsonObject school(long codCentro) {
        return AppTestSupport.serverRecord("schools", "codCentro", codCentro);
    }

    /** First year of the school year of today (September to August). */
    private static int schoolYearStart() {
        Calendar today = Calendar.getInstance(SPAIN);
        // Calendar.MONTH counts from 0, and SEPTEMBER is 8. In a March the result is the previous
        // year, and in an October it is the current year.
        return today.get(Calendar.MONTH) >= Calendar.SEPTEMBER ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) - 1;
    }

    /** Pages the calendar (as a swipe does) until it shows that month; checks its heading. */
    private static void showMonth(MenuActivity menu, MaterialCalendarView calendar, int year, int month) {
        // Each step moves the calendar one month toward the target. Year*12+month gives a single
        // month count. For example, going from December of year Y to February of Y+1 gives diff =
        // ((Y+1)*12+1) - (Y*12+11) = 2, which means two calls to goToNext. The loop stops after 12
        // steps, and the heading checks below fail if the month was not reached.
        for (int i = 0; i < 12; i++) {
            CalendarDay shown = calendar.getCurrentDate();
            int diff = (year * 12 + month) - (shown.getYear() * 12 + shown.getMonth());
            if (diff == 0) {
                break;
            }
            if (diff > 0) {
                calendar.goToNext();
            } else {
                calendar.goToPrevious();
            }
            AppTestSupport.settle();
        }
        assertEquals(String.valueOf(year), text(menu, R.id.fragment_school_calendar_tv_year));
        assertEquals(Utils.theMonth(month, menu), text(menu, R.id.fragment_school_calendar_tv_month));
    }

    /**
     * The marked days of the month on screen, as day to "red" (holiday) or "blue" (the school's
     * day off); unmarked days must be in the month's dark text.
     */
    private static TreeMap<Integer, String> marks(MenuActivity menu, MaterialCalendarView calendar, int month) {
        // The colours are resolved from resources, so the comparisons below do not depend on fixed
        // ARGB values.
        int red = ContextCompat.getColor(menu, R.color.calendar_red);
        int blue = ContextCompat.getColor(menu, R.color.blue_background);
        int white = ContextCompat.getColor(menu, R.color.white_text);
        int dark = ContextCompat.getColor(menu, R.color.black_text);
        List<TextView> days = new ArrayList<>();
        collectDays(calendar, days);
        TreeMap<Integer, String> marks = new TreeMap<>();
        int seen = 0;
        for (TextView day : days) {
            CalendarDay date = (CalendarDay) dayViewState(day, "date");
            // Cells of the neighbouring months, and cells that are not shown, are skipped. Only
            // the month's own days are counted.
            if (date.getMonth() != month || !day.isShown()) {
                continue;
            }
            seen++;
            Drawable background = (Drawable) dayViewState(day, "customBackground");
            int textColor = lastTextColor(day);
            // A cell without a custom background must have dark text. A marked cell must have
            // white text on a GradientDrawable, whose colour is named red, blue or "other".
            if (background == null) {
                assertEquals("text of day " + date, dark, textColor);
                continue;
            }
            assertEquals("text of day " + date, white, textColor);
            int color = ((GradientDrawable) background).getColor().getDefaultColor();
            marks.put(date.getDay(), color == red ? "red" : color == blue ? "blue" : "other");
        }
        // copyTo fills a Calendar with the shown month. Its day count must equal the number of
        // cells seen, so each day of the month appears exactly once. For example, February in a
        // non-leap year needs 28 cells.
        Calendar first = Calendar.getInstance();
        calendar.getCurrentDate().copyTo(first);
        assertEquals(first.getActualMaximum(Calendar.DAY_OF_MONTH), seen);
        return marks;
    }

    /** The calendar library's day cells (a class of its own package). */
    private static void collectDays(View v, List<TextView> out) {
        // The walk is depth-first and in child order, so the cells come out in the order they are
        // laid out.
        if (v.getClass().getName().equals(DAY_VIEW)) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectDays(g.getChildAt(i), out);
            }
        }
    }

    /** A day cell's date or the circle a decorator gave it (the library keeps both private). */
    private static Object dayViewState(TextView day, String field) {
        try {
            // setAccessible is needed because both fields are private. Any reflection failure is
            // turned into an AssertionError, which fails the test.
            Field f = Class.forName(DAY_VIEW).getDeclaredField(field);
            f.setAccessible(true);
            return f.get(day);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colour the day's number is drawn in: the last colour span the decorators added. */
    private static int lastTextColor(TextView day) {
        CharSequence text = day.getText();
        assertTrue(text instanceof Spanned);
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        // The last span returned by getSpans is taken as the drawn colour. A day with no
        // ForegroundColorSpan throws here, which fails the test.
        return spans[spans.length - 1].getForegroundColor();
    }
}
