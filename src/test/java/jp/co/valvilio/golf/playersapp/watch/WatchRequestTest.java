package jp.co.valvilio.golf.playersapp.watch;

import static jp.co.valvilio.golf.playersapp.base.activity.WatchSyncTest.await;
import static jp.co.valvilio.golf.playersapp.base.activity.WatchSyncTest.lastMessage;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.internal.WearableLink;
import com.google.android.gms.wearable.internal.zzgm;

import java.nio.charset.StandardCharsets;

import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.NewProcess;

/** Job 57: the watch asks for the elevation between the player and the target; the open screen answers. */
@RunWith(RobolectricTestRunner.class)
public class WatchRequestTest {

    @Before
    public void serverUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void serverDown() throws Exception {
        NewProcess.awaitAnswers();
        LocalServer.stop();
    }

    @Test
    public void elevationRequestIsAnswered() throws Exception {
        WearableLink.addNode(new zzgm(0, "watch-57", "Watch", true), "playersapp_watch_compat_watch_v1");
        try {
            // The open screen is the course search, which has used the golf backend.
            Intent search = new Intent(RuntimeEnvironment.getApplication(), RakSyveVanActivity.class)
                    .putExtra("isRoundSettings", true);
            Robolectric.buildActivity(RakSyveVanActivity.class, search).setup();
            WearTransportPhoneService service = Robolectric.buildService(WearTransportPhoneService.class).create().get();
            shadowOf(Looper.getMainLooper()).idle();
            int before = WearableLink.messages().size();

            // Tee and green of the first hole of "Valvilio Country Club".
            String request = "{\"requestId\":\"1\",\"type\":\"REQUEST_ELEVATION\",\"timestamp\":1,\"data\":{},"
                    + "\"session\":{\"playerProfile\":{\"userID\":\"XXXX\",\"averageScore\":\"0\",\"gender\":\"MALE\"},"
                    + "\"currentLocation\":{\"latitude\":35.607,\"longitude\":140.106},"
                    + "\"targetLocation\":{\"latitude\":35.608,\"longitude\":140.107}}}";
            service.onMessageReceived(WatchMessageTest.message("/request", request.getBytes(StandardCharsets.UTF_8)));

            JSONObject answer = await("the elevation answer", () -> lastMessage("watch-57", "RESULT_ELEVATION", before));
            JSONObject target = answer.getJSONObject("session").getJSONObject("targetLocation");
            assertTrue(target.toString(), target.has("elevation"));
        } finally {
            WearableLink.removeNode("watch-57");
        }
    }
}
