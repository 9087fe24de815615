/*
 * Drives the manager's download and report screens: rep lists whose rows open a per-rep report,
 * overall exports that write one Excel workbook per rep to external storage and then offer them in
 * a multi-attachment mail, and the visit, favourite and sales reports with their count buttons and
 * month picker. Tests seed calls, tour plans, leave and POB rows through StubServer.db(), start a
 * screen and tap it. They read back the written .xls files with JExcelApi (jxl), along with
 * preferences, toasts and the next started activity. The helpers build on each other: visit
 * inserts one reported call, seed builds the shared month data from visit, and exportAll taps the
 * export, waits for the workbooks and returns rep 2's first sheet through sheet.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The downloads part: the overall Excel downloads and the rep-wise reports of a manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /** This month as the screens send it ("yyyy-MM-"). */
    static final String MONTH = new SimpleDateFormat("yyyy-MM-").format(new Date());

    /**
     * Logs in as user 1 and sets pobrep/repidpass to 1, the manager whose reps the lists show;
     * emailidtosend is the address exportAll expects on the mail.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "1");
        Screen.pref("pobrep", "repidpass", "1");
        Screen.pref("logcheck", "emailidtosend", "manager@mail.test");
    }

    /**
     * The folder under external storage where an export screen writes its workbooks.
     */
    static File dir(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The first sheet of an exported workbook, as rows of cell texts. */
    static List<List<String>> sheet(File f) throws Exception {
        // Reads with JExcelApi: sheet 0 only, each cell's displayed contents row by row, and the
        // workbook is closed before returning so the file is released.
        Workbook w = Workbook.getWorkbook(f);
        Sheet s = w.getSheet(0);
        List<List<String>> out = new ArrayList<>();
        for (int r = 0; r < s.getRows(); r++) {
            List<String> row = new ArrayList<>();
            for (jxl.Cell c : s.getRow(r)) row.add(c.getContents());
            out.add(row);
        }
        w.close();
        return out;
    }

    static void visit(int doctor, int rep, String date, String joint) throws Exception {
        // One reported call: reportstatus '1', reported on the same day it was planned at
        // 10:00:00, with POB value 250, the figure the exported rows show.
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, jointworkby, reporteddate,"
                + " reportedtime, pobvalue) VALUES (?, 'D', ?, ?, '1', ?, ?, '10:00:00', '250')", date, doctor, rep, joint, date);
    }

    /** Seeds two reported calls of rep 2 this month (one with the manager), a tour plan and a leave day. */
    static void seed() throws Exception {
        // Rep 2's calls fall on days 03 and 04 of this month, only the first with manager 1; the
        // tour plan shares day 03 and the leave is on day 02, so the station export gets one row
        // of each kind.
        visit(101, 2, MONTH + "03", "1");
        visit(102, 2, MONTH + "04", "0");
        StubServer.db().update("INSERT INTO tourplan (rep_id, tp_date, city, station) VALUES (2, ?, 'Chennai', 'Anna Nagar')", MONTH + "03");
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date, reason) VALUES (2, ?, 'fever')", MONTH + "02");
        // the managers the main menu keeps on the device (names of joint work)
        ContentValues cv = new ContentValues();
        // The device row ties manager id 1 to the name the exports print for joint work.
        cv.put("managername", "Arun Manager");
        cv.put("managerid", "1");
        new managersynclocalsqlite(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("managersynclitetable", null, cv);
    }

    /** Taps the export of all reps and waits for one workbook per rep; returns Bala Rep's rows. */
    static List<List<String>> exportAll(Activity a, String folder) throws Exception {
        File d = dir(folder);
        Screen.click(a, "clic");
        // The export finishes after the tap returns, so the wait ends only once the folder holds
        // both reps' workbooks and a toast has appeared; a folder checked too early would make
        // listFiles miss a file.
        Screen.waitFor(() -> d.list() != null && d.list().length == 2 && Screen.toast() != null);
        File bala = null;
        // Rep 2's workbook is found by its file name starting with that rep's name.
        for (File f : d.listFiles()) if (f.getName().startsWith("Bala Rep")) bala = f;
        assertEquals("DOWNLOADED TO PHONE STORAGE SUCCESSFULLY", Screen.toast());
        // then every workbook goes to a mail to the stored address
        android.content.Intent chooser = shadowOf(a).getNextStartedActivity();
        android.content.Intent mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(folder, android.content.Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals(folder, 2, mail.getParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM).size());
        assertEquals(folder, "manager@mail.test", mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);
        return sheet(bala);
    }

    /**
     * Each row gives the list screen, the short class name its row button opens (null when nothing
     * opens), then the preference file and key the tap must set to the tapped rep's id, 2 for the
     * first row.
     */
    private static final String[][] LISTS = {
        // list screen, the screen its row's button opens, the preference file and key the tap writes
        {"daywiseescg", "overallscheduledcalldownload", "pobrep", "repidpass"},
        {"jointworksum", "overallstationplando", "pobrep", "repidpass"},
        {"leavedownloadd", "overallleavedownload", "pobrep", "repidpass"},
        {"managerlistview", "overdownreport", "pobrep", "repidpass"},
        {"managerlistview44", "viewclienttextrep", "pobrep", "repidpass"},
        {"managerlistview66", "managerfavorotulistview", "pobrep", "repidpass"},
        {"managerlistview66mtp", "viewclienttextrepmtp", "pobrep", "repidpass"},
        {"stationdownn", "overallstationplando", "pobrep", "repidpass"},
        {"tpdown", "overalltpdownload", "pobrep", "repidpass"},
        {"repviewwws", "repnameview", "pobrep", "repidpass"},
        {"viewclienttextrep", "viewdetailsreport", "reppiff", "reppif"},
        {"viewclienttextrepmtp", "viewdetailsreportmtp", "reppiff", "reppif"},
        {"exceeeel", null, "drrepidpass", "drepid"},
    };

    @Test
    public void repListsShowTheRepsAndTheRowOpensItsReport() throws Exception {
        for (String[] l : LISTS) {
            // Reset each round because several rows' taps overwrite this same key with 2.
            Screen.pref("pobrep", "repidpass", "1");
            @SuppressWarnings("unchecked")
            Activity a = Screen.start((Class<Activity>) Class.forName("com.lannobex.in." + l[0]));
            String shown = Screen.dump(a);
            assertTrue(l[0], shown.contains("Bala Rep") && shown.contains("Chitra Rep"));
            Screen.click(a, "oldlocation"); // the first row: Bala Rep (rep 2)
            assertEquals(l[0], "2", Screen.prefs(l[2]).getString(l[3], null));
            android.content.Intent next = shadowOf(a).getNextStartedActivity();
            // getShortClassName is relative to the package, ".overdownreport" for example, so
            // dropping the dot leaves the bare name used in LISTS; when nothing started, the
            // result compares as null.
            assertEquals(l[0], l[1], next == null ? null : next.getComponent().getShortClassName().replace(".", ""));
        }
    }

    @Test
    public void aRepListThatFailedToLoadLeavesSearchAndDownloadHarmless() throws Exception {
        StubServer.db().update("DROP TABLE rep CASCADE"); // the server answers 500
        // Every listed screen must survive a search and, where it has one, an export tap on a list
        // that never loaded; Screen.find returning null marks a screen without the clic button.
        for (String l : new String[] {"daywiseescg", "exceeeel", "jointworksum", "leavedownloadd", "managerlistview44", "repviewwwsdoctor", "viewclienttextrep",
                "overalljointworksummary", "overallleavedownload", "overallscheduledcalldownload", "overallstationplando",
                "overalltpdownload", "overdownreport"}) {
            @SuppressWarnings("unchecked")
            Activity a = Screen.start((Class<Activity>) Class.forName("com.lannobex.in." + l));
            Screen.type(a, "EditText01", "chi");
            if (Screen.find(a, "clic") != null) Screen.click(a, "clic");
            assertTrue(l, !a.isFinishing());
        }
    }

    @Test
    public void overallLeaveDownloadWritesEachRepsLeaveDays() throws Exception {
        seed();
        // Row 0 is the header; row 1 starts with the seeded leave day.
        List<List<String>> rows = exportAll(Screen.start(overallleavedownload.class), "OVERALL LEAVE DOWNLOAD");
        assertEquals(Arrays.asList("ABSENT DATE", "ABSENT DAY"), rows.get(0));
        assertEquals(MONTH + "02", rows.get(1).get(0));
        // a rep without leave gets a sheet that says so
        File chitra = new File(dir("OVERALL LEAVE DOWNLOAD"), "Chitra Rep LEAVE LIST FOR " + monthLabel() + ".xls");
        assertEquals("NO LEAVE HAS BEEN TAKEN FOR THIS MONTH", sheet(chitra).get(0).get(0));
    }

    @Test
    public void oneRepsLeaveDownloadForAPickedMonthFromItsRow() throws Exception {
        seed();
        // A leave in another year is added so the picked month has exactly one day to export.
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date) VALUES (2, '2000-01-03')");
        overallleavedownload a = Screen.start(overallleavedownload.class);
        Screen.click(a, "cdate");
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so month 0 is January; the positive button applies
        // it and settle lets the screen reload.
        d.updateDate(2000, 0, 1);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        // Tapping rep 2's row exports only that rep for the picked month, so the folder ends with
        // a single workbook named after that month.
        Screen.click(a, "oldlocation");
        File f = new File(dir("OVERALL LEAVE DOWNLOAD"), "Bala Rep LEAVE LIST FOR JAN-2000.xls");
        Screen.waitFor(f::exists);
        assertEquals(Arrays.asList("2000-01-03", "MON"), sheet(f).get(1));
        assertEquals(1, dir("OVERALL LEAVE DOWNLOAD").list().length);
    }

    @Test
    public void overallScheduledCallDownloadWritesTheReportedCalls() throws Exception {
        seed();
        // Columns: name in capitals, pincode, F or NF for favourite, POB value, a fifth cell that
        // is 250 on the joint call and "-" on the other, place, reported date, and the joint-work
        // text naming the manager in capitals, left blank without one.
        List<List<String>> rows = exportAll(Screen.start(overallscheduledcalldownload.class), "OVERALL SCH DOWNLOAD");
        assertEquals(Arrays.asList("DR. DEVI", "600001", "F", "250", "250", "ANNA SALAI", MONTH + "03", "JOINT WORK WITH ARUN MANAGER"), rows.get(1));
        assertEquals(Arrays.asList("DR. ELANGO", "600002", "NF", "250", "-", "MOUNT ROAD", MONTH + "04", ""), rows.get(2));
    }

    @Test
    public void overallStationDownloadWritesTheDaysStationsAndCalls() throws Exception {
        seed();
        overallstationplando a = Screen.start(overallstationplando.class);
        Screen.type(a, "EditText01", "Chitra"); // a search still exports every rep, each under his own name
        List<List<String>> rows = exportAll(a, "OVERALL STATION DOWNLOAD");
        // Each station row holds the date, station, four counts, leave reason and city; the
        // tour-plan day carries station and city in capitals, and the leave day has zero counts
        // and the reason in capitals.
        assertTrue(rows.toString(), rows.contains(Arrays.asList(MONTH + "03", "ANNA NAGAR", "1", "1", "0", "0", "", "CHENNAI")));
        assertTrue(rows.toString(), rows.contains(Arrays.asList(MONTH + "02", "", "0", "0", "0", "0", "FEVER", "")));
    }

    @Test
    public void overallTpDownloadWritesThePlannedCalls() throws Exception {
        seed();
        // An unreported planned call on day 20 is added; the TP export lists it as the third data
        // row after the two seeded calls, under the five header columns.
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES (?, 'D', 102, 2)", MONTH + "20");
        List<List<String>> rows = exportAll(Screen.start(overalltpdownload.class), "OVERALL TP DOWNLOAD");
        assertEquals(Arrays.asList("DR NAME", "PINCODE", "FAVOURITE", "PLACE", "SCHEDULED DATE"), rows.get(0));
        assertEquals(Arrays.asList("DR. ELANGO", "600002", "NF", "MOUNT ROAD", MONTH + "20"), rows.get(3));
    }

    @Test
    public void overallRepDownloadWritesEachDoctorsVisitDays() throws Exception {
        seed();
        visit(102, 2, MONTH + "10", "0"); // more visits of one doctor than the manager has reps
        visit(102, 2, MONTH + "11", "0");
        overdownreport a = Screen.start(overdownreport.class);
        Screen.type(a, "EditText01", "Chitra"); // a search still exports every rep, each under his own name
        // The export folder gets a subfolder named by the month text shown in cdate; the joint
        // visit day carries the suffix shown, and several visit days of one doctor are joined by
        // commas, 04,10,11 here.
        List<List<String>> rows = exportAll(a, "OVERALL REP DOWNLOAD/" + Screen.text(a, "cdate"));
        assertEquals(Arrays.asList("DR. DEVI", "03/BPM", "F", "ANNA SALAI", "9100000101"), rows.get(1).subList(0, 5));
        assertEquals(Arrays.asList("DR. ELANGO", "04,10,11", "NF"), rows.get(2).subList(0, 3));
    }

    @Test
    public void overallJointWorkDownloadWritesTheCallsWithTheManager() throws Exception {
        seed();
        // Only the call with the manager is exported, so the sheet is the header plus one row
        // ending with the manager's name and NA.
        List<List<String>> rows = exportAll(Screen.start(overalljointworksummary.class), "OVERALL JW SUM DOWNLOAD");
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("DR. DEVI", "600001", "F", "ANNA SALAI", MONTH + "03", "ARUN MANAGER", "NA"), rows.get(1));
    }

    @Test
    public void anExportScreenWithoutRepsSaysSoAndCloses() {
        Screen.pref("pobrep", "repidpass", "3"); // a rep: nobody reports to him
        // With no rep under the passed id the screen toasts and finishes right after starting.
        overalltpdownload a = Screen.start(overalltpdownload.class);
        assertEquals("No details has been found...", Screen.toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedExportRequestSaysSoAndWritesNothing() throws Exception {
        overallleavedownload a = Screen.start(overallleavedownload.class);
        // The table is dropped after the screen has started, so the rep list has loaded and only
        // the export request fails; the toast then appears and the folder stays empty.
        StubServer.db().update("DROP TABLE leave_apply"); // the server answers 500
        Screen.click(a, "clic");
        Screen.waitFor(() -> Screen.toast() != null);
        assertEquals("No data available...", Screen.toast());
        assertEquals(0, dir("OVERALL LEAVE DOWNLOAD").list().length);
    }

    @Test
    public void doctorVisitReportCountsAndFiltersTheMonthsCalls() throws Exception {
        seed();
        // The visit report takes its rep from reppiff/reppif.
        Screen.pref("reppiff", "reppif", "2");
        viewdetailsreport a = Screen.start(viewdetailsreport.class);
        // visits, doctors, not visited, once, twice, three times
        assertEquals(Arrays.asList("2", "2", "0", "2", "0", "0"), Arrays.asList(Screen.text(a, "monthvisitall"), Screen.text(a, "doctlist"),
                Screen.text(a, "unapprove"), Screen.text(a, "onetime"), Screen.text(a, "twotime"), Screen.text(a, "threetime")));
        // Each listed call names its joint-work manager from the device row that seed writes.
        assertTrue(Screen.dump(a).contains("JOINTWORK WITH:Arun Manager"));
        Screen.click(a, "cdate1"); // favourite doctors only
        // The favourite filter keeps only doctor 101, so the doctor count drops from 2 to 1.
        assertEquals("1", Screen.text(a, "doctlist"));
        assertTrue(!Screen.dump(a).contains("Dr. Elango"));
        Screen.click(a, "twotime"); // none visited twice: no row is left, a toast tells
        assertEquals("1", Screen.text(a, "doctlist"));
        assertTrue(!Screen.dump(a).contains("Dr. Devi"));
        // After this update no doctor has the favourite category any more.
        StubServer.db().update("UPDATE doctor SET category = 'B'");
        Screen.click(a, "doctlist"); // every favourite doctor: none is left, so every count is 0
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(Screen.text(a, "monthvisitall"), Screen.text(a, "doctlist")));
    }

    @Test
    public void aReportedCallOpensTheMapOfTheDoctorAndTheRep() throws Exception {
        seed();
        // The rep's position is stored on the call; showkm plots it with the doctor's own, writing
        // the doctor's latitude from the doctor table and the rep's longitude 80.2800 from the
        // call into dcreplatlong.
        StubServer.db().update("UPDATE workplan SET latitude = '13.0900', longitude = '80.2800' WHERE wp_dc_id = 101");
        Screen.pref("reppiff", "reppif", "2");
        viewdetailsreport a = Screen.start(viewdetailsreport.class);
        Screen.click(a, "monthvisitall"); // each reported call of the month
        assertTrue(Screen.dump(a).contains("Dr. Devi"));
        Screen.click(a, "showkm"); // Dr. Devi's call: doctor and rep positions
        assertEquals(visitplotting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13.0827", Screen.prefs("dcreplatlong").getString("doclat", null));
        assertEquals("80.2800", Screen.prefs("dcreplatlong").getString("replong", null));
    }

    @Test
    public void aReportedCallWithHalfAPositionPlotsOnlyTheWholeOne() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both calls are today so they fall within either screen's period; doctor 101 lacks only a
        // latitude while its call holds a full position, and doctor 102 has no position while its
        // call lacks a latitude.
        visit(101, 2, today, "0");
        visit(102, 2, today, "0");
        StubServer.db().update("UPDATE doctor SET latitude = '' WHERE doctor_id = 101");
        StubServer.db().update("UPDATE doctor SET latitude = '', longitude = '' WHERE doctor_id = 102");
        StubServer.db().update("UPDATE workplan SET latitude = '13.0900', longitude = '80.2800' WHERE wp_dc_id = 101");
        StubServer.db().update("UPDATE workplan SET latitude = '', longitude = '80.2500' WHERE wp_dc_id = 102");
        Screen.pref("reppiff", "reppif", "2");
        for (Class<? extends Activity> c : Arrays.asList(viewdetailsreport.class, viewdetailsreportmtp.class)) {
            Activity a = Screen.start(c);
            Screen.click(a, "monthvisitall"); // each reported call
            Screen.clickInRow(a, "list", 0, "showkm"); // Dr. Devi without latitude: the rep's position alone
            assertEquals(c.getName(), userofflineploting.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
            // Only the rep's whole position is plotted, passed through offlineplot/offlinereplat
            // to the offline plotting screen.
            assertEquals("13.0900", Screen.prefs("offlineplot").getString("offlinereplat", null));
            Screen.clickInRow(a, "list", 1, "showkm"); // Dr. Elango without position, his rep without latitude
            // With no whole position on either side nothing starts, and a toast says so.
            assertEquals(c.getName(), null, Screen.nextStarted(a));
            assertEquals("NO PLOTTING TO SHOW", Screen.toast());
        }
    }

    @Test
    public void pickingAnotherMonthReloadsTheReport() throws Exception {
        seed();
        Screen.pref("reppiff", "reppif", "2");
        viewdetailsreport a = Screen.start(viewdetailsreport.class);
        // Picking another month sets cdate to that month's label and reloads; the seeded calls
        // fall outside it, so visits are 0 and both doctors count as not visited.
        Screen.click(a, "cdate");
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.updateDate(2000, 0, 1);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("JAN-2000", Screen.text(a, "cdate"));
        assertEquals(Arrays.asList("0", "2"), Arrays.asList(Screen.text(a, "monthvisitall"), Screen.text(a, "unapprove")));
    }

    @Test
    public void searchKeepsTheRepsWhoseNameHoldsTheText() {
        daywiseescg a = Screen.start(daywiseescg.class);
        ((android.widget.EditText) Screen.find(a, "EditText01")).setText("chi");
        Screen.settle();
        String shown = Screen.dump(a);
        assertTrue(shown.contains("Chitra Rep") && !shown.contains("Bala Rep"));
    }

    @Test
    public void doctorVisitReportOfOneDayShowsThatDaysCalls() throws Exception {
        visit(101, 2, new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "0");
        // The mtp report covers one day: only today's call counts as a visit, the older call's
        // doctor counts as not visited, and both doctors are in the doctor count.
        visit(102, 2, "2000-01-01", "0");
        Screen.pref("reppiff", "reppif", "2");
        viewdetailsreportmtp a = Screen.start(viewdetailsreportmtp.class);
        // visits, doctors, not visited, once
        assertEquals(Arrays.asList("1", "2", "1", "1"), Arrays.asList(Screen.text(a, "monthvisitall"), Screen.text(a, "doctlist"),
                Screen.text(a, "unapprove"), Screen.text(a, "onetime")));
        StubServer.db().update("UPDATE doctor SET category = 'B'");
        Screen.click(a, "cdate1"); // favourite doctors only: he has none, so every count is 0
        assertEquals(Arrays.asList("0", "0"), Arrays.asList(Screen.text(a, "monthvisitall"), Screen.text(a, "doctlist")));
    }

    @Test
    public void favouriteDoctorReportSplitsVisitedAndNotVisited() throws Exception {
        seed();
        // Both doctors become favourites for rep 2's report; the counts are favourites, visited,
        // not visited, with the manager and without him.
        StubServer.db().update("UPDATE doctor SET category = 'A' WHERE doctor_id = 102");
        Screen.pref("pobrep", "repidpass", "2");
        managerfavorotulistview a = Screen.start(managerfavorotulistview.class);
        // favourites, visited, not visited, with the manager, without him
        assertEquals(Arrays.asList("2", "2", "0", "1", "1"), Arrays.asList(Screen.text(a, "doctlist"), Screen.text(a, "unapprove"),
                Screen.text(a, "onetime"), Screen.text(a, "twotime"), Screen.text(a, "threetime")));
        Screen.click(a, "twotime"); // visited with the manager
        String shown = Screen.dump(a);
        assertTrue(shown.contains("Dr. Devi") && !shown.contains("Dr. Elango"));
        Screen.click(a, "onetime"); // not visited: none, so no row is left
        assertTrue(!Screen.dump(a).contains("Dr. Devi"));
    }

    @Test
    public void salesReportsShowThePobTotals() throws Exception {
        // Two POB rows of rep 2 this month, worth 91 and 9, add up to 100, which the screens show
        // with two decimals as 100.00.
        StubServer.db().update("INSERT INTO pob (rep_id, dc, dc_id, stockist_id, product_id, qty, pob_value, pob_date) VALUES "
                + "(2, 'D', 101, 301, 401, '2', '91', ?), (2, 'D', 101, 301, 401, '1', '9', ?)", MONTH + "03", MONTH + "05");
        repviewwwsdoctor a = Screen.start(repviewwwsdoctor.class);
        assertTrue(Screen.dump(a).contains("Bala Rep"));
        assertEquals("100.00", Screen.text(a, "address"));
        // Tapping the rep stores its id in produudoc/produudoctor and opens the product detail
        // screen.
        Screen.click(a, "oldlocation");
        assertEquals("2", Screen.prefs("produudoc").getString("produudoctor", null));
        assertEquals(productviewdetail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Screen.click(a, "cdate"); // a month without sales: no row is left
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.updateDate(2000, 0, 1);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertTrue(!Screen.dump(a).contains("Bala Rep"));
        // The product detail screen, started fresh, lists the product line with the same 100.00
        // total.
        productviewdetail p = Screen.start(productviewdetail.class);
        assertTrue(Screen.dump(p).contains("PRODUCT:Cardiol 5mg"));
        assertEquals("100.00", Screen.text(p, "address"));

        Screen.pref("pobrep", "repidpass", "2");
        // The rep-wise screen for rep 2 shows the stockist's name and the same total.
        repnameview c = Screen.start(repnameview.class);
        assertEquals("Indus Distributors", Screen.text(c, "hospitalname"));
        assertEquals("100.00", Screen.text(c, "address"));
    }

    /** The month as the export screens label it ("DEC-2026"). */
    static String monthLabel() {
        // Month abbreviation and four-digit year in English, upper-cased, matching the file names
        // the leave export writes.
        return new SimpleDateFormat("MMM-yyyy", java.util.Locale.ENGLISH).format(new Date()).toUpperCase();
    }
}
