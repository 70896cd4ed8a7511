/*
 * Shows a two-page guide. The first container opens visible; Next hides it, shows the second and
 * tracks guide B, and Finish closes the screen with a slide transition. When the "isPastScore"
 * extra is true, the add-player button and its description are hidden. On each resume, whichever
 * page is visible decides the reported event: a guide A page view with the DuringRound source, or
 * guide B tracking.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.e;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;

import app.analytics.AnalyticsTracker;

public class ShowcaseActivity extends BaseActivity {

    public ViewGroup firstPageContainer;
    public ViewGroup secondPageContainer;
    public AnalyticsTracker analyticsTracker;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase);

      analyticsTracker = new AnalyticsTracker();
        firstPageContainer = findViewById(R.id.showcaseContainer);
        secondPageContainer = findViewById(R.id.showcaseContainer2);
        Button nextBtn = firstPageContainer.findViewById(R.id.nextButton);
        Button finishBtn = secondPageContainer.findViewById(R.id.finishShowcaseButton);

        nextBtn.setOnClickListener(
                view -> {
                    if (firstPageContainer != null) {
                        firstPageContainer.setVisibility(View.GONE);
                    }

                    if (secondPageContainer != null) {
                        secondPageContainer.setVisibility(View.VISIBLE);
                        // Guide B is tracked on each tap of Next as well as on later resumes that
                        // find the first page hidden.
                        analyticsTracker.trackScoreGuideB();
                    }
                }
        );

        finishBtn.setOnClickListener(
                view -> {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
        );

        // The first page always starts visible; the second page's starting visibility comes from
        // the layout.
        firstPageContainer.setVisibility(View.VISIBLE);

        View addPlayerView = findViewById(R.id.addPlayerButton2);
        View descriptionView = findViewById(R.id.addPlayerButtonDescription);

        if (getIntent() != null) {
            Intent intent = getIntent();
            // Without the extra, the default false keeps both add-player views visible.
            boolean isPastScore = intent.getBooleanExtra("isPastScore", false);
            addPlayerView.setVisibility(isPastScore ? View.GONE : View.VISIBLE);
            descriptionView.setVisibility(isPastScore ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // After the user leaves and returns, the page still showing decides which guide event is
        // sent.
        if (firstPageContainer.getVisibility() == View.VISIBLE) {
            HashMap map = v_2.c(analyticsTracker);
            map.put("pgn", AnalyticsTracker.PageName.ScoreGuideA.name());
            e.g(AnalyticsTracker.SourceScreen.DuringRound, map, "ssc", map);
        } else {
            analyticsTracker.trackScoreGuideB();
        }
    }
}
