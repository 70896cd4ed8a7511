/*
 * Turns incoming push messages into system notifications that open a three-screen back stack. The
 * PnpChannelMessagingService callback drops messages whose data map is empty and hands the rest to
 * a shared background executor. On that thread, showPushNotification copies the payload fields
 * into a NotificationData and wraps the splash, notification-list and browser intents in one
 * PendingIntent. It then creates the notification channel on Android O and later if the channel is
 * missing, posts the notification, and announces it with a NotificationEvent on the default
 * EventBus.
 */
package jp.co.valvilio.golf.playersapp.core.services.rakpnp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.valvilio.tech.mobile.push.PnpChannelMessagingService;

import app.common.BackgroundExecutor;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationData;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationEvent;

import timber.log.Timber;

/**
 * Overrides only the display step of the messaging service; channelId and the supplied
 * PendingIntent come from the base class, and the supplied intent is not used.
 */
public class RakPushService extends PnpChannelMessagingService {

    //PnpChannelMessagingService
    @Override
    public final void showNotification(
            RemoteMessage message,
            String channelId,
            PendingIntent intent
    ) {
        Map<String, String> data = message.getData();
        Timber.i("PushReceived data is null?=%s", data);
        // An empty payload yields neither a notification nor an EventBus event.
        if (!data.isEmpty()) {
            BackgroundExecutor executor = BackgroundExecutor.getInstance();
            // The lambda captures this service as the Context for all later resource, intent and
            // manager calls, so the work runs off the caller's thread.
            executor.executor.execute(() -> showPushNotification(this, message, data, channelId));
        }
    }

    //END PnpChannelMessagingService
    public static void showPushNotification(
            RakPushService rakPushService,
            RemoteMessage message,
            Map<String, String> data,
            String channelId
    ) {
        // The collapse key is forwarded to the browser screen as its request id and is null when
        // the message carries none.
        final String requestId = message.getCollapseKey();
        final NotificationData notificationData = new NotificationData();
        // Map.get returns null for absent keys, so a payload without "url" or "title" leaves those
        // fields null rather than failing.
        notificationData.setPurpose(data.get("purpose"));
        notificationData.setNotiType(data.get("notiType"));
        notificationData.setUrl(data.get("url"));
        notificationData.setTitle(data.get("title"));
        notificationData.setMessage(data.get("msg"));
        final String title = notificationData.getTitle();
        final String messageText = notificationData.getMessage();
        final String url = notificationData.getUrl();

        final Bitmap largeIcon =
                BitmapFactory.decodeResource(rakPushService.getResources(), R.drawable.logo_icon);
        final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        final Intent splashActivity = new Intent(rakPushService, SplashActivity.class);
        final Intent notifEventActivity = new Intent(rakPushService, NotificationActivity.class);
        // The flag is true only for a non-empty url; for example, a null or "" url makes it false.
        notifEventActivity.putExtra("extra_key_visible", (Boolean) !TextUtils.isEmpty(url));
        final Intent notifDetailsActivity = new Intent(rakPushService, BrowserActivity.class);
        notifDetailsActivity.putExtra("url", url);
        notifDetailsActivity.putExtra("requestId", requestId);

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(rakPushService);
        // Order matters: back from the browser returns to the notification list, then to the
        // splash screen. A request code taken from the current time gives each push its own
        // pending intent, so earlier notifications keep their own extras.
        final PendingIntent pendingIntent = stackBuilder.addNextIntent(splashActivity)
                .addNextIntent(notifEventActivity)
                .addNextIntent(notifDetailsActivity)
                .getPendingIntent((int) System.currentTimeMillis(),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Falls back to a fixed channel id when the service supplies none, so the builder below
        // always gets a channel.
        channelId = channelId == null ? "rakuten_push_channel" : channelId;
        NotificationManager nm = rakPushService.getSystemService(NotificationManager.class);
        final String channelName = rakPushService.getString(R.string.all_notifications);

        // Notification channels exist only from API 26; older devices skip this block and rely on
        // the builder's sound and priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            if ((nm.getNotificationChannel(channelId) == null)) {
                NotificationChannel channel = nm.getNotificationChannel(channelId);

                if (channel == null) {
                    channel = new NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    );

                    // A newly created channel has no sound and no vibration; a channel that
                    // already exists is left untouched, so its earlier settings stay in force.
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                }
                nm.createNotificationChannel(channel);
            }
        }

        androidx.core.app.NotificationCompat.Builder builder =
                new androidx.core.app.NotificationCompat.Builder(rakPushService, channelId);

        // ticker, title and text
        builder.setTicker(messageText);
        builder.setContentTitle(title);
        builder.setContentText(messageText);
        builder.setLargeIcon(largeIcon);
        // expanded text style
        androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(messageText);
        builder.setStyle(bigTextStyle);
        builder.setSmallIcon(R.drawable.notifications);
        // On Android O and later the channel's sound setting governs, so this sound applies only
        // on older versions.
        builder.setSound(soundUri);

        builder.setContentIntent(pendingIntent);
        // high priority
        builder.setPriority(1);
        // Tapping the notification removes it after the content intent fires.
        builder.setAutoCancel(true);

        final Notification notification = builder.build();

        androidx.core.app.NotificationManagerCompat notifManager =
                androidx.core.app.NotificationManagerCompat.from(rakPushService);

        // The millisecond clock cut to an int gives each push a new id, so a new notification is
        // added instead of replacing the last one; two pushes in the same millisecond share an id,
        // and the second replaces the first.
        final int notificationId = (int) System.currentTimeMillis();

        // A null tag means the notification is keyed by its id alone.
        notifManager.notify(null, notificationId, notification);
        Timber.i("PushReceived notificationId=%s", notificationId);

        // Post a NotificationEvent for listeners
        EventBus eventBus = EventBus.getDefault();
        // Carries an empty string, so listeners learn only that a push was shown, not what it
        // contained.
        eventBus.post(new NotificationEvent(""));

    }

}
