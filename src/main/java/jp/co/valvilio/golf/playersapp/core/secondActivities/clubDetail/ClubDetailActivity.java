/*
 * Runs the club detail screen. It checks the layout and binds it, builds the adapter's period and
 * facility filters from the launching intent's extras, and then loads data through requestData.
 * requestData reads the adapter's current filter selections, starts the chosen REST calls on the
 * io scheduler and handles each response on the main thread. Shot history is paged separately:
 * loadHistoryPages zips page requests built by fetchTrackingPage. A filter change arrives through
 * applyPeriodFilter or applyClubFilter, which replace the filter on the adapter before calling
 * requestData, so the new requests read the new selection.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.ui.binding.ClubDetailBinding;
import callbacks.Consumer;
import app.club.detail.FacilityListHolder.FacilityFilter;
import app.club.detail.PeriodFilterHolder.AllOption;
import app.club.detail.PeriodFilterHolder.FilterValues;
import app.club.detail.PeriodFilterHolder.MonthOption;
import app.club.detail.PeriodFilterHolder.PeriodFilter;
import app.club.detail.PeriodFilterHolder.PeriodOption;
import app.club.detail.PeriodFilterHolder.RoundsOption;
import app.club.detail.PeriodFilterHolder.YearOption;

import com.google.android.gms.internal.measurement.v_2;

import handlers.ActivityErrorHandler;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.UserShotSearchResponse;

import apiclient.ApiClientProvider;
import androidx.viewbinding.ViewBindings;

/**
 * クラブ情報画面
 **/
public class ClubDetailActivity extends BaseUserInfoActivity {

  /**
   * Steps a caller can ask requestData for. Inside it only REQUEST_CLUB and REQUEST_STATS are
   * tested, and the whole list is also passed to its completion and error hooks.
   */
  public enum RequestStep {
    REQUEST_PERIOD,
    REQUEST_STATS,
    REQUEST_CLUB,
    ERROR_TO_FINISH,
    CLEAN_HISTORY
  }

  public static final int DEFAULT_INDEX = 0;

  public ClubDetailBinding binding;

  public RestFulInterface api;

  public ClubDetailAdapter viewModel;

  /**
   * Holds the running requestData chain so that the next call and onDestroy can dispose it.
   */
  public EmptyCompletableObserver detailsDisposable;
  /**
   * Holds the running history-page load. It is replaced on each loadHistoryPages call and disposed
   * in onDestroy.
   */
  public Disposable historyDisposable;
  public AnalyticsTracker trackingParams;

  /**
   * Page count that the next history load starts after; HistoryUpdater resets it to 0 before a
   * reload.
   */
  public int currentPage = 0;
  /**
   * When false, loadHistoryPages returns at once. ClubDetailCallback type 1 clears it when a page
   * load subscribes.
   */
  public boolean hasMorePages = true;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LayoutInflater layoutInflater = getLayoutInflater();
    // Inflated without a parent; it becomes the content view only after every required child has
    // been found.
    View root = layoutInflater.inflate(R.layout.activity_club_detail, null, false);
    // id of the view that is looked up, reported when it is missing
    int missingId = R.id.activityTitle;
    // Each nested check moves missingId on before the next lookup, so the exception at the end
    // names the first view that was absent.
    TextView activityTitle = (TextView) ViewBindings.findChildViewById(root, R.id.activityTitle);
    if (activityTitle != null) {
      missingId = R.id.appbar;
      if (ViewBindings.findChildViewById(root, R.id.appbar) != null) {
        missingId = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
        if (progressBar != null) {
          missingId = R.id.recyclerView;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
          if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar != null) {
              // The root itself must be a ConstraintLayout, or this cast throws.
              ConstraintLayout layout = (ConstraintLayout) root;
              this.binding = new ClubDetailBinding(layout, activityTitle, progressBar, recyclerView, toolbar);
              setContentView(layout);

              this.api = ApiClientProvider.create(this);
              this.trackingParams = new AnalyticsTracker();

              setSupportActionBar(this.binding.toolbar);
              this.binding.toolbar.setNavigationOnClickListener(
                  new com.google.android.material.textfield.c_2(6, this)
              );

              ActionBar actionBar = getSupportActionBar();
              if (actionBar != null) {
                android.support.v4.media.a_2.l(actionBar, true, true);
              }

              // disable blink animation on changes
              this.binding.recyclerView.setItemAnimator(null);

              // The adapter is built only when none exists yet, so the filter state taken from the
              // intent is set up once per instance.
              if (this.viewModel == null) {
                this.viewModel = new ClubDetailAdapter();
                this.viewModel.pendingAction = new ClubDetailResponseHandler(this, 0);

                Intent intent = this.getIntent();
                if (intent != null) {
                  String yearExtra = intent.getStringExtra("extra_year");
                  Integer year = null;
                  // A missing or non-numeric extra leaves the value null; for example, extra_year
                  // "abc" gives no year filter.
                  if (yearExtra != null) {
                    try {
                      year = Integer.parseInt(yearExtra);
                    } catch (Exception ex) {
                      // not a number
                    }
                  }

                  String monthExtra = intent.getStringExtra("extra_month");
                  Integer month = null;
                  if (monthExtra != null) {
                    try {
                      month = Integer.parseInt(monthExtra);
                    } catch (Exception ex) {
                      // not a number
                    }
                  }

                  String roundExtra = intent.getStringExtra("extra_round");
                  Integer round = null;
                  if (roundExtra != null) {
                    try {
                      round = Integer.parseInt(roundExtra);
                    } catch (Exception ex) {
                      // not a number
                    }
                  }

                  String facilityId = intent.getStringExtra("extra_facility_id");

                  // Starts empty, because the year choices for the period filter are not read from
                  // the intent.
                  ArrayList<YearOption> yearList = new ArrayList<>();

                  // Year takes precedence over month, and month over round. With extra_month "7"
                  // and no year, the filter starts as MonthOption(7); with none of them set, it is
                  // AllOption.
                  PeriodOption defaultFilter = year != null
                      ? new YearOption(year)
                      : month != null
                      ? new MonthOption(month)
                      : round != null
                      ? new RoundsOption(round)
                      : new AllOption();
                  this.viewModel.setFilterListener(
                      new PeriodFilter(
                          defaultFilter,
                          yearList,
                          new ClubDetailSelectionListener(this)
                      )
                  );

                  // Insertion-ordered map from facility id to label. The intent's facility id is
                  // seeded with an empty label and also becomes the selection.
                  LinkedHashMap<String, String> facilities = new LinkedHashMap<>();
                  if (facilityId != null) {
                    facilities.put(facilityId, "");
                  }
                  this.viewModel.setItemListener(
                      new FacilityFilter(facilities, facilityId, new ClubDetailCallback(this, 0))
                  );

                  // Defaults to true when the extra is absent, which hides the filter rows. Rows 1
                  // and 2 are then redrawn so the change shows.
                  boolean justOneRoundStats = intent.getBooleanExtra("extra_just_one_round_stats", true);
                  this.viewModel.showFilter = !justOneRoundStats;
                  this.viewModel.notifyItemChanged(1);
                  this.viewModel.notifyItemChanged(2);
                }
              }
              this.binding.recyclerView.setAdapter(this.viewModel);

              // The first load requests every step.
              requestData(
                  RequestStep.REQUEST_PERIOD,
                  RequestStep.REQUEST_STATS,
                  RequestStep.REQUEST_CLUB,
                  RequestStep.ERROR_TO_FINISH,
                  RequestStep.CLEAN_HISTORY
              );
              return;
            }
          }
        }
      }
    }
    // Reached only when some lookup failed; the message carries the resource name of missingId.
    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public final void onDestroy() {
    // Stops both running chains before the activity is torn down.
    if (this.detailsDisposable != null) {
      DisposableHelper.dispose(this.detailsDisposable);
    }
    if (this.historyDisposable != null) {
      this.historyDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    HashMap dimensions = v_2.c(this.trackingParams);
    // The page name goes into the analytics dimensions under the pgn key.
    dimensions.put("pgn", AnalyticsTracker.PageName.GolfClubAnalysis.name());
    androidx.activity.e.g(AnalyticsTracker.SourceScreen.ScoreManage, dimensions, "ssc", dimensions);
  }

  // region Request

  public final void requestData(final RequestStep... steps) {
    // Without an adapter there are no filters to read, so nothing is requested.
    if (this.viewModel == null) return;
    final List<RequestStep> requested = Arrays.asList(steps);

    // A previous chain that is still running is disposed, so only the newest chain delivers.
    if (this.detailsDisposable != null) {
      DisposableHelper.dispose(this.detailsDisposable);
    }

    FacilityFilter clubFilter = this.viewModel.itemListener;
    // A non-numeric facility selection leaves the club id null, which stringOrEmpty later turns
    // into an empty string.
    String club_ = clubFilter == null ? null : clubFilter.selected;
    Integer club__ = null;
    if (club_ != null) {
      try {
        club__ = Integer.valueOf(club_);
      } catch (Exception ex) {
        // not a number
      }
    }

    PeriodFilter periodFilter = this.viewModel.filterListener;
    PeriodOption filterOption = periodFilter == null
        ? null
        : periodFilter.selected;
    // When no period is selected, the values of AllOption are used.
    final FilterValues filters = filterOption == null
        ? new AllOption().toFilter()
        : filterOption.toFilter();
    final Integer finalClub = club__;
    ArrayList<Completable> sequence = new ArrayList<Completable>() {{
      // Adds the courses-and-years request. rounds is normalised by parsing it, so "05" becomes
      // "5", and a non-numeric value becomes empty.
      if (requested.contains(RequestStep.REQUEST_CLUB)) {
        String roundId = null;
        if (filters.rounds != null) {
          try {
            roundId = String.valueOf(Integer.valueOf(filters.rounds));
          } catch (Exception ex) {
            // not a number
          }
        }
        roundId = roundId == null ? "" : roundId;
        Intent intent = getIntent();
        Completable chain;
        // A missing intent turns this step into an error instead of a request, and that error
        // fails the merged chain.
        if (intent == null) {
          chain = Completable.error(new NullPointerException("Intent is null"));
        } else {
          String score_type = intent.getStringExtra("extra_score_type");
          Single request = api.getCoursesPlayedAndYearsRx(
              roundId,
              score_type == null ? "" : score_type
          ).subscribeOn(Schedulers.io());
          // The success handler is moved to the main thread, while the request itself runs on io.
          Single handled = request.observeOn(AndroidSchedulers.mainThread())
              .doOnSuccess(new CoursesResponseHandler(ClubDetailActivity.this, 2));
          Single mapped = handled.doOnError(new ErrorLoggingConsumer(1));
          // The merged chain needs only success or failure, so the response value is dropped here.
          chain = mapped.ignoreElement();
        }
        add(chain);
      }
      if (requested.contains(RequestStep.REQUEST_STATS)) {
        String roundId = filters.rounds == null ? "" : filters.rounds;
        String clubId = stringOrEmpty(finalClub);
        String month = stringOrEmpty(filters.month);
        String year = stringOrEmpty(filters.year);

        Intent intent = getIntent();
        Completable chain;
        if (intent == null) {
          chain = Completable.error(new NullPointerException("Intent is null"));
        } else {
          String score_id = intent.getStringExtra("extra_score_id");
          String score_type = intent.getStringExtra("extra_score_type");
          String club = intent.getStringExtra("extra_club");
          // The first argument is the fixed value "resume". score id falls back to empty, while
          // score type and club are passed as read and may be null.
          Single request = api.getStatsRx(
              "resume",
              roundId,
              clubId,
              month,
              year,
              score_id == null ? "" : score_id,
              score_type,
              club
          ).subscribeOn(Schedulers.io());
          Single handled = request.observeOn(AndroidSchedulers.mainThread())
              .doOnSuccess(new ClubDetailResponseHandler(ClubDetailActivity.this, 1));
          Single mapped = handled.doOnError(new ErrorLoggingConsumer(1));
          chain = mapped.ignoreElement();
        }
        add(chain);
      }
      // The club details request uses the same filter values as the stats request, passed in year,
      // month, round order.
      if (requested.contains(RequestStep.REQUEST_CLUB)) {
        String clubId = stringOrEmpty(finalClub);
        String year = stringOrEmpty(filters.year);
        String month = stringOrEmpty(filters.month);
        String roundId = filters.rounds == null ? "" : filters.rounds;

        Intent intent = getIntent();
        Completable chain;
        if (intent == null) {
          chain = Completable.error(new NullPointerException("Intent is null"));
        } else {
          String score_id = intent.getStringExtra("extra_score_id");
          String score_type = intent.getStringExtra("extra_score_type");
          String club = intent.getStringExtra("extra_club");
          Single request = api.getClubDetails(
              score_id,
              clubId,
              score_type,
              club,
              year,
              month,
              roundId
          ).subscribeOn(Schedulers.io());
          Single handled = request.observeOn(AndroidSchedulers.mainThread())
              .doOnSuccess(new ClubDetailResponseHandler(ClubDetailActivity.this, 0));
          Single mapped = handled.doOnError(new ErrorLoggingConsumer(0));
          chain = mapped.ignoreElement();
        }
        add(chain);
      }
    }};
    // merge subscribes to all chosen requests at once, so they run in parallel and can finish in
    // any order. It completes when every one completes, errors as soon as one fails, and completes
    // at once if the list is empty.
    Completable concat = Completable.merge(sequence);
    Completable observed = concat.observeOn(AndroidSchedulers.mainThread());
    // The subscribe and finally hooks bracket the whole merged run. The completion hook and the
    // error hook both receive the requested steps.
    Completable peeked = observed.doOnSubscribe(new CoursesResponseHandler(this, 0));
    Completable resumed = peeked.doFinally(new ClubDetailSelectionListener(this));
    Completable withSteps = resumed.doOnComplete(new com.facebook.login.h_2(4, this, requested));
    Completable handled = withSteps.doOnEvent(new Consumer(1, this));
    Completable chain = handled.doOnError(new com.facebook.login.h_2(2, this, requested));
    // Subscribing here starts the requests; the observer is kept only so the chain can be
    // disposed.
    EmptyCompletableObserver disposable = new EmptyCompletableObserver();
    chain.subscribe(disposable);
    this.detailsDisposable = disposable;
  }

  public final void loadHistoryPages(final Integer numberOfLastPage, final boolean postUpdates) {
    // Returns while another page load is running, because that load's subscribe hook clears this
    // flag.
    if (!this.hasMorePages) return;

    if (this.historyDisposable != null) {
      this.historyDisposable.dispose();
    }
    // Loads when no target page is given, or when the target lies beyond the pages already
    // counted.
    if (numberOfLastPage == null || this.currentPage < numberOfLastPage) {
      ArrayList<Single<UserShotSearchResponse>> pages = new ArrayList<Single<UserShotSearchResponse>>() {{
        if (numberOfLastPage != null) {
          // Requests every page from the next one up to the target. With currentPage 0 and
          // numberOfLastPage 3, it builds pages 1, 2 and 3.
          for (int i = (currentPage + 1); i <= numberOfLastPage; i++) {
            add(fetchTrackingPage(ClubDetailActivity.this, i));
          }
        } else {
          // Without a target, only the next page is fetched.
          add(fetchTrackingPage(ClubDetailActivity.this, currentPage + 1));
        }
      }};
      // zip subscribes to all page requests and waits for every one of them; any single failure
      // fails the whole load.
      Single combined = Single.zip(pages, new ResponseMapper(0)).subscribeOn(Schedulers.io());
      Single observed = combined.observeOn(AndroidSchedulers.mainThread());
      Single subscribed = observed.doOnSubscribe(new ClubDetailCallback(this, 1));
      Single handled = subscribed.doFinally(new ClubDetailResponseHandler(this, 2))
          .doOnSuccess(new ShotListConsumer(0, this, numberOfLastPage, postUpdates));
      Single withErrors = handled.onErrorResumeNext(new ActivityErrorHandler(this, 1));
      // The subscription is kept so the next call or onDestroy can dispose it.
      this.historyDisposable = withErrors.doOnError(new CoursesResponseHandler(this, 1)).subscribe();
    }
  }

  /**
   * Builds one history-page request from the intent extras and the adapter's current filters. It
   * is not subscribed here, and its failures stay errors of the returned Single.
   */
  public static Single fetchTrackingPage(final ClubDetailActivity self, final int page) {
    if (self.viewModel == null) {
      Single error = Single.error(new NullPointerException("adapter is null"));
      return error.doOnError(new ErrorLoggingConsumer(2));
    }
    Intent intent = self.getIntent();
    if (intent == null) {
      return Single.error(new NullPointerException("Intent is null"));
    }

    String scoreId = intent.getStringExtra("extra_score_id");
    String scoreType = intent.getStringExtra("extra_score_type");
    String club = intent.getStringExtra("extra_club");

    FacilityFilter clubFilter = self.viewModel.itemListener;
    String selected = clubFilter == null ? null : clubFilter.selected;
    Integer facilityId = null;
    // As in requestData, a non-numeric selection gives no facility id, but here it is sent as null
    // rather than as an empty string.
    if (selected != null) {
      try {
        facilityId = Integer.valueOf(selected);
      } catch (Exception ex) {
        // not a number
      }
    }

    PeriodFilter filterListener = self.viewModel.filterListener;
    PeriodOption filterSelected = filterListener == null ? null : filterListener.selected;
    // Without a period selection, all three filter values are null, so year and month are sent
    // empty.
    FilterValues filters = filterSelected == null ? new FilterValues(null, null, null) : filterSelected.toFilter();

    // Pages hold 25 rows and are numbered from 1, so page 3 asks for offset (3 - 1) * 25 = 50.
    Single trackingHistory = self.api.getTrackingHistory(
        scoreId,
        facilityId,
        scoreType,
        club,
        stringOrEmpty(filters.year),
        stringOrEmpty(filters.month),
        filters.rounds == null ? "" : filters.rounds,
        25,
        (page - 1) * 25
    );
    return trackingHistory.doOnError(new ErrorLoggingConsumer(2));
  }

  /**
   * Packs the launch arguments as string extras. onCreate parses year, month and round back into
   * numbers, and justOneRoundStats decides whether the filter rows show.
   */
  public static Intent newIntent(
      RakStatsActivity context,
      String scoreId,
      String scoreType,
      String club,
      String year,
      String month,
      String round,
      String facilityId,
      boolean justOneRoundStats
  ) {
    return new Intent(context, ClubDetailActivity.class) {
      {
        putExtra("extra_score_id", scoreId);
        putExtra("extra_score_type", scoreType);
        putExtra("extra_club", club);
        putExtra("extra_year", year);
        putExtra("extra_month", month);
        putExtra("extra_round", round);
        putExtra("extra_facility_id", facilityId);
        putExtra("extra_just_one_round_stats", justOneRoundStats);
      }
    };
  }

  // endregion

  public static void applyPeriodFilter(
      ClubDetailActivity self,
      PeriodFilter filter,
      PeriodOption option
  ) {
    // Keeps the year options and the listener and replaces only the selection. It then reloads
    // period, club and stats and asks for the history to be cleaned.
    self.viewModel.setFilterListener(new PeriodFilter(
        option,
        filter.yearOptions,
        filter.onSelect
    ));
    self.requestData(
        RequestStep.REQUEST_PERIOD,
        RequestStep.REQUEST_CLUB,
        RequestStep.REQUEST_STATS,
        RequestStep.CLEAN_HISTORY
    );
  }

  public static void applyClubFilter(
      ClubDetailActivity self,
      FacilityFilter filter,
      String club
  ) {
    // Works like the period case, but for the facility selection, and leaves the period step out
    // of the reload.
    self.viewModel.setItemListener(new FacilityFilter(
        filter.facilities,
        club,
        filter.onSelect
    ));
    self.requestData(
        RequestStep.REQUEST_CLUB,
        RequestStep.REQUEST_STATS,
        RequestStep.CLEAN_HISTORY
    );
  }

  // region Support

  public static String stringOrEmpty(Object value) {
    // Null maps to an empty string and anything else to its toString; for example, 7 becomes "7".
    String value_ = value == null ? null : value.toString();
    return value_ == null ? "" : value_;
  }

  // endregion

}
