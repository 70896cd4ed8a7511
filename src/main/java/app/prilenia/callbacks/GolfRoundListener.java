/*
 * Adapts a database query callback to an RxJava SingleEmitter, completing the Single with the
 * query's GolfRound.
 */
package app.prilenia.callbacks;

import java.util.Optional;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import io.reactivex.SingleEmitter;

public final class GolfRoundListener implements RakDBRepository.OnQueryListener {
    public final SingleEmitter target;

    public GolfRoundListener(SingleEmitter rxResult) {
        this.target = rxResult;
    }

    
    @Override
    public final void onStartQuery() {
    }

    
    @Override
    public final void onFinishQuery(Object obj) {
        // The round is wrapped in Optional because a Single cannot emit null, so a missing round
        // arrives as an empty Optional.
        Optional ofNullable = Optional.ofNullable((GolfRound) obj);
        ((SingleEmitter) this.target).onSuccess(ofNullable);
    }
}
