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
}
