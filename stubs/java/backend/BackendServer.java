/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * One HTTP server on 127.0.0.1 for every host the app calls, one path prefix per host:
 * /api/1/ (main), /teams/1/, /cdn/ (translations), /analytics/, /sap/, /files/, /fplan/, /sso/ (a stand-in
 * identity provider) and /stoplight/. Start it with {@link #start(int)}; the app's setting
 * grip.backend takes {@link #baseUrl()}.
 */
public final class BackendServer {
    /** One request the back end received, with the status it answered. */
    public static final class RecordedRequest {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;
        public final int status;

        RecordedRequest(String method, String path, String query, Map<String, String> headers, String body, int status) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.status = status;
        }

        @Override
        public String toString() {
            return method + " /" + path + (query == null ? "" : "?" + query) + " -> " + status;
        }
    }

    /** Hosts whose 200, 403 and 404 bodies the app unzips (its UnzippingInterceptor). */
    private static final List<String> GZIP_PREFIXES = List.of("api/1/", "teams/1/", "cdn/");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Http.Router> hosts = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean reachable = true;

    private BackendServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(seed, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        Http.Router main = new Http.Router();
        AccountApi.routes(main, store);
        EventApi.routes(main, store);
        PeopleApi.routes(main, store);
        hosts.put("api/1/", main);
        OtherHosts.routes(hosts, store);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the back end on a port (0 = a free one) with the seed stubs/data/seed.json. */
    public static BackendServer start(int port) {
        return start(port, Store.defaultSeed());
    }

    public static BackendServer start(int port, Path seed) {
        try {
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("back end did not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value of the app's setting grip.backend. */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The state, for tests that prepare or inspect it. */
    public Store store() {
        return store;
    }

    /** A copy of the whole state (accounts, things, sessions, matches, chats, meetings, ...). */
    public JsonObject state() {
        synchronized (store) {
            return store.root.deepCopy();
        }
    }

    /** Changes one value of the application config (e.g. "sso", "sso", "1" turns single sign-on on). */
    public void setSetting(String section, String key, String value) {
        synchronized (store) {
            J.oc(store.application(), section).addProperty(key, value);
        }
    }

    /** Unreachable, every connection is dropped unanswered (as on a lost network) and the state is kept. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public List<RecordedRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** What the app did, by kind: reset_links, badge_reminders, ratings, analytics, flags, ad_clicks,
     * device_tags, session_check_ins, notification_actions, scans, calendar_downloads. */
    public List<JsonObject> records(String kind) {
        synchronized (store) {
            return store.records(kind);
        }
    }

    public List<JsonObject> resetLinks() {
        return records("reset_links");
    }

    public List<JsonObject> badgeReminders() {
        return records("badge_reminders");
    }

    public List<JsonObject> ratings() {
        return records("ratings");
    }

    public List<JsonObject> analyticsEvents() {
        return records("analytics");
    }

    public List<JsonObject> flags() {
        return records("flags");
    }

    public List<JsonObject> adClicks() {
        return records("ad_clicks");
    }

    public List<JsonObject> deviceTags() {
        return records("device_tags");
    }

    public List<JsonObject> sessionCheckIns() {
        return records("session_check_ins");
    }

    public List<JsonObject> notificationActions() {
        return records("notification_actions");
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        String raw = ex.getRequestURI().getRawPath();
        String rel = raw.startsWith("/") ? raw.substring(1) : raw;
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body = readAll(ex.getRequestBody());
        String prefix = null;
        for (String p : hosts.keySet()) {
            if (rel.startsWith(p) || (rel + "/").equals(p)) {
                prefix = p;
                break;
            }
        }
        Http.Reply reply;
        Http.Req req = null;
        try {
            if (prefix == null) throw Http.fail(404, "not_found", "No host at /" + rel);
            String path = rel.length() <= prefix.length() ? "" : rel.substring(prefix.length());
            req = new Http.Req(ex.getRequestMethod(), prefix, path, ex.getRequestURI().getRawQuery(), headers, body);
            reply = dispatch(hosts.get(prefix), req);
        } catch (Http.Fail f) {
            reply = Http.error(f.status, f.error, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Http.error(500, "server_error", String.valueOf(e));
        }
        requests.add(new RecordedRequest(ex.getRequestMethod(), rel, ex.getRequestURI().getRawQuery(), headers,
            new String(body, StandardCharsets.UTF_8), reply.status));
        send(ex, prefix, reply);
    }

    private Http.Reply dispatch(Http.Router router, Http.Req req) {
        Http.Handler[] found = new Http.Handler[1];
        synchronized (store) {
            Boolean open = router.match(req, found);
            if (open == null) throw Http.fail(404, "not_found", "No route " + req.method + " " + req.path);
            String token = req.header("X-Authorization");
            Store.Session session = token == null ? null : store.tokens.get(token);
            if (session != null && store.account(session.accountId) == null) session = null;
            if (!open && session == null) throw Http.fail(401, "unauthorized", "Sign in again");
            req.session = session;
            return found[0].handle(req);
        }
    }

    private static void send(HttpExchange ex, String prefix, Http.Reply reply) throws IOException {
        byte[] body = reply.body;
        boolean gzip = prefix != null && GZIP_PREFIXES.contains(prefix)
            && (reply.status == 200 || reply.status == 403 || reply.status == 404);
        if (gzip) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream z = new GZIPOutputStream(bytes)) {
                z.write(body);
            }
            body = bytes.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /** Runs the back end as a process: args [port [seed.json]]; prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(server.baseUrl());
        System.out.flush();
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            done.countDown();
        }));
        done.await();
    }
}
