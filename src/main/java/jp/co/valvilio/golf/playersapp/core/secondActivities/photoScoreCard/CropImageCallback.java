/*
 * Holds the RakCropImageActivity it was created for and implements CropCallbacks.CropCallback with
 * no members of its own.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import app.common.CropCallbacks;

/**
 * CropImageCallback - A Callback class bound to a RakCropImageActivity.
 */
public final class CropImageCallback implements CropCallbacks.CropCallback {
    public final RakCropImageActivity activity;

    public CropImageCallback(RakCropImageActivity rakCropImageActivity) {
        this.activity = rakCropImageActivity;
    }


}
