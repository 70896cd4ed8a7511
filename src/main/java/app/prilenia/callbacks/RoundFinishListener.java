/*
 * Reacts to the database query that ends the current round. It shows progress while the query
 * runs, then sends a discard notice with an identifier for the round and clears the saved round
 * state. Finally it returns to the main activity. The value passed to RakMainActivity.createIntent
 * depends on guest mode and round mode.
 */
package app.prilenia.callbacks;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import app.drasator.NotifyRoundDiscardedCoroutine;
import coroutines.CoroutineLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

public final class RoundFinishListener implements RakDBRepository.OnQueryListener {
    public final RakPrileNiaActivity activity;

    public RoundFinishListener(RakPrileNiaActivity rakPrileNiaActivity) {
        this.activity = rakPrileNiaActivity;
    }

    
    @Override
    public final void onStartQuery() {
        this.activity.setProgressVisible(true);
    }

    
    @Override
    public final void onFinishQuery(Object obj) {
        Integer num = (Integer) obj;
        RakPrileNiaActivity rakPrileNiaActivity = this.activity;
        // The identifier is the leaderboard ID in LEADERBOARD mode, left empty if that ID is null.
        // Otherwise it is the round's database ID as text, so round 42 gives "42".
        String str = "";
        if (rakPrileNiaActivity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
            String leaderboardId = rakPrileNiaActivity.golfRound.getLeaderboardInfo().getLeaderboardID();
            if (leaderboardId != null) {
                str = leaderboardId;
            }
        } else {
            str = str + rakPrileNiaActivity.golfRound.getRoundIdOnDB();
        }
        // Runs in the activity's lifecycle scope, which cancels the coroutine if the activity is
        // destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(rakPrileNiaActivity), null, new NotifyRoundDiscardedCoroutine(rakPrileNiaActivity, str, null), 3);
        // Clears the stored pending round and records no current round with -1.
        rakPrileNiaActivity.roundPrefs.setPendingRound(null, false);
        rakPrileNiaActivity.roundPrefs.setCurrentRoundId(-1L);
        rakPrileNiaActivity.setProgressVisible(false);
        GolfRound.resetLeaderboardSetup();
        if (!rakPrileNiaActivity.guestMode2 && rakPrileNiaActivity.golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            rakPrileNiaActivity.startActivity(RakMainActivity.createIntent(rakPrileNiaActivity, 2));
        } else {
            rakPrileNiaActivity.startActivity(RakMainActivity.createIntent(rakPrileNiaActivity, 0));
        }
        rakPrileNiaActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
