/*
 * Entry screen for photo scorecards that offers two paths: making a new photo scorecard from a
 * round, or viewing past ones. When the user has no rounds, the options are hidden behind a
 * no-data label. With from_activity 1, which is also the default, it decides from the cached
 * rounds list. When nothing is cached and the user has an id, it instead requests the first 35
 * rounds and leaves the outcome to ScoreHistoryCallback. Any other from_activity value shows the
 * options at once.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import apiclient.ApiClientProvider;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.caldetix.ScoreHistoryCallback;

import app.location.AppPreferences;

/**
 * Implements View.OnClickListener itself so one handler serves both buttons.
 */
public class RakPhotoScorecardIntroActivity extends BaseUserInfoActivity implements View.OnClickListener {

    public RestFulInterface restApi;
    public AnalyticsTracker analyticsScreen;
    public static final int NO_VALUE = 0;
    /**
     * Caller marker read from the from_activity extra; only 1 triggers the rounds check.
     */
    public int fromActivity;
    public TextView noScoreDataLabel;
    public View optionsContainer;
    public UserInfo userInfo;
    public ProgressBar progressBar;
    public AppPreferences scoreHistoryRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rak_photo_scorecard_intro);

        analyticsScreen = new AnalyticsTracker();
        final Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        fromActivity = getIntent().getIntExtra("from_activity", 1);
        noScoreDataLabel = findViewById(R.id.noScoreDataLabel);
        optionsContainer = findViewById(R.id.optionsContainer);
        progressBar = findViewById(R.id.progressBar);

        findViewById(R.id.createNewPhotoButton).setOnClickListener(this);
        findViewById(R.id.creationHistoryButton).setOnClickListener(this);

        restApi = ApiClientProvider.getRestApi(this);
        userInfo = rakUserInfo.getUserInfo();
        scoreHistoryRepository = AppPreferences.getInstance(this);

        if (fromActivity == 1){
            showProgress(true);
            // Without cached rounds, fetch the full score history with empty filters.
            if (scoreHistoryRepository.getRoundsList() == null) {
                if (userInfo != null && !RakUtils.isNullOrEmpty(userInfo.getUserId())) {
                    ScoreHistoryCallback callback = new ScoreHistoryCallback(this, this);
                    // Same page size of 35 that RakCaldeTixActivity requests, starting at offset 0
                    // with every filter empty.
                    restApi.getScoreHistoryList("", "", "", 0, 35).enqueue(callback);
                }
            } else {
                showProgress(false);
                // An empty but present cache counts as having no rounds: a cached list of size 0
                // shows the label and hides both buttons.
                final boolean hasRounds = scoreHistoryRepository.getRoundsList().size() > 0;
                if(hasRounds){
                    noScoreDataLabel.setVisibility(View.GONE);
                    optionsContainer.setVisibility(View.VISIBLE);
                } else {
                    noScoreDataLabel.setVisibility(View.VISIBLE);
                    optionsContainer.setVisibility(View.GONE);
                }
            }
        } else {
            noScoreDataLabel.setVisibility(View.GONE);
            optionsContainer.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Report the screen view
        final HashMap analyticsParameters = v_2.c(analyticsScreen);
        analyticsParameters.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardTop.name());
        e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, analyticsParameters, "ssc", analyticsParameters);
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.createNewPhotoButton){
            startActivity(new Intent(this, RakCaldeTixActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (viewId == R.id.creationHistoryButton){
            startActivity(new Intent(this, RakPhotoSummaryActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Only toggles the bar; this screen has no pull-to-refresh state to end.
     */
    public final void showProgress(boolean show){
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
