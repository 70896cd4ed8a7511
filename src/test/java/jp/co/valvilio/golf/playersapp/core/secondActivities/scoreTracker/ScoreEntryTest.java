/*
 * Tests hole score entry on the score tracker for a guest round, and provides helpers that other
 * test classes reuse. guestRound resets preferences, the user and the shared GolfRound to a new
 * 18-hole par-4 round with one guest player. startScoreTracker opens the tracker on it. await
 * polls a condition while running the main looper, because the database and server answer on other
 * threads. storedFirstHole reads hole 1 back from the database so the tests can check what was
 * saved. Tests must call guestRound before startScoreTracker.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.common.NetworkUtils;
import app.dialogs.ClubChoiceDialogFragment;
import app.location.AppPreferences;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** Hole scores typed on the score tracker's keypad go into the shared round and the database (job 18). */
@RunWith(RobolectricTestRunner.class)
public class ScoreEntryTest {

    /**
     * The guest's user id. It is also the player id under which guest scores are filed.
     */
    static final String GUEST = "XXXX";

    /** A guest's new round of 18 par-4 holes, as the member screen hands it to the score tracker. */
    public static GolfRound guestRound(String courseId) {
        Context context = RuntimeEnvironment.getApplication();
        // The guest flag, the user id and the preferences are all set before the shared round is
        // built, so the tracker starts with no current round id.
        AppPreferences.getInstance(context).setGuestMode(true);
        RakUserInfo.sharedInstance().getUserInfo().setUserId(GUEST);
        AppPreferences.getInstance(context).prefs.edit().putLong("currentRoundIdOnDB", -1L)
                .putBoolean("prilenia_showcase", false).apply();
        GolfRound.setInstance(null);
        GolfRound round = GolfRound.sharedInstance();
        round.setGolfRoundMode(Constants.GolfRoundMode.NORMAL);
        round.setCreaterId(GUEST);
        // The course id given by the caller is the only course data the round carries.
        round.getRound().getCourseInfo().setCourseID(courseId);
        for (HoleInfo hole : round.getHoleInfoList()) {
            hole.setPar(NetworkUtils.jsonConverter().fromJson("{\"men\":\"4\",\"ladies\":\"4\"}", GenderValue.class));
        }
        Player player = new Player();
        player.setBasicInfo(RakUserInfo.createBasicInfo("Guest", GUEST));
        // The guest is player number 1, the only player in the round.
        player.setPlayerNumber(1);
        round.getPlayers().add(player);
        // Must follow adding the player: it creates the per-hole score entries that
        // getScoreInfoForPlayer returns.
        round.initializeScoresForPlayer(GUEST);
        // These are static fields of the tracker, so they are reset to fixed values before each
        // activity starts.
        RakPrileNiaActivity.pendingHoleAction = 0;
        RakPrileNiaActivity.scoreInputReady = true;
        RakPrileNiaActivity.guestMode = false;
        return round;
    }

    public static RakPrileNiaActivity startScoreTracker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RakPrileNiaActivity.class)
                .putExtra("guestMode", true);
        RakPrileNiaActivity activity = Robolectric.buildActivity(RakPrileNiaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (server and database answer on other threads). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Checks the condition every 10 ms for up to 60 s, running queued main-looper work each
        // time so callbacks posted from other threads are delivered.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserts the condition once more, so a timeout fails the test with the given description.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The guest's first hole as the database holds it now (its writes run one after another). */
    static ScoreInfo storedFirstHole(long roundId) throws InterruptedException {
        // A new round with only the row id set, so the scores in the answer come from the database
        // and not from the shared instance.
        GolfRound read = new GolfRound();
        read.setRoundIdOnDB(roundId);
        AtomicReference<GolfRound> answer = new AtomicReference<>();
        RakDBRepository.getInstance(RuntimeEnvironment.getApplication()).getRoundScoresAndShots(read,
                new RakDBRepository.OnQueryListener<GolfRound>() {
                    @Override public void onStartQuery() { }

                    @Override public void onFinishQuery(GolfRound result) { answer.set(result); }
                });
        await("the database", () -> answer.get() != null);
        // Hole 1 is index 0. The guest's entry is taken from the round the database returned.
        return answer.get().getHoleInfoList().get(0).getScoreInfoForPlayer(GUEST);
    }

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        GolfRound.setInstance(null);
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void keypadPenaltiesAndTeeShotAreStored() throws Exception {
        guestRound("101");
        RakPrileNiaActivity activity = startScoreTracker();
        // The tracker creates the round's row asynchronously, and the stored checks need its id.
        await("the round's database row", () -> activity.golfRound.getRoundIdOnDB() > 0);
        DynamicScoreFragment hole1 = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter
                .findFragmentAt(activity.getSupportFragmentManager(), 0);
        assertNotNull("no score page for hole 1", hole1);

        // Hole 1's page is found in the pager's fragment manager at position 0. Keypad taps on it
        // set strokes, then putts.
        hole1.scoreButton5.performClick();           // strokes
        shadowOf(Looper.getMainLooper()).idle();
        hole1.scoreButton2.performClick();           // then putts
        shadowOf(Looper.getMainLooper()).idle();
        hole1.plusOutOfBoundsButton.performClick();
        hole1.plusBunkerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned value is ignored. The database read is only used to wait until it answers,
        // before the tee shot is entered.
        storedFirstHole(activity.golfRound.getRoundIdOnDB());
        // A tap on the tee shot selector keeps the fairway and asks for the tee club.
        long now = SystemClock.uptimeMillis();
        // The tap is sent as a raw down and up touch pair 50 ms apart at (5, 5), not as a click on
        // the label.
        hole1.teeShotSelectorLabel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hole1.teeShotSelectorLabel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The club dialog is reached through its static holder, then polled until it is added and
        // its first club is visible.
        ClubChoiceDialogFragment clubs = ClubChoiceDialogFragment.ClubChoiceInstanceHolder.INSTANCE;
        await("the club choice", () -> clubs.isAdded() && clubs.clubGrid != null
                && clubs.clubGrid.getChildAt(0).getVisibility() == View.VISIBLE);
        CheckBox firstClub = (CheckBox) clubs.clubGrid.getChildAt(0);
        String club = firstClub.getText().toString();
        firstClub.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The shared round already holds the 5 strokes before the database is read.
        assertEquals(5, GolfRound.sharedInstance().getHoleInfoList().get(0).getScoreInfoForPlayer(GUEST).getScore());
        assertEquals(club, hole1.clubLabel.getText().toString());

        ScoreInfo stored = storedFirstHole(activity.golfRound.getRoundIdOnDB());
        assertEquals(5, stored.getScore());
        assertEquals(2, stored.getPutts());
        // One out-of-bounds and one bunker tap are expected to be stored as this penalties string.
        assertEquals("OS", stored.getPenalties());
        assertEquals(Constants.TeeAccuracy.HIT, stored.getTeeAccuracyEnum());
        assertEquals(club, stored.getClub());
    }

    @Test
    public void switchKeyTurnsTheKeypadIntoPlusAndMinusAndBack() throws Exception {
        guestRound("101");
        RakPrileNiaActivity activity = startScoreTracker();
        await("the round's database row", () -> activity.golfRound.getRoundIdOnDB() > 0);
        // The first switch tap is expected to hide the keypad and show the plus/minus list, and
        // the second to bring the keypad back.
        for (boolean keypad : new boolean[] {false, true}) {     // the keypad after each tap
            // The page for hole 1 is looked up again on each pass instead of reusing the first
            // reference.
            DynamicScoreFragment hole1 = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter
                    .findFragmentAt(activity.getSupportFragmentManager(), 0);
            hole1.keyboardSwitchButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(keypad, hole1.keyboardContainer.isShown());
            assertEquals(!keypad, hole1.plusMinusRecyclerView.isShown());
            // The stored input type follows the keypad: true while it shows. The default true
            // applies only if the key was never written.
            assertEquals(keypad, AppPreferences.getInstance(activity).prefs.getBoolean("CURRENT_ROUND_INPUT_TYPE_OF_SCORE", true));
        }
    }

    @Test
    public void settingsTabShowsItsOptions() throws Exception {
        guestRound("101");
        RakPrileNiaActivity activity = startScoreTracker();
        await("the round's database row", () -> activity.golfRound.getRoundIdOnDB() > 0);
        activity.bottomNavigation.setSelectedItemId(R.id.bottom_nav_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings tab is found by its fragment tag once the tab switch has run on the main
        // looper.
        View settings = activity.getSupportFragmentManager().findFragmentByTag("f_settings").getView();

        int[][] options = {{R.id.roundContainer, R.string.round_settings}, {R.id.memberContainer, R.string.member_settings},
                {R.id.saveContainer, R.string.save}, {R.id.discardContainer, R.string.discard_input_score},
                {R.id.endRoundContainer, R.string.end_round}};
        for (int[] option : options) {
            // Each option's label is the first child of its container, and it must be visible and
            // show the expected string.
            TextView word = (TextView) ((ViewGroup) settings.findViewById(option[0])).getChildAt(0);
            assertTrue(word.isShown());
            assertEquals(activity.getString(option[1]), word.getText().toString());
        }
        // A round outside an event has no event option.
        assertEquals(View.GONE, settings.findViewById(R.id.leaderboardContainer).getVisibility());
    }
}
