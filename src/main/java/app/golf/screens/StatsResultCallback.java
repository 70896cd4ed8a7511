/*
 * Applies the result of one of two HomeFragment requests, chosen by kind. Kind 0 reads the user's
 * stats, formats average score, best score and average putts into three text views and then
 * redraws the score chart. Any other kind treats the value as a user id and requests that user's
 * reservations, passing a ReservationListCallback bound to the same fragment.
 */
package app.golf.screens;

import java.util.Locale;

import app.api.ApiRequests;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.BestScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.StatsScores;

public final class StatsResultCallback implements ResultConsumer {
    public final int kind;
    public final HomeFragment owner;
    public StatsResultCallback(HomeFragment fragment, int kind) { this.kind = kind; owner = fragment; }
    @Override public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                int kindDefault = HomeFragment.VISIBLE;

                final HomeFragment target = owner;

                StatsScores stats = target.userInfo.getUserInfo().getStatsScores();

                // A null stats object or value shows "---"; otherwise the value is reformatted to
                // one decimal in the default locale, so "92.36" becomes "92.4", or "92,4" in a
                // comma-decimal locale. If parsing fails, the raw string is shown.
                String fAvgScore = ((stats != null) && stats.getAvgScore() != null) ? stats.getAvgScore() : "---";
                if (!fAvgScore.equals("---")) {
                    try {
                        fAvgScore = String.format(Locale.getDefault(), "%.1f", Double.parseDouble(fAvgScore));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                BestScore bestScore = (stats != null) ? stats.getBestScore() : null;
                // Only a positive best score is shown; 0, a negative value or a missing score
                // shows "---".
                String fBestScore = (bestScore != null && bestScore.getScore() > 0) ? String.valueOf(bestScore.getScore()) : "---";

                String fAvgPutt = ((stats != null) && stats.getAvgPutts() != null) ? stats.getAvgPutts() : "---";
                if (!fAvgPutt.equals("---")) {
                    try {
                        fAvgPutt = String.format(Locale.getDefault(), "%.1f", Double.parseDouble(fAvgPutt));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Each string goes through styleDecimalSize, including the "---" placeholder.
                target.avgScoreValue.setText(HomeFragment.styleDecimalSize(fAvgScore));
                target.bestScoreValue.setText(HomeFragment.styleDecimalSize(fBestScore));
                target.avgPuttValue.setText(HomeFragment.styleDecimalSize(fAvgPutt));

                target.bindScoreChart();

                return;
            }
            default: {
                String userId = (String) obj;
                final HomeFragment target2 = owner;

                final ReservationListCallback k = new ReservationListCallback(target2);
                // The request uses the fragment's context and API interface; the reply is handled
                // by ReservationListCallback.
                ApiRequests.getReservations(target2.context, userId, k, target2.rakApiInterface);
                return;
            }
        }
    }
}
