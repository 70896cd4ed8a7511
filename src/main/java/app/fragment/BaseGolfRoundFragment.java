/*
 * Keeps the shared GolfRound across state loss. On save, a round accepted by
 * RakUtils.hasPlayersOrLeaderboard sets a flag and is handed to a GolfRoundSaver. On create with
 * that flag set, a round with no players is rebuilt from the "GOLF_ROUND" JSON in the encrypted
 * preferences and installed as the shared instance.
 */
package app.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.GolfRoundSaver;
import app.common.NetworkUtils;
import app.location.AppPreferences;
import timber.log.Timber;
import android.content.SharedPreferences;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public class BaseGolfRoundFragment extends BaseFragment {

    public GolfRound golfRound;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null || !savedInstanceState.containsKey("IS_SAVE_DATA_TO_PREFERENCE")) {
            this.golfRound = GolfRound.sharedInstance();
        } else if (savedInstanceState.getBoolean("IS_SAVE_DATA_TO_PREFERENCE")) {
            GolfRound sharedRound = GolfRound.sharedInstance();
            // A null or empty player list means the shared round was lost, so the stored JSON is
            // used instead.
            if (sharedRound.getPlayers() == null || sharedRound.getPlayers().size() <= 0) {
                try {
                    SharedPreferences encryptedPrefs = AppPreferences.getInstance(getContext()).encryptedPrefs;
                    // If the prefs are null or parsing throws, golfRound is left unset. The
                    // exception is only logged.
                    if (encryptedPrefs != null) {
                        String par = encryptedPrefs.getString("GOLF_ROUND", "");
                        // An empty string means nothing was stored, so the shared round is kept.
                        if (!par.isEmpty()) {
                            this.golfRound = (GolfRound) NetworkUtils.getGson().fromJson(par, GolfRound.class);
                            GolfRound.setInstance(this.golfRound);
                        } else {
                            this.golfRound = GolfRound.sharedInstance();
                        }
                    }
                } catch (Exception e) {
                    Timber.tag("[c]").e(e, "BaseGolfRoundFragment GolfRound serialization issue");
                }
            } else {
                this.golfRound = sharedRound;
            }
            // Clears the flag in the incoming bundle so a later read of it does not restore again.
            savedInstanceState.putBoolean("IS_SAVE_DATA_TO_PREFERENCE", false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (RakUtils.hasPlayersOrLeaderboard(golfRound)) {
            outState.putBoolean("IS_SAVE_DATA_TO_PREFERENCE", true);
            new GolfRoundSaver(getContext(), golfRound).start();
        }
    }
}
