/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Http.fail;
import static backend.Http.ok;

/** Main host: people, matching and connections, chat and meetings. */
final class PeopleApi extends Api {
    private PeopleApi() {
    }

    static void routes(Http.Router r, Store s) {
        r.on("GET", "container/{cid}/thing/{tid}", q -> {
            long cid = q.pLong("cid");
            JsonObject me = myThing(s, q, cid);
            JsonObject t = thingParam(s, q, cid, "tid");
            if (t != me) s.requireAccess(s.containerOr404(cid), me, "thing");
            return ok(s.userJson(t, me));
        });
        r.on("GET", "container/{cid}/thing/{tid}/contact_details", q -> contactDetails(s, q));
        r.on("GET", "container/{cid}/thing/user_id/{type}", q -> interestList(s, q));
        r.on("GET", "container/{cid}/thing/user_id/match", q -> recommendations(s, q));
        r.on("POST", "container/{cid}/thing/user_id/match/{answer}/to_thing/{tid}", q -> answer(s, q, false));
        r.on("POST", "container/{cid}/thing/user_id/match_manual/{answer}/to_thing/{tid}", q -> answer(s, q, true));
        r.on("DELETE", "container/{cid}/thing/{my}/match/{answer}/to_thing/{other}", q -> {
            JsonObject me = ownThing(s, q, "my");
            JsonObject m = s.match(J.l(me, "id"), q.pLong("other"));
            if (m == null || !q.p("answer").equals(J.s(m, "answer"))) throw fail(404, "not_found", "No such answer");
            J.removeIf(s.matches, x -> x == m);
            return Http.message("Answer removed");
        });
        r.on("GET", "container/{cid}/thing/{tid}/match/{to}/status", q -> {
            JsonObject me = ownThing(s, q, "tid");
            JsonObject other = s.thingIn(q.pLong("cid"), q.pLong("to"));
            return ok(connection(s, me, other));
        });
        r.on("DELETE", "thing/{tid}/mutual/{to}", q -> {
            JsonObject me = ownThing(s, q, "tid");
            long other = q.pLong("to");
            if (!s.connected(J.l(me, "id"), other)) throw fail(404, "not_found", "You are not connected");
            J.removeIf(s.matches, m -> (J.l(m, "from") == J.l(me, "id") && J.l(m, "to") == other)
                || (J.l(m, "to") == J.l(me, "id") && J.l(m, "from") == other));
            return Http.message("Connection removed");
        });
        r.on("GET", "chat/latest", q -> chatList(s, q));
        r.on("GET", "chat/thing/{tid}", q -> chatMessages(s, q));
        r.on("POST", "chat/thing/{tid}", q -> {
            JsonObject other = s.thing(q.pLong("tid"));
            if (other == null) throw fail(404, "not_found", "Unknown thing");
            JsonObject me = myThing(s, q, J.l(other, "container_id"));
            if (!EventApi.permitted(s, me, "can_chat")) throw fail(403, "forbidden", "Chat is not open to you");
            if (!s.connected(J.l(me, "id"), J.l(other, "id"))) throw fail(403, "forbidden", "Connect first to chat");
            String text = J.s(q.json(), "message");
            if (text == null || text.isBlank()) throw fail(400, "bad_request", "Empty message");
            s.chats.add(J.obj("id", s.newId(), "from", J.l(me, "id"), "to", J.l(other, "id"), "message", text, "date", now(), "read", false));
            s.notify(J.l(other, "id"), J.l(other, "container_id"), "chat", fullName(me) + ": " + text, J.obj("thing_id", J.l(me, "id")));
            return Http.message("Message sent");
        });
        r.on("GET", "meeting/thing/user_id", q -> {
            long cid = Long.parseLong(q.q("container_id") == null ? "-1" : q.q("container_id"));
            JsonObject me = myThing(s, q, cid);
            String with = q.q("search");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject m : J.all(s.meetings, m -> J.l(m, "container_id") == cid && s.statusOf(m, J.l(me, "id")) != null)) {
                if (with != null && !with.equals("0") && s.statusOf(m, Long.parseLong(with)) == null) continue;
                out.add(meetingJson(s, m, me));
            }
            return Http.okList(out);
        });
        r.on("GET", "meeting/{id}", q -> {
            JsonObject m = meeting(s, q);
            return Http.okList(List.of(meetingJson(s, m, attendee(s, q, m))));
        });
        r.on("POST", "meeting", q -> createMeeting(s, q));
        r.on("PATCH", "meeting/{id}", q -> reschedule(s, q));
        r.on("PATCH", "meeting/{id}/thing/{tid}/status", q -> respond(s, q));
        r.on("POST", "meeting/{id}/virtual", q -> {
            JsonObject m = meeting(s, q);
            attendee(s, q, m);
            JsonObject c = s.containerOr404(J.l(m, "container_id"));
            if (J.l(c, "allow_virtual_meeting_room") != 1) throw fail(403, "forbidden", "No virtual rooms at this event");
            if (!J.has(m, "virtual_room")) {
                String room = s.newToken("room_");
                m.add("virtual_room", J.obj("room_id", room, "url", s.base + "files/room/" + room,
                    "provider", J.s(J.o(J.o(J.o(c, "config"), "container_config"), "config_general"), "virtual_meeting_room_provider")));
            }
            return ok(J.o(m, "virtual_room"));
        });
        r.on("POST", "meeting/{id}/thing/{tid}/feedback", q -> {
            JsonObject m = meeting(s, q);
            JsonObject me = ownThing(s, q, "tid");
            if (s.statusOf(m, J.l(me, "id")) == null) throw fail(403, "forbidden", "Not your meeting");
            int rating = J.i(q.json(), "rating", -1);
            if (rating < 0 || rating > 2) throw fail(400, "bad_request", "A rating is 0 (did not happen), 1 (bad) or 2 (good)");
            J.oc(m, "feedback_by").addProperty(String.valueOf(J.l(me, "id")), rating);
            s.record("ratings", J.obj("kind", "meeting", "meeting_id", J.l(m, "id"), "thing_id", J.l(me, "id"), "rating", rating,
                "extended_feedback_ids", q.json().has("extended_feedback_ids") ? q.json().get("extended_feedback_ids") : null));
            return Http.message("Thank you for your feedback");
        });
        r.on("GET", "meeting/dates/thing/user_id/to_thing/{tid}", q -> meetingDates(s, q));
        r.on("GET", "container/{cid}/thing/{tid}/meeting/pending_limit", q -> {
            JsonObject me = thingParam(s, q, q.pLong("cid"), "tid");
            int limit = J.i(s.containerOr404(q.pLong("cid")), "pending_meeting_limit", 0);
            return ok("pending_meetings_limit", limit, "pending_meetings_left", Math.max(0, limit - pendingRequests(s, me)));
        });
        r.on("GET", "extended_feedback/meeting/container/{cid}", q -> {
            List<String> objects = q.qAll("object_type_id");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject f : J.objs(J.a(s.containerOr404(q.pLong("cid")), "extended_feedback"))) {
                String subject = q.q("subject_type_id");
                if (subject != null && J.has(f, "subject_type_id") && !subject.equals(J.s(f, "subject_type_id"))) continue;
                if (!objects.isEmpty() && J.has(f, "object_type_id") && !objects.contains(J.s(f, "object_type_id"))) continue;
                out.add(J.obj("extended_feedback_id", J.l(f, "extended_feedback_id"), "label", text(J.o(f, "labels"), lang(q)),
                    "feedback_score", J.l(f, "feedback_score"), "is_active", 1));
            }
            return Http.okList(out);
        });
    }

    // ---- people and matching

    private static Http.Reply contactDetails(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        JsonObject t = thingParam(s, q, cid, "tid");
        String mode = sharingMode(J.o(t, "contact_sharing"));
        boolean shared = t == me || "public".equals(mode) || ("connection".equals(mode) && s.connected(J.l(me, "id"), J.l(t, "id")));
        return ok("email", shared ? J.s(s.account(J.l(t, "account_id")), "email") : null,
            "phone_number", shared ? J.s(t, "phone_number") : null, "contact_sharing", mode);
    }

    /** The sharing mode (public, connection, private, disabled) of a saved contact-sharing body. */
    private static String sharingMode(JsonObject cs) {
        String mode = J.s(cs, "contact_sharing");
        return mode == null ? "private" : mode;
    }

    private static Http.Reply interestList(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        long id = J.l(me, "id");
        String type = q.p("type");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : J.all(s.things, t -> J.l(t, "container_id") == cid && J.l(t, "id") != id)) {
            long o = J.l(t, "id");
            boolean in;
            switch (type) {
                case "interested": in = "yes".equals(s.answer(id, o)) && !s.connected(id, o); break;
                case "skipped": in = "no".equals(s.answer(id, o)); break;
                case "interested_in_you": in = "yes".equals(s.answer(o, id)) && s.answer(id, o) == null; break;
                case "connections": in = s.connected(id, o); break;
                case "scanned": in = scanned(s, id, o); break;
                case "scanned_you": in = scanned(s, o, id); break;
                default: throw fail(404, "not_found", "Unknown list " + type);
            }
            if (in && textMatch(t, q.q("search"))) out.add(s.userJson(t, me));
        }
        return Http.okPage(out, q.page());
    }

    /** True when the scanner has scanned the thing's badge. */
    private static boolean scanned(Store s, long scanner, long thing) {
        for (JsonObject x : s.records("scans")) {
            if (J.l(x, "scanner_id") == scanner && J.l(x, "thing_id") == thing) return true;
        }
        return false;
    }

    private static Http.Reply recommendations(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        s.requireAccess(s.containerOr404(cid), me, "match");
        long id = J.l(me, "id");
        List<JsonObject> list = J.all(s.things, t -> J.l(t, "container_id") == cid && J.l(t, "id") != id
            && J.l(t, "can_swipe") == 1 && s.answer(id, J.l(t, "id")) == null && !EventApi.anonymous(s, t));
        list.sort(Comparator.comparingLong((JsonObject t) -> s.answer(J.l(t, "id"), id) == null ? 1 : 0)
            .thenComparingLong(t -> -sharedGroups(me, t)).thenComparingLong(t -> J.l(t, "id")));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : list) out.add(s.userJson(t, me));
        return Http.okList(out);
    }

    private static long sharedGroups(JsonObject a, JsonObject b) {
        long n = 0;
        for (JsonObject g : J.objs(J.a(a, "groups"))) {
            if (J.first(J.a(b, "groups"), h -> J.l(h, "group_id") == J.l(g, "group_id")) != null) n++;
        }
        return n;
    }

    private static Http.Reply answer(Store s, Http.Req q, boolean manual) {
        long cid = q.pLong("cid");
        JsonObject me = myThing(s, q, cid);
        JsonObject other = s.thingIn(cid, q.pLong("tid"));
        String answer = q.p("answer");
        if (!"yes".equals(answer) && !"no".equals(answer)) throw fail(400, "bad_request", "Answer yes or no");
        if (!manual && J.l(me, "can_swipe") != 1) throw fail(403, "forbidden", "Matching is not open to you");
        s.requireAccess(s.containerOr404(cid), me, "match");
        long id = J.l(me, "id"), o = J.l(other, "id");
        String message = J.s(q.json(), "message");
        JsonObject m = s.match(id, o);
        if (m == null) {
            m = J.obj("container_id", cid, "from", id, "to", o);
            s.matches.add(m);
        }
        m.addProperty("answer", answer);
        m.addProperty("message", message);
        m.addProperty("date", now());
        m.addProperty("manual", manual);
        boolean connected = s.connected(id, o);
        if (connected) {
            if (message != null && !message.isBlank()) {
                s.chats.add(J.obj("id", s.newId(), "from", id, "to", o, "message", message, "date", now(), "read", false));
            }
            s.notify(o, cid, "connection", "You are now connected with " + fullName(me), J.obj("thing_id", id));
            s.notify(id, cid, "connection", "You are now connected with " + fullName(other), J.obj("thing_id", o));
        } else if ("yes".equals(answer)) {
            s.notify(o, cid, "interested", fullName(me) + " is interested in you", J.obj("thing_id", id));
        }
        return ok("connection", connected ? 1 : 0, "message", connected ? "You are connected" : null);
    }

    private static JsonObject connection(Store s, JsonObject me, JsonObject other) {
        long id = J.l(me, "id"), o = J.l(other, "id");
        String mine = s.answer(id, o), theirs = s.answer(o, id);
        String status = s.connected(id, o) ? "connected" : "yes".equals(mine) ? "interested" : "no".equals(mine) ? "skipped" : "none";
        return J.obj("thing_id", id, "to_thing_id", o, "status", status, "my_answer", mine, "their_answer", theirs,
            "connection", s.connected(id, o) ? 1 : 0, "can_swipe", J.l(me, "can_swipe"), "is_user",
            "user".equalsIgnoreCase(J.s(other, "type_category")) ? 1 : 0);
    }

    // ---- chat

    private static Http.Reply chatList(Store s, Http.Req q) {
        long cid = Long.parseLong(q.q("container_id") == null ? "-1" : q.q("container_id"));
        JsonObject me = myThing(s, q, cid);
        if (!EventApi.permitted(s, me, "can_chat")) throw fail(403, "forbidden", "Chat is not open to you");
        long id = J.l(me, "id");
        Map<Long, List<JsonObject>> byOther = new LinkedHashMap<>();
        for (JsonObject m : J.objs(s.chats)) {
            long other = J.l(m, "from") == id ? J.l(m, "to") : J.l(m, "to") == id ? J.l(m, "from") : -1;
            if (other >= 0) byOther.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byOther.entrySet()) {
            JsonObject other = s.thing(e.getKey());
            if (other == null || J.l(other, "container_id") != cid || !textMatch(other, q.q("search"))) continue;
            List<JsonObject> msgs = e.getValue();
            msgs.sort(Comparator.comparingLong((JsonObject m) -> J.l(m, "date")).thenComparingLong(m -> J.l(m, "id")));
            JsonObject last = msgs.get(msgs.size() - 1);
            long unread = msgs.stream().filter(m -> J.l(m, "to") == id && !J.b(m, "read")).count();
            items.add(J.obj("thing_id", e.getKey(), "name", fullName(other), "picture_url", J.s(other, "picture_url"),
                "last_message", J.s(last, "message"), "last_message_date", J.l(last, "date"),
                "last_message_is_read", J.l(last, "to") != id || J.b(last, "read") ? 1 : 0, "new_messages_count", unread));
        }
        items.sort(Comparator.comparingLong((JsonObject x) -> -J.l(x, "last_message_date")));
        return Http.okPage(items, q.page());
    }

    private static Http.Reply chatMessages(Store s, Http.Req q) {
        JsonObject other = s.thing(q.pLong("tid"));
        if (other == null) throw fail(404, "not_found", "Unknown thing");
        JsonObject me = myThing(s, q, J.l(other, "container_id"));
        if (!EventApi.permitted(s, me, "can_chat")) throw fail(403, "forbidden", "Chat is not open to you");
        long id = J.l(me, "id"), o = J.l(other, "id");
        List<JsonObject> msgs = J.all(s.chats, m -> (J.l(m, "from") == id && J.l(m, "to") == o) || (J.l(m, "from") == o && J.l(m, "to") == id));
        msgs.sort(Comparator.comparingLong((JsonObject m) -> J.l(m, "date")).thenComparingLong(m -> J.l(m, "id")));
        boolean mark = "true".equals(q.q("mark_as_read"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject m : msgs) {
            if (mark && J.l(m, "to") == id) m.addProperty("read", true);
            out.add(J.obj("id", J.l(m, "id"), "sender_id", J.l(m, "from"), "message", J.s(m, "message"), "date", J.l(m, "date")));
        }
        return Http.okList(out);
    }

    // ---- meetings

    private static JsonObject meeting(Store s, Http.Req q) {
        JsonObject m = J.first(s.meetings, x -> J.eqId(x, "id", q.pLong("id")));
        if (m == null) throw fail(404, "not_found", "Unknown meeting");
        return m;
    }

    /** The caller's thing among the meeting's attendees; 403 otherwise. */
    private static JsonObject attendee(Store s, Http.Req q, JsonObject m) {
        JsonObject me = myThing(s, q, J.l(m, "container_id"));
        if (s.statusOf(m, J.l(me, "id")) == null) throw fail(403, "forbidden", "Not your meeting");
        return me;
    }

    static String meetingStatus(Store s, JsonObject m, long viewer) {
        boolean allAccepted = true;
        for (JsonObject a : J.objs(J.a(m, "attendees"))) {
            String st = J.s(a, "status");
            if ("declined".equals(st)) return "declined";
            if (!"accepted".equals(st) && !"confirmed".equals(st)) allAccepted = false;
        }
        // A past meeting stays accepted: the app tells an ended one by its date and rates it then.
        if (allAccepted) return "accepted";
        return "pending".equals(s.statusOf(m, viewer)) ? "pending_me" : "pending_them";
    }

    static JsonObject meetingLocation(Store s, JsonObject m) {
        return J.first(J.a(s.container(J.l(m, "container_id")), "meeting_locations"), l -> J.eqId(l, "id", J.l(m, "location_id")));
    }

    static JsonArray attendees(Store s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject a : J.objs(J.a(m, "attendees"))) {
            JsonObject t = s.thing(J.l(a, "thing_id"));
            if (t == null) continue;
            out.add(J.obj("thing_id", String.valueOf(J.l(t, "id")), "name", fullName(t), "picture_url", J.s(t, "picture_url"),
                "company_name", J.s(t, "company_name"), "headline", J.s(t, "headline"), "status", J.s(a, "status"),
                "type_id", J.l(t, "type_id"), "feedback", J.has(J.o(m, "feedback_by"), String.valueOf(J.l(t, "id")))
                    ? J.l(J.o(m, "feedback_by"), String.valueOf(J.l(t, "id"))) : null, "seen", true));
        }
        return out;
    }

    private static JsonObject meetingJson(Store s, JsonObject m, JsonObject me) {
        JsonObject loc = meetingLocation(s, m);
        String tz = J.s(m, "timezone");
        JsonObject organizer = s.thing(J.l(m, "organizer_id")), recipient = s.thing(J.l(m, "recipient_id"));
        return J.obj("meeting_id", J.l(m, "id"), "container_id", J.l(m, "container_id"), "location", J.s(loc, "name"),
            "location_id", J.l(m, "location_id"), "external_location_id", J.s(loc, "external_location_id"),
            "organizer_id", J.l(m, "organizer_id"), "date_start", iso(J.l(m, "date_start"), tz), "date_end", iso(J.l(m, "date_end"), tz),
            "timezone", tz, "status", meetingStatus(s, m, J.l(me, "id")), "message", J.s(m, "message"), "type", J.s(m, "type"),
            "lock_status", J.s(m, "lock_status"), "attendees", attendees(s, m),
            "requestor_id", J.l(m, "organizer_id"), "requestor", fullName(organizer),
            "recipient_id", J.l(m, "recipient_id"), "recipient", recipient == null ? null : fullName(recipient),
            "need_reschedule", J.b(m, "need_reschedule"), "is_organizer", J.l(m, "organizer_id") == J.l(me, "id") ? 1 : 0,
            "is_arranged", J.b(m, "arranged") ? 1 : 0);
    }

    private static int pendingRequests(Store s, JsonObject me) {
        return J.all(s.meetings, m -> J.l(m, "organizer_id") == J.l(me, "id") && "pending_them".equals(meetingStatus(s, m, J.l(me, "id")))).size();
    }

    /** True when the thing is busy (a live meeting or an attended session) in [start, end). */
    private static boolean busy(Store s, long thingId, long start, long end, long ignoreMeeting) {
        for (JsonObject m : J.objs(s.meetings)) {
            if (J.l(m, "id") == ignoreMeeting || s.statusOf(m, thingId) == null || "declined".equals(meetingStatus(s, m, thingId))) continue;
            if (J.l(m, "date_start") < end && start < J.l(m, "date_end")) return true;
        }
        for (JsonObject x : J.objs(s.sessions)) {
            if (J.contains(J.a(x, "attendees"), String.valueOf(thingId)) && J.l(x, "date_start") < end && start < J.l(x, "date_end")) return true;
        }
        return false;
    }

    private static JsonObject checkMeetable(Store s, JsonObject me, JsonObject other) {
        if (J.l(me, "can_meet") != 1 || J.l(other, "can_meet") != 1) throw fail(403, "forbidden", "Meetings are not open to both of you");
        return other;
    }

    private static Http.Reply meetingDates(Store s, Http.Req q) {
        JsonObject other = s.thing(q.pLong("tid"));
        if (other == null) throw fail(404, "not_found", "Unknown thing");
        long cid = J.l(other, "container_id");
        JsonObject me = myThing(s, q, cid);
        checkMeetable(s, me, other);
        long ignore = -1;
        try {
            ignore = q.q("meeting_ids") == null ? -1 : Long.parseLong(q.q("meeting_ids").split(",")[0]);
        } catch (NumberFormatException ignored) {
            // no meeting to leave out
        }
        JsonObject c = s.containerOr404(cid);
        // The app sends an empty tz when the event's own zone applies.
        String tz = q.q("tz") != null && !q.q("tz").isEmpty() ? q.q("tz") : J.s(c, "timezone");
        ZoneId zone;
        try {
            zone = ZoneId.of(tz == null ? "UTC" : tz);
        } catch (RuntimeException e) {
            zone = ZoneId.of("UTC");
        }
        Map<String, JsonObject> days = new LinkedHashMap<>();
        List<JsonObject> slots = J.objs(J.a(c, "meeting_slots"));
        slots.sort(Comparator.comparingLong(x -> epoch(x, "start")));
        for (JsonObject slot : slots) {
            long start = epoch(slot, "start"), end = epoch(slot, "end");
            if (end < now() || busy(s, J.l(me, "id"), start, end, ignore) || busy(s, J.l(other, "id"), start, end, ignore)) continue;
            JsonArray locations = new JsonArray();
            for (JsonObject l : J.objs(J.a(c, "meeting_locations"))) {
                long lid = J.l(l, "id");
                boolean taken = J.first(s.meetings, m -> J.l(m, "location_id") == lid && J.l(m, "date_start") < end
                    && start < J.l(m, "date_end") && !"declined".equals(meetingStatus(s, m, J.l(m, "organizer_id")))) != null;
                if (taken) continue;
                long offer = s.newId();
                s.offers.put(offer, J.obj("from", J.l(me, "id"), "to", J.l(other, "id"), "container_id", cid, "location_id", lid,
                    "start", start, "end", end, "timezone", tz));
                locations.add(J.obj("location_id", lid, "slot_id", offer, "container_id", cid, "location_name", J.s(l, "name"),
                    "external_location_id", J.s(l, "external_location_id")));
            }
            if (locations.size() == 0) continue;
            ZonedDateTime day = Instant.ofEpochSecond(start).atZone(zone).toLocalDate().atStartOfDay(zone);
            JsonObject d = days.computeIfAbsent(day.toLocalDate().toString(), k -> J.obj("date", iso(day.toEpochSecond(), tz), "date_long", day.toEpochSecond(),
                "timeslots", new JsonArray()));
            // Times of day as the app reads them ("HH:mm"), in the zone asked for.
            J.ac(d, "timeslots").add(J.obj("time_start", Instant.ofEpochSecond(start).atZone(zone).toLocalTime().toString(),
                "time_end", Instant.ofEpochSecond(end).atZone(zone).toLocalTime().toString(), "timezone", tz, "locations", locations));
        }
        return Http.okList(new ArrayList<>(days.values()));
    }

    private static JsonObject offer(Store s, Http.Req q, JsonObject me) {
        JsonObject b = q.json();
        JsonObject offer = s.offers.get(J.l(b, "slot_id", -1));
        if (offer == null || J.l(offer, "from") != J.l(me, "id")) throw fail(404, "not_found", "Pick a time slot again");
        // The app names the slot's time by slot_id; under "timeslot" it sends the two things' ids.
        JsonArray things = J.a(b, "timeslot");
        if (things.size() > 1 && things.get(1).getAsLong() != J.l(offer, "to")) throw fail(409, "conflict", "The slot is for someone else");
        return offer;
    }

    private static Http.Reply createMeeting(Store s, Http.Req q) {
        long cid = J.l(q.json(), "container_id", -1);
        JsonObject me = myThing(s, q, cid);
        JsonObject offer = offer(s, q, me);
        JsonObject other = checkMeetable(s, me, s.thing(J.l(offer, "to")));
        int limit = J.i(s.containerOr404(cid), "pending_meeting_limit", 0);
        if (limit > 0 && pendingRequests(s, me) >= limit) throw fail(403, "limit", "You have reached " + limit + " pending requests");
        long start = J.l(offer, "start"), end = J.l(offer, "end");
        if (busy(s, J.l(me, "id"), start, end, -1) || busy(s, J.l(other, "id"), start, end, -1)) throw fail(409, "conflict", "That time is taken");
        long id = s.newId();
        JsonArray att = new JsonArray();
        att.add(J.obj("thing_id", J.l(me, "id"), "status", "accepted"));
        att.add(J.obj("thing_id", J.l(other, "id"), "status", "pending"));
        s.meetings.add(J.obj("id", id, "container_id", cid, "organizer_id", J.l(me, "id"), "recipient_id", J.l(other, "id"),
            "date_start", start, "date_end", end, "timezone", J.s(offer, "timezone"), "location_id", J.l(offer, "location_id"),
            "message", J.s(q.json(), "message"), "type", "in_person", "attendees", att));
        s.offers.remove(J.l(q.json(), "slot_id"));
        s.notify(J.l(other, "id"), cid, "meeting_request", fullName(me) + " asks to meet you", J.obj("meeting_id", id));
        return ok("meeting_id", id);
    }

    private static Http.Reply reschedule(Store s, Http.Req q) {
        JsonObject m = meeting(s, q);
        JsonObject me = attendee(s, q, m);
        JsonObject offer = offer(s, q, me);
        long other = J.l(m, "organizer_id") == J.l(me, "id") ? J.l(m, "recipient_id") : J.l(m, "organizer_id");
        if (J.l(offer, "to") != other) throw fail(409, "conflict", "The slot is for someone else");
        m.addProperty("date_start", J.l(offer, "start"));
        m.addProperty("date_end", J.l(offer, "end"));
        m.addProperty("location_id", J.l(offer, "location_id"));
        if (J.has(q.json(), "message")) m.addProperty("message", J.s(q.json(), "message"));
        m.addProperty("need_reschedule", false);
        for (JsonObject a : J.objs(J.a(m, "attendees"))) a.addProperty("status", J.l(a, "thing_id") == J.l(me, "id") ? "accepted" : "pending");
        s.notify(other, J.l(m, "container_id"), "meeting_rescheduled", fullName(me) + " moved your meeting", J.obj("meeting_id", J.l(m, "id")));
        return Http.message("Meeting moved");
    }

    private static Http.Reply respond(Store s, Http.Req q) {
        JsonObject m = meeting(s, q);
        JsonObject me = ownThing(s, q, "tid");
        String status = J.s(q.json(), "status");
        if (!List.of("accepted", "confirmed", "declined", "pending").contains(status)) throw fail(400, "bad_request", "Unknown status " + status);
        JsonObject a = J.first(J.a(m, "attendees"), x -> J.l(x, "thing_id") == J.l(me, "id"));
        if (a == null) throw fail(403, "forbidden", "Not your meeting");
        if ("declined".equals(meetingStatus(s, m, J.l(me, "id")))) throw fail(409, "conflict", "The meeting was cancelled");
        a.addProperty("status", status);
        for (JsonObject x : J.objs(J.a(m, "attendees"))) {
            if (J.l(x, "thing_id") == J.l(me, "id")) continue;
            s.notify(J.l(x, "thing_id"), J.l(m, "container_id"), "meeting_" + status, fullName(me) + " " + status + " your meeting",
                J.obj("meeting_id", J.l(m, "id")));
        }
        return Http.message("Meeting " + status);
    }
}
