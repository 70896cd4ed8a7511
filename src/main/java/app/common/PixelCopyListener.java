/*
 * Handles the result of a PixelCopy request that fills bitmap. On success it saves the bitmap
 * under the request's frame key. If saving reports "success", it builds a PhotoScore from the
 * request's frame, photo and score-card data and stores it through the repository, and
 * PhotoScoreCallback handles the outcome. On failure it hides the activity's progress bar and logs
 * the error code.
 */
package app.common;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

import app.caldetix.PhotoScoreCallback;
import app.caldetix.PixelCopyCallback;

import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import timber.log.Timber;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    /**
     * Declared with the wider callback type, but every use casts it back to PixelCopyCallback,
     * which the constructor requires.
     */
    public final PhotoUtils.PhotoCallback request;
    public final Bitmap bitmap;

    public PixelCopyListener(final PixelCopyCallback request, final Bitmap bitmap) {
        this.request = request;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            PixelCopyCallback request = (PixelCopyCallback) this.request;
            String frameKey = request.frameKey;
            String savedPath = request.request.saveBitmap(request.activity, this.bitmap, frameKey);
            // Any return value other than "success" (ignoring case) skips creating the photo
            // score.
            if (savedPath.equalsIgnoreCase("success")) {
                PhotoScore photoScore = request.request.createPhotoScore(request.activity, request.frameKey, request.frameUrl, request.photoPath, request.scoreCardId);
                RakDBRepository.getInstance(request.activity).createNewPhotoScore(photoScore, new PhotoScoreCallback(request.activity, photoScore));
            }
        } else {
            ((PixelCopyCallback) this.request).activity.progressBar.setVisibility(View.GONE);
            Timber.w("PixelCopy request failed in %s error code=%d", "RakFrameSelectActivity", copyResult);
        }
    }
}
