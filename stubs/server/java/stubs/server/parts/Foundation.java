/* Stand-in server (stubs/server): the endpoints that several parts call. */
package stubs.server.parts;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubs.server.Db;
import stubs.server.Endpoint;
import stubs.server.Json;
import stubs.server.Req;

public final class Foundation {
    private Foundation() {
    }

    /** The ids of a comma-separated list ("4,9"), blanks left out. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** A numeric field as an int; what is no number counts as 0 (the app sends "0" for none). */
    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** Doctor columns under the names the app's lists read. */
    static final String DOCTOR_COLS = "d.doctor_name, d.pincode AS doc_pincode, d.hospital AS doc_hospital_clinic_name, "
            + "d.address AS doctor_addrs, d.qualification AS doc_qualification, d.speciality AS doc_specilist_id, "
            + "d.latitude AS dr_latitude, d.longitude AS dr_longitude, d.mobile AS doc_contact_no";

    /** The reps under the manager whose id is given (id, rep_name). */
    static final String REPS = "SELECT rep_id AS \"id\", rep_name FROM rep WHERE manager_id = ? ORDER BY rep_name";

    /** Every product, with its price and pack (the product lists of the visit and POB screens). */
    static final Endpoint PRODUCTS = r -> r.db.json(
            "SELECT product_id AS \"id\", product_name AS pro_name, price, pack FROM product ORDER BY product_name");

    /** A visit report on a planned call (the fields every "report this call" post sends). */
    static int report(Req r, String managerattendanceid) throws Exception {
        // a visited call shows as VISITED from attendancestatus (the schedule screens)
        return r.db.update("UPDATE workplan SET reportstatus = '1', attendancestatus = '1', latitude = ?, longitude = ?, drunavailable = ?, "
                + "drunavailablereason = ?, jointworkby = ?, managerattendanceid = ?, reporteddate = ?, reportedtime = ? "
                + "WHERE wp_id = ?", r.p("latitude"), r.p("longitude"), r.p("drunavailable"), r.p("drunavailablereason"),
                r.p("jointworkby"), managerattendanceid, today(), now(), r.p("wp_id"));
    }

    /** The visit (or "unavailable", with the reason) of a planned call, not yet reported. */
    static int attend(Req r) throws Exception {
        return r.db.update("UPDATE workplan SET attendancestatus = '1', latitude = ?, longitude = ?, drunavailable = ?, "
                + "drunavailablereason = ?, jointworkby = ?, managerattendanceid = ?, reporteddate = ?, reportedtime = ? "
                + "WHERE wp_id = ?", r.p("latitude"), r.p("longitude"), r.p("drunavailable"), r.p("drunavailablereason"),
                r.p("jointworkby"), r.p("managerattendanceid"), today(), now(), r.p("wp_id"));
    }

    static void plan(Req r, String dcId) throws Exception {
        r.db.update("INSERT INTO workplan (wp_date, wp_pin_id, wp_dc, wp_dc_id, wp_rep_id, up, morningevening) VALUES (?, ?, ?, ?, ?, ?, ?)",
                r.p("wp_date"), r.p("wp_pin_id"), r.p("wp_dc").isEmpty() ? "D" : r.p("wp_dc"), dcId, r.p("wp_rep_id"),
                r.p("UP"), r.p("morningevening"));
    }

    public static void register(Map<String, Endpoint> m) {
        // the reps under the manager whose id is given
        m.put("managernameview", r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_name, rep_mobile, headquarters FROM rep WHERE manager_id = ? ORDER BY rep_name",
                r.p("id")));
        // reps under a manager, for the pickers of many manager screens
        Endpoint reps = r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_id, rep_name, storeid, rep_mobile, headquarters, deleteopen, deleteopen AS opendrdelte,"
                        + " managertourplanopen FROM rep WHERE manager_id = ? ORDER BY rep_name", r.p("id"));
        m.put("mangerlistofrepblockopenday", reps);
        m.put("mangerlistofrepchagetourplan", reps);
        // lets the picked reps delete doctors again
        m.put("openrepdeleted", r -> {
            for (String id : ids(r.p("wp_dc_id"))) r.db.update("UPDATE rep SET deleteopen = '1' WHERE rep_id = ?", id);
            return "success";
        });

        // --- doctors of a rep
        m.put("appointmentlistofdoctors", r -> r.db.json(
                "SELECT doctor_id AS \"id\", doctor_name, pincode FROM doctor WHERE rep_id = ? ORDER BY doctor_name", r.p("pid")));
        m.put("reptodaydoctorenrol", r -> r.db.json(
                "SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", COALESCE((SELECT relocatedby FROM doctorinfo i WHERE i.doctor_id = d.doctor_id), '0') AS \"remobelocmanid\" "
                        + "FROM doctor d WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("pid")));
        m.put("managerapptpbaseddrlist", r -> r.db.json(
                "SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", d.doc_specific, d.time_specific, p.rep_name, ? AS \"date\" "
                        + "FROM doctor d JOIN rep p ON p.rep_id = d.rep_id WHERE d.rep_id = ? ORDER BY d.doctor_name",
                r.p("date"), r.p("pid")));
        m.put("managerappdoctorforreplist", r -> r.db.json(
                "SELECT d.doctor_id AS \"id\", " + DOCTOR_COLS + ", d.pincode, d.c_date, d.c_time, d.approvedby, d.managerlat, d.managerlong, "
                        + "(SELECT MIN(c.chemist_id) FROM chemist c WHERE c.doctor_id = d.doctor_id) AS chemist_id "
                        + "FROM doctor d WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("pid")));
        // deletes the picked doctors of the rep
        m.put("deletedoctorfromrepppps", r -> {
            for (String id : ids(r.p("pid"))) r.db.update("DELETE FROM doctor WHERE doctor_id = ? AND rep_id = ?", id, r.p("repid"));
            return "success";
        });

        // --- call plan (workplan)
        m.put("appointmentinsertfordoctor", r -> {
            plan(r, r.p("wp_dc_id"));
            return "success";
        });
        m.put("appointmentinsertfordoctorforloop", r -> {
            for (String id : ids(r.p("wp_dc_id"))) plan(r, id);
            return "success";
        });
        m.put("appointmentdeletedoctor", r -> {
            r.db.update("DELETE FROM workplan WHERE wp_id = ?", r.p("wp_id"));
            return "success";
        });
        m.put("xylocallplannerappointmentvisit", r -> {
            report(r, "0");
            return "success";
        });
        m.put("managerattendanceappointmentinsertfordoctor", r -> {
            report(r, r.p("managerattendanceid"));
            return "success";
        });
        // a rep's doctor calls of a day, with their report and attendance state
        m.put("callplanerrviewvisit", r -> r.db.json(
                "SELECT w.wp_id, w.wp_dc_id, " + DOCTOR_COLS + ", w.reportstatus, w.attendancestatus FROM workplan w "
                        + "JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.wp_date = ? AND w.wp_rep_id = ? ORDER BY w.wp_id",
                r.p("date"), r.p("repid")));
        // manager approves the reported calls (ids of workplan rows) / drops them
        m.put("approveattendanceforrep", r -> {
            for (String id : ids(r.p("pid"))) r.db.update("UPDATE workplan SET attendancestatus = '1' WHERE wp_id = ?", id);
            return "success";
        });
        m.put("deletedoctorapprove", r -> {
            for (String id : ids(r.p("pid"))) r.db.update("DELETE FROM workplan WHERE wp_id = ?", id);
            return "success";
        });

        // --- tour plans
        m.put("deleteassignmanagertp", r -> {
            for (String id : ids(r.p("repid")))
                r.db.update("DELETE FROM managertp WHERE managerid = ? AND tp_date = ? AND repid = ?", r.p("managerid"), r.p("date"), id);
            return "success";
        });
        m.put("testingmanageroveralldashboardpart2", Foundation::monthSummary);

        // --- products, stockists, RCPA
        m.put("listofproductdetails", PRODUCTS);
        m.put("mst_stoclist", r -> r.db.json(
                "SELECT stockist_id, stockist_name, pincode, address FROM stockist ORDER BY stockist_name"));
        m.put("stackistnewadd", r -> {
            r.db.update("INSERT INTO stockist (stockist_name) VALUES (?)", r.p("patient_type_name"));
            return "success";
        });
        m.put("viewrcpareportforchemist", r -> r.db.json(
                "SELECT rcpa_id, wp_id AS wpid, doctor_id AS doctorid, brand_name, company_name, composition, theraphy, qty, "
                        + "pat_floatng, feedback, c_date, c_time FROM rcpa WHERE wp_id = ? AND (doctor_id = ? OR chemist_id = ?) ORDER BY rcpa_id",
                r.p("wp_id"), r.p("dc_id"), r.p("dc_id")));
    }

    /**
     * One row a day of the month ("yyyy-MM-" in year) on which the rep planned, called or took
     * leave: a manager's rows give the date, the station and his name; a rep's also give the
     * planned, visited, pending and unavailable calls, the leave reason and the city.
     */
    static String monthSummary(Req r) throws Exception {
        Db db = r.db;
        String repId = r.p("rep_id");
        String like = r.p("year") + "%";
        List<Map<String, String>> rep = db.rows("SELECT rep_name, designation FROM rep WHERE rep_id = ?", repId);
        if (rep.isEmpty()) return "[]";
        String kind = "manager".equals(rep.get(0).get("designation")) ? "manager" : "rep";
        TreeSet<String> days = new TreeSet<>();
        for (Map<String, String> d : db.rows("SELECT tp_date AS d FROM tourplan WHERE rep_id = ? AND tp_date LIKE ? "
                + "UNION SELECT wp_date FROM workplan WHERE wp_rep_id = ? AND wp_date LIKE ? "
                + "UNION SELECT leave_date FROM leave_apply WHERE rep_id = ? AND leave_date LIKE ?",
                repId, like, repId, like, repId, like)) {
            days.add(d.get("D") != null ? d.get("D") : d.values().iterator().next());
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String day : days) {
            List<Map<String, String>> tp = db.rows("SELECT station, city FROM tourplan WHERE rep_id = ? AND tp_date = ?", repId, day);
            String reason = db.value("SELECT reason FROM leave_apply WHERE rep_id = ? AND leave_date = ?", repId, day);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("repormanager", kind);
            row.put("repname", rep.get(0).get("rep_name"));
            row.put("leaveapplieddate", day);
            row.put("expenses", tp.isEmpty() ? "" : tp.get(0).get("station"));
            row.put("city", tp.isEmpty() ? "" : tp.get(0).get("city"));
            row.put("planned", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ?", repId, day));
            row.put("visited", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND reportstatus = '1' AND drunavailable <> '1'", repId, day));
            row.put("pending", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND reportstatus = '0'", repId, day));
            row.put("unav", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND reportstatus = '1' AND drunavailable = '1'", repId, day));
            row.put("reason", reason == null ? "" : reason);
            out.add(row);
        }
        return Json.array(out);
    }
}
