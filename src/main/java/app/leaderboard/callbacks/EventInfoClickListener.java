/*
 * Handles taps on two information rows of the event detail screen, chosen by kind; any kind other
 * than 0 toggles back9Container. The toggle keeps no state of its own and reads the container's
 * visibility on each tap.
 */
package app.leaderboard.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;

/**
 * Taps on the information rows of the event detail screen; kind picks the row. 0: the event ID row
 * copies the event ID (the leaderboard password that others join with) to the clipboard. 1: the
 * member count row opens or closes the list of member names, and its chevron turns with it.
 */
public final class EventInfoClickListener implements View.OnClickListener {

    public final EventDetailActivity activity;
    public final int kind;

    public EventInfoClickListener(EventDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Nothing to copy until the leaderboard is known.
                if (activity.golfRound.getLeaderboardInfo() == null) {
                    return;
                }
                String eventId = activity.golfRound.getLeaderboardInfo().getLeaderboardPassword();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service or no password nothing is copied and no toast is
                // shown, so the toast always means a copy was made.
                if (clipboard != null && eventId != null) {
                    // The clip's label is the event ID string; only the password itself is the
                    // copied text.
                    clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.event_id), eventId));
                    Toast.makeText(activity, R.string.event_id_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                // Anything other than VISIBLE, INVISIBLE included, counts as closed, so a tap
                // opens it; closing always uses GONE, so the list takes no space.
                boolean open = activity.back9Container.getVisibility() != View.VISIBLE;
                activity.back9Container.setVisibility(open ? View.VISIBLE : View.GONE);
                // 180 turns the chevron over while the list is open; 0 puts it back.
                activity.chevronImage.setRotation(open ? 180f : 0f);
                return;
            }
        }
    }
}
