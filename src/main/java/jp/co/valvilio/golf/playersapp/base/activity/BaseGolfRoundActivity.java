/*
 * Gives each round screen a reference to the shared golf round and restores that round after the
 * process was killed. On save, a flag goes into the state bundle and a saver is started. On
 * recreation, the flag decides whether the round is read back from the encrypted preferences as
 * JSON and installed as the new shared instance.
 */
package jp.co.valvilio.golf.playersapp.base.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.common.GolfRoundSaver;
import app.common.NetworkUtils;
import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import timber.log.Timber;

/**
 * Base of the screens that work on the round being played: golfRound is the shared round, and it
 * survives the process being killed (it is written to the encrypted preferences when the state is
 * saved and read back when the screen is recreated with an empty shared round).
 */
public class BaseGolfRoundActivity extends BaseActivity {

    public static final String IS_SAVE_DATA_TO_PREFERENCE = "IS_SAVE_DATA_TO_PREFERENCE";

    public GolfRound golfRound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First launch, or a saved state without the flag: the shared round is used as is.
        if (savedInstanceState == null || !savedInstanceState.containsKey(IS_SAVE_DATA_TO_PREFERENCE)) {
            this.golfRound = GolfRound.sharedInstance();
        } else if (savedInstanceState.getBoolean(IS_SAVE_DATA_TO_PREFERENCE)) {
            GolfRound sharedRound = GolfRound.sharedInstance();
            // A saved round is read back only when the shared round has no players.
            if (sharedRound.getPlayers() == null || sharedRound.getPlayers().size() <= 0) {
                this.golfRound = sharedRound;
                // golfRound already points at the shared round here. If the preferences object is
                // null or parsing throws, the screen keeps that empty shared round and setInstance
                // is skipped.
                try {
                    SharedPreferences encryptedPrefs = AppPreferences.getInstance(this).encryptedPrefs;
                    if (encryptedPrefs != null) {
                        String json = encryptedPrefs.getString(GolfRoundSaver.KEY, "");
                        // An empty stored string means nothing was saved, so the shared round is
                        // read again rather than replaced.
                        if (!json.isEmpty()) {
                            this.golfRound = NetworkUtils.getGson().fromJson(json, GolfRound.class);
                            GolfRound.setInstance(this.golfRound);
                        } else {
                            this.golfRound = GolfRound.sharedInstance();
                        }
                    }
                } catch (Exception e) {
                    Timber.tag("[c]").e(e, "BaseGolfRoundActivity GolfRound serialization issue");
                }
            } else {
                this.golfRound = sharedRound;
            }
            // Clearing the flag sends a later read of this same bundle to the last branch, so it
            // does not load again.
            savedInstanceState.putBoolean(IS_SAVE_DATA_TO_PREFERENCE, false);
        } else {
            // The flag is present but false, so a restore has already run for this bundle.
            this.golfRound = GolfRound.sharedInstance();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The round is persisted and flagged only when it has players or a leaderboard.
        if (RakUtils.hasPlayersOrLeaderboard(golfRound)) {
            outState.putBoolean(IS_SAVE_DATA_TO_PREFERENCE, true);
            new GolfRoundSaver(this, golfRound).start();
        }
    }
}
