/*
 * Opens the log-in screen with no stored rounds, connects a watch node through WearableLink and
 * waits for the SESSION_SYNC message that the app sends to it. lastMessage scans the messages
 * WearableLink has recorded, from the newest back to a given index. await idles the main looper
 * until that scan finds something or 60 seconds pass. The watch node is removed in a finally
 * block, so later tests never see it.
 */
package jp.co.valvilio.golf.playersapp.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.golf.screens.GuestHome;

import com.google.android.gms.wearable.internal.WearableLink;
import com.google.android.gms.wearable.internal.zzgm;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Supplier;

import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 56: when a watch with the app connects, the open screen sends it the play session. */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    /** The newest message of the given type that reached the node after the first {@code skip} messages. */
    public static JSONObject lastMessage(String nodeId, String type, int skip) {
        // Each recorded entry is read as the node id at index 0 and the payload bytes at index 2.
        List<Object[]> sent = WearableLink.messages();
        // Going backwards returns the newest match; stopping at skip ignores older entries, e.g.
        // with skip 3 only entries 3 onward are read.
        for (int i = sent.size() - 1; i >= skip; i--) {
            try {
                // A payload that is not a JSON object, or an entry of another shape, throws here
                // and is skipped.
                JSONObject message = new JSONObject(new String((byte[]) sent.get(i)[2], StandardCharsets.UTF_8));
                if (nodeId.equals(sent.get(i)[0]) && type.equals(message.optString("type"))) {
                    return message;
                }
            } catch (Exception notJson) {
                // not a request of the app
            }
        }
        return null;
    }

    /** Runs the main looper until the supplier gives something (the sync runs on the IO dispatcher). */
    public static <T> T await(String what, Supplier<T> value) throws InterruptedException {
        // The supplier is asked once before the first sleep, so a result that is already there
        // costs no wait.
        T found = value.get();
        for (long end = System.currentTimeMillis() + 60_000; found == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
        }
        assertTrue("timed out waiting for " + what, found != null);
        return found;
    }

    @Test
    public void watchThatConnectsGetsTheSession() throws Exception {
        // With no stored round, the session sent to the watch has no match.
        GuestHome.clearRounds(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(RakMainLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken after the screen has settled, so only messages sent once the watch
        // appears are searched.
        int before = WearableLink.messages().size();

        WearableLink.addNode(new zzgm(0, "watch-56", "Watch", true), "playersapp_watch_compat_watch_v1");
        try {
            JSONObject sync = await("the session sync", () -> lastMessage("watch-56", "SESSION_SYNC", before));
            JSONObject session = sync.getJSONObject("session");
            // No round is being played: the watch gets a guest session without a match.
            assertEquals("XXXX", session.getJSONObject("playerProfile").getString("userID"));
            assertTrue(session.optString("matchId").isEmpty());
        } finally {
            WearableLink.removeNode("watch-56");
        }
    }
}
