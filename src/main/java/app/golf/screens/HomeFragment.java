/*
 * Drives the golf app's home screen. It wires the layout, fetches campaigns and club lists once
 * per view, and on every resume reloads header stats, the notification badge, the in-progress
 * round banner and a possible in-app review prompt. It also draws recent scores and putts as a
 * two-line chart. Results arrive through RxJava chains, database query callbacks, background
 * executors and an event bus, and many helper listeners and tasks receive this fragment so they
 * can reach its public fields. Order matters: onAttach stores the context and listener that
 * onCreate uses, onCreate builds the helpers that bindViews needs, and bindViews must bind views
 * before refreshData and the chart touch them.
 */
package app.golf.screens;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.api.ClubCache;
import app.fragment.BaseFragment2;
import app.drasator.SyncRoundAtLaunchCoroutine;
import coroutines.CoroutineLauncher;
import app.chart.view.HighlightRenderer;
import app.chart.view.ValuesLineRenderer;
import apiclient.ApiClientProvider;
import app.common.BackgroundExecutor;
import app.common.DateFormatter;
import app.common.NetworkUtils;
import app.common.UnicodeBlockSet;
import callbacks.DispatchCallback;
import app.location.AppPreferences;
import app.leaderboard.callbacks.MultiPurposeTask;
import app.review.UserRatedListener;
import app.tasks.ExpandListener;
import app.ui.components.CampaignAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSyveVanActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.notifications.NotificationActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RakApiInterface;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.AdvertisementData;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.EmergencyData;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.NotificationEvent;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.BestScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.StatsRecentScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.StatsScores;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host activities must implement OnStartRoundListener and extend BaseActivity, because onAttach,
 * onClick and refreshInProgressBanner cast the context or activity to those types.
 */
public class HomeFragment extends BaseFragment2 implements View.OnClickListener {
    public OnStartRoundListener listener;
    public Context context;
    public CampaignAdapter adsAdapter;
    public RecyclerView reservedInfoRecycler;
    public TextView userNameLabel, avgScoreValue, bestScoreValue, avgPuttValue, scoreLabel, puttsLabel, emergencyTitle;
    public View inProgressBanner, notificationCircle, reservedInfoContainer;
    public SwipeRefreshLayout refreshLayout;
    /**
     * isGuest is read in onCreate and read again in bindViews. ratingEnabled additionally gates
     * the review launch in refreshData.
     */
    public boolean isPaused = false, headerStatsRequested, ratingEnabled = true, notificationChecking, campaignRequested, isGuest, refreshPending;
    public AppCompatImageView adBanner;
    public RestFulInterface restFulInterface;
    public LineChart scoreChart;
    public ConstraintLayout mainGraphContainer;
    public boolean roundTaskStarted, scoreTaskStarted;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    /**
     * Has the same value as View.VISIBLE, so it is passed to setVisibility next to View.GONE.
     */
    public static final int VISIBLE = 0;
    /**
     * Count of locally uploaded scores for a guest. refreshData resets it to 0, and when the chart
     * has no data it picks the guest message only if this is above 0.
     */
    public int uploadedScoreCount;
    /**
     * Cleared in onDestroyView so in-flight stat requests stop, then disposed in onDestroy; after
     * disposal, RxJava disposes anything added immediately.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Written by applyEmergency from the parsed notice. It is left unchanged when the parsed data
     * has no emergency block.
     */
    public String emergencyUrl = null;
    public View emergencyMsgContainer;
    public TextView emergencyMsg;
    /**
     * Holds the club cache subscriptions started in bindViews, kept apart from the request
     * subscriptions in disposables.
     */
    public final CompositeDisposable disposablesForLoad = new CompositeDisposable();
    public AnalyticsTracker analytics;
    public AdvertisementData advertisement = null;
    public boolean skipNextRefresh = false; // when true, the next resume skips refreshing the in progress banner
    public RakApiInterface rakApiInterface;
    /**
     * Last chart entry the user selected. The gesture listener resets it to null whenever the
     * chart reports no highlight.
     */
    public Entry selectedEntry;
    public LinearLayout bestScoreContainer;
    public AppPreferences preferenceHelper;
    public RakDBRepository dbRepository;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must be stored here, before onCreate, because onCreate builds the API clients and the
        // review manager from this field.
        this.context = context;
        // Throws ClassCastException at attach time if the host does not implement
        // OnStartRoundListener.
        listener = (OnStartRoundListener) context;
        isPaused = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = new AnalyticsTracker();
        preferenceHelper = AppPreferences.getInstance(getActivity());
        dbRepository = RakDBRepository.getInstance(requireContext());
        restFulInterface = ApiClientProvider.createRestFulApi(context);
        rakApiInterface = ApiClientProvider.createRakApi(context.getString(R.string.rakuten_base_url));
        isGuest = preferenceHelper.isGuestMode();

        Context context = this.context;
        // Falls back to the attached context when no application context is available, so the
        // review manager always gets a non-null context.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }

        reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(appContext);
        // Starts the asynchronous review-info request. RefreshReviewListener handles the result,
        // and the same type also serves as the pull-to-refresh listener in bindViews.
        reviewManager.requestReviewFlow().addOnCompleteListener(new RefreshReviewListener(this));

        // userInfo comes from the base class. Without it, the unfinished-round lookup is skipped,
        // and its result goes to RoundUploadListener.
        if (dbRepository != null && userInfo != null)
            dbRepository.getUnfinishedRound(userInfo.getUserInfo().getUserId(), -1L, new RoundUploadListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Relies on preferenceHelper, restFulInterface and rakApiInterface already being built in
        // onCreate.
        bindViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the container usable, so a recreated view can add
        // new requests to it.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getActivity() instanceof RakMainActivity) {
            RakMainActivity act = (RakMainActivity) getActivity();
            // Makes the host activity's homeFragment reference point at this instance, so the
            // activity talks to the fragment that currently owns the view.
            if (act.homeFragment != this)
                act.homeFragment = this;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full reload on every resume, including the first one after view creation.
        refreshData();
        // skipNextRefresh suppresses exactly one banner refresh and then resets itself, so the
        // following resume refreshes again.
        if (!skipNextRefresh) {
            refreshInProgressBanner();
        } else {
            skipNextRefresh = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onMessageEvent only fires while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * refreshes round in progress indicators, in home and in bottom navigation
     */
    public final void refreshInProgressBanner() {
        // The callback casts the query result to long, so the repository must deliver a boxed
        // Long.
        dbRepository.getLastUnfinishedRoundId(userInfo.getUserInfo().getUserId(), new RakDBRepository.OnQueryListener() {
            @Override
            public void onStartQuery() {}

            @Override
            public void onFinishQuery(Object obj) {
                long roundId = (long) obj;
                // An id above 0 counts as a saved round; 0 or a negative id means there is none.
                boolean isRoundSaved = roundId > 0;

                if (getActivity() instanceof RakMainActivity) {
                    RakMainActivity act = (RakMainActivity) getActivity();
                    // The bottom navigation icon and the home banner always take the same
                    // visibility.
                    act.roundInProgressIcon.setVisibility(isRoundSaved ? VISIBLE : View.GONE);
                }

                inProgressBanner.setVisibility(isRoundSaved ? VISIBLE : View.GONE);
                if (isRoundSaved && getActivity() != null) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    // While pendingWearSync is true, onClick ignores the start-round button. The
                    // coroutine runs in the activity's lifecycle scope, so it is cancelled when
                    // that activity is destroyed.
                    activity.pendingWearSync = true;
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, new SyncRoundAtLaunchCoroutine(activity, null), 3);
                }
            }
        });
    }

    public final void refreshIfAttached() {
        Activity activity = getActivity();
        // Returns early when there is no live, attached host, because the refresher is posted
        // through the activity.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }

        // Posts MaintenanceRefresher with mode 1 to the UI thread, whereas refreshData runs the
        // same type with mode 0 on the work executor.
        activity.runOnUiThread(new MaintenanceRefresher(this, 1));
    }

    public final void loadHeaderStats() {
        timber.log.Timber.d("getHeaderStats isGuest?%b", isGuest);

        // Guests have no server-side stats, so no request is made and headerStatsRequested stays
        // unchanged.
        if (isGuest) {
            return;
        }

        headerStatsRequested = true;

        Context context = requireContext();
        RestFulInterface rfi = restFulInterface;
        // The source is created lazily; nothing runs until the subscribe call below.
        Single statsSource = Single.create(new ExpandListener(7, rfi, context));
        // Creation and the map step run on the IO scheduler. Only the later steps switch to the
        // main thread, where views may be touched.
        Single statsOnIo = statsSource.map(new ApplyDispatcher(0, this)).subscribeOn(Schedulers.io());
        Single statsOnMain = statsOnIo.observeOn(AndroidSchedulers.mainThread());
        // filter turns the Single into a Maybe. When MultiPurposeTask rejects the value, the chain
        // completes empty, and neither StatsResultCallback nor the success consumer runs.
        Maybe mappedStats = statsOnMain.filter(new MultiPurposeTask(13));
        Maybe canonicalSource = mappedStats.doOnSuccess(new StatsResultCallback(this, 0));
        // DispatchCallback receives successes, ResultDispatcher receives errors, and completion
        // without a value does nothing.
        MaybeCallbackObserver statsObserver = new MaybeCallbackObserver<>(new DispatchCallback(1, this), new ResultDispatcher(0, this), Functions.EMPTY_ACTION);
        canonicalSource.subscribe(statsObserver);
        // Adding the observer lets onDestroyView cancel a request that is still in flight.
        disposables.add(statsObserver);
    }

    public final void updateNotificationBadge() {
        // When notifications are enabled, the badge check runs on the IO executor. Otherwise the
        // badge is hidden, but only if the fragment is attached and the view exists.
        if (preferenceHelper.areNotificationsEnabled()) {
            notificationChecking = true;
            BackgroundExecutor.getInstance().ioExecutor.execute(new BackgroundTask(this, 0));
        } else if (isAdded() && notificationCircle != null) {
            notificationCircle.setVisibility(View.INVISIBLE);
        }
    }

    public final void bindViews(View v) {
        // Re-read here because bindViews can run again for a new view after the preference
        // changes.
        isGuest = preferenceHelper.isGuestMode();

        userNameLabel = v.findViewById(R.id.userFullNameLabel);
        inProgressBanner = v.findViewById(R.id.inProgressBanner);
        refreshLayout = v.findViewById(R.id.homeRefreshLayout);
        RecyclerView adsRecycler = v.findViewById(R.id.adsRakutenContainer);
        reservedInfoRecycler = v.findViewById(R.id.reservedInfoList);
        scoreChart = v.findViewById(R.id.scoreTransitionChart);
        avgScoreValue = v.findViewById(R.id.avgScoreValue);
        bestScoreValue = v.findViewById(R.id.bestScoreValue);
        avgPuttValue = v.findViewById(R.id.avgPuttValue);
        scoreLabel = v.findViewById(R.id.scoreLabel);
        puttsLabel = v.findViewById(R.id.puttsLabel);
        emergencyTitle = v.findViewById(R.id.emergencyTitle);
        adBanner = v.findViewById(R.id.adBanner);
        mainGraphContainer = v.findViewById(R.id.mainGraphContainer);
        emergencyMsgContainer = v.findViewById(R.id.emergencyMsgContainer);
        emergencyMsg = v.findViewById(R.id.emergencyMsg);
        notificationCircle = v.findViewById(R.id.notificationCircle);
        reservedInfoContainer = v.findViewById(R.id.reservedInfoContainer);

        View btnNotification = v.findViewById(R.id.btnNotification);
        View startRoundButton = v.findViewById(R.id.startRoundButton);
        View courseInfoButton = v.findViewById(R.id.courseInfoButton);
        View bookingButton = v.findViewById(R.id.bookingButton);
        View dominationMapButton = v.findViewById(R.id.dominationMapButton);
        View myPageLink = v.findViewById(R.id.myPageLink);
        bestScoreContainer = v.findViewById(R.id.bestScoreContainer);

        // Campaign ads scroll horizontally and reserved info scrolls vertically. The ads adapter
        // starts empty until the campaign callback supplies items.
        adsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        reservedInfoRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adsRecycler.setAdapter(adsAdapter = new CampaignAdapter(context, new ArrayList<>()));

        // Pull-to-refresh uses the same listener type as the review-info request in onCreate.
        refreshLayout.setOnRefreshListener(new RefreshReviewListener(this));

        courseInfoButton.setOnClickListener(this);
        startRoundButton.setOnClickListener(this);
        btnNotification.setOnClickListener(this);
        bookingButton.setOnClickListener(this);
        dominationMapButton.setOnClickListener(this);
        myPageLink.setOnClickListener(this);
        bestScoreContainer.setOnClickListener(this);

        // The emergency notice and the ad banner use separate click dispatchers with their own
        // mode numbers.
        emergencyMsgContainer.setOnClickListener(new ClickDispatcher(this, 0));
        adBanner.setOnClickListener(new app.callbacks.ClickDispatcher(3, this));

        // The name parts may be null or empty; the checks below replace them with empty strings
        // before formatting.
        String firstName = userInfo.getUserInfo().getFirstName();
        String lastName = userInfo.getUserInfo().getLastName();
        boolean displayHonorific = RakUtils.isJapaneseLocale(getContext());
        if (!isGuest) {
            // Only signed-in users get a tappable name label.
            userNameLabel.setOnClickListener(new ClickDispatcher(this, 1));
        }

        if (!isGuest) {
            // The third format argument is a suffix that is filled only when RakUtils reports a
            // Japanese locale; otherwise it is empty.
            userNameLabel.setText(getResources().getString(R.string.user_full_name,
                    !TextUtils.isEmpty(firstName) ? firstName : "",
                    !TextUtils.isEmpty(lastName) ? lastName : "",
                    displayHonorific ? "\u3055\u3093" : ""));
        } else {
            userNameLabel.setText(context.getString(R.string.guest));
        }

        campaignRequested = true;
        // Asynchronous campaign fetch; CampaignListCallback receives the response, and
        // campaignRequested marks it as started.
        rakApiInterface.getCampaignList(context.getString(R.string.campaign_list_url)).enqueue(new CampaignListCallback(this));

        // initialize clubs and my clubs
        ClubCache cache = ClubCache.Holder.INSTANCE;
        // Each cached list is reset to null before its source is subscribed with the true flag.
        // Guests only load the general club list, not their own clubs.
        cache.clubs = null;
        disposablesForLoad.add(cache.getClubsSource(getContext(), restFulInterface, true).subscribe());
        cache.myClubs = null;
        if (!isGuest) {
            disposablesForLoad.add(cache.getMyClubsSource(getContext(), restFulInterface, true).subscribe());
        }

        if (!isGuest) {
            // An empty no-data text stops the chart from drawing its default placeholder before
            // real data arrives.
            scoreChart.setNoDataText("");
        }
    }

    public final void refreshData() {
        // The guest path uses only local data. It wipes the stats to an empty object, hides
        // reserved info, and asks the database how many scores were uploaded.
        if (isGuest) {
            uploadedScoreCount = 0;
            if (userInfo != null) {
                // The empty StatsScores keeps bindScoreChart and the best-score click from hitting
                // a null stats object.
                userInfo.getUserInfo().setStatsScores(new StatsScores());
                reservedInfoContainer.setVisibility(View.GONE);
                dbRepository.getUploadedScoresCount(userInfo.getUserInfo().getUserId(), new RoundCountListener(this));
            }
        } else {
            // The signed-in path requests header stats, fetches an auth token for
            // StatsResultCallback in mode 1, and updates the badge.
            loadHeaderStats();
            refreshPending = true;
            RakUtils.fetchAuthToken(new StatsResultCallback(this, 1));
            updateNotificationBadge();
        }

        // Both background tasks are skipped when the fragment is detached. Their started flags are
        // set before the executor call so they are already true when the tasks run.
        if (isAdded()) {
            roundTaskStarted = true;
            BackgroundExecutor.getInstance().workExecutor.execute(new BackgroundTask(this, 1));
        }
        if (isAdded()) {
            scoreTaskStarted = true;
            BackgroundExecutor.getInstance().workExecutor.execute(new MaintenanceRefresher(this, 0));
        }

        String userId = userInfo.getUserInfo().getUserId();
        SharedPreferences prefs = preferenceHelper.prefs;
        // All three preference checks must pass. For example, user id 42 is checked under the key
        // Rated42, and show_rate_dialog must be explicitly true.
        boolean shouldShowRateDialog = !prefs.getBoolean("user_rated_app", false)
                && !prefs.getBoolean("Rated" + userId, false)
                && prefs.getBoolean("show_rate_dialog", false);
        if (shouldShowRateDialog) {
            // Nothing is launched until reviewInfo is non-null, so a prompt only appears on a
            // resume after review info has been filled in.
            if (ratingEnabled && reviewInfo != null) {
                reviewManager.launchReviewFlow(getActivity(), reviewInfo).addOnCompleteListener(new UserRatedListener(9, this));
            }
        }
    }

    /**
     * Builds score and putt datasets over seven x slots. Slots 0 and 6 are padding points at the
     * average value; slots 1 to 5 hold up to five recent scores in reverse list order, and empty
     * slots are filled at the average. For example, with two scores, list item 1 lands at x=1,
     * item 0 at x=2, fillers at x=3 to 5, and padding at x=0 and x=6. Nothing happens when the
     * stats object is null.
     */
    public final void bindScoreChart() {
        if (userInfo.getUserInfo().getStatsScores() != null) {
            // A null recent-score list is treated as empty, so the chart falls through to the
            // no-data branch.
            List<StatsRecentScore> recentScores = userInfo.getUserInfo().getStatsScores().getRecentScores() != null ? userInfo.getUserInfo().getStatsScores().getRecentScores() : new ArrayList<>();
            // Only the first five list items are charted; anything beyond is ignored.
            int dataCount = Math.min(recentScores.size(), 5);
            Entry[] scoreSet, puttsSet;
            String[] dateLabels;
            // Size 7 is the five data slots plus one padding slot at each end.
            scoreSet = new Entry[7];
            puttsSet = new Entry[7];
            dateLabels = new String[7];

            int pointsFilled = 0;
            float puttSum = 0, scoreSum = 0;
            float drawIndex = 1;// leave a blank on the axis
            float xAxisIndex = 1;
            // Slot 0 gets an empty label, so the left padding point shows no date.
            dateLabels[pointsFilled] = "";
            pointsFilled++;

            // Walking the list backwards puts list item 0 in the highest filled slot.
            for (int i = dataCount - 1; i >= 0; i--) {
                StatsRecentScore scorePutt = recentScores.get(i);
                // getPutts and getScore must be numeric strings; otherwise Float.parseFloat throws
                // and the chart is not built.
                Entry puttEntry = new Entry(xAxisIndex++, Float.parseFloat(scorePutt.getPutts()));
                puttSum += Float.parseFloat(scorePutt.getPutts());
                puttEntry.setData(scorePutt);

                // drawIndex and xAxisIndex both start at 1 and advance together, so score and putt
                // points always share the same x.
                Entry scoreEntry = new Entry(drawIndex++, Float.parseFloat(scorePutt.getScore()));
                scoreSum += Float.parseFloat(scorePutt.getScore());
                scoreEntry.setData(scorePutt);

                scoreSet[pointsFilled] = scoreEntry;
                puttsSet[pointsFilled] = puttEntry;
                dateLabels[pointsFilled] = recentScores.get(i).getDate();
                pointsFilled++;
            }

            float avgPutt = 0, avgScore = 0;
            // With a single score, the fill level is the value minus 10, or half the value when
            // that would not be positive. For example, score 95 gives 85, putts 32 gives 22, and
            // score 8 gives 4.
            if (dataCount == 1) {
                avgPutt = puttSum - 10 > 0 ? puttSum - 10 : puttSum / 2;
                avgScore = scoreSum - 10 > 0 ? scoreSum - 10 : scoreSum / 2;
            } else if (dataCount == 0) {
                avgScoreValue.setText("---");
                bestScoreValue.setText("---");
                avgPuttValue.setText("---");
                avgPutt = 40;
                avgScore = 90;
            } else {
                // Plain mean of the charted values, for example scores 90 and 100 give 95.
                avgScore = scoreSum / dataCount;
                avgPutt = puttSum / dataCount;
            }

            if (dataCount < 5) {
                // fill in within the axis
                for (int i = dataCount; i < 5; i++) {
                    Entry puttEntry = new Entry(xAxisIndex++, avgPutt);
                    Entry scoreEntry = new Entry(drawIndex++, avgScore);
                    // With no data, i == 2 is the middle filler at x=3, and only its putt entry
                    // carries the message string.
                    if (dataCount == 0 && i == 2) { // middle
                        // A guest with uploaded scores gets the guest-specific no-data message;
                        // every other case gets the generic one.
                        puttEntry.setData(getString(isGuest ? (uploadedScoreCount > 0 ? R.string.no_data_guest : R.string.no_data) : R.string.no_data));
                    }

                    scoreSet[pointsFilled] = scoreEntry;
                    puttsSet[pointsFilled] = puttEntry;
                    dateLabels[pointsFilled] = "";
                    pointsFilled++;
                }
            }

            // At this point pointsFilled is always 6, since one padding slot plus five data or
            // filler slots were written, so this sets the last label.
            dateLabels[pointsFilled] = "";
            // Overwrites the two end slots with padding points at the average. The right padding x
            // equals the next free index, which is 6.
            puttsSet[0] = new Entry(0f, avgPutt);
            puttsSet[puttsSet.length - 1] = new Entry(xAxisIndex, avgPutt);
            scoreSet[0] = new Entry(0f, avgScore);
            scoreSet[scoreSet.length - 1] = new Entry(drawIndex, avgScore);

            // Loads the bold font from assets each time the chart is rebuilt; it is used for both
            // value labels and axis labels.
            Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");

            com.github.mikephil.charting.data.LineDataSet scoreEntries = new com.github.mikephil.charting.data.LineDataSet(getString(R.string.score), Arrays.asList(scoreSet));
            scoreEntries.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.main_graphic_score_line));
            scoreEntries.setLineWidth(1);
            scoreEntries.setDrawCircleHole(false);
            scoreEntries.setDrawFilled(true);

            scoreEntries.setDrawCircles(false);
            scoreEntries.setDrawValues(true);
            scoreEntries.setValueTextSize(12);
            scoreEntries.setValueTypeface(boldTypeface);
            int scoreValueColor = androidx.core.content.ContextCompat.getColor(context, R.color.ns_white);
            scoreEntries.setValueTextColor(scoreValueColor);
            // Score values are truncated to whole numbers when drawn.
            scoreEntries.setValueFormatter(new WholeNumberFormatter());

            scoreEntries.setDrawVerticalHighlightIndicator(false);
            scoreEntries.setDrawHorizontalHighlightIndicator(false);
            scoreEntries.setFillDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gradient_score_chart));

            com.github.mikephil.charting.data.LineDataSet puttsEntries = new com.github.mikephil.charting.data.LineDataSet(getString(R.string.putt), Arrays.asList(puttsSet));
            puttsEntries.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.main_graphic_putt_line));
            puttsEntries.setLineWidth(1);
            puttsEntries.setDrawCircleHole(false);
            puttsEntries.setDrawFilled(true);

            puttsEntries.setDrawCircles(false);
            puttsEntries.setDrawValues(true);
            puttsEntries.setValueTextSize(12);
            puttsEntries.setValueTypeface(boldTypeface);
            int puttsValueColor = androidx.core.content.ContextCompat.getColor(context, R.color.ns_white);
            puttsEntries.setValueTextColor(puttsValueColor);
            // Putts share the left axis with scores, so both lines are plotted on one scale
            // starting at 0.
            puttsEntries.setAxisDependency(YAxis.AxisDependency.LEFT);
            puttsEntries.setDrawVerticalHighlightIndicator(false);
            puttsEntries.setDrawHorizontalHighlightIndicator(false);
            puttsEntries.setFillDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gradient_putt_chart));
            // Putt labels use PuttLabelFormatter so that rounds with putts disabled can hide their
            // value.
            puttsEntries.setValueFormatter(new PuttLabelFormatter());

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(scoreEntries);
            dataSets.add(puttsEntries);

            com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);
            scoreChart.setData(data);

            YAxis leftAxis = scoreChart.getAxisLeft();
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setXOffset(0);
            leftAxis.setYOffset(0);
            // A 0 minimum keeps the filled areas anchored to the bottom of the chart rather than
            // to the smallest value.
            leftAxis.setAxisMinimum(0f);

            XAxis xAxis1 = scoreChart.getXAxis();
            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Seven labels with granularity 1 give one label per slot, which DateAxisFormatter
            // maps back to dateLabels.
            xAxis1.setLabelCount(7);
            xAxis1.setDrawAxisLine(false);
            xAxis1.setDrawGridLines(true);
            xAxis1.setGridLineWidth(1.25f);
            xAxis1.setDrawGridLinesBehindData(true);
            xAxis1.setGridColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.main_graphic_putt_line));
            xAxis1.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.rak_gray_level_5_transparent));
            xAxis1.setCenterAxisLabels(false);
            xAxis1.setGranularity(1);
            xAxis1.setGranularityEnabled(true);
            xAxis1.setTextSize(10);
            xAxis1.setTypeface(boldTypeface);
            xAxis1.setXOffset(0);
            xAxis1.setYOffset(0);
            xAxis1.setAxisMinimum(0f);
            xAxis1.setDrawLabels(true);
            // The formatter holds this same dateLabels array, so any later edit to the array
            // changes what the axis shows.
            xAxis1.setValueFormatter(new DateAxisFormatter(dateLabels));

            scoreChart.getAxisRight().setEnabled(false);
            scoreChart.getXAxis().setEnabled(true);

            scoreChart.setDrawGridBackground(false);

            // Custom renderers replace the default line renderer and x-axis renderer; both receive
            // the chart's own animator, viewport handler or transformer.
            scoreChart.setRenderer(new ValuesLineRenderer(this.context, scoreChart, scoreChart.getAnimator(), scoreChart.getViewPortHandler()));
            scoreChart.setXAxisRenderer(new HighlightRenderer(scoreChart, scoreChart.getViewPortHandler(), scoreChart.getXAxis(), scoreChart.getTransformer(YAxis.AxisDependency.LEFT)));

            scoreChart.getDescription().setEnabled(false);
            scoreChart.setDrawGridBackground(false);
            scoreChart.getLegend().setEnabled(false);
            scoreChart.resetZoom();
            // Scaling is off but dragging is on, so the user can pan without zooming.
            scoreChart.setScaleEnabled(false);
            scoreChart.setDragEnabled(true);
            scoreChart.setTouchEnabled(true);
            scoreChart.setDoubleTapToZoomEnabled(false);

            scoreChart.setMinOffset(0);
            scoreChart.setExtraBottomOffset(13);
            // The Y animation replays each time the chart is rebuilt on resume.
            scoreChart.animateY(700);

            scoreChart.postOnAnimation(new androidx.appcompat.widget.r0_2(24, this));
            // Remembers which entry the user tapped; clearing it is left to the gesture listener
            // below.
            scoreChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    selectedEntry = e;
                }

                @Override
                public void onNothingSelected() {
                }
            });

            scoreChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    // At both the start and the end of a gesture, an empty highlight list drops
                    // the remembered entry, so selectedEntry never outlives the visible highlight.
                    if (scoreChart.getHighlighted() == null || scoreChart.getHighlighted().length == 0) {
                        selectedEntry = null;
                    }
                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                    if (scoreChart.getHighlighted() == null || scoreChart.getHighlighted().length == 0) {
                        selectedEntry = null;
                    }
                }

                @Override
                public void onChartLongPressed(MotionEvent me) {
                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) { }
                @Override
                public void onChartSingleTapped(MotionEvent me) { }
                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) { }
                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) { }
                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) { }
            });
        }
    }

    /**
     * Formats putt values as truncated integers, for example 31.8 becomes "31". The point label is
     * empty for rounds whose putt tracking is off.
     */
    public static final class PuttLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf((int) value);
        }

        @Override
        public String getPointLabel(Entry entry) {
            timber.log.Timber.d("puttsSet getPointLabel entry:%s", entry);
            // Filler and padding entries carry a String or no data, so they skip this check and
            // always get a number label.
            if (entry.getData() instanceof StatsRecentScore) {
                StatsRecentScore statsRecentScore = (StatsRecentScore) entry.getData();
                if (statsRecentScore != null && !statsRecentScore.isPuttEnabled()) {
                    timber.log.Timber.i("PointValue wont drawn because current entry's putt is disabled");
                    return "";
                }
            }

            return String.valueOf((int) entry.getY());
        }
    }

    /**
     * Truncates toward zero for score labels, for example 87.6 becomes "87".
     */
    public static final class WholeNumberFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf((int) value);
        }
    }

    /**
     * Implemented by the host activity and called when the start-round button is pressed.
     */
    public interface OnStartRoundListener {
        void onStartRound();
    }

    /**
     * Each button either starts an activity directly or sets nextIntent, and the common launch at
     * the end only runs when isOk is still true.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean isOk = true;
        Intent nextIntent = null;
        if (id == R.id.courseInfoButton) {
            nextIntent = new Intent(context, RakSyveVanActivity.class);
            nextIntent.putExtra("isRoundSettings", false);
        } else if (id == R.id.startRoundButton) {
            // Start round is ignored while a wear sync is pending, which refreshInProgressBanner
            // sets when a saved round exists.
            if (listener != null && !((BaseActivity) getActivity()).pendingWearSync) {
                listener.onStartRound();
            }
        } else if (id == R.id.btnNotification) {
            // The notification screen only opens for signed-in users with notifications enabled;
            // otherwise isOk blocks the launch.
            isOk = !isGuest && preferenceHelper.areNotificationsEnabled();
            nextIntent = new Intent(context, NotificationActivity.class);
        } else if (id == R.id.myPageLink) {
            // Each tracked button builds the same analytics map with a different target element,
            // plus the page name and source screen both set to Home.
            HashMap<String, Object> params = com.google.android.gms.internal.measurement.v_2.c(analytics);
            params.put("target_ele", AnalyticsTracker.ServiceSection.MyPage.name());
            params.put("pgn", AnalyticsTracker.PageName.Home.name());
            params.put("ssc", AnalyticsTracker.SourceScreen.Home.name());
            AnalyticsTracker.trackClick(params);
            startActivity(BrowserActivity.createIntent(context, "https://manager.golfbooking.example/"));
        } else if (id == R.id.bookingButton) {
            HashMap<String, Object> params = com.google.android.gms.internal.measurement.v_2.c(analytics);
            params.put("target_ele", AnalyticsTracker.ServiceSection.Reservation.name());
            params.put("pgn", AnalyticsTracker.PageName.Home.name());
            params.put("ssc", AnalyticsTracker.SourceScreen.Home.name());
            AnalyticsTracker.trackClick(params);
            // The companion app is opened by deep link only when its launch intent exists;
            // otherwise the in-app browser is used.
            if (this.context.getPackageManager().getLaunchIntentForPackage("jp.co.valvilio.golf.gora2") != null) {
                try {
                    Intent deepLink = new Intent(Intent.ACTION_VIEW);
                    deepLink.addCategory(Intent.CATEGORY_DEFAULT);
                    deepLink.setData(Uri.parse("gora-reservation://jp.co.valvilio.golf.gora2?to=search_top"));
                    // NEW_TASK makes the external app open in its own task.
                    deepLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(deepLink);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    // hedge against not installed
                    startActivity(BrowserActivity.createIntent(this.context, "https://golfbooking.example/smart/iphone_top.html"));
                }
            } else {
                // hedge against not installed
                startActivity(BrowserActivity.createIntent(this.context, "https://golfbooking.example/smart/iphone_top.html"));
            }
        } else if (id == R.id.dominationMapButton) {
            HashMap<String, Object> params = com.google.android.gms.internal.measurement.v_2.c(analytics);
            params.put("target_ele", AnalyticsTracker.ServiceSection.DominationMap.name());
            params.put("pgn", AnalyticsTracker.PageName.Home.name());
            params.put("ssc", AnalyticsTracker.SourceScreen.Home.name());
            AnalyticsTracker.trackClick(params);
            if (this.context.getPackageManager().getLaunchIntentForPackage("jp.co.valvilio.golf.gora2") != null) {
                try {
                    Intent deepLink = new Intent(Intent.ACTION_VIEW);
                    deepLink.addCategory(Intent.CATEGORY_DEFAULT);
                    deepLink.setData(Uri.parse("gora-reservation://jp.co.valvilio.golf.gora2?to=dominate_map"));
                    deepLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(deepLink);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    // hedge against not installed
                    Intent browserIntent = new Intent(context, BrowserActivity.class);
                    browserIntent.putExtra("url", "https://golfbooking.example/doc/guide/app/domination_map/");
                    // The title extra is put as an int resource id, not as resolved text.
                    browserIntent.putExtra("title", R.string.domination_map_singleline);
                    startActivity(browserIntent);
                }
            } else {
                // hedge against not installed
                Intent browserIntent = new Intent(context, BrowserActivity.class);
                browserIntent.putExtra("url", "https://golfbooking.example/doc/guide/app/domination_map/");
                browserIntent.putExtra("title", R.string.domination_map_singleline);
                startActivity(browserIntent);
            }
        } else if (id == R.id.bestScoreContainer) {
            // Assumes getStatsScores() is non-null; for guests refreshData supplies an empty
            // StatsScores.
            BestScore bestScore = userInfo.getUserInfo().getStatsScores().getBestScore();
            if (bestScore != null) {
                Intent scoreIntent = null;
                // Round type 0 and round type 1 open different screens, and any other type opens
                // nothing.
                if (bestScore.getRoundType() == 0) {
                    scoreIntent = new Intent(getContext(), WeldaNorDetailActivity.class);
                    scoreIntent.putExtra("roundType", bestScore.getRoundType());
                    scoreIntent.putExtra("roundScoreFromHome", true);
                } else if (bestScore.getRoundType() == 1) {
                    scoreIntent = new Intent(getContext(), RakRoundResult.class);
                    scoreIntent.putExtra("EXTRA_ROUND_HISTORY_TOTAL_MODE", true);
                }

                // Both screens receive the score id and score type.
                if (scoreIntent != null) {
                    scoreIntent.putExtra("scoreId", bestScore.getScoreId());
                    scoreIntent.putExtra("scoreType", bestScore.getScoreType());
                    startActivity(scoreIntent);
                }
            }
        }

        // Started through the stored context rather than the fragment.
        if (nextIntent != null && isOk) {
            context.startActivity(nextIntent);
        }
    }

    /**
     * Maps chart x values to date labels. Only slots 1 to length minus 2 get text, so the padding
     * slots at each end stay blank.
     */
    public static final class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
        private final String[] dates;

        public DateAxisFormatter(String[] dates) {
            this.dates = dates;
        }

        @Override
        public String getFormattedValue(float value) {
            // Rounds up, so for example 2.3 reads dates[3].
            float pos = (float) Math.ceil(value);
            String dateStr = "";
            // Empty slots and dates that DateFormatter cannot format both show "------".
            if (pos >= 1 && pos < dates.length - 1) {
                dateStr = dates[(int) pos];
                if (dateStr.isEmpty()) {
                    dateStr = "------";
                } else {
                    String formatted = DateFormatter.format(dateStr);
                    if (!formatted.isEmpty()) {
                        dateStr = formatted;
                    } else {
                        dateStr = "------";
                    }
                }
            }

            return dateStr;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        updateNotificationBadge();
    }

    /**
     * Draws the part from the first "." at 70 percent size, or from the first "%" when there is no
     * dot. For example, "85.4" shrinks ".4" and "12%" shrinks "%". A string with neither is
     * returned unstyled.
     */
    public static SpannableStringBuilder styleDecimalSize(String content) {
        int decimalStart;
        if (content.contains(".")) {
            decimalStart = content.indexOf(".");
        } else {
            decimalStart = content.indexOf("%");
        }

        final int length = content.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);

        // Since indexOf returns -1 when nothing is found, only the decimalStart >= 0 check decides
        // whether the span is applied.
        if (decimalStart >= 0 && length > decimalStart) { // has decimal or percent part
            ssb.setSpan(sizeSpan, decimalStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Parses the emergency JSON, writes its title, message and URL into the fragment's views, and
     * shows the notice container whenever parsing produced an object.
     */
    public static void applyEmergency(HomeFragment fgmHome, String content) {
        EmergencyData emergencyData;

        try {
            // Any parse failure is caught and treated as no data, which hides the container below.
            emergencyData = (EmergencyData) NetworkUtils.getJsonParser().fromJson(content, new EmergencyDataHolder().getType());
        } catch (Exception e) {
            e.printStackTrace();
            emergencyData = null;
        }

        String title = "";
        String message = "";
        // A missing emergency block leaves title and message empty but still counts as content for
        // visibility.
        if (emergencyData != null && emergencyData.getEmergency() != null) {
            EmergencyData.Emergency emergency = emergencyData.getEmergency();
            title = (emergency.getTitle() != null ? emergency.getTitle() : "");
            message = (emergency.getMessage() != null ? emergency.getMessage() : "");

            if (emergency.getUrl() != null) {
                fgmHome.emergencyUrl = emergency.getUrl();
            } else {
                fgmHome.emergencyUrl = null;
            }
        }

        // titles containing characters of the listed unicode blocks get a shorter limit
        boolean showJaSpec = false;
        if (!TextUtils.isEmpty(title)) {
            HashSet blocks = new UnicodeBlockSet();
            for (char c : title.toCharArray()) {
                if (blocks.contains(Character.UnicodeBlock.of(c))) {
                    showJaSpec = true;
                    break;
                }
            }
        }
        // The limit is 23 characters when any title character falls in the listed blocks,
        // otherwise 44. For example, a 30-character title outside those blocks is shown in full,
        // and 60 such characters are cut to 44.
        int translateCount = (showJaSpec ? 23 : 44);
        translateCount = (translateCount > title.length() ? title.length() : translateCount) ;
        // The length clamp keeps substring in range, so an empty title simply sets empty text.
        fgmHome.emergencyTitle.setText(title.substring(0, translateCount));
        fgmHome.emergencyMsg.setText(message);

        // Visibility depends only on whether parsing produced an object, not on whether the title
        // or message is empty.
        boolean emgcHasContent = emergencyData != null;
        fgmHome.emergencyMsgContainer.setVisibility(emgcHasContent ? VISIBLE : View.GONE);
    }
}
