/*
 * Lets the user drag the aim marker on a Google map by touch. On ACTION_DOWN it tests the finger
 * against the aim-point drawable's bounds, centred on the marker's screen position, and stores a
 * vertical finger-to-marker offset in the fragment's retryCount. ACTION_MOVE turns the finger
 * position minus that offset back into a LatLng, moves the marker, and refreshes the shared aim
 * coordinates and lines. ACTION_UP ends the drag. The fragment's isShotTrackingActive flag carries
 * the drag state between events and is also the return value, so the gesture is consumed only
 * while a drag is active.
 */
package app.gps.elevation;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

public final class AimPointTouchListener implements View.OnTouchListener {
    public final GpsCourseFragment activity;
    public final Point aimPoint;

    public AimPointTouchListener(GpsCourseFragment activity, Point aimPoint) {
        this.activity = activity;
        this.aimPoint = aimPoint;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        GpsCourseFragment activity = this.activity;
        Point aimPoint = this.aimPoint;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Point pin =
                        activity.googleMap.getProjection().toScreenLocation(GpsCourseFragment.aimMarker.getPosition());
                Resources resources = activity.getResources();
                Drawable image =
                        androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.aim_point_default, null);
                boolean touched = false;
                if (image != null) {
                    float scale = 1.0f;
                    // Half the drawable's intrinsic size, so the box built below is centred on the
                    // marker's screen point; scale stays at 1, so the box matches the unscaled
                    // image.
                    float imageW = (((float) image.getIntrinsicWidth() * scale) / 2.0f);
                    float imageH = (((float) image.getIntrinsicHeight() * scale) / 2.0f);
                    float imageL = ((float) pin.x - imageW);
                    float imageR = ((float) pin.x + imageW);
                    float imageB = ((float) pin.y + imageH);
                    float imageT = ((float) pin.y - imageH);

                    /**
                     * Pin屏幕坐标计算方式y轴计算加入offset后，记得在onTouch(MotionEvent.ACTION_MOVE)也需要同步减去。
                     */
                    activity.retryCount = Math.abs(((int) (imageB - motionEvent.getY())));
                    // calculate poi y offset from bottom/top
                    float adjust = imageH / 5.0f * 3.0f;
                    // Example with a 60 px high image (imageH 30, adjust 18): a touch 10 px above
                    // the box bottom gives 10, is raised to 28, passes the next check unchanged,
                    // then becomes 58; a touch 40 px up gives 40, is cut to 25, then becomes 55.
                    // Compound assignment truncates each float result back to int.
                    if (activity.retryCount < adjust) {
                        activity.retryCount += adjust;
                    }
                    if (activity.retryCount > imageH) {
                        activity.retryCount -= imageH / 2.0f;
                    }
                    activity.retryCount += imageH;

                    // Inclusive bounds test; a touch outside the box, or a null drawable, leaves
                    // touched false, so no drag starts.
                    if (motionEvent.getX() >= imageL && motionEvent.getX() <= imageR &&
                            motionEvent.getY() >= imageT && motionEvent.getY() <= imageB) {
                        touched = true;
                    }
                }
                activity.isShotTrackingActive = touched;

                if (activity.isShotTrackingActive) {
                    // The info window is hidden only when a drag really begins, so a touch
                    // elsewhere keeps it open.
                    GpsCourseFragment.aimMarker.hideInfoWindow();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (activity.isShotTrackingActive) {
                    if (!activity.isAimPointMoved) {
                        activity.isAimPointMoved = true;
                    }
                    aimPoint.set(
                            (int) motionEvent.getX(),
                            ((int) motionEvent.getY()) - activity.retryCount
                    );
                    Projection projection = activity.googleMap.getProjection();
                    LatLng target = projection.fromScreenLocation(aimPoint);

                    // While the elevation view is visible the marker stays put, yet the aim
                    // strings and lines below are still refreshed from its current position.
                    if (!activity.isElevationVisible()) {
                        GpsCourseFragment.aimMarker.setPosition(target);
                    }
                    LatLng aimPosition = GpsCourseFragment.aimMarker.getPosition();
                    GpsCourseFragment.aimLatitude = Double.toString(aimPosition.latitude);
                    GpsCourseFragment.aimLongitude = Double.toString(aimPosition.longitude);
                    activity.updateLines();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (activity.isShotTrackingActive) {
                    // Reset drag state when the finger is released
                    Constants.start_lat =
                            Constants.aim_lat = 0.0;
                    activity.isShotTrackingActive = false;
                }
                break;
        }
        // Returning false, for example on a DOWN outside the marker, leaves the gesture to the
        // view's own touch handling.
        return activity.isShotTrackingActive;
    }
}
