/*
 * Runnable behind opening an inbox notice. Every path calls open exactly once: from the push
 * manager's success or error callback after a mark-as-read request, or through runOnUiThread when
 * the notice is already read or the token request fails.
 */
package tasks;

import com.android.volley.VolleyError;
import com.valvilio.tech.mobile.push.PushManager;

import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;
import jp.co.valvilio.sdtd.user.AuthException;
import login.LoginManager;
import timber.log.Timber;

/**
 * Opens a notice of the inbox, off the main thread: an unread notice is first marked as read at
 * the push server; the notice's page opens either way.
 */
public final class ShowNoticeTask implements Runnable {
    public final NotificationActivity activity;
    public final boolean isUnread;
    public final String dataType;
    public final DisplayNotice notice;

    public ShowNoticeTask(NotificationActivity activity, boolean isUnread, String dataType, DisplayNotice notice) {
        this.activity = activity;
        this.isUnread = isUnread;
        this.dataType = dataType;
        this.notice = notice;
    }

    @Override
    public final void run() {
        if (isUnread) {
            try {
                String accessToken = LoginManager.instance.getLoginService().authRequest("push_provider").accessToken;
                PushManager pushManager = PushManager.j;
                if (pushManager == null) {
                    throw new PushManager.SdkNotInitializedException();
                }
                pushManager.l(accessToken, notice.getRequestId(), null, null, null, () -> {
                    // The local unread flag is cleared only after the server accepted the mark,
                    // and before open redraws the list.
                    notice.setUnread(false);
                    open();
                    return null;
                }, error -> {
                    Timber.tag("PushManager").e(error, "Failed to mark notice %s (%s) as read.", notice.getRequestId(), dataType);
                    // A failed mark still opens the notice, which then stays unread locally.
                    open();
                    return null;
                });
                // Returning leaves opening to the callbacks; falling through would open the notice
                // a second time.
                return;
            } catch (VolleyError | AuthException e) {
                // Falls through to the runOnUiThread below, so a token failure opens the notice
                // without marking it.
                Timber.tag("[c]").e(e, "Marking a notice as read failed to get the push token");
            }
        }
        activity.runOnUiThread(this::open);
    }

    /**
     * Touches the activity's views, so each caller reaches it on the main thread.
     */
    public final void open() {
        activity.showProgress(false);
        activity.adapter.notifyDataSetChanged();
        activity.openNotification(notice);
    }
}
