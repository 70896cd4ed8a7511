/*
 * Click listener made for one notification row when it is bound; on click it forwards the captured
 * notice, its type and the captured unread flag to the listener held by the adapter.
 */
package tasks;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationAdapter;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;

/**
 * A tap on a row of the notification list: hands the notice, its type and whether it was unread
 * when the row was bound to the adapter's listener.
 */
public final class NoticeClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final DisplayNotice notice;
    /**
     * A snapshot taken at bind time; later changes to the notice's unread state do not change what
     * this click reports.
     */
    public final boolean isUnread;

    public NoticeClickListener(NotificationAdapter adapter, DisplayNotice notice, boolean isUnread) {
        this.adapter = adapter;
        this.notice = notice;
        this.isUnread = isUnread;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onNotificationSelected(notice.getNotiType(), notice, isUnread);
    }
}
