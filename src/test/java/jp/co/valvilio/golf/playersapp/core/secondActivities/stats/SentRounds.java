/*
 * Builds a saveScores request body by hand for an 18-hole round on course 101 and sends it through
 * the app's API client as the logged-in member. The stats tests therefore get rounds whose totals
 * are fixed by PARS and by the over and putts arguments. The round info, one golfer's holes and
 * the tee shots are nested under dataScores, and the first score id in the answer is handed back.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import apiclient.ApiClientProvider;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import login.MemberLogin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rounds of the logged-in member put in through the app's own call (RestFulInterface.saveScores),
 * in the body that GolfRound.getScoresPayload builds, for the screens that show what the golf
 * server computes from them (stats, club distances, handicap).
 */
public final class SentRounds {

    /** Men's pars of Valvilio Country Club's course 101 (OUT then IN), as in the server's seed. */
    static final int[] PARS = {4, 5, 3, 4, 4, 3, 5, 4, 4, 4, 4, 3, 5, 4, 4, 3, 5, 4};

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private SentRounds() {
    }

    /**
     * Sends an 18-hole round from the Regular tee with putts, tee accuracy and tee clubs tracked:
     * every hole played in par + over strokes with the given putts and the fairway hit, and the
     * tee shots given as {hole, club, yards}; returns the round's score id.
     */
    public static String save(Context context, String date, int over, int putts, Object[]... shots) throws Exception {
        JSONObject info = new JSONObject().put("roundDate", date).put("courseId", "101").put("private", "0")
                .put("scoreType", "18").put("roundType", "").put("scoreSubType", "0").put("roundKind", "0")
                .put("numberOfPlayers", 1).put("roundMemo", "").put("trackPutts", "1")
                .put("track_tee_shot_club", "1").put("trackPenalties", "0").put("trackAccuracy", "1");
        JSONObject golfer = new JSONObject().put("tee", "2");
        // Each hole scores its par plus over, so the pars' total of 72 gives 90 with over 1 and
        // 108 with over 2.
        for (int i = 0; i < PARS.length; i++) {
            golfer.put("hole" + (i + 1), new JSONObject().put("score", PARS[i] + over).put("putts", putts).put("fairway", 3));
        }
        JSONArray shotList = new JSONArray();
        // Incremented per shot so each tee shot carries its own rising timestamp, in the order the
        // shots were given.
        long timestamp = 1_700_000_000L;
        for (Object[] shot : shots) {
            shotList.put(new JSONObject().put("hole", shot[0]).put("timestamp", timestamp++)
                    .put("club", shot[1]).put("shot_yardage", shot[2]));
        }
        JSONObject scores = new JSONObject().put("roundInfo", info)
                .put("scores", new JSONArray().put(golfer)).put("shots", shotList);
        String body = new JSONObject().put("dataScores", scores)
                .put("dataApp", new JSONObject().put("app", "1")).toString();
        SaveScoresResponse saved = MemberLogin.offMain(() -> ApiClientProvider.getApi(context).saveScores(body).execute().body());
        // Checked before the score id is read, so a refused round fails here rather than as a null
        // dereference.
        assertTrue("the golf API refused the round", saved != null && saved.isStatus());
        return saved.getData().get(0).getScoreId();
    }
}
