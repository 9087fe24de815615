package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import java.util.Map;

import stubs.server.StubServer;

/** The doctor call schedule and call planner, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DoctorscheduleTest {

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "id", "2");
        Screen.pref("logcheck", "storeid", "2");
    }

    private static String toast() {
        View v = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        return v == null ? String.valueOf(ShadowToast.getTextOfLatestToast())
                : String.valueOf(((android.widget.TextView) v.findViewById(R.id.textView1)).getText());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static int plan(String date, int doctor, String morningevening) throws Exception {
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, morningevening) VALUES (?, 'D', ?, 2, ?)",
                date, doctor, morningevening);
        return Integer.parseInt(StubServer.db().value("SELECT MAX(wp_id) FROM workplan"));
    }

    private static Map<String, String> call(int wpId) throws Exception {
        return StubServer.db().rows("SELECT * FROM workplan WHERE wp_id = ?", wpId).get(0);
    }

    // ---- product choice before a visit

    @Test
    public void productListShowsTheProductsAndPassesTheTickedOnesToTheVisit() {
        ProductViewListActivity a = Screen.start(ProductViewListActivity.class);
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Cardiol 5mg") && shown.contains("Glucofix 500"));
        ListView list = (ListView) Screen.find(a, "listview");
        View row = list.getAdapter().getView(1, null, list); // sorted: Cardiol, Glucofix, Kidcough
        row.findViewById(R.id.imgvCheck).performClick();
        Screen.click(a, "btnDone");
        assertEquals("Glucofix 500", Screen.prefs("passproduct").getString("productttt", ""));
        assertEquals(visitplottinggoogleba.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void productListNeedsAProductAndSearchFilters() {
        ProductViewListActivity2 a = Screen.start(ProductViewListActivity2.class);
        Screen.click(a, "btnDone");
        assertEquals("Please select your product...", toast());
        ((android.widget.EditText) Screen.find(a, "edtSearch")).setText("kid");
        String shown = Screen.dump(a);
        assertTrue(shown, shown.contains("Kidcough Syrup") && !shown.contains("Cardiol"));
    }

    // ---- the visit screens

    @Test
    public void visitConfirmRecordsTheVisitAtTheRepsPosition() throws Exception {
        int wp = plan("2026-12-17", 101, "morning");
        Screen.pref("confmap", "finalid", "" + wp);
        Screen.pref("reportstore", "report", "Discussed Cardiol");
        Screen.pref("reportstore", "selectmanagerid", "1");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.08);
        here.setLongitude(80.27);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here);
        visitplottinggoogleba a = Screen.start(visitplottinggoogleba.class);
        Screen.click(a, "visitconfirm");
        Map<String, String> row = call(wp);
        assertEquals("1", row.get("attendancestatus"));
        assertEquals("13.08", row.get("latitude"));
        assertEquals("Discussed Cardiol", row.get("drunavailablereason"));
        assertEquals("1", row.get("jointworkby"));
        assertEquals("Doctor visited successfully...", toast());
        assertTrue(a.isFinishing());
    }
}
