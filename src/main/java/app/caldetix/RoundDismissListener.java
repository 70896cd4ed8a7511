/*
 * Dismiss listener for the round search dropdown: when the suggestions close with an empty field,
 * it clears the search text and reloads the score history from page 0.
 */
package app.caldetix;

import android.widget.AutoCompleteTextView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;

public final class RoundDismissListener
                            implements AutoCompleteTextView.OnDismissListener {

    public final RakCaldeTixActivity activity;

    public RoundDismissListener(RakCaldeTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        RakCaldeTixActivity caldeTix = activity;
        // A field holding only spaces is not empty, so it keeps the previous search text and
        // triggers no reload.
        if (caldeTix.searchEditText.getText().toString().isEmpty()) {
            caldeTix.searchText = "";
            caldeTix.loadScoreHistory(0);
        }
    }
}
