/* Stand-in server (stubs/server): the endpoints only the tracking part calls. */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;
import stubs.server.Req;

public final class Tracking {
    private Tracking() {
    }

    public static void register(Map<String, Endpoint> m) {
        // each tracked rep with the last position reported
        m.put("listofplacesinmap", r -> r.db.json(
                "SELECT r.rep_id, r.rep_name, p.latitude AS rep_lat, p.longitude AS rep_long, p.pos_date AS lastdate,"
                        + " p.pos_time AS lasttime, p.status AS repcurrentstatus FROM rep r JOIN rep_position p ON p.rep_id = r.rep_id"
                        + " WHERE p.pos_id = (SELECT MAX(q.pos_id) FROM rep_position q WHERE q.rep_id = r.rep_id) ORDER BY r.rep_name"));
        // one rep's trail for one day: "lat,long" in name
        m.put("onedayreportforbus", r -> r.db.json(
                "SELECT CONCAT(latitude, ',', longitude) AS name, pos_time AS \"time\" FROM rep_position"
                        + " WHERE rep_id = ? AND pos_date = REPLACE(?, '/', '-') ORDER BY pos_time",
                r.p("busid"), r.p("date")));
        // the same trail, latitude in name, longitude in lng and the time as HH.mm (the screen plots only a time with a dot)
        m.put("onedayreportforbus2021", r -> r.db.json(
                "SELECT latitude AS name, longitude AS lng, REPLACE(pos_time, ':', '.') AS \"time\" FROM rep_position"
                        + " WHERE rep_id = ? AND pos_date = REPLACE(?, '/', '-') ORDER BY pos_time",
                r.p("busid"), r.p("date")));
        // the visits recorded on one doctor, latest first
        m.put("repreportnowview", r -> visits(r, "D"));
        // the visits recorded on one chemist, latest first
        m.put("xyloreportviewforchemist", r -> visits(r, "C"));
        // the doctors a chemist is linked to
        m.put("wpdoctorlistforminol", r -> r.db.json(
                "SELECT d.doctor_id AS id, d.doctor_name, d.pincode, d.hospital AS doc_hospital_clinic_name,"
                        + " d.address AS doctor_addrs, d.approvedby, d.managerlat, d.managerlong, d.latitude AS dr_latitude,"
                        + " d.longitude AS dr_longitude, COALESCE(d.c_date, '') AS c_date, COALESCE(d.c_time, '') AS c_time"
                        + " FROM doctor d JOIN chemist c ON c.doctor_id = d.doctor_id WHERE c.chemist_id = ? ORDER BY d.doctor_name",
                r.p("chid")));
        // the products prescribed (first list, with units per month) of one RCPA
        m.put("mstbpview", r -> r.db.json(
                "SELECT bp_product, bp_bum FROM rcpa_product WHERE list = '1'"
                        + " AND wp_id = (SELECT MAX(wp_id) FROM rcpa WHERE rcpa_id = ?) ORDER BY id", r.p("wp_id")));
        // the products of the second list of one RCPA
        m.put("mstviewbpp", r -> r.db.json(
                "SELECT bp_product AS bpp_product FROM rcpa_product WHERE list = '2'"
                        + " AND wp_id = (SELECT MAX(wp_id) FROM rcpa WHERE rcpa_id = ?) ORDER BY id", r.p("wp_id")));
        // the report of a call: marks the call reported and keeps what was written
        m.put("callplannerreportadded", r -> {
            String date = java.time.LocalDate.now().toString();
            String time = java.time.LocalTime.now().withNano(0).toString();
            r.db.update("INSERT INTO call_report (wp_id, rep_id, doctor_id, productid, typeofcall, comment, drfeedback, worktype,"
                            + " c_date, c_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    r.p("wpid"), r.p("repid"), r.p("doctorid"), r.p("productid").trim(), r.p("typeofcall"), r.p("comment"),
                    r.p("drfeedback"), r.p("worktype"), date, time);
            r.db.update("UPDATE workplan SET reportstatus = '1', product_promo = ?, reporteddate = ?, reportedtime = ? WHERE wp_id = ?",
                    r.p("productid").trim(), date, time, r.p("wpid"));
            return "success";
        });
        // takes the rep off the tracking map
        m.put("dletethisrepresenattive", r -> {
            r.db.update("DELETE FROM rep_position WHERE rep_id = ?", r.p("id"));
            return "1";
        });
    }

    /** The visits recorded on one doctor or chemist (wp_dc = kind), latest first. */
    private static String visits(Req r, String kind) throws Exception {
        return r.db.json("SELECT wp_id, wp_date, drunavailablereason, reporteddate, reportedtime FROM workplan"
                + " WHERE wp_dc = ? AND wp_dc_id = ? AND (attendancestatus = '1' OR reportstatus = '1')"
                + " ORDER BY reporteddate DESC, reportedtime DESC", kind, r.p("doctorid"));
    }
}
