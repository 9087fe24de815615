/*
 * Robolectric tests that seed rows with SQL through Screen.update, set shared preferences through
 * Screen.pref, launch one screen with Screen.start and then check its views, toasts, started
 * intents and the rows it writes back, read with Screen.value. Before each test, setUp calls
 * Screen.begin and stores store id 1 under logcheck, so the logged-in user is 1 unless a test
 * overrides it. Calendar tests find day cells by their date tag through the day, reused and tapDay
 * helpers. TODAY and DAY are computed once when the class loads, so every date string built from
 * them shares the yyyy-MM-dd form the cell tags use.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import stubs.server.StubServer;

/** Tour plan calendars, the leave calendar, joint work plans and the met-wise reports, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TourplanTest {

    /**
     * Formatted once, when the class loads, in the yyyy-MM-dd form that the SQL inserts and the
     * calendar cell tags both use.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * substring(8) keeps the two-digit day of the month with its leading zero, e.g. day 3 gives
     * 03, which is the first line of a day cell's text.
     */
    static final String DAY = TODAY.substring(8);

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        // Store id 1 is the user the manager screens act as: their writes are later checked with
        // rep_id = 1 or managerid = '1'. The leave and work-plan tests override it with 2 or 3.
        Screen.pref("logcheck", "storeid", "1");
    }

    /** A visit of rep 2 to Dr. Devi today, reported. */
    private static void reportedVisit() throws Exception {
        // Writes a workplan row for doctor 101 by rep 2, dated and reported today with
        // reportstatus '1' and a remark. The day-report and met-wise screens show that remark, so
        // tests look for it in their dumps. A second call adds a second identical row.
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, drunavailablereason, reporteddate, reportedtime)"
                + " VALUES ('" + TODAY + "', 'D', 101, 2, '1', 'Liked Cardiol', '" + TODAY + "', '10:00:00')");
    }

    /** The day cell of the calendar grid whose date is the given one. */
    private static Button day(Activity a, String date) {
        // Each call builds a fresh cell through the adapter without a convertView, so the button
        // reflects the adapter's current binding, not a view that is on screen.
        GridView g = (GridView) Screen.find(a, "calendar");
        for (int i = 0; i < g.getAdapter().getCount(); i++) {
            Button b = g.getAdapter().getView(i, null, g).findViewById(R.id.calendar_day_gridcell);
            // Cells carry their yyyy-MM-dd date as the tag. The visibility check skips cells with
            // that tag that are not visible, so only a visible cell of the date is returned.
            if (date.equals(b.getTag()) && b.getVisibility() == View.VISIBLE) return b;
        }
        // Throwing AssertionError makes a missing date fail the test with the date in the message
        // instead of returning null to the caller.
        throw new AssertionError("no cell " + date);
    }

    /** The cell of date {@code to}, bound over the cell of date {@code from} as the grid recycles its views. */
    private static Button reused(Activity a, String from, String to) {
        GridView g = (GridView) Screen.find(a, "calendar");
        // The button's parent is the cell's root view, the one a GridView hands back as
        // convertView; passing it in makes the adapter rebind an existing view.
        View old = (View) day(a, from).getParent();
        // The first getView per position, without a convertView, only locates the position whose
        // tag is the target date. The second binds that position into the old view, so the
        // returned button shows what state survives a recycle, e.g. a background left over from
        // the earlier date.
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (to.equals(g.getAdapter().getView(i, null, g).findViewById(R.id.calendar_day_gridcell).getTag()))
                return g.getAdapter().getView(i, old, g).findViewById(R.id.calendar_day_gridcell);
        throw new AssertionError("no cell " + to);
    }

    /**
     * Clicks the cell and then calls Screen.settle, so the dialog, toast or started activity the
     * click causes can be checked by the next statement.
     */
    private static void tapDay(Activity a, String date) {
        day(a, date).performClick();
        Screen.settle();
    }

    @Test
    public void repCalendarShowsThePlannedDayAndItsCallsOpenOnATap() throws Exception {
        // The tourplan row only names a city and station. The workplan row adds a single doctor
        // call in the MORNING slot, which the schedule screen shows later.
        Screen.update("INSERT INTO tourplan (rep_id, tp_date, city, station) VALUES (2, '" + TODAY + "', 'Chennai', 'local')");
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES ('" + TODAY + "', 'D', 101, 2, 'MORNING')");
        // Rep 2's calendar is opened as the manager would open it: the rep id comes from
        // pobrep/repidpass, and the heading takes its name from the repnameeep pref.
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("repnameeep", "repnameeepname", "Bala Rep");
        tourplansubmit a = Screen.start(tourplansubmit.class);
        assertEquals("Bala Rep TOUR PLAN", Screen.text(a, "Heading"));
        // Today's cell text is the two-digit day, a line break, then 1/0 with the single inserted
        // call.
        assertEquals(DAY + "\n1/0", day(a, TODAY).getText().toString());
        tapDay(a, TODAY);
        // The tap saves the date under viewfullexp and starts viewschedulingfortp. That screen is
        // then started with the same intent, so it sees what the calendar passed to it.
        Intent i = Screen.nextStarted(a);
        assertEquals(viewschedulingfortp.class.getName(), i.getComponent().getClassName());
        assertEquals(TODAY, Screen.prefs("viewfullexp").getString("viewfullexpdate", ""));
        viewschedulingfortp v = Screen.start(viewschedulingfortp.class, i);
        String shown = Screen.dump(v);
        assertTrue(shown, shown.contains("Devi(600001)") && shown.contains("Scheduled time:MORNING"));
        assertTrue(shown, shown.contains("Visit not approved."));
    }

    @Test
    public void repCalendarMovesToTheNextMonthAndShowsItsPlan() throws Exception {
        // Day 3 of next month is chosen so the expected cell text begins with 03, with its leading
        // zero. The plan row only sets the station, so the counts read 0/0.
        LocalDate n = LocalDate.now().plusMonths(1).withDayOfMonth(3);
        Screen.update("INSERT INTO tourplan (rep_id, tp_date, station) VALUES (2, '" + n + "', 'outstation')");
        Screen.pref("pobrep", "repidpass", "2");
        tourplansubmit a = Screen.start(tourplansubmit.class);
        Screen.click(a, "nextMonth");
        // The header uses the MMMM yyyy form of the month shown, so a single nextMonth click must
        // move from the current month to the month of n.
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(java.sql.Date.valueOf(n)), Screen.text(a, "currentMonth"));
        assertEquals("03\n0/0", day(a, n.toString()).getText().toString());
        assertEquals(R.drawable.out, shadowOf(day(a, n.toString()).getBackground()).getCreatedFromResId());
        // the grid recycles the planned day's cell for the next, unplanned day: no plan colour stays
        GridView g = (GridView) Screen.find(a, "calendar");
        // Walks the positions without a convertView until the tag equals n. Position p+1 is then
        // bound into the view of p, the way a scrolling grid reuses cells, and the following day
        // has no plan row.
        int p = 0;
        while (!n.toString().equals(g.getAdapter().getView(p, null, g).findViewById(R.id.calendar_day_gridcell).getTag())) p++;
        Button next = g.getAdapter().getView(p + 1, g.getAdapter().getView(p, null, g), g).findViewById(R.id.calendar_day_gridcell);
        assertEquals(n.plusDays(1).toString(), next.getTag());
        assertFalse(R.drawable.out == shadowOf(next.getBackground()).getCreatedFromResId());
        // the next month's request fails: the grid still follows the header's month
        Screen.update("DROP TABLE tourplan");
        Screen.click(a, "nextMonth");
        assertEquals("Problem with internet...", Screen.toast());
        day(a, n.plusMonths(1).toString());
    }

    @Test
    public void repCalendarExportsTheStationPlanFromItsActionPopup() throws Exception {
        Screen.update("INSERT INTO tourplan (rep_id, tp_date, city, station) VALUES (2, '" + TODAY + "', 'Chennai', 'local')");
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id) VALUES ('" + TODAY + "', 'D', 101, 2)");
        Screen.pref("pobrep", "repidpass", "2");
        Screen.pref("repnameeep", "repnameeepname", "Bala Rep");
        tourplansubmit a = Screen.start(tourplansubmit.class);
        Screen.click(a, "excel");
        // The excel button shows a PopupWindow rather than a dialog, so the popup is taken from
        // the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup items = (ViewGroup) popup.getContentView();
        items.getChildAt(0).performClick(); // the scheduled calls; a sticky item leaves the popup open
        Screen.settle();
        assertTrue(popup.isShowing());
        assertEquals("DOWNLOAD STATION PLAN", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        Screen.settle();
        assertFalse(popup.isShowing());
        // Both files are checked only after the second item, so the test does not depend on which
        // click writes which file.
        File dir = new File(Environment.getExternalStorageDirectory(), "EXCEL REPORTING FOR DR");
        String year = TODAY.substring(0, 4);
        // The calls file uses the short month name, with Jun and Jul widened to June and July,
        // while the plan file uses the full MMMM name. In September, for example, the names carry
        // Sep and September.
        File calls = new File(dir, "SCHEDULED CALL Bala Rep-" + new SimpleDateFormat("MMM").format(new Date()).replace("Jun", "June").replace("Jul", "July") + "-" + year + ".xls");
        File plan = new File(dir, "Bala Rep-TOUR PLAN-" + new SimpleDateFormat("MMMM").format(new Date()) + "-" + year + ".xls");
        // File.length() is 0 for a missing file, so each check proves the file exists and has
        // content.
        assertTrue(calls.getPath(), calls.length() > 0);
        assertTrue(plan.getPath(), plan.length() > 0);
    }

    @Test
    public void pendingTourPlansShowWhoSubmittedAndOpenTheRepsCalendar() throws Exception {
        // status '1' marks rep 2's plan as submitted. The other listed rep has no row and shows
        // Pending.
        Screen.update("INSERT INTO tourplan (rep_id, tp_date, station, status) VALUES (2, '" + TODAY + "', 'local', '1')");
        doctoropencla a = Screen.start(doctoropencla.class);
        ListView lv = (ListView) a.findViewById(android.R.id.list);
        ((EditText) Screen.find(a, "EditText01")).setText("chi");
        assertEquals(1, lv.getCount());
        ((EditText) Screen.find(a, "EditText01")).setText("");
        View bala = lv.getAdapter().getView(0, null, lv);
        assertEquals("Submitted", ((TextView) bala.findViewById(R.id.oldlocation)).getText().toString());
        assertEquals("Pending", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.oldlocation)).getText().toString());
        // Clicking the status text stores the rep's id and name under pobrep and repnameeep, the
        // same prefs the calendar tests set by hand, and starts tourplansubmit.
        bala.findViewById(R.id.oldlocation).performClick();
        assertEquals(tourplansubmit.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));
        assertEquals("Bala Rep", Screen.prefs("repnameeep").getString("repnameeepname", ""));
    }

    @Test
    public void managerPlansADayThenChangesItToALeaveThatBlocksTheDay() throws Exception {
        // With no rows seeded, today is unplanned, so the tap opens the station choice dialog.
        // Picking local writes a tourplan row for user 1 and repaints the cell with the local
        // drawable.
        changetpplann a = Screen.start(changetpplann.class);
        tapDay(a, TODAY);
        Screen.clickInDialog(R.id.local);
        assertEquals("local", Screen.value("SELECT station FROM tourplan WHERE rep_id = 1 AND tp_date = '" + TODAY + "'"));
        assertEquals(R.drawable.local, shadowOf(day(a, TODAY).getBackground()).getCreatedFromResId());
        tapDay(a, TODAY);
        // A planned day opens a change dialog instead of the station choice.
        assertEquals("WANT TO CHANGE TOUR PLAN", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Choosing leave records an urgent leave and deletes the day's tourplan row, so user 1 has
        // no plan rows left.
        Screen.clickInDialog(R.id.leave);
        assertEquals("Urgent leave.", Screen.value("SELECT reason FROM leave_apply WHERE rep_id = 1 AND leave_date = '" + TODAY + "'"));
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM tourplan WHERE rep_id = 1"));
        tapDay(a, TODAY);
        // A day on leave refuses further taps with a toast.
        assertEquals("SORRY NO WORKING ON THIS DAY", Screen.toast());
    }

    @Test
    public void managerSubmitsHisMonthOnlyWhenEveryDayAndEveryRepIsPlanned() throws Exception {
        // Submitting is refused until every day of the month has a tourplan row for user 1 and,
        // after that, until both reps 2 and 3 have a managertp row.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        changetpplann a = Screen.start(changetpplann.class);
        Screen.click(a, "excel");
        Screen.clickInDialog(R.id.ok);
        assertEquals("PLEASE FILL ALL DATE", Screen.toast());
        // Inserts one row per day from the 1st to the last day of the current month, 28 to 31 rows
        // depending on the month.
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1))
            Screen.update("INSERT INTO tourplan (rep_id, tp_date, station) VALUES (1, '" + d + "', 'local')");
        Screen.update("INSERT INTO managertp (managerid, repid, tp_date) VALUES ('1', '2', '" + TODAY + "')");
        Screen.click(a, "excel");
        Screen.clickInDialog(R.id.ok);
        assertEquals("PLEASE SCHEDULE ALL REPS", Screen.toast());
        Screen.update("INSERT INTO managertp (managerid, repid, tp_date) VALUES ('1', '3', '" + TODAY + "')");
        Screen.click(a, "excel");
        Screen.clickInDialog(R.id.ok);
        assertEquals("SUBMITTED successfully..", Screen.toast());
        // On success the rep row's managertourplanopen becomes 1, no tourplan row of user 1 is
        // left with a status other than 1, and the activity finishes.
        assertEquals("1", Screen.value("SELECT managertourplanopen FROM rep WHERE rep_id = 1"));
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM tourplan WHERE rep_id = 1 AND status <> '1'"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void monthlyPlanOfTheSavedMonthPlansADayAndOpensJointWorkFromIt() throws Exception {
        // The screen shows the month and year saved under logcheck2. The month is stored as its
        // number without padding, e.g. March as 3.
        Screen.pref("logcheck2", "managermoth", String.valueOf(LocalDate.now().getMonthValue()));
        Screen.pref("logcheck2", "manageryear", TODAY.substring(0, 4));
        monthlytourplanformanager a = Screen.start(monthlytourplanformanager.class);
        tapDay(a, TODAY);
        Screen.clickInDialog(R.id.adminwork); // only with admin control
        assertEquals("This option is not available right now", Screen.toast());
        tapDay(a, TODAY);
        Screen.clickInDialog(R.id.outstation);
        assertEquals("outstation", Screen.value("SELECT station FROM tourplan WHERE rep_id = 1 AND tp_date = '" + TODAY + "'"));
        assertEquals(R.drawable.out, shadowOf(day(a, TODAY).getBackground()).getCreatedFromResId());
        // the grid recycles the planned day's cell for an unplanned day: no plan colour stays
        String other = LocalDate.now().withDayOfMonth(LocalDate.now().getDayOfMonth() == 1 ? 2 : 1).toString();
        assertFalse(R.drawable.out == shadowOf(reused(a, TODAY, other).getBackground()).getCreatedFromResId());
        tapDay(a, TODAY);
        // schedullle saves the date under viewfullexp and starts favouritelist, which the next
        // test opens with the same prefs.
        Screen.clickInDialog(R.id.schedullle);
        assertEquals(favouritelist.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
        assertEquals(TODAY, Screen.prefs("viewfullexp").getString("viewfullexpdate", ""));
    }

    @Test
    public void jointWorkListAssignsTheTickedRepsAndRemovesOne() throws Exception {
        // favouritelist takes the id and the date from viewfullexp, the keys the monthly planner
        // writes.
        Screen.pref("viewfullexp", "viewfullexprepid", "1");
        Screen.pref("viewfullexp", "viewfullexpdate", TODAY);
        favouritelist a = Screen.start(favouritelist.class);
        // With nothing ticked, Done only toasts.
        Screen.click(a, "btnDone");
        assertEquals("Please select your persons to continue", Screen.toast());
        // Ticking row 0 and confirming writes one managertp row that pairs manager 1 with rep 2
        // for today.
        Screen.clickInRow(a, "listview", 0, R.id.imgvCheck);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("2", Screen.value("SELECT repid FROM managertp WHERE managerid = '1' AND tp_date = '" + TODAY + "'"));
        a = Screen.start(favouritelist.class);
        ListView lv = (ListView) Screen.find(a, "listview");
        // On reopening, rep 2's row shows the remove text, and clicking it deletes that managertp
        // row.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.txtItemName2).getVisibility());
        Screen.clickInRow(a, "listview", 0, R.id.txtItemName2);
        assertEquals("0", Screen.value("SELECT COUNT(*) FROM managertp"));
        // a tick made before a removal reloads the list is not sent once the rows show unticked
        Screen.update("INSERT INTO managertp (managerid, repid, tp_date) VALUES ('1', '2', '" + TODAY + "')");
        a = Screen.start(favouritelist.class);
        Screen.clickInRow(a, "listview", 1, R.id.imgvCheck);
        Screen.clickInRow(a, "listview", 0, R.id.txtItemName2);
        Screen.click(a, "btnDone");
        assertEquals("Please select your persons to continue", Screen.toast());
    }

    @Test
    public void leaveCalendarAppliesACasualLeaveWithItsReason() throws Exception {
        // Store id 2 makes the leave rows belong to rep 2.
        Screen.pref("logcheck", "storeid", "2");
        String yesterday = LocalDate.now().minusDays(1).toString();
        leaveapplyoncalendar a = Screen.start(leaveapplyoncalendar.class);
        // When yesterday falls in the previous month, i.e. today is the 1st, the calendar is
        // stepped back once so that day's cell exists.
        if (!yesterday.startsWith(TODAY.substring(0, 7))) Screen.click(a, "prevMonth");
        tapDay(a, yesterday);
        // In this dialog the outstation button applies a casual leave, as the saved reason prefix
        // shows.
        Screen.clickInDialog(R.id.outstation);
        Dialog reason = ShadowDialog.getLatestDialog();
        // The reason field has the id ok and the submit button the id close. An empty reason only
        // toasts, and the dialog stays usable for the retry.
        reason.findViewById(R.id.close).performClick();
        assertEquals("Please type your reason above", Screen.toast());
        ((EditText) reason.findViewById(R.id.ok)).setText("fever");
        reason.findViewById(R.id.close).performClick();
        Screen.settle();
        // The saved reason is the leave type, a colon, then the typed text.
        assertEquals("Casual leave:fever", Screen.value("SELECT reason FROM leave_apply WHERE rep_id = 2 AND leave_date = '" + yesterday + "'"));
        assertEquals(R.drawable.leavereport, shadowOf(day(a, yesterday).getBackground()).getCreatedFromResId());
        // the grid recycles the leave day's cell for a day without leave: no leave colour stays
        LocalDate y = LocalDate.parse(yesterday);
        // Picks day 1 of yesterday's month, or day 2 when yesterday is the 1st.
        String other = y.withDayOfMonth(y.getDayOfMonth() == 1 ? 2 : 1).toString();
        assertFalse(R.drawable.leavereport == shadowOf(reused(a, yesterday, other).getBackground()).getCreatedFromResId());
    }

    @Test
    public void leaveCalendarSendsTheCameraPhotosFileNameWithASickLeave() throws Exception {
        Screen.pref("logcheck", "storeid", "2");
        String tomorrow = LocalDate.now().plusDays(1).toString();
        leaveapplyoncalendar a = Screen.start(leaveapplyoncalendar.class);
        // When tomorrow falls in the next month, the calendar is stepped forward once first.
        if (!tomorrow.startsWith(TODAY.substring(0, 7))) Screen.click(a, "nextMonth");
        tapDay(a, tomorrow);
        // exstation applies a sick leave, saved with the Sick leave prefix.
        Screen.clickInDialog(R.id.exstation);
        Dialog reason = ShadowDialog.getLatestDialog();
        // The photo button starts ACTION_IMAGE_CAPTURE for a result. Answering RESULT_OK with null
        // data is enough for the screen to keep a generated file name.
        reason.findViewById(R.id.photo).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) reason.findViewById(R.id.ok)).setText("cold");
        reason.findViewById(R.id.close).performClick();
        Screen.settle();
        assertEquals("Sick leave:cold", Screen.value("SELECT reason FROM leave_apply WHERE rep_id = 2 AND leave_date = '" + tomorrow + "'"));
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(Screen.value("SELECT filename FROM leave_apply").matches("IMG_\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void leaveCalendarRefusesAThirdCasualLeaveAndSumsTheMonthsLeaves() throws Exception {
        Screen.pref("logcheck", "storeid", "2");
        LocalDate y = LocalDate.now().minusDays(1);
        String month = y.toString().substring(0, 8);
        // Two casual leaves are seeded in yesterday's month on days that never equal yesterday:
        // day 01, or 02 when yesterday is the 1st, and day 28, or 27 when yesterday is the 28th.
        // substring(0, 8) keeps yyyy-MM- so appending two digits forms a full date.
        Screen.update("INSERT INTO leave_apply (rep_id, leave_date, reason) VALUES (2, '" + month + (y.getDayOfMonth() == 1 ? "02" : "01") + "', 'Casual leave:a'),"
                + " (2, '" + month + (y.getDayOfMonth() == 28 ? "27" : "28") + "', 'Casual leave:b')");
        leaveapplyoncalendar a = Screen.start(leaveapplyoncalendar.class);
        if (!y.toString().startsWith(TODAY.substring(0, 7))) Screen.click(a, "prevMonth");
        tapDay(a, y.toString());
        Screen.clickInDialog(R.id.outstation);
        // The third casual leave is refused and no row is added, so the count stays at the two
        // seeded rows.
        assertEquals("ONLY TWO CASUAL LEAVE APPLICABLE FOR THIS MONTH", Screen.toast());
        assertEquals("2", Screen.value("SELECT COUNT(*) FROM leave_apply"));
        Screen.click(a, "currentMonth"); // the month's leave summary
        Dialog summary = ShadowDialog.getLatestDialog();
        // The summary counts the seeded rows: casual shows 2/2, sick 0/2 and the total 2.
        assertEquals("2/2", ((TextView) summary.findViewById(R.id.casual)).getText().toString());
        assertEquals("0/2", ((TextView) summary.findViewById(R.id.sick)).getText().toString());
        assertEquals("2", ((TextView) summary.findViewById(R.id.totalleave)).getText().toString());
    }

    @Test
    public void tourPlanOpenerOpensTheTickedClosedPlans() throws Exception {
        // Setting managertourplanopen to 1 shows rep 2's plan as closed. Opening the ticked rep
        // resets the flag to 0.
        Screen.update("UPDATE rep SET managertourplanopen = '1' WHERE rep_id = 2");
        tpopentpclose a = Screen.start(tpopentpclose.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Bala Rep") && shown.contains("TP CLOSED") && shown.contains("TP OPENED"));
        Screen.click(a, "btnDone");
        assertEquals("Choose anyone to open tour plan", Screen.toast());
        Screen.clickInRow(a, "listview", 0, R.id.imgvCheck);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("TP OPENED successfully...", Screen.toast());
        assertEquals("0", Screen.value("SELECT managertourplanopen FROM rep WHERE rep_id = 2"));
    }

    @Test
    public void planDayPickerOpensDoctorDeletionForTheTickedRep() throws Exception {
        planselectdatee a = Screen.start(planselectdatee.class);
        // Only the ticked rep's deleteopen becomes 1, here rep 3, while rep 2's stays 0.
        Screen.clickInRow(a, "listview", 1, R.id.imgvCheck);
        Screen.click(a, "btnDone");
        Screen.clickInDialog(R.id.ok);
        assertEquals("1", Screen.value("SELECT deleteopen FROM rep WHERE rep_id = 3"));
        assertEquals("0", Screen.value("SELECT deleteopen FROM rep WHERE rep_id = 2"));
    }

    @Test
    public void workPlanListsPlannedDaysWithCallCountsAndOpensADay() throws Exception {
        // This screen reads the rep id from logcheck/id, not from storeid.
        Screen.pref("logcheck", "id", "2");
        // planned as the app's planners save them when no schedule type is kept ("0"); the call planner keeps its last picks
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES ('" + TODAY + "', 'D', 101, 2, '0'),"
                + " ('" + TODAY + "', 'D', 102, 2, '0'), ('" + TODAY + "', 'C', 201, 2, '0')");
        Screen.pref("listofdoctorsadded", "add", ",101,102,");
        custnewpincodepincode22bulksmsstudenteventsview a = Screen.start(custnewpincodepincode22bulksmsstudenteventsview.class);
        ListView lv = (ListView) a.findViewById(android.R.id.list);
        // Row 1 holds today's date. Its counts split the three inserted rows by wp_dc: 2 in
        // doctorcount for the D rows and 1 in posteddate for the C row.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals(TODAY, ((TextView) row.findViewById(R.id.ptr)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.doctorcount)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.posteddate)).getText().toString());
        // Clicking the count saves the date under repidtopass and starts
        // doctorapprovalMainActivity, which lists both doctors planned that day.
        row.findViewById(R.id.doctorcount).performClick();
        Intent i = Screen.nextStarted(a);
        assertEquals(doctorapprovalMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(TODAY, Screen.prefs("repidtopass").getString("date", ""));
        String shown = Screen.dump(Screen.start(doctorapprovalMainActivity.class, i));
        assertTrue(shown, shown.contains("DR:Dr. Devi") && shown.contains("DR:Dr. Elango"));
    }

    @Test
    public void emptyWorkPlanOffersAnAppointmentOnAPickedDate() throws Exception {
        Screen.pref("logcheck", "id", "2");
        custnewpincodepincode22bulksmsstudenteventsview a = Screen.start(custnewpincodepincode22bulksmsstudenteventsview.class);
        // With no workplan rows for rep 2, the screen opens the appointment dialog as soon as it
        // starts.
        assertEquals("FIX AN APPOINTMENT?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        Screen.clickInDialog(R.id.ok);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 11 becomes month 12 in the saved string. That
        // string is written to both repidtopass and callplannerdate.
        d.updateDate(2026, 11, 24);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
        assertEquals("2026-12-24", Screen.prefs("repidtopass").getString("date", ""));
        assertEquals("2026-12-24", Screen.prefs("callplannerdate").getString("date", ""));
        assertEquals(doctorapprovalMainActivity.class.getName(), Screen.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void repsWithDoctorsToApproveOpenTheirDoctorList() throws Exception {
        // A doctor of rep 2 with status '0' puts rep 2 in the list; the rep without such a doctor
        // is absent.
        Screen.update("INSERT INTO doctor (doctor_id, doctor_name, pincode, rep_id, status) VALUES (104, 'Dr. Gopal', '600003', 2, '0')");
        managerapprovalfordoctorreplist a = Screen.start(managerapprovalfordoctorreplist.class);
        ListView lv = (ListView) a.findViewById(android.R.id.list);
        assertEquals(2, lv.getCount());
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Bala Rep") && !shown.contains("Chitra Rep"));
        // Clicking position 1 saves rep id 2 under repidtopasss and starts managerappdoctorlistt,
        // which lists rep 2's doctors.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent i = Screen.nextStarted(a);
        assertEquals(managerappdoctorlistt.class.getName(), i.getComponent().getClassName());
        assertEquals("2", Screen.prefs("repidtopasss").getString("repid", ""));
        shown = Screen.dump(Screen.start(managerappdoctorlistt.class, i));
        assertTrue(shown, shown.contains("Dr. Devi(600001") && shown.contains("Dr. Elango(600002"));
    }

    @Test
    public void repListFiltersAndOpensTheDayReportOfThePickedRep() throws Exception {
        reportedVisit();
        ManagerListmain a = Screen.start(ManagerListmain.class);
        ((EditText) Screen.find(a, "EditText01")).setText("bal");
        ListView lv = (ListView) a.findViewById(android.R.id.list);
        assertEquals(1, lv.getCount());
        lv.performItemClick(null, 0, 0);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate t = LocalDate.now();
        // getMonthValue() - 1 converts to the picker's zero-based month, so the picked date is
        // today.
        d.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming saves the date and the rep id under selectdatte before it starts
        // sectionMainActivity.
        Screen.settle();
        assertEquals(TODAY, Screen.prefs("selectdatte").getString("sdatee", ""));
        assertEquals("2", Screen.prefs("selectdatte").getString("sdateeid", ""));
        Intent i = Screen.nextStarted(a);
        assertEquals(sectionMainActivity.class.getName(), i.getComponent().getClassName());
        String shown = Screen.dump(Screen.start(sectionMainActivity.class, i));
        // The report heading joins the rep name in capitals with that rep's count of reported
        // visits, 1 here.
        assertTrue(shown, shown.contains("BALA REP - 1") && shown.contains("DR:Dr. Devi(600001)") && shown.contains("REMARKS:Liked Cardiol"));
    }

    @Test
    public void dayReportGroupsTheVisitsUnderEachRep() throws Exception {
        reportedVisit();
        // These report screens take their date from datetodata/tata instead of a picker.
        Screen.pref("datetodata", "tata", TODAY);
        sectionMainActivity2 a = Screen.start(sectionMainActivity2.class);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Screen.find(a, "lvExp");
        assertEquals("BALA REP - 1", lv.getExpandableListAdapter().getGroup(0));
        assertTrue(lv.getExpandableListAdapter().getChild(0, 0).toString().contains("REMARKS:Liked Cardiol"));
    }

    @Test
    public void metWiseReportsListDoctorsMetOnceOrMoreUnderEachRep() throws Exception {
        reportedVisit();
        Screen.pref("datetodata", "tata", TODAY);
        MetWiseActivity a = Screen.start(MetWiseActivity.class);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Screen.find(a, "lvExp");
        // Two groups are shown: rep 2 with the one reported visit, and the second rep with 0.
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());
        assertEquals("BALA REP - 1", lv.getExpandableListAdapter().getGroup(0));
        assertTrue(lv.getExpandableListAdapter().getChild(0, 0).toString().startsWith("DR:Dr. Devi"));
        assertEquals("CHITRA REP - 0", lv.getExpandableListAdapter().getGroup(1));
        // A second identical row is added before twice reloads, yet the first group still counts
        // 1. metonce_doc is requested twice in total: once on start and once on the click.
        reportedVisit();
        Screen.click(a, "twice");
        assertEquals("BALA REP - 1", lv.getExpandableListAdapter().getGroup(0));
        assertEquals(2, StubServer.CALLED.stream().filter(n -> n.equals("metonce_doc")).count());

        // MetWiseCountBulkInsert first shows both reps at 0 with a COUNT : 2 toast. After twice,
        // rep 2's line reads 1, and no line shows null.
        MetWiseCountBulkInsert c = Screen.start(MetWiseCountBulkInsert.class);
        String shown = Screen.dump(c);
        assertTrue(shown, shown.contains("Bala Rep - 0") && shown.contains("Chitra Rep - 0"));
        assertEquals("COUNT : 2", Screen.toast());
        Screen.click(c, "twice");
        shown = Screen.dump(c);
        assertTrue(shown, shown.contains("Bala Rep - 1") && !shown.contains("Bala Rep - 0") && !shown.contains("null"));
    }

    @Test
    public void metWiseCountListsARepWithTwoDoctorsOnce() throws Exception {
        reportedVisit();
        // A second doctor, 102, reported by rep 2 today gives rep 2 a count of 2 on one line.
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, drunavailablereason, reporteddate, reportedtime)"
                + " VALUES ('" + TODAY + "', 'D', 102, 2, '1', 'met', '" + TODAY + "', '11:00:00')");
        Screen.pref("datetodata", "tata", TODAY);
        String shown = Screen.dump(Screen.start(MetWiseCountBulkInsert.class));
        assertTrue(shown, shown.contains("Bala Rep - 2") && shown.contains("Chitra Rep - 0") && !shown.contains("null"));
        assertEquals("COUNT : 2", Screen.toast());
    }

    @Test
    public void dayReportsOpenWithoutASavedDate() throws Exception {
        // With no datetodata pref, each report opens with an empty cda text.
        assertEquals("", Screen.text(Screen.start(sectionMainActivity2.class), "cda"));
        assertEquals("", Screen.text(Screen.start(MetWiseCountBulkInsert.class), "cda"));
        assertEquals("", Screen.text(Screen.start(MetWiseActivity.class), "cda"));
    }

    @Test
    public void metWiseReportShowsAVisitNotYetApproved() throws Exception {
        // attendancestatus is the empty string here, and the row's uaaalay view must then be GONE.
        Screen.update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, attendancestatus, reporteddate, reportedtime)"
                + " VALUES ('" + TODAY + "', 'D', 101, 2, '1', '', '" + TODAY + "', '10:00:00')");
        Screen.pref("datetodata", "tata", TODAY);
        MetWiseActivity a = Screen.start(MetWiseActivity.class);
        android.widget.ExpandableListView lv = (android.widget.ExpandableListView) Screen.find(a, "lvExp");
        View row = lv.getExpandableListAdapter().getChildView(0, 0, false, null, lv);
        assertEquals(View.GONE, row.findViewById(R.id.uaaalay).getVisibility());
    }

    @Test
    public void emptyAnswersAndFailedRequestsEndWithAMessage() throws Exception {
        // Store id 3 gets an empty answer: doctoropencla toasts and finishes.
        Screen.pref("logcheck", "storeid", "3");
        doctoropencla a = Screen.start(doctoropencla.class);
        assertEquals("No details has been found...", Screen.toast());
        assertTrue(a.isFinishing());
        // Dropping tourplan makes the calendar's request fail, and the screen reports it with a
        // toast.
        Screen.update("DROP TABLE tourplan");
        Screen.pref("pobrep", "repidpass", "2");
        Screen.start(tourplansubmit.class);
        assertEquals("Problem with internet...", Screen.toast());
        // the day's calls fail to load: Done asks for a selection instead of crashing
        Screen.update("DROP TABLE workplan");
        viewschedulingfortp v = Screen.start(viewschedulingfortp.class);
        assertEquals("Problem with internet...", Screen.toast());
        Screen.click(v, "done");
        assertEquals("Please select your doctors...", Screen.toast());
    }
}
