package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Doctor lists: favourites, unapproved doctors, opening for schedule, transfer, rep assignment. */
@RunWith(RobolectricTestRunner.class)
public class DoctorlistsTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
    }

    private static View row(Activity a, int listId, int pos) {
        ListView lv = a.findViewById(listId);
        return lv.getAdapter().getView(pos, null, lv);
    }

    /** Ticks a row by its check image, as the user does. */
    private static void tick(Activity a, int pos) {
        row(a, R.id.listview, pos).findViewById(R.id.imgvCheck).performClick();
        Screen.settle();
    }

    private static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Screen.settle();
    }

    private static String value(String sql) throws Exception {
        return StubServer.db().value(sql);
    }

    @Test
    public void favouritesAreMarkedListedAndRemoved() throws Exception {
        Screen.pref("docapposss", "repidd", "2");
        Screen.pref("fac", "cata", "2");
        favouraddlistmz add = Screen.start(favouraddlistmz.class);
        String shown = Screen.dump(add);
        assertTrue(shown, shown.contains("Dr. Devi") && shown.contains("Dr. Elango") && !shown.contains("Dr. Farida"));
        tick(add, 0);
        Screen.click(add, "btnDone");
        dialogOk();
        assertEquals("2", value("SELECT favourite FROM doctorprofile WHERE doctor_id = 101"));

        Screen.pref("pobrep", "repidpass", "2");
        deletefavoritedr del = Screen.start(deletefavoritedr.class);
        shown = Screen.dump(del);
        assertTrue(shown, shown.contains("Dr. Devi") && !shown.contains("Dr. Elango"));
        tick(del, 0);
        Screen.click(del, "btnDone");
        dialogOk();
        assertEquals("Doctor deleted successfully...", toast());
        assertEquals("0", value("SELECT favourite FROM doctorprofile WHERE doctor_id = 101"));
    }

    @Test
    public void unapprovedDoctorsAreDeletedOrApproved() throws Exception {
        StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id IN (101, 102)");
        Screen.pref("pobrep", "repidpass", "2");
        deleteunapprovedoctorlist del = Screen.start(deleteunapprovedoctorlist.class);
        String shown = Screen.dump(del);
        assertTrue(shown, shown.contains("Dr. Devi") && shown.contains("Dr. Elango"));
        tick(del, 1);
        Screen.click(del, "btnDone");
        dialogOk();
        assertEquals("Doctor deleted successfully...", toast());
        assertEquals("0", value("SELECT COUNT(*) FROM doctor WHERE doctor_id = 102"));

        Screen.pref("repidtopass", "repid", "2");
        viewallrepallchangedr app = Screen.start(viewallrepallchangedr.class);
        shown = Screen.dump(app);
        assertTrue(shown, shown.contains("Dr. Devi") && !shown.contains("Dr. Elango"));
        Screen.click(app, "selectall");
        Screen.click(app, "done");
        dialogOk();
        assertEquals("1", value("SELECT status FROM doctor WHERE doctor_id = 101"));
    }

    @Test
    public void doctorsAreOpenedForTodayAndOneIsRemoved() throws Exception {
        Screen.pref("pobrep", "repidpass", "2");
        dropenforschedule a = Screen.start(dropenforschedule.class);
        assertTrue(Screen.dump(a).contains("Dr. Devi"));
        tick(a, 0);
        tick(a, 1);
        Screen.click(a, "btnDone");
        dialogOk();
        assertEquals("Dr opened successfully...", toast());
        assertEquals("2", value("SELECT COUNT(*) FROM dropen WHERE rep_id = 2 AND open_date = CAST(CURRENT_DATE AS VARCHAR)"));

        a = Screen.start(dropenforschedule.class);
        row(a, R.id.listview, 0).findViewById(R.id.txtItemName2).performClick();
        Screen.settle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) dialogOk();
        assertEquals("doctor block removed successfully...", toast());
        assertEquals("0", value("SELECT COUNT(*) FROM dropen WHERE doctor_id = 101"));
    }

    @Test
    public void chosenDoctorsAreTransferredToTheTappedRep() throws Exception {
        Screen.pref("reptotransfer", "repto", "101,102");
        Screen.pref("pobrepd", "repidpassd", "2");
        reptotransfer a = Screen.start(reptotransfer.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Chitra Rep"));
        row(a, android.R.id.list, 1).findViewById(R.id.oldlocation).performClick();
        dialogOk();
        assertEquals("Doctor transfered successfully...", toast());
        assertEquals("3", value("SELECT rep_id FROM doctor WHERE doctor_id = 102"));
    }

    @Test
    public void repsAreAssignedToAManagerAndRemoved() throws Exception {
        StubServer.db().update("INSERT INTO rep (rep_id, rep_name, designation) VALUES (4, 'Dinesh Rep', 'rep')");
        scheduleHelloWorldActivity as = Screen.start(scheduleHelloWorldActivity.class);
        String shown = Screen.dump(as);
        assertTrue(shown, shown.contains("Arun Manager") && shown.contains("Dinesh Rep") && !shown.contains("Bala Rep"));
        tick(as, 0);
        Screen.click(as, "btnDone");
        dialogOk();
        assertEquals("1", value("SELECT manager_id FROM rep WHERE rep_id = 4"));

        deleteassign rm = Screen.start(deleteassign.class);
        shown = Screen.dump(rm);
        assertTrue(shown, shown.contains("Dinesh Rep") && shown.contains("Bala Rep"));
        tick(rm, 0);
        Screen.click(rm, "btnDone");
        dialogOk();
        assertEquals("Rep removed successfully...", toast());
        assertEquals("0", value("SELECT COUNT(*) FROM rep WHERE rep_id = 2 AND manager_id = 1"));
    }
}
