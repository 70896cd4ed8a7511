/*
 * Holds the fragment passed at construction as a ClubDistanceDialogFragment.ClubDistanceListener;
 * it declares no methods of its own.
 */
package app.gps.elevation;

import app.dialogs.ClubDistanceDialogFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class ListenerAdapter implements ClubDistanceDialogFragment.ClubDistanceListener {
    public final GpsCourseFragment activity;

    public ListenerAdapter(GpsCourseFragment activity) {
        this.activity = activity;
    }
}
