/*
 * Tests the later RCPA pages, each of which reads what earlier pages left in local SQLite tables,
 * and the RCPA report built from server rows. setUp seeds chemist call 502. row fills a local
 * table through its helper, cart puts one competitor line in the overall table, and pick and focus
 * act like a drop-down tap and typing. Pages 2, 3 and 4 each refuse to move on without their
 * input. Page 4 sends the whole RCPA, and the test then queries the rcpa, rcpa_stockist,
 * rcpa_competitor and rcpa_product tables.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Reporting: the RCPA pages 2 to 4, which hand their entries on through local tables, and the RCPA report. */
@RunWith(RobolectricTestRunner.class)
public class ReportingRcpaTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES (502, '2026-12-17', 'C', 201, 2)");
    }

    /**
     * kv holds column and value pairs in turn, so it needs an even length. An odd length throws at
     * kv[i + 1].
     */
    static void row(android.database.sqlite.SQLiteOpenHelper h, String table, String... kv) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) cv.put(kv[i], kv[i + 1]);
        h.getWritableDatabase().insert(table, null, cv);
    }

    /** Picks suggestion n of an autocomplete field, as a tap on the drop-down would. */
    static void pick(AutoCompleteTextView f, int n) {
        ListView lv = new ListView(f.getContext());
        lv.setAdapter(f.getAdapter());
        // The field gets focus before the click, so the screen finds a focused view whose keyboard
        // it can hide.
        focus(f);
        f.getOnItemClickListener().onItemClick(lv, null, n, 0);
        Screen.settle();
    }

    /** Puts the focus on the field, as typing in it would (the screens hide the keyboard of the focused view). */
    static void focus(android.view.View f) {
        f.requestFocus();
        // Setting the activity shadow's current focus as well makes getCurrentFocus return this
        // field.
        shadowOf((android.app.Activity) f.getContext()).setCurrentFocus(f);
    }

    static void cart() {
        // Fields first to fifth hold therapy, composition, brand, company and quantity. The page 4
        // test finds Amlodipine 5mg, Amlong and 12 in those places in the posted rcpa row.
        row(new overallrcatable(RuntimeEnvironment.getApplication()), "overallrcatabletable",
                "first", "Hypertension", "second", "Amlodipine 5mg", "third", "Amlong", "fourth", "Micro Labs", "fifth", "12");
    }

    @Test
    public void page2AddsTheEntryToTheCartAndGoesOnOnlyWithOne() {
        // Page 2's input table holds the therapy and composition chosen earlier.
        row(new particularthraphyadd(RuntimeEnvironment.getApplication()), "particulartheraphyaddtable",
                "first", "Hypertension", "second", "Amlodipine 5mg");
        rcpapage2 a = Screen.start(rcpapage2.class);
        // Send with an empty cart starts nothing.
        Screen.click(a, "send");
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) Screen.find(a, "brand")).setText("Amlong");
        ((EditText) Screen.find(a, "company")).setText("Micro Labs");
        ((EditText) Screen.find(a, "qty")).setText("12");
        // The add button runs with a field focused, as it would after typing.
        focus(Screen.find(a, "brand"));
        Screen.click(a, "add");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Amlong") && shown.contains("Micro Labs"));
        Screen.click(a, "send");
        assertEquals(rcpapage3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void page3TakesStockistsAndAValueForEachCompetitorRow() {
        cart();
        rcpapage3 a = Screen.start(rcpapage3.class);
        // Send is refused before a stockist is picked and a competitor value is given.
        Screen.click(a, "send");
        assertNull(shadowOf(a).getNextStartedActivity());
        pick((AutoCompleteTextView) Screen.find(a, "company"), 0);
        ListView comp = (ListView) Screen.find(a, "List2");
        // Tapping competitor row 0 opens the dialog where its value, 25, is typed.
        comp.performItemClick(null, 0, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.title)).setText("25");
        d.findViewById(R.id.ok).performClick();
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors:301") && shown.contains("25"));
        Screen.click(a, "send");
        assertEquals(rcpapage4.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void page3DeletesTheStockistOfTheTappedRow() {
        // fname holds "name:id" and lname holds the id alone.
        row(new patienttypeDBHELPER(RuntimeEnvironment.getApplication()), "patienttypetable", "fname", "Indus Distributors:301", "lname", "301");
        row(new patienttypeDBHELPER(RuntimeEnvironment.getApplication()), "patienttypetable", "fname", "Jaya Agencies:302", "lname", "302");
        rcpapage3 a = Screen.start(rcpapage3.class);
        ListView list = (ListView) Screen.find(a, "List");
        android.view.View first = list.getAdapter().getView(0, null, list);
        // Row 1's view is built by reusing row 0's view, so the delete button must act on the
        // recycled row's own entry. Jaya Agencies is the row that goes, and Indus Distributors
        // remains.
        list.getAdapter().getView(1, first, list).findViewById(R.id.delete).performClick();
        Screen.clickInDialog(R.id.ok);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors:301") && !shown.contains("Jaya Agencies:302"));
    }

    @Test
    public void page4PostsTheWholeRcpaInOneRequestAndTheCallsRcpaIsDone() throws Exception {
        // attendancestatus 1 makes the call show as visited on the day list afterwards.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = 502");
        Screen.pref("callplannerdate", "date", "2026-12-17");
        cart();
        row(new patienttypeDBHELPER(RuntimeEnvironment.getApplication()), "patienttypetable", "fname", "Indus Distributors:301", "lname", "301");
        row(new inputofcompetotors(RuntimeEnvironment.getApplication()), "inputofcompetotorstable",
                "third", "Amlong", "fourth", "Micro Labs", "fifth", "25");
        // Chemist 201, patient floating 40 and call 502 are page 1's details that page 4 sends.
        Screen.pref("rcpapage1detail", "rcpadocid", "201");
        Screen.pref("rcpapage1detail", "rcpafloating", "40");
        Screen.pref("rcpapage1detail", "wpid", "502");
        Screen.pref("logcheck", "id", "2");
        rcpapage4 a = Screen.start(rcpapage4.class);
        ((EditText) Screen.find(a, "remark")).setText("Good response");
        Screen.click(a, "send");
        // Without both company picks, send makes no server call.
        assertFalse(StubServer.CALLED.contains("insertcompostionofrcaduplicate"));
        pick((AutoCompleteTextView) Screen.find(a, "company"), 0);
        pick((AutoCompleteTextView) Screen.find(a, "company1"), 1);
        Screen.click(a, "send");
        // The rcpa row combines the cart's composition, brand and quantity with the floating of 40
        // and the typed remark.
        assertEquals("Amlodipine 5mg|Amlong|12|40|Good response", StubServer.db().value(
                "SELECT composition || '|' || brand_name || '|' || qty || '|' || pat_floatng || '|' || feedback FROM rcpa WHERE wp_id = 502"));
        assertEquals("301", StubServer.db().value("SELECT stockist_id FROM rcpa_stockist WHERE wp_id = 502"));
        assertEquals("25", StubServer.db().value("SELECT ic_input FROM rcpa_competitor WHERE wp_id = 502"));
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM rcpa_product WHERE wp_id = 502"));
        String shown = Screen.dump(Screen.start(onedayfillrcpa.class));
        // After the send, the day list shows the call visited with no RCPA pending.
        assertTrue(shown, shown.contains("\"Visited\"") && !shown.contains("RCPA pending"));
        // the next call's RCPA, begun on its first page, posts its own line and stockist only
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES (503, '2026-12-17', 'C', 201, 2)");
        Screen.pref("reportnowdetails", "doctorid", "201");
        Screen.pref("reportnowdetails", "reportdoctorid", "503");
        // Page 1 sets floating to 30 for call 503 before the new cart line and stockist are added.
        rcaclass r = Screen.start(rcaclass.class);
        ((EditText) Screen.find(r, "floating")).setText("30");
        Screen.click(r, "next");
        row(new overallrcatable(RuntimeEnvironment.getApplication()), "overallrcatabletable",
                "first", "Diabetes", "second", "Metformin 500mg", "third", "Glycomet", "fourth", "USV", "fifth", "8");
        row(new patienttypeDBHELPER(RuntimeEnvironment.getApplication()), "patienttypetable", "fname", "Indus Distributors:301", "lname", "301");
        a = Screen.start(rcpapage4.class);
        ((EditText) Screen.find(a, "remark")).setText("Fine");
        pick((AutoCompleteTextView) Screen.find(a, "company"), 0);
        pick((AutoCompleteTextView) Screen.find(a, "company1"), 1);
        Screen.click(a, "send");
        // Exactly one rcpa row, Glycomet with floating 30, is stored for call 503, so the earlier
        // call's Amlong line is not posted again.
        assertEquals("1|Glycomet|30", StubServer.db().value("SELECT COUNT(*) || '|' || MAX(brand_name) || '|' || MAX(pat_floatng) FROM rcpa WHERE wp_id = 503"));
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM rcpa_stockist WHERE wp_id = 503"));
    }

    @Test
    public void rcpaReportShowsTheLinesAndTheCompetitorInputs() throws Exception {
        // Seeds one rcpa line and one competitor input under call 502. The report screen finds
        // them through the doctorid and wpid preferences in newdoctorsend.
        StubServer.db().update("INSERT INTO rcpa (rcpa_id, wp_id, chemist_id, doctor_id, brand_name, company_name, composition, theraphy, qty, pat_floatng, feedback)"
                + " VALUES (9, 502, 201, 101, 'Amlong', 'Micro Labs', 'Amlodipine 5mg', 'Hypertension', '12', '40', 'Good response')");
        StubServer.db().update("INSERT INTO rcpa_competitor (wp_id, ic_brand, ic_company, ic_input) VALUES (502, 'Glycomet', 'USV', '25')");
        Screen.pref("newdoctorsend", "doctorid", "201");
        Screen.pref("newdoctorsend", "wpid", "502");
        String shown = Screen.dump(Screen.start(viewrcpareport.class));
        assertTrue(shown, shown.contains("Amlong") && shown.contains("Good response"));
        assertTrue(shown, shown.contains("Glycomet"));
    }
}
