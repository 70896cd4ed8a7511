// Stand-in for the golf backend's leaderboard service (local server): leaderboards, participants, gallery, hole scores, chats, and the ranking computed from the posted hole scores.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Leaderboards as they were posted, and their rankings. */
final class Leaderboards {
    static final DateTimeFormatter CHAT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Leaderboards() {
    }

    static final class Participant {
        String id;
        String name;
        String userId;
        String tee;
        final Integer[] score = new Integer[Rounds.HOLES];
        final Integer[] putts = new Integer[Rounds.HOLES];
        final String[] penalties = new String[Rounds.HOLES];
        final Integer[] fairway = new Integer[Rounds.HOLES];
    }

    static final class Chat {
        String participantId;
        String message;
        String date;
    }

    static final class Board {
        String id;
        String name;
        String password;
        String date;
        String courseId;
        String setFront;
        String setBack;
        String ownerUserId;
        boolean handicapSystem;
        int handicapLimit;
        boolean doubleParCut;
        int gallery;
        final List<Participant> participants = new ArrayList<>();
        final List<Chat> chats = new ArrayList<>();
        /** The twelve hidden holes (six per nine) of the Peoria handicap, 1-based. */
        int[] hiddenFront;
        int[] hiddenBack;
    }

    /** Reads name, course_id, date, set_front_id, set_back_id and handicap_setting. */
    static void read(Store st, Board b, JsonObject body) {
        if (body.has("name")) {
            b.name = body.get("name").getAsString();
        }
        String courseId = Rounds.optStr(body, "course_id");
        if (courseId != null) {
            if (!st.coursesById.containsKey(courseId)) {
                throw new LocalServer.BadRequest(400, "invalid_course", "Unknown course_id: " + courseId);
            }
            b.courseId = courseId;
        }
        if (b.courseId == null) {
            throw new LocalServer.BadRequest(400, "invalid_course", "course_id is required");
        }
        String date = Rounds.optStr(body, "date");
        if (date != null) {
            b.date = date.replace('/', '-');
        }
        JsonObject course = st.coursesById.get(b.courseId);
        String front = Rounds.optStr(body, "set_front_id");
        String back = Rounds.optStr(body, "set_back_id");
        b.setFront = front != null && st.setsById.containsKey(front) ? front : course.get("set_front_id").getAsString();
        b.setBack = back != null && st.setsById.containsKey(back) ? back : course.get("set_back_id").getAsString();
        if (body.has("handicap_setting") && body.get("handicap_setting").isJsonObject()) {
            JsonObject h = body.getAsJsonObject("handicap_setting");
            b.handicapSystem = Rounds.flag(h, "handicap_system");
            Integer limit = Rounds.optInt(h, "handicap_limit");
            if (limit == null) {
                limit = Rounds.optInt(h, "handicap_limit_value");
            }
            b.handicapLimit = limit == null ? 0 : limit;
            b.doubleParCut = Rounds.flag(h, "double_par_cut");
        }
        if (b.hiddenFront == null) {
            Random r = new Random(b.id.hashCode());
            b.hiddenFront = pick(r, 1);
            b.hiddenBack = pick(r, 10);
        }
    }

    static int[] pick(Random r, int first) {
        List<Integer> holes = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            holes.add(first + i);
        }
        Collections.shuffle(holes, r);
        List<Integer> six = new ArrayList<>(holes.subList(0, 6));
        Collections.sort(six);
        return six.stream().mapToInt(Integer::intValue).toArray();
    }

    /** The 18 holes of the board: front set then back set. */
    static List<JsonObject> holes(Store st, Board b) {
        List<JsonObject> out = new ArrayList<>();
        for (String set : new String[]{b.setFront, b.setBack}) {
            for (JsonElement h : st.setsById.get(set).getAsJsonArray("holes")) {
                out.add(h.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject participantJson(Participant p) {
        JsonObject o = new JsonObject();
        o.addProperty("participant_id", p.id);
        o.addProperty("name", p.name);
        return o;
    }

    static JsonArray participants(Board b) {
        JsonArray a = new JsonArray();
        for (Participant p : b.participants) {
            a.add(participantJson(p));
        }
        return a;
    }

    static Participant participant(Board b, String id) {
        for (Participant p : b.participants) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static JsonElement owner(Store st, Board b) {
        Member m = st.memberByUserId(b.ownerUserId);
        return m == null ? JsonNull.INSTANCE : Users.userInfo(st, m, false);
    }

    static JsonObject courseOf(Store st, Board b) {
        JsonObject c = Rounds.course(st, b.courseId);
        c.add("set_front", Rounds.teeSetOf(st, b.setFront));
        c.add("set_back", Rounds.teeSetOf(st, b.setBack));
        return c;
    }

    static int scoredParticipants(Board b) {
        int n = 0;
        for (Participant p : b.participants) {
            for (Integer s : p.score) {
                if (s != null) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }

    /** Leaderboard JSON (the model class Leaderboard). */
    static JsonObject leaderboard(Store st, Board b) {
        JsonObject o = new JsonObject();
        o.add("user", owner(st, b));
        o.add("course", courseOf(st, b));
        o.addProperty("leaderboard_id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("password", b.password);
        o.addProperty("date", b.date);
        o.addProperty("total_scores", scoredParticipants(b));
        o.add("participants", participants(b));
        JsonObject setup = new JsonObject();
        setup.addProperty("entryFee", 0f);
        setup.addProperty("editHandicap", 0);
        setup.addProperty("teamPlayMode", 0);
        setup.addProperty("handicap_system", b.handicapSystem);
        setup.addProperty("handicap_limit_value", b.handicapLimit);
        setup.addProperty("double_par_cut", b.doubleParCut);
        setup.addProperty("competitionFormat", 0);
        o.add("handicap_setting", setup);
        o.add("facility", Courses.facilityInfo(st, st.facilityOfCourse.get(b.courseId), null, null));
        return o;
    }

    /** LeaderboardInfo JSON, as a score history entry carries it. */
    static JsonObject info(Store st, Board b) {
        JsonObject o = new JsonObject();
        o.addProperty("leaderboard_id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("date", b.date);
        o.addProperty("score_type", "18");
        o.addProperty("round_type", "18");
        o.addProperty("total_players", b.participants.size());
        o.add("course", courseOf(st, b));
        o.add("owner", owner(st, b));
        return o;
    }

    static boolean hidden(Board b, int hole) {
        for (int h : b.hiddenFront) {
            if (h == hole) {
                return true;
            }
        }
        for (int h : b.hiddenBack) {
            if (h == hole) {
                return true;
            }
        }
        return false;
    }

    /** A participant's hole score, cut at double par when the board says so. */
    static int counted(Board b, Participant p, int i, int par) {
        int s = p.score[i];
        return b.doubleParCut ? Math.min(s, 2 * par) : s;
    }

    /**
     * The new Peoria handicap: (sum of the twelve hidden holes x 1.5 - course par) x 0.8, capped
     * by the board's limit; 0 until all twelve hidden holes are scored.
     */
    static double peoria(Board b, Participant p, List<JsonObject> holes, boolean ladies) {
        int sum = 0;
        int coursePar = 0;
        for (int i = 0; i < holes.size(); i++) {
            int par = Courses.par(holes.get(i), ladies);
            coursePar += par;
            if (hidden(b, i + 1)) {
                if (p.score[i] == null) {
                    return 0;
                }
                sum += counted(b, p, i, par);
            }
        }
        double h = Math.max(0, (sum * 1.5 - coursePar) * 0.8);
        if (b.handicapLimit > 0) {
            h = Math.min(h, b.handicapLimit);
        }
        return Math.round(h * 10) / 10.0;
    }

    static boolean ladies(Store st, Board b, Participant p) {
        JsonObject tee = Courses.teeboxSeed(st.facilityOfCourse.get(b.courseId), p.tee == null ? "" : p.tee);
        return tee != null && "ladies".equals(tee.get("gender").getAsString());
    }

    /** LeaderboardRanking: holes with everyone's scores, players with their ranks. */
    static JsonObject ranking(Store st, Board b) {
        List<JsonObject> holes = holes(st, b);
        JsonObject o = new JsonObject();
        JsonArray holeArray = new JsonArray();
        for (int i = 0; i < holes.size(); i++) {
            JsonObject h = holes.get(i);
            JsonObject hi = new JsonObject();
            JsonObject hcp = new JsonObject();
            hcp.addProperty("men", h.getAsJsonObject("handicap").get("men").getAsString());
            hcp.addProperty("ladies", h.getAsJsonObject("handicap").get("ladies").getAsString());
            hi.add("handicap", hcp);
            JsonArray scores = new JsonArray();
            int sum = 0;
            int n = 0;
            for (Participant p : b.participants) {
                if (p.score[i] == null) {
                    continue;
                }
                JsonObject s = new JsonObject();
                // The app sends the tee accuracy as its number and reads it back as one (Integer.parseInt).
                s.addProperty("fairway", p.fairway[i] == null ? "" : String.valueOf(p.fairway[i]));
                s.addProperty("participant_id", p.id);
                s.addProperty("penalties", p.penalties[i] == null ? "" : p.penalties[i]);
                s.addProperty("putts", p.putts[i] == null ? -1 : p.putts[i]);
                s.addProperty("score", p.score[i]);
                s.addProperty("user_id", p.userId == null ? "" : p.userId);
                scores.add(s);
                sum += p.score[i];
                n++;
            }
            hi.add("hole_scores", scores);
            hi.addProperty("number", i + 1);
            JsonObject par = new JsonObject();
            par.addProperty("men", String.valueOf(Courses.par(h, false)));
            par.addProperty("ladies", String.valueOf(Courses.par(h, true)));
            hi.add("par", par);
            hi.addProperty("score", n == 0 ? "" : Rounds.fmt((double) sum / n));
            hi.addProperty("selected_hcp", b.handicapSystem && hidden(b, i + 1));
            holeArray.add(hi);
        }
        o.add("holes", holeArray);
        JsonObject data = new JsonObject();
        data.addProperty("leaderboard_id", b.id);
        data.addProperty("name", b.name);
        data.addProperty("date", b.date);
        data.addProperty("total_gallery", b.gallery);
        data.addProperty("password", b.password);
        data.add("user", owner(st, b));
        JsonObject setting = new JsonObject();
        setting.addProperty("double_par_cut", b.doubleParCut);
        setting.addProperty("handicap_limit", b.handicapLimit > 0);
        setting.addProperty("handicap_limit_value", b.handicapLimit);
        setting.addProperty("handicap_system", b.handicapSystem);
        data.add("handicap_setting", setting);
        JsonObject hidden = new JsonObject();
        JsonArray front = new JsonArray();
        JsonArray back = new JsonArray();
        if (b.handicapSystem) {
            for (int h : b.hiddenFront) {
                front.add(h);
            }
            for (int h : b.hiddenBack) {
                back.add(h);
            }
        }
        hidden.add("front", front);
        hidden.add("back", back);
        data.add("selected_hcp_holes", hidden);
        data.add("facility", Courses.facilityInfo(st, st.facilityOfCourse.get(b.courseId), null, null));
        o.add("leaderboard", data);

        // Figures per participant, then ranks by strokes over par (gross, and net).
        Map<Participant, double[]> figures = new LinkedHashMap<>();
        for (Participant p : b.participants) {
            boolean ladies = ladies(st, b, p);
            int gross = 0;
            int parPlayed = 0;
            int played = 0;
            for (int i = 0; i < holes.size(); i++) {
                if (p.score[i] != null) {
                    int par = Courses.par(holes.get(i), ladies);
                    gross += p.score[i];
                    parPlayed += par;
                    played++;
                }
            }
            double handicap = b.handicapSystem ? peoria(b, p, holes, ladies) : 0;
            double net = gross - handicap;
            figures.put(p, new double[]{gross, net, handicap, played, gross - parPlayed, net - parPlayed});
        }
        Map<Participant, Integer> rankGross = ranks(figures, 4);
        Map<Participant, Integer> rankNet = ranks(figures, 5);
        JsonArray players = new JsonArray();
        List<Participant> ordered = new ArrayList<>(b.participants);
        ordered.sort((x, y) -> Integer.compare(rankOrLast(b.handicapSystem ? rankNet : rankGross, x),
                rankOrLast(b.handicapSystem ? rankNet : rankGross, y)));
        for (Participant p : ordered) {
            double[] f = figures.get(p);
            JsonObject pl = new JsonObject();
            pl.addProperty("participant_id", p.id);
            Member m = p.userId == null ? null : st.memberByUserId(p.userId);
            pl.add("user", Rounds.userInfo(st, m, p.userId, p.name));
            JsonObject stats = new JsonObject();
            stats.addProperty("gross", (int) f[0]);
            stats.addProperty("net", f[1]);
            stats.addProperty("handicap", f[2]);
            stats.addProperty("courseHandicap", (int) Math.round(f[2]));
            // A player without a score ranks after all scored players, as the app sorts by rank.
            stats.addProperty("rank_gross", rankGross.getOrDefault(p, rankGross.size() + 1));
            stats.addProperty("rank_net", rankNet.getOrDefault(p, rankNet.size() + 1));
            stats.addProperty("over_par", (int) f[4]);
            stats.addProperty("over_par_net", (int) Math.round(f[5]));
            stats.addProperty("hole", (int) f[3]);
            stats.addProperty("rank", (b.handicapSystem ? rankNet : rankGross).getOrDefault(p, rankGross.size() + 1));
            pl.add("stats", stats);
            players.add(pl);
        }
        o.add("players", players);
        return o;
    }

    static int rankOrLast(Map<Participant, Integer> ranks, Participant p) {
        return ranks.getOrDefault(p, Integer.MAX_VALUE);
    }

    /** Standard competition ranks (1, 2, 2, 4) of the participants with holes played. */
    static Map<Participant, Integer> ranks(Map<Participant, double[]> figures, int column) {
        List<Map.Entry<Participant, double[]>> played = new ArrayList<>();
        for (Map.Entry<Participant, double[]> e : figures.entrySet()) {
            if (e.getValue()[3] > 0) {
                played.add(e);
            }
        }
        played.sort((x, y) -> Double.compare(x.getValue()[column], y.getValue()[column]));
        Map<Participant, Integer> out = new LinkedHashMap<>();
        for (int i = 0; i < played.size(); i++) {
            boolean tie = i > 0 && played.get(i).getValue()[column] == played.get(i - 1).getValue()[column];
            out.put(played.get(i).getKey(), tie ? out.get(played.get(i - 1).getKey()) : i + 1);
        }
        return out;
    }

    static String now() {
        return LocalDateTime.now().format(CHAT_DATE);
    }

    static JsonObject chatJson(Board b, Chat c) {
        JsonObject o = new JsonObject();
        o.addProperty("message", c.message);
        o.addProperty("date", c.date);
        o.addProperty("message_type", "text");
        Participant p = participant(b, c.participantId);
        JsonObject pj = new JsonObject();
        pj.addProperty("participant_id", c.participantId);
        pj.addProperty("name", p == null ? "" : p.name);
        o.add("participant", pj);
        return o;
    }

    static String newestChatDate(Board b) {
        String last = "";
        for (Chat c : b.chats) {
            if (c.date.compareTo(last) > 0) {
                last = c.date;
            }
        }
        return last;
    }
}
