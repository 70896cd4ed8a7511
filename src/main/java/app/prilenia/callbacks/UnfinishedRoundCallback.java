/*
 * Single source that runs its query at subscription time, not at construction. It asks the
 * activity's database for the unfinished round matching the stored user ID and round ID. The
 * emitter is wrapped in an ApiResultListener and passed to that query.
 */
package app.prilenia.callbacks;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class UnfinishedRoundCallback implements SingleOnSubscribe {
    public final RakPrileNiaActivity activity;
    public final String userId;
    public final long roundId;

    public UnfinishedRoundCallback(RakPrileNiaActivity activity, String userId, long roundId) {
        this.activity = activity;
        this.userId = userId;
        this.roundId = roundId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        activity.database.getUnfinishedRound(userId, roundId, new ApiResultListener(emitter));
    }
}
