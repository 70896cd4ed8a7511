/*
 * Dialog button listener for the photo preview screen that hides the preview's progress indicator
 * when a button is clicked.
 */
package app.caldetix;

import android.content.DialogInterface;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoPreviewActivity;

public final class PreviewDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * This index is fixed at construction and picks the branch in onClick.
     */
    public final int index;

    public final RakPhotoPreviewActivity activity;

    public PreviewDialogClickListener(RakPhotoPreviewActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button ('which') plays no part here; index 0 and every other value both end
        // by hiding the progress indicator.
        switch (index) {
            case 0: {
                int flags = RakPhotoPreviewActivity.DEFAULT_CODE;
                activity.setProgressVisible(false);
                break;
            }
            default: {
                int flags = RakPhotoPreviewActivity.DEFAULT_CODE;
                activity.setProgressVisible(false);
            }
        }
    }
}
