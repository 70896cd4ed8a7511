/*
 * Animation listener that makes the details tab visible when the animation ends.
 */
package app.gps.elevation;

import android.view.View;
import android.view.animation.Animation;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class ShowViewAnimationListener implements Animation.AnimationListener {
    public final GpsCourseFragment activity;

    public ShowViewAnimationListener(GpsCourseFragment activity) { this.activity = activity; }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Unlike HideViewAnimationListener, it leaves the data details container as it is and
        // changes only the tab.
        activity.detailsTab.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
