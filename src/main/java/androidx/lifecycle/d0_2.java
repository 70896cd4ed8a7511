/*
 * Stateless helpers that share nothing: one filters checked clubs into a set, one forwards an
 * event map to a new tracker, and one maps a hole score against par to a background drawable.
 */
package androidx.lifecycle;

import android.content.Context;
import android.widget.TextView;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.analytics2.AnalyticsTracker;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;

/**
 * The app's own shared helpers that the build merged into this name (no lifecycle code): the
 * score-to-par mark of a score cell, the checked clubs of a list, and the SDK events ("_rem_...")
 * sent to the analytics receiver. The other names used on d0_2 (f0, G, and the int arrays A, B, C
 * and W passed to obtainStyledAttributes) belong to the libraries and to R, not here.
 */
public final class d0_2 {

    private d0_2() {
    }

    /**
     * The clubs of the list whose switch is on, as a set.
     */
    public static Set<ClubView> A(Collection<ClubView> clubs) {
        // A HashSet drops duplicates by ClubView's equals and hashCode and does not keep the input
        // order.
        HashSet<ClubView> checkedClubs = new HashSet<>();
        for (ClubView club : clubs) {
            if (club.isChecked()) {
                checkedClubs.add(club);
            }
        }
        return checkedClubs;
    }

    /**
     * Sends an SDK event with its data (may be null) through the app's analytics broadcast, where
     * the analytics receiver tracks it.
     */
    public static void R(Context context, String eventName, Map data) {
        // A tracker of kind 0 is made for each call. The data is copied into a new HashMap, so the
        // tracker receives a HashMap whatever Map the caller passed; null stays null.
        new AnalyticsTracker(context, 0).sendExternalEvent(eventName, data == null ? null : new HashMap(data));
    }

    /**
     * Sets the background mark of a score cell from the score against par, as the scorecard does:
     * albatross, eagle and birdie circles under par, bogey marks over par, none at par or at 4 or
     * more under.
     */
    public static void V(TextView scoreView, int par, int score) {
        // The result is positive when under par; for example, par 5 and score 3 give 2, an eagle.
        int scoreToPar = par - score;
        // Four or more under par, such as a hole-in-one on a par 5, gets no mark.
        if (scoreToPar > 3) {
            scoreView.setBackgroundResource(0);
        } else if (scoreToPar == 3) {
            scoreView.setBackgroundResource(R.drawable.albatross_icon);
        } else if (scoreToPar == 2) {
            scoreView.setBackgroundResource(R.drawable.sc_icon_eagle_circle);
        } else if (scoreToPar == 1) {
            scoreView.setBackgroundResource(R.drawable.sc_icon_birdie_circle);
        } else if (scoreToPar == 0) {
            // Resource 0 removes any mark set earlier on the same view.
            scoreView.setBackgroundResource(0);
        } else if (scoreToPar == -1) {
            scoreView.setBackgroundResource(R.drawable.icon_bogey);
        } else if (scoreToPar == -2) {
            scoreView.setBackgroundResource(R.drawable.doublebogey_icon);
        } else {
            // Every score three or more over par shares the triple-bogey mark; for example, par 4
            // and score 8 give -4.
            scoreView.setBackgroundResource(R.drawable.triplebogey_icon);
        }
    }
}
