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

import gk.b_2;

import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationData;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationEvent;

import ok.a_2;

/**
 * Push service that turns each incoming data message into a local notification whose tap opens
 * splash, notification list and browser as one back stack.
 */
public class RakPushService extends PnpChannelMessagingService {

    //PnpChannelMessagingService
    @Override
    public final void e(
            RemoteMessage message,
            String channelId,
            PendingIntent intent
    ) {
        // Only the data payload is used; a message with an empty data map posts nothing.
        Map<String, String> data = message.k1();
        a_2.e("PushReceived data is null?=%s", data);
        if (!data.isEmpty()) {
            BackgroundExecutor executor = BackgroundExecutor.getInstance();
            // Building the notification decodes a bitmap and talks to the system, so it runs on
            // the shared background executor rather than the messaging callback thread.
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
        // The collapse key is passed on as the request id, so messages sharing a collapse key open
        // the browser with the same id.
        final String requestId = message.t.getString("collapse_key");
        final NotificationData notificationData = new NotificationData();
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
        // The list screen is told whether a URL came with the push; an absent or empty "url" key
        // gives false.
        notifEventActivity.putExtra("extra_key_visible", (Boolean) !TextUtils.isEmpty(url));
        final Intent notifDetailsActivity = new Intent(rakPushService, BrowserActivity.class);
        notifDetailsActivity.putExtra("url", url);
        notifDetailsActivity.putExtra("requestId", requestId);

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(rakPushService);
        // Order matters: back from the browser returns to the notification list, then to the
        // splash screen. FLAG_UPDATE_CURRENT with request code 0 means each new push replaces the
        // extras of the previous pending intent.
        final PendingIntent pendingIntent = stackBuilder.addNextIntent(splashActivity)
                .addNextIntent(notifEventActivity)
                .addNextIntent(notifDetailsActivity)
                .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // A null channel id falls back to a fixed app channel so the builder always gets a
        // non-null id.
        channelId = channelId == null ? "rakuten_push_channel" : channelId;
        NotificationManager nm = rakPushService.getSystemService(NotificationManager.class);
        final String channelName = rakPushService.getString(R.string.all_notifications);

        // Channels exist only from Android O; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            if ((nm.getNotificationChannel(channelId) == null)) {
                NotificationChannel channel = nm.getNotificationChannel(channelId);

                if (channel == null) {
                    channel = new NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    );

                    // The channel is created silent and without vibration; once created, later
                    // changes here do not alter a channel the user already has.
                    channel.setSound(null, null);
                    channel.enableVibration(false);
                }
                nm.createNotificationChannel(channel);
            }
        }

        // Notification builder bound to the chosen channel.
        c0.s_2 builder =
                new c0.s_2(rakPushService, channelId);

        // ticker, title and text
        builder.v.tickerText = c0.s_2.b(messageText);
        builder.e = c0.s_2.b(title);
        builder.f = c0.s_2.b(messageText);
        builder.d(largeIcon);
        // expanded text style
        c0.r_2 bigTextStyle = new c0.r_2();
        bigTextStyle.b = c0.s_2.b(messageText);
        builder.f(bigTextStyle);
        builder.v.icon = R.drawable.notifications;
        builder.e(soundUri);

        builder.g = pendingIntent;
        // high priority
        builder.j = 1;
        // Dismiss the notification when the user taps it.
        builder.c(true);

        final Notification notification = builder.a();

        c0.x_2 notifManager =
                new c0.x_2(rakPushService);

        // The id comes from the current time truncated to int, so each push gets its own
        // notification instead of replacing the last; two pushes in the same millisecond would
        // collide.
        final int notificationId = (int) System.currentTimeMillis();

        // The side-channel path is taken only when the built notification's extras ask for it.
        final boolean useSideChannel = notification.extras != null
                && notification.extras.getBoolean("android.support.useSideChannel");

        if (useSideChannel) {
            // Deliver through the side channel and clear any directly posted copy
            c0.x_2.a_2 task = new c0.x_2.a_2(
                    rakPushService.getPackageName(),
                    notificationId,
                    notification
            );

            // Lazily creates the shared side-channel handler under its lock so concurrent pushes
            // create it once.
            synchronized (c0.x_2.e) {
                if (c0.x_2.f == null) {
                    c0.x_2.f = new c0.x_2.c_2(
                            rakPushService.getApplicationContext()
                    );
                }
                c0.x_2.f.u.obtainMessage(0, task).sendToTarget();
            }
            // After handing the notification to the side channel, any copy posted directly under
            // the same id is removed so it is not shown twice.
            notifManager.a.cancel(null, notificationId);
        } else {
            notifManager.a.notify(null, notificationId, notification);
        }
        // Logged after posting so the id can be matched to the shown notification.
        a_2.e("PushReceived notificationId=%s", notificationId);

        // Post a NotificationEvent for listeners
        b_2 eventBus = b_2.b();
        // Broadcast with an empty payload; listeners only learn that a push arrived.
        eventBus.e(new NotificationEvent(""));

    }

}
