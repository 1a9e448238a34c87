/*
 * Runs UI tests on the grades screen and on the notices-and-incidents screen, both entered from
 * the menu drawer. Each test checks rows, counters and the requests SchoolServer logs. Tests first
 * edit SchoolServer.get().data(), then open a screen through openGrades or openAlerts. These open
 * the menu on the first child, click the drawer entry and wait until the pager or list has an
 * adapter. The tall screen set on the class lets lists bind every row without scrolling, which
 * rowOf and texts depend on. alertsOnFixedDays sets alert times relative to today in
 * Europe/Madrid, so expected dates are rebuilt with day(), and count() compares request paths
 * whole against the constants.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewChild;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertDetailFragment;
import com.quadevio.abalarmobile.fragments.content.califications.GradeFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import schoolserver.SchoolServer;

/**
 * Issue 12: grades, notices and incidents, from the menu's drawer entries against the school
 * server stand-in.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GradesAndNoticesTest {

    /**
     * Compared with equals in count(): GRADES and ALERTS are the list fetches, GRADES_READ and
     * SET_READ the mark-read calls.
     */
    private static final String GRADES = "/xadews/AbalarMobil/list-grades";
    private static final String GRADES_READ = "/mobile/setGradesRead";
    private static final String ALERTS = "/xadews/AbalarMobil/list-alerts";
    private static final String SET_READ = "/mobile/set-read";

    // ------------------------------------------------------------------------------------------
    // Jobs, through the app's own screens

    /** Grades: one tab per evaluation; the first shows marks, aptitudes, modifiers, observation, average. */
    @Test
    public void drawerEntryShowsTheGradesOfEachEvaluation() {
        // Appended to the first evaluation's modificadores before opening, so the modifiers
        // section shows one row with these three texts.
        JsonObject modifier = new JsonObject();
        modifier.addProperty("descMateria", "Música");
        modifier.addProperty("solicitude", "Mención honorífica");
        modifier.addProperty("nomeCalificacion", "10/10");
        grades(0).getAsJsonArray("modificadores").add(modifier);

        MenuActivity menu = openGrades();
        RecyclerView titles = menu.findViewById(R.id.fragment_grades_rv);
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("[1ª Avaliación, 2ª Avaliación]", texts(titles, R.id.row_evaluation_tv_title).toString());
        // An exact count, so an extra grades fetch while opening would fail here.
        assertEquals(2, count(GRADES));

        GradeFragment first = page(menu, 0);
        List<String> subjects = texts(first.getView().findViewById(R.id.grade_fragment_rv), R.id.row_grade_tv_subject);
        assertEquals(8, subjects.size());
        assertEquals("Lingua Galega e Literatura", subjects.get(0));
        View galician = rowOf(first.getView().findViewById(R.id.grade_fragment_rv), 0);
        // On this screen an integer mark shows without a decimal part, and the grade label keeps
        // its trailing " - ".
        assertEquals("8", text(galician, R.id.row_grade_tv_number));
        assertEquals("Notable - ", text(galician, R.id.row_grade_tv_grade));
        assertEquals("[Traballo en equipo, Hábito de estudo]",
                texts(first.getView().findViewById(R.id.grade_fragment_rv_aptitude), R.id.row_aptitude_tv_subject).toString());
        assertEquals("[Adecuado, Mellorable]",
                texts(first.getView().findViewById(R.id.grade_fragment_rv_aptitude), R.id.row_aptitude_tv_assesment).toString());
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.grade_fragment_ll_modifiers).getVisibility());
        View honour = rowOf(first.getView().findViewById(R.id.grade_fragment_rv_modifiers), 0);
        assertEquals("Música", text(honour, R.id.row_modifiers_tv_grade_title));
        assertEquals("Mención honorífica", text(honour, R.id.row_modifiers_tv_honors));
        assertEquals("10/10", text(honour, R.id.row_modifiers_tv_grade));
        assertEquals("Lucía traballa con regularidade. Debe reforzar Física e Química.",
                text(first.getView(), R.id.grade_fragment_tv_observations));
        // The average uses a comma as its decimal separator.
        assertEquals("7,1", text(first.getView(), R.id.grade_fragment_tv_average));
        assertEquals(View.GONE, first.getView().findViewById(R.id.grade_fragment_ll_promote).getVisibility());
    }

    @Test
    public void theSubjectsOfAnAmbitAreListedOnceUnderItsHeader() {
        // The first three records share one ambit header, and the third reuses subject code 1101.
        // The page still has eight rows, so neither the header nor the repeated code changes the
        // row count.
        JsonArray records = grades(0).getAsJsonArray("records");
        for (int i = 0; i < 3; i++) {
            records.get(i).getAsJsonObject().addProperty("encabezado", "Ámbito científico");
        }
        records.get(2).getAsJsonObject().addProperty("codMateria", 1101);
        MenuActivity menu = openGrades();
        RecyclerView list = page(menu, 0).getView().findViewById(R.id.grade_fragment_rv);
        assertEquals(8, list.getAdapter().getItemCount());
    }

    /** Opening the unread second evaluation marks it read on the server; its unread badge goes. */
    @Test
    public void openingAnUnreadEvaluationMarksItRead() {
        MenuActivity menu = openGrades();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_rl_califications).getVisibility());
        // One unread evaluation before anything is opened. No mark-read call yet shows that
        // landing on the already read first tab sends none.
        assertEquals("1", ((TextView) menu.findViewById(R.id.menu_options_tv_califications_number)).getText().toString());
        assertEquals(0, count(GRADES_READ));

        RecyclerView titles = menu.findViewById(R.id.fragment_grades_rv);
        titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_evaluation_ll).performClick();
        // The tap must make the app mark the second evaluation read on the server; the test waits
        // for that flag in the server data.
        AppTestSupport.waitFor(() -> evaluation(1).get("read").getAsBoolean());
        ViewPager pager = menu.findViewById(R.id.fragment_grades_vp);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Boa evolución. Recuperou Física e Química.",
                text(page(menu, 1).getView(), R.id.grade_fragment_tv_observations));
        // The child's in-memory evaluation list must also turn read, not only the server copy.
        AppTestSupport.waitFor(() -> child().getNewEvaluations().get(1).isRead());

        // Back on the child's page the grades tile has no unread badge; the drawer's goes with
        // the next screen the menu opens.
        menu.onBackPressed();
        AppTestSupport.settle();
        // The child page's grades tile loses its unread badge as soon as the test returns to it.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.fragment_new_child_rl_calif_messaging_unread).getVisibility());
        // The drawer badge only refreshes when the menu opens another screen, so the test taps the
        // schedule entry first.
        menu.findViewById(R.id.menu_options_ll_schedule).performClick();
        AppTestSupport.settle();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.menu_options_rl_califications).getVisibility());
        // Exactly one mark-read call for the whole flow.
        assertEquals(1, count(GRADES_READ));
    }

    /** Notices and incidents: the drawer entry lists them all, newest first. */
    @Test
    public void drawerEntryListsNoticesAndIncidents() {
        alertsOnFixedDays();
        MenuActivity menu = openAlerts();
        RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);
        // Newest first by begin: yesterday (alert 2), two days ago (alert 0), five (alert 1) and
        // nine (alert 3).
        assertEquals("[Material de Educación Física, Excursión ao Courel, Reunión de titoría, Tarefa non entregada]",
                texts(list, R.id.warnings_row_tv_title).toString());
        View excursion = rowOf(list, 1);
        assertEquals("O alumnado de 2º ESO sairá de excursión o próximo venres. Saída ás 08:30 diante do centro.",
                text(excursion, R.id.warnings_row_tv_text));
        // A notice with an end shows "begin - end". One without an end shows only its begin day.
        assertEquals(day(-2) + " - " + day(12), text(excursion, R.id.warnings_row_tv_date));
        assertEquals(day(-1), text(rowOf(list, 0), R.id.warnings_row_tv_date));
    }

    /**
     * Read a notice: its detail marks it read on the server and the unread counter drops, that of
     * a sibling at the same school too.
     */
    @Test
    public void readingANoticeMarksItReadAndLowersTheCounter() {
        alertsOnFixedDays();
        // Gives the second child the school code the test treats as shared with the first, so
        // reading a notice must also lower the sibling's count.
        SchoolServer.get().data().getAsJsonArray("children").get(1).getAsJsonObject().addProperty("codCentro", 15099001L);
        MenuActivity menu = openAlerts();
        NewChild sibling = NewUserInfo.getSingleton().getNewChildren().get(1);
        // Taken before the tap, so the later check can expect exactly one fewer.
        int siblingUnread = sibling.getNumAvisos() + sibling.getNumIncidencias();
        TextView counter = menu.findViewById(R.id.menu_options_tv_warnings_number);
        // Two unread before reading: alerts 0 and 2.
        assertEquals("2", counter.getText().toString());

        RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);
        // Row 1 holds alert 0, the unread notice from two days ago.
        rowOf(list, 1).performClick();
        NotificationAlertDetailFragment detail = AppTestSupport.waitForFragment(menu, NotificationAlertDetailFragment.class);
        assertEquals("Excursión ao Courel", text(detail.getView(), R.id.fragment_nfd_tv_title));
        assertEquals("Aviso", text(detail.getView(), R.id.fragment_nfd_tv_type));
        // The author text starts with a space.
        assertEquals(" Dirección", text(detail.getView(), R.id.fragment_nfd_tv_author));
        // Waits for the tapped alert's read flag in the server data, then for the counter to drop
        // from 2 to 1.
        AppTestSupport.waitFor(() -> alert(0).get("read").getAsBoolean());
        AppTestSupport.waitFor(() -> "1".equals(counter.getText().toString()));
        assertEquals(1, child().getNumAvisos() + child().getNumIncidencias());
        assertEquals(siblingUnread - 1, sibling.getNumAvisos() + sibling.getNumIncidencias());

        // Back on the list, it is loaded again.
        int lists = count(ALERTS);
        menu.onBackPressed();
        AppTestSupport.waitFor(() -> count(ALERTS) == lists + 1);
    }

    // ------------------------------------------------------------------------------------------
    // Rules and branches

    /** An evaluation without grades says they are not out yet; hidden subject grades show the PL averages. */
    @Test
    public void emptyAndHiddenEvaluationsShowTheirOwnPanels() {
        // Removing the second grades entry leaves the second evaluation with no grades, which
        // drives the "not out yet" panel.
        SchoolServer.get().data().getAsJsonArray("grades").remove(1);
        JsonObject first = grades(0);
        // "S" hides subject grades, so the page shows the PL averages panel and hides observations
        // and aptitudes.
        first.addProperty("ocultarCalificacionsMaterias", "S");
        // The total still shows 7,1, not the mean of 7,1 and 4,5, so it comes from its own field.
        first.getAsJsonArray("mediasAlumno").get(0).getAsJsonObject().addProperty("ex2notamedia", "4,5");

        MenuActivity menu = openGrades();
        View hidden = page(menu, 0).getView();
        assertEquals(View.VISIBLE, hidden.findViewById(R.id.grade_fragment_ll_average_pl).getVisibility());
        assertEquals("7,1", text(hidden, R.id.tv_average_pl_exercise1));
        assertEquals("4,5", text(hidden, R.id.tv_average_pl_exercise2));
        assertEquals("7,1", text(hidden, R.id.tv_average_pl_total));
        assertEquals(menu.getString(R.string.exercise1) + " S", text(hidden, R.id.tv_header_pl_exercise1));
        assertEquals(View.GONE, hidden.findViewById(R.id.grade_fragment_ll_observations).getVisibility());
        assertEquals(View.GONE, hidden.findViewById(R.id.grade_fragment_ll_aptitudes).getVisibility());

        ((ViewPager) menu.findViewById(R.id.fragment_grades_vp)).setCurrentItem(1);
        AppTestSupport.settle();
        View empty = page(menu, 1).getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_results_sv).getVisibility());
        assertEquals(menu.getString(R.string.grades_date_warning), text(empty, R.id.no_results_tv));
        assertEquals(View.GONE, empty.findViewById(R.id.grade_fragment_ll_observations).getVisibility());
    }

    /** An unread first evaluation is marked as the screen opens; read ones are never sent. */
    @Test
    public void onlyUnreadEvaluationsAreMarkedRead() {
        // Only the first evaluation is unread, so opening the screen on tab 0 must mark it and
        // nothing else.
        evaluation(0).addProperty("read", false);
        evaluation(1).addProperty("read", true);
        MenuActivity menu = openGrades();
        AppTestSupport.waitFor(() -> evaluation(0).get("read").getAsBoolean());
        AppTestSupport.waitFor(() -> child().getNewEvaluations().get(0).isRead());

        ((ViewPager) menu.findViewById(R.id.fragment_grades_vp)).setCurrentItem(1);
        AppTestSupport.settle();
        ((ViewPager) menu.findViewById(R.id.fragment_grades_vp)).setCurrentItem(0);
        AppTestSupport.settle();
        // Going to the read tab and back to the already marked one sends nothing more, leaving
        // exactly one call.
        assertEquals(1, count(GRADES_READ));
    }

    /** The filter shows notices only or incidents only, and all again. */
    @Test
    public void filterShowsNoticesOrIncidentsOnly() {
        alertsOnFixedDays();
        MenuActivity menu = openAlerts();
        RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);

        filter(menu, R.id.dialog_notifalert_warnings);
        // The notices filter keeps the two notices and renames the toolbar. The incidents filter
        // keeps the other two.
        assertEquals("[Excursión ao Courel, Reunión de titoría]", texts(list, R.id.warnings_row_tv_title).toString());
        assertEquals(menu.getString(R.string.warnings), ((TextView) menu.findViewById(R.id.toolbar_textview_title)).getText().toString());
        filter(menu, R.id.dialog_notifalert_incidence);
        assertEquals("[Material de Educación Física, Tarefa non entregada]", texts(list, R.id.warnings_row_tv_title).toString());
        filter(menu, R.id.dialog_notifalert_all);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(menu.getString(R.string.warning_incidence),
                ((TextView) menu.findViewById(R.id.toolbar_textview_title)).getText().toString());
        // One list request in all: filtering works on the rows already loaded.
        assertEquals(1, count(ALERTS));
    }

    /** More than a page: the bottom of the list loads the next page, into the filters too. */
    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void theBottomOfTheListLoadsTheNextPage() {
        alertsOnFixedDays();
        JsonArray alerts = SchoolServer.get().data().getAsJsonArray("alerts");
        // Twenty copies of the read notice, each with its own codMarkRead and a begin 30 to 49
        // days back. That gives 24 alerts, older than the four originals.
        for (int i = 0; i < 20; i++) {
            JsonObject a = alerts.get(1).getAsJsonObject().deepCopy();
            a.addProperty("codMarkRead", 9200 + i);
            a.addProperty("title", "Aviso " + i);
            a.addProperty("begin", at(-30 - i, "10:00"));
            alerts.add(a);
        }
        MenuActivity menu = openAlerts();
        RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);
        // The first page holds 20 of the 24 alerts.
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        AppTestSupport.idleMain();
        // After jumping to the last row, a 10 px scroll produces the scroll event that requests
        // the next page: 24 rows and a second list request.
        list.smoothScrollBy(0, 10);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals(2, count(ALERTS));

        filter(menu, R.id.dialog_notifalert_warnings);
        // 22 notices: the two original notices are among the first page's rows and the 20 copies
        // span both pages, so the filter also covers the appended page.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    /** A notice already read is shown without telling the server, and the counter stays. */
    @Test
    public void readingAReadNoticeSendsNothing() {
        alertsOnFixedDays();
        MenuActivity menu = openAlerts();
        RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);
        // Row 2 holds alert 1, the notice read five days ago.
        rowOf(list, 2).performClick();
        NotificationAlertDetailFragment detail = AppTestSupport.waitForFragment(menu, NotificationAlertDetailFragment.class);
        assertEquals("Reunión de titoría", text(detail.getView(), R.id.fragment_nfd_tv_title));
        AppTestSupport.settle();
        // No set-read call, and the unread total stays at 2.
        assertEquals(0, count(SET_READ));
        assertEquals(2, child().getNumAvisos() + child().getNumIncidencias());
    }

    // ------------------------------------------------------------------------------------------
    // Setup and screen helpers

    private static JsonObject grades(int index) {
        return SchoolServer.get().data().getAsJsonArray("grades").get(index).getAsJsonObject();
    }

    /**
     * The first child's evaluaciones in the server data, whose read flags the app reads and
     * updates.
     */
    private static JsonObject evaluation(int index) {
        return SchoolServer.get().data().getAsJsonArray("children").get(0).getAsJsonObject()
                .getAsJsonArray("evaluaciones").get(index).getAsJsonObject();
    }

    private static JsonObject alert(int index) {
        return SchoolServer.get().data().getAsJsonArray("alerts").get(index).getAsJsonObject();
    }

    private static NewChild child() {
        // The app's in-memory model of the first child, not the server data.
        return NewUserInfo.getSingleton().getNewChildren().get(0);
    }

    /**
     * Gives the data's alerts fixed days before today (Spanish time): the unread incident
     * yesterday, the unread notice two days ago (until twelve days on), the read notice five
     * days ago and the read incident nine.
     */
    private static void alertsOnFixedDays() {
        // Alert 0 runs from two days ago to twelve days ahead. Alert 1 is five days back, alert 2
        // one day back and alert 3 nine days back.
        alert(0).addProperty("begin", at(-2, "09:00"));
        alert(0).addProperty("end", at(12, "00:00"));
        alert(1).addProperty("begin", at(-5, "12:00"));
        alert(2).addProperty("begin", at(-1, "11:40"));
        alert(3).addProperty("begin", at(-9, "10:00"));
    }

    /**
     * Builds the "yyyy-MM-dd HH:mm" form the alert data uses.
     */
    private static String at(int days, String time) {
        return format(days, "yyyy-MM-dd") + " " + time;
    }

    private static String day(int days) {
        return format(days, "dd/MM/yyyy");
    }

    /**
     * Shifts today in Europe/Madrid by the given days. The formatter gets the same zone, so the
     * day cannot change from the JVM default, and Locale.ROOT keeps the digits ASCII.
     */
    private static String format(int days, String pattern) {
        TimeZone madrid = TimeZone.getTimeZone("Europe/Madrid");
        Calendar c = Calendar.getInstance(madrid);
        c.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(madrid);
        return f.format(c.getTime());
    }

    /** Logs in, opens the menu on Lucía and taps the drawer's grades entry; waits for the tabs. */
    private static MenuActivity openGrades() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_califications).performClick();
        AppTestSupport.waitFor(() -> {
            ViewPager pager = menu.findViewById(R.id.fragment_grades_vp);
            return pager != null && pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE;
        });
        // Lets the pager's page fragments finish attaching before tests read them.
        AppTestSupport.settle();
        return menu;
    }

    /** Logs in, opens the menu on Lucía and taps the drawer's notices entry; waits for the list. */
    private static MenuActivity openAlerts() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_warnings).performClick();
        AppTestSupport.waitFor(() -> {
            RecyclerView list = menu.findViewById(R.id.fragment_warnings_rv);
            return list != null && list.getAdapter() != null;
        });
        // Lets the list bind its rows before rowOf or texts reads them.
        AppTestSupport.settle();
        return menu;
    }

    private static void filter(MenuActivity menu, int option) {
        // Opens the filter dialog and idles the main looper so its options exist before one is
        // clicked.
        menu.findViewById(R.id.toolbar_rl_filter).performClick();
        AppTestSupport.idleMain();
        menu.findViewById(option).performClick();
        AppTestSupport.settle();
    }

    /** The grade page the pager shows at this position. */
    private static GradeFragment page(MenuActivity menu, int position) {
        QualificationsFragment grades = AppTestSupport.fragment(menu, QualificationsFragment.class);
        assertNotNull(grades);
        ViewPager pager = grades.getView().findViewById(R.id.fragment_grades_vp);
        // For a position it already holds, the ViewPager's fragment adapter returns the existing
        // fragment. isAdded catches a fresh, unattached instance.
        GradeFragment page = (GradeFragment) pager.getAdapter().instantiateItem(pager, position);
        assertTrue(page.isAdded());
        return page;
    }

    private static View rowOf(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Unlike a scrolling lookup, this fails on any row not already bound, which the tall
        // screen qualifier avoids.
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views with this id in the list's rows, in adapter order. */
    private static List<String> texts(View listView, int id) {
        RecyclerView list = (RecyclerView) listView;
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Unbound holders are skipped, so the result can be shorter than the item count.
            if (holder != null) {
                out.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    private static int count(String path) {
        int n = 0;
        for (String r : SchoolServer.get().requests()) {
            // Whole-path equality, so only the exact service path is counted.
            if (r.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
