/*
 * Turns the repository's query callback into an RxJava SingleEmitter result.
 */
package app.prilenia.callbacks;

import java.util.Optional;

import io.reactivex.SingleEmitter;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

/**
 * Hands the round read from the database to a Single, as an Optional that is empty when no
 * unfinished round is stored.
 */
public final class ApiResultListener implements RakDBRepository.OnQueryListener<GolfRound> {
    public final SingleEmitter<Optional<GolfRound>> emitter;

    public ApiResultListener(SingleEmitter<Optional<GolfRound>> emitter) {
        this.emitter = emitter;
    }

    /**
     * Nothing happens when the query starts; the Single only waits for the result.
     */
    @Override
    public void onStartQuery() {
    }

    @Override
    public void onFinishQuery(GolfRound result) {
        // Optional.ofNullable turns a null result into an empty Optional, because a Single cannot
        // emit null.
        emitter.onSuccess(Optional.ofNullable(result));
    }
}
