/*
 * Robolectric tests for the chemist and distributor call-planning screens. Each test writes shared
 * preferences and database rows through the Screen helpers, starts one screen, then checks what it
 * lists, the toasts it raises, the workplan rows it writes and the next activity it launches. The
 * pick screens save the chosen ids as a comma-wrapped list in the listofdoctorsadded preference,
 * and the schedule screens read that list to insert workplan rows. The visit, review and delete
 * tests need a workplan row dated today, because the visit screens refuse any other date.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The chemist and distributor call schedule: picking calls for a date, scheduling them, visiting them. */
@RunWith(RobolectricTestRunner.class)
public class ChemistscheduleTest {

    /**
     * Fixed planning date written to callplannerdate in setUp; the workplan rows the scheduling
     * tests insert or query use it, so the screens treat them as the day being planned.
     */
    static final String DATE = "2026-12-18";

    /**
     * Runs before every test. The rep id 2 and the morning schedule type match the wp_rep_id and
     * morningevening values the tests insert, which the screens need in order to list those rows.
     */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "id", "2");
        Screen.pref("logcheck", "storeid", "2");
        Screen.pref("callplannerdate", "date", DATE);
        Screen.pref("typeofschedule", "type", "morning");
    }

    /**
     * Finds a row by its text rather than its position, so the tests do not depend on list order.
     */
    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares each adapter item's String.valueOf form, so text anywhere in the item
            // matches and the first match wins.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(text)) return i;
        }
        // A missing row fails the test here instead of returning an index that a later click would
        // use.
        throw new AssertionError("no row " + text);
    }

    // ---- callplannerchemistadd ----

    @Test
    public void chemistAddMarksScheduledChemistsAndPicksOthersForTheScheduleScreen() throws Exception {
        // Chemist 203 has no workplan row for the day, while chemist 201 gets one on the next
        // line, so the list shows one scheduled call and one call still open to add.
        Screen.update("INSERT INTO chemist (chemist_id, chemist_name, pincode, address, rep_id, doctor_id) VALUES (203, 'Kumar Drugs', '600002', 'Mount Road', 2, 102)");
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES ('" + DATE + "', 'C', 201, 2, 'morning')");
        callplannerchemistadd a = Screen.start(callplannerchemistadd.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals") && shown.contains("CALL ADDED"));
        assertTrue(shown, shown.contains("Shop name-Kumar Drugs") && shown.contains("\"Add\""));

        ListView list = a.getListView();
        // Tapping the date button on a chemist that is already scheduled only raises a toast and
        // does not add it to the picks.
        Screen.clickInRow(a, "list", row(list, "Dr. Devi"), R.id.datetime);
        assertEquals("Chemist has been added already", Screen.toast());
        Screen.clickInRow(a, "list", row(list, "Dr. Elango"), R.id.datetime);
        // After one pick the send button shows the pick count, and the preference holds the id
        // wrapped in commas, so ",203," stands for the single pick 203.
        assertEquals("1", Screen.text(a, "send"));
        assertEquals(",203,", Screen.prefs("listofdoctorsadded").getString("add", ""));

        Screen.click(a, "send");
        // Confirming the dialog after send is what starts the schedule screen. The next started
        // activity is checked rather than the current one.
        Screen.clickInDialog(R.id.ok);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(chemistscdulescreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void chemistAddSearchFiltersAndEmptyPicksOrListAreRefused() throws Exception {
        Screen.update("INSERT INTO chemist (chemist_id, chemist_name, pincode, address, rep_id, doctor_id) VALUES (203, 'Kumar Drugs', '600002', 'Mount Road', 2, 102)");
        callplannerchemistadd a = Screen.start(callplannerchemistadd.class);
        ((TextView) Screen.find(a, "EditText01")).setText("elango");
        // The search is typed in lowercase and still leaves one row, so the filter matches
        // regardless of letter case.
        assertEquals(1, a.getListView().getAdapter().getCount());

        // Nothing has been picked yet, so send is refused with a toast.
        Screen.click(a, "send");
        assertEquals("No chemist has been added now...", Screen.toast());

        // Rep 9 has no chemists, so the screen reports none found and closes itself.
        Screen.pref("logcheck", "id", "9");
        callplannerchemistadd none = Screen.start(callplannerchemistadd.class);
        assertEquals("No chemist has been found...", Screen.toast());
        assertTrue(none.isFinishing());

        Screen.pref("logcheck", "id", "x"); // the server fails on an id that is no number
        callplannerchemistadd failed = Screen.start(callplannerchemistadd.class);
        assertEquals("Problem with internet...", Screen.toast());
        assertTrue(failed.isFinishing());
    }

    // ---- callplanneradddistributor ----

    @Test
    public void distributorAddMarksScheduledOnesAndPicksOthersForTheApprovalScreen() throws Exception {
        Screen.update("INSERT INTO stockist (stockist_id, stockist_name, pincode, address, rep_id) VALUES (303, 'Kaveri Pharma', '600003', 'Egmore', 2)");
        // The 'S' row schedules distributor 301 for the day, so it is marked as added, while 303
        // is still offered with SCHEDULE.
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES ('" + DATE + "', 'S', 301, 2, 'morning')");
        callplanneradddistributor a = Screen.start(callplanneradddistributor.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors") && shown.contains("CALL ADDED"));
        assertTrue(shown, shown.contains("Kaveri Pharma") && shown.contains("SCHEDULE"));

        ListView list = a.getListView();
        Screen.clickInRow(a, "list", row(list, "Kaveri"), R.id.datetime);
        assertEquals("1", Screen.text(a, "send"));
        assertEquals(",303,", Screen.prefs("listofdoctorsadded").getString("add", ""));
        Screen.click(a, "send");
        Screen.clickInDialog(R.id.ok);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(distributorapprovalmainactivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- chemistscdulescreen ----

    @Test
    public void chemistScheduleSavesThePickedChemistsAndListsTheDay() throws Exception {
        Screen.update("INSERT INTO chemist (chemist_id, chemist_name, pincode, address, rep_id, doctor_id) VALUES (203, 'Kumar Drugs', '600002', 'Mount Road', 2, 102)");
        // With ",201,203," in the preference, the screen inserts one 'C' workplan row per id,
        // which the count of 2 below confirms.
        Screen.pref("listofdoctorsadded", "add", ",201,203,");
        chemistscdulescreen a = Screen.start(chemistscdulescreen.class);
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_dc = 'C' AND wp_rep_id = 2 AND wp_date = '" + DATE + "' AND morningevening = 'morning'"));
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals") && shown.contains("OWner name:Dr. Devi"));
        assertTrue(shown, shown.contains("Shop name-Kumar Drugs"));

        // A past report row with a reason, added after the screen has started, is found when the
        // last-report button is tapped.
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, drunavailablereason, reporteddate, reportedtime)"
                + " VALUES ('2026-12-01', 'C', 201, 2, '1', 'Ordered syrups', '2026-12-01', '10:30:00')");
        // The last-report button stores the row's chemist id in recentreport before opening the
        // report screen, and that screen reads the id back to show the reason.
        Screen.clickInRow(a, "lvMain", 0, R.id.lastreport);
        assertEquals("201", Screen.prefs("recentreport").getString("recentdoctorid", ""));
        assertEquals(chemistviewreportschedule.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screen.dump(Screen.start(chemistviewreportschedule.class)).contains("Ordered syrups"));
        // The report-pending button stores the same id under reportnowdetails and opens the
        // report-for-now screen instead.
        Screen.clickInRow(a, "lvMain", 0, R.id.reportpending);
        assertEquals("201", Screen.prefs("reportnowdetails").getString("doctorid", ""));
        assertEquals(reportfornowclass.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- distributorapprovalmainactivity ----

    @Test
    public void distributorScheduleSavesThePickedDistributorsAndListsTheDay() throws Exception {
        // A single distributor id makes the approval screen insert exactly one 'S' row, whose
        // wp_dc_id is read back below.
        Screen.pref("listofdoctorsadded", "add", ",301,");
        distributorapprovalmainactivity a = Screen.start(distributorapprovalmainactivity.class);
        assertEquals("301", StubServer.db().value("SELECT wp_dc_id FROM workplan WHERE wp_dc = 'S' AND wp_rep_id = 2 AND wp_date = '" + DATE + "'"));
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors") && shown.contains("ADDRESS:Parrys"));
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, drunavailablereason, reporteddate, reportedtime)"
                + " VALUES ('2026-12-01', 'S', 301, 2, '1', 'Asked for new stock', '2026-12-01', '10:30:00')");
        Screen.clickInRow(a, "lvMain", 0, R.id.lastreport);
        assertEquals(reviewdistributorrr.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screen.dump(Screen.start(reviewdistributorrr.class)).contains("Asked for new stock"));
    }

    /**
     * Taken from the clock when the class loads, because the visit screens accept only today's
     * schedule.
     */
    static final String TODAY = java.time.LocalDate.now().toString();

    /**
     * Moves the planning date to today and inserts distributor call 901 under a fixed id, so later
     * queries can read back that exact row.
     */
    static void distributorCallToday() throws Exception {
        Screen.pref("callplannerdate", "date", TODAY);
        Screen.update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES (901, '" + TODAY + "', 'S', 301, 2, 'morning')");
    }

    /**
     * The chemist counterpart of the helper above, using call 801 for chemist 201.
     */
    static void chemistCallToday() throws Exception {
        Screen.pref("callplannerdate", "date", TODAY);
        Screen.update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES (801, '" + TODAY + "', 'C', 201, 2, 'morning')");
    }

    // ---- viewdistrubutorr ----

    @Test
    public void distributorVisitSavesTheFeedbackAndShowsTheCallVisited() throws Exception {
        distributorCallToday();
        viewdistrubutorr a = Screen.start(viewdistrubutorr.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors") && shown.contains("Not visited"));

        // Tapping the name opens the feedback dialog. The text typed into its hosname field is
        // saved as drunavailablereason, and attendancestatus is set to 1.
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Stock checked");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 901"));
        assertEquals("Stock checked", StubServer.db().value("SELECT drunavailablereason FROM workplan WHERE wp_id = 901"));
        assertTrue(Screen.dump(a).contains("Visited"));
    }

    @Test
    public void distributorVisitNeedsFeedbackAndTodaysDate() throws Exception {
        distributorCallToday();
        viewdistrubutorr a = Screen.start(viewdistrubutorr.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        // Confirming with an empty feedback field is refused, and attendancestatus stays 0.
        Screen.clickInDialog(R.id.ok);
        assertEquals("Type distributor feedback...", Screen.toast());
        assertEquals("0", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 901"));

        // The date preference is read again at tap time, so moving it to a past date on the open
        // screen blocks the visit.
        Screen.pref("callplannerdate", "date", "2020-01-01");
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        assertEquals("Visit can be done only for current date schedule", Screen.toast());
    }

    // ---- reviewdistributorrr ----

    @Test
    public void distributorReviewListsThePastFeedback() throws Exception {
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, drunavailablereason, reporteddate, reportedtime)"
                + " VALUES ('2026-12-01', 'S', 301, 2, '1', 'Asked for new stock', '2026-12-01', '10:30:00')");
        // The review screen takes the distributor id and name from recentreport, the same
        // preference the last-report buttons fill.
        Screen.pref("recentreport", "recentdoctorid", "301");
        Screen.pref("recentreport", "recentdocname", "Indus Distributors");
        reviewdistributorrr a = Screen.start(reviewdistributorrr.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors") && shown.contains("Asked for new stock") && shown.contains("2026-12-01"));
    }

    // ---- viewdistrubutorronly ----

    @Test
    public void distributorOnlyViewListsTheDayAndOpensTheReview() throws Exception {
        distributorCallToday();
        viewdistrubutorronly a = Screen.start(viewdistrubutorronly.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Indus Distributors") && shown.contains("ADDRESS:Parrys"));
        // In the view-only screen the last-report button still fills recentreport and opens the
        // review.
        Screen.clickInRow(a, "lvMain", 0, R.id.lastreport);
        assertEquals("301", Screen.prefs("recentreport").getString("recentdoctorid", ""));
        assertEquals(reviewdistributorrr.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- viewchemistschedule, viewchemistscheduleonly, plannedchemistviewschedule ----

    @Test
    public void chemistViewListsTheDayAndRefusesToDeleteAVisitedCall() throws Exception {
        chemistCallToday();
        // The call is marked visited before the screen starts. It then shows as Visited, and the
        // delete below is refused, leaving the row in place.
        Screen.update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = 801");
        viewchemistschedule a = Screen.start(viewchemistschedule.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("DR:Dr. Devi(600001)") && shown.contains("Shop name-Ganesh Medicals") && shown.contains("Visited"));
        Screen.clickInRow(a, "lvMain", 0, R.id.delete);
        assertEquals("Sorry visited call cannot be deleted", Screen.toast());
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = 801"));
    }

    @Test
    public void chemistOnlyViewListsTheDay() throws Exception {
        chemistCallToday();
        viewchemistscheduleonly a = Screen.start(viewchemistscheduleonly.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Shop name-Ganesh Medicals") && shown.contains("DR:Dr. Devi"));
        // Tapping the name here opens the doctor-wise report with the chemist id in
        // reportnowdetails, not the feedback dialog.
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        assertEquals("201", Screen.prefs("reportnowdetails").getString("doctorid", ""));
        assertEquals(wpdoctorwisereport.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plannedChemistViewListsTheRepsCallsOfToday() throws Exception {
        chemistCallToday();
        // The planned view lists calls for the rep named in plannedrepid instead of the logged-in
        // rep.
        Screen.pref("plannedschedule", "plannedrepid", "2");
        plannedchemistviewschedule a = Screen.start(plannedchemistviewschedule.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Ganesh Medicals") && shown.contains("Dr. Devi"));
    }

    @Test
    public void chemistRouteOfAPlaceWithOnlyALatitudeSaysThereIsNoRoute() throws Exception {
        chemistCallToday();
        // A latitude with an empty longitude counts as having no location, so both screens refuse
        // to show a route.
        Screen.update("UPDATE chemist SET latitude = '13.0830123', longitude = '' WHERE chemist_id = 201");
        viewchemistscheduleonly a = Screen.start(viewchemistscheduleonly.class);
        Screen.clickInRow(a, "lvMain", 0, R.id.drivingroute);
        assertEquals("Sorry no route for this doctor...", Screen.toast());
        Screen.pref("plannedschedule", "plannedrepid", "2");
        plannedchemistviewschedule b = Screen.start(plannedchemistviewschedule.class);
        // Clears the first screen's toast, so the check below sees only the one raised by the
        // planned screen.
        ShadowToast.reset();
        Screen.clickInRow(b, "lvMain", 0, R.id.drivingroute);
        assertEquals("Sorry no route for this doctor...", Screen.toast());
    }

    @Test
    public void chemistVisitSavesTheFeedbackAndDeleteDropsAnUnvisitedCall() throws Exception {
        chemistCallToday();
        // A second call for the same chemist gives the list two rows. Row 0 is call 801, which
        // gets the feedback, and row 1 is call 802, which is deleted.
        Screen.update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES (802, '" + TODAY + "', 'C', 201, 2)");
        viewchemistschedule a = Screen.start(viewchemistschedule.class);
        ListView list = (ListView) Screen.find(a, "lvMain");
        Screen.clickInRow(a, "lvMain", 0, R.id.repname);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Ordered syrups");
        Screen.clickInDialog(R.id.ok);
        assertEquals("Ordered syrups", StubServer.db().value("SELECT drunavailablereason FROM workplan WHERE wp_id = 801"));
        assertEquals("1", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 801"));

        Screen.clickInRow(a, "lvMain", 1, R.id.delete);
        // The delete needs the dialog to be confirmed. It then removes call 802 from the database
        // and from the adapter, leaving one row.
        Screen.clickInDialog(R.id.ok);
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE wp_id = 802"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void distributorUnavailableSavesTheReason() throws Exception {
        distributorCallToday();
        viewdistrubutorronly a = Screen.start(viewdistrubutorronly.class);
        // The unavailable button opens the same kind of dialog, but it sets drunavailable to 1 and
        // stores the typed reason.
        Screen.clickInRow(a, "lvMain", 0, R.id.drunavailable);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hosname)).setText("Shop closed");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", StubServer.db().value("SELECT drunavailable FROM workplan WHERE wp_id = 901"));
        assertEquals("Shop closed", StubServer.db().value("SELECT drunavailablereason FROM workplan WHERE wp_id = 901"));
    }
}
