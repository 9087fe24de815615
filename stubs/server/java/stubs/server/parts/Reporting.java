/* Stand-in server (stubs/server): the endpoints only the reporting part calls. */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;

public final class Reporting {
    private Reporting() {
    }

    // the doctor columns the call lists read, under the names the app parses
    private static final String DOC = "d.doctor_name, d.pincode AS doc_pincode, d.qualification AS doc_qualification,"
            + " d.speciality AS doc_specilist_id, d.address AS doctor_addrs, d.hospital AS doc_hospital_clinic_name";

    private static String[] split(String s) {
        return s.isEmpty() ? new String[0] : s.split(",", -1);
    }

    private static String at(String[] a, int i) {
        return i < a.length ? a[i] : "";
    }

    public static void register(Map<String, Endpoint> m) {
        // masters for the therapy and RCPA pages
        m.put("listoftheraphy", r -> r.db.json("SELECT theraphy_id, theraphy FROM theraphy ORDER BY theraphy"));
        m.put("listofcompostionfor", r -> r.db.json("SELECT composition_id, composition FROM composition ORDER BY composition"));
        m.put("listofcompany", r -> r.db.json("SELECT DISTINCT company FROM competitor_brand ORDER BY company"));
        m.put("listofbranddetails", r -> r.db.json("SELECT brand_name FROM competitor_brand ORDER BY brand_name"));

        // position of one doctor / one chemist, for the confirmation maps
        m.put("gettingparticularlatitudeofdoctorto", r -> r.db.json(
                "SELECT latitude AS dr_latitude, longitude AS dr_longitude FROM doctor WHERE doctor_id = ?", r.p("id")));
        m.put("gettingparticularchemistlocation", r -> r.db.json(
                "SELECT latitude AS dr_latitude, longitude AS dr_longitude FROM chemist WHERE chemist_id = ?", r.p("id")));

        // a planned call visited from where the rep stands; its report stays pending until it is sent
        m.put("appointmwetupdatedoctor", r -> {
            r.db.update("UPDATE workplan SET attendancestatus = '1', latitude = ?, longitude = ?, reporteddate = CAST(CURRENT_DATE AS VARCHAR),"
                    + " reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss') WHERE wp_id = ?",
                    r.p("latitude"), r.p("longitude"), r.p("wp_id"));
            return "success";
        });
        m.put("callplannerappointmentwetdoctor", r -> {
            r.db.update("UPDATE workplan SET attendancestatus = '1', latitude = ?, longitude = ?, drunavailable = ?, drunavailablereason = ?,"
                    + " reporteddate = CAST(CURRENT_DATE AS VARCHAR), reportedtime = FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss') WHERE wp_id = ?",
                    r.p("latitude"), r.p("longitude"), r.p("drunavailable"), r.p("drunavailablereason"), r.p("wp_id"));
            return "success";
        });

        // the day's chemist calls of a rep (RCPA page)
        m.put("callplannerviewvitdetails", r -> r.db.json(
                "SELECT w.wp_id, w.wp_dc_id, c.chemist_name AS owner_name, c.chemist_name AS shop_name, c.latitude AS dr_latitude,"
                        + " c.longitude AS dr_longitude, w.reportstatus, w.attendancestatus, c.address AS customer_address, c.mobile AS mobile_no"
                        + " FROM workplan w JOIN chemist c ON c.chemist_id = w.wp_dc_id WHERE w.wp_dc = 'C' AND w.wp_date = ? AND w.wp_rep_id = ?"
                        + " ORDER BY w.wp_id", r.p("date"), r.p("repid")));
        // one rep's doctor calls on a date
        m.put("pendingdrscheduleviewtest", r -> r.db.json(
                "SELECT w.wp_id, w.wp_dc_id, " + DOC + ", w.up AS mtp, '0' AS favourite,"
                        + " CAST((SELECT COUNT(*) FROM rcpa x WHERE x.wp_id = w.wp_id) AS VARCHAR) AS \"count\", COALESCE(w.reportedtime, '') AS c_time,"
                        + " COALESCE(w.reporteddate, '') AS reporteddate, COALESCE(w.reportedtime, '') AS reportedtime, w.reportstatus, w.attendancestatus"
                        + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.wp_date = ? AND w.wp_rep_id = ?"
                        + " ORDER BY w.wp_id", r.p("date"), r.p("repid")));
        // one rep's chemist calls on a date, with the chemist's doctor
        m.put("xylocallplannerpendingchemistview", r -> r.db.json(
                "SELECT w.wp_id, w.wp_dc_id, COALESCE(d.doctor_name, '') AS doctor_name, COALESCE(d.pincode, '') AS doc_pincode,"
                        + " COALESCE(d.qualification, '') AS doc_qualification, COALESCE(d.speciality, '') AS doc_specilist_id,"
                        + " c.address AS doctor_addrs, c.chemist_name AS shop_name, c.latitude AS dr_latitude, c.longitude AS dr_longitude,"
                        + " w.reportstatus, w.attendancestatus FROM workplan w JOIN chemist c ON c.chemist_id = w.wp_dc_id"
                        + " LEFT JOIN doctor d ON d.doctor_id = c.doctor_id WHERE w.wp_dc = 'C' AND w.wp_date = ? AND w.wp_rep_id = ?"
                        + " ORDER BY w.wp_id", r.p("date"), r.p("repid")));
        // the doctor calls a rep reported on a date, with the day's totals on every row
        m.put("newdisplayvisit21", r -> {
            String day = " FROM workplan y WHERE y.wp_rep_id = w.wp_rep_id AND y.reporteddate = w.reporteddate AND y.wp_dc = 'D'";
            return r.db.json("SELECT w.wp_id, " + DOC + ", d.latitude AS dr_latitude, d.longitude AS dr_longitude, w.latitude, w.longitude,"
                    + " w.drunavailable, w.drunavailablereason, w.jointworkby, w.attendancestatus AS leaveapprovedbymanager, w.reporteddate, w.reportedtime, w.pobvalue, w.product_promo,"
                    + " d.mobile AS doc_contact_no, '' AS visitcardclinicphoto,"
                    + " (SELECT MIN(y.reportedtime)" + day + ") AS start_time, (SELECT MAX(y.reportedtime)" + day + ") AS end_time,"
                    + " CAST((SELECT COUNT(*)" + day + " AND y.drunavailable = '0') AS VARCHAR) AS doccount,"
                    + " CAST((SELECT COUNT(*)" + day + " AND y.drunavailable <> '0') AS VARCHAR) AS undrcount,"
                    + " CAST((SELECT COUNT(*)" + day + " AND y.jointworkby <> '0') AS VARCHAR) AS jwe,"
                    + " '0' AS favour, CAST((SELECT COUNT(*)" + day + " AND y.pobvalue <> '0') AS VARCHAR) AS pob, '0' AS pobfav,"
                    + " CAST((SELECT COUNT(*)" + day + ") AS VARCHAR) AS lesskmcount, '0' AS highkmcount"
                    + " FROM workplan w JOIN doctor d ON d.doctor_id = w.wp_dc_id WHERE w.wp_dc = 'D' AND w.reportstatus = '1'"
                    + " AND w.wp_rep_id = ? AND w.reporteddate = ? ORDER BY w.reportedtime", r.p("wp_rep_id"), r.p("reporteddate"));
        });

        // the RCPA of one call, which it marks done: its lines, stockists, competitor inputs and products, in one post
        m.put("insertcompostionofrcaduplicate", r -> {
            String wp = r.p("wpid");
            r.db.update("UPDATE workplan SET reportstatus = '1' WHERE wp_id = ?", wp);
            String[] th = split(r.p("theraphy")), co = split(r.p("composition")), br = split(r.p("brand")),
                    qt = split(r.p("qty")), cm = split(r.p("company"));
            for (int i = 0; i < co.length; i++) {
                r.db.update("INSERT INTO rcpa (wp_id, chemist_id, doctor_id, rep_id, theraphy, composition, brand_name, qty, company_name,"
                        + " pat_floatng, feedback, c_date, c_time) VALUES (?, ?, (SELECT doctor_id FROM chemist WHERE chemist_id = ?), ?, ?, ?, ?, ?, ?, ?, ?,"
                        + " CAST(CURRENT_DATE AS VARCHAR), FORMATDATETIME(CURRENT_TIMESTAMP, 'HH:mm:ss'))",
                        wp, r.p("dc_id"), r.p("dc_id"), r.p("rep_id"), at(th, i), co[i], at(br, i), at(qt, i), at(cm, i),
                        r.p("pat_floatng"), r.p("feedback"));
            }
            for (String s : split(r.p("stockist_id"))) {
                r.db.update("INSERT INTO rcpa_stockist (wp_id, stockist_id) VALUES (?, ?)", wp, s);
            }
            String[] ib = split(r.p("ic_brand")), ic = split(r.p("ic_company")), ii = split(r.p("ic_input"));
            for (int i = 0; i < ib.length; i++) {
                r.db.update("INSERT INTO rcpa_competitor (wp_id, ic_brand, ic_company, ic_input) VALUES (?, ?, ?, ?)", wp, ib[i], at(ic, i), at(ii, i));
            }
            String[] bp = split(r.p("bp_product")), bu = split(r.p("bp_bum"));
            for (int i = 0; i < bp.length; i++) {
                r.db.update("INSERT INTO rcpa_product (wp_id, list, bp_product, bp_bum) VALUES (?, '1', ?, ?)", wp, bp[i], at(bu, i));
            }
            for (String p : split(r.p("bpp_product"))) {
                r.db.update("INSERT INTO rcpa_product (wp_id, list, bp_product, bp_bum) VALUES (?, '2', ?, '')", wp, p);
            }
            return "success";
        });
        // the competitor inputs of one RCPA: the app sends the RCPA's rcpa_id under the name wp_id
        m.put("msticcreteiruve", r -> r.db.json(
                "SELECT ic_company, ic_brand, ic_input FROM rcpa_competitor WHERE wp_id = (SELECT MAX(wp_id) FROM rcpa WHERE rcpa_id = ?)"
                        + " ORDER BY id", r.p("wp_id")));
    }
}
