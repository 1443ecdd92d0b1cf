/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Requests, replies, the envelope and a table-driven router. */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 20;

    private Http() {
    }

    /** Thrown by handlers to answer with an error status. */
    static final class Fail extends RuntimeException {
        final int status;
        final String error;

        Fail(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    static Fail fail(int status, String error, String message) {
        return new Fail(status, error, message);
    }

    static final class Req {
        final String method;
        final String prefix;
        final String path;
        final List<String> segs;
        final Map<String, List<String>> query;
        final Map<String, String> headers;
        final byte[] body;
        final Map<String, String> params = new LinkedHashMap<>();
        /** Set by the host after checking X-Authorization. */
        Store.Session session;
        private JsonObject json;

        Req(String method, String prefix, String path, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.prefix = prefix;
            this.path = path;
            this.segs = path.isEmpty() ? Collections.emptyList() : Arrays.asList(path.split("/", -1));
            this.query = parseQuery(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        String p(String name) {
            return params.get(name);
        }

        long pLong(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                throw fail(404, "not_found", "Unknown id " + params.get(name));
            }
        }

        int page() {
            try {
                String p = q("page");
                return p == null ? 1 : Math.max(1, Integer.parseInt(p));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            if (json == null) {
                String t = text().trim();
                if (t.isEmpty()) {
                    json = new JsonObject();
                } else {
                    try {
                        JsonElement e = JsonParser.parseString(t);
                        json = e.isJsonObject() ? e.getAsJsonObject() : J.obj("value", e);
                    } catch (RuntimeException e) {
                        throw fail(400, "bad_request", "Body is not JSON");
                    }
                }
            }
            return json;
        }

        /** Fields of a url-encoded form body. */
        Map<String, List<String>> form() {
            return parseQuery(text());
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply redirect(String location) {
            Reply r = html(302, "<html><body><a href=\"" + esc(location) + "\">Continue</a></body></html>");
            r.headers.put("Location", location);
            return r;
        }
    }

    /** The envelope of a success: {"success":true,"data":...}. */
    static Reply ok(JsonElement data) {
        return Reply.json(200, J.obj("success", true, "data", data));
    }

    static Reply ok(Object... kv) {
        return ok(J.obj(kv));
    }

    static Reply okList(List<? extends JsonElement> items) {
        return ok(J.arr(items));
    }

    /** One page (from 1) of a list; past the end the page is empty. */
    static Reply okPage(List<? extends JsonElement> items, int page) {
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        return okList(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    static Reply message(String text) {
        return ok("message", text);
    }

    static Reply error(int status, String error, String message) {
        return Reply.json(status, J.obj("success", false, "message", message, "error", error));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Percent-decoding of one path segment ('+' stays a plus). */
    static String decodePath(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int n = 0; n < s.length(); n++) {
            char c = s.charAt(n);
            if (c == '%' && n + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(n + 1, n + 3), 16));
                    n += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // not an escape: kept as it is
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    static List<Part> multipart(Req r) {
        String ct = r.header("Content-Type");
        List<Part> parts = new ArrayList<>();
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // the CRLF before the delimiter
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String line : head.split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0) h.put(line.substring(0, c).trim(), line.substring(c + 1).trim());
            }
            String disp = h.getOrDefault("Content-Disposition", "");
            parts.add(new Part(attr(disp, "name"), attr(disp, "filename"), h.getOrDefault("Content-Type", "application/octet-stream"), data));
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int n = Math.max(0, from); n <= hay.length - needle.length; n++) {
            for (int m = 0; m < needle.length; m++) if (hay[n + m] != needle[m]) continue outer;
            return n;
        }
        return -1;
    }

    interface Handler {
        Reply handle(Req r);
    }

    /** Routes by method and path pattern; "{name}" takes one segment. The most literal match wins. */
    static final class Router {
        private static final class Route {
            final String method;
            final String[] pattern;
            final int literals;
            final boolean open;
            final Handler handler;

            Route(String method, String pattern, boolean open, Handler handler) {
                this.method = method;
                this.pattern = pattern.isEmpty() ? new String[0] : pattern.split("/", -1);
                int n = 0;
                for (String s : this.pattern) if (!s.startsWith("{")) n++;
                this.literals = n;
                this.open = open;
                this.handler = handler;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        /** A route that needs a signed-in caller. */
        Router on(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, false, h));
            return this;
        }

        /** A route open to callers without a user token. */
        Router open(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, true, h));
            return this;
        }

        /** Finds the route and fills r.params; null when no route has the path, or the method. */
        Boolean match(Req r, Handler[] out) {
            Route best = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                if (route.pattern.length != r.segs.size()) continue;
                boolean ok = true;
                for (int n = 0; n < route.pattern.length && ok; n++) {
                    String p = route.pattern[n];
                    ok = p.startsWith("{") || p.equals(r.segs.get(n));
                }
                if (!ok) continue;
                pathKnown = true;
                if (!route.method.equals(r.method)) continue;
                if (best == null || route.literals > best.literals) best = route;
            }
            if (best == null) {
                if (pathKnown) throw fail(405, "method_not_allowed", r.method + " is not allowed on " + r.path);
                return null;
            }
            for (int n = 0; n < best.pattern.length; n++) {
                String p = best.pattern[n];
                if (p.startsWith("{")) r.params.put(p.substring(1, p.length() - 1), decodePath(r.segs.get(n)));
            }
            out[0] = best.handler;
            return best.open;
        }
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }
}
