/*
 * Holds what a PhotoUtils photo callback for the frame selection screen needs: the activity, the
 * request, and the frame key, frame URL, photo path and score card ID. It declares only these
 * fields and a constructor.
 */
package app.caldetix;

import app.common.PhotoUtils;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakFrameSelectActivity;

public final class PixelCopyCallback implements PhotoUtils.PhotoCallback {

    public final PhotoUtils request;

    public final String frameUrl;

    public final String photoPath;

    public final String frameKey;

    public final String scoreCardId;

    public final RakFrameSelectActivity activity;

    /**
     * The argument order differs from the field order: the frame key comes before the frame URL.
     */
    public PixelCopyCallback(RakFrameSelectActivity activity, PhotoUtils request, String frameKey, String frameUrl,
                             String photoPath, String scoreCardId) {
        this.activity = activity;
        this.request = request;
        this.frameKey = frameKey;
        this.frameUrl = frameUrl;
        this.photoPath = photoPath;
        this.scoreCardId = scoreCardId;
    }
}
