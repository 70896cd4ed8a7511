/*
 * Text watcher on the search field that filters the round history list as the user types; only
 * afterTextChanged does any work.
 */
package app.caldetix;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.adapter.ScoreHistoryAdapter;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;

public final class RoundSearchWatcher implements TextWatcher {

    public final RakCaldeTixActivity activity;

    public RoundSearchWatcher(RakCaldeTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ScoreHistoryAdapter roundAdapter;
        RakCaldeTixActivity activityRef = activity;

        roundAdapter = activityRef.roundAdapter;
        // Nothing happens until the activity has created its round adapter.
        if (roundAdapter != null) {
            // Filtering starts at two characters. With one character or none, the displayed list
            // goes back to the full history, so "a" shows every round while "ab" filters.
            if (editable.length() > 1)
                roundAdapter.getFilter().filter(editable);
            else {
                // Clearing before addAll keeps the displayed list from doubling up, and
                // notifyDataSetChanged redraws it because the filter is skipped on this path.
                roundAdapter.displayedHistories.clear();
                roundAdapter.displayedHistories.addAll(roundAdapter.histories);
                roundAdapter.notifyDataSetChanged();
            }
        }
    }
}
