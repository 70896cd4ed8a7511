/*
 * Query callback for the round's database ID. It stores the ID in the round preferences, as the
 * database's current round, on the round object and under "currentRoundIdOnDB" in the "ProPrefs"
 * shared preferences, and then loads the round data.
 */
package app.prilenia.callbacks;

import android.content.Context;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundIdQueryListener implements RakDBRepository.OnQueryListener {
    public final RakPrileNiaActivity activity;

    public RoundIdQueryListener(RakPrileNiaActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing needs to happen when the query starts.
     */
    @Override
    public final void onStartQuery() {

    }

    @Override
    public final void onFinishQuery(Object o) {
        Long roundIdOnDB = (Long) o;
        activity.roundPrefs.setCurrentRoundId(roundIdOnDB);
        activity.database.setCurrentRoundIdOnDB(roundIdOnDB);
        activity.golfRound.setRoundIdOnDB(roundIdOnDB);
        // The value saved here is read back from the round after setRoundIdOnDB. apply() writes to
        // disk asynchronously.
        activity.getSharedPreferences("ProPrefs", Context.MODE_PRIVATE).edit()
                .putLong("currentRoundIdOnDB", activity.golfRound.getRoundIdOnDB())
                .apply();
        // loadRoundData runs last, after every store holds the new ID.
        activity.loadRoundData();
    }
}
