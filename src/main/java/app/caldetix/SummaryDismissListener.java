/*
 * Dismiss listener for the photo summary search dropdown: closing the suggestions with an empty
 * field clears the search query and reloads the photo history with that empty query.
 */
package app.caldetix;

import android.widget.AutoCompleteTextView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoSummaryActivity;

public final class SummaryDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final RakPhotoSummaryActivity activity;

    public SummaryDismissListener(RakPhotoSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        RakPhotoSummaryActivity summaryActivity;
        summaryActivity = activity;
        // Any text, even whitespace, keeps the current query and skips the reload.
        if (summaryActivity.searchEditText.getText().toString().isEmpty()) {
            summaryActivity.searchQuery = "";
            summaryActivity.loadPhotoHistory();
        }
    }
}
