/*
 * Shows the user's round history as a table that is filled in waves (pages) from the REST API,
 * with course and period filters loaded alongside. onCreate binds the views and listeners and asks
 * once for the filter choices. onResume reloads wave 0 every time through loadWeldaNor, which
 * first shows a round list cached in preferences when none is held in memory. Scrolling the row
 * headers to the bottom asks for the next wave, and scoreHistoryCall keeps at most one
 * score-history request in flight. updateRoundsTable either rebuilds the table for wave 0 or
 * appends a page to the table model and lets a diff refresh the table.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.clicks.CheckInCloseListener;
import app.dialogs.DialogUtils;
import app.callbacks.ClickDispatcher;
import timber.log.Timber;
import apiclient.ApiClientProvider;
import app.location.AppPreferences;
import app.api.RetryingCallback;

import com.facebook.login.l_2;
import com.google.android.gms.internal.measurement.v_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.HistoryUpdater;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CoursesPlayedAndYears;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScoreHistoryResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;
import jp.co.valvilio.golf.playersapp.objects.tableView.ColumnHeader;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.golf.playersapp.utils.customViews.RakTableView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.weldanor.ScoreHistoryDiffCallback;
import app.weldanor.ScoreTableAdapter;
import app.weldanor.TableViewListener;

public class WeldaNorActivity extends BaseUserInfoActivity implements RakTableView.TouchHandler {

    //Screen Tracker Info
    public AnalyticsTracker screenTracker;

    public RestFulInterface restApi;
    public ScoreTableAdapter tableAdapter;
    public WeldaNorTableModel tableModel;

    public static final int INITIAL_WAVE = 0;
    /**
     * Wave index of the last request actually sent. It changes only when loadWeldaNor goes ahead,
     * so the scroll listener's currentWave + 1 always points past the last page asked for.
     */
    public int currentWave = INITIAL_WAVE;

    /**
     * Filter values sent with every score-history request. updateRoundsTable treats all three
     * empty strings plus selectedPeriod 35 as the unfiltered case, and only that case is cached.
     */
    public String selectedCourseId = "";
    public String selectedRoundType = "";
    public String selectedRoundDate = "";
    public int selectedPeriod = 35;

    public ProgressBar progressBar;

    /**
     * When true, selectedPeriod is sent to getCoursesPlayedAndYears; otherwise an empty string is
     * sent.
     */
    public boolean yearFilterEnabled;
    /**
     * True while the table shows the list read from preferences. The wave 0 response checks it so
     * that it can empty that list before showing fresh data.
     */
    public boolean loadedFromPrefs = false;
    /**
     * Built in this order: the first-part string array, the played years, then the second-part
     * string array.
     */
    public ArrayList<String> periodFilterOptions;
    public TextView periodSelectButton;
    public TextView periodSelectedLabel;

    public UserInfo userInfo;

    /**
     * After loading, index 0 holds the "all" entry and the played courses follow it.
     */
    public ArrayList<FacilityInfo> courseList;
    public TextView courseSelectButton;
    public TextView courseSelectedLabel;

    /**
     * After wave 0 this is the same list object the table model uses as allRounds. Appending later
     * waves therefore grows it, and clearing it also empties the model's list.
     */
    public ArrayList<ScoreHistory> scoreHistories;
    public RakTableView weldaNorTable;
    public FrameLayout fairwayKeepHint;
    public TextView noScoresLabel;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Pending score-history request, or null when none is running; isLastWeldaNorRequestFinished
     * reads it.
     */
    public Call<?> scoreHistoryCall;
    public AppPreferences weldaNorPrefs;
    public CoursesPlayedAndYears coursesPlayedAndYears;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_round_history);
        screenTracker = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar can be null, so its setup only runs when one exists.
        if (getSupportActionBar() != null) {
            android.support.v4.media.a_2.l(getSupportActionBar(), true, true);
        }

        progressBar = findViewById(R.id.progressBar);
        periodSelectButton = findViewById(R.id.periodSelectButton);
        periodSelectedLabel = findViewById(R.id.periodSelectedLabel);
        courseSelectedLabel = findViewById(R.id.courseSelectedLabel);

        courseSelectButton = findViewById(R.id.courseSelectButton);
        weldaNorTable = findViewById(R.id.weldaNorRV);
        fairwayKeepHint = findViewById(R.id.weldaNorFairwayKeepHint);
        noScoresLabel = findViewById(R.id.no_scores_msg_label);
        swipeRefresh = findViewById(R.id.pullToRefresh);

        restApi = ApiClientProvider.getRestApi(this);
        userInfo = rakUserInfo.getUserInfo();

        weldaNorPrefs = AppPreferences.getInstance(this);

        weldaNorTable.setTouchHandler(this);
        // The next wave of rounds is asked for once the table is scrolled down to its last row.
        weldaNorTable.getRowHeaderRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls that reach the bottom count, and only once wave 0 has
                // built a table model. If a page is still loading, loadWeldaNor drops the request,
                // so repeated scroll events do not stack up.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && tableModel != null) {
                    loadWeldaNor(currentWave + 1);
                }
            }
        });
        periodSelectButton.setOnClickListener(new com.google.android.material.textfield.c_2(16, this));
        courseSelectButton.setOnClickListener(new CheckInCloseListener(11, this));
        fairwayKeepHint.setOnClickListener(new ClickDispatcher(14, this));
        // The filter choices are loaded once here, while the rounds themselves are loaded in
        // onResume.
        loadCoursesAndYears();

        swipeRefresh.setColorSchemeResources(
                R.color.rak_dark_blue,
                R.color.rak_gora_orange,
                R.color.rak_dark_blue,
                R.color.rak_gora_orange);

        swipeRefresh.setOnRefreshListener(new l_2(13, this));
    }

    /**
     * Sends no request when the user id is null. The callback fills periodFilterOptions and
     * courseList from the response data.
     */
    public final void loadCoursesAndYears() {

        if (userInfo.getUserId() != null) {

            RetryingCallback<CoursesPlayedWithYearsResponse> callback = new RetryingCallback<CoursesPlayedWithYearsResponse>(this) {
                @Override
                public void onFailure(Call<CoursesPlayedWithYearsResponse> call, Throwable t) {

                }

                @Override
                public void onErrorResponse(Response<CoursesPlayedWithYearsResponse> response) {

                    // This callback gets both successful and error responses, so the two are split
                    // here.
                    if (response.isSuccessful()) {

                        CoursesPlayedWithYearsResponse coursesPlayedWithTourResponse =
                                response.body();

                        if (coursesPlayedWithTourResponse != null && coursesPlayedWithTourResponse.isStatus()) {

                            coursesPlayedAndYears = coursesPlayedWithTourResponse.getData();
                            CoursesPlayedAndYears coursesPlayedAndYears = coursesPlayedWithTourResponse.getData();

                            WeldaNorActivity.this.periodFilterOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.rak_period_filter_first_part)));
                            ArrayList<String> yearsFilter = new ArrayList<>();

                            if (coursesPlayedAndYears.getYears() != null && coursesPlayedAndYears.getYears().size() > 0) {

                                // Reverses the list from getYears in place, so a server order A,
                                // B, C becomes C, B, A before the labels are built.
                                Collections.reverse(coursesPlayedAndYears.getYears());

                                String language = Locale.getDefault().getLanguage();

                                for (int i = 0; i < coursesPlayedAndYears.getYears().size(); i++) {

                                    // With a Japanese device language each year gets the
                                    // R.string.year suffix; other languages show the bare year.
                                    yearsFilter.add(coursesPlayedAndYears.getYears().get(i) + (language.equals("ja") ? getString(R.string.year) : ""));
                                }
                            }

                            WeldaNorActivity.this.periodFilterOptions.addAll(yearsFilter);

                            WeldaNorActivity.this.periodFilterOptions.addAll(Arrays.asList(getResources().getStringArray(R.array.rak_period_filter_second_part)));

                            courseList = coursesPlayedAndYears.getCourses();

                            for (FacilityInfo course : courseList) {

                                course.setName(course.getName());
                            }

                            // Prepending puts the "all" entry first, ahead of the played courses.
                            courseList.add(0, new FacilityInfo(getString(R.string.all)));
                        }
                    } else {

                        try {

                            // Shows the "message" field of the JSON error body in a dialog. A body
                            // that is not JSON or has no such key throws, and the exception is
                            // only printed.
                            ResponseBody error = response.errorBody();

                            if (error != null) {

                                JSONObject o = new JSONObject(error.string());
                                DialogUtils.createAppTitledDialog(WeldaNorActivity.this, o.getString("message")).show();
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }
            };

            // The second filter argument is always sent as an empty string.
            Call coursesAndYearCall = restApi.getCoursesPlayedAndYears(yearFilterEnabled ? String.valueOf(selectedPeriod) : "", "");
            coursesAndYearCall.enqueue(callback);
        }
    }

    public final boolean isLastWeldaNorRequestFinished() {

        // Completed requests also count as finished, because both callbacks set scoreHistoryCall
        // back to null, and cancelled ones count through isCanceled.
        boolean b = scoreHistoryCall == null || scoreHistoryCall.isCanceled();
        Timber.v("isLastWeldaNorRequestFinished?%b", b);
        return b;
    }

    /**
     * Requests one wave of round history; wave 0 cancels any pending request and resets state
     * first. If a request is still pending for a later wave, the call is dropped and only a
     * warning is logged.
     */
    public final void loadWeldaNor(int newWave) {

        Timber.i("getRoundsHistoryData newWave:%d", newWave);

        if (newWave == 0) {

            // Cancelling first means a stale page request can never block the reload.
            if (scoreHistoryCall != null) {
                scoreHistoryCall.cancel();
                scoreHistoryCall = null;
            }

            if (scoreHistories != null) {
                scoreHistories.clear();
            }

            // For the first load of the round history: if the user just opened this page, we first
            // display what we have in SharedPreferences WHILE also making the API call for the remote
            // data.
            if (this.scoreHistories == null) {

                Timber.d("roundsList is null when newWave==0");
                // When preferences hold no list, this stays null and the table waits for the
                // response.
                this.scoreHistories = weldaNorPrefs.getRoundsList();

                if (this.scoreHistories != null) {

                    Timber.d("roundsList updated according to sharedpref");
                    updateRoundsTable(0, this.scoreHistories);
                    this.loadedFromPrefs = true;
                }
            } else {

                this.loadedFromPrefs = false;
                Timber.d("roundsList is NOT null when newWave==0");
            }
        }

        Timber.d("can do WeldaNor API request?%b", isLastWeldaNorRequestFinished());

        // If a request is still pending, nothing is sent and currentWave keeps its value.
        if (isLastWeldaNorRequestFinished()) {

            this.currentWave = newWave;
            this.progressBar.setVisibility(View.VISIBLE);

            // No request is made without a user id.
            if (userInfo != null && !RakUtils.isNullOrEmpty(userInfo.getUserId())) {

                RetryingCallback<ScoreHistoryResponse> callback = new RetryingCallback<ScoreHistoryResponse>(this) {

                    @Override
                    public void onFailure(Call<ScoreHistoryResponse> call, Throwable t) {

                        // Cancelled calls come from a wave 0 reload or a back press, and the code
                        // that cancelled them has already reset the state, so nothing is touched
                        // here.
                        if (call.isCanceled()) {
                            return;
                        }

                        WeldaNorActivity.this.scoreHistoryCall = null;
                        WeldaNorActivity.this.progressBar.setVisibility(View.GONE);

                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onErrorResponse(Response<ScoreHistoryResponse> response) {

                        Timber.i("getScoreHistoryList for newWave:%d onResponse:%s", newWave, response);
                        // Clearing the reference before anything else lets the next wave be
                        // requested even if rendering below fails.
                        WeldaNorActivity.this.scoreHistoryCall = null;

                        // Clear the list that was loaded from the saved preferences before showing the fresh data
                        if (newWave == 0 && loadedFromPrefs) {

                            // This is the field, not the response list declared further down.
                            // Because the table model shares it, the cached rows leave the model
                            // as well.
                            scoreHistories.clear();
                            WeldaNorActivity.this.loadedFromPrefs = false;
                        }

                        if (WeldaNorActivity.this.swipeRefresh != null) {
                            WeldaNorActivity.this.swipeRefresh.setRefreshing(false);
                        }

                        if (response.isSuccessful()) {

                            ScoreHistoryResponse scoreHistoryResponse =
                                    response.body();

                            // When the status flag is false, the table is left as it is.
                            if (scoreHistoryResponse != null && scoreHistoryResponse.isStatus()) {

                                ArrayList<ScoreHistory> scoreHistories = scoreHistoryResponse.getData();
                                // newWave is the wave this request was made for, captured from the
                                // method parameter, so a late response is applied to its own wave
                                // and not to currentWave.
                                WeldaNorActivity.this.updateRoundsTable(newWave, scoreHistories);
                            }
                        } else {

                            try {

                                ResponseBody error = response.errorBody();

                                if (error != null) {

                                    JSONObject o = new JSONObject(error.string());
                                    DialogUtils.createAppTitledDialog(WeldaNorActivity.this, o.getString("message")).show();
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        WeldaNorActivity.this.progressBar.setVisibility(View.GONE);
                    }
                };

                // The wave number goes to the server with the filters as the page index.
                Call<ScoreHistoryResponse> getRoundsHistoryCall = restApi.getScoreHistoryList(selectedCourseId, selectedRoundType, selectedRoundDate, newWave, selectedPeriod);
                getRoundsHistoryCall.enqueue(callback);
                this.scoreHistoryCall = getRoundsHistoryCall;
            }
        } else {

            Timber.w("lastWeldaNorRequest NOT Finished");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // The pending request is cancelled after leaving, and its onFailure then returns early
        // because the call reports itself cancelled.
        if (scoreHistoryCall != null) {
            scoreHistoryCall.cancel();
            scoreHistoryCall = null;
        }
    }
    /**
     * Wave 0 replaces the whole table, while later waves append to the model built by wave 0. The
     * scroll listener only asks for later waves once tableModel is set.
     */
    public final void updateRoundsTable(int newWave, ArrayList<ScoreHistory> scoreHistoryList) {

        Timber.i("updateRoundsTable scoreHistoryList:%s wave:%d", scoreHistoryList, newWave);

        // save a reference
        if (newWave == 0) {

            this.scoreHistories = scoreHistoryList;

            // An empty first page shows the no-scores label and hides both the table and the hint.
            if (this.scoreHistories.size() == 0) {

                noScoresLabel.setVisibility(View.VISIBLE);
                weldaNorTable.setVisibility(View.GONE);
                fairwayKeepHint.setVisibility(View.GONE);
            } else {

                noScoresLabel.setVisibility(View.GONE);
                weldaNorTable.setVisibility(View.VISIBLE);
                this.tableModel = new WeldaNorTableModel(this, this.scoreHistories);
                this.tableAdapter = new ScoreTableAdapter(this, this.tableModel);
                weldaNorTable.setAdapter(this.tableAdapter);
                weldaNorTable.setTableViewListener(new TableViewListener(this));

                String[] columnTitles = this.tableModel.context.getResources().getStringArray(R.array.round_history_stats_title);
                ArrayList<ColumnHeader> columnHeaderList = new ArrayList<>();

                // Each header id is its column index as a string, for example "2" for the third
                // title. This matches the j part of the "j-i" cell ids in buildCellRows.
                for (int i = 0; i < columnTitles.length; i++) {

                    columnHeaderList.add(new ColumnHeader(String.valueOf(i), columnTitles[i]));
                }

                this.tableAdapter.setAllItems(columnHeaderList, this.tableModel.buildRowHeaders(),
                        this.tableModel.buildCellRows());

                // if there's no filter, we can update our cached data
                if ((this.selectedPeriod == 35) && this.selectedCourseId.isEmpty() &&
                        this.selectedRoundDate.isEmpty() && this.selectedRoundType.isEmpty()) {

                    this.weldaNorPrefs.saveRoundsList(this.scoreHistories);
                }
            }
        } else {

            // The count is read before the append. With 20 rounds shown and a page of 10,
            // HistoryUpdater gets 20 and allRounds grows to 30.
            HistoryUpdater listener = new HistoryUpdater(this, this.tableModel.getRoundCount());
            // After this, buildRowHeaders and buildCellRows would cover only the new page, while
            // allRounds holds every round.
            this.tableModel.displayedRounds = scoreHistoryList;
            this.tableModel.allRounds.addAll(scoreHistoryList);

            // Each update notification from the diff reaches WeldaNorAdapterObserver, which asks
            // the listener to refresh the table.
            DiffUtil.calculateDiff(new ScoreHistoryDiffCallback(scoreHistoryList, this.tableModel.allRounds))
                    .dispatchUpdatesTo(new WeldaNorAdapterObserver(listener));
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Reloading wave 0 on every resume refreshes the list whenever the screen comes back to
        // the front.
        this.loadWeldaNor(INITIAL_WAVE);

        HashMap passThroughData = v_2.c(this.screenTracker);
        // Tags the tracking data with this screen's page name under the key "pgn".
        passThroughData.put("pgn", AnalyticsTracker.PageName.WeldaNorList.name());
        e.g(AnalyticsTracker.SourceScreen.ScoreManage, passThroughData, "ssc", passThroughData);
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

    /**
     * WeldaNorAdapterObserver calls updateTable for every list change it receives. HistoryUpdater
     * must implement this interface, because the observer stores one in a field of this type.
     */
    public interface RowChangeListener {
        void updateTable();
    }

}
