/*
 * Menu click listener with three actions picked by mode. Mode 0 syncs the round in the background
 * and opens the score card activity with guest and live-score extras. Mode 1 runs the
 * missing-scores check. Any other mode launches the order setting screen through the activity's
 * result launcher.
 */
package app.prilenia.callbacks;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard.RakScoreCardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

public final class PrileNiaMenuClickListener implements View.OnClickListener {
    public final RakPrileNiaActivity activity;
    public final int mode;

    public PrileNiaMenuClickListener(RakPrileNiaActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            timber.log.Timber.tag("[e]").i("PrileNia scoreCard btn clicked isGuest:%b", activity.guestMode2);
            activity.syncRoundInBackground();
            Intent intent = new Intent(activity, RakScoreCardActivity.class);
            intent.putExtra("guestMode", activity.guestMode2);
            // The chain reads the round and its live score info without null checks, so both must
            // exist.
            if (activity.golfRound.getRound().getLiveScoreInfo().getLiveScoreID() != null
                    && !activity.golfRound.getRound().getLiveScoreInfo().getLiveScoreID().isEmpty()) {
                // isALiveScore is added only when the live score ID is non-null and non-empty and
                // the broadcasting stage is not NOBODY. Otherwise the extra is absent rather than
                // false.
                boolean isLowerLevel = activity.golfRound.getRound().getZenraVia()
                        .getLiveScoreBroadcastingStage() != Constants.LiveScoreBroadcastingStage.NOBODY;
                if (isLowerLevel) {
                    intent.putExtra("isALiveScore", true);
                }
            }
            activity.startActivity(intent);
        } else if (mode == 1) {
            activity.checkMissingScores();
        } else {
            Intent intent = new Intent(activity, RakOrderSettingActivity.class);
            activity.resultLauncher.launch(intent);
        }
    }
}
