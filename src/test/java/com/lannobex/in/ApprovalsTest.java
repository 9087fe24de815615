package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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

    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        Screen.begin();
    }

    static void typeAndClick(Activity a, String field, String text, String button) {
        ((EditText) Screen.find(a, field)).setText(text);
        Screen.click(a, button);
    }

    /** Clicks a view of the latest dialog by its id name. */
    static void clickInDialog(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        int id = d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName());
        d.findViewById(id).performClick();
        Screen.settle();
    }

    @Test
    public void expensesAddedRowsAreSubmittedAsOneRowEach() throws Exception {
        Screen.pref("logcheck", "id", "2");
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        typeAndClick(a, "edtSearch1", "Taxi", "done1");
        typeAndClick(a, "edtSearch1", "Food", "done1");
        ListView list = (ListView) Screen.find(a, "listview1");
        ((EditText) list.getAdapter().getView(0, null, list).findViewById(R.id.edValue2)).setText("120");
        ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.edVal1)).setText("lunch");
        Screen.click(a, "enter");
        clickInDialog("ok");
        assertEquals("EXPENSES ADD SUCCESSFULLY..", toastText());
        List<Map<String, String>> rows = StubServer.db().rows("SELECT * FROM expense ORDER BY exp_id");
        assertEquals(2, rows.size());
        assertEquals("[2, Taxi, 120, NO REMARKS, " + TODAY + "]", List.of(rows.get(0).get("rep_id"), rows.get(0).get("farename"),
                rows.get(0).get("amount"), rows.get(0).get("remarks"), rows.get(0).get("exp_date")).toString());
        assertEquals("lunch", rows.get(1).get("remarks"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void expensesWithNoRowAskForOneAndPostNothing() throws Exception {
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        typeAndClick(a, "edtSearch1", "  ", "done1");
        Screen.click(a, "enter");
        assertEquals("0", StubServer.db().value("SELECT COUNT(*) FROM expense"));
        assertTrue(!StubServer.CALLED.contains("expenseesaddamount"));
    }

    @Test
    public void expensesKeepTheirRowsWhenThePostFails() throws Exception {
        StubServer.db().update("DROP TABLE expense");
        ExpensesActivity a = Screen.start(ExpensesActivity.class);
        typeAndClick(a, "edtSearch1", "Taxi", "done1");
        Screen.click(a, "enter");
        clickInDialog("ok");
        assertEquals("Internet is not available", toastText());
        assertEquals(1, ((ListView) Screen.find(a, "listview1")).getAdapter().getCount());
        assertTrue(!a.isFinishing());
    }

    /** Text of the latest custom toast; waits for it, as screens with a queue of their own answer late. */
    static String toastText() {
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) Screen.settle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        return ((android.widget.TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void mailsendHandsTheMailWithThePickedImagesToTheMailApp() {
        Screen.pref("logcheck", "repnamenow", "Bala Rep");
        Mailsend a = Screen.start(Mailsend.class);
        Screen.click(a, "send");
        Intent plain = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertEquals("expenses@mail.example", plain.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(plain.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" BY Bala Rep"));

        for (String img : new String[] {"content://media/external/images/media/7", "content://media/external/images/media/8"}) {
            Screen.click(a, "addphoto");
            Intent pick = shadowOf(a).getNextStartedActivity();
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(img)));
        }
        assertTrue(Screen.dump(a).contains("IMAGE 2 ADDED"));
        Screen.click(a, "send");
        Intent multi = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, multi.getAction());
        ArrayList<Uri> att = multi.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse("content://media/external/images/media/8"), att.get(1));
    }

    @Test
    public void viewExpensesListsTheRepsExpensesOfTheDay() throws Exception {
        StubServer.db().update("INSERT INTO expense (rep_id, farename, amount, remarks, exp_date, exp_time) VALUES "
                + "('2', 'Taxi', '120', 'airport', ?, '10:00'), ('2', 'Old', '5', 'x', '2020-01-01', '10:00'), ('3', 'Bus', '9', 'y', ?, '10:00')", TODAY, TODAY);
        Screen.pref("pobrep", "repidpass", "2");
        String shown = Screen.dump(Screen.start(ViewExpensesActivity.class));
        assertTrue(shown, shown.contains("FARE NAME : Taxi\nFARE AMOUNT : 120"));
        assertTrue(shown, shown.contains("REMARKS : airport"));
        assertTrue(shown, !shown.contains("Old") && !shown.contains("Bus"));
    }

    /** A doctor ('D') or chemist ('C') call of a rep, reported today, made jointly with jointBy ('0': alone). */
    static void call(int wpId, String dc, int who, int rep, String jointBy) throws Exception {
        StubServer.db().update("INSERT INTO workplan (wp_id, wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, jointworkby, reporteddate, reportedtime,"
                + " latitude, longitude, drunavailablereason) VALUES (?, ?, ?, ?, ?, '1', ?, ?, '10:30', '13.0827', '80.2707', 'met')",
                wpId, TODAY, dc, who, rep, jointBy, TODAY);
    }

    /** Ticks the check box of one list row, as the user would. */
    static void tick(Activity a, String list, int row) {
        ListView lv = (ListView) Screen.find(a, list);
        ((android.widget.CheckBox) lv.getAdapter().getView(row, null, lv).findViewById(R.id.cbBox)).setChecked(true);
    }

    @Test
    public void jointWorkApprovalApprovesTheTickedDoctorCalls() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        Screen.pref("logcheck", "storeid", "1");
        viewjointapproval a = Screen.start(viewjointapproval.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Devi(600001)") && shown.contains("Join work with:Bala Rep"));
        assertTrue(shown, !shown.contains("Elango"));
        tick(a, "lvMain", 0);
        Screen.click(a, "done");
        clickInDialog("ok");
        assertEquals("Joint work approved successfully...", toastText());
        assertEquals("1", StubServer.db().value("SELECT jointworkapproved FROM workplan WHERE wp_id = 11"));
        assertTrue(Screen.start(viewjointapproval.class).isFinishing());
        assertEquals("NO JOINT WORK PENDING FOR APPROVAL", toastText());
    }

    @Test
    public void chemistJointWorkApprovalApprovesTheTickedChemistCalls() throws Exception {
        call(13, "C", 201, 2, "1");
        Screen.pref("logcheck", "storeid", "1");
        viewchemistjoinworkapproval a = Screen.start(viewchemistjoinworkapproval.class);
        assertTrue(Screen.dump(a).contains("Owner:Ganesh Medicals(600001)"));
        tick(a, "lvMain", 0);
        Screen.click(a, "done");
        clickInDialog("ok");
        assertEquals("Joint work approved successfully...", toastText());
        assertEquals("1", StubServer.db().value("SELECT jointworkapproved FROM workplan WHERE wp_id = 13"));
    }

    @Test
    public void approvalsWithNothingTickedAskForAChoice() throws Exception {
        call(11, "D", 101, 2, "1");
        Screen.pref("logcheck", "storeid", "1");
        Screen.click(Screen.start(viewjointapproval.class), "done");
        assertEquals("PLEASE CHOOSE YOUR VISIT TO APPROVE", toastText());
        assertTrue(!StubServer.CALLED.contains("approvejointworkfrommanager"));
    }

    /** The rep and day a manager's list hands to the attendance screens. */
    static void repDay() {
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
        assertTrue(shown, shown.contains("DR: Devi(600001)") && !shown.contains("Elango"));
    }

    @Test
    public void chemistJointAttendanceListsTheRepsJointChemistCalls() throws Exception {
        call(13, "C", 201, 2, "1");
        call(14, "C", 202, 2, "0");
        repDay();
        String shown = Screen.dump(Screen.start(drjointworkattendanceforchemist.class));
        assertTrue(shown, shown.contains("Owner:Ganesh Medicals(600001)") && shown.contains("Joint work with:Bala Rep"));
        assertTrue(shown, !shown.contains("Hari"));
    }

    @Test
    public void scheduledCallsOfTheDayAreListedAndDoneWantsATick() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        Screen.pref("viewfullexp", "viewfullexprepid", "2");
        Screen.pref("viewfullexp", "viewfullexpdate", TODAY);
        viewexpensesfulllschedule a = Screen.start(viewexpensesfulllschedule.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Devi(600001)") && shown.contains("Elango(600002)"));
        Screen.click(a, "done");
        assertEquals("Please select your CLIENT...", toastText());
    }

    @Test
    public void dumps2() throws Exception {
        call(11, "D", 101, 2, "1");
        call(12, "D", 102, 2, "0");
        call(13, "C", 201, 2, "1");
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date, leave_type, reason, applied_date, applied_time) VALUES (2, ?, 'leave', 'fever', ?, '09:00')", TODAY, TODAY);
        repDay();
        Screen.pref("repidtopass", "unav", "0");
        Screen.pref("repidtopass", "appte", TODAY);
        Screen.pref("viewfullexp", "viewfullexprepid", "2");
        Screen.pref("viewfullexp", "viewfullexpdate", TODAY);
        Screen.pref("passcudate", "date", TODAY);
        Screen.pref("pobrep", "repidpass", "2");
        for (Class<? extends Activity> c : List.of(attendancedoctorapprovelist.class, attendancereportforchemist.class, attendanceviewforchemist.class,
                drjointworkattendanceofmanager.class, leaveappliedview.class, leaveapproval.class, managerlistshow.class, overallrepleave.class,
                repwiseleaveapproval.class, showbothunap.class, viewexpensesfulllist.class, viewoverallrepleavesss.class, Viewschedulefullview.class, Viewschedulelist.class)) {
            try {
                System.out.println(Screen.dump(Screen.start(c)));
            } catch (Throwable t) {
                System.out.println("FAILED " + c + " " + t);
                t.printStackTrace(System.out);
            }
        }
        System.out.println(StubServer.CALLED);
    }
}
