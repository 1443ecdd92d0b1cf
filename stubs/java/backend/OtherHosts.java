/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Http.fail;
import static backend.Http.ok;

/** The hosts besides the main API: teams, translations CDN, analytics, SAP tickets, files, floor plan, SSO, Stoplight. */
final class OtherHosts extends Api {
    private static final DateTimeFormatter ICS = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT).withZone(ZoneOffset.UTC);

    private OtherHosts() {
    }

    static void routes(Map<String, Http.Router> hosts, Store s) {
        Http.Router teams = new Http.Router();
        teams.open("GET", "team/detail", q -> teamDetails(s, q));
        teams.open("GET", "team/{t}/event/{e}/event_thing/{et}/contact/status", q -> {
            team(s, q);
            JsonObject c = J.first(s.teamContacts, x -> J.eqId(x, "team_id", q.pLong("t")) && J.eqId(x, "event_id", q.pLong("e"))
                && J.eqId(x, "event_thing_id", q.pLong("et")));
            if (c == null) throw fail(404, "not_found", "Not a contact of your team");
            return ok("contact_id", J.l(c, "id"), "is_contact", 1, "current_score", Math.round(c.get("current_score").getAsDouble()));
        });
        teams.open("GET", "team/{t}/event/{e}/contact/{c}/notes", q -> {
            contact(s, q);
            boolean active = !"0".equals(q.q("active"));
            List<JsonObject> list = J.all(s.notes, n -> J.eqId(n, "contact_id", q.pLong("c")) && (!active || !J.has(n, "date_deleted")));
            list.sort(Comparator.comparingLong((JsonObject n) -> -J.l(n, "id")));
            return Http.okPage(list, q.page());
        });
        teams.open("POST", "team/{t}/event/{e}/contact/{c}/notes", q -> createNote(s, q));
        teams.open("DELETE", "team/{t}/event/{e}/contact/{c}/notes/{n}", q -> {
            contact(s, q);
            JsonObject n = J.first(s.notes, x -> J.eqId(x, "id", q.pLong("n")) && J.eqId(x, "contact_id", q.pLong("c")));
            if (n == null) throw fail(404, "not_found", "Unknown note");
            if (!J.has(n, "date_deleted")) n.addProperty("date_deleted", now());
            return ok(n);
        });
        teams.open("PATCH", "team/{t}/event/{e}/contact/{c}/current_score", q -> {
            JsonObject c = contact(s, q);
            double score;
            try {
                score = q.json().get("current_score").getAsDouble();
            } catch (RuntimeException e) {
                throw fail(400, "bad_request", "A score is needed");
            }
            if (score < 0 || score > 5) throw fail(400, "bad_request", "A score is 0 to 5");
            c.addProperty("current_score", score);
            return ok("content", "Score set to " + score, "current_score", score);
        });
        hosts.put("teams/1/", teams);

        hosts.put("cdn/", new Http.Router().open("GET", "application-languages/{file}", q -> {
            String token = s.setting("general", "token");
            if (token != null && !token.equals(q.header("Authorization"))) throw fail(403, "forbidden", "Unknown token");
            JsonObject file = J.o(s.translations, q.p("file"));
            if (file == null) throw fail(404, "not_found", "No translations " + q.p("file"));
            return Http.Reply.json(200, file);
        }));

        hosts.put("analytics/", new Http.Router().open("POST", "event", q -> {
            if (!("Basic: " + s.setting("general", "grip_cdp_token")).equals(q.header("Authentication"))) {
                throw fail(403, "forbidden", "Unknown analytics token");
            }
            JsonObject e = q.json().deepCopy();
            s.record("analytics", e);
            return Http.Reply.json(200, J.obj("success", true, "event_id", s.records("analytics").size()));
        }));

        hosts.put("sap/", new Http.Router().open("GET", "fairs/{fair}/orders/by-username/{user}", q -> {
            String key = J.s(J.o(s.root, "sap"), "api_key");
            if (key == null || !key.equals(q.header("X-Api-Key"))) throw fail(403, "forbidden", "Unknown API key");
            List<JsonElement> orders = new ArrayList<>();
            for (JsonObject t : J.all(s.tickets, t -> J.eqStr(t, "fair", q.p("fair")) && q.p("user").equalsIgnoreCase(J.s(t, "username")))) {
                orders.addAll(J.objs(J.a(t, "orders")));
            }
            return Http.Reply.json(200, J.obj("orders", J.arr(orders)));
        }));

        Http.Router files = new Http.Router();
        files.open("GET", "{id}", q -> {
            Store.StoredFile f = s.files.get(q.p("id"));
            if (f == null) f = ticketPdf(s, s.base + "files/" + q.p("id"));
            if (f == null) throw fail(404, "not_found", "No file");
            return new Http.Reply(200, f.type, f.data);
        });
        files.open("GET", "calendar/{file}", q -> calendar(s, q));
        files.open("GET", "room/{room}", q -> Http.Reply.html(200, "<html><body><h1>Meeting room " + Http.esc(q.p("room"))
            + "</h1></body></html>"));
        hosts.put("files/", files);

        // The floor plan page: each exhibitor's booth and name call the app's bridge (window.fplanView).
        hosts.put("fplan/", new Http.Router().open("GET", "{event}", q -> {
            StringBuilder page = new StringBuilder("<html><body><h1>Floor plan " + Http.esc(q.p("event")) + "</h1>");
            for (JsonObject t : J.all(s.things, t -> J.s(t, "company_name") != null)) {
                page.append("<p><a href=\"#\" onclick=\"fplanView.onItemClick('").append(J.l(t, "id")).append("', 0, 'booth')\">Booth of ")
                    .append(Http.esc(J.s(t, "company_name"))).append("</a> <a href=\"#\" onclick=\"fplanView.onProfileClick('")
                    .append(J.l(t, "id")).append("')\">").append(Http.esc(fullName(t))).append("</a></p>");
            }
            return Http.Reply.html(200, page.append("</body></html>").toString());
        }));

        Http.Router sso = new Http.Router();
        sso.open("GET", "authorize", q -> loginPage("authorize", "Sign in", null));
        sso.open("POST", "authorize", q -> idpLogin(s, q, "code"));
        sso.open("GET", "authorized", q -> {
            String code = String.valueOf(q.q("code"));
            String target = s.setting("sso", "sso_callback_url");
            if (target == null || target.isEmpty()) target = s.base + "api/1/user/ssologin";
            String url = target + (target.contains("?") ? "&" : "?") + "code=" + code + "&token=" + code;
            return Http.Reply.html(200, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + Http.esc(url)
                + "\"></head><body><a href=\"" + Http.esc(url) + "\">Continue to the app</a></body></html>");
        });
        sso.open("GET", "saml", q -> loginPage("saml", "Sign in (SAML)", null));
        sso.open("POST", "saml", q -> idpLogin(s, q, "saml"));
        sso.open("GET", "reset", q -> s.resetTokens.containsKey(String.valueOf(q.q("token")))
            ? Http.Reply.html(200, "<html><body><form method=\"post\"><input type=\"hidden\" name=\"token\" value=\""
                + Http.esc(q.q("token")) + "\"><input type=\"password\" name=\"password\"><button>Set password</button></form></body></html>")
            : Http.Reply.html(404, "<html><body>This link is not valid.</body></html>"));
        sso.open("POST", "reset", q -> {
            Map<String, List<String>> f = q.form();
            String token = f.containsKey("token") ? f.get("token").get(0) : "";
            String password = f.containsKey("password") ? f.get("password").get(0) : "";
            String email = s.resetTokens.get(token);
            JsonObject a = s.accountByEmail(email);
            if (a == null || password.isEmpty()) return Http.Reply.html(404, "<html><body>This link is not valid.</body></html>");
            a.addProperty("password_hash", Store.hash(password));
            s.resetTokens.remove(token);
            return Http.Reply.html(200, "<html><body>Your password was changed.</body></html>");
        });
        hosts.put("sso/", sso);

        hosts.put("stoplight/", new Http.Router().open("GET", "session/{sid}", q ->
            ok(EventApi.sessionJson(s, EventApi.session(s, q.p("sid")), new JsonObject()))));
    }

    // ---- teams

    /** The account behind "Authorization: Bearer <team token>"; 401 otherwise. */
    private static long bearer(Store s, Http.Req q) {
        String h = q.header("Authorization");
        Long account = h != null && h.startsWith("Bearer ") ? s.teamTokens.get(h.substring(7)) : null;
        if (account == null) throw fail(401, "unauthorized", "Team sign-in needed");
        return account;
    }

    private static JsonObject team(Store s, Http.Req q) {
        long account = bearer(s, q);
        JsonObject t = J.first(s.teams, x -> J.eqId(x, "id", q.pLong("t")));
        if (t == null) throw fail(404, "not_found", "Unknown team");
        if (J.first(J.a(t, "members"), m -> J.eqId(m, "user_id", account)) == null) throw fail(403, "forbidden", "Not your team");
        if (J.first(J.a(t, "events"), e -> J.eqId(e, "event_id", q.pLong("e"))) == null) throw fail(404, "not_found", "Unknown event of the team");
        return t;
    }

    private static JsonObject contact(Store s, Http.Req q) {
        team(s, q);
        JsonObject c = J.first(s.teamContacts, x -> J.eqId(x, "id", q.pLong("c")));
        if (c == null || J.l(c, "team_id") != q.pLong("t") || J.l(c, "event_id") != q.pLong("e")) throw fail(404, "not_found", "Unknown contact");
        return c;
    }

    private static Http.Reply teamDetails(Store s, Http.Req q) {
        long account = bearer(s, q);
        long cid = Long.parseLong(q.q("container_id") == null ? "-1" : q.q("container_id"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : J.objs(s.teams)) {
            if (J.first(J.a(t, "members"), m -> J.eqId(m, "user_id", account)) == null) continue;
            if (J.first(J.a(t, "events"), e -> J.eqId(e, "container_id", cid)) == null) continue;
            JsonArray members = new JsonArray();
            for (JsonObject m : J.objs(J.a(t, "members"))) {
                JsonArray events = new JsonArray();
                for (JsonObject e : J.objs(J.a(t, "events"))) {
                    JsonObject thing = s.thingOf(J.l(m, "user_id"), J.l(e, "container_id"));
                    if (thing != null) events.add(J.obj("event_container_id", J.l(e, "container_id"), "event_thing_id", J.l(thing, "id"),
                        "event_id", J.l(e, "event_id")));
                }
                JsonObject a = s.account(J.l(m, "user_id"));
                members.add(J.obj("user_id", J.l(m, "user_id"), "name", a == null ? J.s(m, "name") : fullName(a), "event", events));
            }
            out.add(J.obj("id", J.l(t, "id"), "name", J.s(t, "name"), "members", members));
        }
        return Http.okList(out);
    }

    private static Http.Reply createNote(Store s, Http.Req q) {
        JsonObject contact = contact(s, q);
        JsonObject team = team(s, q);
        long account = bearer(s, q);
        String content = J.s(q.json(), "content");
        if (content == null || content.isBlank()) throw fail(400, "bad_request", "An empty note");
        JsonObject event = J.first(J.a(team, "events"), e -> J.eqId(e, "event_id", q.pLong("e")));
        JsonObject author = s.thingOf(account, J.l(event, "container_id"));
        JsonArray tagged = new JsonArray();
        for (JsonObject m : J.objs(J.a(team, "members"))) {
            JsonObject a = s.account(J.l(m, "user_id"));
            String name = a == null ? J.s(m, "name") : fullName(a);
            if (content.contains("@[user:id:" + J.l(m, "user_id") + "]")) tagged.add(J.obj("id", J.l(m, "user_id"), "name", name));
        }
        JsonObject note = J.obj("id", s.newId(), "contact_id", J.l(contact, "id"), "content", content, "date_created", now(),
            "date_deleted", null, "created_by_event_thing_id", author == null ? null : J.l(author, "id"),
            "created_by_user_name", author == null ? null : fullName(author),
            "created_by_user_picture_url", author == null ? null : J.s(author, "picture_url"), "tagged", J.obj("user", tagged));
        s.notes.add(note);
        return ok(note);
    }

    // ---- files

    private static Http.Reply calendar(Store s, Http.Req q) {
        String key = q.p("file").replaceAll("\\.ics$", "");
        JsonObject t = J.first(s.things, x -> key.equals(J.s(x, "calendar_key")));
        if (t == null) throw fail(404, "not_found", "Unknown calendar");
        String id = String.valueOf(J.l(t, "id"));
        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//local stand-in back end//EN\r\n");
        for (JsonObject x : EventApi.sessionsOf(s, J.l(t, "container_id"))) {
            if (J.contains(J.a(x, "attendees"), id)) event(ics, "session-" + J.s(x, "session_id"), J.l(x, "date_start"), J.l(x, "date_end"), J.s(x, "name"));
        }
        for (JsonObject m : J.objs(s.meetings)) {
            if (s.statusOf(m, J.l(t, "id")) != null && !"declined".equals(PeopleApi.meetingStatus(s, m, J.l(t, "id")))) {
                event(ics, "meeting-" + J.l(m, "id"), J.l(m, "date_start"), J.l(m, "date_end"), "Meeting: " + J.s(m, "message"));
            }
        }
        ics.append("END:VCALENDAR\r\n");
        s.record("calendar_downloads", J.obj("thing_id", J.l(t, "id")));
        return new Http.Reply(200, "text/calendar; charset=utf-8", ics.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The PDF of the ticket item whose download link is this URL: a one-page document of its
     * holder, label and status; null when no ticket item has that link. */
    private static Store.StoredFile ticketPdf(Store s, String url) {
        for (JsonObject t : J.objs(s.tickets)) {
            for (JsonObject order : J.objs(J.a(t, "orders"))) {
                for (JsonObject ticket : J.objs(J.a(order, "tickets"))) {
                    JsonObject poats = J.o(ticket, "poats");
                    for (Map.Entry<String, JsonElement> kind : poats == null ? List.<Map.Entry<String, JsonElement>>of() : poats.entrySet()) {
                        for (JsonObject item : J.objs(J.a(kind.getValue().getAsJsonObject(), "items"))) {
                            if (!url.equals(J.s(item, "download_link"))) continue;
                            JsonObject badge = J.o(ticket, "badge_data");
                            return new Store.StoredFile("application/pdf", pdf(List.of(
                                badge == null ? "" : (J.s(badge, "first_name") + " " + J.s(badge, "last_name")).trim(),
                                kind.getKey() + ": " + (J.s(item, "article_label") == null ? J.s(ticket, "name") : J.s(item, "article_label")),
                                "Order " + J.s(order, "order_date") + ", " + J.s(item, "status"))));
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A one-page PDF 1.4 document showing these lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int n = 0; n < objects.length; n++) {
            offsets[n] = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
            out.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void event(StringBuilder ics, String uid, long start, long end, String title) {
        ics.append("BEGIN:VEVENT\r\nUID:").append(uid).append("\r\nDTSTAMP:").append(ICS.format(Instant.now()))
            .append("\r\nDTSTART:").append(ICS.format(Instant.ofEpochSecond(start))).append("\r\nDTEND:")
            .append(ICS.format(Instant.ofEpochSecond(end))).append("\r\nSUMMARY:").append(title == null ? "" : title.replace("\n", " "))
            .append("\r\nEND:VEVENT\r\n");
    }

    // ---- the stand-in identity provider

    private static Http.Reply loginPage(String action, String title, String error) {
        return Http.Reply.html(error == null ? 200 : 401, "<html><body><h1>" + title + "</h1>"
            + (error == null ? "" : "<p>" + Http.esc(error) + "</p>")
            + "<form method=\"post\" action=\"" + action + "\"><input name=\"email\" type=\"email\">"
            + "<input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>");
    }

    private static Http.Reply idpLogin(Store s, Http.Req q, String kind) {
        Map<String, List<String>> f = q.form();
        String email = f.containsKey("email") ? f.get("email").get(0) : "";
        String password = f.containsKey("password") ? f.get("password").get(0) : "";
        JsonObject id = J.first(s.ssoIdentities, x -> email.equalsIgnoreCase(J.s(x, "email"))
            && Store.hash(password).equals(J.s(x, "password_hash")));
        String action = "code".equals(kind) ? "authorize" : "saml";
        if (id == null) return loginPage(action, "Sign in", "Unknown email or password");
        String code = s.newToken("code".equals(kind) ? "ac_" : "st_");
        s.ssoCodes.put(code, J.obj("account_id", J.l(id, "account_id"), "kind", kind));
        if ("code".equals(kind)) return Http.Reply.redirect(s.base + "sso/authorized?code=" + code);
        String target = s.setting("sso", "sso_callback_url");
        return Http.Reply.redirect(target + (target.contains("?") ? "&" : "?") + "token=" + code);
    }
}
