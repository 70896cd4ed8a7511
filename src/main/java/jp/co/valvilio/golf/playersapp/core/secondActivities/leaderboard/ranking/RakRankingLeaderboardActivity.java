/*
 * Hosts the leaderboard rankings fragment in this screen's container and adds up navigation that
 * closes the screen with a slide animation. The "isPastScore" intent flag is read once in
 * onCreate. It is passed to the fragment and later decides whether onResume reports a page view.
 * The fragment is built only on first creation; on recreation the field is pointed at the instance
 * the fragment manager restored.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.ranking;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.leaderboard.rankings.LeaderboardFragment;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;

public class RakRankingLeaderboardActivity extends BaseActivity {
    public LeaderboardFragment rankingsFragment;
    public AnalyticsTracker analytics;
    public boolean isPastScore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rak_leaderboard_ranking);
        analytics = new AnalyticsTracker();
        Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Defaults to false when the extra is absent, so a plain launch shows current rankings and
        // sends no analytics on resume.
        isPastScore = getIntent().getBooleanExtra("isPastScore", false);
        // Adding only when savedInstanceState is null avoids stacking a second fragment on
        // recreation, because the fragment manager restores the earlier one by itself.
        if (findViewById(R.id.leaderboardRankingsContainer) != null && savedInstanceState == null) {
            try {
                rankingsFragment = LeaderboardFragment.newInstance(false, true, isPastScore);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.leaderboardRankingsContainer, rankingsFragment)
                        .commit();
            } catch (IllegalStateException exception) {
                // commit can throw IllegalStateException once state has been saved; it is only
                // logged, so onCreate finishes without an attached fragment.
                exception.printStackTrace();
            }
        } else if (savedInstanceState != null) {
            // May yield null if the restored layout has no fragment in the container.
            rankingsFragment = (LeaderboardFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.leaderboardRankingsContainer);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Called after finish so the exit uses the slide pair instead of the default
            // transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isPastScore) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pgn", AnalyticsTracker.PageName.LeaderBoardHistory.name());
            params.put("ssc", AnalyticsTracker.SourceScreen.ScoreManage.name());
            AnalyticsTracker.trackPageView(params);
        }
    }

}
