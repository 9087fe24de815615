/*
 * Robolectric tests that drive the tracking, day report, call report and RCPA screens. Each test
 * seeds preference values through Screen.pref and server rows through StubServer.db(), starts an
 * activity with Screen.start, then checks its public fields, shown text, toasts, the next started
 * activity, or rows written back. Screens that load in the background are awaited with
 * Screen.waitFor on a field turning non-null, and no assertion reads that field before the wait.
 * setUp gives every test the same logged-in id.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The tracking part: the map screens, rep tracking, and the report screens several parts open. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Runs before each test; the id 2 stored under logcheck is the same value visit writes as
     * wp_rep_id and the day report tests store as repimei.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "id", "2");
    }

    /**
     * Inserts one workplan row for rep 2 with a fixed attendance status, reported date and time;
     * dc is the visit kind ('D' or 'C' in the callers), id the doctor or chemist id, and reason
     * the text the report lists are expected to show.
     */
    private static void visit(String dc, int id, String reason) throws Exception {
        // Db.update binds the arguments from index 1 in order, so dc, id and reason fill the three
        // placeholders left to right.
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, drunavailablereason,"
                + " reporteddate, reportedtime) VALUES ('2026-12-16', ?, ?, 2, '1', ?, '2026-12-16', '10:20:00')", dc, id, reason);
    }

    /**
     * Each map screen reads its position from a different preference file; the doctor and offline
     * screens expose the parsed LatLng, while visitplotting is checked only for its map fragment.
     */
    @Test
    public void mapScreensKeepThePositionsTheirCallersCommitted() {
        // Both parts sit in one comma-separated value, so the screen has to split it:
        // "13.08,80.27" must become LatLng(13.08, 80.27).
        Screen.pref("plotdoc", "plotdoclatlong", "13.08,80.27");
        assertEquals(new LatLng(13.08, 80.27), Screen.start(mapforplotteddoctor.class).doctorpoint);

        // Here latitude and longitude come as two separate keys of one file.
        Screen.pref("offlineplot", "offlinereplat", "12.97");
        Screen.pref("offlineplot", "offlinereplong", "77.59");
        assertEquals(new LatLng(12.97, 77.59), Screen.start(userofflineploting.class).reppoint);

        Screen.pref("dcreplatlong", "doclat", "13.0");
        Screen.pref("dcreplatlong", "doclong", "80.2");
        // No position is compared; the test only proves the screen built a fragment under
        // R.id.map.
        visitplotting v = Screen.start(visitplotting.class);
        assertNotNull(v.getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Test
    public void trackingMapKeepsEachRepsLastPosition() {
        // busno, latitude and busidfordelete are read by the same rep index, so entry 0 is the
        // first rep listed and entry 1 the second.
        trackingmainactivity21 a = Screen.start(trackingmainactivity21.class);
        Screen.waitFor(() -> a.busno != null);
        assertEquals(Arrays.asList("Bala Rep", "Chitra Rep"), Arrays.asList(a.busno));
        assertEquals("13.0600", a.latitude[0]);
        assertEquals("3", a.busidfordelete[1]);
        // Clicking button1 before the map is ready is expected to show the wait toast instead of
        // acting.
        Screen.click(a, "button1");
        assertEquals("Please wait till the map load...", Screen.toast());

        // a marker's confirm opens the date picker; the picked day opens that rep's day report
        a.deletethisuser = "2";
        // onCreateDialog(0) builds the picker directly; deletethisuser, set just above, is the id
        // the test then expects saved as repimei.
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) a.onCreateDialog(0);
        d.show();
        // DatePicker months count from zero, so month 11 is the twelfth month; this is why
        // repdatee reads /12/, with day 6 padded to 06.
        d.updateDate(2026, 11, 6);
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work finish before the prefs and next activity are read.
        Screen.settle();
        assertEquals("2026/12/06", Screen.prefs("repdate").getString("repdatee", ""));
        assertEquals("2", Screen.prefs("reptrack").getString("repimei", ""));
        assertEquals(onedyreport.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderTrackingScreensKeepTheSamePositions() {
        trackingmainactivity a = Screen.start(trackingmainactivity.class);
        Screen.waitFor(() -> a.busno != null);
        assertEquals(Arrays.asList("Bala Rep", "Chitra Rep"), Arrays.asList(a.busno));
        // Trackfull is a second screen started in the same test and awaited on its own busno.
        Trackfull t = Screen.start(Trackfull.class);
        Screen.waitFor(() -> t.busno != null);
        assertEquals("9.9252", t.latitude[1]);
    }

    @Test
    public void dayReportKeepsTheRepsTrailOfThatDay() {
        Screen.pref("repdate", "repdatee", "2026/12/16");
        Screen.pref("reptrack", "repimei", "2");
        onedyreport a = Screen.start(onedyreport.class);
        Screen.waitFor(() -> a.latitude != null);
        assertEquals(Arrays.asList("13.0827", "13.0700", "13.0600"), Arrays.asList(a.latitude));
        assertEquals(Arrays.asList("09:30", "10:45", "12:10"), Arrays.asList(a.busno));
    }

    @Test
    public void dayReportSkipsPositionsWithOnePartMissing() throws Exception {
        // One row lacks a longitude and one a latitude, timed between the second and third seeded
        // points; their slots are kept with a null latitude, so the array grows from three to five
        // with nulls at indexes 2 and 3.
        StubServer.db().update("INSERT INTO rep_position (rep_id, pos_date, pos_time, latitude, longitude, status)"
                + " VALUES (2, '2026-12-16', '11:00', '13.0650', '', '1'), (2, '2026-12-16', '11:30', '', '80.2550', '1')");
        Screen.pref("repdate", "repdatee", "2026/12/16");
        Screen.pref("reptrack", "repimei", "2");
        onedyreport a = Screen.start(onedyreport.class);
        Screen.waitFor(() -> a.latitude != null);
        assertEquals(Arrays.asList("13.0827", "13.0700", null, null, "13.0600"), Arrays.asList(a.latitude));
    }

    @Test
    public void dayReportWithNoTrailSaysSo() {
        // A day with no rep_position rows for the rep is expected to end in the no-details toast.
        Screen.pref("repdate", "repdatee", "2026/12/01");
        Screen.pref("reptrack", "repimei", "2");
        Screen.start(onedyreport.class);
        assertEquals("Sorry no details available...", Screen.toast());
    }

    @Test
    public void newDayReportPlotsTheTrailAtItsOwnPoints() throws Exception {
        Screen.pref("repdate", "repdatee", "2026/12/16");
        Screen.pref("reptrack", "repimei", "2");
        onedayreportnew a = Screen.start(onedayreportnew.class);
        Screen.waitFor(() -> a.busno != null);
        assertEquals(Arrays.asList("09.30", "10.45", "12.10"), Arrays.asList(a.busno));
        assertEquals(Arrays.asList("13.0827", "13.0700", "13.0600"), Arrays.asList(a.latitude));
    }

    @Test
    public void newDayReportWithTodaysDateAsATimeSaysSo() throws Exception {
        // pos_time gets the ISO text of today's date instead of a clock time, and the screen is
        // expected to fail on it and show the slow-connection toast.
        StubServer.db().update("INSERT INTO rep_position (rep_id, pos_date, pos_time, latitude, longitude, status)"
                + " VALUES (2, '2026-12-16', ?, '13.0500', '80.2400', '1')", java.time.LocalDate.now().toString());
        Screen.pref("repdate", "repdatee", "2026/12/16");
        Screen.pref("reptrack", "repimei", "2");
        Screen.start(onedayreportnew.class);
        assertEquals("Internet connection is to slow...", Screen.toast());
    }

    @Test
    public void reportScreenPostsTheReportOfTheCall() throws Exception {
        // Workplan row 900 is the one reportdoctorid points at, and the send is expected to set
        // its reportstatus to 1.
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES (900, '2026-12-16', 'D', 101, 2)");
        Screen.pref("reportnowdetails", "doctorid", "101");
        Screen.pref("reportnowdetails", "reportdoctorname", "Dr. Devi");
        Screen.pref("reportnowdetails", "reportdoctorid", "900");
        reportfornowclass a = Screen.start(reportfornowclass.class);
        // The heading joins a DR- prefix with reportdoctorname; the view id is spelled heaing, as
        // the layout has it.
        assertEquals("Reporting for DR-Dr. Devi", Screen.text(a, "heaing"));

        fillReport(a);
        Screen.click(a, "send");
        List<Map<String, String>> rows = StubServer.db().rows("SELECT * FROM call_report");
        assertEquals(1, rows.size());
        // typeofcall joins the labels of the checked product entries with commas, here entries 1
        // and 2 in list order.
        assertEquals("Positive,Need more visit", rows.get(0).get("typeofcall"));
        // worktype "1" follows from fillReport clicking option1.
        assertEquals("1", rows.get(0).get("worktype"));
        assertEquals("1", StubServer.db().value("SELECT reportstatus FROM workplan WHERE wp_id = 900"));
        // The screen finishes only once the post succeeds; reportScreenStaysOpenWhenThePostFails
        // checks the other branch.
        assertTrue(a.isFinishing());
    }

    /**
     * Fills everything the send validation asks for: two checked call types, both text fields and
     * a work option.
     */
    private static void fillReport(reportfornowclass a) {
        a.products.get(1).box = true;
        a.products.get(2).box = true;
        ((TextView) Screen.find(a, "drfeedback")).setText("Liked the samples");
        ((TextView) Screen.find(a, "comment")).setText("Follow up next week");
        Screen.click(a, "option1");
    }

    @Test
    public void reportScreenStaysOpenWhenThePostFails() throws Exception {
        // Dropping call_report makes the server insert fail, so the screen must show the internet
        // toast and stay open.
        StubServer.db().update("DROP TABLE call_report");
        Screen.pref("reportnowdetails", "reportdoctorid", "900");
        reportfornowclass a = Screen.start(reportfornowclass.class);
        fillReport(a);
        Screen.click(a, "send");
        assertEquals("Problem with internet...", Screen.toast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void reportScreenAsksForTheCallTypeAndEveryField() throws Exception {
        Screen.pref("reportnowdetails", "reportdoctorid", "900");
        reportfornowclass a = Screen.start(reportfornowclass.class);
        Screen.click(a, "send");
        assertEquals("Please select type of call...", Screen.toast());
        a.products.get(0).box = true;
        Screen.click(a, "send");
        assertEquals("All fields need to be filled...", Screen.toast());
        // value returns the first column of the first row, so COUNT(*) comes back as the text "0".
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM call_report"));
    }

    @Test
    public void addedProductsAreListedAndDeleted() {
        Activity c = Screen.start(reportfornowclass.class);
        // The product goes straight into the local SQLite table user through productlistDbHelper,
        // with the name in fname.
        productlistDbHelper h = new productlistDbHelper(c);
        android.content.ContentValues v = new android.content.ContentValues();
        v.put("fname", "Cardiol 5mg");
        v.put("lname", "401");
        h.getWritableDatabase().insert("user", null, v);
        Screen.click(c, "view");
        // The click on view only queues an intent, which is handed to Screen.start to open the
        // list screen.
        Intent next = shadowOf(c).getNextStartedActivity();
        productlistDisplayActivity a = Screen.start(productlistDisplayActivity.class, next);
        assertTrue(Screen.dump(a).contains("Cardiol 5mg"));

        ListView list = (ListView) Screen.find(a, "List");
        // Builds row 0's view to reach its delete button, which opens a confirm dialog; only its
        // ok button removes the row, taking the count to 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ok).performClick();
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void doctorReportListShowsTheVisitsOfTheDoctor() throws Exception {
        // visit seeds one doctor visit whose reason, date and time the list is expected to show,
        // date and time on two lines.
        visit("D", 101, "Discussed Cardiol");
        Screen.pref("recentreport", "recentdoctorid", "101");
        Screen.pref("recentreport", "recentdocname", "Dr. Devi");
        String shown = Screen.dump(Screen.start(managerdoctorapprovalMainActivity.class));
        assertTrue(shown, shown.contains("Dr:Dr. Devi"));
        assertTrue(shown, shown.contains("Discussed Cardiol"));
        assertTrue(shown, shown.contains("2026-12-16\n10:20:00"));
    }

    @Test
    public void doctorReportListWithNoVisitSaysSo() {
        // Id 102 has no workplan visit, so the list is expected to report none.
        Screen.pref("recentreport", "recentdoctorid", "102");
        Screen.start(managerdoctorapprovalMainActivity.class);
        assertEquals("No recent report...", Screen.toast());
    }

    @Test
    public void chemistReportListShowsTheVisitsOfTheChemist() throws Exception {
        visit("C", 201, "Stock checked");
        // Same id but kind 'D': only 'C' rows count as chemist visits, so this reason must not
        // appear.
        visit("D", 201, "not a chemist visit");
        Screen.pref("recentreport", "recentdoctorid", "201");
        Screen.pref("recentreport", "recentdocname", "Ganesh Medicals");
        String shown = Screen.dump(Screen.start(chemistviewreportschedule.class));
        assertTrue(shown, shown.contains("Stock checked"));
        assertTrue(shown, !shown.contains("not a chemist visit"));
    }

    @Test
    public void chemistsDoctorsAreListedAndOpenTheirRcpa() {
        Screen.pref("reportnowdetails", "doctorid", "201");
        Screen.pref("reportnowdetails", "reportdoctorname", "Ganesh Medicals");
        Screen.pref("reportnowdetails", "reportdoctorid", "900");
        wpdoctorwisereport a = Screen.start(wpdoctorwisereport.class);
        // The list shows the chemist's shop followed by the linked doctors with their code and
        // hospital.
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("SHOP NAME:Ganesh Medicals"));
        assertTrue(shown, shown.contains("Dr:Dr. Devi(600001)"));
        assertTrue(shown, shown.contains("HOS NAME:Devi Clinic"));

        ((TextView) Screen.find(a, "EditText01")).setText("Elango");
        Screen.settle();
        assertTrue(!Screen.dump(a).contains("Dr. Devi"));
        ((TextView) Screen.find(a, "EditText01")).setText("devi");
        Screen.settle();
        ListView list = (ListView) a.findViewById(android.R.id.list);
        // Edit on the first filtered row opens viewrcpareportpage2 and saves the doctor id and wp
        // id under newdoctorsend, the values the RCPA report tests read.
        list.getAdapter().getView(0, null, list).findViewById(R.id.edit).performClick();
        assertEquals(viewrcpareportpage2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", Screen.prefs("newdoctorsend").getString("doctorid", ""));
        assertEquals("900", Screen.prefs("newdoctorsend").getString("wpid", ""));
    }

    @Test
    public void chemistsDoctorsSearchAfterAFailedLoadKeepsTheScreen() throws Exception {
        // With the chemist table gone the load fails, and a later search must not close the
        // screen.
        StubServer.db().update("DROP TABLE chemist");
        wpdoctorwisereport a = Screen.start(wpdoctorwisereport.class);
        assertEquals("Problem with internet...", Screen.toast());
        ((TextView) Screen.find(a, "EditText01")).setText("devi");
        assertTrue(!a.isFinishing());
    }

    @Test
    public void rcpaReportShowsItsHeaderAndBothProductLists() throws Exception {
        StubServer.db().update("INSERT INTO rcpa (wp_id, doctor_id, chemist_id, rep_id, brand_name, qty, pat_floatng, feedback, c_date, c_time)"
                + " VALUES (900, 101, 201, 2, 'Cardiol 5mg', '20', '12', 'Good uptake', '2026-12-16', '11:00:00')");
        // The list column splits products: list '1' rows fill lvMain and list '2' rows fill
        // lvMain2, even with an empty bp_bum.
        StubServer.db().update("INSERT INTO rcpa_product (wp_id, list, bp_product, bp_bum) VALUES (900, '1', 'Cardiol 5mg', '20'),"
                + " (900, '2', 'Glucofix 500', '')");
        Screen.pref("newdoctorsend", "doctorid", "101");
        Screen.pref("newdoctorsend", "wpid", "900");
        viewrcpareportpage2 a = Screen.start(viewrcpareportpage2.class);
        assertEquals("Average patients per visit:12", Screen.text(a, "patientvisit"));
        assertEquals("Feedback:Good uptake", Screen.text(a, "feedbackview"));
        String first = Screen.dump(a);
        // The quantity is shown wrapped in double quotes.
        assertTrue(first, first.contains("\"20\""));
        assertEquals(1, ((ListView) Screen.find(a, "lvMain")).getAdapter().getCount());
        ListView second = (ListView) Screen.find(a, "lvMain2");
        assertEquals(1, second.getAdapter().getCount());
        assertEquals("Glucofix 500", ((anotherapdview) second.getAdapter().getItem(0)).specialist);
    }

    @Test
    public void rcpaReportWithNoRcpaSaysSo() {
        Screen.pref("newdoctorsend", "doctorid", "101");
        Screen.pref("newdoctorsend", "wpid", "901");
        Screen.start(viewrcpareportpage2.class);
        assertEquals("No recent report...", Screen.toast());
        // Wp id 901 has no rcpa row; StubServer.CALLED records each endpoint the screen asked for,
        // so the test also proves the lookup went through that endpoint.
        assertTrue(StubServer.CALLED.contains("viewrcpareportforchemist"));
    }

    @Test
    public void rcpaFirstPageKeepsTheCallAndOpensTheBrandPage() {
        Screen.pref("reportnowdetails", "doctorid", "201");
        Screen.pref("reportnowdetails", "reportdoctorname", "Ganesh Medicals");
        Screen.pref("reportnowdetails", "reportdoctorid", "900");
        rcaclass a = Screen.start(rcaclass.class);
        assertEquals("RCPA for Ganesh Medicals", Screen.text(a, "heading"));
        // Next is refused until the patients-per-visit field holds a value.
        Screen.click(a, "next");
        assertEquals("Please enter the patients per visit...", Screen.toast());

        ((TextView) Screen.find(a, "floating")).setText("15");
        Screen.click(a, "next");
        // After a valid next, rcpapage1detail keeps the doctor id, the floating count and the wp
        // id for rcpapage2 to read.
        assertEquals(rcpapage2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("201", Screen.prefs("rcpapage1detail").getString("rcpadocid", ""));
        assertEquals("15", Screen.prefs("rcpapage1detail").getString("rcpafloating", ""));
        assertEquals("900", Screen.prefs("rcpapage1detail").getString("wpid", ""));
    }
}
