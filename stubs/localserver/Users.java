// Stand-in for the golf backend's user and stats services (local server): user info, stats, club distances and shot history, all computed from the rounds and shots the app saved.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Per-user answers of the golf API computed from the stored rounds. */
final class Users {
    private Users() {
    }

    static JsonObject userInfo(Store st, Member m, boolean full) {
        JsonObject p = m.profile;
        JsonObject u = new JsonObject();
        u.addProperty("user_id", m.userId);
        u.addProperty("first_name", m.firstName);
        u.addProperty("last_name", m.lastName);
        u.addProperty("username", Member.str(p, "username"));
        u.addProperty("image_profile", "");
        u.addProperty("email", Member.str(p, "email"));
        u.addProperty("email_is_verified", true);
        u.addProperty("gender", Member.str(p, "gender"));
        u.addProperty("birthday", Member.str(p, "birthday"));
        u.add("address", p.get("address"));
        u.addProperty("hand", Member.str(p, "hand"));
        u.addProperty("team", Member.str(p, "team"));
        if (!full) {
            return u;
        }
        List<Rounds.PlayerScore> rounds = Rounds.roundsOf(st, m.userId);
        JsonArray handicaps = new JsonArray();
        Double index = Rounds.handicapIndex(st, rounds);
        Double previous = rounds.isEmpty() ? null : Rounds.handicapIndex(st, rounds.subList(1, rounds.size()));
        JsonObject h = new JsonObject();
        h.addProperty("handicap", index == null ? 0f : index.floatValue());
        h.addProperty("is_valid", index != null);
        h.addProperty("trending", index == null || previous == null ? 0f : (float) (index - previous));
        h.addProperty("attest_per", rounds.isEmpty() ? 0f : Math.min(100f, 100f * Math.min(rounds.size(), 20) / 20f));
        h.addProperty("type", "index");
        h.addProperty("handicap_text", index == null ? "" : Rounds.fmt(index));
        h.addProperty("handicap_status", index == null ? 0 : 1);
        Double lowest = null;
        for (int i = 0; i < rounds.size(); i++) {
            Double x = Rounds.handicapIndex(st, rounds.subList(i, rounds.size()));
            if (x != null && (lowest == null || x < lowest)) {
                lowest = x;
            }
        }
        h.addProperty("lowest_handicap", lowest == null ? "" : Rounds.fmt(lowest));
        handicaps.add(h);
        u.add("handicap", handicaps);
        JsonArray courses = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Rounds.PlayerScore r : rounds) {
            if (seen.add(r.round.courseId)) {
                courses.add(Rounds.course(st, r.round.courseId));
            }
        }
        u.add("courses", courses);
        u.add("stats_scores", statsScores(st, rounds));
        return u;
    }

    static JsonObject statsScores(Store st, List<Rounds.PlayerScore> rounds) {
        JsonObject s = new JsonObject();
        int n = 0;
        int sum = 0;
        int puttRounds = 0;
        int puttSum = 0;
        Rounds.PlayerScore best = null;
        JsonArray recent = new JsonArray();
        for (Rounds.PlayerScore p : rounds) {
            Integer g = Rounds.gross(p);
            if (g == null) {
                continue;
            }
            if (p.round.scoreType == 18) {
                n++;
                sum += g;
                if (best == null || g < Rounds.gross(best)) {
                    best = p;
                }
                Integer putts = Rounds.puttsTotal(p);
                if (putts != null) {
                    puttRounds++;
                    puttSum += putts;
                }
            }
            if (recent.size() < 5) {
                JsonObject r = new JsonObject();
                r.addProperty("score_round", String.valueOf(g));
                r.addProperty("putt_enable", p.round.trackPutts);
                Integer putts = Rounds.puttsTotal(p);
                r.addProperty("round_putt", putts == null ? "" : String.valueOf(putts));
                r.addProperty("date", p.round.date);
                r.addProperty("score_id", p.scoreId);
                r.addProperty("score_type", p.round.scoreType);
                r.addProperty("round_type", Rounds.roundTypeCode(p.round));
                recent.add(r);
            }
        }
        s.addProperty("min_scores_uploaded", n >= 3);
        s.addProperty("avg_score", n == 0 ? "" : Rounds.fmt((double) sum / n));
        if (best != null) {
            JsonObject b = new JsonObject();
            b.addProperty("score_round", Rounds.gross(best));
            b.addProperty("score_id", best.scoreId);
            b.addProperty("score_type", best.round.scoreType);
            b.addProperty("round_type", Rounds.roundTypeCode(best.round));
            s.add("best_score", b);
        }
        s.add("recent_scores", recent);
        s.addProperty("avg_putts", puttRounds == 0 ? "" : Rounds.fmt((double) puttSum / puttRounds));
        return s;
    }

    /** Keeps the rounds that pass the stats filters of the query, newest first. */
    static List<Rounds.PlayerScore> filter(Store st, Member m, LocalServer.Call call) {
        List<Rounds.PlayerScore> out = new ArrayList<>();
        String roundId = firstOf(call, "round_id", "score_id");
        String facilityId = call.q("facility_id");
        String year = call.q("year");
        String months = call.q("months");
        String scoreType = call.q("score_type");
        for (Rounds.PlayerScore p : Rounds.roundsOf(st, m.userId)) {
            if (roundId != null && !roundId.equals(p.scoreId)) {
                continue;
            }
            if (facilityId != null && !facilityId.equals(st.facilityOfCourse.get(p.round.courseId).get("facility_id").getAsString())) {
                continue;
            }
            if (year != null && !p.round.date.startsWith(year.trim())) {
                continue;
            }
            if (months != null && !inMonths(p.round.date, months)) {
                continue;
            }
            if (scoreType != null && scoreType.matches("9|18") && Integer.parseInt(scoreType) != p.round.scoreType) {
                continue;
            }
            out.add(p);
        }
        int limit = call.qInt("rounds", 0);
        return limit > 0 && out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    static String firstOf(LocalServer.Call call, String... names) {
        for (String n : names) {
            if (call.q(n) != null) {
                return call.q(n);
            }
        }
        return null;
    }

    /** The app's period filter: months is the length of the period, "3", "6" or "12" for the last 3, 6 or 12 months. */
    static boolean inMonths(String date, String months) {
        try {
            java.time.LocalDate since = java.time.LocalDate.now().minusMonths(Integer.parseInt(months.trim()));
            return !java.time.LocalDate.parse(date.substring(0, 10)).isBefore(since);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** StatsData over the filtered rounds. */
    static JsonObject stats(Store st, Member m, LocalServer.Call call) {
        List<Rounds.PlayerScore> rounds = filter(st, m, call);
        int n = 0;
        int scoreSum = 0;
        Integer best = null;
        int puttRounds = 0;
        int puttSum = 0;
        Integer puttBest = null;
        Integer puttWorst = null;
        int girPutts = 0;
        int girHoles = 0;
        int nonGirPutts = 0;
        int nonGirHoles = 0;
        int[] parHoles = new int[6];
        int[] parGir = new int[6];
        int[] parKeep = new int[6];
        int[] parAcc = new int[6];
        int[][] acc3 = new int[7][1];
        int[][] acc45 = new int[7][1];
        int ob3 = 0;
        int ob45 = 0;
        int scrambleChances = 0;
        int scrambles = 0;
        int sandChances = 0;
        int sandSaves = 0;
        JsonArray graph = new JsonArray();
        for (Rounds.PlayerScore p : rounds) {
            Integer g = Rounds.gross(p);
            if (g == null) {
                continue;
            }
            n++;
            scoreSum += g;
            best = best == null || g < best ? g : best;
            Integer putts = Rounds.puttsTotal(p);
            if (putts != null) {
                puttRounds++;
                puttSum += putts;
                puttBest = puttBest == null || putts < puttBest ? putts : puttBest;
                puttWorst = puttWorst == null || putts > puttWorst ? putts : puttWorst;
            }
            JsonObject point = new JsonObject();
            point.addProperty("date", p.round.date);
            point.addProperty("score", String.valueOf(g));
            point.addProperty("putts", putts == null ? "" : String.valueOf(putts));
            graph.add(point);
            List<JsonObject> holes = Rounds.courseHoles(st, p.round);
            boolean ladies = Rounds.ladies(st, p);
            for (int i = Rounds.head(p.round); i < Rounds.tail(p.round); i++) {
                if (p.score[i] == null) {
                    continue;
                }
                int par = Math.min(5, Math.max(3, Courses.par(holes.get(i), ladies)));
                parHoles[par]++;
                boolean gir = Rounds.gir(p, i, par);
                if (p.putts[i] != null) {
                    if (gir) {
                        parGir[par]++;
                        girPutts += p.putts[i];
                        girHoles++;
                    } else {
                        nonGirPutts += p.putts[i];
                        nonGirHoles++;
                        scrambleChances++;
                        if (p.score[i] <= par) {
                            scrambles++;
                        }
                    }
                }
                if (Rounds.count(p.penalties[i], 'S') > 0) {
                    sandChances++;
                    if (p.score[i] <= par + 1) {
                        sandSaves++;
                    }
                }
                int ob = Rounds.count(p.penalties[i], 'O');
                if (p.fairway[i] != null && p.fairway[i] < 7) {
                    parAcc[par]++;
                    (par == 3 ? acc3 : acc45)[p.fairway[i]][0]++;
                    if (p.fairway[i] == 3) {
                        parKeep[par]++;
                    }
                }
                if (par == 3) {
                    ob3 += ob > 0 ? 1 : 0;
                } else {
                    ob45 += ob > 0 ? 1 : 0;
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonObject score = new JsonObject();
        score.addProperty("avg_score", n == 0 ? "" : Rounds.fmt((double) scoreSum / n));
        score.addProperty("avg_putts", puttRounds == 0 ? "" : Rounds.fmt((double) puttSum / puttRounds));
        score.addProperty("best_score", best == null ? "" : String.valueOf(best));
        data.add("score", score);
        JsonObject putts = new JsonObject();
        putts.addProperty("avg_putts", puttRounds == 0 ? "" : Rounds.fmt((double) puttSum / puttRounds));
        putts.addProperty("gir_avg_putts", girHoles == 0 ? "" : Rounds.fmt((double) girPutts / girHoles));
        putts.addProperty("non_gir_avg_putts", nonGirHoles == 0 ? "" : Rounds.fmt((double) nonGirPutts / nonGirHoles));
        putts.addProperty("worst", puttWorst == null ? "" : String.valueOf(puttWorst));
        putts.addProperty("best", puttBest == null ? "" : String.valueOf(puttBest));
        putts.addProperty("putt_round", String.valueOf(puttRounds));
        data.add("putts", putts);
        JsonObject t3 = new JsonObject();
        int a3 = parAcc[3];
        t3.addProperty("on", Rounds.pct(acc3[3][0], a3));
        t3.addProperty("right", Rounds.pct(acc3[2][0], a3));
        t3.addProperty("left", Rounds.pct(acc3[1][0], a3));
        t3.addProperty("short", Rounds.pct(acc3[4][0] + acc3[5][0], a3));
        t3.addProperty("over", Rounds.pct(acc3[6][0], a3));
        t3.addProperty("ob", Rounds.pct(ob3, parHoles[3]));
        data.add("tee_shots_3", t3);
        JsonObject t45 = new JsonObject();
        int a45 = parAcc[4] + parAcc[5];
        t45.addProperty("keep", Rounds.pct(acc45[3][0], a45));
        t45.addProperty("par_4", Rounds.pct(parKeep[4], parAcc[4]));
        t45.addProperty("par_5", Rounds.pct(parKeep[5], parAcc[5]));
        t45.addProperty("right", Rounds.pct(acc45[2][0], a45));
        t45.addProperty("left", Rounds.pct(acc45[1][0], a45));
        t45.addProperty("short", Rounds.pct(acc45[4][0] + acc45[5][0], a45));
        t45.addProperty("ob", Rounds.pct(ob45, parHoles[4] + parHoles[5]));
        data.add("tee_shots_4_5", t45);
        JsonObject extra = new JsonObject();
        extra.addProperty("par_4", Rounds.pct(parKeep[4], parAcc[4]));
        extra.addProperty("par_5", Rounds.pct(parKeep[5], parAcc[5]));
        data.add("extra_tee_shots_4_5", extra);
        JsonObject girs = new JsonObject();
        girs.addProperty("par_3", Rounds.pct(parGir[3], parHoles[3]));
        girs.addProperty("par_4", Rounds.pct(parGir[4], parHoles[4]));
        girs.addProperty("par_5", Rounds.pct(parGir[5], parHoles[5]));
        data.add("girs", girs);
        JsonObject recovery = new JsonObject();
        recovery.addProperty("scrambling", Rounds.pct(scrambles, scrambleChances));
        recovery.addProperty("sand_bogey", Rounds.pct(sandSaves, sandChances));
        data.add("recovery", recovery);
        JsonObject handicap = new JsonObject();
        Double index = Rounds.handicapIndex(st, Rounds.roundsOf(st, m.userId));
        handicap.addProperty("type", "index");
        handicap.addProperty("handicap", index == null ? "" : Rounds.fmt(index));
        data.add("handicap", handicap);
        if (call.q("graph") != null) {
            List<JsonElement> chronological = new ArrayList<>();
            graph.forEach(chronological::add);
            Collections.reverse(chronological);
            JsonArray g = new JsonArray();
            chronological.forEach(g::add);
            JsonObject gs = new JsonObject();
            gs.add("data", g);
            data.add("graph_score", gs);
        }
        return data;
    }

    /** The member's shots on the filtered rounds, optionally of one club. */
    static List<Rounds.ShotRecord> shotsOf(Store st, Member m, LocalServer.Call call) {
        Set<String> scoreIds = new LinkedHashSet<>();
        for (Rounds.PlayerScore p : filter(st, m, call)) {
            scoreIds.add(p.scoreId);
        }
        String club = call.q("club");
        List<Rounds.ShotRecord> out = new ArrayList<>();
        for (Rounds.ShotRecord s : st.shots) {
            if (m.userId.equals(s.userId) && scoreIds.contains(s.scoreId) && (club == null || club.equals(s.club))) {
                out.add(s);
            }
        }
        out.sort((a, b) -> b.date.compareTo(a.date) != 0 ? b.date.compareTo(a.date) : Long.compare(b.id, a.id));
        return out;
    }

    /** StatsClubsData: each club's shortest and longest shot. */
    static JsonObject clubStats(Store st, Member m, LocalServer.Call call) {
        Map<String, int[]> byClub = new LinkedHashMap<>();
        for (Rounds.ShotRecord s : shotsOf(st, m, call)) {
            int[] mm = byClub.computeIfAbsent(s.club, k -> new int[]{Integer.MAX_VALUE, 0});
            mm[0] = Math.min(mm[0], s.yards);
            mm[1] = Math.max(mm[1], s.yards);
        }
        JsonArray clubs = new JsonArray();
        for (String name : clubOrder(st, byClub.keySet())) {
            JsonObject c = new JsonObject();
            c.addProperty("club_name", name);
            c.addProperty("min_yard", byClub.get(name)[0]);
            c.addProperty("max_yard", byClub.get(name)[1]);
            clubs.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("clubs", clubs);
        return data;
    }

    /** Clubs in the order of the club catalogue, unknown names last. */
    static List<String> clubOrder(Store st, Set<String> names) {
        List<String> out = new ArrayList<>();
        for (JsonElement cat : st.seed.getAsJsonObject("clubs").getAsJsonArray("categories")) {
            for (JsonElement c : cat.getAsJsonObject().getAsJsonArray("clubs")) {
                if (names.contains(c.getAsString())) {
                    out.add(c.getAsString());
                }
            }
        }
        for (String n : names) {
            if (!out.contains(n)) {
                out.add(n);
            }
        }
        return out;
    }

    static JsonObject clubDetails(Store st, Member m, LocalServer.Call call) {
        String club = call.q("club");
        List<Rounds.ShotRecord> shots = shotsOf(st, m, call);
        JsonObject d = new JsonObject();
        long sum = 0;
        long min = Long.MAX_VALUE;
        long max = 0;
        for (Rounds.ShotRecord s : shots) {
            sum += s.yards;
            min = Math.min(min, s.yards);
            max = Math.max(max, s.yards);
        }
        d.addProperty("avg_yard", shots.isEmpty() ? 0 : Math.round((double) sum / shots.size()));
        d.addProperty("min_yard", shots.isEmpty() ? 0 : min);
        d.addProperty("max_yard", max);
        d.addProperty("club_name_en", club == null ? "" : club);
        String category = "";
        for (JsonElement cat : st.seed.getAsJsonObject("clubs").getAsJsonArray("categories")) {
            for (JsonElement c : cat.getAsJsonObject().getAsJsonArray("clubs")) {
                if (c.getAsString().equals(club)) {
                    category = cat.getAsJsonObject().get("category_jp").getAsString();
                }
            }
        }
        d.addProperty("category_jp", category);
        return d;
    }

    static JsonObject shotJson(Store st, Rounds.ShotRecord s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("userID", s.userId);
        o.addProperty("date", s.date);
        o.addProperty("type", "tee");
        o.addProperty("holeNumber", s.hole);
        o.addProperty("courseName", st.facilityOfCourse.get(s.courseId).get("name").getAsString());
        o.addProperty("timestamp", String.valueOf(s.timestamp));
        o.addProperty("club", s.club);
        o.addProperty("shot_yardage", s.yards);
        return o;
    }

    static JsonObject shotSearchEntry(Store st, Rounds.ShotRecord s) {
        JsonObject o = new JsonObject();
        o.addProperty("course_name", st.coursesById.get(s.courseId).get("name").getAsString());
        o.addProperty("date", s.date);
        o.addProperty("facility_name", st.facilityOfCourse.get(s.courseId).get("name").getAsString());
        o.addProperty("hole_number", s.hole);
        o.addProperty("shot_id", s.id);
        o.addProperty("use_rbs_hole_number", "0");
        o.addProperty("yardage", s.yards);
        return o;
    }
}
