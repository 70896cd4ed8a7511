/*
 * Runs after the repository deletes an unfinished round. It clears every stored trace of the
 * current round from preferences and from the shared round object, hides the in-progress
 * indicators and moves the pager to page 1.
 */
package listeners;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class ResetRoundListener implements RakDBRepository.OnQueryListener {
    public final RoundResumeListener resumeListener;

    public ResetRoundListener(RoundResumeListener roundResumeListener) {
        this.resumeListener = roundResumeListener;
    }

    @Override
    public final void onFinishQuery(Object obj) {
        // The activity is reached through the resume listener that created this one; the query
        // result is ignored.
        RakMainActivity activity = this.resumeListener.activity;
        activity.preferenceStore.setCurrentRoundId(0L);
        activity.preferenceStore.clearUnfinishedLeaderboard(activity.userInfo.getUserId());
        activity.preferenceStore.setPendingRound(activity.userInfo.getUserId(), false);
        // The pending flag is cleared twice, once for the current user id and once with a null
        // key.
        activity.preferenceStore.setPendingRound(null, false);
        activity.preferenceStore.removeEncryptedValue("GOLF_ROUND");
        GolfRound.sharedInstance().resetInfo();
        GolfRound.sharedInstance().setRoundIdOnDB(0L);
        activity.roundInProgressIcon.setVisibility(View.GONE);
        activity.homeFragment.refreshInProgressBanner();
        // Cleared again after the delete completes, so the next resume check takes the normal
        // path.
        RakMainActivity.discardOpenRound = false;
        activity.viewPager.setCurrentItem(1);
    }

    @Override
    public final void onStartQuery() {
    }
}
