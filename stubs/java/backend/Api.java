/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static backend.Http.fail;

/** Helpers the route groups share: the caller, its thing, ids and dates. */
abstract class Api {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT);

    /** The caller's account. */
    static JsonObject me(Store s, Http.Req r) {
        if (r.session == null) throw fail(401, "unauthorized", "Sign in again");
        JsonObject a = s.account(r.session.accountId);
        if (a == null) throw fail(401, "unauthorized", "Sign in again");
        return a;
    }

    /** The caller's thing in a container; 404 when the caller has none there. */
    static JsonObject myThing(Store s, Http.Req r, long containerId) {
        JsonObject t = s.thingOf(J.l(me(s, r), "id"), containerId);
        if (t == null) throw fail(404, "not_found", "You are not part of event " + containerId);
        return t;
    }

    /** The caller's thing in its current container. */
    static JsonObject myCurrentThing(Store s, Http.Req r) {
        JsonObject a = me(s, r);
        long cid = s.currentContainer(a);
        JsonObject t = cid < 0 ? null : s.thingOf(J.l(a, "id"), cid);
        if (t == null) throw fail(404, "not_found", "You are not part of any event");
        return t;
    }

    /** A thing named by a path parameter: "user_id" is the caller's own, else an id in the container. */
    static JsonObject thingParam(Store s, Http.Req r, long containerId, String name) {
        if ("user_id".equals(r.p(name))) return myThing(s, r, containerId);
        return s.thingIn(containerId, r.pLong(name));
    }

    /** A path thing that must be one of the caller's own things (any container). */
    static JsonObject ownThing(Store s, Http.Req r, String name) {
        if ("user_id".equals(r.p(name))) return myCurrentThing(s, r);
        JsonObject t = s.thing(r.pLong(name));
        if (t == null) throw fail(404, "not_found", "Unknown thing " + r.p(name));
        if (J.l(t, "account_id") != J.l(me(s, r), "id")) throw fail(403, "forbidden", "Not your profile");
        return t;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String iso(long epochSeconds, String zone) {
        ZoneId z;
        try {
            z = zone == null ? ZoneId.of("UTC") : ZoneId.of(zone);
        } catch (RuntimeException e) {
            z = ZoneId.of("UTC");
        }
        return ISO.format(Instant.ofEpochSecond(epochSeconds).atZone(z));
    }

    /** Epoch seconds from a number or an ISO-8601 text with offset. */
    static long epoch(JsonObject o, String k) {
        String v = J.s(o, k);
        if (v == null) return 0;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return OffsetDateTime.parse(v).toEpochSecond();
            } catch (RuntimeException e2) {
                throw fail(400, "bad_request", "Bad date " + v);
            }
        }
    }

    static String lang(Http.Req r) {
        String l = r.header("Accept-Language");
        if (l == null || l.isEmpty()) return "en";
        return l.split("[,;-]")[0].trim().toLowerCase(Locale.ROOT);
    }

    /** A text from a {"en": "...", "de": "..."} map, in the caller's language or else English. */
    static String text(JsonObject texts, String lang) {
        if (texts == null) return null;
        String t = J.s(texts, lang);
        return t != null ? t : J.s(texts, "en");
    }

    static String fullName(JsonObject thing) {
        String f = J.s(thing, "first_name"), l = J.s(thing, "last_name");
        String n = ((f == null ? "" : f) + " " + (l == null ? "" : l)).trim();
        return n.isEmpty() ? J.s(thing, "name") : n;
    }

    static boolean textMatch(JsonObject thing, String search) {
        if (search == null || search.isBlank()) return true;
        String q = search.trim().toLowerCase(Locale.ROOT);
        for (String k : new String[]{"first_name", "last_name", "name", "company_name", "headline", "job_title", "summary"}) {
            String v = J.s(thing, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(q)) return true;
        }
        String full = fullName(thing);
        return full != null && full.toLowerCase(Locale.ROOT).contains(q);
    }
}
