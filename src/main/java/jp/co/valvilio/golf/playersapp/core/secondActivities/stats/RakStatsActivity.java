package jp.co.valvilio.golf.playersapp.core.secondActivities.stats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.stats.StatsAdapter;
import app.stats.CoursesPlayedLoader;
import stats.StatsResponseLoader;
import app.stats.StatsCacheSaver;
import app.stats.StatsEventConsumer;
import app.stats.FilterDataConsumer;
import app.stats.ui.SimpleFilterHolder.SimpleFilterState;
import app.stats.ui.YardageFilterHolder.YardageFilterState;

import callbacks.DispatchCallback;

import ce.t_2;
import ce.x_2;

import com.facebook.login.l_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.appbar.AppBarLayout;

import app.api.ApiRequests;
import app.api.ClubCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import je.i_2;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailResponseMapper;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailFieldMapper;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ResponseMapper;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import app.callbacks.DispatchAdapter;
import app.callbacks.CallbackDispatcher;

import ke.j_2;

import reactive.operators.e;
import reactive.operators.f_2;

import pe.m_2;
import pe.p_2;

import app.leaderboard.callbacks.MultiPurposeTask;

import sources.ActivityMaybeSource;
import consumers.AdapterResultConsumer;

import app.analytics.AnalyticsTracker;
import app.location.AppPreferences;

import client.ApiClientProvider;
import databinding.ActivityRakStatsBinding;

import messaging.Analytics;
import messaging.InAppMessagingListener;
import logging.Logger;
import zenravia.ui.ZenraViaMapper;
import selection.ClubSelector;

import retrofit2.Call;

/**
 * Screen showing score, round and club statistics, either across all rounds or for a single round
 * when the "justOneRoundStats" extra is true.
 */
public class RakStatsActivity extends BaseUserInfoActivity {

    public static final int INITIAL_VALUE = 0;
    public RestFulInterface restApi;
    public UserInfo userInfo;

    public AppPreferences appPreferences;

    public AnalyticsTracker analyticsTracker;

    public ActivityRakStatsBinding binding;
    public StatsAdapter statsAdapter;
    /**
     * Holds every subscription made by loadStats; cleared in onDestroy so no stream outlives the
     * activity.
     */
    public final ee.a_2 disposables = new ee.a_2();

    public boolean justOneRoundStats = false;
    public YardageFilterState yardageFilterState = null;
    public SimpleFilterState simpleFilterState = null;

    /**
     * Subscribes to the given streams together and keeps the subscription until the activity is destroyed.
     * @param dataStreams the streams to run
     */
    public final void loadStats(ce.d_2... dataStreams)
    {
        ce.b_2 combined;

        // With no streams the call still subscribes to an already-complete source, so the finally
        // and completion handlers still run.
        if (dataStreams.length == 0) {
            combined = ke.c_2.t;
        } else if (dataStreams.length == 1) {
            // A single stream is wrapped directly instead of going through the merge of several.
            combined = ce.b_2.f(dataStreams[0]);
        } else
            combined = new ke.g_2(dataStreams);

        // Runs on subscribe, before any of the streams start.
        DispatchCallback onSubscribe = new DispatchCallback(10, this);
        he.a_2.i_2 emptyConsumer = he.a_2.d;
        he.a_2.h_2 emptyAction = he.a_2.c;
        j_2 peeked = new j_2(combined, onSubscribe, emptyConsumer, emptyAction);
        // Wrapped outside the peek step so it runs once after the merged streams finish, fail or
        // are disposed.
        l_2 onFinally = new l_2(18, this);
        ce.b_2 completable = ce.b_2.f(new ke.b_2(peeked, onFinally));
        DispatchAdapter onComplete = new DispatchAdapter(24);
        MultiPurposeTask onError = new MultiPurposeTask(2);
        // Errors go to onError here, so one failing stream ends the merged subscription without
        // throwing on the caller.
        i_2 observer = new i_2(onError, onComplete);
        completable.a(observer);
        // Registered so onDestroy can dispose it; each call adds another entry, and earlier ones
        // keep running.
        disposables.b(observer);
    }

    public final ce.b_2 buildRoundStats() {
        // Single-round mode shows no course list, so this returns a source that is already
        // complete.
        if (justOneRoundStats) {
            return ke.c_2.t;
        }

        // Requires onCreate to have set yardageFilterState; a null state fails here.
        YardageFilterState filterState = this.yardageFilterState;
        boolean yardFilterEnabled = filterState.yardFilterEnabled;
        String yardFilter = filterState.yardFilter;
        CoursesPlayedLoader loader = new CoursesPlayedLoader(this, yardFilterEnabled, yardFilter);
        pe.a_2 single = new pe.a_2<>(loader);
        DispatchAdapter responseMapper = new DispatchAdapter(23);
        f_2 maybe = new f_2<>(single, responseMapper);
        ClubDetailResponseMapper coursesMapper = new ClubDetailResponseMapper(6);
        me.i_2 mapped = new me.i_2<>(maybe, coursesMapper);
        MultiPurposeTask filter = new MultiPurposeTask(15);
        e filtered = new e<>(mapped, filter);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(6);
        me.i_2 mappedFields = new me.i_2<>(filtered, fieldMapper);
        // Fills the course filter from the loaded data; adapter slot 0 is the course filter and
        // slot 1 the score data.
        FilterDataConsumer onSuccess = new FilterDataConsumer(statsAdapter, 0);
        he.a_2.i_2 emptyConsumer;
        me.l_2 peeked = new me.l_2<>(mappedFields, onSuccess, emptyConsumer = he.a_2.d);
        StatsEventConsumer onError = new StatsEventConsumer(this, 0);
        // Errors are passed to the activity's handler before completion, not swallowed silently.
        me.l_2 peekedErrors = new me.l_2<>(peeked, emptyConsumer, onError);
        return new me.g_2<>(peekedErrors);
    }

    public final ce.b_2 buildScoreStats() {
        // A missing or empty user id triggers one reload of the logged-in user; if that fails the
        // stream completes with no request.
        if(userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            if (!RakUserInfo.resetUserInfoOfLoggedUser(this)) {
                return ke.c_2.t;
            }
            // Also replaces the shared rakUserInfo field, so later reads see the reloaded user.
            userInfo = (rakUserInfo = RakUserInfo.sharedInstance()).getUserInfo();
        }

        YardageFilterState filterState = this.yardageFilterState;
        String yardFilter = filterState.yardFilter;
        String monthFilter = filterState.monthFilter;
        String yearFilter = filterState.yearFilter;
        String courseFilter = simpleFilterState.selectedValue;

        String scoreId;
        Integer scoreType;
        // In single-round mode the score id and type come from the intent; -1 means the extra was
        // absent.
        if (justOneRoundStats) {
            scoreId = getIntent().getStringExtra("scoreId");
            scoreType = getIntent().getIntExtra("scoreType", -1);
        } else {
            // Across all rounds an empty id and a null type are sent, so the request is not tied
            // to one score.
            scoreId = "";
            scoreType = null;
        }

        StatsResponseLoader loader = new StatsResponseLoader(this, yardFilter, courseFilter, monthFilter, yearFilter, scoreId, scoreType);
        pe.a_2 single = new pe.a_2<>(loader);
        MultiPurposeTask responseMapper = new MultiPurposeTask(17);
        f_2 maybe = new f_2<>(single, responseMapper);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(8);
        me.i_2 mapped = new me.i_2<>(maybe, fieldMapper);
        ClubDetailResponseMapper statsMapper = new ClubDetailResponseMapper(10);
        me.i_2 mappedStats = new me.i_2<>(mapped, statsMapper);
        // Saves the response under the same filter values used for the request, so cached data
        // matches what is shown.
        StatsCacheSaver cacheSaver = new StatsCacheSaver(this, yardFilter, courseFilter, monthFilter, yearFilter);
        he.a_2.i_2 emptyConsumer;
        me.l_2 peeked = new me.l_2<>(mappedStats, cacheSaver, emptyConsumer = he.a_2.d);
        ZenraViaMapper setupMapper = new ZenraViaMapper(1, this);
        me.j_2 withSetup = new me.j_2<>(peeked, setupMapper);
        FilterDataConsumer onSuccess = new FilterDataConsumer(statsAdapter, 1);
        me.l_2 peekedData = new me.l_2<>(withSetup, onSuccess, emptyConsumer);
        return new me.g_2<>(peekedData);
    }

    /**
     * Builds the club stats stream; it uses the same scoreId and scoreType rules as
     * buildScoreStats.
     */
    public final ke.e buildClubsStream() {
        String scoreId;
        Integer scoreType;
        if (justOneRoundStats) {
            scoreId = getIntent().getStringExtra("scoreId");
            scoreType = getIntent().getIntExtra("scoreType", -1);
        } else {
            scoreType = null;
            scoreId = "";
        }

        // false is passed through to the club cache unchanged; the club list is shared across
        // screens.
        pe.b_2 clubsSource = ClubCache.Holder.INSTANCE.getClubsSource(this, this.restApi, false);
        DispatchAdapter clubsMapper = new DispatchAdapter(25);
        f_2 maybe = new f_2<>(clubsSource, clubsMapper);
        ClubDetailResponseMapper responseMapper = new ClubDetailResponseMapper(7);
        me.i_2 mapped = new me.i_2<>(maybe, responseMapper);
        MultiPurposeTask filter = new MultiPurposeTask(16);
        e filtered = new e<>(mapped, filter);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(7);
        me.i_2 mappedFields = new me.i_2<>(filtered, fieldMapper);
        ClubDetailResponseMapper listMapper = new ClubDetailResponseMapper(8);
        me.i_2 mappedList = new me.i_2<>(mappedFields, listMapper);
        ResponseMapper clubsExtractor = new ResponseMapper(5);
        me.k_2 flattened = new me.k_2<>(mappedList, clubsExtractor);
        // Used as the fallback when the club list source yields nothing, so the zip below still
        // gets a value.
        List list = Collections.emptyList();
        if (list == null) {
            throw new NullPointerException("defaultValue is null");
        }
        me.n_2 clubList = new me.n_2<>(flattened, (List) list);

        String courseFilter = simpleFilterState.selectedValue;
        YardageFilterState filterState = this.yardageFilterState;
        Call<StatsClubsResponse> request = restApi.getStatsClubs(scoreId, courseFilter, scoreType, filterState.yearFilter, filterState.monthFilter, filterState.yardFilter);
        com.facebook.login.h_2 requestSource = new com.facebook.login.h_2(6, request, this);
        pe.a_2 clubMap = new pe.a_2<>(requestSource);

        // Combines the club stats response with the club list
        he.a_2.b_2 zipper = he.a_2.a(new DispatchAdapter(26));
        // The zip emits only once both the stats request and the club list have each produced a
        // value.
        x_2[] sources = {clubMap, clubList};
        p_2 zipped = new p_2<>(zipper, sources);
        ClubDetailResponseMapper clubsUsedMapper = new ClubDetailResponseMapper(9);
        t_2 combined = new pe.k_2<>(zipped, clubsUsedMapper);
        pe.f_2 withAdapter = combined.c(new AdapterResultConsumer(12, statsAdapter));
        return new ke.e<>(withAdapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are acted on only when the child activity returned RESULT_OK with data.
        if(resultCode==RESULT_OK && data!=null) {
            // Request 1001 reloads only the clubs stream, and only when the child reports the club
            // set changed.
            if(requestCode==1001 && data.getBooleanExtra("IS_MY_CLUBS_UPDATED",false)) {
                loadStats(buildClubsStream());
            }
            // Request 1000 likewise reloads clubs when round history changed.
            if(requestCode==1000 && Boolean.valueOf(data.getBooleanExtra("result_has_history_change",false))) {
                loadStats(buildClubsStream());
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only logged; the screen still opens without in-app messaging.
        if(Analytics.instance == null) {
            Logger.logError(new IllegalStateException("In app messaging is not initialized, " +
                    "Please check whether the InAppMessagingUtil.initialization method is " +
                    "called"));
        }

        final InAppMessagingListener inAppMessagingListener = new
                InAppMessagingListener(this);
        w.a(inAppMessagingListener);

        // Binds the layout's views, failing on the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.activity_rak_stats, null, false);
        // missingId is moved forward before each lookup so the error below names the first view
        // that is missing.
        int missingId = R.id.activityTitle;
        if ((TextView) xi.h_2.v(view, R.id.activityTitle) != null) {
            missingId = R.id.appbar;
            if ((AppBarLayout) xi.h_2.v(view, R.id.appbar) != null) {
                missingId = R.id.mainRecyclerView;
                RecyclerView recyclerView = (RecyclerView) xi.h_2.v(view, R.id.mainRecyclerView);
                if (recyclerView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) xi.h_2.v(view, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) xi.h_2.v(view, R.id.toolbar);
                        if (toolbar != null) {
                            CoordinatorLayout rootLayout;
                            binding = new ActivityRakStatsBinding(rootLayout = (CoordinatorLayout) view, recyclerView, progressBar, toolbar);
                            setContentView(rootLayout);
                            analyticsTracker = new AnalyticsTracker();
                            setSupportActionBar(binding.toolbar);

                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                android.support.v4.media.a_2.l(actionBar, true, true);
                            }

                            restApi = ApiClientProvider.getRestApi(this);

                            // rakUserInfo must already be set by the base class; buildScoreStats
                            // may replace userInfo later.
                            userInfo = rakUserInfo.getUserInfo();

                            appPreferences = AppPreferences.getInstance(RakStatsActivity.this);

                            // justOneRoundStats: whether stats view should display just one round summary and stats.
                            if (getIntent() != null) {
                                justOneRoundStats = getIntent().getBooleanExtra("justOneRoundStats", false);
                            }

                            // Keeps an existing state if one is already set and otherwise starts
                            // at the "all" value.
                            if (yardageFilterState == null) {
                                yardageFilterState = new YardageFilterState(getString(R.string.all));
                            }

                            if (simpleFilterState == null) {
                                simpleFilterState = new SimpleFilterState(getString(R.string.all));
                            }

                            // The adapter receives the same filter state objects used to build
                            // requests, so filter changes apply to later reloads.
                            statsAdapter = new StatsAdapter(this, justOneRoundStats, yardageFilterState, simpleFilterState, new CallbackDispatcher(19, this), new ClubSelector(18, this), new StatsEventConsumer(this, 1));

                            binding.mainRecyclerView.setAdapter(statsAdapter);

                            // Order gives the entry order of the five streams: course list, one
                            // wrapped load, score stats, club stats, then one extra API request.
                            ce.d_2[] dataStreams = new ce.d_2[5];
                            dataStreams[0] = buildRoundStats();
                            ActivityMaybeSource maybeSource = new ActivityMaybeSource(2, this);
                            me.c_2 created = new me.c_2<>(maybeSource);
                            l_2 onSuccess = new l_2(10, statsAdapter);
                            me.l_2 peeked = new me.l_2<>(created, onSuccess, he.a_2.d);
                            dataStreams[1] = new me.g_2<>(peeked);
                            dataStreams[2] = buildScoreStats();
                            dataStreams[3] = buildClubsStream();
                            m_2 request = ApiRequests.createRequest(this,
                                    ApiClientProvider.createApi(getString(R.string.rakuten_base_url)))
                                    .h(xe.a_2.b);
                            // The result of that request is delivered on the main thread before
                            // the handler touches the UI.
                            de.b_2 mainThread = de.a_2.a();
                            pe.f_2 observed = new pe.j_2<>(request, mainThread).c(new StatsEventConsumer(this, 2));
                            dataStreams[4] = new ke.e<>(observed);
                            loadStats(dataStreams);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when some required view is absent from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page name and source screen differ by mode: a single round is reported as reached
        // from score analysis.
        if (justOneRoundStats) {
            // metrics AnalyticsTracker:
            HashMap pageAttributes = v_2.c(analyticsTracker);
            pageAttributes.put("pgn", AnalyticsTracker.PageName.RoundAnalysis.name());
            pageAttributes.put("ssc", AnalyticsTracker.SourceScreen.ScoreAnalysis.name());
            AnalyticsTracker.trackPageView(pageAttributes);

            Analytics.trackScreen("RoundAnalysis");
        } else {
            // metrics AnalyticsTracker:
            HashMap pageAttributes = v_2.c(analyticsTracker);
            pageAttributes.put("pgn", AnalyticsTracker.PageName.ScoreAnalysis.name());
            pageAttributes.put("ssc", AnalyticsTracker.SourceScreen.ScoreManage.name());
            AnalyticsTracker.trackPageView(pageAttributes);

            Analytics.trackScreen("ScoreAnalysis");
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes every subscription started by loadStats, including reloads from
        // onActivityResult.
        disposables.d();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carries the "message" field from an API error body so the UI can show the server text.
     */
    public static final class ApiErrorException extends Exception {
        public ApiErrorException(String error) {
            super(error);
        }
    }
}
