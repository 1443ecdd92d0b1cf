/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Http.fail;

/**
 * The back end's in-memory state, seeded from stubs/data/seed.json. Every reply is computed from it;
 * writes change it. "{base}" in any seed text is replaced by the server's base URL.
 */
public final class Store {
    /** Fields of a thing that stay on the server. */
    private static final Set<String> PRIVATE = Set.of("account_id", "container_id", "ticket", "metadata_values",
        "contact_sharing", "phase", "permissions", "calendar_key", "scan_id", "onboarding_seen_date");

    /** A signed-in caller: the account behind an X-Authorization token. */
    public static final class Session {
        public final String token;
        public final long accountId;
        public final String kind;

        Session(String token, long accountId, String kind) {
            this.token = token;
            this.accountId = accountId;
            this.kind = kind;
        }
    }

    /** A stored file (uploads and generated files), served under /files/. */
    static final class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final String base;
    final JsonObject root;
    final JsonObject app;
    final JsonArray accounts, badges, ssoIdentities, containers, things, sessions, matches, chats, meetings,
        notifications, teams, teamContacts, notes, tickets;
    final JsonObject translations;
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Long> teamTokens = new HashMap<>();
    /** One-time codes of the stand-in identity provider: code -> {account_id, kind}. */
    final Map<String, JsonObject> ssoCodes = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    /** Meeting slots offered to a caller (slot_id -> from, to, location, times), booked by POST meeting. */
    final Map<Long, JsonObject> offers = new HashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** What the app did, by kind (reset_links, ratings, analytics, ...), for tests to read. */
    final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;

    Store(Path seed, String base) throws IOException {
        this.base = base;
        JsonElement parsed = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        root = (JsonObject) substitute(parsed, base);
        app = J.oc(root, "app");
        accounts = J.ac(root, "accounts");
        badges = J.ac(root, "badges");
        ssoIdentities = J.ac(root, "sso_identities");
        containers = J.ac(root, "containers");
        things = J.ac(root, "things");
        sessions = J.ac(root, "sessions");
        matches = J.ac(root, "matches");
        chats = J.ac(root, "chats");
        meetings = J.ac(root, "meetings");
        notifications = J.ac(root, "notifications");
        teams = J.ac(root, "teams");
        teamContacts = J.ac(root, "team_contacts");
        notes = J.ac(root, "notes");
        tickets = J.ac(root, "tickets");
        translations = J.oc(root, "translations");
        for (JsonObject a : J.objs(accounts)) {
            if (J.has(a, "password")) a.addProperty("password_hash", hash(J.s(a, "password")));
            a.remove("password");
        }
        for (JsonObject s : J.objs(ssoIdentities)) {
            if (J.has(s, "password")) s.addProperty("password_hash", hash(J.s(s, "password")));
            s.remove("password");
        }
        for (JsonObject t : J.objs(things)) {
            if (!J.has(t, "scan_id")) t.addProperty("scan_id", newScanId(t));
        }
        nextId = Math.max(nextId, maxId(root) + 1);
    }

    /** The seed named by -Dbackend.seed, else stubs/data/seed.json found from the working folder up. */
    static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve("stubs/data/seed.json");
            if (Files.isRegularFile(p)) return p;
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/data/seed.json not found; set -Dbackend.seed");
    }

    private static JsonElement substitute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(substitute(x, base));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) out.add(x.getKey(), substitute(x.getValue(), base));
            return out;
        }
        return e;
    }

    private static long maxId(JsonElement e) {
        long max = 0;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) max = Math.max(max, maxId(x));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (x.getKey().equals("id") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) max = Math.max(max, v.getAsLong());
                else max = Math.max(max, maxId(v));
            }
        }
        return max;
    }

    long newId() {
        return nextId++;
    }

    String newToken(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String newScanId(JsonObject thing) {
        return "SCAN-" + J.l(thing, "container_id") + "-" + J.l(thing, "id");
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void record(String kind, JsonObject entry) {
        entry.addProperty("recorded_at", System.currentTimeMillis() / 1000);
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
    }

    List<JsonObject> records(String kind) {
        return new ArrayList<>(records.getOrDefault(kind, Collections.emptyList()));
    }

    // ---- application settings

    JsonObject application() {
        return J.oc(app, "application");
    }

    /** A value of one section (general, sso, login, ...) of the application config. */
    String setting(String section, String key) {
        return J.s(J.o(application(), section), key);
    }

    String appKey() {
        return J.s(app, "app_key");
    }

    // ---- accounts, sessions and things

    JsonObject account(long id) {
        return J.first(accounts, a -> J.eqId(a, "id", id));
    }

    JsonObject accountByEmail(String email) {
        if (email == null) return null;
        String e = email.trim();
        return J.first(accounts, a -> e.equalsIgnoreCase(J.s(a, "email")));
    }

    boolean hasPassword(JsonObject account) {
        return J.has(account, "password_hash");
    }

    boolean passwordMatches(JsonObject account, String password) {
        return hasPassword(account) && password != null && hash(password).equals(J.s(account, "password_hash"));
    }

    Session login(JsonObject account, String kind) {
        Session s = new Session(newToken("at_"), J.l(account, "id"), kind);
        tokens.put(s.token, s);
        account.addProperty("last_login", System.currentTimeMillis() / 1000);
        return s;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    JsonObject container(long id) {
        return J.first(containers, c -> J.eqId(c, "id", id));
    }

    JsonObject containerOr404(long id) {
        JsonObject c = container(id);
        if (c == null) throw fail(404, "not_found", "Unknown event " + id);
        return c;
    }

    JsonObject thing(long id) {
        return J.first(things, t -> J.eqId(t, "id", id));
    }

    JsonObject thingIn(long containerId, long id) {
        JsonObject t = thing(id);
        if (t == null || J.l(t, "container_id") != containerId) throw fail(404, "not_found", "Unknown thing " + id);
        return t;
    }

    JsonObject thingOf(long accountId, long containerId) {
        return J.first(things, t -> J.eqId(t, "account_id", accountId) && J.eqId(t, "container_id", containerId));
    }

    List<JsonObject> thingsOf(long accountId) {
        return J.all(things, t -> J.eqId(t, "account_id", accountId));
    }

    /** The container the account works in: its current one, else its first. */
    long currentContainer(JsonObject account) {
        long cid = J.l(account, "current_container_id", -1);
        if (cid >= 0 && thingOf(J.l(account, "id"), cid) != null) return cid;
        List<JsonObject> mine = thingsOf(J.l(account, "id"));
        return mine.isEmpty() ? -1 : J.l(mine.get(0), "container_id");
    }

    /** A new thing (profile) for an account in a container. */
    JsonObject addThing(JsonObject account, long containerId, int typeId, String category) {
        JsonObject t = J.obj("id", newId(), "container_id", containerId, "account_id", J.l(account, "id"),
            "type_category", category, "type_id", typeId, "first_name", J.s(account, "first_name"),
            "last_name", J.s(account, "last_name"), "can_meet", 0, "can_swipe", 0, "onboarding_seen", 0);
        t.addProperty("scan_id", newScanId(t));
        things.add(t);
        return t;
    }

    void deleteAccount(JsonObject account) {
        long id = J.l(account, "id");
        List<Long> thingIds = new ArrayList<>();
        for (JsonObject t : thingsOf(id)) thingIds.add(J.l(t, "id"));
        J.removeIf(things, t -> J.eqId(t, "account_id", id));
        J.removeIf(matches, m -> thingIds.contains(J.l(m, "from")) || thingIds.contains(J.l(m, "to")));
        J.removeIf(chats, m -> thingIds.contains(J.l(m, "from")) || thingIds.contains(J.l(m, "to")));
        J.removeIf(notifications, n -> thingIds.contains(J.l(n, "thing_id")));
        J.removeIf(badges, b -> J.eqId(b, "account_id", id));
        J.removeIf(ssoIdentities, s -> J.eqId(s, "account_id", id));
        J.removeIf(accounts, a -> J.eqId(a, "id", id));
        tokens.values().removeIf(s -> s.accountId == id);
        teamTokens.values().removeIf(a -> a == id);
    }

    // ---- tickets (paid access)

    /** 402 when the thing's ticket ranks below the level the container asks for this use. */
    void requireTicket(JsonObject container, JsonObject thing, String level) {
        if (level == null || level.isEmpty()) return;
        List<String> levels = J.strs(J.a(container, "ticket_levels"));
        int need = levels.indexOf(level);
        int have = thing == null ? -1 : levels.indexOf(J.s(thing, "ticket"));
        if (need >= 0 && have < need) {
            throw fail(402, "payment_required", "This needs a " + level + " ticket for " + J.s(container, "name"));
        }
    }

    void requireAccess(JsonObject container, JsonObject thing, String use) {
        requireTicket(container, thing, J.s(J.o(container, "access"), use));
    }

    // ---- projections

    /** A thing as the User JSON the app reads; self adds the caller's own fields. */
    JsonObject userJson(JsonObject thing, JsonObject viewer) {
        JsonObject u = thing.deepCopy();
        for (String k : PRIVATE) u.remove(k);
        String first = J.s(thing, "first_name"), last = J.s(thing, "last_name");
        if (!J.has(u, "name")) u.addProperty("name", ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim());
        long id = J.l(thing, "id");
        boolean self = viewer != null && J.l(viewer, "id") == id;
        if (self) {
            JsonObject account = account(J.l(thing, "account_id"));
            u.addProperty("email", J.s(account, "email"));
            u.addProperty("current_container_id", J.l(thing, "container_id"));
            u.addProperty("unread_mesages_count", J.all(chats, m -> J.l(m, "to") == id && !J.b(m, "read")).size());
            u.addProperty("action_needed_meetings", J.all(meetings, m -> "pending".equals(statusOf(m, id))).size());
        } else if (viewer != null) {
            long v = J.l(viewer, "id");
            u.addProperty("did_answer_yes", "yes".equals(answer(id, v)) ? 1 : 0);
            JsonObject mine = match(id, v);
            if (mine != null && "yes".equals(J.s(mine, "answer"))) {
                u.addProperty("swipe_message", J.s(mine, "message"));
                u.addProperty("swipe_message_date_sent", J.l(mine, "date"));
            }
        }
        return u;
    }

    JsonObject containerJson(JsonObject c) {
        JsonObject out = c.deepCopy();
        for (String k : new String[]{"config", "ticket_levels", "access", "type_permissions", "profile_editing", "ads",
            "home_feed", "search_filters", "facets", "tracks", "locations", "meeting_locations", "meeting_slots",
            "pending_meeting_limit", "extended_feedback", "metadata", "type_metadata"}) {
            out.remove(k);
        }
        return out;
    }

    // ---- matching

    JsonObject match(long from, long to) {
        return J.first(matches, m -> J.l(m, "from") == from && J.l(m, "to") == to);
    }

    String answer(long from, long to) {
        return J.s(match(from, to), "answer");
    }

    boolean connected(long a, long b) {
        return "yes".equals(answer(a, b)) && "yes".equals(answer(b, a));
    }

    // ---- meetings

    /** The status of one attendee of a meeting, or null when the thing is not in it. */
    String statusOf(JsonObject meeting, long thingId) {
        for (JsonObject a : J.objs(J.a(meeting, "attendees"))) {
            if (J.l(a, "thing_id") == thingId) return J.s(a, "status");
        }
        return null;
    }

    /** A notification for a thing, shown in its list. */
    void notify(long thingId, long containerId, String action, String message, JsonObject params) {
        long id = newId();
        notifications.add(J.obj("id", id, "uuid", "n-" + id, "thing_id", String.valueOf(thingId),
            "container_id", String.valueOf(containerId), "action", action, "action_flag", false,
            "action_parameters", params, "message", message,
            "broadcast_id", "b-" + id, "date_created", System.currentTimeMillis() / 1000, "read_flag", false,
            "pushed", false, "reason", action, "application_id", J.l(J.o(application(), "general"), "application_id"),
            "url", null, "picture_url", null));
    }
}
