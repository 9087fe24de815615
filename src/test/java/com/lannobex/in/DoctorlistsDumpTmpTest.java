package com.lannobex.in;

import java.io.FileWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoctorlistsDumpTmpTest {
    @Test
    public void dump() throws Exception {
        Screen.begin();
        stubs.server.StubServer.db().update("UPDATE doctor SET status = '0' WHERE doctor_id = 102");
        stubs.server.StubServer.db().update("INSERT INTO workplan (wp_date, wp_dc, wp_dc_id, wp_rep_id, reportstatus, reporteddate, reportedtime) VALUES ('2026-12-05', 'D', 102, 2, '1', '2026-12-05', '10:00:00')");
        String[][] p = {{"logcheck","storeid","1"},{"pobrep","repidpass","2"},{"pobrepd","repidpassd","2"},{"docapposss","repidd","2"},{"repidtopass","repid","2"},{"repidtopass","repdate","2026-12-05"},{"reptotransfer","repto","101"},{"callplannerdate","date","2026-12-20"}};
        for (String[] x : p) Screen.pref(x[0], x[1], x[2]);
        Class<?>[] cs = {choosedr.class, deleteassign.class, deletedoctorlist.class, deletedrrrfulllis.class, deletefavoritedr.class, deleterepcalls.class, deletescheduledcal.class, deleteunapprovedoctorlist.class, drapprovedoctoradmin.class, dropenforschedule.class, favouraddlistmz.class, favouritedletedr.class, managerappdoctorlistt.class, managerappdoctorlisttunapprove.class, openrxfordr.class, openrxrep.class, repdrdelete.class, reptotransfer.class, scheduledrlistonrepname.class, scheduledrlistonrepnameunapprove.class, scheduleHelloWorldActivity.class, templateCropActivity.class, viewallrepallchangedr.class, hierachyMainActivity.class, viewrxpadclass.class};
        try (FileWriter w = new FileWriter("/tmp/dl/dumps.txt")) {
            for (Class<?> c : cs) {
                try {
                    @SuppressWarnings("unchecked") android.app.Activity a = Screen.start((Class<android.app.Activity>) c);
                    w.write(Screen.dump(a) + "\n\n");
                } catch (Throwable t) {
                    w.write("screen " + c.getSimpleName() + " FAILED " + t + "\n");
                    for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.lannobex")) w.write("  at " + e + "\n");
                    w.write("\n");
                }
                w.flush();
            }
        }
    }
}
