/*
 * Runnable posted to the main thread that hides the crop activity's progress bar, reaching it
 * through the callback it holds.
 */
package app.caldetix;

import android.view.View;

import app.common.CropCallbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.CropImageCallback;

public final class HideProgressTask implements Runnable {

    public final CropCallbacks.CropCallback holder;

    public HideProgressTask(CropImageCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        CropImageCallback callback;
        // The field's type is the CropCallback interface, so the CropImageCallback passed to the
        // constructor is cast back to reach its activity.
        callback = (CropImageCallback)holder;
        callback.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
