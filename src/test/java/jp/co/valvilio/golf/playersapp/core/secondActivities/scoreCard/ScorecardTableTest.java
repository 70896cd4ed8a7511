/*
 * Tests that the scorecard activity draws the shared GolfRound as a table. There is a fixed column
 * with one row per player and a scrolling column with hole cells and front, back and round totals.
 * sharedRound builds the round with par-4 holes and players with no scores. score fills single
 * holes before the activity opens. texts gathers the visible texts of one view id in on-screen
 * order for comparison. The round is shared, so each test ends by clearing it.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scorecard screen shows the shared round's scores with front, back and round totals (job 19). */
@RunWith(RobolectricTestRunner.class)
public class ScorecardTableTest {

    /** The shared round of an 18-hole course of par 4 holes, with the given players and no score yet. */
    static GolfRound sharedRound(String... playerIds) {
        // Clears any earlier shared round, so the one built here is a new instance with its own
        // hole list.
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        for (HoleInfo hole : round.getHoleInfoList()) {
            // Every hole's par is 4 for both genders, giving 9×4 = 36 per half and 72 for the
            // round.
            hole.setPar(NetworkUtils.jsonConverter().fromJson("{\"men\":\"4\",\"ladies\":\"4\"}", GenderValue.class));
        }
        for (String id : playerIds) {
            Player player = new Player();
            // Each player is shown under the name "p" followed by its id, for example p1001.
            player.setBasicInfo(RakUserInfo.createBasicInfo("p" + id, id));
            round.getPlayers().add(player);
            // Score entries are set up for this player, so getScoreInfoForPlayer can find them in
            // score.
            round.initializeScoresForPlayer(id);
        }
        return round;
    }

    static void score(GolfRound round, int holeIndex, String playerId, int strokes) {
        round.getHoleInfoList().get(holeIndex).getScoreInfoForPlayer(playerId).setScore(strokes);
    }

    static RakScoreCardActivity open() {
        RakScoreCardActivity activity = Robolectric.buildActivity(RakScoreCardActivity.class).setup().get();
        // Runs the layout work the activity posts, so the table's views exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the views with this id that a user sees, in the order the table shows them. */
    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // Only views that isShown reports as visible count, so hidden template or collapsed cells
        // are left out. Texts are trimmed before comparing.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString().trim());
        }
        // A depth-first walk over the children in index order returns matches in the order the
        // table lays them out, parent before children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @After
    public void forgetRound() {
        GolfRound.setInstance(null);
    }

    @Test
    public void finishedRoundShowsEachPlayersTotals() {
        GolfRound round = sharedRound("1001", "2002");
        for (int hole = 0; hole < 18; hole++) {
            // Player 1001 scores 9×4 = 36 and 9×5 = 45, for 81 in all. Player 2002 scores 9×6 = 54
            // and 9×3 = 27, also 81.
            score(round, hole, "1001", hole < 9 ? 4 : 5);
            score(round, hole, "2002", hole < 9 ? 6 : 3);
        }

        RakScoreCardActivity activity = open();

        // Each player's row shows the name; the putts label only on the first, whose putts the card shows.
        assertEquals(List.of("p1001", "p2002"), texts(activity.playerFixedColumnList, R.id.sc_player_row_title));
        // The putts label is expected only once, for the first player's row.
        assertEquals(List.of(activity.getString(R.string.putt)), texts(activity.playerFixedColumnList, R.id.sc_player_row_title_item1));
        // Front nine, back nine, then the round: player 1001's then 2002's.
        assertEquals(List.of("36", "54", "45", "27", "81", "81"), texts(activity.scoreColumnList, R.id.total_score));
        // Par of the front nine, the back nine and the round.
        assertEquals(List.of("36", "36", "72"), texts(activity.scoreColumnList, R.id.par_total_header));
        // 18 holes of scores for 2 players, row by row per hole.
        List<String> cells = texts(activity.scoreColumnList, R.id.hole_score_player);
        // 18 holes × 2 players = 36 cells. Each hole's cells come in player order, so index 0–1 is
        // hole 1 and index 34–35 is hole 18.
        assertEquals(36, cells.size());
        assertEquals(List.of("4", "6"), cells.subList(0, 2));
        assertEquals(List.of("5", "3"), cells.subList(34, 36));
    }

    @Test
    public void holesNotYetPlayedShowBlankAndCountNothing() {
        GolfRound round = sharedRound("1001");
        // Holes 1 and 2 are in the front nine (5 + 3 = 8). Index 9 is hole 10, the first back-nine
        // hole (7), so the round totals 15.
        score(round, 0, "1001", 5);
        score(round, 1, "1001", 3);
        score(round, 9, "1001", 7);

        RakScoreCardActivity activity = open();

        assertEquals(List.of("8", "7", "15"), texts(activity.scoreColumnList, R.id.total_score));
        List<String> cells = texts(activity.scoreColumnList, R.id.hole_score_player);
        // Unscored holes show an empty cell and add nothing to the totals.
        assertEquals(List.of("5", "3", ""), cells.subList(0, 3));
        // Index 9 and 10 are holes 10 and 11 for the single player.
        assertEquals(List.of("7", ""), cells.subList(9, 11));
    }
}
