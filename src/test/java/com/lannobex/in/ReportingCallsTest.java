/*
 * Tests the rep's daily call screens against a workplan that setUp seeds for today: doctor call
 * 501 and chemist call 502 unreported, and doctor call 503 reported. Each test picks a call
 * through the confmap or pendingvisited preferences and sets the device position through the
 * LocationManager shadow, or leaves it unset. It then taps a button and checks the toast, the
 * columns that wp reads back, or the text that Screen.dump returns from a list screen. The last
 * test checks the visit report's distance and approval lines.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.StubServer;

/** Reporting: the day's call lists of a rep, confirming or deleting a call, and the visit report. */
@RunWith(RobolectricTestRunner.class)
public class ReportingCallsTest {

    /**
     * Formatted as yyyy-MM-dd in the default time zone. It is used both as wp_date and as the
     * callplannerdate preference, so the screens look at the same day the rows were seeded for.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        plan(501, "D", 101, "0");
        plan(502, "C", 201, "0");
        plan(503, "D", 102, "1");
        Screen.pref("logcheck", "id", "2");
        // The call screens read the day from callplannerdate, and the deletion test changes it to
        // another day.
        Screen.pref("callplannerdate", "date", TODAY);
    }

    /**
     * wp_rep_id is fixed at 2 to match the logcheck id. reporteddate is today only when reported
     * is "1" and null otherwise, while reportedtime is set for every call.
     */
    static void plan(int wp, String dc, int id, String reported) throws Exception {
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, reporteddate, reportedtime)"
                + " VALUES (?, ?, ?, ?, 2, ?, ?, '10:00:00')", wp, TODAY, dc, id, reported, "1".equals(reported) ? TODAY : null);
    }

    /**
     * Only the network provider is enabled and given a last known position. A test that skips this
     * call starts with no known position.
     */
    static void location(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
    }

    /**
     * The column name is joined into the SQL because it cannot be a bound parameter. Only literal
     * names from these tests are passed, and the id is bound.
     */
    static String wp(String col, int wp) throws Exception {
        return StubServer.db().value("SELECT " + col + " FROM workplan WHERE wp_id = ?", wp);
    }

    @Test
    public void rcpaDayListShowsTheChemistCallsAndOpensTheirConfirmation() {
        onedayfillrcpa a = Screen.start(onedayfillrcpa.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals"));
        // The repname control on row 0 stores call id 502 as finalid and opens the chemist
        // confirmation.
        Screen.clickInRow(a, "lvMain", 0, "repname");
        assertEquals("502", Screen.prefs("confmap").getString("finalid", ""));
        assertEquals(confirmationofchemist.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportingPageListsTheDaysDoctorCalls() {
        String shown = Screen.dump(Screen.start(onlyreportingpage.class));
        // Both doctor calls are listed, reported (503) or not (501).
        assertTrue(shown, shown.contains("DR:Dr. Devi") && shown.contains("DR:Dr. Elango"));
    }

    @Test
    public void pendingListsShowOneRepsDoctorAndChemistCalls() {
        Screen.pref("pendingvisited", "cdate", TODAY);
        Screen.pref("pendingvisited", "pendingvisitedrepid", "2");
        String doctors = Screen.dump(Screen.start(pendingvisited.class));
        assertTrue(doctors, doctors.contains("DR:Dr. Devi(600001)") && doctors.contains("Reported date:" + TODAY));
        String chemists = Screen.dump(Screen.start(pendingvisitedchemistlist.class));
        assertTrue(chemists, chemists.contains("Ganesh Medicals"));
    }

    @Test
    public void pendingDoctorCallWithoutAPositionShowsNoRoute() {
        Screen.pref("pendingvisited", "cdate", TODAY);
        Screen.pref("pendingvisited", "pendingvisitedrepid", "2");
        pendingvisited a = Screen.start(pendingvisited.class);
        // Tapping the route button on row 0 with the seeded data gives the no-route toast.
        Screen.clickInRow(a, "lvMain", 0, "drivingroute");
        assertEquals("Sorry no route for this doctor...", Screen.toast());
    }

    @Test
    public void routeOfACallWhosePlaceHasOnlyALatitudeSaysThereIsNoRoute() throws Exception {
        // A latitude without a longitude counts as no position.
        StubServer.db().update("UPDATE doctor SET latitude = '13.0827123', longitude = '' WHERE doctor_id = 101");
        onlyreportingpage a = Screen.start(onlyreportingpage.class);
        Screen.clickInRow(a, "lvMain", 0, "drivingroute");
        assertEquals("Sorry no route for this doctor...", Screen.toast());
        StubServer.db().update("UPDATE chemist SET latitude = '13.0830123', longitude = '' WHERE chemist_id = 201");
        Screen.pref("pendingvisited", "cdate", TODAY);
        Screen.pref("pendingvisited", "pendingvisitedrepid", "2");
        pendingvisitedchemistlist c = Screen.start(pendingvisitedchemistlist.class);
        // Clearing earlier toasts makes the next check read the chemist list's message, which
        // reuses the doctor wording.
        ShadowToast.reset();
        Screen.clickInRow(c, "lvMain", 0, "drivingroute");
        assertEquals("Sorry no route for this doctor...", Screen.toast());
    }

    @Test
    public void confirmingADoctorCallMarksItVisitedWithThePositionAndItsReportPending() throws Exception {
        Screen.pref("confmap", "finalid", "501");
        Screen.pref("confmap", "finaldoctorid", "101");
        Screen.pref("confmap", "drunav", "0");
        location(13.08, 80.27);
        cofirmationpfplace a = Screen.start(cofirmationpfplace.class);
        // Yes opens a dialog, and its ok button stores the device latitude 13.08 on call 501. The
        // reporting page then shows the call as visited with its report pending.
        Screen.click(a, "yes");
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ok).performClick();
        Screen.settle();
        assertEquals("13.08", wp("latitude", 501));
        String shown = Screen.dump(Screen.start(onlyreportingpage.class));
        assertTrue(shown, shown.contains("DR:Dr. Devi") && shown.contains("\"Visited\"") && shown.contains("Report pending..."));
    }

    @Test
    public void confirmingADoctorCallWithoutItsPositionRecordsNoVisit() throws Exception {
        // With the doctor table gone, the place cannot be found. The screen toasts, and
        // attendancestatus stays 0.
        StubServer.db().update("DROP TABLE doctor");
        Screen.pref("confmap", "finalid", "501");
        Screen.pref("confmap", "finaldoctorid", "101");
        location(13.08, 80.27);
        cofirmationpfplace a = Screen.start(cofirmationpfplace.class);
        Screen.click(a, "yes");
        assertEquals("Doctor location not available...", Screen.toast());
        assertEquals("0", wp("attendancestatus", 501));
    }

    @Test
    public void confirmingAChemistCallWithoutItsPositionRecordsNoVisit() throws Exception {
        // Blank coordinates for the chemist have the same effect for chemist calls.
        StubServer.db().update("UPDATE chemist SET latitude = '', longitude = '' WHERE chemist_id = 201");
        Screen.pref("confmap", "finalid", "502");
        Screen.pref("confmap", "finaldoctorid", "201");
        location(13.08, 80.27);
        Screen.click(Screen.start(confirmationofchemist.class), "yes");
        assertEquals("Chemist location not available...", Screen.toast());
        assertEquals("0", wp("attendancestatus", 502));
    }

    @Test
    public void deletingAChemistCallWorksOnlyForAnotherDay() throws Exception {
        Screen.pref("confmap", "finalid", "502");
        Screen.pref("confmap", "finaldoctorid", "201");
        location(13.08, 80.27);
        // While callplannerdate is today, delete leaves the call in place. With another day set,
        // the same tap removes it, and the count falls from 1 to 0.
        Screen.click(Screen.start(confirmationofchemist.class), "delete");
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = 502"));
        Screen.pref("callplannerdate", "date", "2099-01-01");
        Screen.click(Screen.start(confirmationofchemist.class), "delete");
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = 502"));
    }

    @Test
    public void confirmingWithoutAPositionAsksForGps() throws Exception {
        Screen.pref("confmap", "finalid", "502");
        // No location() call is made here, so with no known position the yes button finishes the
        // screen and reportstatus stays 0.
        confirmationofchemist a = Screen.start(confirmationofchemist.class);
        Screen.click(a, "yes");
        assertTrue(a.isFinishing());
        assertEquals("0", wp("reportstatus", 502));
    }

    @Test
    public void aChemistConfirmationClosedForWantOfAPositionOpensNoPromptLater() throws Exception {
        Screen.pref("confmap", "finalid", "502");
        Screen.pref("confmap", "finaldoctorid", "201");
        Screen.pref("confmap", "drunav", "1");
        confirmationofchemist a = Screen.start(confirmationofchemist.class);
        assertTrue(a.isFinishing());
        // With drunav 1 and no position, the screen finishes during start, and the latest dialog
        // is not showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void visitReportShowsTheReportedCallsAndTheDaysTotals() throws Exception {
        Screen.pref("repidtopass", "repid", "2");
        Screen.pref("repidtopass", "repdate", TODAY);
        Screen.pref("logcheck", "storeid", "1");
        // Gives call 503 a rep position to measure against the doctor's stored place.
        StubServer.db().update("UPDATE workplan SET latitude = '13.07', longitude = '80.25' WHERE wp_id = 503");
        vistreporttynewflow a = Screen.start(vistreporttynewflow.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Elango"));
        assertTrue(shown, shown.contains("APP-DR (1), UN-DR(0)"));
        // Both figures render the same distance: 1112 m divided by 1000 is shown to two places as
        // 1.11 KM.
        assertTrue(shown, shown.contains("1.11 KM 1112 Meter") && shown.contains("Visit not approved."));
        // a blank rep longitude, on a call the manager approved
        StubServer.db().update("UPDATE workplan SET longitude = ' ', attendancestatus = '1' WHERE wp_id = 503");
        shown = Screen.dump(Screen.start(vistreporttynewflow.class));
        // A blank longitude yields a zero distance instead of an error, and attendancestatus 1
        // changes the line to Visit approved.
        assertTrue(shown, shown.contains("Elango") && shown.contains("0.00 KM 0 Meter") && shown.contains("Visit approved."));
    }
}
