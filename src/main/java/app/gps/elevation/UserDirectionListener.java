package app.gps.elevation;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.UserDirectionManager;

/**
 * Holds the fragment so map and direction events can reach it.
 */
public final class UserDirectionListener implements UserDirectionManager.DirectionListener, m7.a_2.e {
    public final GpsCourseFragment owner;

    public UserDirectionListener(GpsCourseFragment owner) {
        this.owner = owner;
    }
}
