package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.businessLayer.datastructure.NewUserInfo;
import com.quadevio.abalarmobile.fragments.content.ProfileDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.BehaviorDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.BehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.FaultDetailFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.JustificationFragment;
import com.quadevio.abalarmobile.util.Utils;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import schoolserver.SchoolServer;

/**
 * Issue 11: absences and behaviour, from the menu's drawer entry against the school server
 * stand-in. The screen is tall so that every row of the lists is laid out.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class AbsencesTest {

    private static final TimeZone MADRID = TimeZone.getTimeZone("Europe/Madrid");

    // ------------------------------------------------------------------------------------------
    // Jobs, through the app's own screens

    /** View absences: the drawer entry shows this month's absences by day, the new ones marked. */
    @Test
    public void drawerEntryListsThisMonthsAbsencesByDay() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();

        String screen = AppTestSupport.screenText(menu);
        assertTrue(screen, screen.contains(Utils.theMonth(month(0).get(Calendar.MONTH), menu)));
        RecyclerView byDay = menu.findViewById(R.id.fragment_absence_rv_assistance);
        assertEquals(View.VISIBLE, byDay.getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.fragment_absence_rv_assistance_undated).getVisibility());
        // Days newest first, each with its absences.
        assertEquals(4, byDay.getAdapter().getItemCount());
        assertEquals("15", dayOfRow(byDay, 0));
        assertEquals("5", dayOfRow(byDay, 3));
        assertEquals(menu.getString(R.string.unjustified), stateOf(row(menu, "Matemáticas")));
        assertEquals(menu.getString(R.string.justified_by_center), stateOf(row(menu, "Inglés")));
        assertEquals(menu.getString(R.string.justified_by_family), stateOf(row(menu, "Xeografía e Historia")));
        // New: inserted after the family's last look at the absences (the 13th).
        assertTrue(isNew(row(menu, "Matemáticas")));
        assertTrue(isNew(row(menu, "Xeografía e Historia")));
        assertFalse(isNew(row(menu, "Inglés")));
        assertFalse(isNew(row(menu, "Educación Física")));

        List<String> requests = SchoolServer.get().requests();
        assertTrue(requests.toString(), requests.contains("/mobile/ultimo-acceso-servizo"));
        // The server records this visit as the new last access.
        JsonObject access = SchoolServer.get().data().getAsJsonArray("lastAccess").get(0).getAsJsonObject();
        assertFalse(access.get("date").getAsString().equals(date(0, 13, "00:00")));
    }

    /** View a justification: a justified absence opens its text, state and attached image. */
    @Test
    public void justifiedAbsenceOpensItsJustificationWithImage() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();

        row(menu, "Xeografía e Historia").performClick();
        FaultDetailFragment detail = AppTestSupport.waitForFragment(menu, FaultDetailFragment.class);
        ImageView image = detail.getView().findViewById(R.id.iv);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);

        assertEquals("Enfermidade", text(detail, R.id.tv_cause));
        assertEquals("Pendente de revisión", text(detail, R.id.tv_state));
        assertEquals("Xeografía e Historia", text(detail, R.id.tv_subject));
        assertEquals("08:45 - 09:35", text(detail, R.id.tv_session));
        assertEquals(dayMonthYear(0, 5), text(detail, R.id.tv_date));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(160, shown.getHeight());
        assertTrue(SchoolServer.get().requests().contains("/xadews/AbalarMobil/absence-voucher-file"));
    }

    /**
     * Justify: justify mode shows the unjustified absences; two are picked, a text written and a
     * photo taken; back on the list they are justified by the family, and the server keeps it.
     */
    @Test
    public void pickedAbsencesAreJustifiedWithTextAndPhoto() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();
        int faults = NewUserInfo.getSingleton().getNewChildren().get(0).getNumFaltas();

        menu.findViewById(R.id.toolbar_check_button).performClick();
        AppTestSupport.idleMain();
        row(menu, "Matemáticas").performClick();
        row(menu, "Lingua Galega e Literatura").performClick();
        View justify = menu.findViewById(R.id.toolbar_check_button);
        assertEquals(menu.getString(R.string.justifyCaps), ((TextView) justify).getText().toString());
        justify.performClick();

        JustificationFragment form = AppTestSupport.waitForFragment(menu, JustificationFragment.class);
        assertEquals(String.format(menu.getString(R.string.absences_number_text_1arg), 2),
                text(form, R.id.fragment_justification_tv_number));
        ((EditText) form.getView().findViewById(R.id.fragment_justification_et)).setText("Febre");
        takePhoto(menu, form, 2100, 1400);
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.fragment_justification_rl_image).getVisibility());
        menu.findViewById(R.id.toolbar_check_button).performClick();

        AppTestSupport.waitFor(() -> AppTestSupport.fragment(menu, JustificationFragment.class) == null);
        waitForList(menu);
        assertNotNull(AppTestSupport.fragment(menu, AbsenceBehaviourFragment.class));
        assertEquals(menu.getString(R.string.justified_by_family), stateOf(row(menu, "Matemáticas")));
        assertEquals(menu.getString(R.string.justified_by_family), stateOf(row(menu, "Lingua Galega e Literatura")));
        assertEquals(menu.getString(R.string.unjustified), stateOf(row(menu, "Educación Física")));
        assertEquals(faults - 2, NewUserInfo.getSingleton().getNewChildren().get(0).getNumFaltas());

        // Kept on the server: the text, the photo (a JPEG) and the two absences it covers.
        JsonObject data = SchoolServer.get().data();
        JsonArray vouchers = data.getAsJsonArray("justifications");
        JsonObject voucher = vouchers.get(vouchers.size() - 1).getAsJsonObject();
        assertEquals("Febre", voucher.get("causaFalta").getAsString());
        long code = voucher.get("codXustificacion").getAsLong();
        String file = voucher.get("rutaFicheiro").getAsString();
        byte[] photo = Base64.getDecoder().decode(
                data.getAsJsonObject("files").getAsJsonObject(file).get("base64").getAsString());
        assertEquals((byte) 0xFF, photo[0]);
        assertEquals((byte) 0xD8, photo[1]);
        Bitmap kept = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // Sent at most 1024 px a side: a quarter of the photo.
        assertEquals(525, kept.getWidth());
        assertEquals(350, kept.getHeight());
        assertEquals(code, absence(0).get("codXustificacion").getAsLong());
        assertEquals(code, absence(1).get("codXustificacion").getAsLong());
        assertEquals(1, absence(0).get("xustificante").getAsInt());
    }

    /**
     * Behaviour: the tab lists the child's misbehaviours, newest first. Once both tabs have been
     * seen, the menu no longer flags the absences as unread.
     */
    @Test
    public void behaviourTabListsTheChildsMisbehaviours() {
        MenuActivity menu = openAbsences();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fragment_ab_bottom_nav_iv_behaviour_unread).getVisibility());
        assertEquals(menu.getString(R.string.behaviour), text(menu, R.id.fragment_ab_bottom_nav_tv_behaviour));
        menu.findViewById(R.id.fragment_ab_rl_behaviour).performClick();
        RecyclerView list = behaviourList(menu);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Conduta contraria ás normas de convivencia", text(first, R.id.behaviours_row_tv_title));
        assertEquals("Uso do teléfono móbil durante a clase", text(first, R.id.behaviours_row_tv_text));
        assertEquals("Interrupción reiterada da clase", behaviourText(list, 1));

        menu.onBackPressed();
        AppTestSupport.settle();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.fragment_new_child_rl_absences_unread).getVisibility());
        menu.findViewById(R.id.menu_options_ll_absences).performClick();
        waitForList(menu);
        assertEquals(View.GONE, menu.findViewById(R.id.fragment_ab_bottom_nav_iv_behaviour_unread).getVisibility());
    }

    /**
     * Paging: twenty at a time, the next page when the bottom is reached, nothing more once all
     * are in. Coming back from a record shows all the pages loaded, and paging on from there
     * adds each record once.
     */
    @Test
    @Config(qualifiers = "w400dp-h600dp")
    public void behaviourPagesLoadAtTheBottomAndSurviveADetail() {
        JsonArray all = SchoolServer.get().data().getAsJsonArray("misbehaviours");
        for (int i = 0; i < 23; i++) {
            JsonObject m = all.get(1).getAsJsonObject().deepCopy();
            m.addProperty("codigo", 8200 + i);
            m.addProperty("descripcion", "Falta " + i);
            m.addProperty("date", date(-3, 1, null));
            all.add(m);
        }
        MenuActivity menu = openAbsences();
        menu.findViewById(R.id.fragment_ab_rl_behaviour).performClick();
        RecyclerView list = behaviourList(menu);
        assertEquals(20, list.getAdapter().getItemCount());

        // A record read before paging on: the list comes back with its first page.
        openAndComeBack(menu, list, 0);
        RecyclerView back = behaviourList(menu);
        assertEquals(20, back.getAdapter().getItemCount());
        assertEquals(1, count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-misbehaviors"));

        scrollToBottom(back);
        AppTestSupport.waitFor(() -> back.getAdapter().getItemCount() >= 25);
        AppTestSupport.settle();
        assertEquals(25, back.getAdapter().getItemCount());
        assertEquals(2, count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-misbehaviors"));

        // All in: the bottom asks for nothing more.
        scrollToBottom(back);
        for (int i = 0; i < 20; i++) {
            AppTestSupport.idleMain();
        }
        AppTestSupport.settle();
        assertEquals(2, count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-misbehaviors"));

        // A record of the second page read: the list comes back whole.
        openAndComeBack(menu, back, 24);
        RecyclerView whole = behaviourList(menu);
        assertEquals(25, whole.getAdapter().getItemCount());
        whole.scrollToPosition(24);
        AppTestSupport.idleMain();
        assertEquals("Falta 22", behaviourText(whole, 24));
    }

    /** Read a misbehaviour: its detail marks it read, and back returns to the behaviour tab. */
    @Test
    public void readingAMisbehaviourMarksItReadAndReturnsToTheBehaviourTab() {
        MenuActivity menu = openAbsences();
        menu.findViewById(R.id.fragment_ab_rl_behaviour).performClick();
        RecyclerView list = behaviourList(menu);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.behaviours_row_container).performClick();
        BehaviorDetailFragment detail = AppTestSupport.waitForFragment(menu, BehaviorDetailFragment.class);
        assertEquals("Uso do teléfono móbil durante a clase", text(detail, R.id.misbehavior_tv_description));
        assertEquals(menu.getString(R.string.description), text(detail, R.id.misbehavior_tv_description_title));
        assertEquals("Amoestación por escrito", text(detail, R.id.misbehavior_tv_measure));
        assertEquals(menu.getString(R.string.no), text(detail, R.id.misbehavior_tv_reoffender));
        JsonObject read = SchoolServer.get().data().getAsJsonArray("misbehaviours").get(0).getAsJsonObject();
        AppTestSupport.waitFor(() -> read.get("read").getAsBoolean());

        menu.onBackPressed();
        AppTestSupport.settle();
        assertNull(AppTestSupport.fragment(menu, BehaviorDetailFragment.class));
        assertNotNull(AppTestSupport.fragment(menu, AbsenceBehaviourFragment.class));
        assertTrue(menu.findViewById(R.id.fragment_ab_rl_behaviour).isSelected());
        assertFalse(menu.findViewById(R.id.fragment_ab_rl_assistance).isSelected());
        assertEquals(2, behaviourList(menu).getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------------------------------
    // Rules and branches

    /** The sort dialog switches between the list by day and the flat list by insertion date. */
    @Test
    public void sortDialogSwitchesToTheListByInsertionDate() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();

        menu.findViewById(R.id.toolbar_iv_sort).performClick();
        AppTestSupport.idleMain();
        menu.findViewById(R.id.dialog_fault_creation).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, menu.findViewById(R.id.fragment_absence_rv_assistance).getVisibility());
        RecyclerView flat = menu.findViewById(R.id.fragment_absence_rv_assistance_undated);
        assertEquals(View.VISIBLE, flat.getVisibility());
        // Newest insertion first, whatever the day of the absence; each row shows its own day.
        assertEquals(5, flat.getAdapter().getItemCount());
        View first = flat.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Xeografía e Historia", ((TextView) first.findViewById(R.id.absence_day_row_tv_subject)).getText().toString());
        assertEquals(menu.getString(R.string.fault_date) + " " + dayMonthYear(0, 5),
                ((TextView) first.findViewById(R.id.absence_day_row_tv_fault_date)).getText().toString());
        assertEquals("Lingua Galega e Literatura", subjectAt(flat, 1));
        assertEquals("Matemáticas", subjectAt(flat, 2));
        assertEquals("Inglés", subjectAt(flat, 4));

        menu.findViewById(R.id.toolbar_iv_sort).performClick();
        AppTestSupport.idleMain();
        menu.findViewById(R.id.dialog_fault_date).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fragment_absence_rv_assistance).getVisibility());
        assertEquals(View.GONE, flat.getVisibility());
    }

    /** The state filter shows one state at a time (codes 0, 1, 2), and all again. */
    @Test
    public void stateFilterShowsOneStateAtATime() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();
        RecyclerView byDay = menu.findViewById(R.id.fragment_absence_rv_assistance);

        filter(menu, R.id.dialog_absences_justified);
        assertEquals("[Inglés]", subjects(menu).toString());
        filter(menu, R.id.dialog_absences_pending);
        assertEquals("[Xeografía e Historia]", subjects(menu).toString());
        filter(menu, R.id.dialog_absences_unjustified);
        assertEquals("[Matemáticas, Lingua Galega e Literatura, Educación Física]", subjects(menu).toString());
        assertEquals(2, byDay.getAdapter().getItemCount());
        filter(menu, R.id.dialog_absences_all);
        assertEquals(4, byDay.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.no_results_sv).getVisibility());
    }

    /**
     * The month picker loads the month it moves to; past the current month (the list's end) it
     * moves nowhere and loads nothing. A state without absences that month shows its message.
     */
    @Test
    public void monthPickerLoadsTheChosenMonth() {
        absencesOfThisMonth();
        // The pending absence goes to the month before.
        absence(4).addProperty("date", date(-1, 20, null));
        absence(4).addProperty("inserted", date(-1, 20, "12:00"));
        MenuActivity menu = openAbsences();
        assertEquals(3, ((RecyclerView) menu.findViewById(R.id.fragment_absence_rv_assistance)).getAdapter().getItemCount());

        menu.findViewById(R.id.toolbar_rl_filter).performClick();
        AppTestSupport.idleMain();
        TextView current = menu.findViewById(R.id.current_month);
        List<String> months = Utils.getFaultFilterDates();
        assertEquals(months.get(months.size() - 1), current.getText().toString());
        int lists = count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-absences");

        // Down: the current month is the last one, so nothing moves and nothing is loaded.
        press(menu.findViewById(R.id.button_down_month));
        AppTestSupport.settle();
        assertEquals(months.get(months.size() - 1), current.getText().toString());
        assertEquals(lists, count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-absences"));
        if (months.size() < 2) {
            return; // September: the school year has no earlier month yet.
        }

        // Up: the month before, with only the pending absence.
        press(menu.findViewById(R.id.button_up_month));
        AppTestSupport.waitFor(() -> current.getText().toString().equals(months.get(months.size() - 2)));
        AppTestSupport.waitFor(() -> count(SchoolServer.get().requests(), "/xadews/AbalarMobil/list-absences") == lists + 1);
        AppTestSupport.waitFor(() -> "[Xeografía e Historia]".equals(subjects(menu).toString()));

        // No justified absence that month: the justified filter says so.
        menu.findViewById(R.id.dialog_absences_justified).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.no_results_sv).getVisibility());
        assertEquals(menu.getString(R.string.no_absences_green), text(menu, R.id.no_results_tv));
    }

    /**
     * A month's bounds name whole days: an absence at 08:45 on its first day shows on the first
     * load, one at 08:45 on the last day of the month before shows from the month picker.
     */
    @Test
    public void absencesOnAMonthsFirstAndLastDaysShow() {
        absencesOfThisMonth();
        place(0, 1, date(0, 1, "10:02"));
        Calendar lastDay = month(0);
        lastDay.add(Calendar.DAY_OF_MONTH, -1);
        absence(4).addProperty("date", date(-1, lastDay.get(Calendar.DAY_OF_MONTH), null));
        absence(4).addProperty("inicioSesion", "08:45");
        MenuActivity menu = openAbsences();
        assertTrue(subjects(menu).toString(), subjects(menu).contains("Matemáticas"));
        List<String> months = Utils.getFaultFilterDates();
        if (months.size() < 2) {
            return; // September: the school year has no earlier month yet.
        }

        menu.findViewById(R.id.toolbar_rl_filter).performClick();
        AppTestSupport.idleMain();
        press(menu.findViewById(R.id.button_up_month));
        AppTestSupport.waitFor(() -> "[Xeografía e Historia]".equals(subjects(menu).toString()));
    }

    /**
     * Justify mode: only unjustified absences that can be justified get a check; the justify
     * button shows only while one is picked. The form refuses an empty or blank text.
     */
    @Test
    public void justifyingNeedsAPickedAbsenceAndAText() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();
        View button = menu.findViewById(R.id.toolbar_check_button);
        button.performClick();
        AppTestSupport.idleMain();

        assertEquals("[Matemáticas, Lingua Galega e Literatura, Educación Física]", subjects(menu).toString());
        assertEquals(View.VISIBLE, row(menu, "Matemáticas").findViewById(R.id.absence_day_row_iv_check).getVisibility());
        // A late arrival the school marks as not justifiable can't be picked.
        View late = row(menu, "Educación Física");
        assertEquals(View.GONE, late.findViewById(R.id.absence_day_row_iv_check).getVisibility());
        late.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());

        // Picked, the button shows; picked off again, it goes.
        row(menu, "Matemáticas").performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
        row(menu, "Matemáticas").performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
        row(menu, "Matemáticas").performClick();
        button.performClick();

        JustificationFragment form = AppTestSupport.waitForFragment(menu, JustificationFragment.class);
        assertEquals(menu.getString(R.string.absences_number_text_absences1), text(form, R.id.fragment_justification_tv_number));
        View accept = menu.findViewById(R.id.toolbar_check_button);
        EditText reason = form.getView().findViewById(R.id.fragment_justification_et);
        assertFalse(accept.isEnabled());
        reason.setText("   ");
        assertFalse(accept.isEnabled());
        assertEquals("0/1000", text(form, R.id.fragment_justification_tv_counter));
        reason.setText(" Cita");
        assertTrue(accept.isEnabled());
        assertEquals("5/1000", text(form, R.id.fragment_justification_tv_counter));
        reason.setText("");
        assertFalse(accept.isEnabled());
        AppTestSupport.settle();
        assertFalse(SchoolServer.get().requests().contains("/mobile/justify-absence"));
        assertEquals(0, absence(0).get("xustificante").getAsInt());
    }

    /** Unjustified and justified-without-file rows: only a justification code opens a detail. */
    @Test
    public void justificationWithoutFileHidesTheImage() {
        absencesOfThisMonth();
        MenuActivity menu = openAbsences();
        row(menu, "Matemáticas").performClick();
        AppTestSupport.settle();
        assertNull(AppTestSupport.fragment(menu, FaultDetailFragment.class));

        row(menu, "Inglés").performClick();
        FaultDetailFragment detail = AppTestSupport.waitForFragment(menu, FaultDetailFragment.class);
        AppTestSupport.waitFor(() -> detail.getView().findViewById(R.id.iv).getVisibility() == View.GONE);
        assertEquals("Consulta médica", text(detail, R.id.tv_cause));
        assertEquals("Aceptada polo centro", text(detail, R.id.tv_state));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.tv_image).getVisibility());
    }

    /** Turning the device on the absences screen: the menu comes back, on the profile. */
    @Test
    public void turningTheDeviceOnTheAbsencesScreenShowsTheProfileAgain() {
        Intent intent = new Intent(AppTestSupport.logIn(), MenuActivity.class).putExtra("ChildPosition", 0);
        ActivityController<MenuActivity> controller =
                Robolectric.buildActivity(MenuActivity.class, intent).setup().visible();
        controller.get().findViewById(R.id.menu_options_ll_absences).performClick();
        waitForList(controller.get());
        controller.recreate();
        AppTestSupport.settle();
        assertNotNull(AppTestSupport.fragment(controller.get(), ProfileDetailFragment.class));
    }

    // ------------------------------------------------------------------------------------------
    // Setup and screen helpers

    /**
     * Puts the data's five absences on fixed days of this month (Spanish time), so the month the
     * list opens on holds them all whatever today is. Days: 15 (two unjustified), 12 (late,
     * not justifiable), 9 (justified by the school, no file), 5 (justified by the family, with a
     * photo). The pending one was registered last; the family last looked on the 13th.
     */
    private void absencesOfThisMonth() {
        JsonObject data = SchoolServer.get().data();
        place(0, 15, date(0, 15, "10:02"));
        place(1, 15, date(0, 15, "10:30"));
        place(2, 12, date(0, 12, "13:40"));
        place(3, 9, date(0, 9, "12:00"));
        place(4, 5, date(0, 20, "09:50"));
        absence(4).addProperty("codMateria", 1104);
        data.getAsJsonArray("lastAccess").get(0).getAsJsonObject().addProperty("date", date(0, 13, "00:00"));
    }

    private void place(int index, int day, String inserted) {
        absence(index).addProperty("date", date(0, day, null));
        absence(index).addProperty("inserted", inserted);
    }

    private static JsonObject absence(int index) {
        return SchoolServer.get().data().getAsJsonArray("absences").get(index).getAsJsonObject();
    }

    /** The month this many months from now, on its first day (Spanish time). */
    private static Calendar month(int offset) {
        Calendar c = Calendar.getInstance(MADRID);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return c;
    }

    /** "yyyy-MM-dd[ HH:mm]" of a day of the month this many months from now. */
    private static String date(int monthOffset, int day, String time) {
        Calendar c = month(monthOffset);
        c.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(MADRID);
        return f.format(c.getTime()) + (time == null ? "" : " " + time);
    }

    private static String dayMonthYear(int monthOffset, int day) {
        return date(monthOffset, day, null).replaceAll("(\\d+)-(\\d+)-(\\d+)", "$3/$2/$1");
    }

    /** Logs in, opens the menu on Lucía and taps the drawer's absences entry; waits for the list. */
    private static MenuActivity openAbsences() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_absences).performClick();
        waitForList(menu);
        return menu;
    }

    /** Waits until the absence list has loaded. */
    private static void waitForList(MenuActivity menu) {
        AppTestSupport.waitFor(() -> {
            RecyclerView list = menu.findViewById(R.id.fragment_absence_rv_assistance);
            return list != null && list.getAdapter() != null
                    && menu.findViewById(R.id.absence_loading_skeleton).getVisibility() == View.GONE;
        });
        AppTestSupport.settle();
    }

    private static void filter(MenuActivity menu, int option) {
        menu.findViewById(R.id.toolbar_rl_filter).performClick();
        AppTestSupport.idleMain();
        menu.findViewById(option).performClick();
        AppTestSupport.settle();
    }

    /** A touch on one of the month picker's arrows: pressed until the month has moved once. */
    private static void press(View arrow) {
        TextView current = ((View) arrow.getParent()).findViewById(R.id.current_month);
        String before = current.getText().toString();
        arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        long end = System.currentTimeMillis() + 450;
        while (System.currentTimeMillis() < end && current.getText().toString().equals(before)) {
            AppTestSupport.idleMain();
        }
        arrow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Answers the camera the justification form starts with a photo at the Uri it handed the
     * camera (given to the app's content resolver, which here can't close a provider's file
     * descriptor on this JVM).
     */
    private static void takePhoto(MenuActivity menu, JustificationFragment form, int width, int height) {
        form.getView().findViewById(R.id.fragment_justification_iv_attach).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(options).clickOnItem(0);
        AppTestSupport.idleMain();
        Intent camera = Shadows.shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("es.zentetec.edu.abalarmobil", output.getAuthority());
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Shadows.shadowOf(menu.getContentResolver()).registerInputStreamSupplier(output,
                () -> new ByteArrayInputStream(png.toByteArray()));
        Shadows.shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, new Intent());
        AppTestSupport.idleMain();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row (its clickable container) of the shown list whose subject is this one. */
    private static View row(MenuActivity menu, String subject) {
        View list = menu.findViewById(R.id.fragment_absence_rv_assistance);
        if (list.getVisibility() != View.VISIBLE) {
            list = menu.findViewById(R.id.fragment_absence_rv_assistance_undated);
        }
        View row = findRow(list, subject);
        if (row == null) {
            throw new AssertionError("no row for " + subject + " in:\n" + AppTestSupport.screenText(menu));
        }
        return row;
    }

    private static View findRow(View v, String subject) {
        if (v.getId() == R.id.absence_day_row_ll_container) {
            TextView tv = v.findViewById(R.id.absence_day_row_tv_subject);
            return tv.getText().toString().equals(subject) ? v : null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findRow(g.getChildAt(i), subject);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Subjects of the rows shown, in order. */
    private static List<String> subjects(MenuActivity menu) {
        List<String> out = new java.util.ArrayList<>();
        View list = menu.findViewById(R.id.fragment_absence_rv_assistance);
        if (list.getVisibility() != View.VISIBLE) {
            list = menu.findViewById(R.id.fragment_absence_rv_assistance_undated);
        }
        collectSubjects(list, out);
        return out;
    }

    private static void collectSubjects(View v, List<String> out) {
        if (v.getId() == R.id.absence_day_row_tv_subject) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectSubjects(g.getChildAt(i), out);
            }
        }
    }

    private static String stateOf(View row) {
        return ((TextView) row.findViewById(R.id.absence_day_row_tv_state)).getText().toString();
    }

    private static boolean isNew(View row) {
        return row.findViewById(R.id.absence_day_row_tv_new).getVisibility() == View.VISIBLE;
    }

    private static String dayOfRow(RecyclerView byDay, int position) {
        return ((TextView) byDay.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.absence_row_tv_day)).getText().toString();
    }

    /** The behaviour list once shown and loaded. */
    private static RecyclerView behaviourList(MenuActivity menu) {
        BehaviourFragment behaviour = AppTestSupport.waitForFragment(menu, BehaviourFragment.class);
        RecyclerView list = behaviour.getView().findViewById(R.id.behaviour_fragment_rv);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        AppTestSupport.settle();
        return list;
    }

    /** Opens the record at this position of the behaviour list, then goes back. */
    private static void openAndComeBack(MenuActivity menu, RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppTestSupport.idleMain();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.behaviours_row_container).performClick();
        AppTestSupport.waitForFragment(menu, BehaviorDetailFragment.class);
        menu.onBackPressed();
        AppTestSupport.settle();
    }

    /** Scrolls to the last row and moves the list, as a fling at the bottom does. */
    private static void scrollToBottom(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestSupport.idleMain();
        list.smoothScrollBy(0, 10);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String subjectAt(RecyclerView flat, int position) {
        return ((TextView) flat.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.absence_day_row_tv_subject)).getText().toString();
    }

    private static String behaviourText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.behaviours_row_tv_text)).getText().toString();
    }

    private static int count(List<String> requests, String path) {
        int n = 0;
        for (String r : requests) {
            if (r.equals(path)) {
                n++;
            }
        }
        return n;
    }
}
