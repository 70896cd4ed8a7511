// Stand-in for the engine-style services (local server, under /id/, /member/, /pointcard/, /content/, /push/): the ID service (token, challenge, easy id), member information, point card engine with SMS auth, content lists and the push server.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.format.DateTimeParseException;

/**
 * Requests are told apart by what follows "engine/" in the path (engine/token,
 * engine/api/Service/Method/version; the version is not checked), by the challenge paths ending
 * in "/c" and "/m", and by the push server's "pnp/..." paths.
 */
final class EngineApi implements LocalServer.Route {
    private final Store st;

    EngineApi(Store st) {
        this.st = st;
    }

    @Override
    public void handle(LocalServer.Call call) throws Exception {
        synchronized (st) {
            route(call);
        }
    }

    private void route(LocalServer.Call call) {
        String path = call.path;
        int at = ("/" + path).lastIndexOf("/engine/");
        if (at >= 0) {
            String api = ("/" + path).substring(at + "/engine/".length());
            switch (api) {
                case "token":
                case "gtoken":
                    token(call, "gtoken".equals(api));
                    return;
                case "token_cancel":
                    cancel(call);
                    return;
                default:
                    break;
            }
            String[] parts = api.split("/");
            if (parts.length >= 3 && "api".equals(parts[0])) {
                api(call, parts[1] + "/" + parts[2]);
                return;
            }
        } else if (path.equals("c") || path.endsWith("/c")) {
            challenge(call);
            return;
        } else if (path.equals("m") || path.endsWith("/m")) {
            proofOfWork(call);
            return;
        } else if (path.startsWith("pnp/") || path.contains("/pnp/")) {
            pnp(call, path.substring(path.indexOf("pnp/")));
            return;
        } else if ("sms/outbox".equals(path)) {
            call.ok(st.smsOutbox);
            return;
        } else if ("send".equals(path) && "POST".equals(call.method)) {
            pushSend(call);
            return;
        }
        throw new LocalServer.BadRequest(404, "not_found", "Unknown " + call.method + " " + call.fullPath);
    }

    static JsonObject error(String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return o;
    }

    // ---- ID service ----

    private void token(LocalServer.Call call, boolean globalId) {
        String grant = globalId ? "password" : call.f("grant_type");
        String clientId = call.f("client_id");
        String scope = call.f("scope");
        // The client_id is only checked for presence, so any value is accepted, and no client
        // secret is read. An OAuth 2.0 token endpoint authenticates the client and answers an
        // unknown one with invalid_client. Here every client gets tokens, including for the
        // client_credentials grant.
        if (grant == null || clientId == null) {
            call.json(400, error("invalid_request", "required parameter is wrong"));
            return;
        }
        Store.Token t;
        switch (grant) {
            case "password": {
                String challenge = call.f("challenger_parameters");
                if (challenge != null && !solved(challenge)) {
                    call.json(400, error("invalid_grant", "challenge not solved"));
                    return;
                }
                Member m = st.checkPassword(call.f("username"), call.f("password"));
                if (m == null) {
                    call.json(400, error("invalid_grant", "username or password is wrong"));
                    return;
                }
                t = st.issue(m.memberId, clientId, scope);
                break;
            }
            case "refresh_token": {
                Store.Token old = call.f("refresh_token") == null ? null : st.refreshTokens.get(call.f("refresh_token"));
                if (old == null) {
                    call.json(400, error("invalid_grant", "refresh token is not valid"));
                    return;
                }
                st.revoke(old);
                t = st.issue(old.memberId, clientId, scope == null ? old.scope : scope);
                break;
            }
            case "client_credentials":
                t = st.issue(null, clientId, scope);
                break;
            default:
                // No authorization page is served here, so no code can be valid.
                call.json(400, error("invalid_grant", "grant " + grant + " is not valid here"));
                return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.access);
        o.addProperty("refresh_token", t.refresh);
        o.addProperty("token_type", "BEARER");
        o.addProperty("expires_in", Store.TOKEN_LIFETIME_SECONDS);
        o.addProperty("scope", t.scope);
        o.addProperty("is_first_time", false);
        call.ok(o);
    }

    private boolean solved(String json) {
        try {
            JsonObject c = JsonParser.parseString(json).getAsJsonObject();
            return st.verify(Rounds.optStr(c, "challengeId"), Rounds.optStr(c, "pageIdentifier"), Rounds.optStr(c, "challengeResult"));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void cancel(LocalServer.Call call) {
        Store.Token t = st.valid(call.f("access_token"));
        if (t == null) {
            call.json(400, error("invalid_token", "access token is not valid"));
            return;
        }
        st.revoke(t);
        call.ok(new JsonObject());
    }

    /** Sets a challenge for a page: {"result": {"ctype": 0, "cid": id}}. */
    private void challenge(LocalServer.Call call) {
        JsonObject body = call.jsonObject();
        String pageId = Rounds.optStr(body, "pid");
        if (pageId == null) {
            throw new LocalServer.BadRequest(400, "invalid_request", "pid is required");
        }
        Store.Challenge c = st.newChallenge(pageId);
        JsonObject result = new JsonObject();
        result.addProperty("ctype", 0);
        result.addProperty("cid", c.id);
        JsonObject o = new JsonObject();
        o.add("result", result);
        call.ok(o);
    }

    /** The proof-of-work parameters of a challenge: the key to start the guess with, mask, seed. */
    private void proofOfWork(LocalServer.Call call) {
        Store.Challenge c = call.q("cid") == null ? null : st.challenges.get(call.q("cid"));
        if (c == null || c.used) {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown challenge");
        }
        JsonObject o = new JsonObject();
        o.addProperty("mask", c.mask);
        o.addProperty("key", c.key);
        o.addProperty("seed", c.seed);
        call.ok(o);
    }

    // ---- engine APIs (member information, point card, id information, push) ----

    private Member member(LocalServer.Call call) {
        Member m = st.memberOf(call.token());
        if (m == null) {
            throw new LocalServer.BadRequest(401, "invalid_token", "access token is not valid");
        }
        return m;
    }

    private void api(LocalServer.Call call, String name) {
        switch (name) {
            case "IdInformation/GetEncryptedEasyId": {
                JsonObject o = new JsonObject();
                o.addProperty("easyId", member(call).easyId);
                call.ok(o);
                return;
            }
            case "MemberInformation/GetName":
                call.ok(name(member(call)));
                return;
            case "MemberInformation/GetUserInfo":
            case "MemberInformation/GetUserInfoSafe":
            case "MemberInformation/GetBasicInfo":
                call.ok(userInfo(member(call)));
                return;
            case "MemberInformation/GetEmail":
            case "MemberInformation/GetMail": {
                Member m = member(call);
                JsonObject o = new JsonObject();
                o.addProperty("emailAddress", Member.str(m.profile, "email"));
                o.addProperty("mobileEmail", "");
                call.ok(o);
                return;
            }
            case "MemberInformation/GetPoint":
            case "PointPartner/GetPoint":
            case "PointCard/GetPoint":
                call.ok(points(member(call)));
                return;
            case "MemberInformation/GetLimitedTimePoint":
            case "PointPartner/GetLimitedTimePoint":
                call.ok(limited(member(call)));
                return;
            case "PointPartner/OneTimeBarcode":
                barcode(call, member(call));
                return;
            case "PointPartner/CompatibilityCheck":
                compatibility(call);
                return;
            case "PointPartner/MailMagazinePermission":
                mailMagazine(call, member(call));
                return;
            case "PointPartner/ListContent":
                content(call);
                return;
            case "PointPartner/CheckSMSAuthStatus":
            case "PointPartner/RequestSMSAuthCode":
            case "PointPartner/VerifySMSAuthCode":
                sms(call, member(call), name.substring(name.indexOf('/') + 1));
                return;
            case "PNPAndroid/RegisterDevice":
                register(call);
                return;
            case "PNPAndroid/UnregisterDevice":
                unregister(call);
                return;
            case "PNP/GetPushedHistory":
                history(call);
                return;
            case "PNP/SetHistoryStatusRead":
            case "PNP/SetHistoryStatusUnread":
                setStatus(call, name.endsWith("Read") ? "read" : "unread");
                return;
            default:
                throw new LocalServer.BadRequest(404, "not_found", "Unknown engine API " + name);
        }
    }

    private static JsonObject name(Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("nickName", Member.str(m.profile, "nickname"));
        o.addProperty("lastName", m.lastName);
        o.addProperty("firstName", m.firstName);
        o.addProperty("firstNameKataKana", Member.str(m.profile, "first_name_kana"));
        o.addProperty("lastNameKataKana", Member.str(m.profile, "last_name_kana"));
        return o;
    }

    private static JsonObject userInfo(Member m) {
        JsonObject o = name(m);
        JsonObject a = m.profile.getAsJsonObject("address");
        o.addProperty("easyId", m.easyId);
        o.addProperty("openId", m.easyId);
        o.addProperty("emailAddress", Member.str(m.profile, "email"));
        o.addProperty("mobileEmail", "");
        o.addProperty("sex", "men".equals(Member.str(m.profile, "gender")) ? "1" : "2");
        o.addProperty("birthDay", Member.str(m.profile, "birthday").replace("-", "/"));
        o.addProperty("zip", Member.str(a, "zipcode"));
        o.addProperty("prefecture", Member.str(a, "state"));
        o.addProperty("city", Member.str(a, "city"));
        o.addProperty("street", Member.str(a, "address"));
        o.addProperty("fullAddress", Member.str(a, "full_address"));
        o.addProperty("tel", Member.str(m.profile, "tel"));
        o.addProperty("keitai", Member.str(m.profile, "tel"));
        o.addProperty("fax", "");
        return o;
    }

    private static JsonObject points(Member m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"fixedPoint", "temporaryPoint", "futurePoint", "limitedPoint", "rank", "cash"}) {
            o.add(k, m.points.get(k));
        }
        return o;
    }

    private static JsonObject limited(Member m) {
        JsonObject o = new JsonObject();
        JsonArray terms = m.points.has("limited") ? m.points.getAsJsonArray("limited") : new JsonArray();
        long total = 0;
        for (JsonElement e : terms) {
            total += e.getAsJsonObject().get("termPoint").getAsLong();
        }
        o.add("termPointInfo", terms);
        o.addProperty("termPointTotal", total);
        o.addProperty("truncated", false);
        return o;
    }

    private static JsonObject result(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        return o;
    }

    /** A fresh 16-digit one-time barcode for the member, valid for five minutes. */
    private void barcode(LocalServer.Call call, Member m) {
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            number.append(Store.RANDOM.nextInt(10));
        }
        JsonObject record = new JsonObject();
        record.addProperty("member_id", m.memberId);
        record.addProperty("issued", Instant.now().toString());
        st.barcodes.put(number.toString(), record);
        JsonObject o = new JsonObject();
        o.add("result_status", result("SUCCESS"));
        o.add("result_detail", result(""));
        o.addProperty("barcode_no", number.toString());
        o.addProperty("should_renew_after", Instant.now().plusSeconds(300).toString());
        long usable = m.points.get("fixedPoint").getAsLong() + m.points.get("limitedPoint").getAsLong();
        o.addProperty("is_point_usable", usable > 0 ? 1 : 0);
        call.ok(o);
    }

    /** Android devices are compatible (status 0); any other device type is not (status 1). */
    private void compatibility(LocalServer.Call call) {
        String type = call.f("deviceType");
        if (type == null && call.body.trim().startsWith("{")) {
            type = Rounds.optStr(call.jsonObject(), "deviceType");
        }
        boolean ok = type == null || type.toLowerCase().contains("android");
        JsonObject entry = new JsonObject();
        entry.addProperty("compatible", ok ? "0" : "1");
        entry.addProperty("message", ok ? "" : "This device is not supported");
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject o = new JsonObject();
        o.addProperty("result_status", "SUCCESS");
        o.addProperty("result_detail", "");
        o.add("landscape", list);
        o.add("portrait", list.deepCopy());
        call.ok(o);
    }

    private void mailMagazine(LocalServer.Call call, Member m) {
        String list = call.f("mail_magazine_info_list");
        if (list == null) {
            throw new LocalServer.BadRequest(400, "invalid_request", "mail_magazine_info_list is required");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("info", list);
        sub.addProperty("date", Instant.now().toString());
        m.mailMagazines.add(sub);
        JsonObject o = new JsonObject();
        o.add("result_status", result("SUCCESS"));
        o.add("result_detail", result(""));
        call.ok(o);
    }

    /** Content blocks of the seed, each given as a JSON string under content_data.ID.json. */
    private void content(LocalServer.Call call) {
        String id = call.f("content_id");
        JsonObject content = st.seed.getAsJsonObject("content");
        if (id == null || !content.has(id)) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 404);
            o.add("content_data", new JsonObject());
            call.ok(o);
            return;
        }
        JsonObject block = new JsonObject();
        block.addProperty("json", LocalServer.GSON.toJson(content.get(id)));
        JsonObject data = new JsonObject();
        data.add(id, block);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.add("content_data", data);
        call.ok(o);
    }

    /**
     * SMS authentication of the point card: a requested code is "sent" into the outbox
     * (GET /pointcard/sms/outbox shows it); three wrong codes lock the member for ten minutes.
     */
    private void sms(LocalServer.Call call, Member m, String step) {
        JsonObject s = st.smsAuth.computeIfAbsent(m.memberId, k -> {
            JsonObject o = new JsonObject();
            o.addProperty("authenticated", false);
            o.addProperty("failures", 0);
            o.addProperty("locked_until", 0L);
            return o;
        });
        long now = Store.now();
        String status;
        if (s.get("authenticated").getAsBoolean()) {
            status = "AUTHENTICATED";
        } else if (s.get("locked_until").getAsLong() > now) {
            status = "LOCKED";
        } else if ("RequestSMSAuthCode".equals(step)) {
            String tel = call.f("tel_no");
            if (tel == null || !tel.replaceAll("[-\\s]", "").matches("0\\d{9,10}")) {
                status = "INVALID_PHONE_NUMBER";
            } else {
                String code = String.format("%06d", Store.RANDOM.nextInt(1000000));
                s.addProperty("code", code);
                JsonObject sms = new JsonObject();
                sms.addProperty("tel_no", tel);
                sms.addProperty("code", code);
                sms.addProperty("date", Instant.now().toString());
                st.smsOutbox.add(sms);
                status = "NEED_VERIFICATION";
            }
        } else if ("VerifySMSAuthCode".equals(step)) {
            String code = call.f("code");
            if (!s.has("code")) {
                status = "NEED_AUTHENTICATION";
            } else if (s.get("code").getAsString().equals(code)) {
                s.addProperty("authenticated", true);
                s.remove("code");
                s.addProperty("failures", 0);
                status = "VERIFIED";
            } else {
                int failures = s.get("failures").getAsInt() + 1;
                s.addProperty("failures", failures);
                status = "WRONG_CODE";
                if (failures >= 3) {
                    s.addProperty("locked_until", now + 600_000L);
                    s.addProperty("failures", 0);
                    s.remove("code");
                    status = "LOCKED";
                }
            }
        } else {
            status = s.has("code") ? "NEED_VERIFICATION" : "NEED_AUTHENTICATION";
        }
        JsonObject o = new JsonObject();
        o.add("result_status", result("SUCCESS"));
        o.add("result_detail", result(""));
        o.addProperty("auth_status", status);
        boolean locked = "LOCKED".equals(status);
        o.addProperty("lock_type", locked ? "USER_LOCK" : "");
        o.addProperty("lock_countdown", locked ? (s.get("locked_until").getAsLong() - now) / 1000 : 0);
        call.ok(o);
    }

    // ---- push server ----

    private static JsonObject statusOk() {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        return o;
    }

    /** The client must be one of the seed's push clients; a member token sent must be live. */
    private String deviceOf(LocalServer.Call call) {
        String clientId = call.f("pnpClientId");
        String secret = call.f("pnpClientSecret");
        String device = call.f("deviceId");
        if (clientId == null || secret == null || device == null) {
            throw new LocalServer.BadRequest(400, "invalid_request", "pnpClientId, pnpClientSecret and deviceId are required");
        }
        boolean known = false;
        for (JsonElement c : st.seed.getAsJsonArray("push_clients")) {
            known |= clientId.equals(Rounds.optStr(c.getAsJsonObject(), "client_id"))
                    && secret.equals(Rounds.optStr(c.getAsJsonObject(), "client_secret"));
        }
        if (!known) {
            throw new LocalServer.BadRequest(401, "invalid_client", "unknown push client");
        }
        String token = call.f("access_token") != null ? call.f("access_token") : call.header("Authorization");
        if (token != null && st.valid(token.trim()) == null) {
            // The push SDK reads the description's part after its comma for the error's kind.
            throw new LocalServer.BadRequest(401, "invalid_token", "access token is not valid, invalid_token");
        }
        return device;
    }

    private void register(LocalServer.Call call) {
        String device = deviceOf(call);
        String previous = call.f("previousDeviceId");
        if (previous != null) {
            st.pushDevices.remove(previous);
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", device);
        d.addProperty("userid", call.f("userid"));
        d.addProperty("opts", call.f("opts"));
        d.addProperty("registered", Store.now());
        st.pushDevices.put(device, d);
        call.ok(statusOk());
    }

    private void unregister(LocalServer.Call call) {
        String device = deviceOf(call);
        if (st.pushDevices.remove(device) == null) {
            call.json(404, error("not_found", "device is not registered"));
            return;
        }
        call.ok(statusOk());
    }

    /** Pushes sent to the device or its user, newest first, with the query's filters. */
    private void history(LocalServer.Call call) {
        String device = deviceOf(call);
        String user = call.f("userid");
        String type = call.f("pushtype");
        Long start = parse(call.f("registerDateStart"));
        Long end = parse(call.f("registerDateEnd"));
        int limit = Math.max(1, parseInt(call.f("limit"), 50));
        int page = Math.max(1, parseInt(call.f("paging"), 1));
        JsonArray all = new JsonArray();
        for (int i = st.pushHistory.size() - 1; i >= 0; i--) {
            JsonObject r = st.pushHistory.get(i).getAsJsonObject();
            boolean mine = device.equals(Rounds.optStr(r, "device")) || (user != null && user.equals(Rounds.optStr(r, "userid")));
            long date = r.get("registerDate").getAsLong();
            if (!mine || (type != null && !type.equals(Rounds.optStr(r, "pushtype")))
                    || (start != null && date < start) || (end != null && date > end)) {
                continue;
            }
            all.add(r);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            JsonObject rec = all.get(i).getAsJsonObject().deepCopy();
            rec.remove("userid");
            JsonObject wrap = new JsonObject();
            wrap.add("record", rec);
            out.add(wrap);
        }
        JsonObject o = statusOk();
        o.add("historyData", out);
        call.ok(o);
    }

    private void setStatus(LocalServer.Call call, String status) {
        String device = deviceOf(call);
        String user = call.f("userid");
        String requestId = call.f("requestId");
        String type = call.f("pushtype");
        int changed = 0;
        for (JsonElement e : st.pushHistory) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = device.equals(Rounds.optStr(r, "device")) || (user != null && user.equals(Rounds.optStr(r, "userid")));
            if (mine && (requestId == null || requestId.equals(Rounds.optStr(r, "requestId")))
                    && (type == null || type.equals(Rounds.optStr(r, "pushtype")))) {
                r.addProperty("status", status);
                changed++;
            }
        }
        JsonObject o = statusOk();
        o.addProperty("changed", changed);
        call.ok(o);
    }

    /** The apic form of the push paths: pnp/{member type}/{operation}/... */
    private void pnp(LocalServer.Call call, String path) {
        if (path.contains("/register-android/")) {
            register(call);
        } else if (path.contains("/unregister-android/")) {
            unregister(call);
        } else if (path.contains("/check-pushed-history/")) {
            history(call);
        } else if (path.endsWith("/status/read")) {
            setStatus(call, "read");
        } else if (path.endsWith("/status/unread")) {
            setStatus(call, "unread");
        } else {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown push path " + path);
        }
    }

    /**
     * Sends a push (what the push console does): JSON {"deviceId" or "userid", "data",
     * "pushtype"}; it is kept in the history of the registered devices it reaches.
     */
    private void pushSend(LocalServer.Call call) {
        JsonObject body = call.jsonObject();
        String device = Rounds.optStr(body, "deviceId");
        String user = Rounds.optStr(body, "userid");
        JsonArray ids = new JsonArray();
        for (JsonObject d : st.pushDevices.values()) {
            if ((device != null && device.equals(Rounds.optStr(d, "deviceId"))) || (user != null && user.equals(Rounds.optStr(d, "userid")))) {
                JsonObject r = new JsonObject();
                String id = "req-" + st.newId();
                r.addProperty("requestId", id);
                r.addProperty("device", Rounds.optStr(d, "deviceId"));
                r.addProperty("deviceName", "android");
                r.addProperty("registerDate", Store.now());
                r.addProperty("status", "unread");
                JsonElement data = body.get("data");
                r.addProperty("data", data == null ? "" : data.isJsonPrimitive() ? data.getAsString() : LocalServer.GSON.toJson(data));
                r.addProperty("pushtype", Rounds.optStr(body, "pushtype"));
                r.addProperty("userid", Rounds.optStr(d, "userid"));
                st.pushHistory.add(r);
                ids.add(id);
            }
        }
        JsonObject o = statusOk();
        o.add("requestIds", ids);
        call.ok(o);
    }

    static Long parse(String date) {
        try {
            return date == null ? null : Instant.parse(date).toEpochMilli();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
