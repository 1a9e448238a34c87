/*
 * Robolectric tests of the child list that LoginActivity shows after login and of MenuActivity's
 * drawer; each taps a view and checks which activity, fragment or dialog results. Login and menu
 * opening go through AppTestSupport, which waits for the server's answers. Tests change
 * SchoolServer's children and schools records before logging in, so the app reads the changed
 * data. A started activity is only recorded by Robolectric, so the tests launch its intent with
 * follow or start; the content is then read from the fragment in activity_menu_container.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.LoginActivity;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.activities.SettingsActivity;
import com.quadevio.abalarmobile.fragments.content.CenterInfoFragment;
import com.quadevio.abalarmobile.fragments.content.NotificationAlertFragment;
import com.quadevio.abalarmobile.fragments.content.ProfileDetailFragment;
import com.quadevio.abalarmobile.fragments.content.ScheduleFragment;
import com.quadevio.abalarmobile.fragments.content.SchoolCalendarFragment;
import com.quadevio.abalarmobile.fragments.content.absencebehaviour.AbsenceBehaviourFragment;
import com.quadevio.abalarmobile.fragments.content.booking.ClasroomBookingFragment;
import com.quadevio.abalarmobile.fragments.content.califications.QualificationsFragment;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentsFragment;
import com.quadevio.abalarmobile.fragments.content.messaging.ChatListFragment;
import com.quadevio.abalarmobile.fragments.content.report.ReportFragment;
import com.quadevio.abalarmobile.fragments.content.schooling.SchoolingListFragment;
import com.quadevio.abalarmobile.fragments.content.transport.StopsFragment;
import com.quadevio.abalarmobile.fragments.content.tutoring.TutoringListFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/** Issue 10: the child list after login, the menu drawer, and switching child inside the menu. */
@RunWith(AppTestRunner.class)
public class ChildListAndMenuTest {

    /**
     * These are the full names of the children at positions 0 and 1, matched exactly against the
     * screen text.
     */
    private static final String LUCIA = "Lucía Fernández Pazos";
    private static final String MARTIN = "Martín Fernández Pazos";

    @Test
    public void theListShowsEachChildWithBadgesAndARowOpensTheProfile() {
        LoginActivity login = AppTestSupport.logIn();
        String text = AppTestSupport.screenText(login);
        // screenText joins texts with "\n", so each name has to be followed directly by its course
        // and school line.
        assertTrue(text, text.contains(LUCIA + "\n2º ESO B - IES Camiño das Estrelas"));
        assertTrue(text, text.contains(MARTIN + "\n4º EP A - CEIP A Lagoa Azul"));

        // Lucía: 1 unread evaluation, 2 unread notices/incidents, 4 unread messages, new absences.
        View lucia = row(login, 0);
        // A badge counts only if its container is visible and its number text matches.
        assertBadge(lucia, R.id.row_menu_rl_evaluations, R.id.row_menu_tv_evaluations, "1");
        assertBadge(lucia, R.id.row_menu_rl_warnings, R.id.row_menu_tv_warnings, "2");
        assertBadge(lucia, R.id.row_menu_rl_messages, R.id.row_menu_tv_messages, "4");
        assertEquals(View.VISIBLE, lucia.findViewById(R.id.row_menu_rl_abssences).getVisibility());
        // Martín has nothing unread.
        View martin = row(login, 1);
        for (int id : new int[]{R.id.row_menu_rl_evaluations, R.id.row_menu_rl_warnings,
                R.id.row_menu_rl_messages, R.id.row_menu_rl_abssences}) {
            // Badges with nothing unread are INVISIBLE, not GONE, so the check is for that exact
            // state.
            assertEquals(View.INVISIBLE, martin.findViewById(id).getVisibility());
        }

        lucia.findViewById(R.id.row_child_container).performClick();
        // Opening a child finishes LoginActivity.
        assertTrue(login.isFinishing());
        // follow starts the intent LoginActivity recorded, as the system would.
        MenuActivity menu = (MenuActivity) AppTestSupport.follow(login);
        assertEquals(0, menu.getIntent().getIntExtra("ChildPosition", -1));
        assertEquals(ProfileDetailFragment.class, content(menu).getClass());
        assertEquals(LUCIA, ((TextView) menu.findViewById(R.id.fragment_new_child_tv_name)).getText().toString());
    }

    @Test
    public void eachBadgeOpensItsSectionOfThatChild() {
        LoginActivity login = AppTestSupport.logIn();
        View lucia = row(login, 0);
        // badges and screens are parallel arrays: the badge at index i sends section i + 1 and
        // must open screens[i].
        int[] badges = {R.id.row_menu_rl_faults_container, R.id.row_menu_rl_califications_container,
                R.id.row_menu_rl_message_container, R.id.row_menu_rl_warnings_container};
        Class<?>[] screens = {AbsenceBehaviourFragment.class, QualificationsFragment.class,
                ChatListFragment.class, NotificationAlertFragment.class};
        List<Intent> started = new ArrayList<>();
        for (int badge : badges) {
            lucia.findViewById(badge).performClick();
            // getNextStartedActivity takes each intent off the recorded queue, so the intents are
            // collected one per tap, in tap order.
            started.add(Shadows.shadowOf(login).getNextStartedActivity());
        }
        for (int i = 0; i < badges.length; i++) {
            Intent intent = started.get(i);
            assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(0, intent.getIntExtra("ChildPosition", -1));
            assertEquals(i + 1, intent.getIntExtra("section", 0));
            // Each intent is started in its own MenuActivity to check the section it opens.
            MenuActivity menu = AppTestSupport.start(MenuActivity.class, intent);
            assertEquals(screens[i], content(menu).getClass());
        }
    }

    @Test
    public void aChildWhoseSchoolIsInactiveShowsTheWarningAndOpensNothing() {
        LoginActivity login = AppTestSupport.logIn();
        View martin = row(login, 1);
        // The second child (310002) is at a school that is inactive in the fixture data, so the
        // tap shows the dialog instead of opening a menu.
        martin.findViewById(R.id.row_child_container).performClick();
        assertInactiveDialog();
        // Its badges take no taps.
        martin.findViewById(R.id.row_menu_rl_califications_container).performClick();
        // The badge container is no longer clickable, so the tap before it started nothing.
        assertFalse(martin.findViewById(R.id.row_menu_rl_califications_container).isClickable());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFamilyWithOneActiveChildGoesStraightToTheMenu() {
        // The second child is removed before login, leaving one child at an active school, so the
        // list is skipped.
        removeChild(310002L);
        LoginActivity login = AppTestSupport.logIn();
        assertTrue(login.isFinishing());
        Activity next = AppTestSupport.follow(login);
        assertEquals(MenuActivity.class, next.getClass());
        // The only child is at position 0.
        assertEquals(0, ((MenuActivity) next).childID.intValue());
        assertEquals(ProfileDetailFragment.class, content((MenuActivity) next).getClass());
    }

    @Test
    public void aFamilyWithOneChildAtAnInactiveSchoolStaysOnTheListWithTheWarning() {
        // Removing the first child leaves only the child at the inactive school, so the list stays
        // open behind the warning.
        removeChild(310001L);
        LoginActivity login = AppTestSupport.logIn();
        assertInactiveDialog();
        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(AppTestSupport.screenText(login).contains(MARTIN));
    }

    @Test
    public void everyDrawerEntryOpensItsScreen() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        View booking = menu.findViewById(R.id.menu_options_ll_booking);
        // The booking entry appears only after the server's visibility answer, so the test waits
        // for it before tapping entries.
        AppTestSupport.waitFor(() -> booking.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_ll_message).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_ll_documents).getVisibility());

        int[] entries = {R.id.menu_options_ll_absences, R.id.menu_options_ll_califications,
                R.id.menu_options_ll_warnings, R.id.menu_options_ll_schedule, R.id.menu_options_ll_calendar,
                R.id.menu_options_ll_center, R.id.menu_options_ll_tutoring, R.id.menu_options_ll_message,
                R.id.menu_options_ll_documents, R.id.menu_options_ll_schooling, R.id.menu_options_ll_transport,
                R.id.menu_options_ll_booking, R.id.menu_options_ll_report};
        Class<?>[] screens = {AbsenceBehaviourFragment.class, QualificationsFragment.class,
                NotificationAlertFragment.class, ScheduleFragment.class, SchoolCalendarFragment.class,
                CenterInfoFragment.class, TutoringListFragment.class, ChatListFragment.class,
                DocumentsFragment.class, SchoolingListFragment.class, StopsFragment.class,
                ClasroomBookingFragment.class, ReportFragment.class};
        // entries and screens are parallel arrays; each tap waits for its fragment before the next
        // tap.
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            Class<?> expected = screens[i];
            AppTestSupport.waitFor(() -> content(menu) != null && content(menu).getClass() == expected);
        }

        // The header goes back to the profile; the gear opens the settings.
        menu.findViewById(R.id.fragment_new_menu_rl_profile).performClick();
        AppTestSupport.waitFor(() -> content(menu) instanceof ProfileDetailFragment);
        menu.findViewById(R.id.fragment_new_menu_iv_settings).performClick();
        // The settings activity is only recorded as an intent, and its class name is compared.
        Intent settings = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void theDrawerLeavesOutMessagingDocumentsAndBookingWhenTheChildHasThemOff() {
        JsonObject lucia = child(310001L);
        // All three flags are cleared before openMenu, since the drawer is built from the data it
        // loads.
        lucia.addProperty("menssengerActive", false);
        lucia.addProperty("reportsActive", false);
        lucia.addProperty("bookingVisible", false);
        MenuActivity menu = AppTestSupport.openMenu(0);
        // The request log is searched as one string, so any request whose path contains the name
        // counts.
        AppTestSupport.waitFor(() -> SchoolServer.get().requests().toString().contains("is-aulario-visible-abamob"));
        AppTestSupport.settle();
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_message).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_documents).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_booking).getVisibility());
        // Transport is still shown, so only the three flagged entries were removed.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_ll_transport).getVisibility());
    }

    @Test
    public void switchingChildInTheDrawerShowsThatChildsProfileAndBadges() {
        // Both schools active, so both children can be opened.
        schoolOf(310002L).addProperty("centroAbalarMobil", "S");
        MenuActivity menu = AppTestSupport.openMenu(0);
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.menu_options_ll_booking).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_rl_warnings).getVisibility());
        // The first child's warnings badge shows 2.
        assertEquals("2", text(menu, R.id.menu_options_tv_warnings_number));

        // drawerRow opens the drawer's child list if it is hidden and lays it out, so the row
        // exists.
        View martin = drawerRow(menu, 1);
        martin.findViewById(R.id.row_child_container).performClick();
        // Switching loads the profile of the second child, so the test waits until the profile
        // name matches.
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.fragment_new_child_tv_name) != null
                && MARTIN.equals(text(menu, R.id.fragment_new_child_tv_name)));
        // childID is the list position, which becomes 1 for the second child.
        assertEquals(1, menu.childID.intValue());
        assertEquals(MARTIN, text(menu, R.id.fragment_new_menu_tv_name));
        assertEquals("4º EP A", text(menu, R.id.fragment_new_menu_tv_grade));
        for (int id : new int[]{R.id.menu_options_rl_califications, R.id.menu_options_rl_warnings,
                R.id.menu_options_rl_messages, R.id.menu_options_rl_abssences}) {
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_message).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_documents).getVisibility());
        // Booking visibility comes from a separate server answer, so the test waits for it instead
        // of asserting at once.
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.menu_options_ll_booking).getVisibility() == View.GONE);

        // A badge of Lucía's row in the drawer switches back to her and opens that section.
        drawerRow(menu, 0).findViewById(R.id.row_menu_rl_califications_container).performClick();
        AppTestSupport.waitFor(() -> content(menu) instanceof QualificationsFragment);
        assertEquals(0, menu.childID.intValue());
        assertEquals(LUCIA, text(menu, R.id.fragment_new_menu_tv_name));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_rl_califications).getVisibility());
    }

    @Test
    public void anInactiveChildInTheDrawerShowsTheWarningAndKeepsTheCurrentChild() {
        MenuActivity menu = AppTestSupport.openMenu(0);
        drawerRow(menu, 1).findViewById(R.id.row_child_container).performClick();
        assertInactiveDialog();
        AppTestSupport.settle();
        // The warning leaves childID and the header on the first child.
        assertEquals(0, menu.childID.intValue());
        assertEquals(LUCIA, text(menu, R.id.fragment_new_menu_tv_name));
    }

    // ------------------------------------------------------------------------------------------

    private static Fragment content(MenuActivity menu) {
        // This is the content fragment in the menu's container, or null while none is added.
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.fragment_child_list_rv);
        // findViewByPosition returns null for rows not laid out.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Opens the drawer's child list (a tap on the header) and returns that row. */
    private static View drawerRow(MenuActivity menu, int position) {
        RecyclerView rv = menu.findViewById(R.id.fragment_new_menu_rv);
        if (rv.getVisibility() != View.VISIBLE) {
            // The header toggles the drawer between menu entries and the child list, so it is
            // tapped only while the list is hidden.
            menu.findViewById(R.id.fragment_new_menu_ll_container_mode).performClick();
        }
        AppTestSupport.idleMain();
        // The list is measured and laid out at a fixed 800 by 2000 size so that its rows exist for
        // findViewByPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static void assertBadge(View row, int badge, int number, String expected) {
        assertEquals(View.VISIBLE, row.findViewById(badge).getVisibility());
        assertEquals(expected, ((TextView) row.findViewById(number)).getText().toString());
    }

    private static void assertInactiveDialog() {
        // This reads the most recently created dialog and requires it to be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        String shown = String.join("\n", texts);
        assertTrue(shown, shown.contains("Centro inactivo"));
        assertTrue(shown, shown.contains(RuntimeEnvironment.getApplication().getString(R.string.center_not_active)));
    }

    private static void collect(View v, List<String> texts) {
        // Unlike AppTestSupport's collect, this collects text from views of any visibility.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }

    private static JsonObject child(long codAlumno) {
        return AppTestSupport.serverRecord("children", "codAlumno", codAlumno);
    }

    private static JsonObject schoolOf(long codAlumno) {
        // The child's codCentro field is the key that finds its school record.
        long codCentro = child(codAlumno).get("codCentro").getAsLong();
        return AppTestSupport.serverRecord("schools", "codCentro", codCentro);
    }

    private static void removeChild(long codAlumno) {
        JsonArray children = SchoolServer.get().data().getAsJsonArray("children");
        // JsonArray.remove removes the first element equal to the child record, here the same
        // object serverRecord found.
        children.remove(child(codAlumno));
    }
}
