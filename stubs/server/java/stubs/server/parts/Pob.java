/* Stand-in server (stubs/server): the endpoints of the POB part (order booking and approval). */
package stubs.server.parts;

import static stubs.server.parts.Foundation.num;

import java.time.LocalDate;
import java.util.Map;

import stubs.server.Endpoint;
import stubs.server.Req;

public final class Pob {
    private Pob() {
    }

    /** The bookings (one row per bill) of a rep for one doctor and chemist in one status. */
    private static final String BILLS = "SELECT p.pobbillno, COALESCE(d.doctor_name, '') AS doctor_name,"
            + " COALESCE(d.pincode, '') AS pincode, MIN(p.pob_date) AS cdate"
            + " FROM pob p LEFT JOIN doctor d ON d.doctor_id = p.dc_id WHERE p.rep_id = ? AND p.status = ?";
    private static final String BILLS_END = " GROUP BY p.pobbillno, d.doctor_name, d.pincode ORDER BY cdate DESC, p.pobbillno";

    public static void register(Map<String, Endpoint> m) {
        // chemists of the rep, each with the doctor it is tied to
        m.put("chemislistwithdoctorpob", r -> r.db.json(
                "SELECT c.doctor_id AS \"doctor_id\", d.doctor_name, d.pincode AS doc_pincode, c.chemist_name AS shop_name,"
                        + " COALESCE(c.address, '') AS customer_address, c.chemist_id"
                        + " FROM chemist c JOIN doctor d ON d.doctor_id = c.doctor_id WHERE c.rep_id = ? AND c.status = '1'"
                        + " ORDER BY d.doctor_name, c.chemist_name", num(r.p("pid"))));
        // doctors of the rep
        m.put("repoveralldoctorsfroadd", r -> r.db.json(
                "SELECT doctor_id AS id, doctor_name, pincode, COALESCE(hospital, '') AS doc_hospital_clinic_name,"
                        + " COALESCE(address, '') AS doctor_addrs, COALESCE(doc_specific, '') AS doc_specific,"
                        + " COALESCE(time_specific, '') AS time_specific, approvedby, managerlat, managerlong,"
                        + " COALESCE(latitude, '0') AS dr_latitude, COALESCE(longitude, '0') AS dr_longitude"
                        + " FROM doctor WHERE rep_id = ? AND status = '1' ORDER BY doctor_name", num(r.p("pid"))));
        // a PO number that is taken answers its rows
        m.put("checkpunumber", r -> r.db.json("SELECT pob_id FROM pob WHERE pobbillno = ?", r.p("pobbillno")));
        // books the POB: one row per product of the comma lists (mrp carries the free quantities)
        m.put("pobinsertqueryy2", Pob::insert);
        // the rep's bookings for one doctor and chemist: pending, approved (to deliver), delivered
        m.put("pobpendingview", r -> bills(r, "0"));
        m.put("pobpendingviewdeliver", r -> bills(r, "1"));
        m.put("pobdispatched", r -> bills(r, "2"));
        // a rep's pending bookings, for the manager
        m.put("managerapprovalviewpob", r -> r.db.json(BILLS + BILLS_END, num(r.p("repid")), "0"));
        // a rep's approved (pobstatus 1) or delivered (2) bookings, for the manager
        m.put("managerapprovependingbothview", r -> r.db.json(BILLS + BILLS_END, num(r.p("repid")), r.p("pobstatus")));
        // the product lines of one booking
        m.put("pobpeningviewforpage2", r -> r.db.json(
                "SELECT p.free_qty AS pob_free_qty, COALESCE(pr.product_name, '') AS pro_name, p.qty AS pob_product_qty,"
                        + " COALESCE(p.paymentterms, '') AS paymentterms"
                        + " FROM pob p LEFT JOIN product pr ON pr.product_id = p.product_id WHERE p.pobbillno = ? ORDER BY p.pob_id",
                r.p("billno")));
        // the stockist a booking goes through (none for a direct booking)
        m.put("retrievestockistid", r -> r.db.json(
                "SELECT DISTINCT s.stockist_name FROM pob p JOIN stockist s ON s.stockist_id = p.stockist_id WHERE p.pobbillno = ?",
                r.p("billno")));
        // the manager approves a pending booking
        m.put("updatepobapproval", r -> String.valueOf(
                r.db.update("UPDATE pob SET status = '1' WHERE pobbillno = ? AND status = '0'", r.p("billno"))));
        // the rep marks a booking delivered
        m.put("updatepobstatus", r -> String.valueOf(
                r.db.update("UPDATE pob SET status = '2' WHERE pobbillno = ?", r.p("billno"))));
        // the reps under the manager (storeid) whose bookings he approves
        m.put("assignmangercontrolpobapproval", r -> r.db.json(Foundation.REPS, num(r.p("id"))));
    }

    private static String bills(Req r, String status) throws Exception {
        return r.db.json(BILLS + " AND p.dc_id = ? AND p.chemist_id = ?" + BILLS_END,
                num(r.p("repid")), status, num(r.p("dc_id")), num(r.p("chemistid")));
    }

    private static String insert(Req r) throws Exception {
        String[] ids = r.p("productid").split(",");
        String[] qty = r.p("qty").split(",");
        String[] free = r.p("mrp").split(",");
        String today = LocalDate.now().toString();
        int n = 0;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].trim().isEmpty()) continue;
            String q = i < qty.length ? qty[i].trim() : "0";
            String price = r.db.value("SELECT price FROM product WHERE product_id = ?", num(ids[i]));
            String value = price == null ? "0" : String.format(java.util.Locale.ROOT, "%.2f",
                    Double.parseDouble(price) * Double.parseDouble(q));
            n += r.db.update("INSERT INTO pob (rep_id, dc, dc_id, chemist_id, stockist_type, stockist_id, product_id, qty,"
                            + " free_qty, pob_value, status, pob_date, pobbillno, paymentterms)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0', ?, ?, ?)",
                    num(r.p("repid")), r.p("pob_type").toUpperCase(), num(r.p("dc_id")), num(r.p("chemistid")),
                    r.p("stockist_type"), num(r.p("stockist_id")), num(ids[i]), q,
                    i < free.length ? free[i].trim() : "0", value, today, r.p("pono"), r.p("paymentterms"));
        }
        return String.valueOf(n);
    }

}
