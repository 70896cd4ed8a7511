/*
 * Runnable that routes a GolfRound, its repository and a listener to a RakDBRepository dispatch
 * helper: action 0 runs the unfinished-round task and any other action runs the delete-round task.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundQueryTask implements Runnable {

    public final int action;

    public final RakDBRepository repository;
    public final RakDBRepository.OnQueryListener listener;
    public final GolfRound round;

    public RoundQueryTask(RakDBRepository rakDBRepository, GolfRound golfRound, RakDBRepository.OnQueryListener onQueryListener, int i) {
        this.action = i;
        this.repository = rakDBRepository;
        this.round = golfRound;
        this.listener = onQueryListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        RakDBRepository.OnQueryListener onQueryListener = this.listener;
        GolfRound golfRound = this.round;
        RakDBRepository rakDBRepository = this.repository;
        switch (i) {
            case 0:
                RakDBRepository.dispatchUnfinishedRoundTask(rakDBRepository, golfRound, onQueryListener);
                break;
            // Default deletes, so any action value other than 0 deletes the round; a new job needs
            // its own case above this.
            default:
                RakDBRepository.dispatchDeleteRoundTask(rakDBRepository, golfRound, onQueryListener);
                break;
        }
    }
}
