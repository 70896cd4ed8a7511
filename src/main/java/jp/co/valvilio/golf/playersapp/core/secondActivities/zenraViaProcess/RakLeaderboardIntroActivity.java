/*
 * Shows a leaderboard intro screen with skip and create buttons and an up button, and listens for
 * the result of a login dialog. leaderboardExists starts from the guest-mode preference, is set
 * true on a failed login and false on a successful one. A successful login also starts observing
 * guest round changes in the database. onResume logs the UseLeaderBoard page view.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.dialogs.LoginDialogFragment;
import app.callbacks.ClickDispatcher;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import app.clicks.CheckInCloseListener;
import app.location.AppPreferences;

public class RakLeaderboardIntroActivity extends BaseActivity implements LoginDialogFragment.LoginListener {

    /**
     * Starts as the guest-mode preference and is overwritten by each login callback.
     */
    public boolean leaderboardExists;

    public AnalyticsTracker analytics;

    public static final int NO_RESULT_CODE = RESULT_CANCELED;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rak_create_leaderboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        analytics = new AnalyticsTracker();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        // Read once on creation; later changes to the preference are not picked up here.
        leaderboardExists = AppPreferences.getInstance(this).isGuestMode();

        findViewById(R.id.skipButton).setOnClickListener(new CheckInCloseListener(13,this));

        findViewById(R.id.createLeaderboardButton).setOnClickListener(new ClickDispatcher(16,this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onLoginFailed() {
        leaderboardExists = true;
    }

    @Override
    public final void onLoginSuccess() {
        leaderboardExists = false;

        // Passing false as the second argument starts the observer for this activity right after a
        // successful login.
        RakDBRepository.getInstance(this).observeGuestsRoundChangeInDB(this, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = v_2.c(analytics);
        params.put("pgn", AnalyticsTracker.PageName.UseLeaderBoard.name());
        // The source screen is sent with the key "ssc", alongside the page name stored under
        // "pgn".
        e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params,"ssc",params);
    }


}
