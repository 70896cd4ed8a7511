/*
 * Resets the highlight of a tee set row whenever its picker closes, whether by a pick, by cancel
 * or by back.
 */
package app.leaderboard.callbacks;

import android.content.DialogInterface;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;

/**
 * Closing a tee set picker of the event setup screen takes the highlight off the row it opened
 * from; kind 1 is the front nine row, any other kind the back nine row.
 */
public final class TeeSetDismissListener implements DialogInterface.OnDismissListener {

    public final RakCreateLeaderboardActivity activity;
    public final int kind;

    public TeeSetDismissListener(RakCreateLeaderboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Each row is the label's parent view, so the label must stay a direct child of the row;
        // the row goes back to white, and the button goes back to its white, gray-bordered
        // background.
        if (kind == 1) {
            ((View) activity.front9SelectedLabel.getParent()).setBackgroundColor(activity.getColor(R.color.ns_white));
            activity.front9SelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_gray3);
        } else {
            ((View) activity.back9SelectedLabel.getParent()).setBackgroundColor(activity.getColor(R.color.ns_white));
            // The same reset, for the back nine row.
            activity.back9SelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_gray3);
        }
    }
}
