package app.caldetix;

import android.view.View;

import app.common.CropCallbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCropImageActivity;

/**
 * Hides the crop progress bar; it is posted to the main handler when saving fails off the main
 * thread.
 */
public final class HideProgressTask implements Runnable {

    public final CropCallbacks.CropCallback holder;

    public HideProgressTask(RakCropImageActivity.CropImageCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RakCropImageActivity.CropImageCallback callback;
        // The cast holds because the constructor accepts only a CropImageCallback.
        callback = (RakCropImageActivity.CropImageCallback)holder;
        int flags = RakCropImageActivity.NO_FLAGS;
        callback.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
