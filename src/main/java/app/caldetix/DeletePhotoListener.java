/*
 * Query listener for the photo preview: once the database query finishes, it deletes the photo
 * file at the activity's path, hides the progress indicator and closes the activity.
 */
package app.caldetix;

import java.io.File;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class DeletePhotoListener implements RakDBRepository.OnQueryListener {

    public final RakPhotoPreviewActivity activity;

    public DeletePhotoListener(RakPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartQuery() {
    }

    @Override
    public void onFinishQuery(Object result) {
        RakPhotoPreviewActivity preview = activity;
        Long rowCount = (Long)result;

        File photoFile = new File(preview.photoPath);
        // The file is deleted whatever the query returned, and the boolean result of delete does
        // not change what follows.
        photoFile.delete();

        preview.setProgressVisible(false);
        preview.finish();
    }
}
