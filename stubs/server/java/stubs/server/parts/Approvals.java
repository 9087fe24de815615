/* Stand-in server (stubs/server): the endpoints of the part "approvals". */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;

public final class Approvals {
    private Approvals() {
    }

    static final String BY_REP = "JOIN rep r ON r.rep_id = w.wp_rep_id";
    /** A reported or planned doctor call (workplan) with its doctor and rep, under the keys the screens read. */
    static final String DOCTOR_CALLS = "SELECT w.wp_id, d.doctor_name, d.pincode AS doc_pincode,"
            + " d.hospital AS doc_hospital_clinic_name, d.speciality AS doc_specilist_id, d.qualification AS doc_qualification,"
            + " d.address AS doctor_addrs, d.mobile AS doc_contact_no, d.latitude AS dr_latitude, d.longitude AS dr_longitude,"
            + " w.wp_date AS c_date, w.morningevening AS c_time, w.latitude, w.longitude, w.drunavailable, w.drunavailablereason, w.jointworkby, w.up AS mtp,"
            + " w.attendancestatus AS leaveapprovedbymanager, w.reporteddate, w.reportedtime, r.rep_name, '' AS visitcardclinicphoto"
            + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id " + BY_REP + " WHERE w.wp_dc = 'D'";
    /** A reported chemist call with its chemist and rep. */
    static final String CHEMIST_CALLS = "SELECT w.wp_id, c.chemist_name AS owner_name, c.chemist_name AS shop_name, c.pincode,"
            + " c.address AS customer_address, w.drunavailablereason, w.jointworkby, w.attendancestatus AS leaveapprovedbymanager,"
            + " w.reporteddate, w.reportedtime, r.rep_name"
            + " FROM workplan w JOIN chemist c ON c.chemist_id = w.wp_dc_id " + BY_REP + " WHERE w.wp_dc = 'C'";
    /** The same, naming the manager the call was made with instead of the rep who made it. */
    static final String WITH_MANAGER = "JOIN rep r ON r.rep_id = w.jointworkby";
    static final String REPORTED = " AND w.reportstatus = '1' AND w.wp_rep_id = ? AND w.reporteddate = ? ORDER BY w.wp_id";
    static final String JOINT_PENDING = " AND w.reportstatus = '1' AND w.jointworkby = ? AND w.jointworkapproved = '0' ORDER BY w.wp_id";
    static final String LEAVES = "SELECT l.leave_id AS \"id\", l.reason, l.leave_date AS leaveapplieddate, l.leave_type AS expenses,"
            + " l.filename, l.applied_date AS \"date\", l.applied_time AS \"time\", r.rep_name"
            + " FROM leave_apply l JOIN rep r ON r.rep_id = l.rep_id";

    public static void register(Map<String, Endpoint> m) {
        // ExpensesActivity: fare names, amounts and remarks come as three comma-joined lists
        m.put("expenseesaddamount", r -> {
            String[] names = r.p("farename").split(","), amounts = r.p("fareamount").split(","),
                    remarks = r.p("expenses").split(",");
            for (int i = 0; i < names.length; i++) {
                r.db.update("INSERT INTO expense (rep_id, farename, amount, remarks, exp_date, exp_time) VALUES (?, ?, ?, ?, ?, ?)",
                        r.p("repid"), names[i], i < amounts.length ? amounts[i] : "0", i < remarks.length ? remarks[i] : "",
                        r.p("scheduleddate"), r.p("scheduledtime"));
            }
            return "1";
        });
        // ViewExpensesActivity: one rep's expenses of one day
        m.put("viewexpensemain", r -> r.db.json(
                "SELECT exp_id AS id, farename, amount AS fareamount, remarks, exp_date AS reporteddate, exp_time AS reportedtime"
                        + " FROM expense WHERE rep_id = ? AND exp_date = ? ORDER BY exp_id",
                r.p("repid"), r.p("date")));

        // the reps under the manager (leaveapproval, managerlistshow)
        m.put("assignexpenseesofreps", r -> r.db.json(Foundation.REPS, r.p("id")));
        m.put("fullmanagerlistshowreppppp", r -> r.db.json(Foundation.REPS, r.p("id")));

        // one rep's reported doctor calls of one day (attendance and expense views)
        m.put("correvtedmanagerreportdrwise", r -> r.db.json(DOCTOR_CALLS + REPORTED, r.p("wp_rep_id"), r.p("reporteddate")));
        m.put("correctedexpensesformanagernew", r -> r.db.json(DOCTOR_CALLS + REPORTED, r.p("wp_rep_id"), r.p("reporteddate")));
        m.put("correvtedmanagerreportdrwisetest1", r -> r.db.json(DOCTOR_CALLS + REPORTED, r.p("wp_rep_id"), r.p("reporteddate")));
        // one rep's reported chemist calls of one day
        m.put("correctedchemistatteformanagernew", r -> r.db.json(CHEMIST_CALLS + REPORTED, r.p("wp_rep_id"), r.p("reporteddate")));
        // one rep's calls planned for one day
        m.put("adminexpensesfulllistviewwschedule", r -> r.db.json(DOCTOR_CALLS + " AND w.wp_rep_id = ? AND w.wp_date = ? ORDER BY w.wp_id",
                r.p("wp_rep_id"), r.p("reporteddate")));
        m.put("correvtedmanagerreportdrwiserto", r -> r.db.json(DOCTOR_CALLS + " AND w.wp_rep_id = ? AND w.wp_date = ? ORDER BY w.wp_id",
                r.p("wp_rep_id"), r.p("reporteddate")));

        // one rep's calls of one day made jointly with a manager
        m.put("drjointworkattendanceformanager", r -> r.db.json(DOCTOR_CALLS.replace(BY_REP, WITH_MANAGER) + " AND w.jointworkby <> '0'" + REPORTED,
                r.p("wp_rep_id"), r.p("reporteddate")));
        m.put("drjointattendanaaceonchemist", r -> r.db.json(CHEMIST_CALLS.replace(BY_REP, WITH_MANAGER) + " AND w.jointworkby <> '0'" + REPORTED,
                r.p("wp_rep_id"), r.p("reporteddate")));
        // the calls of rep rep_id on one day made jointly with manager wp_rep_id
        m.put("showjointworkwith", r -> r.db.json(DOCTOR_CALLS + " AND w.jointworkby = ?" + REPORTED,
                r.p("wp_rep_id"), r.p("rep_id"), r.p("reporteddate")));
        // the joint calls waiting for the manager's approval, and the approval of the ticked ones
        m.put("xylomanagerapprovall", r -> r.db.json(DOCTOR_CALLS + JOINT_PENDING, r.p("wp_rep_id")));
        m.put("chemistjointworkapprovalseron", r -> r.db.json(CHEMIST_CALLS + JOINT_PENDING, r.p("wp_rep_id")));
        m.put("approvejointworkfrommanager", r -> {
            for (String id : Foundation.ids(r.p("pid"))) {
                r.db.update("UPDATE workplan SET jointworkapproved = '1' WHERE wp_id = ?", id);
            }
            return "1";
        });

        // leaves: one rep's (of one date), everyone's of one date, one rep's all; cancelling one
        m.put("viewallleaveappliedbyrep", r -> r.db.json(LEAVES + " WHERE l.rep_id = ? AND (? = '' OR l.leave_date = ?) ORDER BY l.leave_date",
                r.p("repid"), r.p("leaveapplieddate"), r.p("leaveapplieddate")));
        m.put("overallviewappliedddd", r -> r.db.json(LEAVES + " WHERE l.leave_date = ? ORDER BY r.rep_name", r.p("leaveapplieddate")));
        m.put("singlerepleavedisplay", r -> r.db.json(LEAVES + " WHERE l.rep_id = ? ORDER BY l.leave_date", r.p("rep_id")));
        m.put("leavecamcellation", r -> r.db.update("DELETE FROM leave_apply WHERE leave_id = ?", r.p("wp_id")) > 0 ? "1" : "0");
    }
}
