/*
 * Replacement back end: a local stand-in for the event service the app talks to, written from the
 * app's own callers. It is not the real service and holds none of its code or data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.Http.fail;
import static backend.Http.ok;

/** Main host: probe, config, sign-in (the UserService paths), the caller's profile and events. */
final class AccountApi extends Api {
    private AccountApi() {
    }

    static void routes(Http.Router r, Store s) {
        r.open("GET", "", q -> ok("service", "up", "time", now()));
        r.open("GET", "config", q -> config(s, q));
        r.open("POST", "user/email/verify", q -> verifyEmail(s, q));
        r.open("POST", "user/password/check", q -> checkPassword(s, q));
        r.open("POST", "user/login", q -> login(s, q));
        r.open("POST", "user/guest/login", q -> guestLogin(s, q));
        r.open("POST", "user/anonymous/login", q -> anonymousLogin(s, q));
        r.open("POST", "user/register", q -> createAccount(s, q));
        r.open("POST", "user/badge/verify", q -> verifyBadge(s, q));
        r.open("POST", "user/password/reset", q -> resetPassword(s, q));
        r.open("POST", "user/guest/verify", q -> verifyGuest(s, q));
        r.open("POST", "user/guest/register", q -> registerGuest(s, q));
        r.open("GET", "user/sso", q -> ssoInfo(s));
        r.open("POST", "user/sso/saml", q -> ssoSaml(s, q));
        r.open("POST", "user/sso/login", q -> ssoLogin(s, q));
        r.open("GET", "user/ssologin", q -> Http.Reply.html(200, "<html><body><p>Signed in. You can return to the app.</p></body></html>"));
        r.open("POST", "thing/register/remind", q -> remindBadge(s, q));
        r.on("POST", "user/logout", q -> {
            s.logout(q.session.token);
            return ok(J.el(true));
        });
        r.on("GET", "user/permissions", q -> permissions(s, q));
        r.on("GET", "container/{cid}/user/scan-id", q -> ok("scan_id", J.s(myThing(s, q, q.pLong("cid")), "scan_id")));
        r.on("GET", "container/{cid}/user/contact-sharing", q -> {
            JsonObject t = myThing(s, q, q.pLong("cid"));
            JsonObject saved = J.o(t, "contact_sharing");
            return ok(saved != null ? saved : J.oc(s.containerOr404(q.pLong("cid")), "contact_sharing_default"));
        });
        r.on("PUT", "container/{cid}/user/contact-sharing", q -> {
            myThing(s, q, q.pLong("cid")).add("contact_sharing", q.json().deepCopy());
            return ok(J.el("Contact sharing saved"));
        });
        r.on("GET", "container/{cid}/user/notifications", q -> notifications(s, q));
        r.on("POST", "user/notifications/{nid}/action/{action}", q -> notificationAction(s, q));
        r.on("GET", "thing/user_id", q -> ok(s.userJson(myCurrentThing(s, q), myCurrentThing(s, q))));
        r.on("DELETE", "thing/user_id", q -> {
            s.deleteAccount(me(s, q));
            return Http.message("Your account was deleted");
        });
        r.on("PATCH", "container/{cid}/thing/user_id/profile", q -> patchProfile(s, q));
        r.on("POST", "container/{cid}/thing/{tid}/picture", q -> picture(s, q, thingParam(s, q, q.pLong("cid"), "tid")));
        r.on("POST", "thing/user_id/picture", q -> picture(s, q, myCurrentThing(s, q)));
        r.on("GET", "thing/{tid}/calendar/subscribe", q -> {
            JsonObject t = ownThing(s, q, "tid");
            if (!J.has(t, "calendar_key")) t.addProperty("calendar_key", s.newToken("cal_"));
            return ok("url", s.base + "files/calendar/" + J.s(t, "calendar_key") + ".ics");
        });
        r.on("POST", "thing/user_id/device-tags", q -> {
            JsonObject t = myCurrentThing(s, q);
            JsonObject tags = J.obj("external_user_id", String.valueOf(J.l(t, "account_id")), "thing_id", J.l(t, "id"),
                "container_id", J.l(t, "container_id"), "type_id", J.l(t, "type_id"));
            s.record("device_tags", J.obj("tags", tags, "login_source", q.header("login-source"),
                "version", q.header("X-Grip-Version")));
            return ok("tags", tags);
        });
        r.on("GET", "thing/user_id/container", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject t : s.thingsOf(J.l(me(s, q), "id"))) {
                JsonObject c = s.container(J.l(t, "container_id"));
                if (c != null) out.add(s.containerJson(c));
            }
            return Http.okList(out);
        });
        r.on("POST", "user/flag/thing/{tid}", q -> {
            JsonObject t = s.thing(q.pLong("tid"));
            if (t == null) throw fail(404, "not_found", "Unknown thing");
            t.addProperty("flag_count", J.l(t, "flag_count") + 1);
            s.record("flags", J.obj("by_account", J.l(me(s, q), "id"), "thing_id", J.l(t, "id")));
            return ok("flagged", true);
        });
        r.on("POST", "team/login", q -> teamLogin(s, q));
    }

    // ---- config

    private static Http.Reply config(Store s, Http.Req q) {
        String name = q.q("container_name");
        if (name != null) {
            JsonObject c = J.first(s.containers, x -> name.equals(String.valueOf(J.s(x, "config_key")).replace(" ", "")));
            if (c == null) throw fail(404, "not_found", "No event config " + name);
            return Http.Reply.json(200, J.obj("success", true, "data", J.oc(c, "config")));
        }
        String key = q.header("Authorization");
        if (s.appKey() != null && !s.appKey().equals(key)) throw fail(401, "unauthorized", "Unknown application key");
        return ok("application", s.application());
    }

    // ---- sign-in

    /** [email, password or null] from "<app key>, Basic base64(email[:password])". */
    private static String[] credentials(Store s, Http.Req q) {
        String h = q.header("Authorization");
        int at = h == null ? -1 : h.lastIndexOf("Basic ");
        if (at < 0) throw fail(401, "unauthorized", "No credentials");
        String app = h.substring(0, at).replaceAll(",\\s*$", "").trim();
        if (s.appKey() != null && !s.appKey().equals(app)) throw fail(401, "unauthorized", "Unknown application key");
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(h.substring(at + 6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw fail(401, "unauthorized", "Bad credentials");
        }
        int colon = plain.indexOf(':');
        return colon < 0 ? new String[]{plain, null} : new String[]{plain.substring(0, colon), plain.substring(colon + 1)};
    }

    private static JsonObject accountOr404(Store s, String email) {
        JsonObject a = s.accountByEmail(email);
        if (a == null) throw fail(404, "not_found", "No account for " + email);
        return a;
    }

    private static Http.Reply token(Store s, JsonObject account, String kind) {
        return ok("access_token", s.login(account, kind).token);
    }

    private static Http.Reply verifyEmail(Store s, Http.Req q) {
        JsonObject a = accountOr404(s, J.s(q.json(), "email"));
        if (!s.hasPassword(a)) throw fail(301, "not_activated", "The account has no password yet");
        return ok(J.obj("id", J.l(a, "id"), "first_name", J.s(a, "first_name"), "last_name", J.s(a, "last_name"),
            "email", J.s(a, "email")));
    }

    private static Http.Reply checkPassword(Store s, Http.Req q) {
        String p = J.s(q.json(), "password");
        JsonObject policy = J.oc(s.app, "password_policy");
        String problem = null;
        if (p == null || p.length() < J.i(policy, "min_length", 8)) problem = "too_short";
        else if (J.b(policy, "require_digit") && !p.matches(".*\\d.*")) problem = "no_digit";
        else if (J.b(policy, "require_letter") && !p.matches(".*\\p{L}.*")) problem = "no_letter";
        String message = problem == null ? null : J.s(J.o(policy, "messages"), problem);
        return ok("is_password_valid", problem == null, "error_message", problem == null ? null : (message != null ? message : problem));
    }

    private static Http.Reply login(Store s, Http.Req q) {
        String[] c = credentials(s, q);
        JsonObject a = accountOr404(s, c[0]);
        if (!s.passwordMatches(a, c[1])) throw fail(401, "wrong_password", "The password is not right");
        return token(s, a, "password");
    }

    private static long defaultContainer(Store s) {
        try {
            return Long.parseLong(s.setting("login", "default_container_id"));
        } catch (RuntimeException e) {
            return s.containers.size() == 0 ? -1 : J.l(s.containers.get(0).getAsJsonObject(), "id");
        }
    }

    private static int typeSetting(Store s, String key) {
        try {
            return Integer.parseInt(s.setting("login", key));
        } catch (RuntimeException e) {
            throw fail(403, "forbidden", "This sign-in is not offered");
        }
    }

    private static Http.Reply guestLogin(Store s, Http.Req q) {
        int guestType = typeSetting(s, "guest_type_id");
        String[] c = credentials(s, q);
        JsonObject a = accountOr404(s, c[0]);
        if (!J.b(a, "guest") && !(c[1] != null && s.passwordMatches(a, c[1]))) {
            throw fail(403, "not_guest", "This email is registered as a non-guest");
        }
        if (J.b(a, "guest") && s.hasPassword(a) && !s.passwordMatches(a, c[1])) throw fail(401, "wrong_password", "The password is not right");
        long cid = defaultContainer(s);
        if (s.thingOf(J.l(a, "id"), cid) == null && s.container(cid) != null) s.addThing(a, cid, guestType, "user");
        return token(s, a, "guest");
    }

    private static Http.Reply anonymousLogin(Store s, Http.Req q) {
        int type = typeSetting(s, "anonymous_type_id");
        long cid = J.has(q.json(), "container_id") ? J.l(q.json(), "container_id") : defaultContainer(s);
        s.containerOr404(cid);
        JsonObject a = J.obj("id", s.newId(), "email", null, "first_name", "Guest", "last_name", "", "anonymous", true,
            "current_container_id", cid);
        s.accounts.add(a);
        s.addThing(a, cid, type, "user");
        return token(s, a, "anonymous");
    }

    private static Http.Reply verifyGuest(Store s, Http.Req q) {
        typeSetting(s, "guest_type_id");
        JsonObject a = s.accountByEmail(J.s(q.json(), "email"));
        return ok(J.obj("id", a == null ? null : J.l(a, "id"), "has_password", a != null && s.hasPassword(a),
            "email", J.s(q.json(), "email")));
    }

    private static Http.Reply registerGuest(Store s, Http.Req q) {
        int guestType = typeSetting(s, "guest_type_id");
        JsonObject b = q.json();
        JsonObject emailBody = J.o(b, "email");
        String email = emailBody != null ? J.s(emailBody, "email") : J.s(b, "email");
        if (email == null || email.isBlank()) throw fail(400, "bad_request", "An email is needed");
        if (s.accountByEmail(email) != null) throw fail(409, "exists", "This email is already registered");
        String first = J.s(b, "first_name");
        JsonObject a = J.obj("id", s.newId(), "email", email.trim(), "first_name", first, "last_name", "", "guest", true,
            "age", J.has(b, "age") ? J.l(b, "age") : null, "current_container_id", defaultContainer(s));
        s.accounts.add(a);
        long cid = defaultContainer(s);
        if (s.container(cid) != null) {
            s.addThing(a, cid, J.has(b, "type") && J.l(b, "type") > 0 ? J.i(b, "type", guestType) : guestType, "user");
        }
        String badge = J.s(b, "badge_id");
        if (badge != null && !badge.equals("0")) s.badges.add(J.obj("badge_id", badge, "account_id", J.l(a, "id"), "claimed", true));
        return token(s, a, "guest");
    }

    private static JsonObject badge(Store s, String id) {
        JsonObject b = id == null ? null : J.first(s.badges, x -> id.trim().equalsIgnoreCase(J.s(x, "badge_id")));
        if (b == null) throw fail(404, "not_found", "Unknown badge");
        return b;
    }

    private static Http.Reply verifyBadge(Store s, Http.Req q) {
        JsonObject b = badge(s, J.s(q.json(), "badge_id"));
        JsonObject owner = s.account(J.l(b, "account_id"));
        if (J.b(b, "claimed")) {
            if (owner != null && s.hasPassword(owner)) throw fail(410, "claimed", "This badge is already in use");
            throw fail(301, "claimed_no_password", "This badge is claimed, but no password was set");
        }
        return ok("badge_id", J.s(b, "badge_id"), "email", owner == null ? null : J.s(owner, "email"));
    }

    private static Http.Reply createAccount(Store s, Http.Req q) {
        JsonObject body = q.json();
        JsonObject b = badge(s, J.s(body, "badge_id"));
        JsonObject owner = s.account(J.l(b, "account_id"));
        String email = J.s(body, "email");
        if (owner == null || email == null || !email.trim().equalsIgnoreCase(J.s(owner, "email"))) {
            throw fail(404, "wrong_combination", "Email and badge do not belong together");
        }
        if (s.hasPassword(owner)) throw fail(410, "claimed", "This account already has a password");
        String password = J.s(body, "password");
        if (password == null || password.isEmpty()) throw fail(400, "bad_request", "A password is needed");
        owner.addProperty("password_hash", Store.hash(password));
        owner.addProperty("activated", true);
        b.addProperty("claimed", true);
        return ok("message", "Your account is ready", "id", J.l(owner, "id"), "email", J.s(owner, "email"), "badge_id", J.s(b, "badge_id"));
    }

    private static Http.Reply resetPassword(Store s, Http.Req q) {
        JsonObject a = accountOr404(s, J.s(q.json(), "email"));
        String token = s.newToken("rs_");
        s.resetTokens.put(token, J.s(a, "email"));
        String link = s.base + "sso/reset?token=" + token;
        s.record("reset_links", J.obj("email", J.s(a, "email"), "link", link));
        return Http.message("A reset link was sent to " + J.s(a, "email"));
    }

    private static Http.Reply remindBadge(Store s, Http.Req q) {
        JsonObject a = accountOr404(s, J.s(q.json(), "email"));
        List<String> ids = new ArrayList<>();
        for (JsonObject b : J.all(s.badges, x -> J.eqId(x, "account_id", J.l(a, "id")))) ids.add(J.s(b, "badge_id"));
        if (ids.isEmpty()) throw fail(404, "not_found", "No badge for " + J.s(a, "email"));
        s.record("badge_reminders", J.obj("email", J.s(a, "email"), "badge_ids", J.el(ids)));
        return Http.message("Your badge id was sent to " + J.s(a, "email"));
    }

    // ---- SSO (the stand-in identity provider lives under /sso/, OtherHosts)

    private static boolean ssoOn(Store s) {
        return "1".equals(s.setting("sso", "sso"));
    }

    private static Http.Reply ssoInfo(Store s) {
        if (!ssoOn(s)) throw fail(404, "sso_off", "Single sign-on is off");
        boolean saml = String.valueOf(s.setting("sso", "sso_protocol")).toLowerCase().startsWith("saml");
        String app = s.setting("general", "application_id");
        return ok("saml2_sso_login_url", saml ? s.base + "sso/saml?application_id=" + app : null,
            "sso_identity_query_headers", J.obj("X-Sso-Application", app));
    }

    private static Http.Reply ssoUser(Store s, JsonObject account, String kind) {
        long cid = s.currentContainer(account);
        JsonObject t = cid < 0 ? null : s.thingOf(J.l(account, "id"), cid);
        if (t == null) throw fail(404, "not_found", "The account is not part of any event");
        JsonObject u = s.userJson(t, t);
        u.addProperty("access_token", s.login(account, kind).token);
        return ok(u);
    }

    private static Http.Reply ssoSaml(Store s, Http.Req q) {
        JsonObject code = s.ssoCodes.remove(String.valueOf(J.s(q.json(), "token")));
        if (!ssoOn(s) || code == null || !"saml".equals(J.s(code, "kind"))) throw fail(404, "not_valid", "The sign-on token is not valid");
        JsonObject a = s.account(J.l(code, "account_id"));
        if (a == null) throw fail(404, "not_valid", "The account is gone");
        return ssoUser(s, a, "saml");
    }

    private static Http.Reply ssoLogin(Store s, Http.Req q) {
        JsonObject b = q.json();
        if (!ssoOn(s) || !String.valueOf(s.setting("sso", "sso_idp_name")).equals(J.s(b, "idp_name"))) {
            throw fail(404, "not_valid", "Unknown identity provider");
        }
        JsonObject d = J.oc(b, "sso_data");
        JsonObject account = null;
        if (J.has(d, "authorization_code")) {
            JsonObject code = s.ssoCodes.remove(J.s(d, "authorization_code"));
            if (code != null && "code".equals(J.s(code, "kind"))) account = s.account(J.l(code, "account_id"));
            if (account != null && J.has(d, "container_id")) {
                try {
                    long cid = Long.parseLong(J.s(d, "container_id"));
                    if (s.thingOf(J.l(account, "id"), cid) != null) account.addProperty("current_container_id", cid);
                } catch (NumberFormatException ignored) {
                    // no usable container: the account keeps its current one
                }
            }
        } else if (J.has(d, "UID")) {
            // the email-and-password form (SSO_PASS) sends the typed password in UID
            JsonObject id = J.first(s.ssoIdentities, x -> (J.eqStr(x, "uid", J.s(d, "UID"))
                || Store.hash(String.valueOf(J.s(d, "UID"))).equals(J.s(x, "password_hash")))
                && String.valueOf(J.s(x, "email")).equalsIgnoreCase(J.s(d, "email")));
            if (id != null) account = s.account(J.l(id, "account_id"));
        } else if (J.has(d, "username")) {
            JsonObject id = J.first(s.ssoIdentities, x -> J.eqStr(x, "username", J.s(d, "username"))
                && Store.hash(String.valueOf(J.s(d, "password"))).equals(J.s(x, "password_hash")));
            if (id != null) account = s.account(J.l(id, "account_id"));
        }
        if (account == null) throw fail(404, "not_valid", "The sign-on data is not valid");
        return ssoUser(s, account, "sso");
    }

    // ---- permissions, notifications

    private static Http.Reply permissions(Store s, Http.Req q) {
        JsonArray list = new JsonArray();
        for (JsonObject t : s.thingsOf(J.l(me(s, q), "id"))) {
            JsonObject c = s.container(J.l(t, "container_id"));
            JsonArray names = J.has(t, "permissions") ? J.a(t, "permissions")
                : J.a(J.o(c, "type_permissions"), String.valueOf(J.l(t, "type_id")));
            JsonArray perms = new JsonArray();
            for (String n : J.strs(names)) perms.add(J.obj("name", n));
            list.add(J.obj("container_id", J.l(t, "container_id"), "permissions", perms));
        }
        return Http.Reply.json(200, J.obj("success", true, "data", J.obj("container_permissions", list)));
    }

    private static List<JsonObject> myNotifications(Store s, Http.Req q, long cid) {
        String tid = String.valueOf(J.l(myThing(s, q, cid), "id"));
        List<JsonObject> out = J.all(s.notifications, n -> tid.equals(J.s(n, "thing_id")));
        out.sort((x, y) -> Long.compare(J.l(y, "date_created"), J.l(x, "date_created")));
        return out;
    }

    private static Http.Reply notifications(Store s, Http.Req q) {
        List<JsonObject> mine = myNotifications(s, q, q.pLong("cid"));
        List<JsonElement> out = new ArrayList<>();
        int unread = 0;
        for (JsonObject n : mine) {
            JsonObject copy = n.deepCopy();
            copy.remove("id");
            copy.addProperty("id", J.l(n, "id"));
            out.add(copy);
            if (!J.b(n, "read_flag")) unread++;
        }
        return ok("notifications", J.arr(out), "unread_count", unread);
    }

    private static Http.Reply notificationAction(Store s, Http.Req q) {
        JsonObject body = q.json();
        String action = q.p("action");
        String broadcast = J.s(body, "broadcast_id");
        if (broadcast == null) broadcast = action;
        final String bid = broadcast;
        List<String> mine = new ArrayList<>();
        for (JsonObject t : s.thingsOf(J.l(me(s, q), "id"))) mine.add(String.valueOf(J.l(t, "id")));
        JsonObject n = J.first(s.notifications, x -> mine.contains(J.s(x, "thing_id"))
            && (q.p("nid").equals(String.valueOf(J.l(x, "id"))) || (bid != null && bid.equals(J.s(x, "broadcast_id")))));
        if (n == null) throw fail(404, "not_found", "Unknown notification");
        n.addProperty("read_flag", true);
        n.addProperty("action_flag", true);
        s.record("notification_actions", J.obj("notification_id", J.l(n, "id"), "broadcast_id", J.s(n, "broadcast_id"),
            "action", action));
        return ok("id", J.l(n, "id"), "read_flag", true);
    }

    // ---- profile

    private static Http.Reply patchProfile(Store s, Http.Req q) {
        long cid = q.pLong("cid");
        JsonObject c = s.containerOr404(cid);
        JsonObject t = myThing(s, q, cid);
        JsonObject edit = J.o(c, "profile_editing");
        if (edit != null && J.contains(J.a(edit, "blocked_type_ids"), String.valueOf(J.l(t, "type_id")))) {
            throw fail(403, "forbidden", "Profile editing is closed for your ticket type");
        }
        for (String k : new String[]{"first_name", "last_name", "headline", "job_title", "company_name", "location", "summary", "phone_number"}) {
            if (!q.json().has(k)) continue;
            String v = J.s(q.json(), k);
            if (v == null || v.replace('\u00a0', ' ').isBlank()) t.addProperty(k, (String) null);
            else t.addProperty(k, v.trim());
        }
        return ok(s.userJson(t, t));
    }

    private static Http.Reply picture(Store s, Http.Req q, JsonObject t) {
        if (J.l(t, "account_id") != J.l(me(s, q), "id")) throw fail(403, "forbidden", "Not your profile");
        s.requireAccess(s.containerOr404(J.l(t, "container_id")), t, "picture");
        Http.Part part = null;
        for (Http.Part p : Http.multipart(q)) if (part == null || "picture".equals(p.name)) part = p;
        if (part == null || part.data.length == 0) throw fail(400, "bad_request", "No picture");
        String id = "picture-" + s.newId();
        s.files.put(id, new Store.StoredFile(part.type, part.data));
        String url = s.base + "files/" + id;
        t.addProperty("picture_url", url);
        return ok("url", url);
    }

    // ---- teams

    private static Http.Reply teamLogin(Store s, Http.Req q) {
        long cid = J.l(q.json(), "container_id", -1);
        long account = J.l(me(s, q), "id");
        JsonObject team = J.first(s.teams, t -> J.first(J.a(t, "events"), e -> J.eqId(e, "container_id", cid)) != null
            && J.first(J.a(t, "members"), m -> J.eqId(m, "user_id", account)) != null);
        if (team == null) throw fail(401, "not_team_member", "You are in no team for this event");
        String token = s.newToken("tt_");
        s.teamTokens.put(token, account);
        return ok("team_user_token", token);
    }
}
