/* Stand-in server (stubs/server): the endpoints of the chemist and distributor call schedule. */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;
import stubs.server.Req;

public final class Chemistschedule {
    private Chemistschedule() {
    }

    /** Chemist call columns: the chemist is the shop, its linked doctor the owner shown beside it. */
    private static final String CHEMIST_CALL = "SELECT a.wp_id, a.wp_dc_id, d.doctor_name, d.doctor_name AS owner_name, c.chemist_name AS shop_name,"
            + " c.pincode AS doc_pincode, c.address AS customer_address, c.address AS doctor_addrs,"
            + " c.mobile AS mobile_no, c.latitude AS dr_latitude, c.longitude AS dr_longitude,"
            + " d.speciality AS doc_specilist_id, d.qualification AS doc_qualification,"
            + " a.morningevening AS c_time, a.reportstatus, a.attendancestatus"
            + " FROM workplan a JOIN chemist c ON c.chemist_id = a.wp_dc_id LEFT JOIN doctor d ON d.doctor_id = c.doctor_id"
            + " WHERE a.wp_dc = 'C' AND a.wp_date = ? AND a.wp_rep_id = ?";

    /** Distributor (stockist) call columns. */
    private static final String DISTRIBUTOR_CALL = "SELECT a.wp_id, a.wp_dc_id, s.stockist_name AS dis_name,"
            + " s.pincode AS dis_abb, s.address AS reg_addr, s.mobile AS cp_name,"
            + " a.morningevening AS c_time, a.reportstatus, a.attendancestatus"
            + " FROM workplan a JOIN stockist s ON s.stockist_id = a.wp_dc_id"
            + " WHERE a.wp_dc = 'S' AND a.wp_date = ? AND a.wp_rep_id = ?";

    public static void register(Map<String, Endpoint> m) {
        // chemists of the rep that can be added to a call plan
        m.put("chemistoveralldoctorsforadd", r -> r.db.json(
                "SELECT c.chemist_id, COALESCE(d.doctor_name, '') AS doctor_name, c.pincode AS doc_pincode,"
                        + " c.address AS customer_address, c.chemist_name AS shop_name"
                        + " FROM chemist c LEFT JOIN doctor d ON d.doctor_id = c.doctor_id"
                        + " WHERE c.rep_id = ? AND c.status = '1' ORDER BY c.chemist_name", r.p("pid")));
        // chemists already scheduled for the date
        m.put("appointmentchemistlistcheck", r -> scheduled(r, "C"));
        // schedules the chemists whose ids come comma-separated in wp_dc_id
        m.put("appointmentinsertforchemistloop", Chemistschedule::insertLoop);
        // the chemist schedule of the date and session
        m.put("callplannerchemistmorningschedule", r -> r.db.json(
                CHEMIST_CALL + " AND a.morningevening = ? ORDER BY a.wp_id", r.p("date"), r.p("repid"), r.p("morningevening")));
        // the chemist calls of the date, any session
        m.put("xylocallplannerchemistviewvisit", r -> r.db.json(
                CHEMIST_CALL + " ORDER BY a.wp_id", r.p("date"), r.p("repid")));

        // distributors (stockists) of the rep
        m.put("distrubutorlistforschedule", r -> r.db.json(
                "SELECT stockist_id AS \"id\", stockist_name AS dis_name, pincode AS corp_pin, address AS reg_addr,"
                        + " pincode AS dis_abb FROM stockist WHERE rep_id = ? ORDER BY stockist_name", r.p("pid")));
        // distributors already scheduled for the date
        m.put("distributoralreadyscheduleview", r -> scheduled(r, "S"));
        m.put("appointmentfixedfordistributor", Chemistschedule::insertLoop);
        m.put("callplannermoringdistributorschedule", r -> r.db.json(
                DISTRIBUTOR_CALL + " AND a.morningevening = ? ORDER BY a.wp_id", r.p("date"), r.p("repid"), r.p("morningevening")));
        m.put("distributorvisitscheduleview", r -> r.db.json(
                DISTRIBUTOR_CALL + " ORDER BY a.wp_id", r.p("date"), r.p("repid")));
        // marks a distributor call visited (or the distributor unavailable, with the reason)
        m.put("distrubutorappointmentinsertfordoc", r -> {
            int n = Foundation.attend(r);
            return n > 0 ? "success" : "failed";
        });
        // the past visits of one distributor, latest first
        m.put("distrubutorreviewww", r -> r.db.json(
                "SELECT drunavailablereason, reporteddate, reportedtime FROM workplan"
                        + " WHERE wp_dc = 'S' AND wp_dc_id = ? AND attendancestatus = '1'"
                        + " ORDER BY reporteddate DESC, reportedtime DESC", r.p("doctorid")));
    }

    /** One call per id in the comma-separated wp_dc_id, of the kind wp_dc (Foundation.plan); answers "success". */
    private static String insertLoop(Req r) throws Exception {
        int n = 0;
        for (String id : Foundation.ids(r.p("wp_dc_id"))) {
            if (id.equals("0")) continue;
            Foundation.plan(r, id);
            n++;
        }
        return n > 0 ? "success" : "failed";
    }

    /** The ids of the chemists or distributors (wp_dc = kind) already scheduled for the date. */
    private static String scheduled(Req r, String kind) throws Exception {
        return r.db.json("SELECT wp_dc_id FROM workplan WHERE wp_dc = ? AND wp_date = ? AND wp_rep_id = ?",
                kind, r.p("date"), r.p("repid"));
    }
}
