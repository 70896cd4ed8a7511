/*
 * Database query callback. It casts the finished result to GolfRound and installs it as the shared
 * round instance; a null result leaves the current shared instance unchanged.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

/**
 * This is the implementation of OnQueryListener to load RoundInstance.
 */
public final class RoundInstanceQueryListener implements RakDBRepository.OnQueryListener {

    @Override
    public final void onStartQuery() {
        // do nothing
    }

    @Override
    public final void onFinishQuery(final Object o) {
        // Any result that is not a GolfRound throws ClassCastException here.
        GolfRound roundInstance = (GolfRound) o;
        if (null != roundInstance) {
            GolfRound.setInstance(roundInstance);
        }
    }
}
