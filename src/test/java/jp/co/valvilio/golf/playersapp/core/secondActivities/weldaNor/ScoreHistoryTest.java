/*
 * Checks the score history screen against the local server after saving three of the member's
 * rounds, and lends other tests its round helpers. memberRound fills the shared GolfRound as the
 * score tracker does, save turns it into the saveScores body and sends it, and saveRound chains
 * the two. texts reads labels out of any view tree by id. The test narrows the list by period and
 * then by course, and checks that only the first, whole list lands in the preferences cache.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import apiclient.ApiClientProvider;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ScoreEntryTest;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RoundSetupSteps;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import localserver.LocalServer;
import login.LoginManager;
import login.MemberLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** The member's score history (job 28): the rounds the server holds, narrowed by period and course; the unfiltered page is cached. */
@RunWith(RobolectricTestRunner.class)
public class ScoreHistoryTest {

    /** Saves a round of the logged-in member (tee 1, every hole the same strokes and 2 putts); answers its score id. */
    public static String saveRound(String courseId, LocalDate date, Constants.RoundType type, int strokes) throws Exception {
        return save(memberRound(courseId, date, type, strokes));
    }

    /** The member's round as the score tracker leaves it in the shared round. */
    public static GolfRound memberRound(String courseId, LocalDate date, Constants.RoundType type, int strokes) {
        String userId = RakUserInfo.sharedInstance().getUserInfo().getUserId();
        // Cleared so the round taken next is not one left over from an earlier round.
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.getRound().getCourseInfo().setCourseID(courseId);
        round.getRound().getZenraVia().setRoundDate(date.toString());
        round.getRound().getZenraVia().setRoundType(type);
        round.getRound().getZenraVia().setPuttEnable(true);
        Teebox tee = new Teebox();
        tee.setTeeNumber("1");
        Player player = new Player();
        player.setBasicInfo(RakUserInfo.createBasicInfo("Taro", userId));
        player.setPlayerNumber(1);
        player.setTeebox(tee);
        round.getPlayers().add(player);
        // Called after the player is added and before the hole loop, which reads each hole's score
        // entry for that user.
        round.initializeScoresForPlayer(userId);
        // 18 holes for an 18-hole round, otherwise 9: strokes 4 gives 72 over 18 holes and strokes
        // 5 on a front nine gives 45, always with 2 putts a hole.
        for (int hole = 0; hole < (type == Constants.RoundType._18HOLES ? 18 : 9); hole++) {
            ScoreInfo score = round.getHoleInfoList().get(hole).getScoreInfoForPlayer(userId);
            score.setScore(strokes);
            score.setPutts(2);
        }
        return round;
    }

    /** Sends the round as the round-result screen does (saveScores); answers the member's score id. */
    public static String save(GolfRound round) throws Exception {
        String body = round.getScoresPayload(false, false, false, false);
        Application app = RuntimeEnvironment.getApplication();
        SaveScoresResponse saved = MemberLogin.offMain(() -> ApiClientProvider.getApi(app).saveScores(body).execute().body());
        assertTrue("the server refused the round", saved != null && saved.isStatus());
        // The shared round is cleared after sending so the next memberRound or screen starts
        // without it.
        GolfRound.setInstance(null);
        return saved.getData().get(0).getScoreId();
    }

    /** The texts of the views with this id under the view, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        // The view itself counts when it matches, then its children depth first, which keeps the
        // layout order.
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    Application app;
    WeldaNorActivity history;

    @Before
    public void memberWithThreeRounds() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalServer.start();
        MemberLogin.install(app).logIn();
        // Emptied so the cache read at the end holds only what the screen stores in this run.
        AppPreferences.getInstance(app).saveRoundsList(null);
        // Dates are relative to today, so "Last 12 months" keeps the 10- and 40-day rounds and
        // drops the one two years back.
        saveRound("201", LocalDate.now().minusYears(2), Constants.RoundType._18HOLES, 6);
        saveRound("101", LocalDate.now().minusDays(10), Constants.RoundType._18HOLES, 4);
        saveRound("201", LocalDate.now().minusDays(40), Constants.RoundType.FRONT9, 5);
    }

    @After
    public void down() throws Exception {
        // Reset so the next test does not find this test's login instance.
        LoginManager.instance = null;
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    List<String> rows() {
        // Row headers hold each round's course name; the data cells are read separately below.
        return texts(history.weldaNorTable.getRowHeaderRecyclerView(), R.id.row_header_textView);
    }

    @Test
    public void periodThenCourseNarrowTheHistoryAndOnlyTheWholeListIsCached() throws Exception {
        history = Robolectric.buildActivity(WeldaNorActivity.class, new Intent(app, WeldaNorActivity.class)).setup().get();
        // Waits for all three saved rounds to be listed.
        ScoreEntryTest.await("the history", () -> rows().size() == 3);
        // The period and course choices come in their own answer.
        ScoreEntryTest.await("the played courses and years", () -> history.periodFilterOptions != null);
        // Newest first: the 10-day round on course 101, then the 40-day nine and the two-year-old
        // round on 201.
        assertEquals(List.of("Valvilio Country Club OUT-IN", "Lakeside Golf Links East-West", "Lakeside Golf Links East-West"), rows());
        // Score, putts, OB, fairway, GIR, bogey-on: the nine-hole round was entered hole by hole, so its figures show.
        List<String> cells = texts(history.weldaNorTable, R.id.cell_data);
        // Six cells per row, so rows start at 0, 6 and 12: 18 holes at 4 strokes and 2 putts give
        // 72 and 36, the nine gives 45 and 18 with no OB, and 18 holes at 6 give 108 and 36.
        assertEquals(List.of("72", "36"), cells.subList(0, 2));
        assertEquals(List.of("45", "18", "0"), cells.subList(6, 9));
        assertEquals(List.of("108", "36"), cells.subList(12, 14));

        history.periodSelectButton.performClick();
        // The option is picked by its shown text.
        RoundSetupSteps.choose("Last 12 months");
        // The two-year-old round drops out, leaving two rows.
        ScoreEntryTest.await("the last 12 months", () -> rows().size() == 2);
        assertEquals("Last 12 months", history.periodSelectedLabel.getText().toString());

        history.courseSelectButton.performClick();
        RoundSetupSteps.choose("Lakeside Golf Links");
        // Of the two recent rounds only the nine on course 201 is at Lakeside, so one row stays,
        // scored 45.
        ScoreEntryTest.await("Lakeside's rounds", () -> rows().size() == 1);
        assertEquals(List.of("Lakeside Golf Links East-West"), rows());
        assertEquals("45", texts(history.weldaNorTable, R.id.cell_data).get(0));

        // The cache keeps the whole list that was shown first, not the filtered one.
        List<ScoreHistory> cached = AppPreferences.getInstance(app).getRoundsList();
        assertEquals(3, cached.size());
        // The first cached entry is the 10-day round at 72, as in the list shown first.
        assertEquals(72, (int) cached.get(0).getStats().getScore());
        // With rounds listed, the no-scores label stays hidden.
        assertEquals(View.GONE, history.noScoresLabel.getVisibility());
    }
}
