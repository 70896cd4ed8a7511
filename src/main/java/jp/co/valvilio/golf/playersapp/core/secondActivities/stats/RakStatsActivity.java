/*
 * Fills a RecyclerView-based statistics screen: onCreate binds the layout, builds one StatsAdapter
 * and starts five reactive streams that loadStats merges and subscribes together. Each build
 * method reads the current filter states and intent extras, wraps a deferred request, narrows and
 * maps the result, hands successful data to statsAdapter, then drops the value with ignoreElement.
 * Single-round mode, taken from the justOneRoundStats extra, skips the course stream and sends the
 * intent's scoreId and scoreType to the score and club requests. Subscriptions live in disposables
 * until onDestroy clears them, and onActivityResult reloads only the club stream.
 */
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
import app.stats.ResumeStatsLoader;
import app.stats.StatsCacheSaver;
import app.stats.StatsEventConsumer;
import app.stats.FilterDataConsumer;
import app.stats.ui.SimpleFilterHolder.SimpleFilterState;
import app.stats.ui.YardageFilterHolder.YardageFilterState;

import callbacks.DispatchCallback;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import com.facebook.login.l_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.appbar.AppBarLayout;

import app.api.ApiRequests;
import app.api.ClubCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.internal.observers.CallbackCompletableObserver;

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

import app.leaderboard.callbacks.MultiPurposeTask;

import sources.ActivityMaybeSource;
import app.golf.screens.ResultDispatcher;

import app.analytics.AnalyticsTracker;
import app.location.AppPreferences;

import apiclient.ApiClientProvider;
import databinding.ActivityRakStatsBinding;

import inappmessaging.Analytics;
import inappmessaging.InAppMessagingListener;
import timber.log.Timber;
import zenravia.ui.ZenraViaMapper;
import selection.ClubSelector;

import retrofit2.Call;

public class RakStatsActivity extends BaseUserInfoActivity {

    public static final int INITIAL_VALUE = 0;
    public RestFulInterface restApi;
    public UserInfo userInfo;

    public AppPreferences appPreferences;

    public AnalyticsTracker analyticsTracker;

    /**
     * Assigned in onCreate only after every required view is found; the title and app bar are
     * checked for presence but not kept in it.
     */
    public ActivityRakStatsBinding binding;
    public StatsAdapter statsAdapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean justOneRoundStats = false;
    /**
     * Both filter states stay null until onCreate creates them, and the build methods read them
     * without checks, so those methods must not run earlier.
     */
    public YardageFilterState yardageFilterState = null;
    public SimpleFilterState simpleFilterState = null;

    /**
     * Subscribes to the given streams together and keeps the subscription until the activity is destroyed.
     * @param dataStreams the streams to run
     */
    public final void loadStats(CompletableSource... dataStreams)
    {
        // With no streams it completes at once, so the subscribe and finally hooks still run; one
        // stream is used directly; several are merged, where the first error from any of them ends
        // the merge and disposes the rest.
        Completable combined;

        if (dataStreams.length == 0) {
            combined = Completable.complete();
        } else if (dataStreams.length == 1) {
            combined = Completable.wrap(dataStreams[0]);
        } else
            combined = Completable.mergeArray(dataStreams);

        // The subscribe hook runs before any stream starts, and the finally hook runs after
        // completion, error or disposal.
        DispatchCallback onSubscribe = new DispatchCallback(10, this);
        Completable peeked = combined.doOnSubscribe(onSubscribe);
        l_2 onFinally = new l_2(18, this);
        Completable completable = peeked.doFinally(onFinally);
        DispatchAdapter onComplete = new DispatchAdapter(24);
        MultiPurposeTask onError = new MultiPurposeTask(2);
        // The error handler is the first argument and the completion action the second.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        // Nothing is requested before this call: Single.create and Maybe.create in the build
        // methods defer their work until subscription.
        completable.subscribe(observer);
        // Registering the observer lets onDestroy dispose it; every call adds another entry, for
        // example on each reload from onActivityResult.
        disposables.add(observer);
    }

    public final Completable buildRoundStats() {
        // In single-round mode the course data is not loaded; the already-complete stream counts
        // as finished in the merge.
        if (justOneRoundStats) {
            return Completable.complete();
        }

        YardageFilterState filterState = this.yardageFilterState;
        boolean yardFilterEnabled = filterState.enabled;
        String yardFilter = filterState.yardFilter;
        // Filter values are read when the stream is built, not when it runs, so a stream built
        // before a filter change keeps the old values.
        CoursesPlayedLoader loader = new CoursesPlayedLoader(this, yardFilterEnabled, yardFilter);
        Single single = Single.create(loader);
        DispatchAdapter responseMapper = new DispatchAdapter(23);
        // filter turns the Single into a Maybe: when the predicate rejects the response the chain
        // completes empty and nothing below, including the adapter update, runs.
        Maybe maybe = single.filter(responseMapper);
        ClubDetailResponseMapper coursesMapper = new ClubDetailResponseMapper(6);
        Maybe mapped = maybe.map(coursesMapper);
        MultiPurposeTask filter = new MultiPurposeTask(15);
        Maybe filtered = mapped.filter(filter);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(6);
        Maybe mappedFields = filtered.map(fieldMapper);
        FilterDataConsumer onSuccess = new FilterDataConsumer(statsAdapter, 0);
        Maybe peeked = mappedFields.doOnSuccess(onSuccess);
        StatsEventConsumer onError = new StatsEventConsumer(this, 0);
        // doOnError only observes; the error still reaches loadStats, where it terminates the
        // combined completable.
        Maybe peekedErrors = peeked.doOnError(onError);
        return peekedErrors.ignoreElement();
    }

    public final Completable buildScoreStats() {
        // A missing or empty user id triggers a reset from the logged-in user; if that reset
        // fails, the score stream completes without making any request.
        if(userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            if (!RakUserInfo.resetUserInfoOfLoggedUser(this)) {
                return Completable.complete();
            }
            // After a successful reset both the shared RakUserInfo and the cached userInfo are
            // refreshed, so later builds see the new id.
            userInfo = (rakUserInfo = RakUserInfo.sharedInstance()).getUserInfo();
        }

        YardageFilterState filterState = this.yardageFilterState;
        String yardFilter = filterState.yardFilter;
        String monthFilter = filterState.monthFilter;
        String yearFilter = filterState.yearFilter;
        String courseFilter = simpleFilterState.selectedValue;

        String scoreId;
        Integer scoreType;
        // Only single-round mode passes a specific round; getIntExtra gives -1 when the scoreType
        // extra is absent, and outside that mode scoreType stays null.
        if (justOneRoundStats) {
            scoreId = getIntent().getStringExtra("scoreId");
            scoreType = getIntent().getIntExtra("scoreType", -1);
        } else {
            scoreId = "";
            scoreType = null;
        }

        ResumeStatsLoader loader = new ResumeStatsLoader(this, yardFilter, courseFilter, monthFilter, yearFilter, scoreId, scoreType);
        Single single = Single.create(loader);
        MultiPurposeTask responseMapper = new MultiPurposeTask(17);
        Maybe maybe = single.filter(responseMapper);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(8);
        Maybe mapped = maybe.map(fieldMapper);
        ClubDetailResponseMapper statsMapper = new ClubDetailResponseMapper(10);
        Maybe mappedStats = mapped.map(statsMapper);
        // The saver receives the same four filter values as the loader and runs only on a value
        // that passed the filter and both maps.
        StatsCacheSaver cacheSaver = new StatsCacheSaver(this, yardFilter, courseFilter, monthFilter, yearFilter);
        Maybe peeked = mappedStats.doOnSuccess(cacheSaver);
        ZenraViaMapper setupMapper = new ZenraViaMapper(1, this);
        // The fallback sits after the cache saver, so a failed request is never saved, yet a value
        // the fallback supplies still reaches the adapter below.
        Maybe withSetup = peeked.onErrorResumeNext(setupMapper);
        FilterDataConsumer onSuccess = new FilterDataConsumer(statsAdapter, 1);
        Maybe peekedData = withSetup.doOnSuccess(onSuccess);
        return peekedData.ignoreElement();
    }

    public final Completable buildClubsStream() {
        String scoreId;
        Integer scoreType;
        if (justOneRoundStats) {
            scoreId = getIntent().getStringExtra("scoreId");
            scoreType = getIntent().getIntExtra("scoreType", -1);
        } else {
            scoreType = null;
            scoreId = "";
        }

        // The club list from the shared ClubCache and the club stats request built below are the
        // two inputs zipped further down.
        Single clubsSource = ClubCache.Holder.INSTANCE.getClubsSource(this, this.restApi, false);
        DispatchAdapter clubsMapper = new DispatchAdapter(25);
        Maybe maybe = clubsSource.filter(clubsMapper);
        ClubDetailResponseMapper responseMapper = new ClubDetailResponseMapper(7);
        Maybe mapped = maybe.map(responseMapper);
        MultiPurposeTask filter = new MultiPurposeTask(16);
        Maybe filtered = mapped.filter(filter);
        ClubDetailFieldMapper fieldMapper = new ClubDetailFieldMapper(7);
        Maybe mappedFields = filtered.map(fieldMapper);
        ClubDetailResponseMapper listMapper = new ClubDetailResponseMapper(8);
        Maybe mappedList = mappedFields.map(listMapper);
        ResponseMapper clubsExtractor = new ResponseMapper(5);
        // An error in the club list is turned into a value by clubsExtractor, so it does not fail
        // the zip on its own.
        Maybe flattened = mappedList.onErrorReturn(clubsExtractor);
        List list = Collections.emptyList();
        if (list == null) {
            throw new NullPointerException("defaultValue is null");
        }
        // If the club list Maybe ends empty, for example when a filter rejects it, the Single
        // emits the empty list rather than failing with NoSuchElementException.
        Single clubList = flattened.toSingle((List) list);

        String courseFilter = simpleFilterState.selectedValue;
        YardageFilterState filterState = this.yardageFilterState;
        // The call is created with the filter values current at build time, which is why a reload
        // builds a fresh stream instead of reusing one.
        Call<StatsClubsResponse> request = restApi.getStatsClubs(scoreId, courseFilter, scoreType, filterState.yearFilter, filterState.monthFilter, filterState.yardFilter);
        com.facebook.login.h_2 requestSource = new com.facebook.login.h_2(6, request, this);
        Single clubMap = Single.create(requestSource);

        // Combines the club stats response with the club list
        Function zipper = Functions.toFunction(new DispatchAdapter(26));
        SingleSource[] sources = {clubMap, clubList};
        // zipArray waits for both Singles and passes their values as an array in source order,
        // stats first and club list second; toFunction adapts the two-argument zipper to that
        // array.
        Single zipped = Single.zipArray(zipper, sources);
        ClubDetailResponseMapper clubsUsedMapper = new ClubDetailResponseMapper(9);
        // An error from either source is replaced by a value from clubsUsedMapper, so this stream
        // completes normally and the adapter update below still runs.
        Single combined = zipped.onErrorReturn(clubsUsedMapper);
        Single withAdapter = combined.doOnSuccess(new ResultDispatcher(12, statsAdapter));
        return withAdapter.ignoreElement();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data can trigger a reload, and each matching request code
        // refreshes the club stream alone, leaving the other four streams untouched.
        if(resultCode==RESULT_OK && data!=null) {
            if(requestCode==1001 && data.getBooleanExtra("IS_MY_CLUBS_UPDATED",false)) {
                loadStats(buildClubsStream());
            }
            if(requestCode==1000 && Boolean.valueOf(data.getBooleanExtra("result_has_history_change",false))) {
                loadStats(buildClubsStream());
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing in-app messaging configuration is only logged; loading carries on.
        if(Analytics.config == null) {
            Timber.e(new IllegalStateException("In app messaging is not initialized, " +
                    "Please check whether the InAppMessagingUtil.initialization method is " +
                    "called"));
        }

        final InAppMessagingListener inAppMessagingListener = new
                InAppMessagingListener(this);
        getLifecycle().addObserver(inAppMessagingListener);

        // Binds the layout's views, failing on the first one that is missing
        View view = getLayoutInflater().inflate(R.layout.activity_rak_stats, null, false);
        // missingId is advanced before each lookup, so a failed lookup leaves it naming that view;
        // a missing progress bar, for example, leaves R.id.progressBar for the exception at the
        // end.
        int missingId = R.id.activityTitle;
        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.activityTitle) != null) {
            missingId = R.id.appbar;
            if ((AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbar) != null) {
                missingId = R.id.mainRecyclerView;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.mainRecyclerView);
                if (recyclerView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            CoordinatorLayout rootLayout;
                            // The root is cast to CoordinatorLayout, so the layout's root view
                            // must be one.
                            binding = new ActivityRakStatsBinding(rootLayout = (CoordinatorLayout) view, recyclerView, progressBar, toolbar);
                            setContentView(rootLayout);
                            analyticsTracker = new AnalyticsTracker();
                            setSupportActionBar(binding.toolbar);

                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                android.support.v4.media.a_2.l(actionBar, true, true);
                            }

                            restApi = ApiClientProvider.getRestApi(this);

                            // userInfo has to be set here because buildScoreStats, called below,
                            // reads its user id.
                            userInfo = rakUserInfo.getUserInfo();

                            appPreferences = AppPreferences.getInstance(RakStatsActivity.this);

                            // justOneRoundStats: whether stats view should display just one round summary and stats.
                            if (getIntent() != null) {
                                justOneRoundStats = getIntent().getBooleanExtra("justOneRoundStats", false);
                            }

                            // Each filter state is created only if still null and starts at the
                            // localized "all" text.
                            if (yardageFilterState == null) {
                                yardageFilterState = new YardageFilterState(getString(R.string.all));
                            }

                            if (simpleFilterState == null) {
                                simpleFilterState = new SimpleFilterState(getString(R.string.all));
                            }

                            // The adapter gets the same filter state objects the build methods
                            // read, and it must exist before the streams are built because their
                            // success consumers capture it.
                            statsAdapter = new StatsAdapter(this, justOneRoundStats, yardageFilterState, simpleFilterState, new CallbackDispatcher(19, this), new ClubSelector(18, this), new StatsEventConsumer(this, 1));

                            binding.mainRecyclerView.setAdapter(statsAdapter);

                            CompletableSource[] dataStreams = new CompletableSource[5];
                            dataStreams[0] = buildRoundStats();
                            // The second stream comes from a Maybe bound to this activity; its
                            // value, if there is one, goes to the adapter.
                            ActivityMaybeSource maybeSource = new ActivityMaybeSource(2, this);
                            Maybe created = Maybe.create(maybeSource);
                            l_2 onSuccess = new l_2(10, statsAdapter);
                            Maybe peeked = created.doOnSuccess(onSuccess);
                            dataStreams[1] = peeked.ignoreElement();
                            dataStreams[2] = buildScoreStats();
                            dataStreams[3] = buildClubsStream();
                            // The handicap request runs on the io scheduler and is observed on the
                            // main thread, so its success consumer runs there; an error from it
                            // reaches loadStats unchanged.
                            Single request = ApiRequests.getHandicap(this,
                                    ApiClientProvider.createApi(getString(R.string.rakuten_base_url)))
                                    .subscribeOn(Schedulers.io());
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            Single observed = request.observeOn(mainThread).doOnSuccess(new StatsEventConsumer(this, 2));
                            dataStreams[4] = observed.ignoreElement();
                            // The five streams start together; their order in the array sets no
                            // order of completion.
                            loadStats(dataStreams);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name of missingId goes into
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume, not just the first, logs a page view to both the tracker and in-app
        // messaging; single-round mode reports the round analysis page, otherwise the score
        // analysis page, each with its own source screen.
        if (justOneRoundStats) {
            // metrics AnalyticsTracker:
            HashMap pageAttributes = v_2.c(analyticsTracker);
            pageAttributes.put("pgn", AnalyticsTracker.PageName.RoundAnalysis.name());
            pageAttributes.put("ssc", AnalyticsTracker.SourceScreen.ScoreAnalysis.name());
            AnalyticsTracker.trackPageView(pageAttributes);

            Analytics.logPageView("RoundAnalysis");
        } else {
            // metrics AnalyticsTracker:
            HashMap pageAttributes = v_2.c(analyticsTracker);
            pageAttributes.put("pgn", AnalyticsTracker.PageName.ScoreAnalysis.name());
            pageAttributes.put("ssc", AnalyticsTracker.SourceScreen.ScoreManage.name());
            AnalyticsTracker.trackPageView(pageAttributes);

            Analytics.logPageView("ScoreAnalysis");
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing disposes every subscription made by loadStats, so pending streams stop
        // delivering to the adapter; the container still accepts later additions.
        disposables.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the system back button.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A distinct exception type for the server's error message parsed in CoursesCallback,
     * separating it from parse and network failures.
     */
    public static final class ApiErrorException extends Exception {
        public ApiErrorException(String error) {
            super(error);
        }
    }
}
