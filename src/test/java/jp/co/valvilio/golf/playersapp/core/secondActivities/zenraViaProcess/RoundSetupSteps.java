/*
 * Static helpers that the round setup, watch and other tests share to drive screens under
 * Robolectric. await polls a condition while idling the main looper, and it is used by storeRound
 * and by callers waiting on the server. nextScreen and choose step from one screen or dialog to
 * the next, and pickCourse chains them to fill in course, nines, tee and green on the setup
 * screen. storeRound writes a round through the app's repository and waits for its database id,
 * and showsMessage searches the dialogs shown so far.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apiclient.ApiClientProvider;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the round setup tests do on screen: wait for the server, follow the next screen, pick a dialog row. */
public final class RoundSetupSteps {

    /**
     * No instances; all members are static.
     */
    private RoundSetupSteps() {
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Deadline of 60 seconds from the call. The condition is checked before each sleep, so a
        // condition already true returns at once without sleeping or idling.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // Callbacks from background threads are posted to the main looper; without idling they
            // never run, and a condition that depends on them would never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that became true exactly at the
        // deadline still passes; otherwise the message names what was awaited.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** The next screen the activity started, past its requests for the location permission. */
    public static Intent nextScreen(Activity activity) {
        // Each call consumes the oldest started intent. Intents without a component are skipped,
        // and the result is null when the activity started nothing else.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Picks the row of the single-choice dialog that is showing. */
    public static void choose(String row) {
        // Assumes the most recent dialog is an AlertDialog with a list; any other dialog throws
        // ClassCastException.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the adapter item's toString, and the first equal row wins, so duplicate
            // labels always pick the earlier one.
            if (row.equals(list.getAdapter().getItem(i).toString())) {
                // No row view is passed; position and id are both the index, e.g. the third row is
                // clicked as position 2, id 2.
                list.performItemClick(null, i, i);
                // Runs the work the click listener posted, so the selection is applied before the
                // next step reads it.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing row fails the test with the label that was looked for.
        throw new AssertionError("no row " + row);
    }

    /**
     * The facility the course finder answers with (its search has its own test), then its nines,
     * tee and green picked in their dialogs on the round setup screen.
     */
    public static void pickCourse(RakZenraViaActivity setup, String keyword, String front, String back,
                                  String tee, String green) throws Exception {
        // Tapping this area must start the course search screen, which the next two lines check.
        setup.binding.leftLayout.performClick();
        Intent search = nextScreen(setup);
        assertEquals(RakSyveVanActivity.class.getName(), search.getComponent().getClassName());
        // The search activity is never built. Instead the first facility the course API returns
        // for the keyword becomes FacilityInfo's shared instance, before an OK result with no data
        // is delivered to the setup screen. An empty facility list makes get(0) throw.
        FacilityInfo.setInstance(ApiClientProvider.getRestApi(setup)
                .getCourseList(Map.of("name", keyword)).execute().body().getFacilityList().get(0));
        shadowOf(setup).receiveResult(search, Activity.RESULT_OK, null);
        // The four pickers run in this order and only after the facility is set, since their
        // dialogs offer that facility's options.
        setup.binding.sectionLayout.performClick();
        choose(front);
        setup.binding.containerLayout.performClick();
        choose(back);
        setup.binding.fourthLayout.performClick();
        choose(tee);
        setup.binding.rightLayout.performClick();
        choose(green);
    }

    /** Stores the round in the app's database, as the score input does, and gives its id there. */
    public static long storeRound(GolfRound round) throws InterruptedException {
        // Holds the id across threads; null means the repository hasn't answered yet.
        AtomicReference<Long> id = new AtomicReference<>();
        RakDBRepository.getInstance(RuntimeEnvironment.getApplication()).createNewRound(round,
                new RakDBRepository.OnQueryListener<Long>() {
                    @Override
                    public void onStartQuery() {
                    }

                    @Override
                    public void onFinishQuery(Long result) {
                        id.set(result);
                    }
                });
        // Waits until onFinishQuery has run; a null id from the repository would time out here.
        await("the stored round", () -> id.get() != null);
        return id.get();
    }

    /** Whether a dialog with this message is showing. */
    public static boolean showsMessage(String message) {
        // Only showing AlertDialogs count. String.valueOf turns a null message into "null" instead
        // of throwing, so such dialogs simply don't match.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())));
    }
}
