/*
 * Robolectric tests for the reporting screens. Each test seeds SharedPreferences files or local
 * SQLite tables as earlier screens would, then starts a screen through Screen, which waits until
 * its StubServer requests have finished. It then checks the dumped screen text, the rows stored
 * locally, the server's store, or the class name of the next started activity. The helpers
 * composition, next and count are shared by several tests.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;

import stubs.server.StubServer;

/** Reporting: therapies and their compositions, the RCPA's stockists, and the manager's rep lists. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so a table dropped or a row written by one test is set back to
        // the seed before the next test starts.
        Screen.begin();
    }

    private static void composition(String theraphy, String composition) {
        // Writes straight into the table that particularthraphyadd opens, so the display test
        // needs no typing; column first holds the therapy, and second to sixth are what the
        // display joins with " - ".
        SQLiteDatabase db = new particularthraphyadd(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("first", theraphy);
        cv.put("second", composition);
        cv.put("third", "Amlong");
        cv.put("fourth", "Micro Labs");
        cv.put("fifth", "10");
        cv.put("sixth", "100");
        db.insert("particulartheraphyaddtable", null, cv);
    }

    @Test
    public void compositionDisplayShowsOnlyTheChosenTherapysEntries() {
        // Two therapies are seeded so the filter can be proven: only rows whose first column
        // equals theraphyname/name appear, so Hypertension's line shows and Metformin, filed under
        // Diabetes, does not.
        composition("Hypertension", "Amlodipine 5mg");
        composition("Diabetes", "Metformin 500mg");
        Screen.pref("theraphyname", "name", "Hypertension");
        // dump turns visible views and up to 50 adapter rows into text, so contains() checks what
        // a user would see; passing the dump as the message prints the screen when the assertion
        // fails.
        String shown = Screen.dump(Screen.start(particularcompostiondisplay.class));
        assertTrue(shown, shown.contains("Amlodipine 5mg - Amlong - Micro Labs - 10 - 100"));
        assertFalse(shown, shown.contains("Metformin"));
    }

    @Test
    public void stockistDisplayListsThePickedStockists() {
        // One stockist row is seeded into patienttypetable, with the name in fname and "301" in
        // lname; the display is expected to show the fname value.
        SQLiteDatabase db = new patienttypeDBHELPER(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("fname", "Indus Distributors");
        cv.put("lname", "301");
        db.insert("patienttypetable", null, cv);
        String shown = Screen.dump(Screen.start(patienttypedisplayactivity.class));
        assertTrue(shown, shown.contains("Indus Distributors"));
    }

    @Test
    public void blockOpenShowsTheRepAndPostsItsId() throws Exception {
        // The rep id and name arrive through the pobrep and repnameeep preference files, the same
        // keys the rep-list screens write in the tests below before they open this one.
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("repnameeep", "repnameeepname", "Bala Rep");
        blockopenforreport a = Screen.start(blockopenforreport.class);
        assertTrue(Screen.dump(a), "Bala Rep".equals(Screen.text(a, "heading")));
        // Pressing ok is expected to post rep id 2, after which the server sets deleteopen to 1 on
        // that rep's row and the activity finishes; click settles first, so the update is visible
        // to the query.
        Screen.click(a, "ok");
        assertEquals("1", StubServer.db().value("SELECT deleteopen FROM rep WHERE rep_id = 2"));
        assertTrue(a.isFinishing());
    }

    static String next(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's list, so two calls in a row
        // return different intents; if nothing was started it returns null and getComponent
        // throws, failing the test.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static int count(android.database.sqlite.SQLiteOpenHelper h, String table) {
        // Counts every row of the table through a fresh cursor, which is closed before returning;
        // the table name is concatenated into the SQL.
        Cursor c = h.getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void therapyPickedFromTheServerListIsStoredOnceAndListed() {
        dieseadeadd a = Screen.start(dieseadeadd.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Cough and cold") && shown.contains("Hypertension"));
        // The first tap on row 0 stores the therapy and opens theraphylistactivity; the second tap
        // on the same row must not add a duplicate, so the table still holds 1 row.
        Screen.clickInRow(a, "list", 0, "datetime");
        assertEquals(theraphylistactivity.class.getName(), next(a));
        Screen.clickInRow(a, "list", 0, "datetime");
        assertEquals(1, count(new theraphytypeDBHELPER(a), "theraphytsywpetsable"));
        theraphylistactivity l = Screen.start(theraphylistactivity.class);
        assertTrue(Screen.dump(l).contains("Cough and cold"));
        // This list is found by the id name List through Screen.find, not android:id/list; tapping
        // add saves the therapy under theraphyname/name, the key the composition screens filter
        // by.
        Screen.clickInRow(l, "List", 0, "add");
        assertEquals("Cough and cold", Screen.prefs("theraphyname").getString("name", ""));
        assertEquals(theraphyaddinside.class.getName(), next(l));
    }

    @Test
    public void compositionIsAddedUnderTheTherapyOnlyWithEveryField() {
        // Sets the therapy that the composition is filed under, as the list screen would.
        Screen.pref("theraphyname", "name", "Hypertension");
        theraphyaddinside a = Screen.start(theraphyaddinside.class);
        ((EditText) Screen.find(a, "prescribe")).setText("Amlodipine 5mg");
        ((EditText) Screen.find(a, "brandname")).setText("Amlong");
        ((EditText) Screen.find(a, "companyname")).setText("Micro Labs");
        ((EditText) Screen.find(a, "qty")).setText("10");
        // With value still empty, pressing enter must store nothing (0 rows); only after all five
        // fields are filled does the second press insert 1 row and open the display.
        Screen.click(a, "btnenter");
        assertEquals(0, count(new particularthraphyadd(a), "particulartheraphyaddtable"));
        ((EditText) Screen.find(a, "value")).setText("100");
        Screen.click(a, "btnenter");
        assertEquals(1, count(new particularthraphyadd(a), "particulartheraphyaddtable"));
        assertEquals(particularcompostiondisplay.class.getName(), next(a));
    }

    @Test
    public void stockistTappedIsKeptForTheRcpaOnce() {
        stockistadd a = Screen.start(stockistadd.class);
        assertTrue(Screen.dump(a).contains("Indus Distributors"));
        // Same pattern as for therapies: the first tap opens patienttypedisplayactivity, and the
        // second tap on the same row leaves exactly one row.
        Screen.clickInRow(a, "list", 0, "datetime");
        assertEquals(patienttypedisplayactivity.class.getName(), next(a));
        Screen.clickInRow(a, "list", 0, "datetime");
        assertEquals(1, count(new patienttypeDBHELPER(a), "patienttypetable"));
    }

    @Test
    public void missedDayListFiltersRepsAndOpensTheBlockOpenScreen() {
        // The screen reads storeid from logcheck to choose which reps to load; under storeid 1 the
        // test expects both Bala Rep and Chitra Rep.
        Screen.pref("logcheck", "storeid", "1");
        misseddayreporting a = Screen.start(misseddayreporting.class);
        ((EditText) Screen.find(a, "EditText01")).setText("chi");
        // setText runs the text watcher; settle lets work posted to the main looper run before the
        // dump. The lower-case "chi" still matches Chitra Rep and excludes Bala Rep.
        Screen.settle();
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Chitra Rep") && !shown.contains("Bala Rep"));
        // After filtering, row 0 is Chitra Rep, so the tap saves that rep's id 3 under
        // pobrep/repidpass, the key blockopenforreport reads.
        Screen.clickInRow(a, "list", 0, "oldlocation");
        assertEquals("3", Screen.prefs("pobrep").getString("repidpass", ""));
        assertEquals(blockopenforreport.class.getName(), next(a));
    }

    @Test
    public void repListsStayOpenWhenTheirLoadFailsAndTheUserTypes() throws Exception {
        // Dropping the rep table makes the server's rep queries fail, which drives both list
        // screens down their error path.
        StubServer.db().update("DROP TABLE rep");
        Screen.pref("logcheck", "storeid", "1");
        misseddayreporting m = Screen.start(misseddayreporting.class);
        // The failure shows as a toast, and typing into the filter of a list that never loaded
        // must not close the screen; the same check is repeated on attendancereportforrep.
        assertEquals("Problem with internet...", Screen.toast());
        ((EditText) Screen.find(m, "EditText01")).setText("chi");
        assertFalse(m.isFinishing());
        attendancereportforrep r = Screen.start(attendancereportforrep.class);
        ((EditText) Screen.find(r, "EditText01")).setText("chi");
        assertFalse(r.isFinishing());
    }

    @Test
    public void oldReportApprovalOpensTheBlockOpenScreenForTheRep() {
        Screen.pref("logcheck", "storeid", "1");
        // The first row is expected to be Bala Rep; the tap saves the name under
        // repnameeep/repnameeepname before opening blockopenforreport.
        approvalforolreportrep a = Screen.start(approvalforolreportrep.class);
        Screen.clickInRow(a, "list", 0, "oldlocation");
        assertEquals("Bala Rep", Screen.prefs("repnameeep").getString("repnameeepname", ""));
        assertEquals(blockopenforreport.class.getName(), next(a));
    }

    @Test
    public void attendanceReportOpensTheVisitReportOfThePickedDay() {
        Screen.pref("logcheck", "storeid", "1");
        attendancereportforrep a = Screen.start(attendancereportforrep.class);
        // Tapping a rep opens a DatePickerDialog rather than a new screen; the test sets the date
        // and presses the positive button as a user would.
        Screen.clickInRow(a, "list", 0, "oldlocation");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so updateDate(2026, 11, 5) is 5 December, saved as
        // "2026-12-05".
        d.updateDate(2026, 11, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("2026-12-05", Screen.prefs("repidtopass").getString("repdate", ""));
        // repid "2" is the id of the rep in row 0; it is saved with the date under repidtopass
        // before vistreporttynewflow is started.
        assertEquals("2", Screen.prefs("repidtopass").getString("repid", ""));
        assertEquals(vistreporttynewflow.class.getName(), next(a));
    }
}
