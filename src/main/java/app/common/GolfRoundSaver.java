/*
 * Runs as a separate thread so that Gson serialization and the preference write happen off the
 * caller's thread. The round is the one captured at construction; start must be called for
 * anything to be written.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import timber.log.Timber;

/**
 * Writes a round, as JSON, to the encrypted preferences under "GOLF_ROUND" on its own thread; the
 * round screens read it back when they are recreated after the process died.
 */
public final class GolfRoundSaver extends Thread {

    public static final String KEY = "GOLF_ROUND";

    public final Context context;
    public final GolfRound golfRound;

    public GolfRoundSaver(Context context, GolfRound golfRound) {
        this.context = context;
        this.golfRound = golfRound;
    }

    @Override
    public void run() {
        SharedPreferences prefs = AppPreferences.getInstance(context).encryptedPrefs;
        if (prefs == null) {
            Timber.w("GolfRoundSaver encryptedSharedPreferences is NULL");
            return;
        }
        try {
            // apply updates the in-memory preferences at once and writes to disk later.
            prefs.edit().putString(KEY, NetworkUtils.toJson(golfRound)).apply();
        } catch (RuntimeException e) {
            Timber.tag("[c]").e(e, "GolfRoundSaver GolfRound serialization issue");
        }
    }
}
