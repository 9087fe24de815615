/* Stand-in server (stubs/server): the endpoints of the login, the main menu and its fragments. */
package stubs.server.parts;

import java.time.LocalDate;
import java.util.Map;

import stubs.server.Endpoint;

public final class Start {
    private Start() {
    }

    /**
     * The login row in the keys the logins read; this is the manager app, so a rep's own login
     * answers rep_id "0" (the login then says to install the rep app) and login status "0" (it stays out).
     */
    static final String LOGIN_COLS = "CASE WHEN designation = 'rep' THEN '0' ELSE CAST(rep_id AS VARCHAR) END AS rep_id, "
            + "storeid AS \"id\", rep_name, admincontral, emailidtosend, deleteopen, managertourplanopen, managermoth, manageryear, "
            + "manager_version, manager_playurl, CASE WHEN designation = 'rep' THEN '0' ELSE rep_loginstatus END AS rep_loginstatus, rep_imeino";

    public static void register(Map<String, Endpoint> m) {
        // the login by the typed mobile number
        m.put("enterscreenew", r -> r.db.json("SELECT " + LOGIN_COLS + " FROM rep WHERE rep_mobile = ? OR rep_imeino = ?",
                r.p("rep_imeino"), r.p("rep_imeino")));
        // the login by the device id
        m.put("autoschedulingonloginpage", r -> r.db.json("SELECT " + LOGIN_COLS + " FROM rep WHERE rep_imeino = ?",
                r.p("rep_id")));
        // the managers, kept on the device for the manager pickers
        m.put("displayoverallheads", r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_name FROM rep WHERE designation = 'manager' ORDER BY rep_name"));
        // today's counts of the rep's dashboard; expensesswe counts the day's chosen type of work
        m.put("dashboardforrep", r -> {
            String rep = r.p("wp_rep_id");
            String today = LocalDate.now().toString();
            return r.db.json("SELECT "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'D' AND wp_date = ?) AS \"Total\", "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'D' AND wp_date = ? AND attendancestatus = '1') AS \"Visited\", "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'D' AND wp_date = ? AND attendancestatus = '0') AS \"Pending\", "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'C' AND wp_date = ?) AS \"Totalchemist\", "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'C' AND wp_date = ? AND attendancestatus = '1') AS \"Visitedch\", "
                    + "(SELECT COUNT(*) FROM workplan WHERE wp_rep_id = ? AND wp_dc = 'C' AND wp_date = ? AND attendancestatus = '0') AS \"Pendingch\", "
                    + "(SELECT COUNT(*) FROM doctor WHERE rep_id = ?) AS \"Doctor\", "
                    + "(SELECT COUNT(*) FROM doctor WHERE rep_id = ? AND status = '1') AS \"approveddoctor\", "
                    + "(SELECT COUNT(*) FROM doctor WHERE rep_id = ? AND status = '0') AS \"unapproveddoctor\", "
                    + "(SELECT COUNT(*) FROM pob WHERE rep_id = ? AND status = '0') AS \"PENDINGPOB\", "
                    + "(SELECT COUNT(*) FROM pob WHERE rep_id = ? AND status = '1') AS \"APPROVEDPOB\", "
                    + "(SELECT COUNT(*) FROM pob WHERE rep_id = ? AND status = '2') AS \"deliveredpob\", "
                    + "(SELECT COUNT(*) FROM leave_apply WHERE rep_id = ? AND leave_date = ?) AS \"expensesswe\", "
                    + "(SELECT COUNT(*) FROM chemist WHERE rep_id = ?) AS \"totalchemistrep\", "
                    + "(SELECT COUNT(*) FROM chemist WHERE rep_id = ? AND status = '1') AS \"updatechemistrep\", "
                    + "(SELECT COUNT(*) FROM chemist WHERE rep_id = ? AND status = '0') AS \"unapprovedchemistrep\"",
                    rep, today, rep, today, rep, today, rep, today, rep, today, rep, today,
                    rep, rep, rep, rep, rep, rep, rep, today, rep, rep, rep);
        });
        // a leave, or the day's type of work (meeting, local, ...), applied by the rep
        m.put("applyingleavebyreps", r -> {
            r.db.update("INSERT INTO leave_apply (rep_id, leave_date, leave_type, reason) VALUES (?, ?, ?, ?)",
                    r.p("repid"), r.p("leaveapplieddate"), r.p("expenses"), r.p("reason"));
            return "1";
        });
        // the reps under the manager of the given store id
        m.put("switchtorepmanagerrrrrr", r -> r.db.json(
                "SELECT r.rep_id AS \"id\", r.rep_name FROM rep r JOIN rep m ON r.manager_id = m.rep_id WHERE m.storeid = ? ORDER BY r.rep_name",
                r.p("id")));
        // the manager of the store id works as the chosen rep
        m.put("updatechangetorep", r -> {
            r.db.update("UPDATE rep SET switchedrep = ? WHERE storeid = ?", r.p("repid"), r.p("id"));
            return "1";
        });
    }
}
