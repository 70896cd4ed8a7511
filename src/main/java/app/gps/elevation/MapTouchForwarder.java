/*
 * Touch listener that passes every touch on its view to the gestureDetector of the
 * RakGPSHoleActivity and returns its result, so the touch counts as consumed only when the
 * detector handles it.
 */
package app.gps.elevation;

import android.view.MotionEvent;
import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;

public final class MapTouchForwarder implements View.OnTouchListener {
    public final RakGPSHoleActivity activity;

    public MapTouchForwarder(RakGPSHoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
