/* Stand-in server (stubs/server): the endpoints of the part doctorlists (doctor lists: delete,
 * transfer, favourites, open Rx, rep assignment). Extra doctor fields live in doctorprofile. */
package stubs.server.parts;

import static stubs.server.parts.Foundation.DOCTOR_COLS;
import static stubs.server.parts.Foundation.ids;

import java.util.Map;

import stubs.server.Db;
import stubs.server.Endpoint;
import stubs.server.Req;

public final class Doctorlists {
    private Doctorlists() {
    }

    /** The district of the doctor's pincode (doctormaster's pincode and district tables). */
    static final String AREA = "COALESCE((SELECT MAX(t.district_name) FROM pincode p JOIN district t ON t.district_id = p.district_id"
            + " WHERE p.pincode = d.pincode), '') AS area_name";

    /** A doctor with its profile fields, as the manager's doctor lists read it. */
    static final String FULL = "SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", " + AREA + ", d.doc_specific, d.time_specific,"
            + " d.c_date, d.c_time, d.status AS managerapprovestatus, COALESCE(f.favourite, '0') AS favourite,"
            + " COALESCE(f.dob, '0000-00-00') AS dob, COALESCE(f.anniversary, '0000-00-00') AS anniversary,"
            + " COALESCE(f.doc_gender, '') AS doc_gender, COALESCE(f.visitcardclinicphoto, '') AS visitcardclinicphoto,"
            + " COALESCE(f.applyforedit, '0') AS applyforedit, COALESCE(f.onetimeallowforrep, '0') AS onetimeallowforrep"
            + " FROM doctor d LEFT JOIN doctorprofile f ON f.doctor_id = d.doctor_id";

    /** Sets one doctorprofile column of a doctor, making its row first if it has none. */
    static int profile(Db db, String column, String value, String doctorId) throws Exception {
        db.update("INSERT INTO doctorprofile (doctor_id) SELECT doctor_id FROM doctor WHERE doctor_id = ?"
                + " AND doctor_id NOT IN (SELECT doctor_id FROM doctorprofile)", doctorId);
        return db.update("UPDATE doctorprofile SET " + column + " = ? WHERE doctor_id = ?", value, doctorId);
    }

    static String each(Req r, String list, String column, String value) throws Exception {
        int n = 0;
        for (String id : ids(list)) n += profile(r.db, column, value, id);
        return String.valueOf(n);
    }

    public static void register(Map<String, Endpoint> m) {
        // --- the hierarchy: managers and the reps under them
        m.put("adminfullmanagerlistsho", r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_name FROM rep WHERE designation = 'manager' ORDER BY rep_name"));
        // reps not under the manager yet, to assign
        m.put("adminparticularmanagerrep", r -> r.db.json("SELECT rep_id AS \"id\", rep_name FROM rep WHERE designation = 'rep'"
                + " AND (manager_id IS NULL OR manager_id <> ?) ORDER BY rep_name", r.p("managerid")));
        // reps under the manager, to remove
        m.put("adminshowrepdisdfg", r -> r.db.json(Foundation.REPS, r.p("managerid")));
        m.put("assigningreptomanid", r -> {
            for (String id : ids(r.p("repid"))) r.db.update("UPDATE rep SET manager_id = ? WHERE rep_id = ?", r.p("managerid"), id);
            return "success";
        });
        m.put("deleteassigntorepid", r -> {
            for (String id : ids(r.p("repid")))
                r.db.update("UPDATE rep SET manager_id = NULL WHERE rep_id = ? AND manager_id = ?", id, r.p("managerid"));
            return "success";
        });

        // --- a rep's doctors as the manager sees them (all, or the unapproved ones)
        m.put("overalldrplacewith", r -> r.db.json(FULL + " WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("pid")));
        m.put("overalldrplacewithnew", r -> r.db.json(FULL + " WHERE d.rep_id = ? AND d.status = '0' ORDER BY d.doctor_name", r.p("pid")));
        // a photo (Rx pad, visiting card, leave) under leaveform/: a placeholder image for a file name a doctor or a leave holds
        m.put("leaveform", r -> r.db.value("SELECT doctor_id FROM doctorprofile WHERE visitcardclinicphoto = ?"
                + " UNION ALL SELECT leave_id FROM leave_apply WHERE filename = ?", r.p("file"), r.p("file")) == null ? null : Eslides.BMP);
        m.put("takeclinicphotoin", r -> profile(r.db, "visitcardclinicphoto", r.p("filename"), r.p("id")) + "");
        // the crop app's upload of a visiting card photo for a doctor of the rep
        m.put("visitcardphotoalone", r -> {
            if (r.db.value("SELECT doctor_id FROM doctor WHERE doctor_id = ? AND rep_id = ?", r.p("id"), r.p("pid")) == null) return "0";
            return profile(r.db, "visitcardclinicphoto", r.p("filename"), r.p("id")) + "";
        });
        m.put("insertdoctorbirthday", r -> profile(r.db, "dob", r.p("bd"), r.p("id")) + "");
        m.put("annivesaryremi", r -> profile(r.db, "anniversary", r.p("bd"), r.p("id")) + "");
        m.put("applydoctoredittomanager", r -> profile(r.db, "applyforedit", "1", r.p("id")) + "");

        // --- favourites (doctorprofile.favourite: 0 none, else the category)
        m.put("favdoctors", r -> r.db.json(FULL + " WHERE d.rep_id = ? AND COALESCE(f.favourite, '0') = ? ORDER BY d.doctor_name",
                r.p("pid"), r.p("favourite").isEmpty() ? "0" : r.p("favourite")));
        m.put("updatefavouritetorepdtr1", r -> each(r, r.p("id"), "favourite", r.p("cata")));
        m.put("deletefavouritedr", r -> each(r, r.p("id"), "favourite", "0"));
        m.put("reptodaydoctorenrolfavourtite", r -> r.db.json(FULL + " WHERE d.rep_id = ? AND COALESCE(f.favourite, '0') <> '0'"
                + " ORDER BY d.doctor_name", r.p("pid")));
        m.put("deletedoctorfromreppppsfavo", r -> {
            int n = 0;
            for (String id : ids(r.p("pid")))
                if (r.db.value("SELECT doctor_id FROM doctor WHERE doctor_id = ? AND rep_id = ?", id, r.p("repid")) != null)
                    n += profile(r.db, "favourite", "0", id);
            return String.valueOf(n);
        });

        // --- unapproved doctors (doctor.status '0')
        m.put("reptodaydoctorenrolunapprove", r -> r.db.json(
                FULL + " WHERE d.rep_id = ? AND d.status = '0' ORDER BY d.doctor_name", r.p("pid")));
        m.put("deletedoctorfromreppppsunapprove", r -> {
            int n = 0;
            for (String id : ids(r.p("pid")))
                n += r.db.update("DELETE FROM doctor WHERE doctor_id = ? AND rep_id = ? AND status = '0'", id, r.p("repid"));
            return String.valueOf(n);
        });
        m.put("mangerlistofrepdrunapproval", r -> r.db.json("SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS
                + ", COALESCE(i.prescriber, '') AS prescriber, COALESCE(i.patientpervisit, '') AS patientpervisit"
                + " FROM doctor d LEFT JOIN doctorinfo i ON i.doctor_id = d.doctor_id WHERE d.rep_id = ? AND d.status = '0'"
                + " ORDER BY d.doctor_name", r.p("rep_assign")));
        m.put("moveunapprovedrtodoctor", r -> {
            int n = 0;
            for (String id : ids(r.p("docid")))
                n += r.db.update("UPDATE doctor SET status = '1' WHERE doctor_id = ? AND rep_id = ?", id, r.p("repid"));
            return String.valueOf(n);
        });
        m.put("managerapptpbaseddrlistunapprove", r -> r.db.json("SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", p.rep_name"
                + " FROM doctor d JOIN rep p ON p.rep_id = d.rep_id WHERE d.rep_id = ? AND d.status = '0' ORDER BY d.doctor_name",
                r.p("pid")));
        m.put("unapproveappointmentinsertfordoctorforloop", r -> {
            for (String id : ids(r.p("wp_dc_id"))) Foundation.plan(r, id);
            return "success";
        });

        // --- doctors opened for scheduling on a day
        m.put("dropenscheduleoncurrentdate", r -> r.db.json("SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", " + AREA + ","
                + " CASE WHEN EXISTS (SELECT 1 FROM dropen o WHERE o.doctor_id = d.doctor_id AND o.rep_id = d.rep_id AND o.open_date = ?)"
                + " THEN '1' ELSE '0' END AS status FROM doctor d WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("date"), r.p("pid")));
        m.put("insertdoctoropenschedu", r -> {
            for (String id : ids(r.p("drid")))
                r.db.update("INSERT INTO dropen (rep_id, doctor_id, managerid, open_date) VALUES (?, ?, ?, ?)",
                        r.p("repid"), id, r.p("managerid"), r.p("dateopen").isEmpty() ? Foundation.today() : r.p("dateopen"));
            return "success";
        });
        m.put("deletedropenschedulet", r -> String.valueOf(
                r.db.update("DELETE FROM dropen WHERE doctor_id = ? AND rep_id = ?", r.p("drid"), r.p("repid"))));

        // --- open Rx pads for the picked doctors of a rep (a list, or "ALL")
        m.put("openrxfrodr", r -> {
            int n = 0;
            String pid = !r.p("pid").equals("ALL") ? r.p("pid")
                    : r.db.value("SELECT COALESCE(GROUP_CONCAT(doctor_id), '') FROM doctor WHERE rep_id = ?", r.p("repid"));
            for (String id : ids(pid))
                if (r.db.value("SELECT doctor_id FROM doctor WHERE doctor_id = ? AND rep_id = ?", id, r.p("repid")) != null)
                    n += profile(r.db, "openrx", "1", id);
            return String.valueOf(n);
        });
        // --- transfer doctors (a list, or "ALL") from one rep to another
        m.put("transferdrtorep", r -> {
            if (r.p("pid").equals("ALL"))
                return String.valueOf(r.db.update("UPDATE doctor SET rep_id = ? WHERE rep_id = ?", r.p("repid"), r.p("srepid")));
            int n = 0;
            for (String id : ids(r.p("pid")))
                n += r.db.update("UPDATE doctor SET rep_id = ? WHERE doctor_id = ? AND rep_id = ?", r.p("repid"), id, r.p("srepid"));
            return String.valueOf(n);
        });

        // --- the visits a rep reported on one date
        m.put("repwisedrreportforreppppto", r -> r.db.json("SELECT w.wp_id, " + DOCTOR_COLS + ", w.jointworkby, w.latitude, w.longitude,"
                + " w.drunavailable, w.drunavailablereason, w.attendancestatus AS leaveapprovedbymanager, w.reporteddate, w.reportedtime FROM workplan w JOIN doctor d"
                + " ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.reportstatus = '1' AND w.wp_rep_id = ? AND w.reporteddate = ?"
                + " ORDER BY w.wp_id", r.p("wp_rep_id"), r.p("reporteddate")));
    }
}
