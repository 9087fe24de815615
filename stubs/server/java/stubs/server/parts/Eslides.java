/* Stand-in server (stubs/server): the endpoints of the e-detailing slides (part eslides). */
package stubs.server.parts;

import static stubs.server.parts.Foundation.num;

import java.util.List;
import java.util.Map;

import stubs.server.Endpoint;
import stubs.server.Json;
import stubs.server.Req;

public final class Eslides {
    private Eslides() {
    }

    private static final String SLIDE_COLS = "id, productid, managerid, heading, imagevideoname, content1, content2, content3";

    /** A 2x2 24-bit BMP whose bytes are all below 0x80, so it passes the text body unchanged. */
    static final String BMP = "BM" + le(70) + le(0) + le(54) + le(40) + le(2) + le(2) + "\u0001\u0000\u0018\u0000"
            + le(0) + le(16) + le(2835) + le(2835) + le(0) + le(0)
            + "\u0010\u0020\u0070\u0010\u0020\u0070\u0000\u0000" + "\u0070\u0020\u0010\u0070\u0020\u0010\u0000\u0000";
    /** An MP4 holding only its ftyp and free boxes (all bytes below 0x80). */
    static final String MP4 = "\u0000\u0000\u0000\u0018ftypisom\u0000\u0000\u0002\u0000isomiso2" + "\u0000\u0000\u0000\u0008free";

    private static String le(int v) {
        return "" + (char) (v & 0xff) + (char) ((v >> 8) & 0xff) + (char) ((v >> 16) & 0xff) + (char) ((v >> 24) & 0xff);
    }

    /** Makes each listed slide's file reachable as uploads/<name> (the engine names it by its last path part). */
    private static void serve(Map<String, Endpoint> m, List<Map<String, String>> rows) {
        for (Map<String, String> row : rows) {
            String name = row.get("imagevideoname");
            if (name != null && !name.isEmpty()) {
                m.putIfAbsent(name, r -> name.toLowerCase().endsWith(".mp4") ? MP4 : BMP);
            }
        }
    }

    /** The slide rows as the answer, their files made reachable first. */
    private static String slides(Map<String, Endpoint> m, List<Map<String, String>> rows) {
        serve(m, rows);
        return Json.array(rows);
    }

    /** One product's slides of one type stored after the last one the device holds (valuee = its id). */
    private static String productSlides(Map<String, Endpoint> m, Req r, String type) throws Exception {
        return slides(m, r.db.rows("SELECT " + SLIDE_COLS + " FROM eslide WHERE slide_type = ?"
                + " AND productid = ? AND id > ? ORDER BY id", type, r.p("productid"), num(r.p("valuee"))));
    }

    public static void register(Map<String, Endpoint> m) {
        // products with the count of their image and video slides (listoffproductforeslide)
        m.put("productslidecountandroid", r -> r.db.json(
                "SELECT p.product_id AS product, p.product_name AS productname,"
                        + " (SELECT COUNT(*) FROM eslide e WHERE e.productid = p.product_id AND e.slide_type = 'I') AS image,"
                        + " (SELECT COUNT(*) FROM eslide e WHERE e.productid = p.product_id AND e.slide_type = 'V') AS video"
                        + " FROM product p ORDER BY p.product_name"));
        // products to pick for slides (vieweslide, viewvideoslide)
        m.put("listofproductfrmapping", r -> r.db.json(
                "SELECT product_id AS \"id\", product_name AS pro_name FROM product ORDER BY product_name"));
        // image slides of one product
        m.put("gettingproductslideforlocal", r -> productSlides(m, r, "I"));
        // video slides of one product, the same way
        m.put("gettingvideoslidee", r -> productSlides(m, r, "V"));
        // every image slide (full sync of vieweslide, list and play-all of visvieweslide)
        Endpoint allImages = r -> slides(m, r.db.rows("SELECT " + SLIDE_COLS + " FROM eslide WHERE slide_type = 'I' ORDER BY id"));
        m.put("listofproductimagess", allImages);
        m.put("slidewithimage", allImages);
        // a new slide of a product (addnewimageslide1: type I, addnewvideoslide: type V)
        m.put("addproductslide", r -> {
            if (r.p("productid").isEmpty() || r.p("imagevideoname").isEmpty()) return "failed";
            r.db.update("INSERT INTO eslide (productid, managerid, heading, imagevideoname, content1, slide_type)"
                    + " VALUES (?, ?, ?, ?, ?, ?)", r.p("productid"), r.p("managerid"), r.p("heading"),
                    r.p("imagevideoname"), r.p("content1"), "V".equals(r.p("type")) ? "V" : "I");
            return "success";
        });
    }

}
