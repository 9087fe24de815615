/* Stand-in server (stubs/server): the endpoints only the tracking part calls. */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;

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
        // the same trail, latitude in name and longitude in lng
        m.put("onedayreportforbus2021", r -> r.db.json(
                "SELECT latitude AS name, longitude AS lng, pos_time AS \"time\" FROM rep_position"
                        + " WHERE rep_id = ? AND pos_date = REPLACE(?, '/', '-') ORDER BY pos_time",
                r.p("busid"), r.p("date")));
        // takes the rep off the tracking map
        m.put("dletethisrepresenattive", r -> {
            r.db.update("DELETE FROM rep_position WHERE rep_id = ?", r.p("id"));
            return "1";
        });
    }
}
