/*
 * A shared fixture for the home screen tests. prepare sets up process-wide singletons for a guest,
 * and open starts the home screen and drains the activities it launched. release, with
 * closeHomeScreens, undoes what prepare and open left behind. Tests call prepare in @Before and
 * release in @After; the static opened list links open to closeHomeScreens. storeRound,
 * clearRounds and await cope with the database and the servers answering on other threads, either
 * by joining a thread or by idling the main looper until a condition holds.
 */
package app.golf.screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountService;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.location.AppPreferences;
import app.session.AccountManager;
import client.ApiClient;
import com.valvilio.tech.mobile.push.PushInitContentProvider;
import com.valvilio.tech.mobile.push.PushManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.persistence.RakDatabase;
import login.LoginManager;
import login.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The process as a guest's phone has it when the splash screen opens the home screen: the push
 * SDK started by its manifest provider, the log-in SDK answering that nobody is logged in (the
 * missing Application class built the real one, which can't be built here), guest mode on.
 */
public final class GuestHome {

    /** The log-in SDK as a guest meets it: nobody is logged in. */
    public static final class NobodyLoggedIn extends LoginManager {
        /**
         * Every collaborator is null; only isLoggedIn gives an answer, and it is false.
         */
        @Override public AccountManager getCredentialStore() { return null; }
        @Override public ApiClient getApiClient() { return null; }
        @Override public AccountService getAccountManager() { return null; }
        @Override public LoginService getLoginService() { return null; }
        @Override public boolean isLoggedIn() { return false; }
        @Override public Intent getLoginIntent() { return null; }
    }

    private GuestHome() {
    }

    public static void prepare(Application app) {
        // Skipped when PushManager.j is already set, so repeated prepare calls in one JVM start
        // the provider only while that field is null.
        if (PushManager.j == null) {
            Robolectric.setupContentProvider(PushInitContentProvider.class,
                    "jp.co.valvilio.golf.playersapp.PushInitContentProvider");
        }
        // A LoginManager already installed, stub or real, is left in place; release removes only a
        // stub.
        if (LoginManager.instance == null) {
            LoginManager.instance = new NobodyLoggedIn();
        }
        AppPreferences.getInstance(app).setGuestMode(true);
        // The same user id that storeRound writes as creator and player, so stored rounds belong
        // to this guest.
        RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
        // A static flag that outlives a test, so it is set back to false on every prepare.
        RakMainActivity.discardOpenRound = false;
    }

    /** Leaves the log-in SDK unset again for the tests that come after. */
    public static void release() {
        closeHomeScreens();
        // The instanceof check keeps a LoginManager installed by another test, such as a member
        // login, from being cleared here.
        if (LoginManager.instance instanceof NobodyLoggedIn) {
            LoginManager.instance = null;
        }
    }

    /** The intent with which the splash screen opens the home screen. */
    public static Intent fromSplash(Application app) {
        return new Intent(app, RakMainActivity.class).putExtra("showUpdateDialog", true);
    }

    /** Home screens that open() started, closed by release(): their database observers outlive a test. */
    private static final List<ActivityController<RakMainActivity>> opened = new ArrayList<>();

    static void closeHomeScreens() {
        for (ActivityController<RakMainActivity> screen : opened) {
            // Screens already destroyed are skipped; the rest go through pause, stop and destroy
            // in lifecycle order.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Cleared so a later release does not revisit these controllers.
        opened.clear();
    }

    /** Opens the home screen and forgets what its start opened, so that a test sees its taps only. */
    public static RakMainActivity open(Application app) {
        ActivityController<RakMainActivity> screen = Robolectric.buildActivity(RakMainActivity.class, fromSplash(app)).setup();
        opened.add(screen);
        RakMainActivity main = screen.get();
        // Idling first lets the screen's start post whatever it launches before the drain below.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes the intent it returns, so the loop empties the queue; afterwards the
        // next started activity is one that a test's tap opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // dropped
        }
        return main;
    }

    /** Deletes every stored round: the database outlives a test in this JVM. */
    public static void clearRounds(Application app) throws InterruptedException {
        // clearAllTables runs on its own thread, kept off the main thread, and join waits for it,
        // so the tables are empty before the caller continues.
        Thread clear = new Thread(() -> RakDatabase.getInstance(app).clearAllTables());
        clear.start();
        clear.join();
    }

    /** Stores a guest round of 18 holes with the guest as its player, as the new round screens do; returns its id. */
    public static long storeRound(Application app, boolean uploaded) throws InterruptedException {
        GolfRound round = new GolfRound();
        round.setCreaterId("XXXX");
        round.setRoundUploaded(uploaded);
        CourseInfo course = new CourseInfo();
        course.setHoles(18);
        round.getRound().setCourseInfo(course);
        Player player = new Player();
        player.setBasicInfo(RakUserInfo.createBasicInfo("Guest", "XXXX"));
        round.getPlayers().add(player);
        // The repository answers later through the listener, so the id comes back in an
        // AtomicReference and is awaited.
        AtomicReference<Long> id = new AtomicReference<>();
        RakDBRepository.getInstance(app).createNewRound(round, into(id));
        await("the stored round", () -> id.get() != null);
        return id.get();
    }

    public static <T> RakDBRepository.OnQueryListener<T> into(AtomicReference<T> answer) {
        return new RakDBRepository.OnQueryListener<T>() {
            @Override
            public void onStartQuery() {
            }

            @Override
            public void onFinishQuery(T result) {
                // onStartQuery is ignored; only the final result is kept, overwriting any earlier
                // one.
                answer.set(result);
            }
        };
    }

    /** Runs the main looper until the condition holds (servers and the database answer on other threads). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 60 seconds of wall time, idling the main looper each round
        // so callbacks posted to it run. The condition is read again in the assertion, so one met
        // on the last round still passes.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }
}
