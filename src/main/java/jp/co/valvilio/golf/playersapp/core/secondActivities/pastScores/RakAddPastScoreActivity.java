/*
 * Landing screen for adding a past score. It offers a hole-by-hole button and a total-score
 * button, and each button's listener is built with this activity. startZenraVia clears the shared
 * GolfRound, then opens RakZenraViaActivity with the chosen round mode, passed as an enum ordinal
 * under "gameType". Analytics for the AddPastScoreTop page are sent on every resume.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.view.MenuItem;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.textfield.c_2;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.callbacks.ClickDispatcher;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

/**
 * RakAddPastScoreActivity - An Activity class to present options to add past scores.
 */

public class RakAddPastScoreActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnalyticsTracker tracker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rak_add_past_score);

        tracker = new AnalyticsTracker();

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            a_2.l(ab, true, true);
        }

        // Each listener receives this activity, so a click can come back into this activity, for
        // example through startZenraVia.
        findViewById(R.id.holeByHoleButton).setOnClickListener(new ClickDispatcher(13, this));
        findViewById(R.id.totalScoreButton).setOnClickListener(new c_2(15, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = v_2.c(tracker);
        params.put("pgn", AnalyticsTracker.PageName.AddPastScoreTop.name());
        e.g(AnalyticsTracker.SourceScreen.AddPastScore, params, "ssc", params);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Falls back to the standard back handling, which closes this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void startZenraVia(int pos) {
        // Clears the shared round before the next screen starts, so no earlier round carries over.
        GolfRound.setInstance(null);

        Intent zenraVia = new Intent(this, RakZenraViaActivity.class);

        // 0 selects PAST_SCORE; any other value, such as 1, selects TOTAL.
        Constants.GolfRoundMode gameType = pos == 0 ?
                Constants.GolfRoundMode.PAST_SCORE : Constants.GolfRoundMode.TOTAL;

        // Only the ordinal is sent, so the receiving screen must map it back with the same enum
        // order, and reordering the constants changes which mode it gets.
        zenraVia.putExtra("gameType", gameType.ordinal());
        startActivity(zenraVia);
    }
}
