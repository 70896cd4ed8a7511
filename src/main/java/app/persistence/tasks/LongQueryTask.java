/*
 * Runnable that hands a long and the listener to one RakDBRepository dispatch helper: action 0 for
 * a deleted photo score, 1 for a created photo score, and anything else for basic round info.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class LongQueryTask implements Runnable {

    public final int action;

    public final RakDBRepository.OnQueryListener listener;
    public final long value;

    /**
     * The action comes last in the constructor, after the listener and the long value.
     */
    public LongQueryTask(RakDBRepository.OnQueryListener onQueryListener, long j, int i) {
        this.action = i;
        this.listener = onQueryListener;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        long j = this.value;
        RakDBRepository.OnQueryListener onQueryListener = this.listener;
        switch (i) {
            case 0:
                RakDBRepository.dispatchPhotoScoreDeletedResult(onQueryListener, j);
                break;
            case 1:
                RakDBRepository.dispatchPhotoScoreCreatedResult(onQueryListener, j);
                break;
            default:
                RakDBRepository.dispatchBasicRoundInfoResult(onQueryListener, j);
                break;
        }
    }
}
