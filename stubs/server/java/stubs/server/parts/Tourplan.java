/* Stand-in server (stubs/server): the endpoints of the part tourplan (tour plan calendars, leave
 * calendar, joint work plans, met-wise reports). A day's work type is tourplan.station (local,
 * exstation, outstation, meeting, adminwork, others); a leave day is a leave_apply row. */
package stubs.server.parts;

import static stubs.server.parts.Foundation.DOCTOR_COLS;
import static stubs.server.parts.Foundation.ids;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import stubs.server.Db;
import stubs.server.Endpoint;
import stubs.server.Json;
import stubs.server.Req;

public final class Tourplan {
    private Tourplan() {
    }

    /**
     * A reported doctor visit with the fields the report lists read. jww (who worked with the rep) is
     * the text "null" when nobody did: the PHP server sent a JSON null, which org.json reads as "null".
     */
    static final String VISIT = "SELECT p.rep_name, p.rep_id, " + DOCTOR_COLS + ", w.drunavailablereason, w.reporteddate, w.reportedtime,"
            + " w.jointworkby, CASE WHEN w.jointworkby = '0' THEN 'null' ELSE COALESCE((SELECT m.rep_name FROM rep m"
            + " WHERE m.rep_id = p.manager_id), 'null') END AS jww, COALESCE(f.favourite, '0') AS favourite,"
            + " COALESCE(f.visitcardclinicphoto, '') AS visitcardclinicphoto, '0' AS swid,"
            + " CASE WHEN w.managerattendanceid = '0' THEN '0' ELSE '1' END AS mtp, w.attendancestatus AS approved"
            + " FROM workplan w JOIN rep p ON p.rep_id = w.wp_rep_id JOIN doctor d ON d.doctor_id = w.wp_dc_id"
            + " LEFT JOIN doctorprofile f ON f.doctor_id = d.doctor_id WHERE w.wp_dc = 'D' AND w.reportstatus = '1'";

    /**
     * One row a day on which the rep planned a station, took leave or has calls: the date, the doctor
     * and chemist calls planned and the day's type ("leave" or the tour plan's station).
     */
    static String days(Req r) throws Exception {
        Db db = r.db;
        String rep = r.p("rep_id");
        TreeSet<String> dates = new TreeSet<>();
        for (Map<String, String> d : db.rows("SELECT tp_date AS d FROM tourplan WHERE rep_id = ? UNION SELECT leave_date FROM leave_apply"
                + " WHERE rep_id = ? UNION SELECT wp_date FROM workplan WHERE wp_rep_id = ?", rep, rep, rep)) {
            dates.add(d.values().iterator().next());
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String day : dates) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("leaveapplieddate", day);
            row.put("dr", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND wp_dc = 'D'", rep, day));
            row.put("ch", db.value("SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND wp_dc = 'C'", rep, day));
            String station = db.value("SELECT station FROM tourplan WHERE rep_id = ? AND tp_date = ?", rep, day);
            boolean leave = db.value("SELECT leave_id FROM leave_apply WHERE rep_id = ? AND leave_date = ?", rep, day) != null;
            row.put("expenses", leave ? "leave" : station == null ? "" : station);
            out.add(row);
        }
        return Json.array(out);
    }

    /** Records the day's work type: leave as a leave_apply row, any other type as the day's tour plan. */
    static String planDay(Req r) throws Exception {
        String rep = r.p("repid");
        String day = r.p("leaveapplieddate");
        r.db.update("DELETE FROM tourplan WHERE rep_id = ? AND tp_date = ?", rep, day);
        r.db.update("DELETE FROM leave_apply WHERE rep_id = ? AND leave_date = ?", rep, day);
        if ("leave".equals(r.p("expenses"))) {
            r.db.update("INSERT INTO leave_apply (rep_id, leave_date, leave_type, reason, filename) VALUES (?, ?, 'leave', ?, ?)",
                    rep, day, r.p("reason"), r.p("filename").isEmpty() ? "No image" : r.p("filename"));
        } else {
            r.db.update("INSERT INTO tourplan (rep_id, tp_date, station, remarks) VALUES (?, ?, ?, ?)", rep, day, r.p("expenses"), r.p("reason"));
        }
        return "success";
    }

    /** "yyyy-MM" of the month and year fields ("3" or "03"). */
    static String month(Req r) {
        return r.p("year") + "-" + (r.p("month").length() == 1 ? "0" : "") + r.p("month");
    }

    public static void register(Map<String, Endpoint> m) {
        // --- calendars: a rep's (or manager's) days
        m.put("showschedulecallcount", Tourplan::days);
        m.put("managerexpensespart22", Tourplan::days);
        m.put("managerexpensespart22rep", Tourplan::days);
        m.put("checkingaddleavebytourplan", Tourplan::planDay);
        m.put("checkingleavewithindisman", Tourplan::planDay);
        // the leave calendar: leaves and planned days, with the reason and the photo's file name
        m.put("expensescalendarview", r -> r.db.json("SELECT leave_date AS leaveapplieddate, reason, filename, 'leave' AS expenses"
                + " FROM leave_apply WHERE rep_id = ? UNION ALL SELECT tp_date, remarks, '', station FROM tourplan WHERE rep_id = ?"
                + " ORDER BY 1", r.p("rep_id"), r.p("rep_id")));
        // before a manager submits his month: every day planned ("days") and every rep of his joined on some day ("doctor")
        m.put("managersubmittourplanbasedonle", r -> {
            String ym = month(r);
            int length = YearMonth.parse(ym).lengthOfMonth();
            String planned = r.db.value("SELECT COUNT(*) FROM (SELECT tp_date FROM tourplan WHERE rep_id = ? AND tp_date LIKE ?"
                    + " UNION SELECT leave_date FROM leave_apply WHERE rep_id = ? AND leave_date LIKE ?)", r.p("repid"), ym + "%", r.p("repid"), ym + "%");
            String unjoined = r.db.value("SELECT COUNT(*) FROM rep p WHERE p.manager_id = ? AND NOT EXISTS (SELECT 1 FROM managertp t"
                    + " WHERE t.managerid = ? AND t.repid = CAST(p.rep_id AS VARCHAR) AND t.tp_date LIKE ?)", r.p("repid"), r.p("repid"), ym + "%");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("days", Integer.parseInt(planned) >= length ? "1" : "0");
            row.put("doctor", "0".equals(unjoined) ? "1" : "0");
            return Json.array(List.of(row));
        });
        // submits the plan: its days are marked submitted and the tour plan is closed until opened again
        m.put("updatemanegertourplann", r -> {
            r.db.update("UPDATE tourplan SET status = '1' WHERE rep_id = ?", r.p("repid"));
            r.db.update("UPDATE rep SET managertourplanopen = '1' WHERE rep_id = ?", r.p("repid"));
            return "success";
        });
        // opens the tour plans of the picked reps again
        m.put("tpopenforrepwi", r -> {
            for (String id : ids(r.p("wp_dc_id"))) r.db.update("UPDATE rep SET managertourplanopen = '0' WHERE rep_id = ?", id);
            return "success";
        });
        // the reps of a manager and the last month each submitted ("yyyy-MM-")
        m.put("tourplanpendingappproval", r -> r.db.json("SELECT p.rep_id AS \"id\", p.rep_name, COALESCE((SELECT MAX(SUBSTR(t.tp_date, 1, 8))"
                + " FROM tourplan t WHERE t.rep_id = p.rep_id AND t.status = '1'), '') AS blockopeningmonth FROM rep p WHERE p.manager_id = ?"
                + " ORDER BY p.rep_name", r.p("id")));

        // --- a manager's joint work on a day: his reps, and whether each is assigned to him that day
        m.put("managerjointworkplanss", r -> r.db.json("SELECT p.rep_id AS \"REPID\", p.rep_name AS \"REPNAME\", (SELECT COUNT(*) FROM managertp t"
                + " WHERE t.managerid = ? AND t.tp_date = ? AND t.repid = CAST(p.rep_id AS VARCHAR)) AS total FROM rep p WHERE p.manager_id = ?"
                + " ORDER BY p.rep_name", r.p("id"), r.p("date"), r.p("id")));
        m.put("insertmanagertpplan", r -> {
            for (String id : ids(r.p("repid")))
                r.db.update("INSERT INTO managertp (managerid, repid, tp_date) VALUES (?, ?, ?)", r.p("managerid"), id, r.p("date"));
            return "success";
        });

        // --- planned calls
        // a rep's planned doctor calls of a day
        m.put("reptourplanview", r -> r.db.json("SELECT w.wp_id, " + DOCTOR_COLS + ", w.wp_date AS c_date, w.morningevening AS c_time,"
                + " w.attendancestatus AS leaveapprovedbymanager"
                + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.wp_rep_id = ? AND w.wp_date = ?"
                + " ORDER BY w.wp_id", r.p("wp_rep_id"), r.p("reporteddate")));
        // a rep's planned calls counted by day and kind (D doctor, C chemist)
        m.put("rep_work_plan", r -> r.db.json("SELECT wp_date AS \"WP_DATE\", wp_dc AS \"DC\", COUNT(*) AS \"CNT\" FROM workplan"
                + " WHERE wp_rep_id = ? AND wp_dc IN ('D', 'C') GROUP BY wp_date, wp_dc ORDER BY wp_date, wp_dc", r.p("rep_id")));
        // reps with doctors waiting for the manager's approval
        m.put("managerapprovalfordocreplist", r -> r.db.json("SELECT p.rep_id, p.rep_name, COUNT(d.status) AS \"count(doctors.doc_status)\""
                + " FROM rep p JOIN doctor d ON d.rep_id = p.rep_id WHERE d.status = '0' GROUP BY p.rep_id, p.rep_name ORDER BY p.rep_name"));

        // --- month exports of a rep
        m.put("downloadschedulecallonly", r -> r.db.json("SELECT " + DOCTOR_COLS + ", " + Doctorlists.AREA + ", COALESCE(f.favourite, '0') AS favourite,"
                + " w.wp_date FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id LEFT JOIN doctorprofile f ON f.doctor_id = d.doctor_id"
                + " WHERE w.wp_dc = 'D' AND w.wp_rep_id = ? AND w.wp_date LIKE ? ORDER BY w.wp_date, d.doctor_name", r.p("repid"), month(r) + "%"));
        m.put("correctedmandownloadchemistexcelformata", r -> r.db.json("SELECT c.chemist_name AS shop_name, c.pincode, c.mobile AS mobile_no,"
                + " c.address AS area_name, w.reporteddate FROM workplan w JOIN chemist c ON c.chemist_id = w.wp_dc_id WHERE w.wp_dc = 'C'"
                + " AND w.reportstatus = '1' AND w.wp_rep_id = ? AND w.wp_date LIKE ? ORDER BY w.wp_date", r.p("repid"), month(r) + "%"));
        // doctors / chemists visited (status 0) or found unavailable (status 1) in the month, with the days
        m.put("downbothunavtest", r -> r.db.json("SELECT d.doctor_name, GROUP_CONCAT(SUBSTR(w.wp_date, 9, 2) ORDER BY w.wp_date) AS days,"
                + " COALESCE(MAX(f.favourite), '0') AS favourite, " + Doctorlists.AREA
                + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id LEFT JOIN doctorprofile f ON f.doctor_id = d.doctor_id"
                + " WHERE w.wp_dc = 'D' AND w.reportstatus = '1' AND w.drunavailable = ? AND w.wp_rep_id = ? AND w.wp_date LIKE ?"
                + " GROUP BY d.doctor_id, d.doctor_name, d.pincode ORDER BY d.doctor_name", "1".equals(r.p("status")) ? "1" : "0", r.p("repid"), month(r) + "%"));
        m.put("downbothunavchemistexcel", r -> r.db.json("SELECT c.chemist_name AS shop_name, GROUP_CONCAT(SUBSTR(w.wp_date, 9, 2) ORDER BY w.wp_date)"
                + " AS days, MAX(c.mobile) AS mobile_no, MAX(c.pincode) AS pincode FROM workplan w JOIN chemist c ON c.chemist_id = w.wp_dc_id"
                + " WHERE w.wp_dc = 'C' AND w.reportstatus = '1' AND w.drunavailable = ? AND w.wp_rep_id = ? AND w.wp_date LIKE ?"
                + " GROUP BY c.chemist_id, c.chemist_name ORDER BY c.chemist_name", "1".equals(r.p("status")) ? "1" : "0", r.p("repid"), month(r) + "%"));

        // --- reports of a day
        // visits reported on the date by the reps under the id (or by the rep of that id), "NAME - count"
        m.put("showoverallrepstatus", r -> {
            List<Map<String, String>> rows = r.db.rows(VISIT + " AND w.wp_date = ? AND (p.rep_id = ? OR p.manager_id = ?) ORDER BY p.rep_name, w.wp_id",
                    r.p("date"), r.p("id"), r.p("id"));
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Map<String, String> row : rows) count.merge(row.get("rep_id"), 1, Integer::sum);
            for (Map<String, String> row : rows) row.put("repnames", row.get("rep_name") + " - " + count.get(row.get("rep_id")));
            return Json.array(rows);
        });
        // doctors each rep under the manager met once (status 1) or more than once (status 2) in the date's month
        m.put("metonce_doc", r -> {
            String ym = r.p("date").length() >= 7 ? r.p("date").substring(0, 7) : r.p("date");
            String having = "2".equals(r.p("status")) ? "> 1" : "= 1";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> rep : r.db.rows("SELECT rep_id, rep_name FROM rep WHERE manager_id = ? ORDER BY rep_name", r.p("id"))) {
                List<Map<String, String>> rows = r.db.rows(VISIT + " AND w.drunavailable <> '1' AND p.rep_id = ? AND w.wp_date LIKE ?"
                        + " AND w.wp_id = (SELECT MAX(x.wp_id) FROM workplan x WHERE x.wp_dc = 'D' AND x.reportstatus = '1' AND x.drunavailable <> '1'"
                        + " AND x.wp_rep_id = w.wp_rep_id AND x.wp_dc_id = w.wp_dc_id AND x.wp_date LIKE ?)"
                        + " AND (SELECT COUNT(*) FROM workplan x WHERE x.wp_dc = 'D' AND x.reportstatus = '1' AND x.drunavailable <> '1'"
                        + " AND x.wp_rep_id = w.wp_rep_id AND x.wp_dc_id = w.wp_dc_id AND x.wp_date LIKE ?) " + having + " ORDER BY d.doctor_name",
                        rep.get("rep_id"), ym + "%", ym + "%", ym + "%");
                if (rows.isEmpty()) {
                    Map<String, String> none = new LinkedHashMap<>();
                    none.put("repnames", rep.get("rep_name") + " - 0");
                    out.add(none);
                }
                for (Map<String, String> row : rows) {
                    row.put("repnames", rep.get("rep_name") + " - " + rows.size());
                    out.add(row);
                }
            }
            return Json.array(out);
        });
    }
}
