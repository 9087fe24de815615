package com.lannobex.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
