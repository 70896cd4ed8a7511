/*
 * Shows the score card of one golf round. On create it takes the round from the saved state or
 * from the shared GolfRound instance. It fills the header texts (facility name, round date, first
 * player's tee box, green name) and binds two RecyclerViews: a vertical player column and a
 * horizontal score column. The player column's adapter gets this activity, which implements its
 * ExpandListener, and onExpandChanged passes the flag on to the score adapter. Saved state holds
 * the round, its live score ID and the session's course GPS info as JSON, which restore reads
 * back; onResume reports an analytics page view chosen by the round-history extra.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.v_2;

import app.common.AppSession;
import app.common.DateFormatter;
import app.common.NetworkUtils;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import app.analytics.AnalyticsTracker;
import app.golf.scorecard.PlayerRowAdapter;
import app.golf.scorecard.ScorecardPartAdapter;

/**
 * The score card activity.
 */
public class RakScoreCardActivity extends BaseUserInfoActivity implements PlayerRowAdapter.ExpandListener {

    public static final int INITIAL_VALUE = 0;
    public AnalyticsTracker analyticsTracker;
    public OrientationEventListener orientationListener;

    public ProgressBar progressBar;

    public TextView clubNameView;
    public TextView clubTeeView;
    public TextView greenInfoView;
    public TextView dateIssuedView;
    public LinearLayout legendLayout;
    public RecyclerView playerFixedColumnList;
    public RecyclerView scoreColumnList;
    public ScorecardPartAdapter scoreCardAdapter;
    /**
     * Read from the "EXTRA_IS_FROM_ROUND_HISTORY" intent extra, default false; selects the page
     * name and source screen reported in onResume.
     */
    public boolean isFromWeldaNor;
    /**
     * Points back to this instance; used as the context when the logged user's info is reloaded.
     */
    public RakScoreCardActivity currentActivity;
    /**
     * Round shown on the card; when it stays null, no header text or lists are bound.
     */
    public GolfRound golfRound;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_score_card_new);

        analyticsTracker = new AnalyticsTracker();
        Toolbar toolbar = findViewById(R.id.topAppBar);
        View orientationButton = toolbar.findViewById(R.id.screen_orientation);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        currentActivity = this;

        if (getIntent() != null) {
            isFromWeldaNor = getIntent().getBooleanExtra("EXTRA_IS_FROM_ROUND_HISTORY", false);
        }

        if (savedInstanceState != null) {
            // The live score ID is saved as a separate string and put back onto the restored
            // round.
            if (golfRound == null) {
                golfRound = (GolfRound) savedInstanceState.getSerializable("scoreDetails");
                if (golfRound != null) {
                    golfRound.getRound().getLiveScoreInfo().setLiveScoreID(savedInstanceState.getString("liveScoreId"));
                }
            }

            // IF USER INFO WAS NOT SAVED, RELOAD IT FOR THE LOGGED USER
            if (rakUserInfo.getUserInfo().getUserId() == null) {
                RakUserInfo.resetUserInfoOfLoggedUser(currentActivity);
                // The field is re-pointed at the shared instance so that later reads see the
                // reloaded data.
                rakUserInfo = RakUserInfo.sharedInstance();
            }
        }

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                // True only strictly within 10 degrees of 90 or 270. For example, 85 gives |85-90|
                // = 5, which is landscape, while 100 gives 10, which is not; the unknown value -1
                // is never landscape.
                boolean isLandscape = (Math.abs(i - 90) < 10) || (Math.abs(i - 270) < 10);

                if (isLandscape) {
                    // Once the device is near landscape, rotation follows the sensor; this
                    // listener never locks it back.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        };
        // Stays enabled until onDestroy disables it.
        orientationListener.enable();

        // Hook up orientation button
        orientationButton.setOnClickListener(view -> {
            // Lets the user unlock sensor rotation without tilting the device first.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        });

        progressBar = findViewById(R.id.progressBar);
        // The toolbar navigation icon closes the screen without the slide transition that the home
        // menu item uses.
        toolbar.setNavigationOnClickListener(v -> finish());

        FrameLayout relScoreCardFairwayKeepHint = findViewById(R.id.scoreCardFairwayKeepHint);
        relScoreCardFairwayKeepHint.setOnClickListener(v -> {
            relScoreCardFairwayKeepHint.setVisibility(View.GONE);
        });

        legendLayout = findViewById(R.id.scorecard_legend);
        clubNameView = findViewById(R.id.sc_club_name);
        clubTeeView = findViewById(R.id.sc_club_tee);
        greenInfoView = findViewById(R.id.sc_green_info);
        dateIssuedView = findViewById(R.id.sc_date_issued);

        playerFixedColumnList =  findViewById(R.id.sc_players_fixed_col_layout);
        scoreColumnList = findViewById(R.id.rv_column_scorecard);

        if (savedInstanceState == null) {
            // Only a first creation uses the shared round; a recreation keeps the copy from the
            // bundle.
            golfRound = GolfRound.sharedInstance();
        }

        // SHOW PROGRESS BAR ALWAYS WHEN BOOTING UP
        progressBar.setVisibility(View.VISIBLE);

        if (golfRound != null) {
            clubNameView.setText(golfRound.getProperFacilityName());
            dateIssuedView.setText(DateFormatter.format(golfRound.getRound().getZenraVia().getRoundDate()));
            if ((golfRound.getPlayers() != null) && (golfRound.getPlayers().size() > 0)) {
                Player primaryPlayer = golfRound.getPlayers().get(0);
                // The tee box comes from the first player only; a missing tee box formats as an
                // empty name.
                final String teebox = primaryPlayer.getTeebox() != null ? primaryPlayer.getTeebox().getTeeboxName() : "";
                clubTeeView.setText(getString(R.string.scorecard_tee_box, teebox));
            } else {
                // No players also leaves the tee box name empty.
                clubTeeView.setText(getString(R.string.scorecard_tee_box, ""));
            }

            // The green line is set only when the round and its getZenraVia data exist; otherwise
            // the layout's text stays.
            if ((golfRound.getRound() != null) &&
                    (golfRound.getRound().getZenraVia() != null)) {
                greenInfoView.setText(getString(R.string.scorecard_green,
                        golfRound.getRound().getZenraVia().getSelectedGreen() != null ? golfRound.getRound().getZenraVia().getSelectedGreen().getGreenName() : ""));
            }

            // The result is passed to the score adapter as its multiplayer flag.
            boolean isMultiplayer = i_2.h(golfRound);
            PlayerRowAdapter leftColumnAdapter = new PlayerRowAdapter(this, golfRound);
            LinearLayoutManager sectionLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            playerFixedColumnList.setLayoutManager(sectionLinearLayoutManager);
            playerFixedColumnList.setAdapter(leftColumnAdapter);

            scoreCardAdapter = new ScorecardPartAdapter(this, golfRound, isMultiplayer);
            // The score columns scroll sideways while the player column beside them stays fixed.
            sectionLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            scoreColumnList.setLayoutManager(sectionLinearLayoutManager);
            scoreColumnList.setAdapter(scoreCardAdapter);

            legendLayout.setVisibility(View.VISIBLE);
        }
        // The whole setup runs synchronously, so the bar is hidden again before onCreate returns.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        // The adapter is null when no round was available at create time; the call then does
        // nothing.
        if(scoreCardAdapter != null) {
            scoreCardAdapter.expanded = expanded;
            // A full refresh redraws every column with the new expanded state.
            scoreCardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        if (orientationListener != null) {
            // Stops the sensor callbacks started in onCreate.
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The slide transition is applied right after finishing.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // IF USER INFO WAS NOT SAVED, RELOAD IT FOR THE LOGGED USER
        if (RakUserInfo.sharedInstance().getUserInfo().getUserId() == null) {
            RakUserInfo.resetUserInfoOfLoggedUser(currentActivity);
        }

        AppSession session = AppSession.getInstance();
        String latestCourseInfo = savedInstanceState.getString("latest_course_info");
        // A missing or empty string leaves the session's course GPS info as it is.
        if (latestCourseInfo != null && !latestCourseInfo.isEmpty()) {
            session.courseGPSInfo = (CourseGPSInfoData) NetworkUtils.jsonConverter().fromJson(latestCourseInfo, CourseGPSInfoData.class);
        }
        // Runs after the course info is replaced, so the session restores with the saved value.
        session.restore(this);

        // Android calls this after onCreate, so the round loaded there is replaced here.
        GolfRound golfRound = savedInstanceState.getParcelable("scoreDetails");
        this.golfRound = golfRound;
        if(golfRound != null) {
            this.golfRound.getRound().getLiveScoreInfo()
                    .setLiveScoreID(savedInstanceState.getString("liveScoreId"));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Round history reports the ScoreCardHistory page from ScoreManage; otherwise the
        // ScoreCard page from DuringRound.
        if (isFromWeldaNor) {
            HashMap map = v_2.c(analyticsTracker);
            map.put("pgn", AnalyticsTracker.PageName.ScoreCardHistory.name());
            e.g(AnalyticsTracker.SourceScreen.ScoreManage, map, "ssc", map);
        } else {
            HashMap map = v_2.c(analyticsTracker);
            map.put("pgn", AnalyticsTracker.PageName.ScoreCard.name());
            e.g(AnalyticsTracker.SourceScreen.DuringRound, map, "ssc", map);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Keep the latest course info across recreation.
        AppSession session = AppSession.getInstance();
        outState.putString("latest_course_info", NetworkUtils.jsonConverter().toJson(session.courseGPSInfo));

        if (golfRound != null) {
            // The live score ID is stored apart from the round so that restore can set it back
            // onto the round.
            outState.putSerializable("scoreDetails", golfRound);
            outState.putString("liveScoreId", golfRound.getRound().getLiveScoreInfo().getLiveScoreID());
        }

        // The base class saves its own state after the entries above.
        super.onSaveInstanceState(outState);
    }
}
