/*
 * Hands FCM data messages to the app's push service and checks the notifications it posts.
 * fcmMessage builds the intent FCM would start the service with. deliver starts the service with
 * it, waits for the service to stop itself, then idles the main looper until the notification
 * manager holds the expected count. One test inspects the posted notification and the three
 * intents behind its tap. The other sends the same collapse key twice and expects a single
 * notification.
 */
package jp.co.valvilio.golf.playersapp.core.services.rakpnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push arrives from FCM (job 51): the push service posts a notification whose tap opens the
 * splash screen, the notification inbox and the browser on the pushed page, as one back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class RichPushTest {

    /**
     * Instance fields, so each test reads them from the application Robolectric sets up for that
     * test; notifications from one test don't carry into the next.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = context.getSystemService(NotificationManager.class);

    /** The intent that FCM starts the messaging service with for a data message. */
    static Intent fcmMessage(String collapseKey, String title, String url) {
        // "from" and "collapse_key" are fields that FCM's own message reads from the intent, while
        // title, msg and url are the data the app's service handles. Every message carries the
        // same body text.
        return new Intent(FirebaseMessagingService.ACTION_REMOTE_INTENT)
                .putExtra("from", "local-push-sender")
                .putExtra("collapse_key", collapseKey)
                .putExtra("title", title)
                .putExtra("msg", "Tee times for May are open.")
                .putExtra("url", url);
    }

    /** Hands the message to the service as Android does, then waits for the posted notifications. */
    List<Notification> deliver(Intent message, int expected) throws InterruptedException {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // for one delivery.
        RakPushService service = Robolectric.buildService(RakPushService.class, message).create().startCommand(0, 1).get();
        // The service handles the message on its own thread and stops itself when done.
        for (long end = System.currentTimeMillis() + 60_000; !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // The expected value is the total count, not the number of new ones. Passing one more than
        // should appear, as the duplicate test does with 2, makes the loop wait the full minute,
        // which gives a late second notification time to show before the size is checked.
        for (long end = System.currentTimeMillis() + 60_000; shadowOf(notifications).getAllNotifications().size() < expected && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Includes notifications from earlier deliver calls in the same test.
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void pushIsPostedAndItsTapOpensSplashInboxAndPage() throws Exception {
        List<Notification> posted = deliver(fcmMessage("req-7", "Spring booking", "https://golfportal.example/news/7"), 1);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Spring booking", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tee times for May are open.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification must dismiss itself when tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The tap's PendingIntent holds an intent array, ordered from the bottom of the back stack
        // to the top: splash, then inbox, then browser.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(3, stack.length);
        assertEquals(SplashActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(NotificationActivity.class.getName(), stack[1].getComponent().getClassName());
        assertTrue(stack[1].getBooleanExtra("extra_key_visible", false));
        assertEquals(BrowserActivity.class.getName(), stack[2].getComponent().getClassName());
        assertEquals("https://golfportal.example/news/7", stack[2].getStringExtra("url"));
        // The message's collapse key reaches the browser as its requestId extra.
        assertEquals("req-7", stack[2].getStringExtra("requestId"));
    }

    @Test
    public void sameMessageDeliveredTwiceIsShownOnce() throws Exception {
        deliver(fcmMessage("req-8", "Course closed", "https://golfportal.example/news/8"), 1);
        List<Notification> posted = deliver(fcmMessage("req-8", "Course closed", "https://golfportal.example/news/8"), 2);
        // Two deliveries with collapse key req-8 leave exactly one notification.
        assertEquals(1, posted.size());
    }
}
