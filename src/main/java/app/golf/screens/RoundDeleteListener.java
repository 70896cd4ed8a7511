/*
 * Completion listener for a round delete that clears the shared current GolfRound once the query
 * finishes.
 */
package app.golf.screens;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundDeleteListener implements RakDBRepository.OnQueryListener<Integer> {
    public RoundDeleteListener() {
    }

    @Override // jp.co.valvilio.golf.playersapp.persistence.RakDBRepository.OnQueryListener
    public void onStartQuery() {
    }

    @Override // jp.co.valvilio.golf.playersapp.persistence.RakDBRepository.OnQueryListener
    public void onFinishQuery(Integer roundNumber) {
        // The returned count is ignored, so the instance is cleared whatever count comes back.
        GolfRound.setInstance(null);
    }
}
