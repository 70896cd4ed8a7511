/*
 * Query listener used when a photo score is saved from the frame selection screen. When the query
 * finishes, it hides the progress bar. If the returned Long is positive, it shows a "saved in
 * creation history" dialog, whose action goes to a DialogActionListener built with code 1, this
 * callback and the photo score.
 */
package app.caldetix;

import android.view.View;

import app.club.detail.DialogActionListener;
import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakFrameSelectActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class PhotoScoreCallback implements RakDBRepository.OnQueryListener {

    public final RakFrameSelectActivity activity;

    public final PhotoScore photoScore;

    public PhotoScoreCallback(RakFrameSelectActivity activity, PhotoScore photoScore) {
        this.activity = activity;
        this.photoScore = photoScore;
    }

    @Override
    public void onStartQuery() {
    }

    @Override
    public void onFinishQuery(Object result) {
        // The result must be a Long: any other type throws ClassCastException, and a null value
        // throws when unboxed in the comparison below.
        Long value = (Long)result;
        RakFrameSelectActivity holder = activity;
        holder.progressBar.setVisibility(View.GONE);
        // A result of zero or less, for example 0 rows, leaves the screen with only the progress
        // bar hidden and no dialog.
        if (value > 0L) {
            DialogUtils.createTwoButtonDialog(holder, R.string.saved,
                                              R.string.saved_in_creation_history,
                                              android.R.string.ok,
                                              new DialogActionListener(1, this, photoScore))
                    .show();
        }
    }
}
