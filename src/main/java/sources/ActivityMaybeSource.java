/*
 * Maybe source that replays a stats screen's cached stats: on subscribe it reads a JSON string
 * from the screen's preferences, converts it to StatsData with the app's JSON converter and emits
 * it as the single success.
 */
package sources;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import app.common.NetworkUtils;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsData;

/**
 * Maybe source group; kind picks the body and owner is the captured screen.
 */
public final class ActivityMaybeSource implements MaybeOnSubscribe {
    public final int kind;
    public final Object owner;

    public ActivityMaybeSource(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void subscribe(final MaybeEmitter emitter) {
        switch (this.kind) {
            default: {
                // Kind 2: the unfiltered stats cached by StatsCacheSaver are emitted, so they show
                // while the fresh stats load; with nothing cached the source completes empty.
                final RakStatsActivity activity = (RakStatsActivity) this.owner;
                // The null default covers a key that was never written, which skips parsing and
                // ends in onComplete.
                final String json = activity.appPreferences.prefs.getString("stats_data", null);
                StatsData cached = null;
                if (json != null) {
                    try {
                        cached = NetworkUtils.getJsonConverter().fromJson(json, StatsData.class);
                    } catch (Exception e) {
                        // A malformed cached string is only printed, leaving cached null, so a
                        // corrupt cache completes empty instead of signalling onError.
                        e.printStackTrace();
                    }
                }
                // Exactly one terminal signal leaves this body: onSuccess or onComplete.
                if (cached != null) {
                    emitter.onSuccess(cached);
                } else {
                    emitter.onComplete();
                }
                return;
            }
        }
    }
}
