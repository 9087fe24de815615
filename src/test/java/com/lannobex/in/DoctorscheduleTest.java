/*
 * Drives the doctor call screens under Robolectric: choosing products before a visit, recording a
 * visit with its position and feedback, the day's schedules of approved and unapproved doctors, a
 * manager's view of a rep's planned calls, and the call planner. Tests seed server rows through
 * StubServer.db() and set the preference values the screens read with Screen.pref. They then start
 * an activity, tap rows, buttons and dialogs, and check the workplan rows, preferences, toasts and
 * the next started activity. The helpers plan and call share the workplan table: plan adds a call
 * for rep 2 and returns its id, and call reads that row back after a screen has written it.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import android.content.ContentValues;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** The doctor call schedule and call planner, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DoctorscheduleTest {

    /**
     * Runs before every test. Screen.begin comes first, then logcheck id and storeid are both set
     * to 2, the same rep id that plan writes into wp_rep_id, so the screens and the seeded calls
     * agree on whose schedule it is.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "id", "2");
        Screen.pref("logcheck", "storeid", "2");
    }

    /**
     * Today's date in the yyyy-MM-dd form that wp_date holds, fixed once when the class loads;
     * calls planned on it pass the schedule's today-only visit rule, while a past date makes the
     * screen refuse the visit.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** A doctor not approved yet (status '0'), with no place plotted, as the doctor master makes them. */
    private static void unapprovedDoctor() throws Exception {
        // Doctor 104 gets status '0' and belongs to rep 2; the insert names no latitude or
        // longitude, so the same doctor serves both the unapproved lists and the unplotted visit
        // path.
        StubServer.db().update("INSERT INTO doctor (doctor_id, doctor_name, speciality, qualification, pincode, address, rep_id, status, hospital)"
                + " VALUES (104, 'Dr. Gopal', 'Ortho', 'MS', '600003', 'Egmore', 2, '0', 'Gopal Clinic')");
    }

    /** The managers the main menu keeps on the device for joint work. */
    private static void managersOnDevice() {
        // One manager row with id 1 is written straight into the device's local SQLite table; the
        // unapproved schedule finishes at start without such a row, and id 1 is the value a
        // joint-work pick later stores as selectmanagerid.
        ContentValues cv = new ContentValues();
        cv.put("managername", "Arun Manager");
        cv.put("managerid", "1");
        new managersynclocalsqlite(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("managersynclitetable", null, cv);
    }

    /**
     * Adds one doctor call ('D') for rep 2 on the given date and part of the day ("" where the
     * part does not matter), then returns its id by reading the largest wp_id, which is the new
     * row as long as no other insert runs between the two statements.
     */
    private static int plan(String date, int doctor, String morningevening) throws Exception {
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES (?, 'D', ?, 2, ?)",
                date, doctor, morningevening);
        return Integer.parseInt(StubServer.db().value("SELECT MAX(wp_id) FROM workplan"));
    }

    /**
     * Returns the row with that id as a map from column name to text; get(0) throws when the row
     * is gone, so use it only on a call that still exists.
     */
    private static Map<String, String> call(int wpId) throws Exception {
        return StubServer.db().rows("SELECT * FROM workplan WHERE wp_id = ?", wpId).get(0);
    }

    // ---- product choice before a visit

    @Test
    public void productListShowsTheProductsAndPassesTheTickedOnesToTheVisit() {
        ProductViewListActivity a = Screen.start(ProductViewListActivity.class);
        // The dump is the screen's text, passed as the assertion message so a failure shows what
        // was on screen.
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Cardiol 5mg") && shown.contains("Glucofix 500"));
        ListView list = (ListView) Screen.find(a, "listview");
        View row = list.getAdapter().getView(1, null, list); // sorted: Cardiol, Glucofix, Kidcough
        // Clicking the tick inside a freshly built row view ticks that adapter position, here the
        // second product of the sorted list.
        row.findViewById(R.id.imgvCheck).performClick();
        Screen.click(a, "btnDone");
        // With one product ticked the stored value is just that product's name, the value handed
        // on to the visit screen started next.
        assertEquals("Glucofix 500", Screen.prefs("passproduct").getString("productttt", ""));
        assertEquals(visitplottinggoogleba.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void productListNeedsAProductAndSearchFilters() {
        ProductViewListActivity2 a = Screen.start(ProductViewListActivity2.class);
        // Done with nothing ticked only toasts and the list stays open for a pick.
        Screen.click(a, "btnDone");
        assertEquals("Please select your product...", Screen.toast());
        ((android.widget.EditText) Screen.find(a, "edtSearch")).setText("kid");
        // Typing into edtSearch filters by name without regard to case, so the lowercase text
        // keeps the syrup and drops the other products.
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Kidcough Syrup") && !shown.contains("Cardiol"));
    }

    // ---- the visit screens

    @Test
    public void visitConfirmRecordsTheVisitAtTheRepsPosition() throws Exception {
        // The call id goes to confmap/finalid, the key that tells the visit screen which workplan
        // row to update.
        int wp = plan("2026-12-17", 101, "morning");
        Screen.pref("confmap", "finalid", "" + wp);
        // Feedback and the joint-work manager are seeded in reportstore; the assertions below
        // expect them back in drunavailablereason and jointworkby.
        Screen.pref("reportstore", "report", "Discussed Cardiol");
        Screen.pref("reportstore", "selectmanagerid", "1");
        // A GPS fix is fed through the LocationManager shadow so the screen has a current
        // position; its latitude 13.08 is expected back as text in the row.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.08);
        here.setLongitude(80.27);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here);
        visitplottinggoogleba a = Screen.start(visitplottinggoogleba.class);
        Screen.click(a, "visitconfirm");
        Map<String, String> row = call(wp);
        assertEquals("13.08", row.get("latitude"));
        assertEquals("Discussed Cardiol", row.get("drunavailablereason"));
        assertEquals("1", row.get("jointworkby"));
        assertEquals("Doctor visited successfully...", Screen.toast());
        // A successful post ends the screen, returning the rep to the schedule.
        assertTrue(a.isFinishing());
    }

    // ---- the schedule of unapproved doctors

    @Test
    public void unapprovedScheduleListsTheCallsOnUnapprovedDoctorsAndDeletesOne() throws Exception {
        // Two calls today, one on an approved doctor and one on unapproved doctor 104; the list
        // must show only the unapproved one, as name followed by pincode in brackets.
        unapprovedDoctor();
        managersOnDevice();
        plan(TODAY, 101, "");
        int wp = plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewshedulleunapprove a = Screen.start(viewshedulleunapprove.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Gopal(600003)") && !shown.contains("Dr. Devi"));
        // Delete asks first; only the dialog's OK removes the row on the server, records the
        // appointmentdeletedoctorunapprove service in CALLED and empties the list.
        Screen.clickInRow(a, "lvMain", 0, R.id.delete);
        Screen.clickInDialog(R.id.ok);
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = ?", wp));
        assertTrue(StubServer.CALLED.contains("appointmentdeletedoctorunapprove"));
        assertEquals(0, ((ListView) Screen.find(a, "lvMain")).getAdapter().getCount());
    }

    /**
     * The visit tap opens a feedback dialog; OK on empty text toasts and keeps that same dialog
     * open, so getLatestDialog still returns it for the typed feedback and the second OK.
     */
    @Test
    public void unapprovedScheduleVisitTakesTheFeedbackToTheVisitScreen() throws Exception {
        unapprovedDoctor();
        managersOnDevice();
        int wp = plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewshedulleunapprove a = Screen.start(viewshedulleunapprove.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        Screen.clickInDialog(R.id.ok);
        assertEquals("Type doctor feedback...", Screen.toast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Samples given");
        Screen.clickInDialog(R.id.ok);
        assertEquals(visitplotingforunplottedunapprove.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        // The chosen call id and the feedback travel in confmap/finalid and reportstore/report,
        // the same keys the unapproved visit screen test seeds.
        assertEquals("" + wp, Screen.prefs("confmap").getString("finalid", ""));
        assertEquals("Samples given", Screen.prefs("reportstore").getString("report", ""));
    }

    @Test
    public void unapprovedScheduleRulesVisitOnlyTodayAndNoDeleteOfAVisitedCall() throws Exception {
        unapprovedDoctor();
        managersOnDevice();
        // A past date plus attendancestatus '1' triggers both refusals: the visit because the date
        // is not today, the delete because the call was visited, so the row count stays 1.
        int wp = plan("2026-01-05", 104, "");
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = ?", wp);
        Screen.pref("callplannerdate", "date", "2026-01-05");
        viewshedulleunapprove a = Screen.start(viewshedulleunapprove.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        assertEquals("Visit can be done only for current date schedule", Screen.toast());
        Screen.clickInRow(a, "lvMain", 0, R.id.delete);
        assertEquals("Sorry visited call cannot be deleted", Screen.toast());
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = ?", wp));
    }

    @Test
    public void unapprovedScheduleNeedsManagersOnTheDevice() {
        // With no manager row on the device the screen shows a custom toast laid out with
        // textView1 and finishes at once.
        viewshedulleunapprove a = Screen.start(viewshedulleunapprove.class);
        assertTrue(ShadowToast.showedCustomToast("Please add managers before visiting", R.id.textView1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unapprovedVisitScreenRecordsTheVisitOfTheUnapprovedCall() throws Exception {
        unapprovedDoctor();
        int wp = plan(TODAY, 104, "");
        Screen.pref("confmap", "finalid", "" + wp);
        // drunav '1' marks the doctor as unavailable; the row then gets drunavailable '1' beside
        // attendancestatus '1', the reason text, and managerattendanceid equal to the 2 set in
        // setUp.
        Screen.pref("confmap", "drunav", "1");
        Screen.pref("reportstore", "report", "Doctor on leave");
        visitplotingforunplottedunapprove a = Screen.start(visitplotingforunplottedunapprove.class);
        Screen.click(a, "visitconfirm");
        Map<String, String> row = call(wp);
        assertEquals("1", row.get("attendancestatus"));
        assertEquals("1", row.get("drunavailable"));
        assertEquals("Doctor on leave", row.get("drunavailablereason"));
        assertEquals("2", row.get("managerattendanceid"));
    }

    @Test
    public void unapprovedScheduleOnlyListsTheDaysCallsAndOpensTheDoctorsReports() throws Exception {
        unapprovedDoctor();
        plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        // The read-only unapproved list shows name, pincode and hospital; its lastreport tap
        // stores the doctor id in recentreport/recentdoctorid and opens the report screen.
        viewschedulleonlyunapprove a = Screen.start(viewschedulleonlyunapprove.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Gopal(600003)") && shown.contains("Gopal Clinic"));
        Screen.clickInRow(a, "lvMain", 0, R.id.lastreport);
        assertEquals(managerdoctorapprovalMainActivityunapprove.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("104", Screen.prefs("recentreport").getString("recentdoctorid", ""));
    }

    @Test
    public void reportsOfAnUnapprovedDoctorShowTheRecordedVisits() throws Exception {
        unapprovedDoctor();
        int wp = plan("2026-12-10", 104, "");
        // A visited call with its reason, reported date and time is what the report screen lists;
        // it finds the doctor through recentreport/recentdoctorid and takes the heading name from
        // recentdocname.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1', drunavailablereason = 'Met, discussed', reporteddate = '2026-12-10', reportedtime = '10:00:00' WHERE wp_id = ?", wp);
        Screen.pref("recentreport", "recentdoctorid", "104");
        Screen.pref("recentreport", "recentdocname", "Dr. Gopal");
        String shown = Screen.dump(Screen.start(managerdoctorapprovalMainActivityunapprove.class));
        assertTrue(shown, shown.contains("Dr:Dr. Gopal") && shown.contains("Met, discussed") && shown.contains("10:00:00"));
    }

    @Test
    public void reportsOfADoctorWithoutVisitsSayNoRecentReport() throws Exception {
        Screen.pref("recentreport", "recentdoctorid", "101");
        // Doctor 101 has no calls at all, so the report screen only toasts.
        Screen.start(managerdoctorapprovalMainActivityunapprove.class);
        assertEquals("No recent report...", Screen.toast());
    }

    // ---- a rep's planned calls, seen by the manager

    @Test
    public void plannedScheduleShowsTheRepsPlannedDoctorsApprovedOrNot() throws Exception {
        unapprovedDoctor();
        plan("2026-12-17", 101, "");
        plan("2026-12-17", 104, "");
        // The manager view reads its day from plannedschedule/cdate and the rep from plannedrepid,
        // and labels each doctor approved or unapproved.
        Screen.pref("plannedschedule", "cdate", "2026-12-17");
        Screen.pref("plannedschedule", "plannedrepid", "2");
        plannedscheduleview a = Screen.start(plannedscheduleview.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr. Devi(600001)") && shown.contains("APPROVED DR"));
        assertTrue(shown, shown.contains("Dr. Gopal(600003)") && shown.contains("UNAPPROVED DR"));
        Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
        // The route intent carries the doctor's position with six decimals: a stored 13.0827
        // becomes 13.082700 in daddr.
        assertTrue(Screen.nextStarted(a).getData().toString().contains("daddr=13.082700,80.270700"));
    }

    // ---- the call planner: picking the doctors of a day

    @Test
    public void callPlannerListsTheRepsDoctorsMarksPlannedOnesAndSendsThePicked() throws Exception {
        // Doctor 101 is already planned on that day, so its row reads CALL ADDED and refuses a
        // second pick, while the other doctors offer SCHEDULE.
        plan("2026-12-20", 101, "morning");
        Screen.pref("callplannerdate", "date", "2026-12-20");
        callplanneradddoctor a = Screen.start(callplanneradddoctor.class);
        ListView lv = (ListView) a.findViewById(android.R.id.list);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Dr:Dr. Devi(600001)") && shown.contains("CALL ADDED") && shown.contains("SCHEDULE"));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.datetime).performClick();
        assertEquals("Doctor has been scheduled already", Screen.toast());
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.datetime).performClick();
        // Picks are kept as ids wrapped in commas, ",102," for one, so each id can be matched with
        // a comma on both sides.
        assertEquals(",102,", Screen.prefs("listofdoctorsadded").getString("add", ""));
        Screen.click(a, "send");
        // Send asks for confirmation; OK moves on to the screen that saves the picks.
        Screen.clickInDialog(R.id.ok);
        assertEquals(doctorapprovalMainActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void callPlannerSendsNothingWhenNoDoctorIsPicked() {
        Screen.pref("callplannerdate", "date", "2026-12-20");
        // The value "0" under listofdoctorsadded/add means nothing was picked, so send only
        // toasts.
        Screen.pref("listofdoctorsadded", "add", "0");
        callplanneradddoctor a = Screen.start(callplanneradddoctor.class);
        Screen.click(a, "send");
        assertEquals("No doctor has been scheduled...", Screen.toast());
    }

    @Test
    public void plannedDoctorsAreSavedAndTheDaysScheduleOfThatPartOfTheDayShows() throws Exception {
        Screen.pref("callplannerdate", "date", "2026-12-20");
        Screen.pref("typeofschedule", "type", "evening");
        Screen.pref("listofdoctorsadded", "add", ",102,103,");
        plan("2026-12-20", 101, "morning");
        // On start the screen saves one evening workplan row per id in ",102,103,", two in all,
        // taking the part of the day from typeofschedule/type, then lists only that part's calls,
        // which is why the morning call on doctor 101 is absent.
        doctorapprovalMainActivity a = Screen.start(doctorapprovalMainActivity.class);
        String shown = Screen.dump(a);
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_date = '2026-12-20' AND morningevening = 'evening' AND wp_rep_id = 2"));
        assertTrue(shown, shown.contains("DR:Dr. Elango") && shown.contains("DR:Dr. Farida") && !shown.contains("Dr. Devi"));
        Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
        // The first listed doctor's route carries 13.06 and 80.25 written as 13.060000,80.250000.
        assertTrue(Screen.nextStarted(a).getData().toString().contains("daddr=13.060000,80.250000"));
    }

    @Test
    public void missedCallPlannerSavesTheTickedDoctorsAndCloses() throws Exception {
        Screen.pref("callplannerdate", "date", "2026-12-21");
        Screen.pref("typeofschedule", "type", "morning");
        callplanneradddoctormissed a = Screen.start(callplanneradddoctormissed.class);
        ListView lv = (ListView) Screen.find(a, "listview");
        // Done with nothing ticked only toasts; after ticking row 0, Done asks for confirmation
        // and OK inserts a call on doctor 101 for the chosen day and closes the screen.
        Screen.click(a, "btnDone");
        assertEquals("Please select your doctors to continue", Screen.toast());
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.imgvCheck).performClick();
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("101", StubServer.db().value("SELECT wp_dc_id FROM workplan WHERE wp_date = '2026-12-21' AND wp_rep_id = 2"));
        assertTrue(a.isFinishing());
    }

    // ---- the day's call schedule (rep)

    @Test
    public void scheduleListsTheDaysCallsAndDeletesOne() throws Exception {
        managersOnDevice();
        int wp = plan(TODAY, 101, "");
        plan(TODAY, 102, "");
        Screen.pref("callplannerdate", "date", TODAY);
        // viewschedulle lists today's calls of both doctors; deleting row 0 with OK removes the
        // doctor 101 call on the server and leaves one row.
        viewschedulle a = Screen.start(viewschedulle.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("DR:Dr. Devi(600001)") && shown.contains("DR:Dr. Elango(600002)"));
        Screen.clickInRow(a, "lvMain", 0, R.id.delete);
        Screen.clickInDialog(R.id.ok);
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = ?", wp));
        assertEquals(1, ((ListView) Screen.find(a, "lvMain")).getAdapter().getCount());
    }

    @Test
    public void scheduleVisitOfAPlottedDoctorGoesToTheProducts() throws Exception {
        managersOnDevice();
        int wp = plan(TODAY, 101, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewschedulle a = Screen.start(viewschedulle.class);
        // Visiting a doctor with a full position: the feedback dialog's OK opens product choice
        // and stores the doctor's latitude as text in viewinsertschedule/viewlatitude, together
        // with the call id.
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Detailed Cardiol");
        Screen.clickInDialog(R.id.ok);
        assertEquals(ProductViewListActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("13.0827", Screen.prefs("viewinsertschedule").getString("viewlatitude", ""));
        assertEquals("" + wp, Screen.prefs("confmap").getString("finalid", ""));
    }

    @Test
    public void scheduleReportAndLastReportOpenTheReportScreens() throws Exception {
        managersOnDevice();
        plan(TODAY, 101, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewschedulle a = Screen.start(viewschedulle.class);
        // lastreport stores the doctor id and opens the manager report screen; drivingroute starts
        // an ACTION_VIEW intent for the route.
        Screen.clickInRow(a, "lvMain", 0, R.id.lastreport);
        assertEquals(managerdoctorapprovalMainActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("101", Screen.prefs("recentreport").getString("recentdoctorid", ""));
        Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
        assertEquals(Intent.ACTION_VIEW, Screen.nextStarted(a).getAction());
    }

    @Test
    public void blockedScheduleSendsAnUnplottedDoctorStraightToTheVisit() throws Exception {
        managersOnDevice();
        unapprovedDoctor();
        int wp = plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        // The blocked schedule skips product choice for a doctor without a position and goes
        // straight to the unplotted visit screen, passing the doctor id in
        // storingforslide/slidedocid.
        viewscheduleforblocked a = Screen.start(viewscheduleforblocked.class);
        assertTrue(Screen.dump(a).contains("DR:Dr. Gopal(600003)"));
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Met");
        Screen.clickInDialog(R.id.ok);
        assertEquals(visitplotingforunplotted.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("104", Screen.prefs("storingforslide").getString("slidedocid", ""));
    }

    @Test
    public void blockedScheduleTakesADoctorWithoutLongitudeAsUnplotted() throws Exception {
        managersOnDevice();
        // Only the longitude is cleared; a doctor with a latitude but no longitude still counts as
        // unplotted.
        StubServer.db().update("UPDATE doctor SET longitude = NULL WHERE doctor_id = 101");
        plan(TODAY, 101, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewscheduleforblocked a = Screen.start(viewscheduleforblocked.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Met");
        Screen.clickInDialog(R.id.ok);
        assertEquals(visitplotingforunplotted.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void scheduleOnlyRouteOfADoctorWithoutLongitudeSaysNoRoute() throws Exception {
        // Latitude set, longitude NULL: the read-only schedule gives no route and toasts instead.
        StubServer.db().update("UPDATE doctor SET latitude = '13.0827123', longitude = NULL WHERE doctor_id = 101");
        plan(TODAY, 101, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewschedulleonly a = Screen.start(viewschedulleonly.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
        assertEquals("Sorry no route for this doctor...", Screen.toast());
    }

    @Test
    public void scheduleVisitsTakeADoctorWithoutLongitudeAsUnplotted() throws Exception {
        managersOnDevice();
        unapprovedDoctor();
        // Both doctors get a latitude but no longitude; viewschedulle then sends the approved one
        // to the second product list, and the unapproved schedule sends 104 to its unplotted visit
        // screen.
        StubServer.db().update("UPDATE doctor SET latitude = '13.0827', longitude = NULL WHERE doctor_id IN (101, 104)");
        plan(TODAY, 101, "");
        plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewschedulle a = Screen.start(viewschedulle.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Met");
        Screen.clickInDialog(R.id.ok);
        assertEquals(ProductViewListActivity2.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        viewshedulleunapprove b = Screen.start(viewshedulleunapprove.class);
        Screen.clickInRow(b, "lvMain", 0, R.id.repname);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Met");
        Screen.clickInDialog(R.id.ok);
        assertEquals(visitplotingforunplottedunapprove.class.getName(), Screen.nextStarted(b).getComponent().getClassName());
    }

    @Test
    public void routesOfADoctorWithoutLongitudeSayNoRoute() throws Exception {
        unapprovedDoctor();
        // Both doctors lack a longitude, so all four route taps below must fail the same way; the
        // preferences seeded next give each screen its day, part of the day, picked ids and rep.
        StubServer.db().update("UPDATE doctor SET latitude = '13.0827123', longitude = NULL WHERE doctor_id IN (101, 104)");
        plan(TODAY, 101, "evening");
        plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        Screen.pref("typeofschedule", "type", "evening");
        Screen.pref("listofdoctorsadded", "add", ",101,");
        Screen.pref("plannedschedule", "cdate", TODAY);
        Screen.pref("plannedschedule", "plannedrepid", "2");
        // The manager row goes in before any screen starts, since viewschedulle is among the
        // screens started in the loop.
        managersOnDevice();
        for (android.app.Activity a : new android.app.Activity[] {Screen.start(viewschedulle.class),
                Screen.start(doctorapprovalMainActivity.class), Screen.start(plannedscheduleview.class),
                Screen.start(viewschedulleonlyunapprove.class)}) {
            // Clearing the shown toasts before each tap makes Screen.toast report this screen's
            // message and not one left by an earlier screen; the class name is the failure
            // message.
            ShadowToast.reset();
            Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
            assertEquals(a.getClass().getName(), "Sorry no route for this doctor...", Screen.toast());
        }
    }

    @Test
    public void scheduleOnlyShowsTheDaysCallsWithTheirVisitState() throws Exception {
        int wp = plan(TODAY, 101, "");
        // With attendancestatus '1' the call shows as visited; the check uses "isited" so it holds
        // whatever case the first letter has.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = ?", wp);
        Screen.pref("callplannerdate", "date", TODAY);
        String shown = Screen.dump(Screen.start(viewschedulleonly.class));
        assertTrue(shown, shown.contains("DR:Dr. Devi(600001)") && shown.contains("isited"));
    }

    @Test
    public void doctorUnavailableInJointWorkCarriesTheManagerToTheVisitScreen() throws Exception {
        unapprovedDoctor();
        managersOnDevice();
        plan(TODAY, 104, "");
        Screen.pref("callplannerdate", "date", TODAY);
        viewshedulleunapprove a = Screen.start(viewshedulleunapprove.class);
        // Doctor unavailable with joint work: the joint button picks the only manager, then
        // feedback and OK open the unplotted visit screen with drunav '1' and selectmanagerid '1'
        // stored.
        Screen.clickInRow(a, "lvMain", 0, R.id.drunavailable);
        Screen.clickInDialog(R.id.joint);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Doctor on leave");
        Screen.clickInDialog(R.id.ok);
        assertEquals(visitplotingforunplottedunapprove.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("1", Screen.prefs("confmap").getString("drunav", ""));
        assertEquals("1", Screen.prefs("reportstore").getString("selectmanagerid", ""));
    }

    @Test
    public void emptyAnswersShowTheirMessages() throws Exception {
        // With the product table emptied the product list only toasts; with no calls for today the
        // read-only unapproved list toasts and holds zero rows.
        StubServer.db().update("DELETE FROM product");
        Screen.start(ProductViewListActivity.class);
        assertEquals("No Product has been found......", Screen.toast());
        Screen.pref("callplannerdate", "date", TODAY);
        viewschedulleonlyunapprove a = Screen.start(viewschedulleonlyunapprove.class);
        assertEquals("No doctor has been found...", Screen.toast());
        assertEquals(0, ((ListView) Screen.find(a, "lvMain")).getCount());
    }

    @Test
    public void aFailedVisitPostKeepsTheVisitScreenOpen() throws Exception {
        StubServer.db().update("DROP TABLE workplan"); // the server answers 500
        // The visit screen starts as usual, but its post fails, so it toasts and stays open for
        // another try.
        visitplottinggoogleba a = Screen.start(visitplottinggoogleba.class);
        Screen.click(a, "visitconfirm");
        assertEquals("Problem with internet...", Screen.toast());
        assertTrue(!a.isFinishing());
    }
}
