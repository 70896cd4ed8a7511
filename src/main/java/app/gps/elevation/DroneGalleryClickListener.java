/*
 * Click listener for a GpsCourseFragment with two behaviours picked by mode. Mode 0 closes the
 * elevation view. Any other mode records an analytics click for the drone gallery. When the
 * fragment has a tee set, that mode then opens a BrowserActivity on a hole video URL built from
 * the tee set's external id and the current hole, started for result from the fragment's activity.
 */
package app.gps.elevation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;

public final class DroneGalleryClickListener implements View.OnClickListener {
    public final int mode;
    public final GpsCourseFragment owner;

    public DroneGalleryClickListener(GpsCourseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                owner.closeElevation(true);
                break;
            }
            default: {
                // Only the page name and source screen differ: round games log CourseMap and
                // DuringRound, while course search logs SearchCourseMap and SearchCourse.
                if (owner.isRoundGame) {
                    HashMap clubsEvents = com.google.android.gms.internal.measurement.v_2.c(owner.analyticsTracker);
                    clubsEvents.put("target_ele", AnalyticsTracker.ServiceSection.DroneGallery.name());
                    clubsEvents.put("pgn", AnalyticsTracker.PageName.CourseMap.name());
                    clubsEvents.put("ssc", AnalyticsTracker.SourceScreen.DuringRound.name());

                    AnalyticsTracker.trackClick(clubsEvents);
                } else {
                    HashMap clubsEvents = com.google.android.gms.internal.measurement.v_2.c(owner.analyticsTracker);
                    clubsEvents.put("target_ele", AnalyticsTracker.ServiceSection.DroneGallery.name());
                    clubsEvents.put("pgn", AnalyticsTracker.PageName.SearchCourseMap.name());
                    clubsEvents.put("ssc", AnalyticsTracker.SourceScreen.SearchCourse.name());

                    AnalyticsTracker.trackClick(clubsEvents);
                }

                TeeSet teeSet = owner.getTeeSet();

                // The analytics click is recorded even when no tee set exists; only the browser
                // launch is skipped.
                if (teeSet != null) {
                    int holeNumber = owner.currentHole;
                    // Holes wrap into one to nine: currentHole 0 gives 1, 8 gives 9, 9 gives 1 and
                    // 17 gives 9, and the URL appends the result after "-0", so hole 17 ends in
                    // -09.
                    if (holeNumber < 9) {
                        holeNumber++;
                    } else {
                        holeNumber -= 8;
                    }

                    // Drone video of the hole
                    String droneVideoUrl = "https://players.brightcove.net/ACCOUNT_ID/PLAYER_ID_default/index.html?videoId=ref:" + teeSet.getTeeSetIdExternal() + "-0" + holeNumber;

                    Context context = v.getContext();
                    Intent intent = new Intent(context, BrowserActivity.class);
                    // The same value 1000 is passed as the backTarget extra and as the request
                    // code, so the result of this launch reaches onActivityResult with requestCode
                    // 1000.
                    intent.putExtra("backTarget", 1000);
                    intent.putExtra("url", droneVideoUrl);
                    owner.getActivity().startActivityForResult(intent, 1000);
                }
                break;
            }
        }
    }
}
