/*
 * Runnable that reloads the inbox: it fetches a push-provider access token through the login
 * service, asks the push manager for the message history, filters the records into display notices
 * and passes them to showNotices, which fills the activity's adapter and switches between the list
 * and the empty label.
 */
package tasks;

import android.view.View;

import com.android.volley.VolleyError;
import com.valvilio.tech.mobile.push.PushManager;

import java.util.ArrayList;
import java.util.List;

import app.common.ListFilter;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;
import jp.co.valvilio.sdtd.user.AuthException;
import login.LoginManager;
import timber.log.Timber;

/**
 * Reloads the notification list of the inbox from the push server's history, off the main
 * thread; kind 0 shows every notice that has not expired.
 */
public final class RefreshTask implements Runnable {
    public final NotificationActivity activity;
    public final int kind;

    public RefreshTask(NotificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // authRequest blocks for the token, so this task runs on a background executor.
            String accessToken = LoginManager.instance.getLoginService().authRequest("push_provider").accessToken;
            PushManager pushManager = PushManager.j;
            if (pushManager == null) {
                throw new PushManager.SdkNotInitializedException();
            }
            // The push manager calls back on the main thread.
            pushManager.e(accessToken, records -> {
                // Null records are always dropped, and expired notices are dropped only for kind
                // 0. Example: with one expired and two current notices, kind 0 shows two and
                // another kind shows three.
                showNotices(ListFilter.parseNotices(records, notice -> notice != null && (kind != 0 || !notice.isExpired())));
                return null;
            }, error -> {
                Timber.tag("PushManager").e(error, "Failed to fetch push message history.");
                // A failed history fetch still ends in showNotices with an empty list, so the
                // progress bar is hidden and the empty label appears.
                showNotices(new ArrayList<>());
                return null;
            });
        } catch (VolleyError | AuthException e) {
            Timber.tag("[c]").e(e, "Notification list refresh failed to get the push token");
            // This failure is caught on the background thread, so the view update is posted with
            // runOnUiThread.
            activity.runOnUiThread(() -> showNotices(new ArrayList<>()));
        }
    }

    /**
     * Touches views, so it must run on the main thread; it replaces the adapter's list rather than
     * merging into it.
     */
    public final void showNotices(List<DisplayNotice> notices) {
        activity.showProgress(false);
        activity.adapter.items = notices;
        activity.adapter.notifyDataSetChanged();
        boolean empty = notices.isEmpty();
        activity.noNotificationsLabel.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.likersList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
