/*
 * Stores a guest's submitted round in the phone's database, logs a member in through MemberHome
 * and opens the home screen. It then waits until the stored round list no longer holds that round;
 * the member's score history on the server must then hold it exactly once. Before clears the
 * stored rounds and starts the server. After releases the member state before the server stops and
 * clears GolfRound's instance. The second test stores an unfinished round first and checks that it
 * stays on the phone and is never uploaded.
 */
package jp.co.valvilio.golf.playersapp.core.mainActivities;

import static app.golf.screens.GuestHome.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apiclient.ApiClientProvider;
import app.common.NetworkUtils;
import app.golf.screens.GuestHome;
import app.golf.screens.MemberHome;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RoundFinishTest;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScoreHistoryResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import localserver.LocalServer;
import login.MemberLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** Rounds a guest finished on the phone go to the member's history once the member logs in (job 27). */
@RunWith(RobolectricTestRunner.class)
public class GuestRoundUploadTest {

    Application app;

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        GuestHome.clearRounds(app);
    }

    @After
    public void serverDown() throws Exception {
        MemberHome.release();
        NewProcess.awaitAnswers();
        LocalServer.stop();
        GolfRound.setInstance(null);
    }

    @Test
    public void finishedGuestRoundIsUploadedAndLeavesThePhone() throws Exception {
        // A guest's finished round (81 strokes at course 101, yesterday), submitted as the result screen does.
        GolfRound round = RoundFinishTest.playedGuestRound();
        // The teebox is parsed by the app's own converter from JSON with number, name and gender,
        // so the round has one selected.
        round.getRound().getCourseInfo().setSelectedTeebox(NetworkUtils.jsonConverter()
                .fromJson("{\"number\":\"1\",\"name\":\"Regular\",\"gender\":\"men\"}", Teebox.class));
        // LocalDate.toString gives the yyyy-MM-dd form, and the history's date must later equal
        // this exact text.
        String played = LocalDate.now().minusDays(1).toString();
        round.getRound().getZenraVia().setRoundDate(played);
        // The round is flagged uploaded and submitted, as the result screen leaves it, and
        // updateRound writes it to the database.
        round.setRoundUploaded(true);
        round.setSubmitted(true);
        RakDBRepository.getInstance(app).updateRound(round);

        MemberHome.prepare(app);
        RakMainActivity main = GuestHome.open(app);
        AtomicReference<List<GolfRound>> kept = new AtomicReference<>();
        // The round list for user XXXX is requested with the activity as owner and is delivered
        // into kept through GuestHome.into.
        RakDBRepository.getInstance(app).getRoundList("XXXX", main, GuestHome.into(kept));
        // Null means no list has arrived yet; an empty list means the round has left the phone.
        await("the upload", () -> kept.get() != null && kept.get().isEmpty());

        ScoreHistoryResponse history = MemberLogin.offMain(() -> ApiClientProvider.getApi(app)
                .getScoreHistoryList(null, null, null, 0, 20).execute().body());
        // Exactly one history entry means the round was uploaded once, not twice.
        assertEquals(1, history.getData().size());
        // The score of 81 strokes must come back exactly, with a delta of 0.
        assertEquals(81f, history.getData().get(0).getStats().getScore(), 0f);
        assertEquals("101", history.getData().get(0).getCourse().getCourseId());
        // The date sent is the one set above, so the server keeps the day played rather than the
        // day of upload.
        assertEquals(played, history.getData().get(0).getDate());
    }

    @Test
    public void submittedGuestRoundBeforeAnOpenOneIsUploadedOnceAndLeavesThePhone() throws Exception {
        // The guest's round still being played was stored first, so the list (newest first) ends with it.
        long open = GuestHome.storeRound(app, false);
        GolfRound round = RoundFinishTest.playedGuestRound();
        round.getRound().getCourseInfo().setSelectedTeebox(NetworkUtils.jsonConverter()
                .fromJson("{\"number\":\"1\",\"name\":\"Regular\",\"gender\":\"men\"}", Teebox.class));
        round.getRound().getZenraVia().setRoundDate(LocalDate.now().minusDays(1).toString());
        round.setRoundUploaded(true);
        round.setSubmitted(true);
        // The submitted round is stored after the open one, so it comes first in the newest-first
        // list.
        RakDBRepository.getInstance(app).updateRound(round);

        MemberHome.prepare(app);
        RakMainActivity main = GuestHome.open(app);
        AtomicReference<List<GolfRound>> kept = new AtomicReference<>();
        RakDBRepository.getInstance(app).getRoundList("XXXX", main, GuestHome.into(kept));
        // One round left on the phone: the next line checks by database id that it is the open
        // one.
        await("the upload", () -> kept.get() != null && kept.get().size() == 1);
        assertEquals(open, kept.get().get(0).getRoundIdOnDB());

        ScoreHistoryResponse history = MemberLogin.offMain(() -> ApiClientProvider.getApi(app)
                .getScoreHistoryList(null, null, null, 0, 20).execute().body());
        // A single entry shows that the submitted round was uploaded once and the open one not at
        // all.
        assertEquals(1, history.getData().size());
        assertEquals(81f, history.getData().get(0).getStats().getScore(), 0f);
    }
}
