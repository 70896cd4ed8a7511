/*
 * Runnable that writes the crop view's cropped bitmap as a JPEG into the activity's file path,
 * reaching the file through a FileProvider content URI. It then posts a task to the activity's
 * main handler that hides the progress bar and finishes the activity with RESULT_OK and the path
 * as an extra. Both steps read the activity's callback field, and when it is null nothing is
 * reported back. An IOException hides the progress bar, directly on the main thread or through the
 * handler otherwise, and the finishing task is still posted afterwards.
 */
package app.caldetix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import app.common.CropCallbacks;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.CropImageCallback;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCropImageActivity;

public final class CroppedImageSaver implements Runnable {

    public final RakCropImageActivity activity;

    public CroppedImageSaver(RakCropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final RakCropImageActivity activityReference = activity;
        Context context = activityReference.getApplicationContext();

        Handler handler = activityReference.mainHandler;

        // The authority is the package name plus ".provider". If no FileProvider is registered
        // under it, getUriForFile throws IllegalArgumentException.
        final String authority = context.getPackageName() + ".provider";

        File imageFile = new File(activityReference.filePath);
        Uri fileUri = FileProvider.getUriForFile(activityReference, authority, imageFile);
        Bitmap bitmap = activityReference.cropView.getCroppedImage();

        OutputStream outStream = null;
        try {
            outStream = activityReference.getContentResolver().openOutputStream(fileUri);
            // openOutputStream can return null; in that case nothing is written and the code goes
            // on to the finishing step.
            if (outStream != null) {
                // Quality 100 is the top JPEG quality setting, and the data goes over whatever the
                // file at filePath held.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            }
        } catch (IOException exception) {
            CropImageCallback errorCallback = activityReference.callback;
            if (errorCallback != null) {
                // Views may only be touched on the main thread, so off that thread the hide is
                // posted as a HideProgressTask instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    errorCallback.activity.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    handler.post(new HideProgressTask(errorCallback));
                }
            }
        } finally {
            // The close sits in finally, so the stream is released whether compress succeeded or
            // not; closeQuietly receives null when the open threw or returned null.
            CropCallbacks.closeQuietly(outStream);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                final CropImageCallback saveCallback = activityReference.callback;
                if (saveCallback != null) {
                    RakCropImageActivity activity = saveCallback.activity;

                    activity.progressBar.setVisibility(View.INVISIBLE);

                    // The result reuses the activity's launching intent, so the caller gets back
                    // its own extras plus the "filePath" entry.
                    Intent intent = activity.getIntent();
                    intent.putExtra("filePath", activity.filePath);

                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    // This is called right after finish, so the exit uses the slide animations
                    // instead of the default transition.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        });
    }
}
