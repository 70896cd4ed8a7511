/*
 * Stores a boolean result as a section switch in AppPreferences: index 0 selects CHAT, 1
 * LEADERBOARD and any other value SETTINGS, and the section is enabled exactly when the result is
 * false. The chat fragment builds it with index 0 on its error path.
 */
package leaderboard.chat;

import app.location.AppPreferences;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

public final class TrackToggleConsumer implements ResultConsumer<Boolean> {

    public final int index;

    public final AppPreferences tracker;

    public TrackToggleConsumer(AppPreferences tracker, int index) {
        this.index = index;
        this.tracker = tracker;
    }

    @Override
    public final void accept(Boolean isFinish) {
        switch (index) {
            case 0:
                // A null result throws NullPointerException when unboxed.
                tracker.setSectionEnabled(
                        RakPrileNiaActivity.PrileNiaTab.CHAT, !isFinish);
                break;
            case 1:
                tracker.setSectionEnabled(
                        RakPrileNiaActivity.PrileNiaTab.LEADERBOARD, !isFinish);
                break;
            default:
                tracker.setSectionEnabled(
                        RakPrileNiaActivity.PrileNiaTab.SETTINGS, !isFinish);
                break;
        }
    }
}
