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
}
