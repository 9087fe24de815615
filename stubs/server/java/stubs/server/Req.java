/* Part of the stand-in server (stubs/server): one request's fields and the store. */
package stubs.server;

import java.util.Map;

public final class Req {
    public final String name;
    public final Map<String, String> params;
    public final Db db;

    Req(String name, Map<String, String> params, Db db) {
        this.name = name;
        this.params = params;
        this.db = db;
    }

    /** The field's value, or "" when it was not sent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }
}
