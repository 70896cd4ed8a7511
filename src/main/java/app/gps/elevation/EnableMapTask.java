/*
 * Action task that, when run, closes the fragment's elevation view by calling closeElevation with
 * true.
 */
package app.gps.elevation;

import android.location.Location;

import app.common.ActionTask;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class EnableMapTask extends ActionTask {
    public final GpsCourseFragment activity;

    public EnableMapTask(GpsCourseFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Location curLocation = GpsCourseFragment.currentLocation;
        activity.closeElevation(true);
    }
}
