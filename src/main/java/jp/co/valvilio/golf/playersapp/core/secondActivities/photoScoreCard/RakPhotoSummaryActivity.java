/*
 * Shows the user's saved photo scorecards, read from the local database through RakDBRepository,
 * and opens a preview of the one tapped. loadPhotoHistory runs from onCreate with searchQuery and
 * fills the adapter, switching to a no-photo title when nothing comes back. Typing in the search
 * box does not query again. It passes the trimmed text to the adapter's filter, which works on the
 * rows already loaded.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.adapter.ScorePresenter;
import app.analytics.AnalyticsTracker;
import apiclient.ApiClientProvider;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import app.caldetix.CoursesPlayedCallback;
import app.caldetix.SummaryDataObserver;

public class RakPhotoSummaryActivity extends BaseUserInfoActivity implements ScorePresenter.OnPhotoScoreClickListener {

    public RestFulInterface restApi;
    public ProgressBar progressBar;
    public RecyclerView photoList;
    public AnalyticsTracker analyticsScreen;
    public static final int NO_VALUE = 0;
    public AutoCompleteTextView searchEditText;
    public String searchQuery = "";
    /**
     * Rows of the last query; it is handed to the adapter at creation and refilled on each query
     * result.
     */
    public ArrayList<PhotoScore> photoScores;
    public ScorePresenter photoAdapter;
    public RakDBRepository dbRepository;
    public TextView noPhotoTitle;
    public ArrayList<FacilityInfo> facilities;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rak_photo_summary);

        analyticsScreen = new AnalyticsTracker();

        dbRepository = RakDBRepository.getInstance(this);
        restApi = ApiClientProvider.getRestApi(this);
        photoScores = new ArrayList<>();

        final Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            android.support.v4.media.a_2.l(actionBar, true, true);
        }
        progressBar = findViewById(R.id.progressBar);
        photoList = findViewById(R.id.rvPhotoList);
        searchEditText = findViewById(R.id.searchEditText);
        noPhotoTitle = findViewById(R.id.noPhotoTitle);

        // Set our custom icon image with the hint text
        final ImageSpan searchIcon = new ImageSpan(this, R.drawable.ic_search_gray3);
        final SpannableString searchString = new SpannableString("  " + getString(R.string.search_hint));
        searchString.setSpan(searchIcon, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        searchEditText.setHint(searchString);

        // searchWatcher is a field initializer, so it already exists here even though it is
        // declared further down.
        searchEditText.addTextChangedListener(searchWatcher);
        searchEditText.requestFocus();

        final LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        photoList.setLayoutManager(llm);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(photoList.getContext(),
                llm.getOrientation());
        final Drawable divider = getResources().getDrawable(R.drawable.list_divider, getTheme());
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerItemDecoration.setDrawable(divider);
        photoList.addItemDecoration(dividerItemDecoration);

        // The adapter is created empty before any query result, so loadPhotoHistory can later
        // refresh the list in place.
        photoAdapter = new ScorePresenter(this, photoScores);
        photoList.setAdapter(photoAdapter);
        photoAdapter.registerAdapterDataObserver(new SummaryDataObserver(this));

        // The courses-played lookup goes out with empty filters only when a user id is set, and
        // CoursesPlayedCallback handles its result.
        if (rakUserInfo.getUserInfo().getUserId() != null) {
            showProgress(true);
            CoursesPlayedCallback callback = new CoursesPlayedCallback(this, this);
            restApi.getCoursesPlayedAndYears("", "").enqueue(callback);
        }

        loadPhotoHistory();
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

    public final void showProgress(boolean show){
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Queries photo history for the current user and searchQuery; the result arrives through
     * OnQueryListener, which hides the progress bar and shows either the list or the empty title.
     */
    public final void loadPhotoHistory(){

        showProgress(true);

        dbRepository.getPhotosHistory(rakUserInfo.getUserInfo().getUserId(), searchQuery, this, new RakDBRepository.OnQueryListener() {

            @Override
            public void onStartQuery() {
                // No implementation
            }

            @Override
            public void onFinishQuery(Object result) {

                // The listener delivers an untyped result: anything that is not a List throws
                // ClassCastException here, and element types are only checked when used.
                final List<PhotoScore> photos = (List<PhotoScore>) result;
                showProgress(false);

                // Cleared first so rows from an earlier query are not carried over.
                photoScores.clear();

                // A null or empty result shows the title and hides the list, and the adapter's
                // displayedScores are left as they were.
                if(photos != null && photos.size() > 0){

                    noPhotoTitle.setVisibility(View.GONE);
                    photoList.setVisibility(View.VISIBLE);

                    photoScores.addAll(photos);
                    // displayedScores is what the adapter shows; it is replaced with the same rows
                    // as photoScores, then the whole list is redrawn.
                    final ArrayList<PhotoScore> items = photoAdapter.displayedScores;
                    items.clear();
                    items.addAll(photoScores);
                    photoAdapter.notifyDataSetChanged();

                } else {
                    noPhotoTitle.setVisibility(View.VISIBLE);
                    photoList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The tapped item travels to the preview as an Intent extra, so PhotoScore must be Parcelable
     * or Serializable for this putExtra call.
     */
    @Override
    public final void onPhotoScoreClick(PhotoScore photoScore){
        Intent intent = new Intent(this, RakPhotoPreviewActivity.class);
        intent.putExtra("photoScore", photoScore);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Filters on every keystroke with the text trimmed, so " Tee " filters as "Tee"; it
     * dereferences photoAdapter, which onCreate assigns after attaching this watcher.
     */
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // No implementation
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            photoAdapter.getFilter().filter(charSequence.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // No implementation
        }
    };

    @Override
    public final void onResume() {
        super.onResume();

        // Report the screen view
        final HashMap analyticsParameters = v_2.c(analyticsScreen);
        analyticsParameters.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardHistory.name());
        e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, analyticsParameters, "ssc", analyticsParameters);
    }
}
