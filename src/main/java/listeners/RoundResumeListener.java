/*
 * Handles the round returned by a repository query. An unfinished round that has not been uploaded
 * is either deleted, when the static discard flag is set, with ResetRoundListener clearing state
 * afterwards, or made the shared current round and reopened in the event detail screen or the
 * score tracker. With no round, or with an uploaded one, the flag is cleared and the pager moves
 * to page 1.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundResumeListener implements RakDBRepository.OnQueryListener {
    public final RakMainActivity activity;

    public RoundResumeListener(RakMainActivity rakMainActivity) {
        this.activity = rakMainActivity;
    }

    @Override
    public final void onFinishQuery(Object obj) {
        GolfRound round = (GolfRound) obj;
        // Both a null result and an already uploaded round go to the else branch.
        if (round != null && !round.isRoundUploaded()) {
            if (RakMainActivity.discardOpenRound) {
                activity.dbRepository.deleteRound(round, new ResetRoundListener(this));
                // The flag is cleared as soon as the delete starts, before ResetRoundListener runs
                // and clears it again.
                RakMainActivity.discardOpenRound = false;
            } else {
                activity.dbRepository.setCurrentRoundIdOnDB(round.getRoundIdOnDB());
                // The loaded round becomes the shared instance before either screen is started.
                GolfRound.setInstance(round);
                // An unfinished leaderboard stored for this user and round number takes priority
                // over resuming score entry.
                if (activity.preferenceStore.isLeaderboardUnfinished(activity.userInfo.getUserId(), round.getRound())) {
                    activity.startActivity(new Intent(activity, EventDetailActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.homeFragment.refreshInProgressBanner();
                } else {
                    Intent intent = new Intent(activity, RakPrileNiaActivity.class);
                    intent.putExtra("isAnIncompleteRound", true);
                    // The guestMode extra carries sessionActive unchanged.
                    intent.putExtra("guestMode", activity.sessionActive);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } else {
            RakMainActivity.discardOpenRound = false;
            // The course list is reloaded only when page 1 is not already showing.
            if (activity.viewPager.getCurrentItem() != 1) {
                activity.courseFragment.reload();
            }
            activity.roundButton.findViewById(R.id.golfCourseIcon).setActivated(true);
            // An uploaded round leaves the in-progress icon as it is; only a null result hides it.
            if (round == null) {
                activity.roundInProgressIcon.setVisibility(View.GONE);
            }
            activity.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public final void onStartQuery() {
    }
}
