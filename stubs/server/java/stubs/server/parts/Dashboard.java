/* Stand-in server (stubs/server): the dashboard's endpoints. They only read: every count and report
 * comes from the shared tables (workplan = planned calls and their reports, doctor, chemist, pob,
 * leave_apply, managertp, rep) and doctorlists' doctorprofile (favourite doctors). */
package stubs.server.parts;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Db;
import stubs.server.Endpoint;
import stubs.server.Json;

/**
 * Registers dashboard endpoints that answer with JSON built from counting and listing queries over
 * the shared tables. reps picks the given rep and those whose manager he is, team only the latter;
 * n turns a missing query value into "0" and i parses it as an int. perMonth walks the last twelve
 * months oldest first, asks the given figure for each, and joins the month labels and the figures
 * with commas into one row per rep. Months are matched as text by a LIKE prefix of the form
 * "yyyy-MM%", and every percentage uses integer division, so it rounds down.
 */
public final class Dashboard {
    private Dashboard() {
    }

    static final String FAV = "COALESCE((SELECT f.favourite FROM doctorprofile f WHERE f.doctor_id = d.doctor_id), '0') <> '0'";

    /** A doctor's columns under the names the dashboard's doctor lists read. */
    static final String DOC = "d.doctor_id AS \"id\", " + Foundation.DOCTOR_COLS + ", d.pincode, d.approvedby, d.c_date, d.c_time,"
            + " d.managerlat, d.managerlong";

    /** The reps a dashboard row set covers: the one whose id is given and those under him. */
    static List<Map<String, String>> reps(Db db, String id) throws Exception {
        return db.rows("SELECT rep_id, rep_name FROM rep WHERE rep_id = ? OR manager_id = ? ORDER BY rep_name", id, id);
    }

    static List<Map<String, String>> team(Db db, String managerId) throws Exception {
        return db.rows("SELECT rep_id, rep_name FROM rep WHERE manager_id = ? ORDER BY rep_name", managerId);
    }

    static String n(Db db, String sql, Object... args) throws Exception {
        String v = db.value(sql, args);
        return v == null ? "0" : v;
    }

    static int i(Db db, String sql, Object... args) throws Exception {
        return Integer.parseInt(n(db, sql, args));
    }

    /** The last twelve months, oldest first. */
    static List<YearMonth> year() {
        List<YearMonth> out = new ArrayList<>();
        YearMonth now = YearMonth.now();
        for (int k = 11; k >= 0; k--) out.add(now.minusMonths(k));
        return out;
    }

    static String label(YearMonth m) {
        return m.getYear() + "-" + m.getMonthValue() + "-";
    }

    /** Visited doctor calls per day worked in a month, rounded down. */
    static int callsPerDay(Db db, String rep, YearMonth m) throws Exception {
        int calls = i(db, "SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'D' AND attendancestatus = '1' AND wp_date LIKE ?",
                rep, m + "%");
        int days = i(db, "SELECT COUNT(DISTINCT wp_date) FROM workplan WHERE wp_rep_id = ? AND attendancestatus = '1' AND wp_date LIKE ?",
                rep, m + "%");
        return days == 0 ? 0 : calls / days;
    }

    /** Share (percent) of the rep's doctors visited at least once in a month. */
    static int coverage(Db db, String rep, YearMonth m) throws Exception {
        int total = i(db, "SELECT COUNT(*) FROM doctor WHERE rep_id = ?", rep);
        int met = i(db, "SELECT COUNT(DISTINCT wp_dc_id) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'D' AND attendancestatus = '1' AND wp_date LIKE ?",
                rep, m + "%");
        return total == 0 ? 0 : met * 100 / total;
    }

    static String calls(Db db, String rep, String dc, String date, String status) throws Exception {
        return n(db, "SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = ? AND wp_date = ?"
                + (status == null ? "" : " AND attendancestatus = '" + status + "'"), rep, dc, date);
    }

    /** A figure of one rep in one month. */
    interface Monthly {
        int of(Db db, String rep, YearMonth m) throws Exception;
    }

    /** One row per rep given: the last twelve months and the figure of each; suffix follows the name. */
    static String perMonth(Db db, List<Map<String, String>> reps, String suffix, Monthly figure) throws Exception {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> rep : reps) {
            List<String> labels = new ArrayList<>(), figures = new ArrayList<>();
            for (YearMonth mo : year()) {
                labels.add(label(mo));
                figures.add(String.valueOf(figure.of(db, rep.get("rep_id"), mo)));
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("REPID", rep.get("rep_id"));
            row.put("REPNAME", rep.get("rep_name") + suffix);
            row.put("month", String.join(",", labels));
            row.put("bpmavg", String.join(",", figures));
            out.add(row);
        }
        return Json.array(out);
    }

    /** Reported calls (doctor or chemist) with the report's fields, for the report lists. */
    static final String REPORTS = "SELECT w.wp_id, w.reporteddate, w.reportedtime, w.drunavailablereason, w.wp_date,"
            + " COALESCE(d.doctor_name, '') AS doctor_name, COALESCE(d.hospital, '') AS doc_hospital_clinic_name,"
            + " COALESCE(c.chemist_name, '') AS shop_name, COALESCE(i.owner_name, c.chemist_name, '') AS owner_name"
            + " FROM workplan w LEFT JOIN doctor d ON w.wp_dc = 'D' AND d.doctor_id = w.wp_dc_id"
            + " LEFT JOIN chemist c ON w.wp_dc = 'C' AND c.chemist_id = w.wp_dc_id"
            + " LEFT JOIN chemistinfo i ON i.chemist_id = c.chemist_id WHERE w.reportstatus = '1'";

    static final String LATEST = " ORDER BY w.reporteddate DESC, w.reportedtime DESC";

    public static void register(Map<String, Endpoint> m) {
        // --- year views, twelve months each: the rep whose id is given and those under him
        m.put("secondbpm", r -> perMonth(r.db, reps(r.db, r.p("id")), "", Dashboard::callsPerDay));
        // one row per rep under the manager: the name and the manager's, split by the screen at "["
        m.put("mmmdravarage", r -> perMonth(r.db, team(r.db, r.p("id")),
                "[" + n(r.db, "SELECT rep_name FROM rep WHERE rep_id = ?", r.p("id")), Dashboard::coverage));

        // --- today, one row per rep under the manager
        m.put("bpmmanagertodaydateunapp", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            String today = Foundation.today();
            for (Map<String, String> rep : team(r.db, r.p("id"))) {
                String id = rep.get("rep_id");
                String doc = "SELECT COUNT(*) FROM workplan w WHERE w.wp_rep_id = ? AND w.wp_dc = 'D' AND w.wp_date = ?";
                Map<String, String> row = new LinkedHashMap<>();
                row.put("REPID", id);
                row.put("REPNAME", rep.get("rep_name"));
                row.put("DRVISITED", n(r.db, doc + " AND w.attendancestatus = '1'", id, today));
                row.put("REP", n(r.db, doc, id, today));
                row.put("UNAPPROVEDRVISITED", n(r.db, doc + " AND w.attendancestatus = '1' AND w.wp_dc_id IN"
                        + " (SELECT doctor_id FROM doctor WHERE status = '0')", id, today));
                row.put("NAMES", n(r.db, doc + " AND w.attendancestatus = '1' AND w.up = 'U'", id, today));
                row.put("VSTWITHREP", n(r.db, doc + " AND w.attendancestatus = '1' AND w.jointworkby <> '0'", id, today));
                row.put("UNVSTWITHREP", n(r.db, doc + " AND w.attendancestatus = '0' AND w.jointworkby <> '0'", id, today));
                row.put("joinvst", n(r.db, doc + " AND w.jointworkby <> '0'", id, today));
                out.add(row);
            }
            return Json.array(out);
        });

        // --- the overall dashboard of a rep (and the reps under him): three-count groups
        m.put("testingmanageroveralldashboardnew", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            String today = Foundation.today();
            for (Map<String, String> rep : reps(r.db, r.p("id"))) {
                String id = rep.get("rep_id");
                Map<String, String> row = new LinkedHashMap<>();
                row.put("REPID", id);
                row.put("REPNAME", rep.get("rep_name"));
                row.put("Total", calls(r.db, id, "D", today, null));
                row.put("Pending", calls(r.db, id, "D", today, "0"));
                row.put("Visited", calls(r.db, id, "D", today, "1"));
                row.put("Totalchemist", calls(r.db, id, "C", today, null));
                row.put("Pendingch", calls(r.db, id, "C", today, "0"));
                row.put("Visitedch", calls(r.db, id, "C", today, "1"));
                row.put("approveddoctor", n(r.db, "SELECT COUNT(*) FROM doctor WHERE rep_id = ? AND status = '1'", id));
                row.put("Doctor", n(r.db, "SELECT COUNT(*) FROM doctoredit e JOIN doctor d ON d.doctor_id = e.doctor_id"
                        + " WHERE d.rep_id = ? AND e.status = '0'", id));
                row.put("unapproveddoctor", n(r.db, "SELECT COUNT(*) FROM doctor WHERE rep_id = ? AND status = '0'", id));
                row.put("totalchemistrep", n(r.db, "SELECT COUNT(*) FROM chemist WHERE rep_id = ? AND status = '1'", id));
                row.put("updatechemistrep", n(r.db, "SELECT COUNT(*) FROM chemistinfo i JOIN chemist c ON c.chemist_id = i.chemist_id"
                        + " WHERE c.rep_id = ?", id));
                row.put("unapprovedchemistrep", n(r.db, "SELECT COUNT(*) FROM chemist WHERE rep_id = ? AND status = '0'", id));
                String pob = "SELECT COUNT(DISTINCT COALESCE(pobbillno, CAST(pob_id AS VARCHAR))) FROM pob WHERE rep_id = ? AND status = ?";
                row.put("PENDINGPOB", n(r.db, pob, id, "0"));
                row.put("APPROVEDPOB", n(r.db, pob, id, "1"));
                row.put("deliveredpob", n(r.db, pob, id, "2"));
                String fav = "SELECT COUNT(*) FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_rep_id = ?"
                        + " AND w.wp_dc = 'D' AND w.wp_date = ? AND " + FAV;
                row.put("tfv", n(r.db, fav, id, today));
                row.put("uvtfv", n(r.db, fav + " AND w.attendancestatus = '0'", id, today));
                row.put("vtfv", n(r.db, fav + " AND w.attendancestatus = '1'", id, today));
                out.add(row);
            }
            return Json.array(out);
        });

        // --- the month's MIS of a rep (and the reps under him), for the month of the date given
        m.put("newmanagerdashboardmto", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            LocalDate date = r.p("date").isEmpty() ? LocalDate.now() : LocalDate.parse(r.p("date").substring(0, 10));
            String mo = YearMonth.from(date) + "%";
            for (Map<String, String> rep : reps(r.db, r.p("id"))) {
                String id = rep.get("rep_id");
                Db db = r.db;
                String met = "SELECT COUNT(*) FROM workplan w WHERE w.wp_rep_id = ? AND w.wp_date LIKE ? AND w.attendancestatus = '1'";
                int days = i(db, "SELECT COUNT(DISTINCT wp_date) FROM workplan WHERE wp_rep_id = ? AND wp_date LIKE ? AND attendancestatus = '1'", id, mo);
                String times = "SELECT COUNT(*) FROM (SELECT d.doctor_id, (SELECT COUNT(*) FROM workplan w WHERE w.wp_rep_id = d.rep_id"
                        + " AND w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id AND w.wp_date LIKE ? AND w.attendancestatus = '1') AS c"
                        + " FROM doctor d WHERE d.rep_id = ?";
                int total = i(db, "SELECT COUNT(*) FROM doctor WHERE rep_id = ?", id);
                int drmet = i(db, times + ") x WHERE c >= 1", mo, id);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("REPID", id);
                row.put("REPNAME", rep.get("rep_name"));
                int fav = i(db, "SELECT COUNT(*) FROM doctor d WHERE d.rep_id = ? AND " + FAV, id);
                int favmet = i(db, times + " AND " + FAV + ") x WHERE c >= 1", mo, id);
                int chemists = i(db, "SELECT COUNT(*) FROM chemist WHERE rep_id = ?", id);
                int chmet = i(db, "SELECT COUNT(DISTINCT w.wp_dc_id) FROM workplan w WHERE w.wp_rep_id = ? AND w.wp_date LIKE ?"
                        + " AND w.attendancestatus = '1' AND w.wp_dc = 'C'", id, mo);
                row.put("dayworked", String.valueOf(days));
                // coverage in percent: doctors met, chemists met, and both together
                row.put("dravg", String.valueOf(total == 0 ? 0 : drmet * 100 / total));
                row.put("chemistavg", String.valueOf(chemists == 0 ? 0 : chmet * 100 / chemists));
                row.put("bpmavg", String.valueOf(total + chemists == 0 ? 0 : (drmet + chmet) * 100 / (total + chemists)));
                row.put("totaldr", String.valueOf(total));
                row.put("drmet", String.valueOf(drmet));
                row.put("drmissed", String.valueOf(total - drmet));
                row.put("drmetonce", n(db, times + ") x WHERE c = 1", mo, id));
                row.put("mettwice", n(db, times + ") x WHERE c >= 2", mo, id));
                row.put("totalfav", String.valueOf(fav));
                row.put("totalnotmet", String.valueOf(fav - favmet));
                row.put("favmetonce", n(db, times + " AND " + FAV + ") x WHERE c = 1", mo, id));
                row.put("favmettwice", n(db, times + " AND " + FAV + ") x WHERE c >= 2", mo, id));
                row.put("totalchemistt", String.valueOf(chemists));
                row.put("chemistmet", String.valueOf(chmet));
                row.put("extra", n(db, met + " AND w.up = 'U'", id, mo));
                row.put("leave", n(db, "SELECT COUNT(*) FROM leave_apply WHERE rep_id = ? AND leave_date LIKE ?", id, mo));
                row.put("meeting", n(db, "SELECT COUNT(DISTINCT tp_date) FROM managertp WHERE repid = ? AND tp_date LIKE ?", id, mo));
                out.add(row);
            }
            return Json.array(out);
        });

        // --- the manager app's version and where to update it
        m.put("enterscreenavigation_ver", r -> r.db.json(
                "SELECT manager_version, COALESCE(manager_playurl, '') AS manager_playurl FROM rep WHERE rep_id = ?", r.p("rep_id")));

        // --- each rep's share of planned calls visited on a day
        m.put("swppercntage", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> rep : team(r.db, r.p("pid"))) {
                int planned = i(r.db, "SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ?", rep.get("rep_id"), r.p("date"));
                int visited = i(r.db, "SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_date = ? AND attendancestatus = '1'",
                        rep.get("rep_id"), r.p("date"));
                Map<String, String> row = new LinkedHashMap<>();
                row.put("rep_name", rep.get("rep_name"));
                row.put("percentage", String.valueOf(planned == 0 ? 0 : visited * 100 / planned));
                out.add(row);
            }
            return Json.array(out);
        });

        // --- doctors of a rep with their last visit and the days since it
        m.put("adminviewallleaveappliedbyrepsandman", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> d : r.db.rows("SELECT d.doctor_name AS drname, d.pincode, d.qualification AS qual,"
                    + " (SELECT MAX(w.wp_date) FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id AND w.attendancestatus = '1') AS lastvisited"
                    + " FROM doctor d WHERE d.rep_id = ? ORDER BY d.doctor_name", r.p("repid"))) {
                String last = d.get("lastvisited");
                d.put("lastvisited", last == null ? "" : last);
                d.put("days", last == null || last.isEmpty() ? "Not visited" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(last), LocalDate.now())));
                out.add(d);
            }
            return Json.array(out);
        });
        // --- doctors of a rep not met in a month, with the days since their last visit
        m.put("tttt", r -> {
            String mo = r.p("year") + "-" + r.p("month") + "%";
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> d : r.db.rows("SELECT d.doctor_name, d.pincode AS doc_pincode, d.qualification AS doc_qualification, d.address AS doctor_addrs,"
                    + " d.speciality AS doc_specilist_id, COALESCE((SELECT f.favourite FROM doctorprofile f WHERE f.doctor_id = d.doctor_id), '0') AS favourite,"
                    + " (SELECT MAX(w.wp_date) FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = d.doctor_id AND w.attendancestatus = '1') AS lastvisited"
                    + " FROM doctor d WHERE d.rep_id = ? AND d.doctor_id NOT IN (SELECT w.wp_dc_id FROM workplan w WHERE w.wp_dc = 'D'"
                    + " AND w.wp_rep_id = d.rep_id AND w.attendancestatus = '1' AND w.wp_date LIKE ?) ORDER BY d.doctor_name", r.p("repid"), mo)) {
                String last = d.remove("lastvisited");
                d.put("days", last == null || last.isEmpty() ? "0" : String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(last), LocalDate.now())));
                out.add(d);
            }
            return Json.array(out);
        });

        // --- favourite doctors
        m.put("repwisefavdoctorscount", r -> r.db.json("SELECT r.rep_id AS \"RID\", r.rep_name, CAST((SELECT COUNT(*) FROM doctor d"
                + " WHERE d.rep_id = r.rep_id AND " + FAV + ") AS VARCHAR) AS \"CNT\" FROM rep r WHERE r.designation = 'rep' ORDER BY r.rep_name"));
        String favourites = "SELECT " + DOC + " FROM doctor d WHERE d.rep_id = ? AND " + FAV + " ORDER BY d.doctor_name";
        m.put("favouritedoctorlistbyrep", r -> r.db.json(favourites, r.p("repid")));
        m.put("favouritedrreportview", r -> r.db.json(favourites, r.p("pid")));
        // today's planned calls on favourite doctors, visited ("1") or not ("0")
        m.put("favclickfornottotalnotvisited", r -> r.db.json("SELECT w.wp_id, " + DOC + ", COALESCE(w.reporteddate, '') AS reporteddate,"
                + " COALESCE(w.reportedtime, '') AS reportedtime FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id"
                + " WHERE w.wp_dc = 'D' AND w.wp_rep_id = ? AND w.wp_date = ? AND w.attendancestatus = ? AND " + FAV + " ORDER BY d.doctor_name",
                r.p("wp_rep_id"), Foundation.today(), r.p("attendancestatus")));
        // a rep's reported doctor calls of one month (yyyy-MM) or day, with the doctor's and the call's places
        m.put("correvtedmanagerreportdrwisefav", r -> r.db.json("SELECT w.wp_id, " + Foundation.DOCTOR_COLS + ","
                + " w.latitude, w.longitude, w.drunavailable, w.drunavailablereason, w.jointworkby, w.attendancestatus AS leaveapprovedbymanager, w.reporteddate, w.reportedtime,"
                + " COALESCE((SELECT f.visitcardclinicphoto FROM doctorprofile f WHERE f.doctor_id = d.doctor_id), '') AS visitcardclinicphoto"
                + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.reportstatus = '1'"
                + " AND w.wp_rep_id = ? AND w.reporteddate LIKE ? ORDER BY w.reporteddate, w.reportedtime", r.p("wp_rep_id"), r.p("reporteddate") + "%"));

        // --- reports: of a rep on a day or in a month, of one doctor, of the last 45 days
        m.put("lastdaywisereort", r -> r.db.json(REPORTS + " AND w.wp_rep_id = ? AND w.reporteddate = ?" + LATEST,
                r.p("doctorid"), r.p("date")));
        m.put("lastmonthdaywisereport", r -> r.db.json(REPORTS + " AND w.wp_rep_id = ? AND w.reporteddate LIKE ?" + LATEST,
                r.p("doctorid"), r.p("date").length() >= 7 ? r.p("date").substring(0, 7) + "%" : r.p("date") + "%"));
        m.put("lastreportbasedondoctor", r -> r.db.json(REPORTS + " AND w.wp_dc = 'D' AND w.wp_dc_id = ?" + LATEST, r.p("doctorid")));
        String since = " AND w.reporteddate >= ?";
        m.put("lastfortyfivedaysreport", r -> r.db.json(REPORTS + " AND w.wp_dc = 'D' AND w.wp_rep_id = ?" + since + LATEST,
                r.p("doctorid"), LocalDate.now().minusDays(45).toString()));
        m.put("xylochemistviewfortyfive", r -> r.db.json(REPORTS + " AND w.wp_dc = 'C' AND w.wp_rep_id = ?" + since + LATEST,
                r.p("doctorid"), LocalDate.now().minusDays(45).toString()));
        // --- shops (chemists) of a rep, and the reports on one
        m.put("xyloshopwiselist", r -> r.db.json("SELECT c.chemist_id AS \"id\", c.chemist_name AS shop_name,"
                + " COALESCE(i.owner_name, c.chemist_name) AS owner_name, c.address AS customer_address, c.pincode"
                + " FROM chemist c LEFT JOIN chemistinfo i ON i.chemist_id = c.chemist_id WHERE c.rep_id = ? ORDER BY c.chemist_name", r.p("pid")));
        m.put("xyloshopwisereporttt", r -> r.db.json(REPORTS + " AND w.wp_dc = 'C' AND w.wp_dc_id = ?" + LATEST, r.p("doctorid")));
    }
}
