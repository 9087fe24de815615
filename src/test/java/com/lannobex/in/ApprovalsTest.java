/*
 * Drives the manager's approval, attendance, expense and leave screens under Robolectric and
 * checks their effect on the server's database. Each test seeds rows through StubServer.db(),
 * stores the preferences a screen reads with Screen.pref, starts the screen, then checks what
 * Screen.dump shows, the latest custom toast, the next started activity, or the rows and endpoint
 * names the server recorded. The static helpers build shared fixtures (a reported call, a leave,
 * the rep and day preferences) and drive widgets such as list rows and the date picker; setUp
 * calls Screen.begin() before every test.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** The part "approvals": leave, joint work, attendance and expense approvals against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    /**
     * Formatted once when the class loads, in the same yyyy-MM-dd form the seeded rows and
     * preferences use, so rows dated TODAY match the day the screens show by default.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    /**
     * Types the text into the field and clicks the button, both found by their id names.
     */
    static void typeAndClick(Activity a, String field, String text, String button) {
        Screen.type(a, field, text);
        Screen.click(a, button);
    }

    @Test
    public void expensesAddedRowsAreSubmittedAsOneRowEach() throws Exception {
        // The expense screen takes its rep id from logcheck's id, which is why the first posted
        // row's rep_id is 2.
        Screen.pref("logcheck", "id", "2");
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        typeAndClick(a, "edtSearch1", "Taxi", "done1");
        typeAndClick(a, "edtSearch1", "Food", "done1");
        ListView list = (ListView) Screen.find(a, "listview1");
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.edValue2)).setText("120");
        ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.edVal1)).setText("lunch");
        EditText food = (EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.edValue2);
        // Typing an amount and then clearing it checks that the cleared field, not the last number
        // typed, is what gets posted.
        food.setText("80");
        food.setText("");
        Screen.click(a, "enter");
        // Posting waits for the confirmation dialog's ok.
        Screen.clickInDialog("ok");
        assertEquals("EXPENSES ADD SUCCESSFULLY..", toastText());
        List<Map<String, String>> rows = StubServer.db().rows("SELECT * FROM expense ORDER BY exp_id");
        assertEquals(2, rows.size());
        // Rows come back in exp_id order, one per list row in list order; the first row had no
        // remarks, so the default text is posted, and its date is today's.
        assertEquals("[2, Taxi, 120, NO REMARKS, " + TODAY + "]", List.of(rows.get(0).get("rep_id"), rows.get(0).get("farename"),
                rows.get(0).get("amount"), rows.get(0).get("remarks"), rows.get(0).get("exp_date")).toString());
        assertEquals("lunch", rows.get(1).get("remarks"));
        // The cleared amount is posted as 0.
        assertEquals("0", rows.get(1).get("amount"));
        // A successful post finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void expensesWithNoRowLeftAskForOneAndPostNothing() throws Exception {
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        // A name of spaces adds no row: only the second entry makes one, and deleting row 0 brings
        // the count to 0.
        typeAndClick(a, "edtSearch1", "  ", "done1");
        typeAndClick(a, "edtSearch1", "Taxi", "done1");
        ListView list = (ListView) Screen.find(a, "listview1");
        list.getAdapter().getView(0, null, list).findViewById(R.id.ibDelete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        Screen.click(a, "enter");
        assertEquals("ENTER EXPENSES PRODUCT", toastText());
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM expense"));
        // StubServer.CALLED holds the endpoints reached, so this proves no post was attempted, not
        // only that none was stored.
        assertTrue(!StubServer.CALLED.contains("expenseesaddamount"));
    }

    @Test
    public void expensesKeepTheirRowsWhenThePostFails() throws Exception {
        // Dropping the table makes the server's insert fail, so the post comes back as an error.
        StubServer.db().update("DROP TABLE expense");
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        typeAndClick(a, "edtSearch1", "Taxi", "done1");
        Screen.click(a, "enter");
        Screen.clickInDialog("ok");
        assertEquals("Internet is not available", toastText());
        // After the failure the row stays listed and the screen stays open for another try.
        assertEquals(1, ((ListView) Screen.find(a, "listview1")).getAdapter().getCount());
        assertTrue(!a.isFinishing());
    }

    /** Text of the latest custom toast; waits for it, as screens with a queue of their own answer late. */
    static String toastText() {
        // Settles up to 40 times while no toast exists; if none comes, getLatestToast stays null
        // and the next line throws, failing the test.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) Screen.settle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        // The message sits in the custom toast view's textView1, not in a plain toast text.
        return ((android.widget.TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void mailsendHandsTheMailWithThePickedImagesToTheMailApp() throws Exception {
        Screen.pref("logcheck", "repnamenow", "Bala Rep");
        ExpensesActivity e = Screen.start(ExpensesActivity.class);
        // The attach button on the expense screen must open Mailsend; Mailsend is then started on
        // its own to be driven.
        Screen.click(e, "attachphoto");
        assertEquals(Mailsend.class, next(e));
        Mailsend a = Screen.start(Mailsend.class);
        Screen.click(a, "send");
        // The mail intent is read from EXTRA_INTENT of the started activity, which wraps it.
        Intent plain = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("expenses@mail.example", plain.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject ends with BY and the rep name stored under logcheck's repnamenow.
        assertTrue(plain.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" BY Bala Rep"));

        for (String img : new String[] {"content://media/external/images/media/7", "content://media/external/images/media/8"}) {
            Screen.click(a, "addphoto");
            Intent pick = shadowOf(a).getNextStartedActivity();
            // Each pick is answered with RESULT_OK and an image Uri as the result of the intent
            // that addphoto started.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(img)));
        }
        // After the second pick the screen reports two images.
        assertTrue(Screen.dump(a).contains("IMAGE 2 ADDED"));
        Screen.click(a, "send");
        Intent multi = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multi.getAction());
        ArrayList<Uri> att = multi.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // With images attached, send switches to ACTION_SEND_MULTIPLE and keeps the pick order:
        // index 1 is the second Uri.
        assertEquals(Uri.parse("content://media/external/images/media/8"), att.get(1));
    }

    @Test
    public void viewExpensesListsTheRepsExpensesOfTheDay() throws Exception {
        // Three rows: rep 2 today, rep 2 on a past day, rep 3 today; both ? marks take TODAY.
        StubServer.db().update("INSERT INTO expense (rep_id, farename, amount, remarks, exp_date, exp_time) VALUES "
                + "('2', 'Taxi', '120', 'airport', ?, '10:00'), ('2', 'Old', '5', 'x', '2020-01-01', '10:00'), ('3', 'Bus', '9', 'y', ?, '10:00')", TODAY, TODAY);
        // The expense view reads its rep from pobrep's repidpass.
        Screen.pref("pobrep", "repidpass", "2");
        ViewExpensesActivity a = Screen.start(ViewExpensesActivity.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("FARE NAME : Taxi\nFARE AMOUNT : 120"));
        assertTrue(shown, shown.contains("REMARKS : airport"));
        // By default only rep 2's row of today shows; the past row and the other rep's row are
        // left out.
        assertTrue(shown, !shown.contains("Old") && !shown.contains("Bus"));
        Screen.click(a, "com_namer");
        // Picking the past date replaces the list with that day's row alone.
        pickDate("2020-01-01");
        shown = Screen.dump(a);
        assertTrue(shown, shown.contains("FARE NAME : Old") && !shown.contains("Taxi"));
    }

    @Test
    public void viewExpensesTellsOfAnEmptyDayAndOfAFailedRequest() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        Screen.start(ViewExpensesActivity.class);
        // An empty day gives its own message.
        assertEquals("No data has been found...", toastText());
        StubServer.db().update("DROP TABLE expense");
        // A second start after dropping the table makes the request fail, which gives the network
        // message instead.
        Screen.start(ViewExpensesActivity.class);
        assertEquals("Problem with internet...", toastText());
    }

    /** A doctor ('D') or chemist ('C') call of a rep, reported today, made jointly with jointBy ('0': alone). */
    static void call(int wpId, String dc, int who, int rep, String jointBy) throws Exception {
        // Each call is reported (reportstatus '1') on TODAY with fixed coordinates and reason
        // 'met'; attendancestatus and jointworkapproved are left unset.
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, jointworkby, reporteddate, reportedtime,"
                + " latitude, longitude, drunavailablereason) VALUES (?, ?, ?, ?, ?, '1', ?, ?, '10:30', '13.0827', '80.2707', 'met')",
                wpId, TODAY, dc, who, rep, jointBy, TODAY);
    }

    @Test
    public void jointWorkApprovalApprovesTheTickedDoctorCalls() throws Exception {
        // Call 11 is joint with manager 1 and call 12 is not; manager 1 is the logged-in id in
        // logcheck storeid.
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        Screen.pref("logcheck", "storeid", "1");
        viewjointapproval a = Screen.start(viewjointapproval.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Devi(600001)") && shown.contains("Join work with:Bala Rep"));
        // The call made alone, with doctor 102, is not listed.
        assertTrue(shown, !shown.contains("Elango"));
        Screen.tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        Screen.clickInDialog("ok");
        assertEquals("Joint work approved successfully...", toastText());
        // Only the ticked call is marked approved.
        assertEquals("1", StubServer.db().value("SELECT jointworkapproved FROM workplan WHERE wp_id = 11"));
        // Reopened with nothing pending, the screen shows its message and finishes at once.
        assertTrue(Screen.start(viewjointapproval.class).isFinishing());
        assertEquals("NO JOINT WORK PENDING FOR APPROVAL", toastText());
    }

    @Test
    public void chemistJointWorkApprovalApprovesTheTickedChemistCalls() throws Exception {
        call(13, "C", 201, 2, "1");
        call(14, "C", 202, 2, "1");
        // Call 14 has its attendance approved first, so the two rows differ in approval state.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = 14");
        Screen.pref("logcheck", "storeid", "1");
        viewchemistjoinworkapproval a = Screen.start(viewchemistjoinworkapproval.class);
        assertTrue(Screen.dump(a).contains("Owner:Ganesh Medicals(600001)"));
        ListView lv = list(a);
        // Row 1 drawn into row 0's view must show a blank repname, so the adapter clears the label
        // rather than leaving the reused view's text.
        View recycled = lv.getAdapter().getView(1, lv.getAdapter().getView(0, null, lv), lv); // a not approved row's view reused
        assertEquals("", ((android.widget.TextView) recycled.findViewById(R.id.repname)).getText().toString());
        Screen.tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        Screen.clickInDialog("ok");
        assertEquals("Joint work approved successfully...", toastText());
        // Call 13, in row 0, is the one approved.
        assertEquals("1", StubServer.db().value("SELECT jointworkapproved FROM workplan WHERE wp_id = 13"));
    }

    @Test
    public void jointWorkSelectAllApprovesEveryPendingCall() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "1");
        Screen.pref("logcheck", "storeid", "1");
        viewjointapproval a = Screen.start(viewjointapproval.class);
        // selectall ticks every row, so both pending calls end approved.
        Screen.click(a, "selectall");
        Screen.click(a, "done");
        Screen.clickInDialog("ok");
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE jointworkapproved = '1'"));
    }

    @Test
    public void approvalsWithNothingTickedAskForAChoice() throws Exception {
        call(11, "D", 101, 2, "1");
        Screen.pref("logcheck", "storeid", "1");
        Screen.click(Screen.start(viewjointapproval.class), "done");
        assertEquals("PLEASE CHOOSE YOUR VISIT TO APPROVE", toastText());
        // The prompt replaces the post: the approval endpoint is never reached.
        assertTrue(!StubServer.CALLED.contains("approvejointworkfrommanager"));
    }

    /** The rep and day handed to the expense views. */
    static void expenseDay() {
        // Both keys go to viewfullexp, which the expense list and schedule views read.
        Screen.pref("viewfullexp", "viewfullexprepid", "2");
        Screen.pref("viewfullexp", "viewfullexpdate", TODAY);
    }

    /** The rep and day a manager's list hands to the attendance screens. */
    static void repDay() {
        // Manager 1 is logged in, and repidtopass names rep 2 and TODAY for the attendance
        // screens.
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("repidtopass", "repid", "2");
        Screen.pref("repidtopass", "repdate", TODAY);
    }

    @Test
    public void jointWorkAttendanceListsTheRepsCallsWithTheManager() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        repDay();
        String shown = Screen.dump(Screen.start(jointworkatendanceview.class));
        // Only the joint call 11 appears; call 12, made alone, is left out.
        assertTrue(shown, shown.contains("DR: Devi(600001)") && !shown.contains("Elango"));
    }

    @Test
    public void chemistJointAttendanceListsTheRepsJointChemistCalls() throws Exception {
        call(13, "C", 201, 2, "1");
        call(14, "C", 202, 2, "0");
        repDay();
        String shown = Screen.dump(Screen.start(drjointworkattendanceforchemist.class));
        assertTrue(shown, shown.contains("Owner:Ganesh Medicals(600001)") && shown.contains("Joint work with:Arun Manager"));
        // The chemist call made alone, with chemist 202, is not listed.
        assertTrue(shown, !shown.contains("Hari"));
    }

    @Test
    public void scheduledCallsOfTheDayAreListedAndDoneWantsATick() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        // Call 11 is approved and 12 is not, so each label shows once.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = 11");
        expenseDay();
        viewexpensesfulllschedule a = Screen.start(viewexpensesfulllschedule.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Devi(600001)") && shown.contains("Elango(600002)"));
        assertTrue(shown, shown.contains("Visit approved.") && shown.contains("Visit not approved."));
        Screen.click(a, "done");
        // Done with nothing ticked only prompts.
        assertEquals("Please select your CLIENT...", toastText());
    }

    /** A list of the screen: its lvMain, or a ListActivity's list. */
    static ListView list(Activity a) {
        ListView lv = (ListView) Screen.find(a, "lvMain");
        // Screen.find returning null means the screen has no lvMain, so the ListActivity list is
        // used.
        return lv != null ? lv : (ListView) a.findViewById(android.R.id.list);
    }

    /** Clicks a view inside one list row (the rows carry their own click listeners). */
    static void clickInRow(Activity a, int row, String idName) {
        ListView lv = list(a);
        // Builds the row's view fresh and clicks its child, because the click listener lives on
        // that view rather than on the ListView's item click; settle runs what the click queued.
        lv.getAdapter().getView(row, null, lv).findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName())).performClick();
        Screen.settle();
    }

    /** Sets the date picker dialog that is showing to a yyyy-MM-dd date and confirms it. */
    static void pickDate(String date) {
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = date.split("-");
        // DatePicker months count from zero, so a month field of 03 is passed as 2.
        d.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // Confirming through the positive button fires the dialog's date listener, as a user's tap
        // would.
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    static Class<?> next(Activity a) throws ClassNotFoundException {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started; passing false loads the class without running its
        // static initializers.
        return i == null ? null : Class.forName(i.getComponent().getClassName(), false, a.getClassLoader());
    }

    @Test
    public void attendanceApprovalsApproveTheTickedCalls() throws Exception {
        call(11, "D", 101, 2, "0");
        call(12, "D", 102, 2, "0");
        call(13, "C", 201, 2, "0");
        repDay();
        Screen.pref("repidtopass", "unav", "0");
        Screen.pref("repidtopass", "appte", "0");
        // Each screen ticks row 0 and presses done.
        for (Class<? extends Activity> c : List.of(attendancedoctorapprovelist.class, showbothunap.class, attendanceviewforchemist.class)) {
            Activity a = Screen.start(c);
            assertTrue(c + Screen.dump(a), Screen.dump(a).contains(c == attendanceviewforchemist.class ? "Ganesh Medicals" : "DR: Elango(600002)"));
            Screen.tick(a, "lvMain", 0, "cbBox");
            Screen.click(a, "done");
        }
        // Only 11 and 13 end approved: ticking row 0 on both doctor screens left call 12
        // unapproved though it was listed.
        assertEquals("[11, 13]", StubServer.db().rows("SELECT wp_id FROM workplan WHERE attendancestatus = '1' ORDER BY wp_id").stream()
                .map(r -> r.get("wp_id")).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void reportedCallsWithAnEmptyCoordinateShowNoDistance() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "1");
        call(13, "D", 102, 2, "1");
        // Doctor 101 loses its longitude and call 12 its rep longitude, so two of the three calls
        // have an empty coordinate.
        StubServer.db().update("UPDATE doctor SET longitude = '' WHERE doctor_id = 101");
        StubServer.db().update("UPDATE workplan SET longitude = '' WHERE wp_id = 12");
        repDay();
        for (Class<? extends Activity> c : List.of(attendancedoctorapprovelist.class, showbothunap.class, drjointworkattendanceofmanager.class)) {
            String shown = Screen.dump(Screen.start(c));
            // Each screen still lists the calls and shows the distance of the one call with full
            // coordinates.
            assertTrue(c + shown, shown.contains("DR: Devi(600001)") && shown.contains("3.38 KM 3376 Meter"));
        }
        // a blank rep longitude
        StubServer.db().update("UPDATE workplan SET longitude = ' ' WHERE wp_id = 13");
        // Once call 13's longitude is a single space no call has full coordinates, so every
        // screen, now including the expense list, shows a zero distance and not the earlier
        // figure.
        expenseDay();
        for (Class<? extends Activity> c : List.of(attendancedoctorapprovelist.class, showbothunap.class, drjointworkattendanceofmanager.class, viewexpensesfulllist.class)) {
            String shown = Screen.dump(Screen.start(c));
            assertTrue(c + shown, shown.contains("DR: Devi(600001)") && shown.contains("0.00 KM 0 Meter") && !shown.contains("3.38 KM"));
        }
    }

    @Test
    public void reportedCallsAreLabelledByTheirApproval() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "1");
        // Call 11 is approved and 12 is not; the label goes in each row's repname.
        StubServer.db().update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = 11");
        repDay();
        expenseDay();
        for (Class<? extends Activity> c : List.of(attendancedoctorapprovelist.class, showbothunap.class, drjointworkattendanceofmanager.class, viewexpensesfulllist.class)) {
            Activity a = Screen.start(c);
            // Row 0 is call 11 and row 1 is call 12 on all four screens.
            assertEquals(c.getName(), "Visit approved.", ((android.widget.TextView) Screen.row(a, R.id.lvMain, 0).findViewById(R.id.repname)).getText().toString());
            assertEquals(c.getName(), "Visit not approved.", ((android.widget.TextView) Screen.row(a, R.id.lvMain, 1).findViewById(R.id.repname)).getText().toString());
        }
    }

    @Test
    public void attendanceApprovalWithNothingTickedAsksForDoctors() throws Exception {
        call(11, "D", 101, 2, "0");
        repDay();
        Screen.click(Screen.start(attendancedoctorapprovelist.class), "done");
        assertEquals("Please select your doctors...", toastText());
        // Attendance stays "0" because no post was made.
        assertEquals("0", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 11"));
    }

    @Test
    public void scheduleOfADayIsPickedFromTheRepListAndApproved() throws Exception {
        // A scheduled call with a morning slot that has not been reported, so reportstatus is not
        // set.
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES (21, ?, 'D', 101, 2, 'morning')", TODAY);
        Screen.pref("logcheck", "storeid", "1");
        Viewschedulelist l = Screen.start(Viewschedulelist.class);
        assertTrue(Screen.dump(l).contains("Bala Rep"));
        // The rep's row opens a date picker, and the chosen date leads to the full schedule.
        clickInRow(l, 0, "oldlocation");
        pickDate(TODAY);
        assertEquals(Viewschedulefullview.class, next(l));
        Viewschedulefullview a = Screen.start(Viewschedulefullview.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("DR: Devi(600001)") && shown.contains("Schedule date:" + TODAY + "\nSchedule time:morning"));
        Screen.tick(a, "lvMain", 0, "cbBox");
        Screen.click(a, "done");
        // Ticking the row and pressing done approves the scheduled call's attendance.
        assertEquals("1", StubServer.db().value("SELECT attendancestatus FROM workplan WHERE wp_id = 21"));
    }

    @Test
    public void expenseViewListsTheRepsReportedCallsWithTheirDistance() throws Exception {
        call(11, "D", 101, 2, "0");
        call(12, "D", 102, 2, "0");
        expenseDay();
        viewexpensesfulllist a = Screen.start(viewexpensesfulllist.class);
        String shown = Screen.dump(a);
        // Each reported call is listed with its own distance.
        assertTrue(shown, shown.contains("DR: Devi(600001)") && shown.contains("0.00 KM 0 Meter"));
        assertTrue(shown, shown.contains("DR: Elango(600002)") && shown.contains("3.38 KM"));
        Screen.click(a, "chemistview");
        assertEquals(attendanceviewforchemist.class, next(a));
        // The chemist button hands today's date on through repidtopass.
        assertEquals(TODAY, Screen.prefs("repidtopass").getString("repdate", ""));
    }

    @Test
    public void managerJointWorkOpensTheDoctorOrChemistCallsOfTheRepAndDay() throws Exception {
        call(11, "D", 101, 2, "1");
        Screen.pref("logcheck", "storeid", "1");
        // With checkingdrorche iddd set to "1" the tapped rep goes to the doctor joint screen.
        Screen.pref("checkingdrorche", "iddd", "1");
        managerlistshow l = Screen.start(managerlistshow.class);
        assertTrue(Screen.dump(l).contains("Chitra Rep"));
        clickInRow(l, 0, "oldlocation");
        pickDate(TODAY);
        assertEquals(drjointworkattendanceofmanager.class, next(l));
        // The tapped row's rep id is stored for the next screen.
        assertEquals("2", Screen.prefs("repidtopass").getString("repid", ""));
        String shown = Screen.dump(Screen.start(drjointworkattendanceofmanager.class));
        assertTrue(shown, shown.contains("DR: Devi(600001)") && shown.contains("Joint work with:Arun Manager"));
    }

    @Test
    public void chemistAttendanceIsPickedFromTheRepList() throws Exception {
        Screen.pref("logcheck", "storeid", "1");
        attendancereportforchemist l = Screen.start(attendancereportforchemist.class);
        assertTrue(Screen.dump(l).contains("Bala Rep"));
        // Row 1 holds rep 3.
        clickInRow(l, 1, "oldlocation");
        pickDate(TODAY);
        assertEquals(attendanceviewforchemist.class, next(l));
        assertEquals("3", Screen.prefs("repidtopass").getString("repid", ""));
    }

    static void leave(int rep, String date) throws Exception {
        // The applied date is the leave date itself.
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date, leave_type, reason, applied_date, applied_time) VALUES (?, ?, 'leave', 'fever', ?, '09:00')",
                rep, date, date);
    }

    @Test
    public void leaveApprovalGoesFromTheRepToHisCalendarToTheLeaveAndCancelsIt() throws Exception {
        // 86_400_000 ms is one day, so the leave falls on yesterday.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86_400_000L));
        leave(2, yesterday);
        // Giving every leave row a filename makes the reason dialog offer its attachment.
        StubServer.db().update("UPDATE leave_apply SET filename = 'IMG_20261201_101010.jpg'");
        Screen.pref("logcheck", "storeid", "1");
        leaveapproval l = Screen.start(leaveapproval.class);
        clickInRow(l, 0, "oldlocation");
        assertEquals(repwiseleaveapproval.class, next(l));
        // The tapped rep is handed on in pobrep repidpass.
        assertEquals("2", Screen.prefs("pobrep").getString("repidpass", ""));

        repwiseleaveapproval cal = Screen.start(repwiseleaveapproval.class);
        android.widget.GridView grid = (android.widget.GridView) Screen.find(cal, "calendar");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_day_gridcell);
            // Each calendar cell carries its yyyy-MM-dd date as its tag; only the leave day's cell
            // is clicked.
            if (yesterday.equals(cell.getTag())) cell.performClick();
        }
        // the grid recycles the leave day's cell for the next day: no leave colour stays
        int p = 0;
        while (!yesterday.equals(grid.getAdapter().getView(p, null, grid).findViewById(R.id.calendar_day_gridcell).getTag())) p++;
        View next = grid.getAdapter().getView(p + 1, grid.getAdapter().getView(p, null, grid), grid).findViewById(R.id.calendar_day_gridcell);
        // Drawing the next day into the leave day's view must replace its background, so the leave
        // colour does not carry over.
        assertTrue(R.drawable.leavereport != shadowOf(next.getBackground()).getCreatedFromResId());
        assertTrue(Screen.dump(cal), Screen.dump(cal).contains("fever"));
        android.app.Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, reason.findViewById(R.id.ok).getVisibility()); // the leave's attachment, loaded from leaveform/
        Screen.clickInDialog("ok");
        android.widget.ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.imageView1);
        // The image the server returns for the file decodes to a 2-pixel-wide bitmap, which proves
        // the dialog loaded it.
        assertEquals(2, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth()); // the 2x2 placeholder
        // The dialog's approval button opens the rep's leave list.
        reason.findViewById(R.id.clicktoappro).performClick();
        assertEquals(overallrepleave.class, next(cal));

        overallrepleave a = Screen.start(overallrepleave.class);
        assertTrue(Screen.dump(a).contains("Reason for leave:fever\nDate of leave:" + yesterday));
        // Tapping the leave opens a dialog: ok approves it and finishes the screen, while close on
        // the second pass cancels and deletes it.
        list(a).performItemClick(null, 0, 0);
        Screen.clickInDialog("ok");
        assertEquals("Leave approved successfully", toastText());
        assertTrue(a.isFinishing());
        a = Screen.start(overallrepleave.class);
        list(a).performItemClick(null, 0, 0);
        Screen.clickInDialog("close");
        assertEquals("Leave has been cancelled...", toastText());
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM leave_apply"));
        // A new leave is added so the date filter has something to hide.
        leave(2, yesterday);
        a = Screen.start(overallrepleave.class);
        Screen.click(a, "commentheading");
        pickDate("2020-01-01");
        // A date with no leave leaves the list empty.
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void leavesOfADayAreListedForEveryRepAndOneIsCancelled() throws Exception {
        leave(2, TODAY);
        leave(3, TODAY);
        // The day shown comes from passcudate's date.
        Screen.pref("passcudate", "date", TODAY);
        viewoverallrepleavesss a = Screen.start(viewoverallrepleavesss.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Applied by:Bala Rep") && shown.contains("Applied by:Chitra Rep"));
        list(a).performItemClick(null, 0, 0);
        Screen.clickInDialog("ok");
        // ok removes the tapped leave, and the other rep's leave stays.
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM leave_apply"));
        assertTrue(!Screen.dump(Screen.start(viewoverallrepleavesss.class)).contains("Applied by:Bala Rep"));
        a = Screen.start(viewoverallrepleavesss.class);
        Screen.click(a, "commentheading");
        pickDate("2020-01-01");
        assertEquals(0, list(a).getAdapter().getCount()); // today's leave does not stay under a date with none
    }

    @Test
    public void appliedLeavesOfTheRepAreListed() throws Exception {
        leave(2, TODAY);
        leave(2, "2020-01-01");
        // Rep 2 is logged in, so only rep 2's leaves are listed, one day at a time.
        Screen.pref("logcheck", "storeid", "2");
        leaveappliedview a = Screen.start(leaveappliedview.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Date of leave:" + TODAY) && !shown.contains("2020-01-01"));
        Screen.click(a, "commentheading");
        pickDate("2020-01-01");
        shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Date of leave:2020-01-01") && !shown.contains("Date of leave:" + TODAY));
        Screen.click(a, "commentheading");
        pickDate("2019-01-01");
        // A date with no leave clears the earlier day's rows instead of keeping them.
        assertTrue(!Screen.dump(a).contains("Date of leave:2020-01-01"));
    }

    @Test
    public void repListsOpenTheirNextScreenWithTheTappedRep() throws Exception {
        Screen.pref("logcheck", "storeid", "1");
        for (Class<? extends Activity> c : List.of(expenserepview.class, expenserepviewschedule.class, deleteapprovedr.class)) {
            Activity l = Screen.start(c);
            assertTrue(c + Screen.dump(l), Screen.dump(l).contains("Chitra Rep"));
            // Each list hands row 1's rep id, 3, to the expense view through pobrep.
            clickInRow(l, 1, "oldlocation");
            assertEquals(ViewExpensesActivity.class, next(l));
            assertEquals("3", Screen.prefs("pobrep").getString("repidpass", ""));
        }
    }

    @Test
    public void jointWorkRepListOpensTheJointCallsOfTheRepAndDay() throws Exception {
        Screen.pref("logcheck", "storeid", "1");
        jointworkattendancee l = Screen.start(jointworkattendancee.class);
        clickInRow(l, 0, "oldlocation");
        pickDate(TODAY);
        assertEquals(jointworkatendanceview.class, next(l));
        // The picked date is stored under repidtopass repdate.
        assertEquals(TODAY, Screen.prefs("repidtopass").getString("repdate", ""));
    }

    @Test
    public void jointAttendanceApprovesTheTickedJointCalls() throws Exception {
        call(11, "D", 101, 2, "1");
        call(13, "C", 201, 2, "1");
        repDay();
        for (Class<? extends Activity> c : List.of(jointworkatendanceview.class, drjointworkattendanceforchemist.class)) {
            Activity a = Screen.start(c);
            Screen.tick(a, "lvMain", 0, "cbBox");
            Screen.click(a, "done");
        }
        // Both ticked joint calls, one doctor and one chemist, end with attendance approved.
        assertEquals("2", StubServer.db().value("SELECT COUNT(*) FROM workplan WHERE attendancestatus = '1'"));
    }

    @Test
    public void repListsNarrowToTheTypedName() {
        Screen.pref("logcheck", "storeid", "1");
        for (Class<? extends Activity> c : List.of(leaveapproval.class, Viewschedulelist.class, deleteapprovedr.class, managerlistshow.class,
                attendancereportforchemist.class, expenserepview.class, jointworkattendancee.class)) {
            Activity a = Screen.start(c);
            ((EditText) Screen.find(a, "EditText01")).setText("chi");
            Screen.settle();
            String shown = Screen.dump(a);
            assertTrue(c + shown, shown.contains("Chitra Rep") && !shown.contains("Bala Rep"));
        }
        for (Class<? extends Activity> c : List.of(leaveapproval.class, Viewschedulelist.class, deleteapprovedr.class, managerlistshow.class,
                attendancereportforchemist.class, expenserepview.class, expenserepviewschedule.class)) {
            Activity a = Screen.start(c);
            ((EditText) Screen.find(a, "EditText01")).setText("chitra rep ");
            Screen.settle();
            assertTrue(c + Screen.dump(a), Screen.dump(a).contains("Chitra Rep"));
        }
    }
}
