/*
 * Robolectric tests check shared helpers and server endpoints. They cover bar colours chosen by
 * value, suggestion filtering and display, local SQLite counts, the location lookup, and one
 * planned doctor call as it passes through several endpoints. The endpoint test uses plain
 * HttpURLConnection GET and POST requests to StubServer on the loopback address. It then reads
 * StubServer's database directly to confirm each step's effect.
 */
package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.data.BarEntry;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Filter;

import stubs.server.StubServer;

/** The foundation's rules: MyBarDataSet's colours, the shared classes and the shared endpoints. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void barColourFollowsItsValue() {
        // Values 4, 10 and 25 take colour 0 or 1: 4 gets the first colour, while 10 and 25 get the
        // second. The switch therefore lies above 4 and at or below 10.
        MyBarDataSet set = new MyBarDataSet(Arrays.asList(new BarEntry(4f, 0), new BarEntry(10f, 1), new BarEntry(25f, 2)), "calls");
        set.setColors(new int[] {0xFFFF0000, 0xFF00FF00});
        assertEquals(0xFFFF0000, set.getColor(0));
        assertEquals(0xFF00FF00, set.getColor(1));
        assertEquals(0xFF00FF00, set.getColor(2));
    }

    @Test
    public void suggestionsMatchAnywhereIgnoringCaseAndAPickShowsItsText() {
        AutoCompleteAdapter a = new AutoCompleteAdapter(ctx, R.layout.companyitem, R.id.textView1,
                new ArrayList<>(Arrays.asList("Indus Distributors:301", "Jaya Agencies:302")));
        Filter f = a.getFilter();
        // Filter results are published on the main looper, so the looper is idled before counting.
        // "AGEN" matches inside "Jaya Agencies" regardless of case.
        f.filter("AGEN");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, a.getCount());
        assertEquals("Jaya Agencies:302", a.getItem(0));

        HashMap<String, String> item = new HashMap<>();
        item.put("txt", "600001-Dr. Devi");
        item.put("cur", "101");
        CustomAutoCompleteTextView box = new CustomAutoCompleteTextView(ctx, null);
        // A picked suggestion is a map, and the box shows its txt entry rather than cur.
        assertEquals("600001-Dr. Devi", box.convertSelectionToString(item).toString());
    }

    @Test
    public void localStoresCountTheirRowsAndLocationNeedsAnEnabledProvider() {
        // Opening a writable database lets the helper create its tables. A fresh helper counts 0
        // rows, then sees the one inserted row.
        SQLiteDatabase db = new DbHelperreportview(ctx).getWritableDatabase();
        assertEquals(0, new DbHelperreportview(ctx).getProfilesCount());
        ContentValues v = new ContentValues();
        v.put("proname", "Cardiol");
        db.insert("reportvihshewtable", null, v);
        assertEquals(1, new DbHelperreportview(ctx).getProfilesCount());

        SQLiteDatabase m = new managersynclocalsqlite(ctx).getWritableDatabase();
        ContentValues mv = new ContentValues();
        mv.put("managername", "Arun Manager");
        mv.put("managerid", "1");
        m.insert("managersynclitetable", null, mv);
        // After a single row with managerid 1 is inserted, getIds gives 1.
        assertEquals(1, new managersynclocalsqlite(ctx).getIds());

        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // With the network provider disabled, getLocation returns null; once it is enabled, it
        // returns that provider's last known fix.
        shadowOf(lm).setProviderEnabled("network", false);
        assertNull(new MyLocation(ctx).getLocation("network"));
        Location fix = new Location("network");
        fix.setLatitude(13.08);
        fix.setLongitude(80.27);
        shadowOf(lm).setProviderEnabled("network", true);
        shadowOf(lm).setLastKnownLocation("network", fix);
        assertEquals(13.08, new MyLocation(ctx).getLocation("network").getLatitude(), 1e-9);
    }

    @Test
    public void aPlannedCallIsListedReportedApprovedAndCounted() throws Exception {
        // One workplan row is created per id in wp_dc_id, so doctors 101 and 102 give rep 2 two
        // planned calls that day.
        post("appointmentinsertfordoctorforloop", "UP=P&wp_date=2026-12-17&wp_pin_id=&wp_dc=D&wp_dc_id=101,102&wp_rep_id=2&morningevening=morning");
        String day = get("callplanerrviewvisit", "date=2026-12-17&repid=2");
        assertTrue(day, day.contains("Dr. Devi") && day.contains("Dr. Elango") && day.contains("\"reportstatus\":\"0\""));

        String wp = StubServer.db().value("SELECT wp_id FROM workplan WHERE wp_dc_id = 101");
        // Reporting the visit for doctor 101's row and then approving attendance sets both
        // statuses to 1 and keeps the reason.
        post("xylocallplannerappointmentvisit", "wp_id=" + wp + "&latitude=13.08&longitude=80.27&drunavailable=0&drunavailablereason=Met&jointworkby=1");
        post("approveattendanceforrep", "pid=" + wp);
        assertEquals("1|1|Met", StubServer.db().value(
                "SELECT reportstatus || '|' || attendancestatus || '|' || drunavailablereason FROM workplan WHERE wp_id = ?", wp));

        // The year parameter is a date prefix. Of rep 2's two planned calls, the reported one
        // counts as visited and the other as pending.
        String month = get("testingmanageroveralldashboardpart2", "rep_id=2&year=2026-12-");
        assertTrue(month, month.contains("\"planned\":\"2\"") && month.contains("\"visited\":\"1\"") && month.contains("\"pending\":\"1\""));

        // Deleting by wp_id removes only the visited row and leaves one.
        post("appointmentdeletedoctor", "wp_id=" + wp);
        assertEquals("1", StubServer.db().value("SELECT COUNT(*) FROM workplan"));
    }

    private static String get(String name, String query) throws Exception {
        return read((HttpURLConnection) new URL(base(name) + "?" + query).openConnection());
    }

    private static String post(String name, String form) throws Exception {
        // The form is sent url-encoded. Closing the output stream finishes the request body before
        // read asks for the response.
        HttpURLConnection c = (HttpURLConnection) new URL(base(name)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String base(String name) {
        // Every endpoint is addressed by name on loopback at StubServer.PORT.
        return "http://127.0.0.1:" + StubServer.PORT + "/androidfiles/" + name + ".php";
    }

    private static String read(HttpURLConnection c) throws Exception {
        // getInputStream throws for an error status, so a failing endpoint fails the test instead
        // of returning a body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }
}
