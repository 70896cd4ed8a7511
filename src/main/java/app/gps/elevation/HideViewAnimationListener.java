/*
 * Animation listener that acts only when the animation ends: it then shows the details tab and
 * sets the data details container to GONE, so the container is hidden and takes no layout space.
 */
package app.gps.elevation;

import android.view.View;
import android.view.animation.Animation;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class HideViewAnimationListener implements Animation.AnimationListener {
    public final GpsCourseFragment activity;

    public HideViewAnimationListener(GpsCourseFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        GpsCourseFragment activity = this.activity;
        activity.detailsTab.setVisibility(View.VISIBLE);
        activity.dataDetailsContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
