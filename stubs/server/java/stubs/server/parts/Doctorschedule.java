/*
 * Stand-in server (stubs/server): the endpoints only the doctor call schedule calls. Calls live in
 * the shared workplan table (wp_dc 'D'). The "unapprove" screens plan and visit doctors that are
 * not approved yet (doctor.status '0').
 */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;
import stubs.server.Req;

public final class Doctorschedule {
    private Doctorschedule() {
    }

    /** The schedule columns the schedule screens read, for workplan w joined with doctor d. */
    private static final String CALL_COLUMNS = "w.wp_id, w.wp_dc_id, d.doctor_name, d.pincode AS doc_pincode, "
            + "d.hospital AS doc_hospital_clinic_name, d.latitude AS dr_latitude, d.longitude AS dr_longitude, "
            + "w.reportstatus, w.attendancestatus, d.address AS doctor_addrs, d.qualification AS doc_qualification, "
            + "d.speciality AS doc_specilist_id, d.c_time, w.morningevening, w.up";

    public static void register(Map<String, Endpoint> m) {
        // the doctors already planned for the rep on the date (their ids)
        m.put("appointmentdoctorlist", r -> r.db.json(
                "SELECT wp_id, wp_dc_id FROM workplan WHERE wp_dc = 'D' AND wp_date = ? AND wp_rep_id = ?",
                r.p("date"), r.p("repid")));
        // the rep's doctor calls of the date in one part of the day (morning/evening)
        m.put("callplannermorninschedule", r -> r.db.json(
                "SELECT " + CALL_COLUMNS + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id"
                        + " WHERE w.wp_dc = 'D' AND w.wp_date = ? AND w.wp_rep_id = ? AND w.morningevening = ? ORDER BY w.wp_id",
                r.p("date"), r.p("repid"), r.p("morningevening")));
        // a rep's planned doctor calls of the date; count '0' marks an approved doctor
        m.put("planneddrscheduleviewtest", r -> r.db.json(
                "SELECT " + CALL_COLUMNS + ", d.hospital AS favourite, CASE WHEN d.status = '0' THEN '1' ELSE '0' END AS \"count\","
                        + " CASE WHEN d.hospital = '' OR d.hospital IS NULL THEN '0' ELSE '1' END AS mtp"
                        + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id"
                        + " WHERE w.wp_dc = 'D' AND w.wp_date = ? AND w.wp_rep_id = ? ORDER BY w.wp_id",
                r.p("date"), r.p("repid")));
        // the product list of the visit screen
        m.put("productlist", Foundation.PRODUCTS);

        // unapproved doctors of the rep, to plan
        m.put("appointmentlistofdoctorsunapprove", r -> r.db.json(
                "SELECT doctor_id AS \"id\", doctor_name, pincode FROM doctor WHERE status = '0' AND rep_id = ? ORDER BY doctor_name",
                r.p("pid")));
        m.put("appointmentinsertfordoctorunapprove", Doctorschedule::insert);
        m.put("appointmentdeletedoctorunapprove", r -> {
            r.db.update("DELETE FROM workplan WHERE wp_id = ? AND wp_dc_id IN (SELECT doctor_id FROM doctor WHERE status = '0')",
                    r.p("wp_id"));
            return "success";
        });
        // the rep's calls on unapproved doctors of the date
        m.put("callplanerrviewvisitunapprove", r -> r.db.json(
                "SELECT " + CALL_COLUMNS + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id"
                        + " WHERE w.wp_dc = 'D' AND d.status = '0' AND w.wp_date = ? AND w.wp_rep_id = ? ORDER BY w.wp_id",
                r.p("date"), r.p("repid")));
        // the visit (or "doctor unavailable") of a call on an unapproved doctor
        m.put("managerattendanceappointmentinsertfordoctorunapprove", r -> {
            Foundation.attend(r);
            return "success";
        });
        // the visits recorded on an unapproved doctor, latest first
        m.put("repreportnowviewunapprove", r -> r.db.json(
                "SELECT w.wp_id, w.wp_date, w.drunavailablereason, w.reporteddate, w.reportedtime, w.drunavailable"
                        + " FROM workplan w WHERE w.wp_dc = 'D' AND w.wp_dc_id = ? AND w.attendancestatus = '1'"
                        + " ORDER BY w.reporteddate DESC, w.reportedtime DESC",
                r.p("doctorid")));
    }

    private static String insert(Req r) throws Exception {
        r.db.update("INSERT INTO workplan (wp_date, wp_pin_id, wp_dc, wp_dc_id, wp_rep_id, up, morningevening) VALUES (?, ?, ?, ?, ?, ?, ?)",
                r.p("wp_date"), r.p("wp_pin_id"), r.p("wp_dc").isEmpty() ? "D" : r.p("wp_dc"), r.p("wp_dc_id"), r.p("wp_rep_id"),
                r.p("UP").isEmpty() ? "P" : r.p("UP"), r.p("morningevening"));
        return "success";
    }
}
