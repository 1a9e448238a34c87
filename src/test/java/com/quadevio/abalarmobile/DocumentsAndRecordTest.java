/*
 * Runs UI tests on the certificates screens and the school-record screens. Each test opens the
 * menu on the first child and taps the documents or school-record entry. It then checks the
 * rendered rows, files and intents against the data and request log of the in-process
 * SchoolServer. Tests edit SchoolServer.get().data() before opening a screen, or between loading a
 * list and tapping a row, so the point at which the data changes decides what the next fetch
 * returns. openDocuments and openRecord store the activity in the shared menu field, which
 * current(), page() and the assertions read afterwards. row() scrolls until a holder is bound,
 * text() reads a TextView, and requests() counts logged paths that end in a service name.
 */
package com.quadevio.abalarmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadevio.abalarmobile.activities.MenuActivity;
import com.quadevio.abalarmobile.fragments.common.ErrorLayoutFragment;
import com.quadevio.abalarmobile.fragments.content.documents.DocumentViewFragment;
import com.quadevio.abalarmobile.fragments.content.schooling.RecordGradeFragment;
import com.quadevio.abalarmobile.fragments.content.schooling.SchoolingFragment;
import com.quadevio.abalarmobile.fragments.content.schooling.SchoolingListFragment;

import es.zentetec.edu.abalarmobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/** Certificates (list, view, share) and the school record (enrolments, grades by evaluation). */
@RunWith(AppTestRunner.class)
public class DocumentsAndRecordTest {

    /**
     * Expected both as the text of every certificate row and as the viewer's toolbar title once
     * one is opened.
     */
    private static final String CERTIFICATE = "Certificado de matrícula";

    /**
     * Null until openDocuments, openRecord or a test assigns it, so current() and page() may only
     * run after one of those.
     */
    private MenuActivity menu;


    // ------------------------------------------------------------------------------------------
    // Job 1: the certificates

    @Test
    public void theDocumentsEntryListsTheChildsCertificates() {
        RecyclerView list = openDocuments();
        // Two rows with the same title means two certificates of one kind. A single list request
        // shows that opening the screen does not fetch it twice.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(CERTIFICATE, text(row(list, 0), R.id.row_document_tv));
        assertEquals(CERTIFICATE, text(row(list, 1), R.id.row_document_tv));
        assertEquals(1, requests("listar-certificacions-alumno"));
        assertEquals(menu.getString(R.string.menu_download), text(menu.getWindow().getDecorView(), R.id.toolbar_textview_title));
    }

    @Test
    public void aChildWithoutCertificatesSeesTheNotice() {
        // Emptying the certificates before the menu opens makes the list request return nothing,
        // so the empty-results notice appears instead of rows.
        SchoolServer.get().data().add("certificates", new JsonArray());
        menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_documents).performClick();
        // Waits for both the request and the notice text, because the notice view can exist before
        // the response has been applied.
        AppTestSupport.waitFor(() -> requests("listar-certificacions-alumno") == 1
                && menu.getString(R.string.no_documents).equals(text(menu.getWindow().getDecorView(), R.id.no_results_tv)));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.no_results_sv).getVisibility());
    }

    @Test
    public void theDocumentsEntryIsOnlyThereWhenTheChildsReportsAreActive() {
        // The flag is changed before openMenu builds the drawer, so the entry is laid out GONE
        // rather than merely disabled.
        child(310001).addProperty("reportsActive", false);
        menu = AppTestSupport.openMenu(0);
        assertEquals(View.GONE, menu.findViewById(R.id.menu_options_ll_documents).getVisibility());
    }

    // ------------------------------------------------------------------------------------------
    // Job 2: one certificate

    @Test
    public void aCertificateIsSavedShownAndShared() throws Exception {
        RecyclerView list = openDocuments();
        // Tapping the row container opens the viewer. The test then waits for the fragment swap
        // and for the PDF view to report its one page before checking the toolbar.
        row(list, 0).findViewById(R.id.row_document_ll_container).performClick();
        AppTestSupport.waitFor(() -> current() instanceof DocumentViewFragment);
        PDFView pdf = menu.findViewById(R.id.fragment_documents_viewer_pdfv);
        AppTestSupport.waitFor(() -> pdf.getPageCount() == 1);
        assertEquals(CERTIFICATE, text(menu.getWindow().getDecorView(), R.id.toolbar_textview_title));

        // Saved in the app's files, named after the child.
        File saved = new File(new File(menu.getFilesDir(), "Abalar"), "certificado_matricula_Lucía_Fernández_Pazos.pdf");
        // The certificate is written under filesDir/Abalar with a file name built from the child's
        // name, and must exist once the viewer shows it.
        assertTrue(saved.isFile());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // ISO_8859_1 maps every byte to exactly one char, so the raw PDF always decodes and the
        // header and content checks run on the file's bytes.
        String content = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-"));
        assertTrue(content.contains("CERTIFICADO DE MATRÍCULA"));
        assertTrue(content.contains("2º ESO"));

        // Share hands the saved file to the chooser through the app's file provider.
        menu.findViewById(R.id.toolbar_check_button).performClick();
        // Robolectric records started activities instead of launching them, so this returns the
        // chooser Intent that the share button fired.
        Intent chooser = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must come from the app's file provider. Querying it must give the saved file's
        // name and byte length, which ties the shared stream to that file.
        assertEquals("es.zentetec.edu.abalarmobil", uri.getAuthority());
        try (Cursor file = menu.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(saved.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aCertificateTheSchoolNoLongerHasShowsItsErrorAndSavesNothing() {
        RecyclerView list = openDocuments();
        // The list rows come from the earlier response, but the per-certificate fetch now finds
        // nothing, which drives the error path.
        SchoolServer.get().data().add("certificates", new JsonArray());
        row(list, 0).findViewById(R.id.row_document_ll_container).performClick();
        AppTestSupport.waitFor(() -> current() instanceof ErrorLayoutFragment);
        // Lets the error fragment bind its text before it is read.
        AppTestSupport.settle();
        assertEquals("Non se atopou o certificado.", text(menu.getWindow().getDecorView(), R.id.textView_error_layout));
        File folder = new File(menu.getFilesDir(), "Abalar");
        // A failed fetch must leave no certificate file behind.
        assertFalse(new File(folder, "certificado_matricula_Lucía_Fernández_Pazos.pdf").exists());
    }

    // ------------------------------------------------------------------------------------------
    // Job 3: the enrolments

    @Test
    public void theSchoolRecordListsTheEnrolmentsAndOnlyPastOnesOpen() {
        RecyclerView list = openRecord();
        // Row 0 is the current enrolment and row 1 the previous one.
        assertEquals(2, list.getAdapter().getItemCount());
        View current = row(list, 0);
        assertEquals("2º ESO", text(current, R.id.tv_course));
        assertEquals("IES Camiño das Estrelas", text(current, R.id.tv_center));
        assertEquals("Educación Secundaria Obrigatoria", text(current, R.id.tv_level));
        // A school-year span: four digits, a slash and four digits.
        assertTrue(text(current, R.id.tv_date).matches("\\d{4}/\\d{4}"));
        assertEquals(View.VISIBLE, current.findViewById(R.id.tv_current_course).getVisibility());
        assertEquals(View.GONE, current.findViewById(R.id.iv_arrow).getVisibility());
        View past = row(list, 1);
        assertEquals("1º ESO", text(past, R.id.tv_course));
        assertEquals(View.GONE, past.findViewById(R.id.tv_current_course).getVisibility());
        assertEquals(View.VISIBLE, past.findViewById(R.id.iv_arrow).getVisibility());
        // Compares start years: the past row's must be exactly one less than the current row's,
        // e.g. N-1 against N.
        int before = Integer.parseInt(text(past, R.id.tv_date).substring(0, 4));
        assertEquals(Integer.parseInt(text(current, R.id.tv_date).substring(0, 4)) - 1, before);

        // The current course doesn't open.
        current.performClick();
        // After the tap settles, the list fragment must still be shown and no detail request
        // logged.
        AppTestSupport.settle();
        assertTrue(current() instanceof SchoolingListFragment);
        assertEquals(0, requests("detalle-expediente-matricula"));
    }

    // ------------------------------------------------------------------------------------------
    // Job 4: one enrolment's grades

    @Test
    public void anEnrolmentShowsItsGradesEvaluationByEvaluation() {
        // A third evaluation of 1º ESO besides the final one.
        JsonObject third = new JsonObject();
        // The codMatricula must be the one the tapped past enrolment uses, or the detail response
        // would not include this evaluation. Evaluation code 3 renders as the "3ª Avaliación"
        // title.
        third.addProperty("codMatricula", 509001);
        third.addProperty("codAvaliacion", 3);
        JsonArray records = new JsonArray();
        // Subject codes 1101 and 1103 come out as "Lingua Galega e Literatura" and "Matemáticas"
        // in the assertions below.
        records.add(record(1101, 8, "Notable"));
        records.add(record(1103, 4, "Insuficiente"));
        third.add("records", records);
        // Appended to the server's grades before the record opens, so the detail fetch returns it
        // next to the final evaluation.
        SchoolServer.get().data().getAsJsonArray("grades").add(third);

        RecyclerView list = openRecord();
        row(list, 1).performClick();
        // The pager creates its pages after the SchoolingFragment attaches, so the test waits
        // until page() also finds a visible page with a view.
        AppTestSupport.waitFor(() -> current() instanceof SchoolingFragment && page() != null);
        assertEquals(1, requests("detalle-expediente-matricula"));
        RecyclerView titles = menu.findViewById(R.id.grades_rv);
        // The added evaluation is listed before "Final ordinaria", so the pager opens on it.
        assertEquals(2, titles.getAdapter().getItemCount());
        assertEquals("3ª Avaliación", text(row(titles, 0), R.id.row_evaluation_tv_title));
        assertEquals("Final ordinaria", text(row(titles, 1), R.id.row_evaluation_tv_title));

        // The first evaluation's page: its two subjects, with the enrolment and the promotion.
        View page = page().getView();
        // Marks sent as 8 and 4 render as "8.0" and "4.0", and each grade label carries a trailing
        // " - ".
        assertEquals(java.util.Arrays.asList("Lingua Galega e Literatura|Notable - |8.0",
                "Matemáticas|Insuficiente - |4.0"), grades(page));
        assertEquals("IES Camiño das Estrelas", text(page, R.id.grade_fragment_tv_institute));
        assertEquals("1º ESO", text(page, R.id.grade_fragment_tv_grade));
        assertEquals(View.VISIBLE, page.findViewById(R.id.grade_fragment_ll_promote).getVisibility());
        assertEquals("Promociona", text(page, R.id.grade_fragment_tv_promote));

        // Tapping the second title moves the pager to position 1. The wait also requires six rows,
        // so assertions never read the first page's rows.
        row(titles, 1).findViewById(R.id.row_evaluation_ll).performClick();
        ViewPager pager = menu.findViewById(R.id.grades_vp);
        AppTestSupport.waitFor(() -> pager.getCurrentItem() == 1 && page() != null && grades(page().getView()).size() == 6);
        List<String> last = grades(page().getView());
        assertEquals("Lingua Galega e Literatura|Notable - |7.0", last.get(0));
        assertEquals("Matemáticas|Ben - |6.0", last.get(2));
        assertEquals("Inglés|Sobresaliente - |9.0", last.get(4));
        // The dot marks the selected evaluation: visible on the tapped title, INVISIBLE on the
        // other.
        assertEquals(View.VISIBLE, row(titles, 1).findViewById(R.id.row_evaluation_iv_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(titles, 0).findViewById(R.id.row_evaluation_iv_dot).getVisibility());
    }

    // ------------------------------------------------------------------------------------------

    private RecyclerView openDocuments() {
        menu = AppTestSupport.openMenu(0);
        // Checking visibility first makes a hidden entry fail here with a clear assertion instead
        // of at the later wait.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_options_ll_documents).getVisibility());
        menu.findViewById(R.id.menu_options_ll_documents).performClick();
        // The RecyclerView can be inflated before its adapter is set, so both must be present
        // before rows are read.
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.fragment_documents_rv) != null
                && ((RecyclerView) menu.findViewById(R.id.fragment_documents_rv)).getAdapter() != null);
        return menu.findViewById(R.id.fragment_documents_rv);
    }

    private RecyclerView openRecord() {
        // Same pattern as openDocuments but without the visibility check, so a hidden schooling
        // entry would only fail at the wait.
        menu = AppTestSupport.openMenu(0);
        menu.findViewById(R.id.menu_options_ll_schooling).performClick();
        AppTestSupport.waitFor(() -> menu.findViewById(R.id.rv_schooling) != null
                && ((RecyclerView) menu.findViewById(R.id.rv_schooling)).getAdapter() != null);
        return menu.findViewById(R.id.rv_schooling);
    }

    /**
     * The fragment currently in the menu's main container, or null if none is attached.
     */
    private Fragment current() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.activity_menu_container);
    }

    /** The evaluation page the pager shows. */
    private RecordGradeFragment page() {
        // Returns null until the record fragment is attached, so waitFor can poll it.
        Fragment record = current();
        if (!(record instanceof SchoolingFragment) || !record.isAdded()) {
            return null;
        }
        for (Fragment f : record.getChildFragmentManager().getFragments()) {
            // ViewPager's fragment adapters turn menu visibility on only for the primary item, so
            // among the kept-alive pages this picks the one on screen. Its view must also exist.
            if (f instanceof RecordGradeFragment && f.isMenuVisible() && f.getView() != null) {
                return (RecordGradeFragment) f;
            }
        }
        return null;
    }

    /** "subject|grade|mark" of each row of an evaluation page. */
    private static List<String> grades(View page) {
        // Reads rows through row(), which scrolls any unbound row into view, so long pages are
        // still read in full.
        RecyclerView rows = page.findViewById(R.id.grade_fragment_rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            out.add(text(row, R.id.row_grade_tv_subject) + "|" + text(row, R.id.row_grade_tv_grade) + "|"
                    + text(row, R.id.row_grade_tv_number));
        }
        return out;
    }

    /**
     * One grade entry with the field names the server data uses: subject code, numeric mark and
     * grade label.
     */
    private static JsonObject record(long codMateria, double mark, String grade) {
        JsonObject r = new JsonObject();
        r.addProperty("codMateria", codMateria);
        r.addProperty("valoracion", mark);
        r.addProperty("descCalificacion", grade);
        return r;
    }

    private static JsonObject child(long codAlumno) {
        // Fetches the live server record for that codAlumno, so edits made to it before openMenu
        // reach the app.
        return AppTestSupport.serverRecord("children", "codAlumno", codAlumno);
    }

    private static View row(RecyclerView list, int position) {
        // Off-screen positions have no holder. Scrolling and idling the main looper once binds
        // them, and the assertion names the position if it still fails.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            AppTestSupport.idleMain();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " is not shown", holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Counts logged request paths that end in "/" plus the service, so any prefix is accepted but
     * the last path segment must match whole.
     */
    private static int requests(String service) {
        int n = 0;
        for (String path : SchoolServer.get().requests()) {
            if (path.endsWith("/" + service)) {
                n++;
            }
        }
        return n;
    }
}
