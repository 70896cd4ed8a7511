/*
 * Runnable that passes a repository, a PhotoScore and a listener to a RakDBRepository dispatch
 * helper, deleting the score for action 0 and creating it for any other action.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class PhotoScoreTask implements Runnable {

    public final int action;

    public final RakDBRepository repository;
    public final RakDBRepository.OnQueryListener listener;
    public final PhotoScore score;

    /**
     * Action is the last argument; the repository, score and listener are stored and handed to the
     * helper as given.
     */
    public PhotoScoreTask(RakDBRepository rakDBRepository, PhotoScore photoScore, RakDBRepository.OnQueryListener onQueryListener, int i) {
        this.action = i;
        this.repository = rakDBRepository;
        this.score = photoScore;
        this.listener = onQueryListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        RakDBRepository.OnQueryListener onQueryListener = this.listener;
        PhotoScore photoScore = this.score;
        RakDBRepository rakDBRepository = this.repository;
        switch (i) {
            case 0:
                RakDBRepository.dispatchDeletePhotoScoreTask(rakDBRepository, photoScore, onQueryListener);
                break;
            default:
                RakDBRepository.dispatchCreatePhotoScoreTask(rakDBRepository, photoScore, onQueryListener);
                break;
        }
    }
}
