/*
 * Applies the back nine tee set picked in the setup screen's picker. The choice goes into
 * backTeeSet and the row's label. The screen then refreshes its selected tee sets and logs the
 * facility info before the dialog closes.
 */
package app.leaderboard.callbacks;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

/**
 * The back nine tee set picked in the event setup screen's picker; position 0 is the "unselected"
 * placeholder, which clears the choice. Unlike the front nine picker it fills in nothing else.
 * kind is the picker's kind; the back nine picker is the only one.
 */
public final class TeeSetSelectionListener implements DialogInterface.OnClickListener {

    public final RakCreateLeaderboardActivity activity;
    public final ArrayList<TeeSet> options;
    public final int kind;

    public TeeSetSelectionListener(RakCreateLeaderboardActivity activity, ArrayList<TeeSet> options, int kind) {
        this.activity = activity;
        this.options = options;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The position comes from the dialog's checked item, not from which.
        int checkedPosition = DialogUtils.getCheckedPosition(dialog);
        // options must hold the placeholder at 0 and the tee sets after it: position 3 stores
        // options.get(3), and position 0 stores null.
        activity.backTeeSet = checkedPosition == 0 ? null : options.get(checkedPosition);
        activity.back9SelectedLabel.setText(options.get(checkedPosition).toString());
        // Gray level 4 marks the placeholder text, gray level 6 a chosen set.
        activity.back9SelectedLabel.setTextColor(activity.getResources().getColor(checkedPosition == 0 ? R.color.rak_gray_level_4 : R.color.rak_gray_level_6, null));
        // backTeeSet and the label are set before these calls, so both calls see the new choice.
        activity.refreshTeeSetsSelected();
        activity.logFacilityInfo();
        dialog.dismiss();
    }
}
