/*
 * Drives the manager dashboards, month and year views, rep pickers, favourite lists and report
 * lists under Robolectric against a stub server. Each test checks the rows, counts, stored
 * preferences and next screens these produce. setUp writes user 2 of store 1 into the logcheck
 * preferences and seeds three of today's calls for rep 2 and one favourite doctor. The static
 * helpers find a screen's first ListView, build a row through its adapter, and read or click views
 * in it by resource name, settling pending work before the next started activity is read. Tests
 * that need another user or rep overwrite these preferences before starting the screen they check.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The dashboard part: the manager's dashboards, year and month views, favourites and report lists. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Today's date in ISO year-month-day form. Seeded calls fall on the day the screens ask for,
     * and the first eight characters name the month.
     */
    static final String TODAY = LocalDate.now().toString();

    /** Today rep 2 (Bala) visited and reported Dr. Devi (a favourite) and Ganesh Medicals; Dr. Elango is still pending. */
    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "2");
        // Three calls of rep 2 for today. Call 900 is a reported visit to doctor 101, 901 is a
        // doctor call with both status flags '0', and 902 is a reported chemist call. The counts
        // asserted later come from these: two planned doctor calls, one pending, one visited and
        // one visited chemist.
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, reportstatus,"
                + " drunavailablereason, reporteddate, reportedtime) VALUES (900, ?, 'D', 101, 2, '1', '1', 'Met, discussed Cardiol', ?, '10:20:00'),"
                + " (901, ?, 'D', 102, 2, '0', '0', '', NULL, NULL), (902, ?, 'C', 201, 2, '1', '1', 'Stock checked', ?, '11:00:00')",
                TODAY, TODAY, TODAY, TODAY, TODAY);
        // Marking doctor 101 as favourite with '1' gives rep 2 a favourite count of 1 and the only
        // row in the favourite lists.
        StubServer.db().update("INSERT INTO doctorprofile (doctor_id, favourite) VALUES (101, '1')");
    }

    /**
     * Hosts a fragment in a bare FragmentActivity. commitNow attaches it and builds its views at
     * once, and the settle that follows lets its request finish before the caller reads rows.
     */
    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Screen.start(FragmentActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Screen.settle();
        return a;
    }

    /**
     * Starts the search at the window's decor view, so the whole screen is searched, including a
     * fragment's views.
     */
    static ListView list(Activity a) {
        return find(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree
     * holds none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The row view the list's adapter makes for a position (its listeners are bound to it). */
    static View row(Activity a, int position) {
        ListView l = list(a);
        // Passing null as the convertView makes the adapter build a new row on every call, so two
        // calls for one position give two distinct views.
        return l.getAdapter().getView(position, null, l);
    }

    static String cell(Activity a, int position, String idName) {
        // The id is looked up by resource name at run time, so tests can name views inside rows
        // without static id fields. The view found is assumed to be a TextView.
        View v = row(a, position).findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        return ((TextView) v).getText().toString();
    }

    static Intent tap(Activity a, int position, String idName) {
        row(a, position).findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName())).performClick();
        Screen.settle();
        // Settling first lets the click's work finish. The intent is taken off Robolectric's queue
        // of started activities and is null when the click started none.
        return shadowOf(a).getNextStartedActivity();
    }

    static int rows(Activity a) {
        // A list with no adapter yet counts as zero rows, as on a screen whose answer was empty or
        // failed.
        return list(a).getAdapter() == null ? 0 : list(a).getAdapter().getCount();
    }

    static void type(Activity a, String text) {
        ((EditText) Screen.find(a, "EditText01")).setText(text);
        Screen.settle();
    }

    static String pref(String file, String key) {
        // Returns null when the key was never written, so an assertion can tell a missing value
        // from an empty one.
        return Screen.prefs(file).getString(key, null);
    }

    static void opens(Intent i, Class<?> cls) {
        // Compares only the target class of an explicit intent. The values handed to the next
        // screen are checked separately through the preferences the screens write.
        assertEquals(cls.getName(), i.getComponent().getClassName());
    }

    // --- the manager's list of reps (NavigationActivity's fragments) and the dashboards they open

    @Test
    public void managerListOpensTheRepsDashboardWithItsCounts() {
        // User 1 is the manager here. Its list shows two reps, each count cell opens its own
        // screen, and tapping the row itself stores rep id 2 under lerty/lertyii for the dashboard
        // it opens.
        Screen.pref("logcheck", "id", "1");
        FragmentActivity a = host(new managerlistdashclass());
        assertEquals(2, rows(a));
        assertEquals("Bala Rep", cell(a, 0, "repnameee"));
        opens(tap(a, 0, "tfavcount"), favdrwiselistt.class);
        opens(tap(a, 0, "pendingchemistcount"), pendingvisitedchemistlist.class);
        opens(tap(a, 0, "unappdoctorcount"), managerappdoctorlisttunapprove.class);
        ListView l = list(a);
        l.performItemClick(row(a, 0), 0, 0);
        Screen.settle();
        opens(shadowOf(a).getNextStartedActivity(), managerdashclas.class);
        assertEquals("2", pref("lerty", "lertyii"));

        managerdashclas d = Screen.start(managerdashclas.class);
        assertEquals("Bala Rep", cell(d, 0, "repnameee"));
        // Worked from setUp's calls: 900 and 901 make two planned doctors, 901 alone is pending,
        // 900 is the visited doctor, 902 the visited chemist, and doctor 101 the one favourite.
        assertEquals("2", cell(d, 0, "planneddrtodaycount"));
        assertEquals("1", cell(d, 0, "pendingdrtodaycount"));
        assertEquals("1", cell(d, 0, "visiteddrtodaycount"));
        assertEquals("1", cell(d, 0, "visitedchemistcount"));
        assertEquals("1", cell(d, 0, "tfavcount"));
        assertEquals("2", cell(d, 0, "appdoctorcount"));
        opens(tap(d, 0, "pendingdrtodaycount"), pendingvisited.class);
        // The pending count stores the rep id under its own preference file for the screen it
        // opens.
        assertEquals("2", pref("pendingvisited", "pendingvisitedrepid"));
    }

    @Test
    public void managerListAsksForAnUpdateWhenTheServersVersionDiffers() throws Exception {
        Screen.pref("logcheck", "id", "1");
        // Changing user 1's manager_version on the server is enough to make the list show UPDATE
        // PENDING.
        StubServer.db().update("UPDATE rep SET manager_version = '2' WHERE rep_id = 1");
        FragmentActivity a = host(new managerlistdashclass());
        assertTrue(Screen.dump(a).contains("UPDATE PENDING"));
    }

    @Test
    public void dashboardCountsOpenTheScreensTheyName() {
        // Each count cell of the dashboard row opens the screen named beside it. The favourite
        // cells also store the rep id or favourite status that their screen reads.
        Screen.pref("lerty", "lertyii", "2");
        listviewcheckreport a = Screen.start(listviewcheckreport.class);
        opens(tap(a, 0, "tfavcount"), favdrwiselistt.class);
        assertEquals("2", pref("plannedschedule", "plannedrepid"));
        opens(tap(a, 0, "tfavdelivered"), favclickfromdashb.class);
        assertEquals("1", pref("favstatus", "status"));
        opens(tap(a, 0, "planneddrtodaycount"), plannedscheduleview.class);
        opens(tap(a, 0, "plannedchemistcount"), plannedchemistviewschedule.class);
        opens(tap(a, 0, "appdoctorcount"), managerappdoctorlistt.class);
        opens(tap(a, 0, "pendingpobcount"), pobforapproval.class);
    }

    @Test
    public void misDashboardRowOpensTheRepsMonth() {
        // Row 1 is the second rep. Clicking it stores rep id 3 under lerty/lertyii and opens the
        // month screen.
        FragmentActivity a = host(new misdoctorrep());
        assertEquals("Chitra Rep", cell(a, 1, "repnameee"));
        list(a).performItemClick(row(a, 1), 1, 1);
        Screen.settle();
        opens(shadowOf(a).getNextStartedActivity(), mtsdesignactivity.class);
        assertEquals("3", pref("lerty", "lertyii"));

        Screen.pref("lerty", "lertyii", "2");
        mtsdesignactivity m = Screen.start(mtsdesignactivity.class);
        assertEquals("Bala Rep", cell(m, 0, "repnameee"));
        // "1(2)" reads as one reported out of two planned doctor calls, and 1 of 2 gives the 50%.
        // The chemist count comes from call 902.
        assertEquals("1(2)", cell(m, 0, "planneddrtodaycount"));
        assertEquals("50%", cell(m, 0, "visiteddrtodaycount"));
        assertEquals("1", cell(m, 0, "plannedchemistcount"));
    }

    @Test
    public void monthDashboardFragmentShowsEveryRepOfTheManager() {
        // All three reps are listed. Row 1 carries rep 2's 1(2) from setUp's calls, and row 2
        // expects none reported out of one.
        FragmentActivity a = host(new mtsdesign());
        assertEquals(3, rows(a));
        assertEquals("Bala Rep", cell(a, 1, "repnameee"));
        assertEquals("1(2)", cell(a, 1, "pendingdrtodaycount"));
        assertEquals("0(1)", cell(a, 2, "pendingdrtodaycount"));
    }

    @Test
    public void yearOfWorkingRowOpensTheYearOfCallsPerDay() {
        // Clicking the first row stores rep 2 and opens the year view. There, typing text that
        // matches no rep name empties the list.
        FragmentActivity a = host(new yearofworkingpercentage());
        list(a).performItemClick(row(a, 0), 0, 0);
        Screen.settle();
        opens(shadowOf(a).getNextStartedActivity(), bpmmtsoneyearof.class);
        assertEquals("2", pref("lerty", "lertyii"));

        bpmmtsoneyearof y = Screen.start(bpmmtsoneyearof.class);
        assertEquals(1, rows(y));
        assertEquals("Bala Rep", cell(y, 0, "repnameee"));
        assertEquals("1", cell(y, 0, "number12"));
        type(y, "chi");
        assertEquals(0, rows(y));
    }

    @Test
    public void yearFragmentsShowCallsPerDayAndCoverage() {
        FragmentActivity a = host(new bpmmtsoneyear());
        assertEquals("1", cell(a, 1, "number12"));
        assertEquals("0", cell(a, 2, "number12"));
        // Lower-case text still matches the capitalised rep name, so the filter ignores case.
        type(a, "bala");
        assertEquals(1, rows(a));

        FragmentActivity c = host(new managerdrcoverage());
        assertEquals("Bala Rep", cell(c, 0, "repnameee"));
        assertEquals("Arun Manager", cell(c, 0, "managernam"));
        // Both 50% figures fit one visited out of rep 2's two planned doctor calls from setUp.
        assertEquals("50%", cell(c, 0, "number12"));
        assertEquals("50%", cell(c, 0, "q4value"));
    }

    @Test
    public void todayPlanFragmentCountsEachRepsVisits() {
        // Expects 1 in the planned cell and 2 in the pending cell for rep 2, and 0 for the next
        // rep.
        FragmentActivity a = host(new bpmtodayplan());
        assertEquals("Bala Rep", cell(a, 0, "repnameee"));
        assertEquals("1", cell(a, 0, "planneddrtodaycount"));
        assertEquals("2", cell(a, 0, "pendingdrtodaycount"));
        assertEquals("0", cell(a, 1, "planneddrtodaycount"));
    }

    @Test
    public void todayPlanFragmentTakesTypingBeforeTheAnswerAndAfterAnEmptyOne() {
        // The fragment is added without settling, so the typing reaches it before the server's
        // answer arrives. Once the answer is in, the filter must still show the matching rep.
        FragmentActivity a = Screen.start(FragmentActivity.class);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new bpmtodayplan()).commitNow();
        type(a, "bala");
        assertEquals("Bala Rep", cell(a, 0, "repnameee"));

        // Store 99 has no schedule, so the answer is empty and a toast says so. Typing afterwards
        // leaves the list at zero rows instead of failing.
        Screen.pref("logcheck", "storeid", "99");
        FragmentActivity e = host(new bpmtodayplan());
        assertEquals("No schedule to show...", Screen.toast());
        type(e, "bala");
        assertEquals(0, rows(e));
    }

    @Test
    public void todayPlanFragmentLeftBeforeTheAnswerClosesItsDialog() {
        Screen.pref("logcheck", "storeid", "99");
        FragmentActivity a = Screen.start(FragmentActivity.class);
        bpmtodayplan f = new bpmtodayplan();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // Removing the fragment before settling means the answer arrives after it has left. The
        // progress dialog must still be closed, and no toast may be shown.
        a.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        Screen.settle();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(Screen.toast());
    }

    @Test
    public void mtpPercentageShowsTheDaysShareOfVisitedCalls() throws Exception {
        MTPpercentage a = Screen.start(MTPpercentage.class);
        assertEquals("Bala Rep", cell(a, 0, "hospitalname"));
        // Two of rep 2's three seeded calls are reported, and 2/3 shows as 66% rather than being
        // rounded up.
        assertEquals("66%", cell(a, 0, "percnetage"));
        type(a, "chitra");
        assertEquals("0%", cell(a, 0, "percnetage"));

        // Picking yesterday in the date picker asks the swppercntage endpoint again. The -1 turns
        // the month into the picker's zero-based month, and yesterday has no seeded calls, so the
        // share becomes 0%.
        LocalDate day = LocalDate.now().minusDays(1);
        Screen.click(a, "fav");
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertTrue(StubServer.CALLED.contains("swppercntage"));
        type(a, "");
        assertEquals("0%", cell(a, 0, "percnetage"));

        // Dropping the workplan table makes the server's next answer fail, and the list must end
        // up empty.
        StubServer.db().update("DROP TABLE workplan");
        Screen.click(a, "fav");
        d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals(0, rows(a));
    }

    // --- rep pickers of the report menu

    @Test
    public void dayWiseReportingOpensTheRepsLastVisits() {
        drdaywisereporting a = Screen.start(drdaywisereporting.class);
        // Tapping a rep's oldlocation view stores its id under drrepidpass for the last-visit
        // screen.
        opens(tap(a, 0, "oldlocation"), drviewlatvisittt.class);
        assertEquals("2", pref("drrepidpass", "drepid"));

        drviewlatvisittt v = Screen.start(drviewlatvisittt.class);
        // Doctor 101 was reported today, which gives 0 days. Doctor 102 has no reported call at
        // all. Part of a doctor's name then filters the list to one row.
        assertEquals("0 days away from last seen.", cell(v, 0, "oldlocation"));
        assertEquals("Not visited so far.", cell(v, 1, "oldlocation"));
        type(v, "elan");
        assertEquals(1, rows(v));
    }

    @Test
    public void performancePickersKeepTheTappedRep() {
        performancewissrep a = Screen.start(performancewissrep.class);
        // Tapping the second rep stores both its id and its name. The chemist chart picker writes
        // row 0's rep into the same key.
        tap(a, 1, "oldlocation");
        assertEquals("3", pref("drrepidpass", "drepid"));
        assertEquals("Chitra Rep", pref("repnamedrrepidpass", "repdrepid"));

        chemistwiseperformacechart c = Screen.start(chemistwiseperformacechart.class);
        tap(c, 0, "oldlocation");
        assertEquals("2", pref("drrepidpass", "drepid"));
    }

    @Test
    public void lateVisitPickerFiltersTheReps() {
        drlatedayvisitishow a = Screen.start(drlatedayvisitishow.class);
        assertEquals(2, rows(a));
        // Upper-case text matches too, since the filter ignores case.
        type(a, "CHI");
        assertEquals(1, rows(a));
        assertEquals("Chitra Rep", cell(a, 0, "hospitalname"));
    }

    // --- doctors, favourites and their reports

    @Test
    public void doctorWiseReportOpensTheDoctorsReports() {
        doctorwisereportds a = Screen.start(doctorwisereportds.class);
        assertEquals(2, rows(a));
        // Tapping edit on the first doctor stores 101. That doctor's single reported call, 900,
        // gives the one report row with its reason text.
        opens(tap(a, 0, "edit"), lastmonthdocwise.class);
        assertEquals("101", pref("doctorwisereport", "doctorwisereportdid"));

        lastmonthdocwise r = Screen.start(lastmonthdocwise.class);
        assertEquals(1, rows(r));
        assertEquals("Met, discussed Cardiol", cell(r, 0, "tvDescr"));
    }

    @Test
    public void favouriteListsShowTheRepsFavourites() throws Exception {
        Screen.pref("plannedschedule", "plannedrepid", "2");
        favdrwiselistt a = Screen.start(favdrwiselistt.class);
        assertEquals(1, rows(a));
        assertTrue(cell(a, 0, "hospitalname").contains("Dr. Devi"));

        Screen.pref("favstatus", "status", "1");
        // Doctor 101 keeps its latitude but loses its longitude. The row is still listed, but its
        // location tap starts nothing and only toasts. Status 0 lists no doctor.
        StubServer.db().update("UPDATE doctor SET longitude = '' WHERE doctor_id = 101");
        favclickfromdashb f = Screen.start(favclickfromdashb.class);
        assertEquals(1, rows(f));
        assertEquals("HOS NAME:Devi Clinic", cell(f, 0, "doctorname"));
        assertNull(tap(f, 0, "oldlocation")); // a latitude alone is no place to plot
        assertEquals("There is no plotting to show...", Screen.toast());
        Screen.pref("favstatus", "status", "0");
        assertEquals(0, rows(Screen.start(favclickfromdashb.class)));
        assertEquals("No doctor has been found...", Screen.toast());
    }

    @Test
    public void favouriteCountsPerRepAndTheRepsFavourites() {
        Favoritedoctorlistcount a = Screen.start(Favoritedoctorlistcount.class);
        assertEquals("Bala Rep", cell(a, 0, "hospitalname"));
        assertEquals("1", cell(a, 0, "oldlocation"));
        assertEquals("0", cell(a, 1, "oldlocation"));

        Screen.pref("passssrepiddd", "rtid", "2");
        FavoritedoctorcountView v = Screen.start(FavoritedoctorcountView.class);
        assertEquals("Dr. Devi", cell(v, 0, "docname"));
    }

    @Test
    public void favouriteRepListOpensTheMonthsVisitsToApprove() throws Exception {
        // Adds call 903 for doctor 102, reported but with attendancestatus '0', so the approval
        // list holds one approved and one unapproved visit.
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, attendancestatus, reportstatus,"
                + " drunavailablereason, reporteddate, reportedtime) VALUES (903, ?, 'D', 102, 2, '0', '1', 'Busy', ?, '12:00:00')", TODAY, TODAY);
        Favoritedoclistrep a = Screen.start(Favoritedoclistrep.class);
        opens(tap(a, 0, "oldlocation"), viewfavorlistview.class);
        assertEquals("2", pref("repidtopass", "repid"));

        // both calls have a rep position; Devi's own longitude is empty
        StubServer.db().update("UPDATE workplan SET latitude = '13.0827', longitude = '80.2707' WHERE wp_id IN (900, 903)");
        StubServer.db().update("UPDATE doctor SET longitude = '' WHERE doctor_id = 101");
        viewfavorlistview v = Screen.start(viewfavorlistview.class);
        assertEquals(2, rows(v));
        String shown = Screen.dump(v);
        assertTrue(shown, shown.contains("0 KM") && shown.contains("3.38 KM 3376 Meter"));
        assertEquals("Visit approved.", cell(v, 0, "repname"));
        assertEquals("Visit not approved.", cell(v, 1, "repname"));
        View devi = row(v, 0);
        // Building row 1 before clicking row 0's call button checks that the button dials its own
        // row's doctor, not the doctor of the row built last.
        row(v, 1);
        devi.findViewById(R.id.call).performClick();
        assertEquals("tel:9100000101", shadowOf(v).getNextStartedActivity().getDataString());
        ((CheckBox) row(v, 1).findViewById(R.id.cbBox)).setChecked(true);
        Screen.click(v, "done");
        assertEquals("1", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 903"));
    }

    @Test
    public void notMetDoctorsOfTheMonth() throws Exception {
        // Doctor 102 becomes a favourite as well. With 101 visited today, 102 is the one favourite
        // not met, and it is listed with its address.
        StubServer.db().update("INSERT INTO doctorprofile (doctor_id, favourite) VALUES (102, '1')");
        Screen.pref("repidtoxpass", "repixd", "2");
        Maynotmetpage a = Screen.start(Maynotmetpage.class);
        assertEquals(1, rows(a));
        assertTrue(Screen.dump(a).contains("Elango"));
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.doctorname).getVisibility());
        assertEquals("Mount Road", cell(a, 0, "address"));
    }

    @Test
    public void reportListsOfADayAndAMonth() {
        Screen.pref("repidtopass", "repid", "2");
        Screen.pref("repidtopass", "repdate", TODAY);
        // The day list holds rep 2's two reported calls of today, 900 and 902.
        assertEquals(2, rows(Screen.start(lastdaywisereort.class)));
        Screen.pref("repidtopass", "monthday", "1");
        // The first eight characters keep the year, the month and both dashes, so appending 01
        // gives the month's first day. The same two calls then make up the month.
        Screen.pref("repidtopass", "repdate", TODAY.substring(0, 8) + "01");
        assertEquals(2, rows(Screen.start(lastdaywisereort.class)));
    }

    @Test
    public void lastFortyFiveDaysOfDoctorAndChemistReports() {
        lastmonthreportview d = Screen.start(lastmonthreportview.class);
        // The forty-five-day lists include setUp's reported doctor and chemist calls, shown with
        // their label prefixes.
        assertTrue(cell(d, 0, "tvDescr").contains("DR:Dr. Devi"));
        lastmonthchemistviewreport c = Screen.start(lastmonthchemistviewreport.class);
        assertTrue(cell(c, 0, "tvDescr").contains("SHOP NAME:Ganesh Medicals"));
    }

    @Test
    public void shopWiseReportOpensTheShopsReports() {
        shopwisereport a = Screen.start(shopwisereport.class);
        // Tapping edit on the first shop opens its reports, where call 902's reason text appears.
        opens(tap(a, 0, "edit"), shopwiseindireport.class);
        shopwiseindireport r = Screen.start(shopwiseindireport.class);
        assertEquals(1, rows(r));
        assertTrue(cell(r, 0, "tvDescr").contains("Stock checked"));
    }

    // --- rules and error paths

    @Test
    public void anEmptyAnswerShowsNoRowsAndSaysSo() {
        // Rep 99 has no data, so the month screen shows no rows and toasts.
        Screen.pref("lerty", "lertyii", "99");
        mtsdesignactivity a = Screen.start(mtsdesignactivity.class);
        assertEquals(0, rows(a));
        assertEquals("No schedule to show...", Screen.toast());
    }

    @Test
    public void aFailedRequestSaysProblemWithInternet() throws Exception {
        // Dropping doctorprofile makes the dashboard request fail. The screen toasts and stays
        // open instead of finishing.
        StubServer.db().update("DROP TABLE doctorprofile");
        Screen.pref("lerty", "lertyii", "2");
        managerdashclas a = Screen.start(managerdashclas.class);
        assertEquals(0, rows(a));
        assertEquals("Problem with internet...", Screen.toast());
        assertFalse(a.isFinishing());

        // With the rep table gone, the favourite rep lists get no data. Typing into their filters
        // must leave them empty without failing.
        StubServer.db().update("DROP TABLE rep");
        Favoritedoclistrep f = Screen.start(Favoritedoclistrep.class);
        type(f, "bala");
        assertEquals(0, rows(f));
        Screen.pref("passssrepiddd", "rtid", "2");
        FavoritedoctorcountView v = Screen.start(FavoritedoctorcountView.class);
        type(v, "dev");
        assertEquals(0, rows(v));
    }
}
