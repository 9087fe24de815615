package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The downloads part: the overall Excel downloads and the rep-wise reports of a manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /** This month as the screens send it ("yyyy-MM-"). */
    static final String MONTH = new SimpleDateFormat("yyyy-MM-").format(new Date());

    @Before
    public void setUp() throws Exception {
        Screen.begin();
        Screen.pref("logcheck", "storeid", "1");
        Screen.pref("logcheck", "id", "1");
        Screen.pref("pobrep", "repidpass", "1");
    }

    /** Runs the main looper until the condition holds (chained AsyncTasks and Volley requests). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        Screen.settle();
    }

    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.textView1)).getText().toString();
    }

    static File dir(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** The first sheet of an exported workbook, as rows of cell texts. */
    static List<List<String>> sheet(File f) throws Exception {
        Workbook w = Workbook.getWorkbook(f);
        Sheet s = w.getSheet(0);
        List<List<String>> out = new ArrayList<>();
        for (int r = 0; r < s.getRows(); r++) {
            List<String> row = new ArrayList<>();
            for (jxl.Cell c : s.getRow(r)) row.add(c.getContents());
            out.add(row);
        }
        w.close();
        return out;
    }

    static void visit(int doctor, int rep, String date, String joint) throws Exception {
        StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, jointworkby, reporteddate,"
                + " reportedtime, pobvalue) VALUES (?, 'D', ?, ?, '1', ?, ?, '10:00:00', '250')", date, doctor, rep, joint, date);
    }

    /** Seeds two reported calls of rep 2 this month (one with the manager), a tour plan and a leave day. */
    static void seed() throws Exception {
        visit(101, 2, MONTH + "03", "1");
        visit(102, 2, MONTH + "04", "0");
        StubServer.db().update("INSERT INTO tourplan (rep_id, tp_date, city, station) VALUES (2, ?, 'Chennai', 'Anna Nagar')", MONTH + "03");
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date, reason) VALUES (2, ?, 'fever')", MONTH + "02");
        // the managers the main menu keeps on the device (names of joint work)
        ContentValues cv = new ContentValues();
        cv.put("managername", "Arun Manager");
        cv.put("managerid", "1");
        new managersynclocalsqlite(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("managersynclitetable", null, cv);
    }

    /** Taps the export of all reps and waits for one workbook per rep; returns Bala Rep's rows. */
    static List<List<String>> exportAll(Activity a, String folder) throws Exception {
        File d = dir(folder);
        Screen.click(a, "clic");
        waitFor(() -> d.list() != null && d.list().length == 2 && toast() != null);
        File bala = null;
        for (File f : d.listFiles()) if (f.getName().startsWith("Bala Rep")) bala = f;
        System.out.println(folder + " " + java.util.Arrays.toString(d.list()) + " " + toast());
        List<List<String>> rows = sheet(bala);
        System.out.println(rows);
        return rows;
    }

    @Test
    public void probeExports() throws Exception {
        seed();
        overdownreport o = Screen.start(overdownreport.class);
        exportAll(o, "OVERALL REP DOWNLOAD/" + Screen.text(o, "cdate"));
        exportAll(Screen.start(overalljointworksummary.class), "OVERALL JW SUM DOWNLOAD");
    }

    @Test
    public void overallLeaveDownloadWritesOneWorkbookPerRep() throws Exception {
        StubServer.db().update("INSERT INTO leave_apply (rep_id, leave_date) VALUES (2, ?)", MONTH + "02");
        overallleavedownload a = Screen.start(overallleavedownload.class);
        System.out.println(Screen.dump(a));
        Screen.click(a, "clic");
        File d = dir("OVERALL LEAVE DOWNLOAD");
        waitFor(() -> d.list() != null && d.list().length == 2 && toast() != null);
        System.out.println(java.util.Arrays.toString(d.list()) + " " + toast());
        for (File f : d.listFiles()) System.out.println(f + " " + sheet(f));
    }
}
