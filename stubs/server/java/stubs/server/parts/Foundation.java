/* Stand-in server (stubs/server): the endpoints that several parts call. */
package stubs.server.parts;

import java.util.Map;

import stubs.server.Endpoint;

public final class Foundation {
    private Foundation() {
    }

    public static void register(Map<String, Endpoint> m) {
        // the reps under the manager whose id is given
        m.put("managernameview", r -> r.db.json(
                "SELECT rep_id AS \"id\", rep_name, rep_mobile, headquarters FROM rep WHERE manager_id = ? ORDER BY rep_name",
                r.p("id")));
    }
}
