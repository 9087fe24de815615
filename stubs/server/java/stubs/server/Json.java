/* Part of the stand-in server (stubs/server): writes JSON arrays of string-valued objects. */
package stubs.server;

import java.util.List;
import java.util.Map;

/**
 * Writes string maps as JSON objects and lists of them as arrays; every value is a quoted string,
 * and null becomes an empty string.
 */
public final class Json {
    private Json() {
    }

    public static String array(List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (b.length() > 1) b.append(',');
            object(b, row);
        }
        return b.append(']').toString();
    }

    public static String object(Map<String, String> row) {
        StringBuilder b = new StringBuilder();
        object(b, row);
        return b.toString();
    }

    private static void object(StringBuilder b, Map<String, String> row) {
        b.append('{');
        boolean first = true;
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (!first) b.append(',');
            first = false;
            str(b, e.getKey());
            b.append(':');
            str(b, e.getValue());
        }
        b.append('}');
    }

    private static void str(StringBuilder b, String s) {
        b.append('"');
        for (char c : (s == null ? "" : s).toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c)); else b.append(c);
            }
        }
        b.append('"');
    }
}
