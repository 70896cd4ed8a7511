/*
 * Runs once a round delete finishes, clearing the saved round state and opening the past-score
 * entry screen.
 */
package app.golf.screens;

import android.content.Intent;

import jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores.RakAddPastScoreActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class PastScoreQueryListener implements RakDBRepository.OnQueryListener {
    public final ScoreManagementFragment fragment;

    public PastScoreQueryListener(ScoreManagementFragment fragment) {
        this.fragment = fragment;
    }

    public void onStartQuery() {
    }

    public void onFinishQuery(Object obj) {
        // The pending round is cleared and the current id is set to -1. Because the
        // unfinished-round lookup runs only for ids above 0, the next tap on the add-past-score
        // row then skips it.
        fragment.prefs.setPendingRound(null, false);
        fragment.prefs.setCurrentRoundId(-1L);
        GolfRound.resetLeaderboardSetup();
        fragment.golfRound = GolfRound.sharedInstance();
        Intent intent = new Intent(fragment.context, RakAddPastScoreActivity.class);
        fragment.context.startActivity(intent);
    }
}
