// Stand-in for the golf backend that RestFulInterface calls (local server, under /golf/): authorize, users, courses and GPS, clubs, scores, history, scorecards, stats, shots, leaderboards and chats, plus the app's ad banner and maintenance JSON.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Routes of the golf API; member data needs the ID service's token in Authorization. */
final class GolfApi implements LocalServer.Route {
    private final Store st;

    GolfApi(Store st) {
        this.st = st;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "OK");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private Member member(LocalServer.Call call) {
        Member m = st.memberOf(call.token());
        if (m == null) {
            throw new LocalServer.BadRequest(401, "invalid_token", "Sign in again: the access token is missing, expired or unknown");
        }
        return m;
    }

    @Override
    public void handle(LocalServer.Call call) throws Exception {
        synchronized (st) {
            route(call, new ArrayList<>(Arrays.asList(call.path.split("/"))));
        }
    }

    private void route(LocalServer.Call call, List<String> p) {
        String m = call.method;
        if (p.size() == 1 && "ad_banner.json".equals(p.get(0))) {
            jsonFile(call, true);
            return;
        }
        if (p.size() == 1 && "maintenance.json".equals(p.get(0))) {
            jsonFile(call, false);
            return;
        }
        if (p.isEmpty() || !"api".equals(p.get(0))) {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown path " + call.fullPath);
        }
        p.remove(0);
        if (LocalServer.is(p, "authorize") && "POST".equals(m)) {
            authorize(call);
        } else if (LocalServer.is(p, "users") && "GET".equals(m)) {
            call.ok(ok(Users.userInfo(st, member(call), true)));
        } else if (LocalServer.is(p, "courses", "selector") && "GET".equals(m)) {
            courseList(call);
        } else if (LocalServer.is(p, "courses", "users", "played") && "GET".equals(m)) {
            played(call, member(call));
        } else if (LocalServer.is(p, "courses", "*", "gps") && "GET".equals(m)) {
            String courseId = p.get(1);
            if (!st.coursesById.containsKey(courseId)) {
                throw new LocalServer.BadRequest(404, "not_found", "Unknown course " + courseId);
            }
            call.ok(ok(Courses.gps(st, courseId, "true".equalsIgnoreCase(call.q("reverse_holes")), call.q("green_id"))));
        } else if (LocalServer.is(p, "countries", "*", "areas") && "GET".equals(m)) {
            call.ok(ok(areas(p.get(1))));
        } else if (LocalServer.is(p, "countries", "*", "areas", "*", "cities") && "GET".equals(m)) {
            call.ok(ok(cities(p.get(1), p.get(3))));
        } else if (LocalServer.is(p, "clubs") && "GET".equals(m)) {
            clubs(call);
        } else if (LocalServer.is(p, "clubs", "my_clubs")) {
            myClubs(call, member(call));
        } else if (p.size() >= 2 && "scoring".equals(p.get(0))) {
            scoring(call, p, member(call));
        } else if (LocalServer.is(p, "stats", "clubs") && "GET".equals(m)) {
            call.ok(ok(Users.clubStats(st, member(call), call)));
        } else if (LocalServer.is(p, "stats", "club_details") && "GET".equals(m)) {
            call.ok(ok(Users.clubDetails(st, member(call), call)));
        } else if (LocalServer.is(p, "user_shots", "search") && "GET".equals(m)) {
            shotSearch(call, member(call));
        } else if (LocalServer.is(p, "user_shots") && "DELETE".equals(m)) {
            deleteShot(call, member(call));
        } else if (!p.isEmpty() && "leaderboards".equals(p.get(0))) {
            // A guest (no token at all) may join an event by its ID and follow it; a token sent must be live.
            leaderboards(call, p, call.token() == null ? null : member(call));
        } else {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown " + m + " " + call.fullPath);
        }
    }

    /** The app's ad banner and maintenance JSON: GET answers it, PUT/POST replaces it. */
    private void jsonFile(LocalServer.Call call, boolean banner) {
        if ("PUT".equals(call.method) || "POST".equals(call.method)) {
            JsonElement e = call.json();
            if (banner) {
                st.adBanner = e;
            } else {
                st.maintenance = e;
            }
        }
        call.ok(banner ? st.adBanner : st.maintenance);
    }

    private void authorize(LocalServer.Call call) {
        JsonObject body = call.jsonObject();
        String token = Rounds.optStr(body, "token");
        Member m = st.memberOf(token);
        if (m == null) {
            throw new LocalServer.BadRequest(401, "invalid_token", "The ID service token is not valid");
        }
        String first = Rounds.optStr(body, "first_name");
        String last = Rounds.optStr(body, "last_name");
        if (first != null && !first.isEmpty()) {
            m.firstName = first;
        }
        if (last != null && !last.isEmpty()) {
            m.lastName = last;
        }
        call.ok(ok(Users.userInfo(st, m, true)));
    }

    // ---- courses ----

    private void courseList(LocalServer.Call call) {
        Double lat = parseDouble(call.q("latitude"));
        Double lng = parseDouble(call.q("longitude"));
        String facilityId = call.q("facility_id");
        String externalId = call.q("facility_external_id");
        String name = call.q("name");
        String value = call.q("value");
        String cityId = call.q("city_id");
        String countryId = call.q("country_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : st.facilities.values()) {
            if (facilityId != null && !facilityId.equals(f.get("facility_id").getAsString())) {
                continue;
            }
            if (externalId != null && !externalId.equals(f.get("facility_external_id").getAsString())) {
                continue;
            }
            boolean byId = facilityId != null || externalId != null;
            String text = name != null ? name : value;
            if (!byId && text != null && !matches(f, text)) {
                continue;
            }
            if (cityId != null && !cityId.equals(f.get("city_id").getAsString())) {
                continue;
            }
            if (countryId != null && !countryId.equals(f.get("country_id").getAsString())) {
                continue;
            }
            found.add(f);
        }
        if (lat != null && lng != null) {
            found.sort((a, b) -> Double.compare(Courses.distanceKm(a, lat, lng), Courses.distanceKm(b, lat, lng)));
        } else {
            found.sort((a, b) -> a.get("name_kana").getAsString().compareTo(b.get("name_kana").getAsString()));
        }
        int limit = call.qInt("limit", 25);
        int page = Math.max(0, call.qInt("page", 0));
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < found.size() && i < (page + 1) * limit; i++) {
            data.add(Courses.facilityInfo(st, found.get(i), lat, lng));
        }
        call.ok(ok(data));
    }

    static boolean matches(JsonObject f, String text) {
        String t = text.toLowerCase(Locale.ROOT).trim();
        return t.isEmpty() || f.get("name").getAsString().toLowerCase(Locale.ROOT).contains(t)
                || f.get("name_kana").getAsString().contains(t)
                || f.getAsJsonObject("address").get("full_address").getAsString().toLowerCase(Locale.ROOT).contains(t);
    }

    static Double parseDouble(String s) {
        try {
            return s == null ? null : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void played(LocalServer.Call call, Member m) {
        String scoreType = call.q("score_type");
        Set<String> facilityIds = new LinkedHashSet<>();
        Set<Integer> years = new TreeSet<>((a, b) -> b - a);
        for (Rounds.PlayerScore p : Rounds.roundsOf(st, m.userId)) {
            if (scoreType != null && scoreType.matches("9|18") && Integer.parseInt(scoreType) != p.round.scoreType) {
                continue;
            }
            facilityIds.add(st.facilityOfCourse.get(p.round.courseId).get("facility_id").getAsString());
            years.add(Integer.parseInt(p.round.date.substring(0, 4)));
        }
        int limit = call.qInt("limit", Integer.MAX_VALUE);
        JsonArray courses = new JsonArray();
        for (String id : facilityIds) {
            if (courses.size() < limit) {
                courses.add(Courses.facilityInfo(st, st.facilities.get(id), null, null));
            }
        }
        JsonArray ys = new JsonArray();
        years.forEach(ys::add);
        JsonObject data = new JsonObject();
        data.add("courses", courses);
        data.add("years", ys);
        call.ok(ok(data));
    }

    private JsonObject country(String countryId) {
        for (JsonElement c : st.seed.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().get("country_id").getAsString().equals(countryId)) {
                return c.getAsJsonObject();
            }
        }
        throw new LocalServer.BadRequest(404, "not_found", "Unknown country " + countryId);
    }

    private static JsonObject idName(String key, JsonObject src) {
        JsonObject o = new JsonObject();
        o.addProperty(key, src.get(key).getAsString());
        o.addProperty("id", src.get(key).getAsString());
        o.addProperty("name", src.get("name").getAsString());
        return o;
    }

    private JsonArray areas(String countryId) {
        JsonObject c = country(countryId);
        JsonArray out = new JsonArray();
        for (JsonElement a : c.getAsJsonArray("areas")) {
            JsonObject area = idName("area_id", a.getAsJsonObject());
            area.add("country", idName("country_id", c));
            out.add(area);
        }
        return out;
    }

    private JsonArray cities(String countryId, String areaId) {
        JsonObject c = country(countryId);
        for (JsonElement a : c.getAsJsonArray("areas")) {
            if (a.getAsJsonObject().get("area_id").getAsString().equals(areaId)) {
                JsonArray out = new JsonArray();
                for (JsonElement city : a.getAsJsonObject().getAsJsonArray("cities")) {
                    JsonObject o = idName("city_id", city.getAsJsonObject());
                    o.add("area", idName("area_id", a.getAsJsonObject()));
                    o.add("country", idName("country_id", c));
                    out.add(o);
                }
                return out;
            }
        }
        throw new LocalServer.BadRequest(404, "not_found", "Unknown area " + areaId);
    }

    // ---- clubs ----

    private void clubs(LocalServer.Call call) {
        JsonObject clubs = st.seed.getAsJsonObject("clubs");
        JsonObject data = new JsonObject();
        data.add("default", clubs.get("default"));
        data.add("clubs", clubs.get("categories"));
        call.ok(ok(data));
    }

    private void myClubs(LocalServer.Call call, Member m) {
        if ("PUT".equals(call.method) || "POST".equals(call.method)) {
            JsonObject body = call.jsonObject();
            if (!body.has("my_clubs") || !body.get("my_clubs").isJsonArray()) {
                throw new LocalServer.BadRequest(400, "invalid_request", "my_clubs is required");
            }
            Set<String> known = new LinkedHashSet<>();
            for (JsonElement cat : st.seed.getAsJsonObject("clubs").getAsJsonArray("categories")) {
                for (JsonElement c : cat.getAsJsonObject().getAsJsonArray("clubs")) {
                    known.add(c.getAsString());
                }
            }
            List<String> clubs = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("my_clubs")) {
                if (!known.contains(e.getAsString())) {
                    throw new LocalServer.BadRequest(400, "invalid_club", "Unknown club " + e.getAsString());
                }
                if (!clubs.contains(e.getAsString())) {
                    clubs.add(e.getAsString());
                }
            }
            m.myClubs = clubs;
        } else if (!"GET".equals(call.method)) {
            throw new LocalServer.BadRequest(405, "method_not_allowed", call.method);
        }
        JsonArray a = new JsonArray();
        m.myClubs.forEach(a::add);
        call.ok(ok(a));
    }

    // ---- scores ----

    private Rounds.PlayerScore ownScore(Member m, String scoreId) {
        Rounds.Round r = st.roundsByScoreId.get(scoreId);
        if (r == null || !m.userId.equals(r.ownerUserId)) {
            throw new LocalServer.BadRequest(404, "not_found", "No score " + scoreId);
        }
        for (Rounds.PlayerScore p : r.players) {
            if (p.scoreId.equals(scoreId)) {
                return p;
            }
        }
        throw new LocalServer.BadRequest(404, "not_found", "No score " + scoreId);
    }

    private void scoring(LocalServer.Call call, List<String> p, Member m) {
        String method = call.method;
        if (LocalServer.is(p, "scoring", "scores") && "POST".equals(method)) {
            Rounds.Round r = new Rounds.Round();
            r.id = st.newId();
            r.ownerUserId = m.userId;
            r.created = Store.now();
            JsonObject data = Rounds.readRound(st, r, call.jsonObject());
            readPlayers(r, data, m, null);
            st.rounds.add(r);
            JsonArray out = new JsonArray();
            for (Rounds.PlayerScore ps : r.players) {
                st.roundsByScoreId.put(ps.scoreId, r);
                out.add(Rounds.summary(st, ps));
            }
            Rounds.readShots(st, r, r.players.get(0), data);
            call.ok(ok(out));
        } else if (LocalServer.is(p, "scoring", "scores", "*") && "PUT".equals(method)) {
            Rounds.PlayerScore own = ownScore(m, p.get(2));
            Rounds.Round r = own.round;
            JsonObject body = call.jsonObject();
            JsonObject data = body.has("dataScores") || body.has("roundInfo")
                    ? Rounds.readRound(st, r, body) : body;
            readPlayers(r, data, m, own);
            for (Rounds.PlayerScore ps : r.players) {
                st.roundsByScoreId.put(ps.scoreId, r);
            }
            if (data.has("shots")) {
                Rounds.readShots(st, r, r.players.get(0), data);
            }
            call.ok(ok(null));
        } else if (LocalServer.is(p, "scoring", "scores", "*") && "DELETE".equals(method)) {
            Rounds.PlayerScore own = ownScore(m, p.get(2));
            Rounds.Round r = own.round;
            r.players.remove(own);
            st.roundsByScoreId.remove(own.scoreId);
            st.shots.removeIf(s -> s.scoreId.equals(own.scoreId));
            if (r.players.isEmpty() || own.owner) {
                for (Rounds.PlayerScore ps : r.players) {
                    st.roundsByScoreId.remove(ps.scoreId);
                }
                st.rounds.remove(r);
            }
            call.ok(ok(null));
        } else if (LocalServer.is(p, "scoring", "history") && "GET".equals(method)) {
            history(call, m);
        } else if (LocalServer.is(p, "scoring", "scorecard") && "GET".equals(method)) {
            String scoreId = call.q("score_id");
            if (scoreId == null) {
                throw new LocalServer.BadRequest(400, "invalid_request", "score_id is required");
            }
            Rounds.PlayerScore ps = ownScore(m, scoreId);
            String only = call.q("only_score_id");
            call.ok(ok(Rounds.scorecard(st, ps, only != null && ("1".equals(only) || "true".equalsIgnoreCase(only) || only.equals(scoreId)))));
        } else if (LocalServer.is(p, "scoring", "stats") && "GET".equals(method)) {
            call.ok(ok(Users.stats(st, m, call)));
        } else {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown " + method + " " + call.fullPath);
        }
    }

    /**
     * Reads the "scores" array: the first entry is the member (owner); partners carry isPartner,
     * playerName and, once saved, their score_id. An edit (own != null) keeps the score ids.
     */
    private void readPlayers(Rounds.Round r, JsonObject data, Member m, Rounds.PlayerScore own) {
        if (!data.has("scores") || !data.get("scores").isJsonArray() || data.getAsJsonArray("scores").size() == 0) {
            if (own == null) {
                throw new LocalServer.BadRequest(400, "invalid_request", "scores is required");
            }
            return;
        }
        List<Rounds.PlayerScore> before = new ArrayList<>(r.players);
        r.players.clear();
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("scores")) {
            JsonObject g = e.getAsJsonObject();
            boolean partner = Rounds.flag(g, "isPartner") || index > 0;
            String scoreId = Rounds.optStr(g, "score_id");
            Rounds.PlayerScore ps = null;
            for (Rounds.PlayerScore old : before) {
                if ((!partner && old.owner) || (scoreId != null && scoreId.equals(old.scoreId))) {
                    ps = old;
                }
            }
            if (ps == null && partner && index < before.size() && !before.get(index).owner) {
                ps = before.get(index);
            }
            if (ps == null) {
                ps = new Rounds.PlayerScore();
                ps.scoreId = st.newId();
            }
            ps.round = r;
            ps.owner = !partner;
            if (partner) {
                String name = Rounds.optStr(g, "playerName");
                ps.name = name == null ? ps.name : name;
                if (ps.userId == null) {
                    ps.userId = "p" + ps.scoreId;
                }
            } else {
                ps.userId = m.userId;
                ps.name = m.fullName();
            }
            Arrays.fill(ps.score, null);
            Arrays.fill(ps.putts, null);
            Arrays.fill(ps.penalties, null);
            Arrays.fill(ps.fairway, null);
            Arrays.fill(ps.club, null);
            ps.totalScore = null;
            ps.totalPutts = null;
            Rounds.readPlayer(r, ps, g);
            r.players.add(ps);
            index++;
        }
        for (Rounds.PlayerScore old : before) {
            if (!r.players.contains(old)) {
                st.roundsByScoreId.remove(old.scoreId);
            }
        }
    }

    private void history(LocalServer.Call call, Member m) {
        List<Rounds.PlayerScore> rounds = Users.filter(st, m, call);
        int limit = call.qInt("limit", 20);
        int page = Math.max(0, call.qInt("page", 0));
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < rounds.size() && i < (page + 1) * limit; i++) {
            data.add(Rounds.history(st, rounds.get(i)));
        }
        call.ok(ok(data));
    }

    private void shotSearch(LocalServer.Call call, Member m) {
        List<Rounds.ShotRecord> shots = Users.shotsOf(st, m, call);
        int limit = Math.max(1, call.qInt("limit", 20));
        int offset = Math.max(0, call.qInt("offset", 0));
        JsonArray data = new JsonArray();
        for (int i = offset; i < shots.size() && i < offset + limit; i++) {
            data.add(Users.shotSearchEntry(st, shots.get(i)));
        }
        JsonObject o = ok(data);
        o.addProperty("current_offset", offset);
        o.addProperty("max_offset", Math.max(0, shots.size() - 1));
        call.ok(o);
    }

    private void deleteShot(LocalServer.Call call, Member m) {
        String id = call.q("shot_id");
        boolean removed = id != null && st.shots.removeIf(s -> String.valueOf(s.id).equals(id) && m.userId.equals(s.userId));
        if (!removed) {
            throw new LocalServer.BadRequest(404, "not_found", "No shot " + id);
        }
        call.json(204, new JsonObject());
    }

    // ---- leaderboards ----

    private Leaderboards.Board board(String id) {
        Leaderboards.Board b = st.leaderboards.get(id);
        if (b == null) {
            throw new LocalServer.BadRequest(404, "NOT_FOUND_ID", "No leaderboard " + id);
        }
        return b;
    }

    private void leaderboards(LocalServer.Call call, List<String> p, Member m) {
        String method = call.method;
        if (m == null && (LocalServer.is(p, "leaderboards") || LocalServer.is(p, "leaderboards", "*") && ("PUT".equals(method) || "DELETE".equals(method)))) {
            m = member(call); // creating, changing or deleting an event needs a member
        }
        if (LocalServer.is(p, "leaderboards") && "POST".equals(method)) {
            JsonObject body = call.jsonObject();
            Leaderboards.Board b = new Leaderboards.Board();
            b.id = st.newId();
            b.ownerUserId = m.userId;
            b.date = java.time.LocalDate.now().toString();
            b.name = "";
            Leaderboards.read(st, b, body);
            do {
                b.password = String.format("%06d", Store.RANDOM.nextInt(1000000));
            } while (boardByPassword(b.password) != null);
            Leaderboards.Participant owner = new Leaderboards.Participant();
            owner.id = st.newId();
            owner.name = m.fullName();
            owner.userId = m.userId;
            b.participants.add(owner);
            addNamed(b, body.has("participants") && body.get("participants").isJsonArray() ? body.getAsJsonArray("participants") : new JsonArray());
            st.leaderboards.put(b.id, b);
            call.ok(ok(Leaderboards.leaderboard(st, b)));
        } else if (LocalServer.is(p, "leaderboards", "auth") && "POST".equals(method)) {
            String password = Rounds.optStr(call.jsonObject(), "password");
            Leaderboards.Board b = password == null ? null : boardByPassword(password.trim());
            if (b == null) {
                throw new LocalServer.BadRequest(404, "not_found", "No leaderboard has this event ID");
            }
            if (m != null) {
                join(b, m);
            }
            call.ok(ok(Leaderboards.leaderboard(st, b)));
        } else if (LocalServer.is(p, "leaderboards", "fuzzysearch") && "POST".equals(method)) {
            fuzzy(call);
        } else if (LocalServer.is(p, "leaderboards", "*")) {
            Leaderboards.Board b = board(p.get(1));
            if ("GET".equals(method)) {
                call.ok(ok(Leaderboards.leaderboard(st, b)));
            } else if ("PUT".equals(method)) {
                ownerOnly(b, m);
                Leaderboards.read(st, b, call.jsonObject());
                call.ok(ok(Leaderboards.leaderboard(st, b)));
            } else if ("DELETE".equals(method)) {
                ownerOnly(b, m);
                st.leaderboards.remove(b.id);
                for (Rounds.Round r : st.rounds) {
                    if (b.id.equals(r.leaderboardId)) {
                        r.leaderboardId = null;
                    }
                }
                call.ok(ok(null));
            } else {
                throw new LocalServer.BadRequest(405, "method_not_allowed", method);
            }
        } else if (LocalServer.is(p, "leaderboards", "*", "participants")) {
            participants(call, board(p.get(1)), m);
        } else if (LocalServer.is(p, "leaderboards", "*", "join") && "POST".equals(method)) {
            Leaderboards.Board b = board(p.get(1));
            b.gallery++;
            Leaderboards.Participant viewer = new Leaderboards.Participant();
            viewer.id = "g" + st.newId();
            viewer.name = m == null ? "" : m.fullName(); // a guest watches without a name
            call.ok(ok(Leaderboards.participantJson(viewer)));
        } else if (LocalServer.is(p, "leaderboards", "*", "ranking") && "GET".equals(method)) {
            call.ok(ok(Leaderboards.ranking(st, board(p.get(1)))));
        } else if (LocalServer.is(p, "leaderboards", "*", "holes") && "POST".equals(method)) {
            holes(call, board(p.get(1)));
        } else if (LocalServer.is(p, "leaderboards", "*", "chats", "messages") && "POST".equals(method)) {
            Leaderboards.Board b = board(p.get(1));
            JsonObject body = call.jsonObject();
            String pid = Rounds.optStr(body, "participant_id");
            String message = Rounds.optStr(body, "message");
            if (pid == null || Leaderboards.participant(b, pid) == null || message == null || message.trim().isEmpty()) {
                throw new LocalServer.BadRequest(400, "invalid_request", "participant_id of this leaderboard and message are required");
            }
            Leaderboards.Chat c = new Leaderboards.Chat();
            c.participantId = pid;
            c.message = message.trim();
            c.date = Leaderboards.now();
            String newest = Leaderboards.newestChatDate(b);
            if (c.date.compareTo(newest) <= 0) {
                // Messages are told apart by their date, so each one gets its own second.
                c.date = java.time.LocalDateTime.parse(newest, Leaderboards.CHAT_DATE).plusSeconds(1).format(Leaderboards.CHAT_DATE);
            }
            b.chats.add(c);
            call.ok(ok(Leaderboards.chatJson(b, c)));
        } else if (LocalServer.is(p, "leaderboards", "*", "chats") && "GET".equals(method)) {
            chats(call, board(p.get(1)));
        } else if (LocalServer.is(p, "leaderboards", "*", "chats", "totals") && "GET".equals(method)) {
            Leaderboards.Board b = board(p.get(1));
            String last = call.q("last_date");
            int read = 0;
            for (Leaderboards.Chat c : b.chats) {
                if (last != null && !"0".equals(last) && c.date.compareTo(last) <= 0) {
                    read++;
                }
            }
            JsonObject t = new JsonObject();
            t.addProperty("read", String.valueOf(read));
            t.addProperty("pending", String.valueOf(b.chats.size() - read));
            t.addProperty("total", String.valueOf(b.chats.size()));
            t.addProperty("last_date", Leaderboards.newestChatDate(b));
            call.ok(ok(t));
        } else {
            throw new LocalServer.BadRequest(404, "not_found", "Unknown " + method + " " + call.fullPath);
        }
    }

    private static void ownerOnly(Leaderboards.Board b, Member m) {
        if (!m.userId.equals(b.ownerUserId)) {
            throw new LocalServer.BadRequest(403, "forbidden", "Only the leaderboard's owner can change it");
        }
    }

    private Leaderboards.Board boardByPassword(String password) {
        for (Leaderboards.Board b : st.leaderboards.values()) {
            if (b.password.equals(password)) {
                return b;
            }
        }
        return null;
    }

    /** The member joins: as the participant of its user id, or of its name, or as a new one. */
    private void join(Leaderboards.Board b, Member m) {
        for (Leaderboards.Participant x : b.participants) {
            if (m.userId.equals(x.userId)) {
                return;
            }
        }
        for (Leaderboards.Participant x : b.participants) {
            if (x.userId == null && x.name.equalsIgnoreCase(m.fullName())) {
                x.userId = m.userId;
                return;
            }
        }
        Leaderboards.Participant x = new Leaderboards.Participant();
        x.id = st.newId();
        x.name = m.fullName();
        x.userId = m.userId;
        b.participants.add(x);
    }

    private void addNamed(Leaderboards.Board b, JsonArray list) {
        for (JsonElement e : list) {
            String name = Rounds.optStr(e.getAsJsonObject(), "name");
            if (name == null || name.trim().isEmpty()) {
                throw new LocalServer.BadRequest(400, "invalid_request", "Each participant needs a name");
            }
            Leaderboards.Participant x = new Leaderboards.Participant();
            x.id = st.newId();
            x.name = name.trim();
            b.participants.add(x);
        }
    }

    private void participants(LocalServer.Call call, Leaderboards.Board b, Member m) {
        String method = call.method;
        if (!"GET".equals(method)) {
            JsonElement body = call.json();
            JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) {
                list.add(body);
            }
            if ("POST".equals(method)) {
                addNamed(b, list);
            } else if ("PUT".equals(method) || "DELETE".equals(method)) {
                for (JsonElement e : list) {
                    String id = Rounds.optStr(e.getAsJsonObject(), "participant_id");
                    Leaderboards.Participant x = id == null ? null : Leaderboards.participant(b, id);
                    if (x == null) {
                        throw new LocalServer.BadRequest(404, "not_found", "No participant " + id);
                    }
                    if ("PUT".equals(method)) {
                        String name = Rounds.optStr(e.getAsJsonObject(), "name");
                        if (name == null || name.trim().isEmpty()) {
                            throw new LocalServer.BadRequest(400, "invalid_request", "name is required");
                        }
                        x.name = name.trim();
                    } else {
                        if (b.ownerUserId.equals(x.userId)) {
                            throw new LocalServer.BadRequest(400, "invalid_request", "The owner cannot be removed");
                        }
                        b.participants.remove(x);
                    }
                }
            } else {
                throw new LocalServer.BadRequest(405, "method_not_allowed", method);
            }
        }
        call.ok(ok(Leaderboards.participants(b)));
    }

    private void holes(LocalServer.Call call, Leaderboards.Board b) {
        JsonObject body = call.jsonObject();
        if (!body.has("participants") || !body.get("participants").isJsonArray()) {
            throw new LocalServer.BadRequest(400, "invalid_request", "participants is required");
        }
        Map<Leaderboards.Participant, JsonObject> updates = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("participants")) {
            JsonObject g = e.getAsJsonObject();
            String id = Rounds.optStr(g, "participant_id");
            Leaderboards.Participant x = id == null ? null : Leaderboards.participant(b, id);
            if (x == null) {
                throw new LocalServer.BadRequest(404, "not_found", "No participant " + id + " in leaderboard " + b.id);
            }
            updates.put(x, g);
        }
        for (Map.Entry<Leaderboards.Participant, JsonObject> u : updates.entrySet()) {
            Leaderboards.Participant x = u.getKey();
            JsonObject g = u.getValue();
            String tee = Rounds.optStr(g, "tee");
            if (tee != null && !tee.isEmpty()) {
                x.tee = tee;
            }
            if (!g.has("holes") || !g.get("holes").isJsonArray()) {
                continue;
            }
            for (JsonElement he : g.getAsJsonArray("holes")) {
                JsonObject h = he.getAsJsonObject();
                Integer hole = Rounds.optInt(h, "hole");
                if (hole == null || hole < 1 || hole > Rounds.HOLES) {
                    throw new LocalServer.BadRequest(400, "invalid_request", "hole must be 1 to 18");
                }
                int i = hole - 1;
                Integer score = Rounds.optInt(h, "score");
                x.score[i] = score != null && score > 0 ? score : null;
                Integer putts = Rounds.optInt(h, "putts");
                x.putts[i] = putts != null && putts >= 0 ? putts : x.putts[i];
                if (h.has("penalties")) {
                    x.penalties[i] = Rounds.optStr(h, "penalties");
                }
                Integer fw = Rounds.optInt(h, "fairway");
                x.fairway[i] = fw != null && fw > 0 ? fw : x.fairway[i];
            }
        }
        call.ok(ok(null));
    }

    private void chats(LocalServer.Call call, Leaderboards.Board b) {
        String last = call.q("last_date");
        int limit = Math.max(1, call.qInt("limit", 20));
        int page = Math.max(0, call.qInt("page", 0));
        List<Leaderboards.Chat> newer = new ArrayList<>();
        for (Leaderboards.Chat c : b.chats) {
            if (last == null || "0".equals(last) || c.date.compareTo(last) > 0) {
                newer.add(c);
            }
        }
        java.util.Collections.reverse(newer);
        JsonArray messages = new JsonArray();
        for (int i = page * limit; i < newer.size() && i < (page + 1) * limit; i++) {
            messages.add(Leaderboards.chatJson(b, newer.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("messages", messages);
        data.addProperty("last_date", Leaderboards.newestChatDate(b));
        call.ok(ok(data));
    }

    /** For each name sent, the participants and members whose names contain it. */
    private void fuzzy(LocalServer.Call call) {
        JsonObject body = call.jsonObject();
        JsonArray out = new JsonArray();
        if (body.has("participants") && body.get("participants").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("participants")) {
                String name = Rounds.optStr(e.getAsJsonObject(), "name");
                if (name == null) {
                    continue;
                }
                String n = name.toLowerCase(Locale.ROOT).trim();
                JsonObject r = new JsonObject();
                r.addProperty("name", name);
                JsonArray candidates = new JsonArray();
                Set<String> seen = new LinkedHashSet<>();
                for (Member mm : st.members.values()) {
                    if (mm.fullName().toLowerCase(Locale.ROOT).contains(n) && seen.add(mm.fullName())) {
                        candidates.add(mm.fullName());
                    }
                }
                for (Leaderboards.Board b : st.leaderboards.values()) {
                    for (Leaderboards.Participant x : b.participants) {
                        if (x.name.toLowerCase(Locale.ROOT).contains(n) && seen.add(x.name)) {
                            candidates.add(x.name);
                        }
                    }
                }
                r.add("candidates", candidates);
                out.add(r);
            }
        }
        call.ok(ok(out));
    }
}
