// Stand-in for the app's smaller servers (local server): the handicap/reservation API and campaign XML of RakApiInterface (/rak/), the elevation API of GoogleApiInterface (/google/), the analytics collector (/rat/) and the in-app message server (/inapp/).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SideServices {
    private SideServices() {
    }

    static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** /rak/: hdcp, reservation, companion_reservation (POST, the member's token) and the campaign XML. */
    static final class RakApi implements LocalServer.Route {
        private final Store st;

        RakApi(Store st) {
            this.st = st;
        }

        @Override
        public void handle(LocalServer.Call call) {
            synchronized (st) {
                String path = call.path;
                if (path.endsWith(".xml")) {
                    campaigns(call);
                    return;
                }
                Member m = st.memberOf(call.token());
                if (m == null) {
                    throw new LocalServer.BadRequest(401, "invalid_token", "access token is not valid");
                }
                switch (path) {
                    case "hdcp":
                        handicap(call, m);
                        return;
                    case "reservation":
                        reservations(call, m);
                        return;
                    case "companion_reservation":
                        companions(call, m);
                        return;
                    default:
                        throw new LocalServer.BadRequest(404, "not_found", "Unknown " + call.fullPath);
                }
            }
        }

        static String today() {
            return LocalDate.now().toString();
        }

        /** The member's handicap index from its rounds; the JGA figure is "未取得" under 3 rounds. */
        private void handicap(LocalServer.Call call, Member m) {
            Double index = Rounds.handicapIndex(st, Rounds.roundsOf(st, m.userId));
            boolean jga = m.profile.has("jga_member") && m.profile.get("jga_member").getAsBoolean();
            JsonObject o = new JsonObject();
            o.addProperty("fname", m.firstName);
            o.addProperty("lname", m.lastName);
            o.addProperty("handicap", index == null ? "" : Rounds.fmt(index));
            o.addProperty("jga_handicap", !jga ? "" : index == null ? "\u672a\u53d6\u5f97" : Rounds.fmt(index));
            o.addProperty("jga_status", jga ? 1 : 2);
            o.addProperty("now_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            o.addProperty("result_notes", "");
            o.addProperty("result_status", 200);
            call.ok(o);
        }

        private List<JsonObject> reservationsOf(Member m) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("reservations")) {
                if (m.memberId.equals(e.getAsJsonObject().get("member_id").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
            out.sort((a, b) -> a.get("play_date").getAsString().compareTo(b.get("play_date").getAsString()));
            return out;
        }

        /** Upcoming reservations (all of them with past=1), a page (page, limit) at a time. */
        private void reservations(LocalServer.Call call, Member m) {
            boolean past = "1".equals(call.f("past"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : reservationsOf(m)) {
                if (past || r.get("play_date").getAsString().compareTo(today()) >= 0) {
                    JsonObject a = r.deepCopy();
                    a.remove("member_id");
                    a.remove("tee_info");
                    list.add(a);
                }
            }
            int limit = Math.max(1, EngineApi.parseInt(call.f("limit"), 20));
            int page = Math.max(1, EngineApi.parseInt(call.f("page"), 1));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * limit; i < list.size() && i < page * limit; i++) {
                out.add(list.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("all_count", list.size());
            o.addProperty("all_page", (list.size() + limit - 1) / limit);
            o.addProperty("now_date", today());
            o.addProperty("result_notes", "");
            o.addProperty("result_status", 200);
            o.add("application_info_list", out);
            call.ok(o);
        }

        /** Reservations with their tee times and companions (tee_info_list keyed by tee time id). */
        private void companions(LocalServer.Call call, Member m) {
            JsonArray out = new JsonArray();
            for (JsonObject r : reservationsOf(m)) {
                if (r.get("play_date").getAsString().compareTo(today()) < 0) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.addProperty("appl_cd", r.get("appl_cd").getAsInt());
                info.addProperty("appl_id", r.get("application_id").getAsString());
                JsonObject delegate = new JsonObject();
                delegate.addProperty("name", m.fullName());
                delegate.addProperty("user_id", m.userId);
                info.add("delegate_info", delegate);
                JsonObject tees = new JsonObject();
                for (JsonElement t : r.getAsJsonArray("tee_info")) {
                    tees.add(t.getAsJsonObject().get("tee_time_id").getAsString(), t);
                }
                info.add("tee_info_list", tees);
                out.add(info);
            }
            JsonObject o = new JsonObject();
            o.addProperty("all_count", out.size());
            o.addProperty("all_page", out.size() == 0 ? 0 : 1);
            o.addProperty("check_result", out.size() == 0 ? 0 : 1);
            o.addProperty("now_date", today());
            o.addProperty("result_notes", "");
            o.addProperty("result_status", 200);
            o.addProperty("title", "");
            o.add("appl_list", out);
            call.ok(o);
        }

        /** The campaign list as XML: campaign/campaignList/campaignItem, and lastUpDate. */
        private void campaigns(LocalServer.Call call) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<campaign>\n  <campaignList>\n");
            for (JsonElement e : st.seed.getAsJsonArray("campaigns")) {
                JsonObject c = e.getAsJsonObject();
                sb.append("    <campaignItem>\n      <campaignImageUrl>").append(xml(c.get("campaignImageUrl").getAsString()))
                        .append("</campaignImageUrl>\n      <campaignLinkUrl>").append(xml(c.get("campaignLinkUrl").getAsString()))
                        .append("</campaignLinkUrl>\n    </campaignItem>\n");
            }
            sb.append("  </campaignList>\n  <lastUpDate>").append(LocalDate.now().toString().replace("-", ""))
                    .append("</lastUpDate>\n</campaign>\n");
            call.text(200, "application/xml; charset=UTF-8", sb.toString());
        }
    }

    /** /google/maps/api/elevation/json?locations=lat,lng|lat,lng: elevations from the seed's points. */
    static final class Elevation implements LocalServer.Route {
        private final List<double[]> points = new ArrayList<>();

        Elevation(Store st) {
            for (JsonObject f : st.facilities.values()) {
                for (JsonElement e : f.getAsJsonArray("elevations")) {
                    JsonArray a = e.getAsJsonArray();
                    points.add(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble(), a.get(2).getAsDouble()});
                }
            }
        }

        @Override
        public void handle(LocalServer.Call call) {
            if (!"maps/api/elevation/json".equals(call.path)) {
                throw new LocalServer.BadRequest(404, "not_found", "Unknown " + call.fullPath);
            }
            JsonObject o = new JsonObject();
            JsonArray results = new JsonArray();
            String locations = call.q("locations");
            // Only the presence of key is checked, so any value passes, whereas the real Elevation
            // API answers REQUEST_DENIED for a key it does not accept. A request by path and
            // samples is not served either: with no locations it always gets INVALID_REQUEST.
            if (locations == null || call.q("key") == null) {
                o.addProperty("status", locations == null ? "INVALID_REQUEST" : "REQUEST_DENIED");
                o.add("results", results);
                call.ok(o);
                return;
            }
            // Every pair is answered, with no cap on how many are sent. The "enc:"
            // encoded-polyline form of locations is not understood here: it fails to parse, and
            // the whole reply becomes INVALID_REQUEST, where the real API would decode it.
            for (String pair : locations.split("\\|")) {
                String[] ll = pair.split(",");
                double lat;
                double lng;
                try {
                    lat = Double.parseDouble(ll[0].trim());
                    lng = Double.parseDouble(ll[1].trim());
                } catch (RuntimeException e) {
                    o.addProperty("status", "INVALID_REQUEST");
                    o.add("results", new JsonArray());
                    call.ok(o);
                    return;
                }
                double[] er = elevation(lat, lng);
                JsonObject r = new JsonObject();
                r.addProperty("elevation", er[0]);
                JsonObject loc = new JsonObject();
                loc.addProperty("lat", lat);
                loc.addProperty("lng", lng);
                r.add("location", loc);
                r.addProperty("resolution", er[1]);
                results.add(r);
            }
            o.addProperty("status", "OK");
            o.add("results", results);
            call.ok(o);
        }

        /** Inverse-distance weighting of the four nearest seed points; resolution is their mean distance. */
        double[] elevation(double lat, double lng) {
            // Elevations come only from the seed's facility points, not from terrain data, so a
            // place far from every course still gets a value. With no seed points the answer is 0
            // m at resolution 0, yet the status is OK. The real API gives resolution as the
            // largest spacing of the data it interpolated, while here it is the mean distance, and
            // elevations are rounded to centimetres. Example: points 2 m away at 100 m and 4 m
            // away at 110 m weigh 1/4 and 1/16, so (25 + 6.875) / 0.3125 = 102.0 m at resolution
            // 3.0.
            List<double[]> byDistance = new ArrayList<>();
            for (double[] p : points) {
                byDistance.add(new double[]{Courses.metres(lat, lng, p[0], p[1]), p[2]});
            }
            byDistance.sort((a, b) -> Double.compare(a[0], b[0]));
            double wsum = 0;
            double sum = 0;
            double dsum = 0;
            int n = Math.min(4, byDistance.size());
            for (int i = 0; i < n; i++) {
                double[] d = byDistance.get(i);
                if (d[0] < 0.5) {
                    return new double[]{d[1], 0.5};
                }
                double w = 1 / (d[0] * d[0]);
                wsum += w;
                sum += w * d[1];
                dsum += d[0];
            }
            return n == 0 ? new double[]{0, 0} : new double[]{Math.round(sum / wsum * 100) / 100.0, Math.round(dsum / n * 10) / 10.0};
        }
    }

    /**
     * /rat/: the analytics collector. GET hands out the "Rp" cookie; POST keeps the events of a
     * "cpkg_none=[...]" batch; GET /rat/events lists what was kept.
     */
    static final class Analytics implements LocalServer.Route {
        private final Store st;

        Analytics(Store st) {
            this.st = st;
        }

        @Override
        public void handle(LocalServer.Call call) throws Exception {
            synchronized (st) {
                if ("events".equals(call.path) && "GET".equals(call.method)) {
                    call.ok(st.ratEvents);
                    return;
                }
                if ("GET".equals(call.method)) {
                    String rp = Store.randomHex(16);
                    st.ratCookies.add(rp);
                    Map<String, String> headers = new LinkedHashMap<>();
                    headers.put("Set-Cookie", "Rp=" + rp + "; Path=/; Max-Age=31536000");
                    call.send(200, "text/plain; charset=UTF-8", new byte[0], headers);
                    return;
                }
                if (!"POST".equals(call.method)) {
                    throw new LocalServer.BadRequest(405, "method_not_allowed", call.method);
                }
                String body = call.body;
                int eq = body.indexOf('=');
                if (!body.startsWith("cpkg_none=") || eq < 0) {
                    throw new LocalServer.BadRequest(400, "invalid_request", "Expected cpkg_none=[events]");
                }
                JsonElement batch;
                try {
                    batch = JsonParser.parseString(body.substring(eq + 1));
                } catch (RuntimeException e) {
                    throw new LocalServer.BadRequest(400, "invalid_request", "The batch is not JSON");
                }
                String cookie = call.header("Cookie");
                int kept = 0;
                for (JsonElement e : batch.isJsonArray() ? batch.getAsJsonArray() : single(batch)) {
                    JsonObject event = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
                    if (!e.isJsonObject()) {
                        event.add("value", e);
                    }
                    event.addProperty("_received", Instant.now().toString());
                    if (cookie != null) {
                        event.addProperty("_cookie", cookie);
                    }
                    st.ratEvents.add(event);
                    kept++;
                }
                call.text(200, "text/plain; charset=UTF-8", String.valueOf(kept));
            }
        }

        static JsonArray single(JsonElement e) {
            JsonArray a = new JsonArray();
            a.add(e);
            return a;
        }
    }

    /**
     * /inapp/: the in-app message server. POST messages adds a campaign message (title, body,
     * trigger event, start/end dates), GET messages lists the live ones (of an event with
     * ?event=), POST events keeps impressions and clicks, GET events lists them.
     */
    static final class InAppMessages implements LocalServer.Route {
        private final Store st;

        InAppMessages(Store st) {
            this.st = st;
        }

        @Override
        public void handle(LocalServer.Call call) {
            synchronized (st) {
                if ("messages".equals(call.path) && "POST".equals(call.method)) {
                    JsonObject m = call.jsonObject();
                    if (Rounds.optStr(m, "title") == null && Rounds.optStr(m, "body") == null) {
                        throw new LocalServer.BadRequest(400, "invalid_request", "title or body is required");
                    }
                    m.addProperty("message_id", "msg-" + st.newId());
                    st.inAppMessages.add(m);
                    call.ok(m);
                } else if ("messages".equals(call.path) && "GET".equals(call.method)) {
                    String event = call.q("event");
                    String now = Instant.now().toString();
                    JsonArray out = new JsonArray();
                    for (JsonElement e : st.inAppMessages) {
                        JsonObject m = e.getAsJsonObject();
                        String start = Rounds.optStr(m, "start");
                        String end = Rounds.optStr(m, "end");
                        if ((event == null || event.equals(Rounds.optStr(m, "trigger")))
                                && (start == null || start.compareTo(now) <= 0) && (end == null || end.compareTo(now) >= 0)) {
                            out.add(m);
                        }
                    }
                    call.ok(out);
                } else if ("events".equals(call.path) && "POST".equals(call.method)) {
                    JsonObject ev = call.jsonObject();
                    if (Rounds.optStr(ev, "message_id") == null || Rounds.optStr(ev, "type") == null) {
                        throw new LocalServer.BadRequest(400, "invalid_request", "message_id and type are required");
                    }
                    ev.addProperty("_received", Instant.now().toString());
                    st.inAppEvents.add(ev);
                    call.ok(ev);
                } else if ("events".equals(call.path) && "GET".equals(call.method)) {
                    call.ok(st.inAppEvents);
                } else {
                    throw new LocalServer.BadRequest(404, "not_found", "Unknown " + call.method + " " + call.fullPath);
                }
            }
        }
    }
}
