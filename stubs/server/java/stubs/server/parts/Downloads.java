/*
 * Stand-in server (stubs/server): the endpoints only the downloads part calls (the overall Excel
 * downloads and the rep-wise reports). They read the shared tables: doctor calls and their
 * reports in workplan (wp_dc 'D', reportstatus '1', jointworkby the manager's rep_id), tour plans,
 * leave_apply and pob. A doctor of category 'A' is a favourite (favourite '1', else '0').
 */
package stubs.server.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Db;
import stubs.server.Endpoint;
import stubs.server.Json;
import stubs.server.Req;

public final class Downloads {
    private Downloads() {
    }

    /** "yyyy-MM-%" for a year and a month sent as "3" or "03". */
    static String month(String year, String month) {
        return year + "-" + (month.length() == 1 ? "0" + month : month) + "-%";
    }

    /** "yyyy-MM-%" for a date sent as "yyyy-MM" or "yyyy-MM-"; a whole date ("yyyy-MM-dd") stays one day. */
    static String month(String date) {
        String[] p = date.split("-");
        return p.length < 2 || p.length > 2 ? date + "%" : month(p[0], p[1]);
    }

    /** A doctor's reported calls in the month (by the rep). */
    private static final String VISITS = "(SELECT COUNT(*) FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id"
            + " AND w.wp_rep_id = d.rep_id AND w.reportstatus = '1' AND w.wp_date LIKE ?)";
    private static final String JOINTS = "(SELECT COUNT(*) FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id"
            + " AND w.wp_rep_id = d.rep_id AND w.reportstatus = '1' AND w.jointworkby <> '0' AND w.wp_date LIKE ?)";
    private static final String LAST = "(SELECT MAX(w.wp_date) FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id"
            + " AND w.wp_rep_id = d.rep_id AND w.reportstatus = '1' AND w.wp_date LIKE ?)";
    private static final String JOINT_NAME = "(SELECT MAX(m.rep_name) FROM workplan w JOIN rep m ON CAST(m.rep_id AS VARCHAR) = w.jointworkby"
            + " WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id AND w.wp_rep_id = d.rep_id AND w.reportstatus = '1' AND w.wp_date LIKE ?)";
    private static final String DOC = "d.doctor_name, d.qualification AS doc_qualification, d.speciality AS doc_specilist_id, "
            + "d.pincode AS doc_pincode, d.mobile AS doc_contact_no, d.address AS doctor_addrs, CASE WHEN d.category = 'A' THEN '1' ELSE '0' END AS favourite, "
            + "d.address AS area_name, d.latitude AS dr_latitude, d.longitude AS dr_longitude";

    /** The rep's doctors (favourites only when asked) with their calls of the month. */
    static List<Map<String, String>> doctors(Db db, String repId, String like, boolean favOnly) throws Exception {
        return db.rows("SELECT " + DOC + ", " + VISITS + " AS visits, " + JOINTS + " AS joints, COALESCE(" + LAST + ", '') AS ondate, "
                + "COALESCE(" + JOINT_NAME + ", '') AS docdate FROM doctor d WHERE d.rep_id = ?"
                + (favOnly ? " AND d.category = 'A'" : "") + " ORDER BY d.doctor_name", like, like, like, like, repId);
    }

    static int n(Map<String, String> row, String key) {
        return Integer.parseInt(row.get(key));
    }

    /** dr_visit_count_report1: the rep's doctors by visit count, or (status 3) each reported call of the month. */
    static String visitCount(Req r) throws Exception {
        String like = month(r.p("date"));
        String status = r.p("status");
        List<Map<String, String>> docs = doctors(r.db, r.p("rep_id"), like, "2".equals(r.p("docstatus")));
        int report = 0, un = 0, one = 0, two = 0, three = 0;
        for (Map<String, String> d : docs) {
            int v = n(d, "visits");
            report += v;
            if (v == 0) un++; else if (v == 1) one++; else if (v == 2) two++; else three++;
        }
        List<Map<String, String>> out = new ArrayList<>();
        if ("3".equals(status)) {
            out.addAll(r.db.rows("SELECT " + DOC + ", '3' AS status, w.drunavailablereason, w.reporteddate, w.reportedtime, "
                    + "w.jointworkby, w.latitude, w.longitude, w.wp_date AS ondate, '' AS docdate FROM workplan w "
                    + "JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.reportstatus = '1' AND w.wp_rep_id = ? "
                    + "AND w.wp_date LIKE ?" + ("2".equals(r.p("docstatus")) ? " AND d.category = 'A'" : "")
                    + " ORDER BY w.wp_date, w.wp_id", r.p("rep_id"), like));
        } else {
            for (Map<String, String> d : docs) {
                int v = n(d, "visits");
                boolean in = "1".equals(status) || ("2".equals(status) && v == 0) || ("4".equals(status) && v == 1)
                        || ("5".equals(status) && v == 2) || ("6".equals(status) && v >= 3);
                if (!in) continue;
                Map<String, String> row = new LinkedHashMap<>(d);
                row.put("status", status);
                row.put("drunavailablereason", "");
                row.put("reporteddate", d.get("ondate"));
                row.put("reportedtime", "");
                row.put("jointworkby", "0");
                row.put("latitude", "");
                row.put("longitude", "");
                out.add(row);
            }
        }
        for (Map<String, String> row : out) {
            row.put("report", "" + report);
            row.put("doctors", "" + docs.size());
            row.put("unvisit", "" + un);
            row.put("onevisit", "" + one);
            row.put("twovisit", "" + two);
            row.put("threevisit", "" + three);
        }
        return Json.array(out);
    }

    /**
     * manager_rep_wise_doctor_report5: the rep's favourite doctors of the month; status 1 all,
     * 2 visited, 3 not visited, 4 visited with the manager, 5 visited without him. A row's status
     * is 2 (visited), 4 (visited with the manager) or 3 (not visited).
     */
    static String favouriteReport(Req r) throws Exception {
        List<Map<String, String>> docs = doctors(r.db, r.p("manager"), month(r.p("date")), true);
        int visit = 0, joint = 0;
        for (Map<String, String> d : docs) {
            if (n(d, "visits") > 0) visit++;
            if (n(d, "joints") > 0) joint++;
        }
        String status = r.p("status");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> d : docs) {
            String s = n(d, "visits") == 0 ? "3" : n(d, "joints") > 0 ? "4" : "2";
            boolean in = "1".equals(status) || ("2".equals(status) && !"3".equals(s)) || status.equals(s)
                    || ("5".equals(status) && "2".equals(s));
            if (!in) continue;
            Map<String, String> row = new LinkedHashMap<>(d);
            row.put("status", s);
            row.put("fvdoctor", "" + docs.size());
            row.put("visit", "" + visit);
            row.put("unvisit", "" + (docs.size() - visit));
            row.put("managerjoint", "" + joint);
            row.put("managernotjoint", "" + (visit - joint));
            out.add(row);
        }
        return Json.array(out);
    }

    public static void register(Map<String, Endpoint> m) {
        // reps under the manager (id = his storeid / rep id) for the download lists
        Endpoint reps = r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_name, storeid, rep_mobile, headquarters FROM rep WHERE manager_id = ? ORDER BY rep_name",
                r.p("id"));
        m.put("mangerlistofrepblockopenday1", reps);
        m.put("openjwsummaryy", reps);
        m.put("rpelistt", reps);

        // a rep's leave dates of the month
        m.put("leavforrepwisetest", r -> r.db.json(
                "SELECT leave_date AS wp_date FROM leave_apply WHERE rep_id = ? AND leave_date LIKE ? ORDER BY leave_date",
                r.p("repid"), month(r.p("year"), r.p("month"))));
        // a rep's planned doctor calls of the month (tour plan download)
        m.put("downloadtpppf", r -> r.db.json(
                "SELECT " + DOC + ", w.wp_date FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id "
                        + "WHERE w.wp_dc = 'D' AND w.wp_rep_id = ? AND w.wp_date LIKE ? ORDER BY w.wp_date, w.wp_id",
                r.p("repid"), month(r.p("year"), r.p("month"))));
        // a rep's reported doctor calls of the month, with the POB taken and the joint work
        m.put("correcteddownloadexcelreportcolourformat", r -> r.db.json(
                "SELECT " + DOC + ", w.pobvalue AS pob, CASE WHEN d.category = 'A' THEN w.pobvalue ELSE '0' END AS pobfav, "
                        + "w.wp_date AS reporteddate, w.jointworkby "
                        + "FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id "
                        + "WHERE w.wp_dc = 'D' AND w.reportstatus = '1' AND w.wp_rep_id = ? AND w.wp_date LIKE ? ORDER BY w.wp_date, w.wp_id",
                r.p("repid"), month(r.p("year"), r.p("month"))));
        // a rep's doctor calls made with a manager in the month
        m.put("joitworksumreport", r -> r.db.json(
                "SELECT " + DOC + ", w.wp_date AS reporteddate, m.rep_name, w.attendancestatus AS jointworkapproval "
                        + "FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id JOIN rep m ON CAST(m.rep_id AS VARCHAR) = w.jointworkby "
                        + "WHERE w.wp_dc = 'D' AND w.reportstatus = '1' AND w.wp_rep_id = ? AND w.wp_date LIKE ? ORDER BY w.wp_date, w.wp_id",
                r.p("repid"), month(r.p("year"), r.p("month"))));
        // each doctor of the rep with the days of the month he was visited, each as
        // "day/pob*manager" ("03/250*1,17/0*0": the manager's id, 0 without one), or "NOT MET"
        m.put("overalldownloadddexcellforrep", r -> {
            String like = month(r.p("year"), r.p("month"));
            List<Map<String, String>> out = r.db.rows("SELECT d.doctor_id, " + DOC + ", '' AS visitcardclinicphoto, '' AS dob, '' AS anniversary "
                    + "FROM doctor d WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("repid"));
            for (Map<String, String> d : out) {
                StringBuilder days = new StringBuilder();
                for (Map<String, String> w : r.db.rows("SELECT wp_date, pobvalue, jointworkby FROM workplan WHERE wp_dc = 'D' AND reportstatus = '1' "
                        + "AND wp_dc_id = ? AND wp_rep_id = ? AND wp_date LIKE ? ORDER BY wp_date", d.get("doctor_id"), r.p("repid"), like)) {
                    if (days.length() > 0) days.append(',');
                    days.append(w.get("wp_date").substring(8)).append('/').append(w.get("pobvalue")).append('*').append(w.get("jointworkby"));
                }
                d.put("days", days.length() == 0 ? "NOT MET" : days.toString());
            }
            return Json.array(out);
        });
        m.put("dr_visit_count_report1", Downloads::visitCount);
        m.put("dr_visit_count_report1mtp", Downloads::visitCount);
        m.put("manager_rep_wise_doctor_report5", Downloads::favouriteReport);

        // POB sales of the month: per rep, per customer of a rep, per doctor and product of a rep
        m.put("repwisecustomersalesvaluedoctor", r -> r.db.json(
                "SELECT p.rep_id, p.rep_name AS rep, CAST(SUM(CAST(b.pob_value AS DECIMAL(12,2))) AS VARCHAR) AS tot FROM pob b "
                        + "JOIN rep p ON p.rep_id = b.rep_id WHERE b.pob_date LIKE ? GROUP BY p.rep_id, p.rep_name ORDER BY p.rep_name",
                month(r.p("datee"))));
        m.put("repwisecustomersalesvalue", r -> r.db.json(
                "SELECT CAST(b.stockist_id AS VARCHAR) AS our_cust_id, s.stockist_name AS shop_name, "
                        + "CAST(SUM(CAST(b.pob_value AS DECIMAL(12,2))) AS VARCHAR) AS total FROM pob b JOIN stockist s ON s.stockist_id = b.stockist_id "
                        + "WHERE b.rep_id = ? AND b.pob_date LIKE ? GROUP BY b.stockist_id, s.stockist_name ORDER BY s.stockist_name",
                r.p("id"), month(r.p("datee"))));
        m.put("repwisesalesvaluedoctornew", r -> r.db.json(
                "SELECT CAST(b.rep_id AS VARCHAR) AS rep_id, d.doctor_name AS doctor, pr.product_name AS pro_name, "
                        + "CAST(SUM(CAST(b.pob_value AS DECIMAL(12,2))) AS VARCHAR) AS total FROM pob b JOIN doctor d ON d.doctor_id = b.dc_id "
                        + "JOIN product pr ON pr.product_id = b.product_id WHERE b.dc = 'D' AND b.rep_id = ? AND b.pob_date LIKE ? "
                        + "GROUP BY b.rep_id, d.doctor_name, pr.product_name ORDER BY d.doctor_name, pr.product_name",
                r.p("id"), month(r.p("datee"))));
    }
}
