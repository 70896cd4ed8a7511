/*
 * Dismiss listener that runs one of three actions, chosen by mode, when a dialog closes. Mode 0
 * reloads clubs on a GpsCourseFragment. Mode 1 restores the white background and gray-bordered
 * button of the course selector on a RakCreateLeaderboardActivity. Any other mode does the same
 * restyling on the binding views of a RakZenraViaActivity. target is cast to the type the mode
 * expects, so pairing a mode with another object type fails with ClassCastException when the
 * dialog is dismissed.
 */
package app.gps.elevation;

import android.content.DialogInterface;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    public DismissCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                // ShotTrackerClickListener attaches this mode to the shot tracker guidelines
                // dialog, so clubs load whichever way that dialog closes.
                GpsCourseFragment fragment = (GpsCourseFragment) target;
                fragment.loadClubs();
                break;
            }
            case 1: {
                RakCreateLeaderboardActivity activity = (RakCreateLeaderboardActivity) target;
                ((View) activity.courseSelectedLabel.getParent()).setBackgroundColor(activity.getColor(R.color.ns_white));
                activity.courseSelectButton.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_gray3);
                break;
            }
            default: {
                RakZenraViaActivity activity = (RakZenraViaActivity) target;
                ((View) activity.binding.detailView.getParent()).setBackgroundColor(activity.getColor(R.color.ns_white));
                activity.binding.centerTitleView.setBackgroundResource(R.drawable.rak_bg_rectangle_rounded_white_border_gray3);
                break;
            }
        }
    }
}
