/*
 * Click listener for the round search suggestions: the chosen facility's ID becomes the activity's
 * search text, and the score history is reloaded from page 0.
 */
package app.caldetix;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;

public final class RoundItemClickListener implements AdapterView.OnItemClickListener {

    public final RakCaldeTixActivity activity;

    public RoundItemClickListener(RakCaldeTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int value = RakCaldeTixActivity.NO_VALUE;
        RakCaldeTixActivity caldeTix = activity;

        FacilityInfo info;
        // The cast requires the adapter to hold FacilityInfo items. A null item at the clicked
        // position leaves the search text unchanged.
        info = (FacilityInfo)adapterView.getItemAtPosition(i);
        if (info != null) {
            caldeTix.searchText = info.getFacilityID();
            // Page 0 is passed rather than the activity's current page number, unlike
            // RoundPagingListener, which asks for the next page.
            caldeTix.loadScoreHistory(0);
        }
    }
}
