/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Http.fail;
import static backend.Http.ok;

/** Main host: events (containers), home feed, ads, metadata, the agenda, scans and search. */
final class EventApi extends Api {
    private static final Set<String> SESSION_PRIVATE = Set.of("container_id", "attendees", "ticket_level",
        "allowed_type_ids", "track_id", "location_id", "feedback_by", "checkins", "skipped_by", "recommended_type_ids",
        "sponsor_ids", "role_things");

    private EventApi() {
    }

    static void routes(Http.Router r, Store s) {
        r.on("GET", "container/{cid}", q -> joinContainer(s, q));
        r.on("GET", "container/{cid}/ad", q -> {
            JsonObject me = myThing(s, q, q.pLong("cid"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject ad : J.objs(J.a(s.containerOr404(q.pLong("cid")), "ads"))) {
                if (J.has(ad, "type_ids") && !J.contains(J.a(ad, "type_ids"), String.valueOf(J.l(me, "type_id")))) continue;
                JsonObject copy = ad.deepCopy();
                copy.remove("type_ids");
                copy.remove("clicks");
                out.add(copy);
            }
            return Http.okList(out);
        });
        r.on("POST", "container/{cid}/ad/{adId}/thing/{tid}/{ct}/click", q -> {
            JsonObject t = thingParam(s, q, q.pLong("cid"), "tid");
            JsonObject ad = J.first(J.a(s.containerOr404(q.pLong("cid")), "ads"), a -> J.eqId(a, "id", q.pLong("adId")));
            if (ad == null) throw fail(404, "not_found", "Unknown ad");
            ad.addProperty("clicks", J.l(ad, "clicks") + 1);
            s.record("ad_clicks", J.obj("ad_id", J.l(ad, "id"), "thing_id", J.l(t, "id"), "content_type", q.p("ct"),
                "source", q.q("source")));
            return Http.message("Click saved");
        });
        r.on("GET", "userfeed/container/{cid}/thing/user_id", q -> homeFeed(s, q));
        r.on("GET", "container/{cid}/thing/{tid}/permission/edit/detail", q -> {
            JsonObject t = thingParam(s, q, q.pLong("cid"), "tid");
            JsonObject edit = J.o(s.containerOr404(q.pLong("cid")), "profile_editing");
            String lang = lang(q);
            return ok("blocked", edit != null && J.contains(J.a(edit, "blocked_type_ids"), String.valueOf(J.l(t, "type_id"))),
                "text", text(J.o(edit, "text"), lang), "link", J.s(edit, "link"), "link_label", text(J.o(edit, "link_label"), lang));
        });
        r.on("GET", "container/{cid}/thing/{tid}/mode", q -> {
            JsonObject t = thingParam(s, q, q.pLong("cid"), "tid");
            String phase = J.has(t, "phase") ? J.s(t, "phase") : J.s(s.containerOr404(q.pLong("cid")), "phase");
            return ok("phase", phase);
        });
        r.on("PUT", "container/{cid}/thing/{tid}/onboarding", q -> {
            JsonObject t = thingParam(s, q, q.pLong("cid"), "tid");
            if (J.l(t, "account_id") != J.l(me(s, q), "id")) throw fail(403, "forbidden", "Not your profile");
            JsonObject b = q.json();
            long seen = b.has("onboarding_seen") ? J.l(b, "onboarding_seen") : J.l(b, "value", 1);
            t.addProperty("onboarding_seen", seen);
            return ok("onboarding_seen", seen);
        });
        r.on("GET", "metadata/container/{cid}/type/{typeId}", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : J.objs(J.a(s.containerOr404(q.pLong("cid")), "metadata"))) {
                if (!J.contains(J.a(m, "type_ids"), q.p("typeId"))) continue;
                JsonObject copy = m.deepCopy();
                copy.remove("type_ids");
                copy.remove("values");
                out.add(copy);
            }
            return Http.okList(out);
        });
        r.on("GET", "metadata/{mid}/container/{cid}/values", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject v : J.objs(J.a(metadata(s, q), "values"))) {
                out.add(J.obj("id", J.l(v, "id"), "active", 1, "value_key", J.s(v, "value_key"),
                    "value", J.has(v, "translations") ? text(J.o(v, "translations"), lang(q)) : J.s(v, "value")));
            }
            return Http.okList(out);
        });
        r.on("GET", "container/{cid}/thing/{tid}/metadata/{mid}/values", q -> {
            metadata(s, q);
            JsonObject t = thingParam(s, q, q.pLong("cid"), "tid");
            // Stored as value keys; shown as the option texts the values list gives, in the caller's language.
            List<JsonElement> shown = new ArrayList<>();
            for (String v : J.strs(J.a(J.o(t, "metadata_values"), q.p("mid")))) {
                JsonObject known = J.first(J.a(metadata(s, q), "values"), x -> v.equals(J.s(x, "value_key")));
                shown.add(J.el(known != null && J.has(known, "translations") ? text(J.o(known, "translations"), lang(q)) : v));
            }
            return Http.okList(shown);
        });
        r.on("PUT", "container/{cid}/thing/{tid}/metadata/{mid}/values", q -> setMetadata(s, q));
        r.on("DELETE", "container/{cid}/thing/{tid}/metadata/{mid}/values", q -> {
            metadata(s, q);
            JsonObject t = ownThing(s, q, "tid");
            J.oc(t, "metadata_values").remove(q.p("mid"));
            return Http.message("Values removed");
        });
        r.on("GET", "session/container/{cid}", q -> {
            JsonObject me = myThing(s, q, q.pLong("cid"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject x : sessionsOf(s, q.pLong("cid"))) out.add(sessionJson(s, x, me));
            return Http.okList(out);
        });
        r.on("GET", "session/{sid}", q -> {
            JsonObject x = session(s, q.p("sid"));
            JsonObject me = myThing(s, q, J.l(x, "container_id"));
            checkSessionAccess(s, x, me);
            return ok(sessionJson(s, x, me));
        });
        r.on("PUT", "session/{sid}/attendee/attendee/{tid}", q -> attend(s, q, true));
        r.on("DELETE", "session/{sid}/attendee/attendee/{tid}", q -> attend(s, q, false));
        r.on("POST", "session/{sid}/thing/{tid}/feedback", q -> {
            JsonObject x = session(s, q.p("sid"));
            JsonObject t = ownThing(s, q, "tid");
            int rating = J.i(q.json(), "rating", 0);
            if (rating < 0 || rating > 2) throw fail(400, "bad_request", "A rating is 0 (did not happen), 1 (bad) or 2 (good)");
            J.oc(x, "feedback_by").addProperty(String.valueOf(J.l(t, "id")), rating);
            s.record("ratings", J.obj("kind", "session", "session_id", J.s(x, "session_id"), "thing_id", J.l(t, "id"),
                "rating", rating, "extended_feedback_ids", J.has(q.json(), "extended_feedback_ids") ? q.json().get("extended_feedback_ids") : null));
            return Http.message("Thank you for your rating");
        });
        r.on("GET", "session/location/container/{cid}", q -> named(J.a(s.containerOr404(q.pLong("cid")), "locations"), lang(q)));
        r.on("GET", "session/track/container/{cid}", q -> named(J.a(s.containerOr404(q.pLong("cid")), "tracks"), lang(q)));
        r.on("GET", "session/container/{cid}/tag/filter", q -> {
            Set<String> tags = new LinkedHashSet<>();
            for (JsonObject x : sessionsOf(s, q.pLong("cid"))) for (JsonObject t : J.objs(J.a(x, "tags"))) tags.add(J.s(t, "tag"));
            List<JsonElement> out = new ArrayList<>();
            for (String t : tags) out.add(J.obj("tag", t));
            return Http.okList(out);
        });
        r.on("GET", "session/{sid}/sponsor", q -> {
            JsonObject x = session(s, q.p("sid"));
            JsonObject me = myThing(s, q, J.l(x, "container_id"));
            List<JsonElement> out = new ArrayList<>();
            for (String id : J.strs(J.a(x, "sponsor_ids"))) {
                JsonObject t = s.thing(Long.parseLong(id));
                if (t != null) out.add(s.userJson(t, me));
            }
            return Http.okList(out);
        });
        r.on("POST", "session/{sid}/recommendation/skip", q -> {
            JsonObject x = session(s, q.p("sid"));
            J.ac(x, "skipped_by").add(J.l(myThing(s, q, J.l(x, "container_id")), "id"));
            return Http.message("Recommendation skipped");
        });
        r.on("GET", "schedule/thing/user_id", q -> schedule(s, q));
        r.on("POST", "container/{cid}/thing/{tid}/mutual/scan", q -> scan(s, q));
        r.on("POST", "container/{cid}/session-in-person-scan", q -> sessionScan(s, q));
        r.on("GET", "container/{cid}/search", q -> search(s, q));
        r.on("GET", "container/{cid}/search/filter/value", q -> filters(s, q));
        r.on("GET", "container/{cid}/search/facet/value", q -> facets(s, q, null));
        r.on("GET", "container/{cid}/search/facet/{fid}/value", q -> facets(s, q, q.p("fid")));
    }

    // ---- containers

    private static Http.Reply joinContainer(Store s, Http.Req q) {
        JsonObject c = s.containerOr404(q.pLong("cid"));
        JsonObject a = me(s, q);
        if (s.thingOf(J.l(a, "id"), J.l(c, "id")) == null) {
            if (!J.has(c, "join_type_id")) throw fail(402, "payment_required", "A ticket is needed for " + J.s(c, "name"));
            s.addThing(a, J.l(c, "id"), J.i(c, "join_type_id", 0), "user");
        }
        a.addProperty("current_container_id", J.l(c, "id"));
        return ok(s.containerJson(c));
    }

    private static Http.Reply homeFeed(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject block : J.objs(J.a(s.containerOr404(cid), "home_feed"))) {
            JsonObject b = block.deepCopy();
            String source = J.s(b, "source");
            int limit = J.i(b, "limit", 10);
            b.remove("source");
            b.remove("limit");
            JsonArray items = new JsonArray();
            if ("agenda".equals(source)) {
                for (JsonObject x : sessionsOf(s, cid)) {
                    if (!J.contains(J.a(x, "attendees"), String.valueOf(J.l(me, "id"))) || items.size() >= limit) continue;
                    items.add(J.obj("id", J.s(x, "session_id"), "item_id", J.l(x, "session_id"), "thing_id", 0,
                        "name", J.s(x, "name"), "title", J.s(x, "name"), "content_type", "session",
                        "date_start", J.l(x, "date_start"), "date_end", J.l(x, "date_end"), "timezone", J.s(x, "timezone"),
                        "location", J.s(location(s, x), "name"), "color", J.s(x, "color"),
                        "attendee_count", J.a(x, "attendees").size()));
                }
            } else if ("people".equals(source) || "companies".equals(source)) {
                String category = "people".equals(source) ? "user" : "Company";
                List<JsonObject> list = J.all(s.things, t -> J.l(t, "container_id") == cid && J.l(t, "id") != J.l(me, "id")
                    && category.equalsIgnoreCase(J.s(t, "type_category")) && !anonymous(s, t));
                list.sort(Comparator.comparingLong((JsonObject t) -> -J.l(t, "promoted")).thenComparingLong(t -> J.l(t, "id")));
                for (JsonObject t : list.subList(0, Math.min(limit, list.size()))) {
                    items.add(J.obj("id", String.valueOf(J.l(t, "id")), "item_id", J.l(t, "id"), "thing_id", J.l(t, "id"),
                        "thing_details", J.obj("id", J.l(t, "id"), "name", fullName(t), "headline", J.s(t, "headline"),
                            "picture_url", J.s(t, "picture_url")),
                        "name", fullName(t), "title", fullName(t), "headline", J.s(t, "headline"), "picture_url", J.s(t, "picture_url"),
                        "type", "thing_" + J.s(t, "type_category"),
                        "type_id", J.l(t, "type_id"), "promoted", J.l(t, "promoted"), "content_type", "thing", "attendee_count", 0));
                }
            } else if ("meetings".equals(source)) {
                for (JsonObject m : J.all(s.meetings, m -> J.l(m, "container_id") == cid && s.statusOf(m, J.l(me, "id")) != null)) {
                    if (items.size() >= limit) break;
                    long other = J.l(m, "organizer_id") == J.l(me, "id") ? J.l(m, "recipient_id") : J.l(m, "organizer_id");
                    items.add(J.obj("id", String.valueOf(J.l(m, "id")), "item_id", J.l(m, "id"), "thing_id", other,
                        "title", J.s(m, "message"), "name", fullName(s.thing(other)), "content_type", "meeting",
                        "meeting_status", PeopleApi.meetingStatus(s, m, J.l(me, "id")), "status", s.statusOf(m, J.l(me, "id")),
                        "requestor_id", String.valueOf(J.l(m, "organizer_id")), "recipient_id", String.valueOf(J.l(m, "recipient_id")),
                        "requestor", fullName(s.thing(J.l(m, "organizer_id"))), "recipient", fullName(s.thing(J.l(m, "recipient_id"))),
                        "date_start", J.l(m, "date_start"), "date_end", J.l(m, "date_end"), "timezone", J.s(m, "timezone"),
                        "attendee_count", J.a(m, "attendees").size()));
                }
            } else {
                items = J.a(block, "items");
            }
            b.add("items", items);
            out.add(b);
        }
        return Http.okList(out);
    }

    static boolean anonymous(Store s, JsonObject thing) {
        return J.b(s.account(J.l(thing, "account_id")), "anonymous");
    }

    // ---- metadata

    private static JsonObject metadata(Store s, Http.Req q) {
        JsonObject m = J.first(J.a(s.containerOr404(q.pLong("cid")), "metadata"), x -> J.eqId(x, "metadata_id", q.pLong("mid")));
        if (m == null) throw fail(404, "not_found", "Unknown metadata");
        return m;
    }

    private static Http.Reply setMetadata(Store s, Http.Req q) {
        JsonObject m = metadata(s, q);
        JsonObject t = ownThing(s, q, "tid");
        JsonObject b = q.json();
        List<String> values = b.has("values") ? J.strs(J.a(b, "values")) : new ArrayList<>();
        if (b.has("value")) values.add(J.s(b, "value"));
        int max = J.l(m, "can_pick_multiple") == 1 ? J.i(m, "max_cpf_values", Integer.MAX_VALUE) : 1;
        if (values.size() > max) throw fail(400, "bad_request", "At most " + max + " values");
        if (values.size() < J.i(m, "min_cpf_values", 0)) throw fail(400, "bad_request", "More values are needed");
        JsonArray known = J.a(m, "values");
        boolean free = J.l(m, "is_freeform") == 1 || J.l(m, "can_allow_freeform") == 1;
        for (int i = 0; i < values.size(); i++) {
            String v = values.get(i);
            // A value is named by its key, its id or one of its option texts; it is stored by its key.
            JsonObject option = J.first(known, x -> v.equals(J.s(x, "value_key")) || v.equals(String.valueOf(J.l(x, "id")))
                || (J.has(x, "translations") && J.o(x, "translations").entrySet().stream().anyMatch(e -> v.equals(e.getValue().getAsString()))));
            if (option != null) values.set(i, J.s(option, "value_key"));
            else if (!free) throw fail(400, "bad_request", "Unknown value " + v);
        }
        J.oc(t, "metadata_values").add(q.p("mid"), Http.strings(values));
        return Http.message("Values saved");
    }

    // ---- agenda

    static List<JsonObject> sessionsOf(Store s, long cid) {
        List<JsonObject> out = J.all(s.sessions, x -> J.l(x, "container_id") == cid);
        out.sort(Comparator.comparingLong(x -> J.l(x, "date_start")));
        return out;
    }

    static JsonObject session(Store s, String id) {
        JsonObject x = J.first(s.sessions, y -> J.eqStr(y, "session_id", id));
        if (x == null) throw fail(404, "not_found", "Unknown session " + id);
        return x;
    }

    private static JsonObject location(Store s, JsonObject session) {
        JsonObject c = s.container(J.l(session, "container_id"));
        return J.first(J.a(c, "locations"), l -> J.l(l, "id") == J.l(session, "location_id", -1));
    }

    static JsonObject sessionJson(Store s, JsonObject x, JsonObject me) {
        JsonObject out = x.deepCopy();
        for (String k : SESSION_PRIVATE) out.remove(k);
        String mine = String.valueOf(J.l(me, "id"));
        JsonObject c = s.container(J.l(x, "container_id"));
        JsonObject track = J.first(J.a(c, "tracks"), t -> J.l(t, "id") == J.l(x, "track_id", -1));
        if (track != null) out.addProperty("session_track_name", J.s(track, "name"));
        JsonObject loc = location(s, x);
        if (loc != null) out.addProperty("session_location", J.s(loc, "name"));
        out.addProperty("is_attending", J.contains(J.a(x, "attendees"), mine) ? 1 : 0);
        out.addProperty("participants_current", J.a(x, "attendees").size());
        out.addProperty("feedback", J.i(J.o(x, "feedback_by"), mine, -1));
        out.addProperty("is_recommended", J.contains(J.a(x, "recommended_type_ids"), String.valueOf(J.l(me, "type_id")))
            && !J.contains(J.a(x, "skipped_by"), mine) ? 1 : 0);
        JsonArray roles = new JsonArray();
        for (JsonObject role : J.objs(J.a(x, "role_things"))) {
            JsonArray people = new JsonArray();
            for (String id : J.strs(J.a(role, "thing_ids"))) {
                JsonObject t = s.thing(Long.parseLong(id));
                if (t != null) people.add(s.userJson(t, me));
            }
            roles.add(J.obj("type", J.s(role, "type"), "name", J.s(role, "name"), "things", people));
        }
        out.add("roles", roles);
        JsonArray sponsors = new JsonArray();
        for (String id : J.strs(J.a(x, "sponsor_ids"))) {
            JsonObject t = s.thing(Long.parseLong(id));
            if (t != null) sponsors.add(J.obj("name", fullName(t), "picture_url", J.s(t, "picture_url")));
        }
        out.add("sponsors", sponsors);
        return out;
    }

    private static void checkSessionAccess(Store s, JsonObject x, JsonObject me) {
        JsonArray allowed = J.a(x, "allowed_type_ids");
        if (allowed.size() > 0 && !J.contains(allowed, String.valueOf(J.l(me, "type_id")))) {
            throw fail(403, "forbidden", "This session is not open to your ticket type");
        }
    }

    private static Http.Reply attend(Store s, Http.Req q, boolean add) {
        JsonObject x = session(s, q.p("sid"));
        JsonObject c = s.containerOr404(J.l(x, "container_id"));
        JsonObject me = ownThing(s, q, "tid");
        if (J.l(me, "container_id") != J.l(c, "id")) throw fail(404, "not_found", "Not in this event");
        s.requireTicket(c, me, J.s(x, "ticket_level"));
        String mine = String.valueOf(J.l(me, "id"));
        JsonArray attendees = J.ac(x, "attendees");
        if (!add) {
            if (J.l(x, "is_mandatory") == 1) throw fail(403, "forbidden", "This session is mandatory");
            for (int n = attendees.size() - 1; n >= 0; n--) if (attendees.get(n).getAsString().equals(mine)) attendees.remove(n);
            return Http.message("Removed from your agenda");
        }
        checkSessionAccess(s, x, me);
        if (J.contains(attendees, mine)) return Http.message("Already in your agenda");
        if (J.has(x, "max_participants") && attendees.size() >= J.l(x, "max_participants")) {
            throw fail(409, "full", "This session is full");
        }
        for (JsonObject other : sessionsOf(s, J.l(c, "id"))) {
            if (other == x || !J.contains(J.a(other, "attendees"), mine)) continue;
            if (J.l(other, "date_start") < J.l(x, "date_end") && J.l(x, "date_start") < J.l(other, "date_end")) {
                throw fail(409, "conflict", "It overlaps " + J.s(other, "name"));
            }
        }
        attendees.add(Long.parseLong(mine));
        if ("manual".equals(J.s(q.json(), "type"))) J.ac(x, "manual_adds").add(Long.parseLong(mine));
        return Http.message("Added to your agenda");
    }

    private static Http.Reply named(JsonArray list, String lang) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject x : J.objs(list)) {
            String name = J.has(x, "names") ? text(J.o(x, "names"), lang) : J.s(x, "name");
            out.add(J.obj("id", J.l(x, "id"), "name", name));
        }
        return Http.okList(out);
    }

    private static Http.Reply schedule(Store s, Http.Req q) {
        long cid = Long.parseLong(q.q("container_id") == null ? "-1" : q.q("container_id"));
        JsonObject me = myThing(s, q, cid);
        String tz = q.q("tz");
        String mine = String.valueOf(J.l(me, "id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject x : sessionsOf(s, cid)) {
            if (!J.contains(J.a(x, "attendees"), mine)) continue;
            items.add(J.obj("id", J.s(x, "session_id"), "type", "session", "title", J.s(x, "name"),
                "session_type", J.s(x, "session_type"), "location", J.s(location(s, x), "name"), "color", J.s(x, "color"),
                "is_attending", 1, "is_mandatory", J.l(x, "is_mandatory"), "feedback", J.i(J.o(x, "feedback_by"), mine, -1),
                "date_start", iso(J.l(x, "date_start"), tz), "date_end", iso(J.l(x, "date_end"), tz),
                "timezone", J.s(x, "timezone"), "is_organizer", 0, "is_arranged", 0, "session_track_name", null,
                "epoch", J.l(x, "date_start")));
        }
        for (JsonObject m : J.all(s.meetings, m -> J.l(m, "container_id") == cid && s.statusOf(m, J.l(me, "id")) != null)) {
            String status = PeopleApi.meetingStatus(s, m, J.l(me, "id"));
            if ("declined".equals(status)) continue;
            // Schedule items say "pending" for both sides; is_requestor tells whose answer is due.
            if (status.startsWith("pending")) status = "pending";
            items.add(J.obj("id", String.valueOf(J.l(m, "id")), "type", "meeting", "meeting_type", J.s(m, "type"),
                "title", J.s(m, "message"), "status", status, "location", J.s(PeopleApi.meetingLocation(s, m), "name"),
                "requestor_id", String.valueOf(J.l(m, "organizer_id")), "recipient_id", String.valueOf(J.l(m, "recipient_id")),
                "is_requestor", J.l(m, "organizer_id") == J.l(me, "id") ? 1 : 0, "organizer_id", J.l(m, "organizer_id"),
                "date_start", iso(J.l(m, "date_start"), tz), "date_end", iso(J.l(m, "date_end"), tz), "timezone", J.s(m, "timezone"),
                "attendees", PeopleApi.attendees(s, m), "is_organizer", J.l(m, "organizer_id") == J.l(me, "id") ? 1 : 0,
                "is_arranged", 0, "session_track_name", null, "epoch", J.l(m, "date_start")));
        }
        items.sort(Comparator.comparingLong(x -> J.l(x, "epoch")));
        for (JsonObject x : items) x.remove("epoch");
        return Http.okList(items);
    }

    // ---- scans

    static boolean permitted(Store s, JsonObject thing, String permission) {
        JsonObject c = s.container(J.l(thing, "container_id"));
        JsonArray names = J.has(thing, "permissions") ? J.a(thing, "permissions")
            : J.a(J.o(c, "type_permissions"), String.valueOf(J.l(thing, "type_id")));
        for (String n : J.strs(names)) if (n.toLowerCase(Locale.ROOT).contains(permission)) return true;
        return false;
    }

    private static Http.Reply scan(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = thingParam(s, q, cid, "tid");
        if (J.l(me, "account_id") != J.l(me(s, q), "id")) throw fail(403, "forbidden", "Not your profile");
        if (!permitted(s, me, "can_scan")) throw fail(403, "forbidden", "You may not scan badges here");
        String code = J.s(q.json(), "scan_id");
        JsonObject other = J.first(s.things, t -> J.l(t, "container_id") == cid && code != null && code.equals(J.s(t, "scan_id")));
        if (other == null) throw fail(404, "not_found", "Unknown badge " + code);
        if (other == me) throw fail(409, "conflict", "That is your own badge");
        boolean offline = "true".equalsIgnoreCase(q.header("X-Grip-Offline"));
        long id = s.newId();
        JsonObject scan = J.obj("id", id, "container_id", cid, "scanner_id", J.l(me, "id"), "thing_id", J.l(other, "id"),
            "scan_id", code, "offline", offline, "date_created", now());
        s.record("scans", scan.deepCopy());
        for (long[] pair : new long[][]{{J.l(me, "id"), J.l(other, "id")}, {J.l(other, "id"), J.l(me, "id")}}) {
            JsonObject m = s.match(pair[0], pair[1]);
            if (m == null) s.matches.add(J.obj("container_id", cid, "from", pair[0], "to", pair[1], "answer", "yes", "date", now(), "scan", true));
            else m.addProperty("answer", "yes");
        }
        s.notify(J.l(other, "id"), cid, "scan", fullName(me) + " scanned your badge", J.obj("thing_id", J.l(me, "id")));
        for (JsonObject team : J.objs(s.teams)) {
            JsonObject event = J.first(J.a(team, "events"), e -> J.eqId(e, "container_id", cid));
            if (event == null || J.first(J.a(team, "members"), m -> J.eqId(m, "user_id", J.l(me, "account_id"))) == null) continue;
            long tid = J.l(team, "id"), eid = J.l(event, "event_id");
            if (J.first(s.teamContacts, x -> J.eqId(x, "team_id", tid) && J.eqId(x, "event_id", eid) && J.eqId(x, "event_thing_id", J.l(other, "id"))) == null) {
                s.teamContacts.add(J.obj("id", s.newId(), "team_id", tid, "event_id", eid, "event_thing_id", J.l(other, "id"), "current_score", 0));
            }
        }
        JsonObject out = scan.deepCopy();
        out.add("thing", s.userJson(other, me));
        out.addProperty("name", fullName(other));
        return Http.okList(List.of(out));
    }

    private static Http.Reply sessionScan(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        if (!permitted(s, me, "can_scan")) throw fail(403, "forbidden", "You may not scan badges here");
        JsonObject b = q.json();
        String code = J.s(b, "thingScanId");
        JsonObject other = J.first(s.things, t -> J.l(t, "container_id") == cid && code != null && code.equals(J.s(t, "scan_id")));
        if (other == null) throw fail(404, "not_found", "Unknown badge " + code);
        JsonObject x = session(s, J.s(b, "sessionId"));
        if (J.l(x, "container_id") != cid) throw fail(404, "not_found", "Unknown session");
        J.ac(x, "checkins").add(J.obj("thing_id", J.l(other, "id"), "date", J.l(b, "dateCheckedIn")));
        s.record("session_check_ins", J.obj("session_id", J.s(x, "session_id"), "thing_id", J.l(other, "id"),
            "by", J.l(me, "id"), "date_checked_in", J.l(b, "dateCheckedIn")));
        return ok("thing_name", fullName(other), "thing_id", J.l(other, "id"));
    }

    // ---- search

    private static List<JsonObject> searchable(Store s, long cid, JsonObject me, String typeId) {
        return J.all(s.things, t -> J.l(t, "container_id") == cid && J.l(t, "id") != J.l(me, "id") && !anonymous(s, t)
            && (typeId == null || typeId.isEmpty() || typeId.equals(String.valueOf(J.l(t, "type_id")))));
    }

    /** The values of a thing for a filter key: a top-level field or a metadata value list. */
    private static List<String> values(JsonObject t, String key) {
        List<String> out = new ArrayList<>();
        if (key == null) return out;
        if (J.has(t, key) && t.get(key).isJsonPrimitive()) out.add(J.s(t, key));
        // A thing is active (listed) unless the state marks it "active": 0.
        else if ("active".equals(key)) out.add("1");
        JsonArray meta = J.a(J.o(t, "metadata_values"), key);
        out.addAll(J.strs(meta));
        return out;
    }

    private static Http.Reply search(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject c = s.containerOr404(cid);
        JsonObject me = myThing(s, q, cid);
        s.requireAccess(c, me, "search");
        Map<String, Set<String>> wanted = new LinkedHashMap<>();
        for (String f : q.qAll("filters")) {
            int colon = f.indexOf(':');
            if (colon > 0) wanted.computeIfAbsent(f.substring(0, colon), k -> new LinkedHashSet<>()).add(f.substring(colon + 1));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : searchable(s, cid, me, q.q("type_id"))) {
            if (!textMatch(t, q.q("search"))) continue;
            boolean ok = true;
            for (Map.Entry<String, Set<String>> w : wanted.entrySet()) {
                // A facet is named by its id and its value comes lower-cased as its path ("a>>b").
                JsonObject facet = J.first(J.a(c, "facets"), x -> w.getKey().equals(J.s(x, "facet")));
                List<String> have = values(t, facet == null ? w.getKey() : J.s(facet, "field"));
                if (have.stream().noneMatch(v -> w.getValue().stream().anyMatch(x -> facet == null
                    ? x.equals(v) : x.replaceAll(".*>>", "").equalsIgnoreCase(v)))) ok = false;
            }
            if (ok) found.add(t);
        }
        String sort = q.q("sort");
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject t) -> -J.l(t, "promoted"))
            .thenComparing(t -> String.valueOf(fullName(t)).toLowerCase(Locale.ROOT));
        if (sort != null && !sort.isBlank()) {
            String key = sort.startsWith("-") ? sort.substring(1) : sort;
            Comparator<JsonObject> bySort = Comparator.comparing(t -> String.valueOf("name".equals(key) ? fullName(t) : J.s(t, key)).toLowerCase(Locale.ROOT));
            order = sort.startsWith("-") ? bySort.reversed() : bySort;
        }
        String groups = q.q("group_id_order");
        if (groups != null && !groups.isBlank()) {
            List<String> ids = List.of(groups.split(","));
            Comparator<JsonObject> byGroup = Comparator.comparingInt(t -> {
                for (JsonObject g : J.objs(J.a(t, "groups"))) {
                    int at = ids.indexOf(String.valueOf(J.l(g, "group_id")));
                    if (at >= 0) return at;
                }
                return ids.size();
            });
            order = byGroup.thenComparing(order);
        }
        found.sort(order);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : found) out.add(s.userJson(t, me));
        return Http.okPage(out, q.page());
    }

    private static JsonArray valueList(List<JsonObject> things, String key, String search, long level) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject t : things) for (String v : values(t, key)) if (v != null && !v.isBlank()) counts.merge(v, 1, Integer::sum);
        JsonArray out = new JsonArray();
        counts.keySet().stream().sorted().forEach(v -> {
            if (search == null || v.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                out.add(J.obj("value_id", key + ":" + v, "value", v, "level", level, "path", key + "/" + v, "count", counts.get(v)));
            }
        });
        return out;
    }

    private static Http.Reply filters(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        String type = q.q("type_id");
        List<JsonObject> things = searchable(s, cid, me, type);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject f : J.objs(J.a(s.containerOr404(cid), "search_filters"))) {
            if (J.has(f, "type_ids") && type != null && !J.contains(J.a(f, "type_ids"), type)) continue;
            String key = J.s(f, "search_filter_key");
            out.add(J.obj("search_filter_id", J.s(f, "search_filter_id"), "search_filter_key", key,
                "search_filter", text(J.o(f, "names"), lang(q)) != null ? text(J.o(f, "names"), lang(q)) : J.s(f, "search_filter"),
                "order", J.l(f, "order"), "values", valueList(things, key, q.q("search"), 1)));
        }
        return Http.okList(out);
    }

    private static Http.Reply facets(Store s, Http.Req q, String facetId) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        List<JsonObject> things = searchable(s, cid, me, q.q("type_id"));
        boolean levelOne = "true".equals(q.q("only_level_one_values"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject f : J.objs(J.a(s.containerOr404(cid), "facets"))) {
            if (levelOne && J.l(f, "level", 1) != 1) continue;
            JsonArray values = valueList(things, J.s(f, "field"), null, J.l(f, "level", 1));
            if (facetId != null) {
                if (!facetId.equals(J.s(f, "facet"))) continue;
                return Http.okList(J.objs(values));
            }
            out.add(J.obj("name", J.s(f, "name"), "facet", J.s(f, "facet"), "facet_type", J.s(f, "facet_type"),
                "level", J.l(f, "level", 1), "values", values));
        }
        if (facetId != null) throw fail(404, "not_found", "Unknown facet " + facetId);
        return Http.okList(out);
    }
}
