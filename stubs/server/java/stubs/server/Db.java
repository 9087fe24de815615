/* Part of the stand-in server (stubs/server): SQL on the H2 store, rows answered as JSON. */
package stubs.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Db {
    private final Connection conn;

    Db(Connection conn) {
        this.conn = conn;
    }

    /** Rows of a query, each a map of column label (as written in the SQL) to its text. */
    public List<Map<String, String>> rows(String sql, Object... args) throws SQLException {
        synchronized (conn) {
            try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                List<Map<String, String>> out = new ArrayList<>();
                while (rs.next()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        String v = rs.getString(i);
                        row.put(md.getColumnLabel(i), v == null ? "" : v);
                    }
                    out.add(row);
                }
                return out;
            }
        }
    }

    /** A query's rows as a JSON array of objects, every value a string (as the PHP server sends). */
    public String json(String sql, Object... args) throws SQLException {
        return Json.array(rows(sql, args));
    }

    /** First column of the first row, or null. */
    public String value(String sql, Object... args) throws SQLException {
        List<Map<String, String>> r = rows(sql, args);
        return r.isEmpty() ? null : r.get(0).values().iterator().next();
    }

    /** An INSERT, UPDATE or DELETE; returns the count of rows it touched. */
    public int update(String sql, Object... args) throws SQLException {
        synchronized (conn) {
            try (PreparedStatement ps = prepare(sql, args)) {
                return ps.executeUpdate();
            }
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
        return ps;
    }
}
