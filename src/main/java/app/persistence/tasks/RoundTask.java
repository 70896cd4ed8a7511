/*
 * Runnable that hands a GolfRound and its repository to a RakDBRepository dispatch helper with no
 * listener: action 0 runs the update-scores task and any other action runs the update-round task.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundTask implements Runnable {

    public final int action;

    public final RakDBRepository repository;
    public final GolfRound round;

    public RoundTask(RakDBRepository rakDBRepository, GolfRound golfRound, int i) {
        this.action = i;
        this.repository = rakDBRepository;
        this.round = golfRound;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        GolfRound golfRound = this.round;
        RakDBRepository rakDBRepository = this.repository;
        switch (i) {
            case 0:
                RakDBRepository.dispatchUpdateScoresTask(rakDBRepository, golfRound);
                break;
            // No listener is passed, so callers get no completion callback from either update.
            default:
                RakDBRepository.dispatchUpdateRoundTask(rakDBRepository, golfRound);
                break;
        }
    }
}
