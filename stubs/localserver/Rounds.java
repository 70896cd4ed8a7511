// Stand-in for the golf backend's score database (local server): the rounds and scores the app saves, with the history, scorecards, stats, handicap and club figures computed from them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Rounds, their players' hole scores, and everything computed from them. */
final class Rounds {
    static final int HOLES = 18;
    static final String[] ACCURACY = {"", "left", "right", "hit", "short", "shank", "long"};

    private Rounds() {
    }

    static final class Round {
        String id;
        String ownerUserId;
        String courseId;
        String date;
        /** 18 or 9. */
        int scoreType;
        /** "", "F9" or "B9". */
        String nineType;
        String scoreSubType;
        boolean trackPutts;
        boolean trackPenalties;
        boolean trackAccuracy;
        boolean trackClub;
        int weatherId;
        String memo;
        boolean reverse;
        boolean isPrivate;
        int roundKind;
        String leaderboardId;
        final List<PlayerScore> players = new ArrayList<>();
        long created;
    }

    static final class PlayerScore {
        Round round;
        String scoreId;
        String userId;
        String name;
        boolean owner;
        String tee;
        final Integer[] score = new Integer[HOLES];
        final Integer[] putts = new Integer[HOLES];
        final String[] penalties = new String[HOLES];
        final Integer[] fairway = new Integer[HOLES];
        final String[] club = new String[HOLES];
        /** A total sent without hole scores (total-score mode), else null. */
        Integer totalScore;
        Integer totalPutts;
        /** The result screen's halves of a total, as sent ("front", "back"), else null. */
        JsonElement front;
        JsonElement back;
    }

    static final class ShotRecord {
        long id;
        String userId;
        String scoreId;
        String courseId;
        String date;
        int hole;
        String club;
        int yards;
        long timestamp;
    }

    // ---- reading what the app sends ----

    /** First hole index (0-based) of the round's played holes, and one past the last. */
    static int head(Round r) {
        return "B9".equals(r.nineType) ? 9 : 0;
    }

    static int tail(Round r) {
        return r.scoreType == 9 && !"B9".equals(r.nineType) ? 9 : HOLES;
    }

    static Integer half(JsonObject golfer, String half, String key) {
        JsonElement e = golfer.get(half);
        return e != null && e.isJsonObject() ? optInt(e.getAsJsonObject(), key) : null;
    }

    static Integer optInt(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        try {
            String s = e.getAsString().trim();
            return s.isEmpty() ? null : (int) Double.parseDouble(s);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static String optStr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) {
        String s = optStr(o, key);
        return s != null && ("1".equals(s) || "true".equalsIgnoreCase(s));
    }

    /**
     * Fills a round from the save/edit body: {"dataScores": {"roundInfo": {...}, "scores": [...],
     * "shots": [...]}, "dataApp": {...}} or the inner object alone.
     */
    static JsonObject readRound(Store st, Round r, JsonObject body) {
        JsonObject data = body.has("dataScores") ? body.getAsJsonObject("dataScores") : body;
        JsonObject info = data.has("roundInfo") ? data.getAsJsonObject("roundInfo") : new JsonObject();
        String courseId = optStr(info, "courseId");
        if (courseId == null || !st.coursesById.containsKey(courseId)) {
            throw new LocalServer.BadRequest(400, "invalid_course", "Unknown courseId: " + courseId);
        }
        r.courseId = courseId;
        String date = optStr(info, "roundDate");
        r.date = date == null || date.isEmpty() ? java.time.LocalDate.now().toString() : date.replace('/', '-');
        Integer type = optInt(info, "scoreType");
        r.scoreType = type != null && type == 9 ? 9 : 18;
        String nine = optStr(info, "roundType");
        r.nineType = r.scoreType == 9 ? ("B9".equalsIgnoreCase(nine) ? "B9" : "F9") : "";
        r.scoreSubType = optStr(info, "scoreSubType") == null ? "0" : optStr(info, "scoreSubType");
        r.trackPutts = flag(info, "trackPutts");
        r.trackPenalties = flag(info, "trackPenalties");
        r.trackAccuracy = flag(info, "trackAccuracy");
        r.trackClub = flag(info, "track_tee_shot_club");
        Integer weather = optInt(info, "weatherId");
        r.weatherId = weather == null ? 0 : weather;
        r.memo = optStr(info, "roundMemo") == null ? "" : optStr(info, "roundMemo");
        r.reverse = flag(info, "reverseHoles");
        r.isPrivate = flag(info, "private");
        Integer kind = optInt(info, "roundKind");
        r.roundKind = kind == null ? 0 : kind;
        String lb = optStr(info, "leaderboardId");
        r.leaderboardId = lb == null || lb.isEmpty() ? null : lb;
        return data;
    }

    /** Reads one player's hole scores ("hole1".."hole18") or totals into the player. */
    static void readPlayer(Round r, PlayerScore p, JsonObject golfer) {
        String tee = optStr(golfer, "tee");
        if (tee != null) {
            p.tee = tee;
        }
        p.front = golfer.get("front");
        p.back = golfer.get("back");
        int count = 0;
        for (int i = 1; i <= HOLES; i++) {
            if (golfer.has("hole" + i) && golfer.get("hole" + i).isJsonObject()) {
                count = i;
            }
        }
        // A nine-hole round may list its nine holes only; they are the round's half.
        int offset = r.scoreType == 9 && count <= 9 ? head(r) : 0;
        for (int i = 1; i <= count; i++) {
            JsonElement e = golfer.get("hole" + i);
            if (e == null || !e.isJsonObject()) {
                continue;
            }
            JsonObject h = e.getAsJsonObject();
            int idx = offset + i - 1;
            Integer score = optInt(h, "score");
            p.score[idx] = score != null && score > 0 ? score : null;
            Integer putts = optInt(h, "putts");
            p.putts[idx] = putts != null && putts >= 0 ? putts : null;
            p.penalties[idx] = optStr(h, "penalties");
            Integer fw = optInt(h, "fairway");
            p.fairway[idx] = fw != null && fw > 0 ? fw : null;
            p.club[idx] = optStr(h, "club");
        }
        if (count == 0) {
            for (String key : new String[]{"score", "totalScore", "total_score", "total"}) {
                Integer t = optInt(golfer, key);
                if (t != null && t > 0) {
                    p.totalScore = t;
                    break;
                }
            }
            for (String key : new String[]{"putts", "totalPutts", "total_putts"}) {
                Integer t = optInt(golfer, key);
                if (t != null && t >= 0) {
                    p.totalPutts = t;
                    break;
                }
            }
            // The result screen's totals: "front" and "back", each {"score", "putts"} ("" when not entered).
            Integer front = half(golfer, "front", "score");
            Integer back = half(golfer, "back", "score");
            if (p.totalScore == null && (front != null || back != null)) {
                p.totalScore = (front == null ? 0 : front) + (back == null ? 0 : back);
            }
            Integer frontPutts = half(golfer, "front", "putts");
            Integer backPutts = half(golfer, "back", "putts");
            if (p.totalPutts == null && (frontPutts != null || backPutts != null)) {
                p.totalPutts = (frontPutts == null ? 0 : frontPutts) + (backPutts == null ? 0 : backPutts);
            }
        }
    }

    static void readShots(Store st, Round r, PlayerScore owner, JsonObject data) {
        st.shots.removeIf(s -> s.scoreId.equals(owner.scoreId));
        if (!data.has("shots") || !data.get("shots").isJsonArray()) {
            return;
        }
        for (JsonElement e : data.getAsJsonArray("shots")) {
            JsonObject s = e.getAsJsonObject();
            ShotRecord rec = new ShotRecord();
            rec.id = ++st.nextId;
            rec.userId = owner.userId;
            rec.scoreId = owner.scoreId;
            rec.courseId = r.courseId;
            rec.date = r.date;
            Integer hole = optInt(s, "hole");
            rec.hole = hole == null ? 0 : hole;
            rec.club = optStr(s, "club");
            Integer y = optInt(s, "shot_yardage");
            rec.yards = y == null ? 0 : y;
            Integer ts = optInt(s, "timestamp");
            rec.timestamp = ts == null ? 0 : ts;
            if (rec.club != null && !rec.club.isEmpty() && rec.yards > 0) {
                st.shots.add(rec);
            }
        }
    }

    // ---- figures of one player's round ----

    static List<JsonObject> courseHoles(Store st, Round r) {
        return Courses.holesOf(st, st.coursesById.get(r.courseId), false);
    }

    static boolean ladies(Store st, PlayerScore p) {
        JsonObject tee = Courses.teeboxSeed(st.facilityOfCourse.get(p.round.courseId), p.tee == null ? "" : p.tee);
        return tee != null && "ladies".equals(tee.get("gender").getAsString());
    }

    static Integer gross(PlayerScore p) {
        if (p.totalScore != null) {
            return p.totalScore;
        }
        int sum = 0;
        boolean any = false;
        for (int i = head(p.round); i < tail(p.round); i++) {
            if (p.score[i] != null) {
                sum += p.score[i];
                any = true;
            }
        }
        return any ? sum : null;
    }

    static Integer puttsTotal(PlayerScore p) {
        if (p.totalScore != null) {
            return p.totalPutts;
        }
        int sum = 0;
        boolean any = false;
        for (int i = head(p.round); i < tail(p.round); i++) {
            if (p.putts[i] != null) {
                sum += p.putts[i];
                any = true;
            }
        }
        return any ? sum : null;
    }

    static boolean gir(PlayerScore p, int i, int par) {
        return p.score[i] != null && p.putts[i] != null && p.score[i] - p.putts[i] <= par - 2;
    }

    static int count(String penalties, char c) {
        int n = 0;
        if (penalties != null) {
            for (char x : penalties.toUpperCase(Locale.ROOT).toCharArray()) {
                if (x == c) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Course rating and slope of the player's tee for the played holes. */
    static double[] ratingSlope(Store st, PlayerScore p) {
        JsonObject facility = st.facilityOfCourse.get(p.round.courseId);
        JsonObject tee = Courses.teeboxSeed(facility, p.tee == null ? "" : p.tee);
        if (tee == null) {
            tee = facility.getAsJsonArray("teeboxes").get(0).getAsJsonObject();
        }
        double front = tee.get("rating_front").getAsDouble();
        double back = tee.get("rating_back").getAsDouble();
        double rating = p.round.scoreType == 18 ? front + back : ("B9".equals(p.round.nineType) ? back : front);
        return new double[]{rating, tee.get("slope").getAsDouble()};
    }

    /** Score differential of the round (a nine-hole round counts double), or null unplayed. */
    static Double differential(Store st, PlayerScore p) {
        Integer g = gross(p);
        if (g == null || (p.totalScore == null && playedHoles(p) < tail(p.round) - head(p.round))) {
            return null;
        }
        double[] rs = ratingSlope(st, p);
        double d = (g - rs[0]) * 113.0 / rs[1];
        return p.round.scoreType == 9 ? d * 2 : d;
    }

    static int playedHoles(PlayerScore p) {
        int n = 0;
        for (int i = head(p.round); i < tail(p.round); i++) {
            if (p.score[i] != null) {
                n++;
            }
        }
        return n;
    }

    /** The player's rounds (as owner), newest first. */
    static List<PlayerScore> roundsOf(Store st, String userId) {
        List<PlayerScore> out = new ArrayList<>();
        for (Round r : st.rounds) {
            for (PlayerScore p : r.players) {
                if (p.owner && userId.equals(p.userId)) {
                    out.add(p);
                }
            }
        }
        out.sort(Comparator.comparing((PlayerScore p) -> p.round.date).thenComparing(p -> p.round.created).reversed());
        return out;
    }

    /** Handicap index from the best differentials of the last 20 rounds, or null under 3. */
    static Double handicapIndex(Store st, List<PlayerScore> newestFirst) {
        List<Double> diffs = new ArrayList<>();
        for (PlayerScore p : newestFirst) {
            Double d = differential(st, p);
            if (d != null) {
                diffs.add(d);
            }
            if (diffs.size() == 20) {
                break;
            }
        }
        int n = diffs.size();
        if (n < 3) {
            return null;
        }
        int[] best = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 6, 6, 7, 8};
        double[] adjust = {0, 0, 0, -2.0, -1.0, 0, -1.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Collections.sort(diffs);
        double sum = 0;
        for (int i = 0; i < best[n]; i++) {
            sum += diffs.get(i);
        }
        double index = sum / best[n] + adjust[n];
        return Math.min(54.0, Math.round(index * 10) / 10.0);
    }

    static String fmt(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    static String pct(int part, int whole) {
        return whole == 0 ? "0.0" : fmt(100.0 * part / whole);
    }

    // ---- JSON answers ----

    static JsonObject teeSetOf(Store st, String setId) {
        return Courses.teeSet(st.setsById.get(setId));
    }

    /** Course (course_id, name, type, set_front, set_back) of a course id. */
    static JsonObject course(Store st, String courseId) {
        JsonObject c = st.coursesById.get(courseId);
        JsonObject o = new JsonObject();
        o.addProperty("course_id", courseId);
        o.addProperty("name", st.facilityOfCourse.get(courseId).get("name").getAsString() + " " + c.get("name").getAsString());
        o.addProperty("type", st.facilityOfCourse.get(courseId).get("type").getAsString());
        o.add("set_front", teeSetOf(st, c.get("set_front_id").getAsString()));
        o.add("set_back", teeSetOf(st, c.get("set_back_id").getAsString()));
        return o;
    }

    /** round_type as the app reads it (history table, best score): 0 entered hole by hole, 1 sent as totals (scoreSubType "1"). */
    static int roundTypeCode(Round r) {
        return "1".equals(r.scoreSubType) ? 1 : 0;
    }

    /** ScorePlayerSummary of one player's round. */
    static JsonObject summary(Store st, PlayerScore p) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", p.userId);
        o.addProperty("score_id", p.scoreId);
        Integer g = gross(p);
        o.addProperty("score", g == null ? "" : String.valueOf(g));
        Double d = differential(st, p);
        o.addProperty("handicap_diff", d == null ? "" : fmt(d));
        Double index = p.userId == null ? null : handicapIndex(st, roundsOf(st, p.userId));
        o.addProperty("handicap_trending", index == null ? "" : fmt(index));
        JsonObject stats = new JsonObject();
        Integer putts = puttsTotal(p);
        stats.addProperty("score_scround", g == null ? "" : String.valueOf(g));
        stats.addProperty("score_putts", putts == null ? "" : String.valueOf(putts));
        int[] f = holeFigures(st, p);
        stats.addProperty("score_gir", String.valueOf(f[0]));
        stats.addProperty("score_fairway", String.valueOf(f[1]));
        stats.addProperty("score_grint", String.valueOf(f[2]));
        o.add("stats_score", stats);
        return o;
    }

    /** GIR holes, fairways kept, and "grint" (green in regulation but not holed in two putts). */
    static int[] holeFigures(Store st, PlayerScore p) {
        List<JsonObject> holes = courseHoles(st, p.round);
        boolean ladies = ladies(st, p);
        int gir = 0;
        int fairway = 0;
        int grint = 0;
        for (int i = head(p.round); i < tail(p.round); i++) {
            int par = Courses.par(holes.get(i), ladies);
            if (gir(p, i, par)) {
                gir++;
                if (p.putts[i] > 2) {
                    grint++;
                }
            }
            if (par >= 4 && p.fairway[i] != null && p.fairway[i] == 3) {
                fairway++;
            }
        }
        return new int[]{gir, fairway, grint};
    }

    /** ScoreHistory of one player's round. */
    static JsonObject history(Store st, PlayerScore p) {
        Round r = p.round;
        JsonObject o = new JsonObject();
        o.addProperty("round_type", roundTypeCode(r));
        o.addProperty("score_id", p.scoreId);
        o.addProperty("score_type", r.scoreType);
        o.addProperty("date", r.date);
        o.addProperty("putt_enable", r.trackPutts);
        o.add("course", course(st, r.courseId));
        Leaderboards.Board b = r.leaderboardId == null ? null : st.leaderboards.get(r.leaderboardId);
        o.add("leaderboard", b == null ? JsonNull.INSTANCE : Leaderboards.info(st, b));
        JsonObject stats = new JsonObject();
        Integer g = gross(p);
        Integer putts = puttsTotal(p);
        int[] f = holeFigures(st, p);
        int ob = 0;
        int bogeyOn = 0;
        List<JsonObject> holes = courseHoles(st, r);
        boolean ladies = ladies(st, p);
        for (int i = head(r); i < tail(r); i++) {
            ob += count(p.penalties[i], 'O');
            int par = Courses.par(holes.get(i), ladies);
            if (p.score[i] != null && p.putts[i] != null && p.score[i] - p.putts[i] <= par - 1) {
                bogeyOn++;
            }
        }
        stats.addProperty("score", g == null ? 0 : g);
        stats.addProperty("putts", putts == null ? 0 : putts);
        stats.addProperty("gir", f[0]);
        stats.addProperty("fairway", f[1]);
        stats.addProperty("ob", ob);
        stats.addProperty("bogey_on", bogeyOn);
        o.add("stats", stats);
        return o;
    }

    /** UserInfo of a player (member or partner). */
    static JsonObject userInfo(Store st, Member m, String userId, String name) {
        JsonObject u = new JsonObject();
        if (m != null) {
            return Users.userInfo(st, m, false);
        }
        String[] parts = name == null ? new String[]{""} : name.trim().split("\\s+", 2);
        u.addProperty("user_id", userId == null ? "" : userId);
        u.addProperty("first_name", parts[0]);
        u.addProperty("last_name", parts.length > 1 ? parts[1] : "");
        u.addProperty("username", name == null ? "" : name);
        u.addProperty("gender", "men");
        return u;
    }

    /** GolfRound JSON of the round holding the score id (only that player's, if asked). */
    static JsonObject scorecard(Store st, PlayerScore asked, boolean onlyThis) {
        Round r = asked.round;
        JsonObject facility = st.facilityOfCourse.get(r.courseId);
        JsonObject o = new JsonObject();
        JsonObject round = new JsonObject();
        JsonObject live = new JsonObject();
        live.addProperty("live_score_id", "");
        live.addProperty("score_id", asked.scoreId);
        live.addProperty("score_type", String.valueOf(r.scoreType));
        round.add("live_score_info", live);
        JsonObject setup = new JsonObject();
        setup.addProperty("starting_hole", String.valueOf(head(r) + 1));
        setup.addProperty("putt_enable", r.trackPutts);
        setup.addProperty("teeAccuracyEnable", r.trackAccuracy);
        setup.addProperty("penaltyEnable", r.trackPenalties);
        setup.addProperty("round_type", r.scoreType == 18 ? "18" : r.nineType);
        JsonObject fi = Courses.facilityInfo(st, facility, null, null);
        setup.add("facility", fi);
        setup.addProperty("track_tee_shot_club", r.trackClub);
        JsonArray greens = fi.getAsJsonArray("greens");
        setup.add("green", greens.size() > 0 ? greens.get(0) : JsonNull.INSTANCE);
        setup.addProperty("date", r.date);
        if (r.weatherId != 0) {
            JsonObject weather = new JsonObject();
            weather.addProperty("weather_id", r.weatherId);
            setup.add("weather", weather);
        }
        round.add("round_setup", setup);
        round.add("course_info", Courses.courseInfo(st, r.courseId, null));
        JsonObject gps = Courses.gps(st, r.courseId, r.reverse, null);
        round.add("combination_set", gps.get("combination_set"));
        round.addProperty("origin", "1");
        round.addProperty("reverse_holes", r.reverse);
        round.addProperty("round_memo", r.memo);
        o.add("round", round);
        JsonArray players = new JsonArray();
        List<PlayerScore> shown = new ArrayList<>();
        for (PlayerScore p : r.players) {
            if (!onlyThis || p == asked) {
                shown.add(p);
            }
        }
        JsonArray courseTees = Courses.courseInfo(st, r.courseId, null).getAsJsonArray("teeboxes");
        for (PlayerScore p : shown) {
            JsonObject pl = new JsonObject();
            Member m = p.userId == null ? null : st.memberByUserId(p.userId);
            pl.add("user", userInfo(st, m, p.userId, p.name));
            for (JsonElement t : courseTees) {
                if (t.getAsJsonObject().get("number").getAsString().equals(p.tee) && !pl.has("teebox")) {
                    pl.add("teebox", t);
                }
            }
            Double index = p.userId == null || m == null ? null : handicapIndex(st, roundsOf(st, p.userId));
            pl.addProperty("course_handicap", index == null ? "" : String.valueOf(Math.round(index * ratingSlope(st, p)[1] / 113.0)));
            pl.addProperty("score_id", p.scoreId);
            pl.addProperty("participant_name", p.name == null ? "" : p.name);
            pl.add("player_stats", summary(st, p));
            // A total's halves, which the round result shows in history mode.
            if (p.front != null && p.front.isJsonObject() && p.back != null && p.back.isJsonObject()) {
                JsonObject resume = new JsonObject();
                resume.add("front", p.front);
                resume.add("back", p.back);
                pl.add("resume_score", resume);
            }
            players.add(pl);
        }
        o.add("players", players);
        JsonArray holes = new JsonArray();
        List<JsonObject> seedHoles = Courses.holesOf(st, st.coursesById.get(r.courseId), r.reverse);
        for (int i = 0; i < seedHoles.size(); i++) {
            JsonObject h = Courses.holeInfo(facility, seedHoles.get(i), i + 1, null);
            JsonArray scores = new JsonArray();
            for (PlayerScore p : shown) {
                JsonObject s = new JsonObject();
                s.addProperty("user_id", p.userId == null ? "" : p.userId);
                s.addProperty("score", p.score[i] == null ? 0 : p.score[i]);
                s.addProperty("putts", p.putts[i] == null ? -1 : p.putts[i]);
                s.addProperty("penalties", p.penalties[i] == null ? "" : p.penalties[i]);
                int par = Courses.par(seedHoles.get(i), ladies(st, p));
                s.addProperty("gir", gir(p, i, par));
                s.addProperty("stroke", p.score[i] == null ? -1 : p.score[i]);
                // An untouched tee shot is "": the app reads a missing key as a hit.
                s.addProperty("accuracy", p.fairway[i] != null && p.fairway[i] < ACCURACY.length ? ACCURACY[p.fairway[i]] : "");
                s.addProperty("club", p.club[i] == null ? "" : p.club[i]);
                scores.add(s);
            }
            h.add("hole_scores", scores);
            JsonArray roundShots = new JsonArray();
            for (ShotRecord shot : st.shots) {
                if (shot.scoreId.equals(asked.scoreId) && shot.hole == i + 1) {
                    roundShots.add(Users.shotJson(st, shot));
                }
            }
            h.add("round_shots", roundShots);
            holes.add(h);
        }
        o.add("holes", holes);
        Leaderboards.Board b = r.leaderboardId == null ? null : st.leaderboards.get(r.leaderboardId);
        o.add("leaderboard", b == null ? JsonNull.INSTANCE : Leaderboards.leaderboard(st, b));
        o.addProperty("golf_round_mode", b == null ? "1" : "2");
        return o;
    }
}
