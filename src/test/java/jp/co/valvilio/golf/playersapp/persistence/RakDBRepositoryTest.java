/*
 * Round-trips a round through the app's repository and Room's database and checks what comes back.
 * The helpers build a round with players, build scores, turn an AtomicReference into a repository
 * listener, and await that reference while idling the main looper. The single test first observes
 * the user's round list through a screen's lifecycle and inserts a round, waiting for both its id
 * and the observer's update. It then stores scores, reads the unfinished round back, and loads its
 * scores into a full round.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Rounds, players and scores go through the app's repository into Room's database and back, and a
 * screen observing the user's rounds sees the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class RakDBRepositoryTest {

    /** Runs the main looper until the repository's disk thread has answered on it. */
    static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // The repository answers on the main looper, so the loop idles it until the listener has
        // stored a non-null answer or a minute has passed.
        for (long end = System.currentTimeMillis() + 60_000; answer.get() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // A null after the deadline fails with a fixed message; a query whose real answer is null
        // would also end here.
        assertNotNull("no answer from the database", answer.get());
        return answer.get();
    }

    static <T> RakDBRepository.OnQueryListener<T> into(AtomicReference<T> answer) {
        // onStartQuery is ignored; only the final result matters to the tests.
        return new RakDBRepository.OnQueryListener<T>() {
            @Override
            public void onStartQuery() {
            }

            @Override
            public void onFinishQuery(T result) {
                answer.set(result);
            }
        };
    }

    /**
     * The creator id and the player ids are independent. For example round("1001", "1001", "2002")
     * is created by 1001 and holds players 1001 and 2002 in that order, named p1001 and p2002.
     */
    static GolfRound round(String userId, String... playerIds) {
        GolfRound round = new GolfRound();
        round.setCreaterId(userId);
        for (String id : playerIds) {
            Player player = new Player();
            player.setBasicInfo(RakUserInfo.createBasicInfo("p" + id, id));
            round.getPlayers().add(player);
        }
        return round;
    }

    static ScoreInfo score(String userId, int strokes) {
        ScoreInfo score = new ScoreInfo();
        score.setUserID(userId);
        score.setScore(strokes);
        return score;
    }

    @Test
    public void roundWithPlayersAndScoresIsSavedAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RakDBRepository repository = RakDBRepository.getInstance(context);
        GolfRound round = round("1001", "1001", "2002");

        // The round list of the user is observed, as the score management screen does.
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AtomicReference<List<GolfRound>> observed = new AtomicReference<>();
        repository.getRoundList("1001", screen, into(observed));

        AtomicReference<Long> roundId = new AtomicReference<>();
        repository.createNewRound(round, into(roundId));
        // The database id is put back on the round so that updateScores and the reads below refer
        // to the stored row.
        round.setRoundIdOnDB(await(roundId));
        assertTrue(roundId.get() > 0);
        // A separate loop rather than await, because the observer may first answer with an empty
        // list, which await would accept as an answer.
        for (long end = System.currentTimeMillis() + 60_000; (observed.get() == null || observed.get().isEmpty()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, observed.get().size());
        assertEquals(round.getRoundIdOnDB(), observed.get().get(0).getRoundIdOnDB());

        // Hole indexes 0 and 2 are used directly, so the new round must already hold hole entries.
        // Hole 0 gets scores for both players and hole 2 for player 2002 only.
        round.getHoleInfoList().get(0).getHoleScores().add(score("1001", 4));
        round.getHoleInfoList().get(0).getHoleScores().add(score("2002", 5));
        round.getHoleInfoList().get(2).getHoleScores().add(score("2002", 3));
        // A score of a player who is not in the round is not stored.
        round.getHoleInfoList().get(2).getHoleScores().add(score("3003", 6));
        repository.updateScores(round);

        AtomicReference<GolfRound> unfinished = new AtomicReference<>();
        repository.getUnfinishedRound("1001", -1, into(unfinished));
        GolfRound stored = await(unfinished);
        assertEquals(round.getRoundIdOnDB(), stored.getRoundIdOnDB());
        List<String> ids = new ArrayList<>();
        for (Player p : stored.getPlayers()) {
            ids.add(p.getBasicInfo().getUserInfo().getUserId());
        }
        // The players come back in the order they were added to the round.
        assertEquals(List.of("1001", "2002"), ids);

        AtomicReference<GolfRound> loaded = new AtomicReference<>();
        repository.getRoundScoresAndShots(stored, into(loaded));
        GolfRound full = await(loaded);
        // Hole 0 keeps both scores. Hole 2 keeps only player 2002's 3, which shows the score of
        // 3003 was dropped.
        assertEquals(2, full.getHoleInfoList().get(0).getHoleScores().size());
        assertEquals(1, full.getHoleInfoList().get(2).getHoleScores().size());
        assertEquals(3, full.getHoleInfoList().get(2).getHoleScores().get(0).getScore());
    }
}
