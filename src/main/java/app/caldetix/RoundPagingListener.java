/*
 * Endless-scroll listener for the round history list that asks for the next page only when the
 * last page came back full.
 */
package app.caldetix;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.EndlessScrollListener;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;

public final class RoundPagingListener extends EndlessScrollListener {

    public final RakCaldeTixActivity activity;

    public RoundPagingListener(RakCaldeTixActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        int maxPageSize = 35;
        RakCaldeTixActivity scoreActivity = activity;

        // A full page of 35 rows means more may follow, so pageNumber goes from, say, 2 to 3 and
        // page 3 is loaded. A short page, such as 12 rows, stops further loading.
        if (scoreActivity.pageSize == maxPageSize) {
            scoreActivity.pageNumber++;

            scoreActivity.loadScoreHistory(scoreActivity.pageNumber);
        }
    }
}
