/*
 * Runnable that routes a GolfRound, its repository and a listener to a RakDBRepository dispatch
 * helper, updating the round's basic info for action 0 and its shots for any other action.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class RoundListenerTask implements Runnable {

    public final int action;

    public final RakDBRepository repository;
    public final RakDBRepository.OnQueryListener listener;
    public final GolfRound round;

    public RoundListenerTask(RakDBRepository rakDBRepository, GolfRound golfRound, RakDBRepository.OnQueryListener onQueryListener, int i) {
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
        // Every action other than 0 falls through to the shots update, so adding a job needs its
        // own case before default.
        switch (i) {
            case 0:
                RakDBRepository.dispatchUpdateBasicRoundInfoTask(rakDBRepository, golfRound, onQueryListener);
                break;
            default:
                RakDBRepository.dispatchUpdateShotsTask(rakDBRepository, golfRound, onQueryListener);
                break;
        }
    }
}
