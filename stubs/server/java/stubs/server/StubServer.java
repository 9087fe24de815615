/*
 * Stand-in for the app's server (not the real one): answers "<name>.php" on GET (query string)
 * and POST (form fields) from an embedded H2 database. Schema and seed are the SQL files in
 * stubs/server/db, run in name order. The endpoints live one file a part in stubs.server.parts;
 * each part class has "static void register(Map<String, Endpoint>)".
 * The app reaches it through R.string.linkfo / R.string.livetrack (127.0.0.1:18765), and the
 * fixed ".example" hosts through the JVM setting http.proxyHost=127.0.0.1, http.proxyPort=18765.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int PORT = Integer.getInteger("stub.port", 18765);
    static final String[] PARTS = {"Foundation", "Start", "Tracking", "Doctorschedule", "Chemistschedule",
            "Reporting", "Pob", "Doctormaster", "Approvals", "Downloads", "Eslides", "Doctorlists",
            "Tourplan", "Dashboard"};

    private static HttpServer server;
    private static Connection conn;
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    /** Names of the endpoints called so far, in order (tests read it). */
    public static final List<String> CALLED = Collections.synchronizedList(new java.util.ArrayList<>());

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls return at once. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        conn = DriverManager.getConnection("jdbc:h2:mem:stub;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1", "sa", "");
        reset();
        for (String p : PARTS) {
            Class<?> c = Class.forName("stubs.server.parts." + p);
            c.getMethod("register", Map.class).invoke(null, ENDPOINTS);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 64);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
    }

    /** Drops everything and runs the SQL files of stubs/server/db again. */
    public static synchronized void reset() throws Exception {
        try (Statement st = conn.createStatement()) {
            st.execute("DROP ALL OBJECTS");
        }
        File dir = new File(System.getProperty("stub.db", "stubs/server/db"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".sql"));
        if (files == null) throw new IOException("no SQL files in " + dir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            String sql = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            try (Statement st = conn.createStatement()) {
                for (String s : sql.replaceAll("(?m)^--.*$", "").split(";\\s*(\\r?\\n|$)")) {
                    if (!s.trim().isEmpty()) st.execute(s);
                }
            } catch (SQLException e) {
                throw new SQLException(f.getName() + ": " + e.getMessage(), e);
            }
        }
        CALLED.clear();
    }

    public static Db db() {
        return new Db(conn);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".php")) name = name.substring(0, name.length() - 4);
        Map<String, String> params = new LinkedHashMap<>();
        // a file under leaveform/ (the photos) is answered by the endpoint "leaveform", its name in "file"
        if (path.contains("/leaveform/")) {
            params.put("file", name);
            name = "leaveform";
        }
        parse(ex.getRequestURI().getRawQuery(), params);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || ct.contains("form-urlencoded")) parse(buf.toString(StandardCharsets.UTF_8), params);
        }
        CALLED.add(name);
        Endpoint ep = ENDPOINTS.get(name);
        int code = 200;
        String body;
        if (ep == null) {
            code = 404;
            body = "no endpoint " + name;
        } else {
            try {
                body = ep.handle(new Req(name, params, db()));
            } catch (Exception e) {
                code = 500;
                body = e.toString();
                e.printStackTrace();
            }
        }
        byte[] out = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Starts the server alone, for trying endpoints with curl. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/");
    }
}
