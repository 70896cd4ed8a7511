/*
 * Click listener for the course suggestions on the photo summary screen: choosing a course makes
 * its name the search query and reloads the photo history.
 */
package app.caldetix;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoSummaryActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

public final class SummaryItemClickListener implements AdapterView.OnItemClickListener {

    public final RakPhotoSummaryActivity activity;

    public SummaryItemClickListener(RakPhotoSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int value = RakPhotoSummaryActivity.NO_VALUE;
        RakPhotoSummaryActivity photoSummary = activity;

        FacilityInfo facility;
        // A null item at the clicked position is ignored, and the current query stays as it is.
        facility = (FacilityInfo)adapterView.getItemAtPosition(i);
        if (facility != null) {
            facility.getFacilityID();
            // The query is the course name, the same value CoursesPlayedCallback compared with
            // each photo score's course name when it built these suggestions.
            photoSummary.searchQuery = facility.getName();
            photoSummary.loadPhotoHistory();
        }
    }
}
