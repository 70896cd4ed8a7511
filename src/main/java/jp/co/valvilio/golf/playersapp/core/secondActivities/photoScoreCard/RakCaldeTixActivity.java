/*
 * Lists the user's rounds so one can be chosen for a photo scorecard. The first page comes from
 * the rounds list cached in AppPreferences and is shown at once when no search is active. The
 * server's score history then replaces it, and later pages requested through loadScoreHistory are
 * appended to the same adapter. Tapping a round stores it in selectedRound, which survives
 * recreation through the saved state bundle. Round type 0 opens the round detail and any other
 * type opens the image picker. A result with request code 4000 and a filePath extra leads on to
 * frame selection with that round.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.ScoreHistoryAdapter;
import app.analytics.AnalyticsTracker;
import apiclient.ApiClientProvider;
import app.callbacks.CallbackDispatcher;
import app.dialogs.DialogUtils;
import timber.log.Timber;
import app.api.RetryingCallback;
import app.location.AppPreferences;

import com.google.android.gms.internal.measurement.v_2;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScoreHistoryResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.caldetix.RoundPagingListener;
import app.caldetix.CoursesPlayedCallback2;
import app.caldetix.RoundSearchWatcher;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Photo Score Card round selection screen.
 */
public class RakCaldeTixActivity extends BaseUserInfoActivity implements ScoreHistoryAdapter.OnScoreHistoryClickListener {

    public RestFulInterface restApi;
    public RecyclerView scoreList;
    public SwipeRefreshLayout swipeRefresh;
    public ScoreHistoryAdapter roundAdapter;
    public UserInfo userInfo;
    public ProgressBar progressBar;
    /**
     * Rows requested per call, sent as the page size of every score-history request.
     */
    public final int pageSize = 35;
    /**
     * Holds the offset of the most recent loadScoreHistory call.
     */
    public int pageNumber = 0;
    public AutoCompleteTextView searchEditText;
    /**
     * Current search text; while it is empty the cached rounds list is both shown and rewritten,
     * and with any other value it is neither.
     */
    public String searchText = "";
    /**
     * Rows of the latest load: the cached list at offset 0, then whatever page the request
     * returned; showScoreHistory reads it.
     */
    public ArrayList<ScoreHistory> scoreHistories;
    public AppPreferences scoreHistoryRepository;
    public AnalyticsTracker analyticsScreen;
    public static final int NO_VALUE = 0;
    public ArrayList<FacilityInfo> facilities;
    /**
     * Round tapped last; it is kept in the saved state so the picker's result can still be paired
     * with it after recreation.
     */
    public ScoreHistory selectedRound;
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; launching it runs PickImageContract and hands the
     * result to CallbackDispatcher.
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new PickImageContract(), new CallbackDispatcher(17, this));

    /**
     * Sets up the toolbar, the search box and the list, then starts the courses-played lookup when
     * the user has an id and the first page of score history in every case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rak_round_select_activity);

        final Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        analyticsScreen = new AnalyticsTracker();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        restApi = ApiClientProvider.getRestApi(this);
        userInfo = rakUserInfo.getUserInfo();
        scoreHistories = new ArrayList<>();
        scoreHistoryRepository = AppPreferences.getInstance(this);

        progressBar = findViewById(R.id.progressBar);
        scoreList = findViewById(R.id.rvScoresHistory);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        searchEditText = findViewById(R.id.searchEditText);

        // Set our custom icon image with the hint text
        final ImageSpan searchIcon = new ImageSpan(this, R.drawable.ic_search_gray3);
        // The two leading spaces leave room for the icon: the span covers index 0 only, so the
        // first space is drawn as the search icon and the second separates it from the hint text.
        final SpannableString searchString = new SpannableString("  " + getString(R.string.search_hint));
        searchString.setSpan(searchIcon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEditText.setHint(searchString);

        searchEditText.addTextChangedListener(new RoundSearchWatcher(this));

        final LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        scoreList.setLayoutManager(llm);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(scoreList.getContext(),
                llm.getOrientation());
        final Drawable divider = getResources().getDrawable(R.drawable.list_divider, getTheme());
        // A missing divider drawable stops the screen with an exception instead of showing a list
        // without dividers.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(divider);
        scoreList.addItemDecoration(dividerItemDecoration);

        // Pull-to-refresh reloads from offset 0; the spinner is stopped by showProgress(false)
        // when that request ends.
        swipeRefresh.setOnRefreshListener(() -> loadScoreHistory(0));

        scoreList.addOnScrollListener(new RoundPagingListener(this, llm));

        // The courses-played request goes out with two empty filters only when a user id exists,
        // and CoursesPlayedCallback2 handles its result.
        if (userInfo.getUserId() != null) {
            showProgress(true);
            CoursesPlayedCallback2 callback = new CoursesPlayedCallback2(this, this);
            restApi.getCoursesPlayedAndYears("", "").enqueue(callback);
        }

        loadScoreHistory(0);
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

    /**
     * Loads one page of score history starting at offset. At offset 0 the cached rounds list takes
     * the place of the previous rows and is shown at once when no search is active. Then, when the
     * user has a non-empty id, the server is asked for pageSize rows matching searchText. Without
     * such an id no request is sent and the progress bar stays visible.
     */
    public final void loadScoreHistory(int offset) {
        showProgress(true);

        pageNumber = offset;
        if (offset == 0) {
            if (scoreHistories != null) {
                scoreHistories.clear();
            }
            scoreHistories = scoreHistoryRepository.getRoundsList();
            if (scoreHistories != null && searchText.isEmpty()) {
                /* Show the cached score history right away; the request below
                 * fetches the latest data.
                 */
                showScoreHistory(offset);
            }
        }

        if (userInfo != null && !RakUtils.isNullOrEmpty(userInfo.getUserId())) {
            RetryingCallback<ScoreHistoryResponse> callback = new RetryingCallback<ScoreHistoryResponse>(this) {

                // A successful body whose status flag is true replaces scoreHistories and shows it
                // for this offset, while a false status or empty body changes nothing. An
                // unsuccessful response shows the message field of its JSON error body in a
                // dialog, and any read or parse failure is only printed.
                @Override
                public void onErrorResponse(Response<ScoreHistoryResponse> response) {
                    showProgress(false);
                    if (response.isSuccessful()) {
                        final ScoreHistoryResponse scoreHistoryAPIResponse = response.body();
                        if (scoreHistoryAPIResponse != null && scoreHistoryAPIResponse.isStatus()) {
                            scoreHistories = scoreHistoryAPIResponse.getData();
                            showScoreHistory(offset);
                        }
                    } else {
                        try {
                            final ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                final JSONObject jsonObject = new JSONObject(errorBody.string());
                                final String message = jsonObject.getString("message");
                                DialogUtils.createAppTitledDialog(RakCaldeTixActivity.this, message).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ScoreHistoryResponse> call, Throwable t) {
                    // A transport failure only hides the progress bar; rows already on screen
                    // stay.
                    showProgress(false);
                }
            };
            // Example: with searchText "" and offset 0 this asks for up to 35 rows with both other
            // filters empty.
            restApi.getScoreHistoryList(searchText, "", "", offset, pageSize).enqueue(callback);
        }
    }

    /**
     * Toggles the progress bar and, only when hiding it, also ends a running pull-to-refresh, so
     * both response paths clear both indicators.
     */
    public final void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);

        if (!show && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
    /*
      Show score history based on the response and create adapter.
    */
    public final void showScoreHistory(int offset) {

        // The first page replaces the adapter and, when no search is active, overwrites the cached
        // rounds list; later pages are appended to the existing adapter and are never cached.
        if (offset == 0) {

            if (scoreHistories != null) {
                if (searchText.isEmpty()) {
                    scoreHistoryRepository.saveRoundsList(scoreHistories);
                }
                roundAdapter = new ScoreHistoryAdapter(this, scoreHistories);
                scoreList.setAdapter(roundAdapter);
            }
        } else {

            if(roundAdapter != null){
                // Appends scoreHistories, which by now holds only the page just returned, and
                // redraws the whole list; without an adapter the page is not shown.
                roundAdapter.displayedHistories.addAll(scoreHistories);
                roundAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps selectedRound so a picker result that arrives after recreation still knows which
        // round it belongs to.
        outState.putParcelable("roundSelected", selectedRound);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedRound = savedInstanceState.getParcelable("roundSelected");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Report the screen view
        final HashMap analyticsParameters = v_2.c(analyticsScreen);
        analyticsParameters.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardRound.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, analyticsParameters, "ssc", analyticsParameters);
    }

    @Override
    public final void onScoreHistoryClick(ScoreHistory round) {
        // Recorded before routing so the detail screen, the picker result and the saved state all
        // use this round.
        selectedRound = round;

        // Clear the Singleton First before anything else
        GolfRound.sharedInstance().resetInfo();

        // Digital scorecards open the round detail, the others let the user pick an image
        if(round.getRoundType() == 0){
            Intent intent = new Intent(this, WeldaNorDetailActivity.class);
            intent.putExtra("roundScoreConfirm", true);
            intent.putExtra("scoreHistory", selectedRound);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            try {
                Timber.tag("[e]").i("PickImage start in %s@%s", getClass().getSimpleName(), Integer.toHexString(hashCode()));
                pickImageLauncher.launch("image/*");
            } catch (Exception e) {
                Timber.tag("[c]").e(e, "PickImage failure: there was no Activity found to run the given Intent.");
            }
        }
    }

    /**
     * Only request code 4000 with a filePath extra moves on, to frame selection with that path and
     * selectedRound; every result is still passed to the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4000 && data != null) {
            if (data.hasExtra("filePath")) {
                // Path of the selected photo
                String selectedPicturePath = data.getStringExtra("filePath");
                Intent intent = new Intent(this, RakFrameSelectActivity.class);
                intent.putExtra("filePath", selectedPicturePath);
                intent.putExtra("scoreHistory", selectedRound);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
