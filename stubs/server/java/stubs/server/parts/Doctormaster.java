/* Stand-in server (stubs/server): the endpoints of the part doctormaster (doctor, chemist and
 * hospital records and their approval). */
package stubs.server.parts;

import java.sql.SQLException;
import java.util.Map;

import stubs.server.Db;
import stubs.server.Endpoint;

public final class Doctormaster {
    private Doctormaster() {
    }

    /** A doctor's row under the keys the screens read. */
    private static final String DOCTOR = "SELECT d.doctor_id AS \"id\", d.doctor_name, d.pincode AS \"doc_pincode\","
            + " d.qualification AS \"doc_qualification\", d.speciality AS \"doc_specilist_id\", d.address AS \"doctor_addrs\","
            + " d.hospital AS \"doc_hospital_clinic_name\", d.mobile AS \"doc_contact_no\", d.latitude AS \"doc_lat\","
            + " d.longitude AS \"doc_long\", i.prescriber, i.patientpervisit AS \"viistcount\", d.doc_specific,"
            + " d.time_specific, r.rep_name"
            + " FROM doctor d LEFT JOIN doctorinfo i ON i.doctor_id = d.doctor_id LEFT JOIN rep r ON r.rep_id = d.rep_id";

    private static final String CHEMIST = "SELECT c.chemist_id AS \"id\", c.chemist_name AS \"shop_name\","
            + " COALESCE(ci.owner_name, '') AS \"owner_name\", c.pincode, c.address AS \"customer_address\", c.mobile AS \"mobile_no\""
            + " FROM chemist c LEFT JOIN chemistinfo ci ON ci.chemist_id = c.chemist_id";

    public static void register(Map<String, Endpoint> m) {
        // pincodes: all, those of a district, those of a rep
        m.put("listofpincodedemo", r -> r.db.json("SELECT pin_id, pincode FROM pincode ORDER BY pincode"));
        m.put("listofpincode", r -> r.db.json("SELECT pin_id, pincode FROM pincode WHERE district_id = ? ORDER BY pincode", r.p("id")));
        m.put("particularpincodeloadfor", r -> r.db.json(
                "SELECT pin_id, pincode FROM pincode WHERE rep_id = ? OR rep_id IN (SELECT rep_id FROM rep WHERE manager_id = ?)"
                + " ORDER BY pincode", r.p("rep_id"), r.p("rep_id")));
        m.put("listofdistrict", r -> r.db.json("SELECT district_id, district_name FROM district ORDER BY district_name"));

        // a new rep's enrolment form
        m.put("repregistation", r -> String.valueOf(r.db.update("INSERT INTO repregister (rep_name, father_name, id_proof_num,"
                + " address, doj, dob, mobile, rep_imeino, districtid, pin_ids) VALUES (?,?,?,?,?,?,?,?,?,?)",
                r.p("rep_name"), r.p("father_name"), r.p("id_proof_num"), r.p("address"), r.p("doj"), r.p("dob"),
                r.p("mobile"), r.p("rep_imeino"), r.p("districtid"), r.p("pid"))));

        // a doctor enrolled by a rep (doctorregisteraiton, hospitalsecondpage): waits for approval
        m.put("doctorenrollmentfromrep", r -> {
            int id = newDoctor(r.db, r.p("doctor_name"), r.p("doc_specilist_id"), r.p("doc_qualification"),
                    pincodeOf(r.db, r.p("doc_pin_id")), r.p("doctor_addrs"), r.p("doc_contact_no"), r.p("rep_id"),
                    r.p("doc_hospital_clinic_name"), r.p("dr_latitude"), r.p("dr_longitude"));
            r.db.update("UPDATE doctor SET doc_specific = ?, time_specific = ? WHERE doctor_id = ?", r.p("doc_specific"),
                    r.p("time_specific"), id);
            r.db.update("INSERT INTO doctorinfo (doctor_id, regno, pin_id, district_id, years, otherhos, otheraddress)"
                    + " VALUES (?,?,?,?,?,?,?)", id, r.p("doc_regis_no"), r.p("doc_pin_id"), r.p("doc_district_id"),
                    r.p("years"), r.p("otherhosname"), r.p("otheraddress"));
            return "1";
        });
        // a doctor added by the manager for a rep (addnewdoctorrr): waits for approval too
        m.put("directaddingdoctorbyrepunapp", r -> {
            int id = newDoctor(r.db, r.p("drname"), r.p("specialist"), r.p("qualification"), r.p("docpincode"),
                    r.p("docaddress"), "", r.p("repid"), r.p("hospitalname"), "0", "0");
            r.db.update("INSERT INTO doctorinfo (doctor_id, pin_id, prescriber, patientpervisit) VALUES (?,?,?,?)",
                    id, r.p("docpinid"), r.p("prescriber"), r.p("patientpervisit"));
            return "1";
        });
        // doctors waiting for approval, of the reps under the manager
        m.put("selectingdoctorforappro", r -> r.db.json("SELECT d.doctor_id AS \"id\", d.doctor_name AS \"drname\","
                + " d.pincode AS \"docpincode\", d.hospital AS \"hospitalname\", r.rep_name AS \"repname\", d.speciality AS \"specialist\","
                + " d.qualification, d.address AS \"docaddress\" FROM doctor d JOIN rep r ON r.rep_id = d.rep_id"
                + " WHERE d.status = '0' AND r.manager_id = ? ORDER BY d.doctor_name", r.p("id")));
        m.put("converttempdoctoperdoc", r -> {
            int n = 0;
            for (String id : Foundation.ids(r.p("pid"))) n += r.db.update("UPDATE doctor SET status = '1' WHERE doctor_id = ?", id);
            return String.valueOf(n);
        });

        // one doctor's details, for editing (mapofconformformanager)
        m.put("mnagerdreditt", r -> r.db.json(DOCTOR + " WHERE d.doctor_id = ?", r.p("drid")));
        // an edit of a doctor: waits for the manager's approval
        m.put("addmobileeditonrep1", r -> String.valueOf(r.db.update("INSERT INTO doctoredit (doctor_id, doctor_name, hospital,"
                + " address, speciality, qualification, patientpervisit, prescriber, repday, reptime, mobile, pin_id, pincode)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", r.p("id"), r.p("doctor_name"), r.p("doc_hospital_clinic_name"),
                r.p("doctor_addrs"), r.p("doc_specilist_id"), r.p("doc_qualification"), r.p("patientpervisit"),
                r.p("prescriber"), r.p("doc_specific"), r.p("time_specific"), r.p("doc_contact_no"), r.p("docpinid"),
                r.p("docpincode"))));
        m.put("mangerlistofrepdreditapproval", r -> r.db.json("SELECT e.edit_id AS \"id\", e.doctor_name,"
                + " CASE WHEN e.pincode = '0' THEN d.pincode ELSE e.pincode END AS \"doc_pincode\","
                + " e.hospital AS \"doc_hospital_clinic_name\", r.rep_name, e.address AS \"doctor_addrs\","
                + " e.speciality AS \"doc_specilist_id\", e.qualification AS \"doc_qualification\", e.prescriber, e.patientpervisit"
                + " FROM doctoredit e JOIN doctor d ON d.doctor_id = e.doctor_id JOIN rep r ON r.rep_id = d.rep_id"
                + " WHERE e.status = '0' AND r.manager_id = ? ORDER BY e.edit_id", r.p("pid")));
        m.put("approveddredittoreps", r -> {
            int n = 0;
            for (String id : Foundation.ids(r.p("id"))) {
                n += r.db.update("UPDATE doctor d SET (doctor_name, hospital, address, speciality, qualification, mobile,"
                        + " doc_specific, time_specific, pincode) = (SELECT e.doctor_name, e.hospital, e.address, e.speciality,"
                        + " e.qualification, e.mobile, e.repday, e.reptime,"
                        + " CASE WHEN e.pincode = '0' THEN d.pincode ELSE e.pincode END FROM doctoredit e WHERE e.edit_id = ?)"
                        + " WHERE d.doctor_id = (SELECT doctor_id FROM doctoredit WHERE edit_id = ? AND status = '0')", id, id);
                String doc = r.db.value("SELECT doctor_id FROM doctoredit WHERE edit_id = ?", id);
                if (doc != null && r.db.update("UPDATE doctorinfo SET (prescriber, patientpervisit) ="
                        + " (SELECT prescriber, patientpervisit FROM doctoredit WHERE edit_id = ?)"
                        + " WHERE doctor_id = ?", id, doc) == 0) {
                    r.db.update("INSERT INTO doctorinfo (doctor_id, prescriber, patientpervisit)"
                            + " SELECT doctor_id, prescriber, patientpervisit FROM doctoredit WHERE edit_id = ?", id);
                }
                r.db.update("UPDATE doctoredit SET status = '1' WHERE edit_id = ?", id);
            }
            return String.valueOf(n);
        });

        // the doctors of a rep whose place has been plotted, with the rep's name
        m.put("doctorwithrepname", r -> r.db.json(DOCTOR + " WHERE d.rep_id = ? AND d.latitude IS NOT NULL"
                + " AND d.latitude NOT IN ('', '0', '0.0') ORDER BY d.doctor_name", r.p("pid")));
        // the manager opens the doctors' places (a list, or "ALL" of the rep) for the rep to plot again
        m.put("updatelocatiofordrrr", r -> {
            int n = 0;
            String pid = !r.p("pid").equals("ALL") ? r.p("pid")
                    : r.db.value("SELECT COALESCE(GROUP_CONCAT(doctor_id), '') FROM doctor WHERE rep_id = ?", r.p("repid"));
            for (String id : Foundation.ids(pid)) {
                if (r.db.update("UPDATE doctorinfo SET relocatedby = ? WHERE doctor_id = ?", r.p("mangerid"), id) == 0) {
                    r.db.update("INSERT INTO doctorinfo (doctor_id, relocatedby) SELECT doctor_id, ? FROM doctor WHERE doctor_id = ?",
                            r.p("mangerid"), id);
                }
                n += r.db.update("UPDATE doctor SET latitude = '0', longitude = '0' WHERE doctor_id = ? AND rep_id = ?", id, r.p("repid"));
            }
            return String.valueOf(n);
        });

        // chemists: a rep's list, a new one, an edit, and their links to a doctor
        m.put("xylochemistlist", r -> r.db.json(CHEMIST + " WHERE c.rep_id = ? ORDER BY c.chemist_name", r.p("pid")));
        m.put("xylochemistenrollment", r -> {
            r.db.update("INSERT INTO chemist (chemist_name, pincode, address, mobile, rep_id) VALUES (?,?,?,?,?)",
                    r.p("shop_name"), r.p("pincode"), r.p("customer_address"), r.p("mobile_no"), r.p("rep_id"));
            r.db.update("INSERT INTO chemistinfo (chemist_id, owner_name, pin_id) VALUES ((SELECT MAX(chemist_id) FROM chemist),?,?)",
                    r.p("owner_name"), r.p("pin_id"));
            return "1";
        });
        m.put("chemisteditupdate", r -> {
            int n = r.db.update("UPDATE chemist SET chemist_name = ?, pincode = ?, address = ?, mobile = ? WHERE chemist_id = ?",
                    r.p("shop_name"), r.p("pincode"), r.p("customer_address"), r.p("mobile_no"), r.p("id"));
            if (r.db.update("UPDATE chemistinfo SET owner_name = ?, pin_id = ? WHERE chemist_id = ?",
                    r.p("owner_name"), r.p("pin_id"), r.p("id")) == 0 && n > 0) {
                r.db.update("INSERT INTO chemistinfo (chemist_id, owner_name, pin_id) VALUES (?,?,?)", r.p("id"),
                        r.p("owner_name"), r.p("pin_id"));
            }
            return String.valueOf(n);
        });
        m.put("alreadyaddedchemist", r -> r.db.json("SELECT chemist_id FROM chemist WHERE doctor_id = ?", r.p("dcid")));
        m.put("updatechemistidtodoctor", r -> {
            int n = 0;
            for (String id : Foundation.ids(r.p("chemistid"))) {
                n += r.db.update("UPDATE chemist SET doctor_id = ? WHERE chemist_id = ?", r.p("dcid"), id);
            }
            return String.valueOf(n);
        });
    }

    private static int newDoctor(Db db, String name, String speciality, String qualification, String pincode, String address,
            String mobile, String repId, String hospital, String lat, String lng) throws SQLException {
        db.update("INSERT INTO doctor (doctor_name, speciality, qualification, pincode, address, mobile, rep_id, hospital,"
                + " latitude, longitude, status, c_date, c_time) VALUES (?,?,?,?,?,?,?,?,?,?,'0',CURRENT_DATE,CURRENT_TIME)",
                name, speciality, qualification, pincode, address, mobile, repId, hospital, lat, lng);
        return Integer.parseInt(db.value("SELECT MAX(doctor_id) FROM doctor"));
    }

    private static String pincodeOf(Db db, String pinIds) throws SQLException {
        String first = pinIds.split(",")[0].trim();
        String pin = db.value("SELECT pincode FROM pincode WHERE CAST(pin_id AS VARCHAR) = ?", first);
        return pin == null ? "" : pin;
    }
}
