/*
 * Shows the setup of the leaderboard attached to the shared golf round (name, password, course,
 * date, front and back tee sets, Peoria, handicap limit, double par) together with its participant
 * list. onCreate binds the views, wires the click listeners and starts a leaderboard fetch. Every
 * onResume calls refreshUi, which redraws from golfRound and requests the participants again.
 * populateParticipants then rebuilds the member rows from the participant list stored on the
 * leaderboard info. The "allowAdvancing" intent flag decides whether the member-setting and delete
 * buttons can appear and how up navigation ends. Edit opens RakCreateLeaderboardActivity with
 * request code 123; an OK result reloads the shared round before the next redraw.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.clicks.CheckInCloseListener;
import app.common.DateFormatter;
import app.leaderboard.callbacks.EventActionClickListener;
import app.leaderboard.callbacks.EventDetailParticipantsCallback;
import app.leaderboard.callbacks.EventInfoClickListener;
import app.leaderboard.callbacks.LeaderboardCallback;
import timber.log.Timber;
import apiclient.ApiClientProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

/**
 * Screen displays information about the leader board
 */

public class EventDetailActivity extends BaseGolfRoundActivity {
    public static final int defaultFlag = 0;

    public AnalyticsTracker analytics;
    public RestFulInterface restApi;

    public TextView eventNameLabel;
    public View eventIdView;
    public TextView periodLabel;
    public TextView courseLabel;
    public TextView dateLabel;
    public LinearLayout back9Container;
    public TextView handicapLabel;
    public TextView totalMembersLabel;
    public TextView memberSettingButton;
    public TextView deleteButton;
    public TextView course1Label;
    public TextView course2Label;
    public TextView noneDoubleParLabel;
    public TextView front9SelectButton;
    public ImageView checkPeoriaImage;
    public ImageView checkDoubleParImage;
    public ImageView chevronImage;
    public ProgressBar totalMembersProgressBar;
    public View teeboxContainer;
    public View membersContainer;
    public View showMemberListButton;

    /**
     * Read from the intent in onCreate and replaced by results for request code 124.
     */
    public boolean zenraViaLoaded;
    /**
     * Defaults to true. When false, the member-setting and delete buttons stay hidden and up
     * navigation finishes directly with RESULT_CANCELED.
     */
    public boolean allowAdvancing;

    public boolean fetchPending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        analytics = new AnalyticsTracker();
        restApi = ApiClientProvider.provide(this);

        Intent intent = getIntent();
        if (intent != null) {
            allowAdvancing = getIntent().getBooleanExtra("allowAdvancingToTheNextScreen", true);
            zenraViaLoaded = getIntent().getBooleanExtra("zenraViaAlreadyLoaded", false);
        }

        eventNameLabel = findViewById(R.id.eventNameLabel);
        periodLabel = findViewById(R.id.periodSelectedLabel);
        eventIdView = findViewById(R.id.event_id);
        courseLabel = findViewById(R.id.courseSelectedLabel);
        dateLabel = findViewById(R.id.dateLabel);
        course1Label = findViewById(R.id.course1Label);
        course2Label = findViewById(R.id.course2Label);

        front9SelectButton = findViewById(R.id.front9SelectButton);
        noneDoubleParLabel = findViewById(R.id.noneDoublePar);
        handicapLabel = findViewById(R.id.handicapSelectedLabel);
        totalMembersLabel = findViewById(R.id.totalMembersLabel);
        memberSettingButton = findViewById(R.id.memberSettingButton);
        deleteButton = findViewById(R.id.deleteButton);
        checkPeoriaImage = findViewById(R.id.checkPeoriaImage);
        checkDoubleParImage = findViewById(R.id.checkDoubleParImage);
        chevronImage = findViewById(R.id.chevronImage);
        teeboxContainer = findViewById(R.id.teeboxContainer);
        membersContainer = findViewById(R.id.membersContainer);
        showMemberListButton = findViewById(R.id.showMemberListButton);
        back9Container = findViewById(R.id.back9Container);
        totalMembersProgressBar = findViewById(R.id.totalMembersProgressBar);

        eventIdView.setOnClickListener(new EventInfoClickListener(this, 0));
        memberSettingButton.setOnClickListener(new EventActionClickListener(this, 0));
        teeboxContainer.setOnClickListener(new CheckInCloseListener(8, this));
        showMemberListButton.setOnClickListener(new EventInfoClickListener(this, 1));
        deleteButton.setOnClickListener(new EventActionClickListener(this, 1));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Set once here; refreshUi does not touch this button again.
        memberSettingButton.setVisibility(allowAdvancing ? View.VISIBLE : View.GONE);

        // The leaderboard is requested only when an API client exists and the round already has
        // leaderboard info. LeaderboardCallback receives the activity in both of its parameters.
        if (restApi != null && golfRound.getLeaderboardInfo() != null) {
            LeaderboardCallback callback = new LeaderboardCallback(this, this);
            restApi.getLeaderboard(golfRound.getLeaderboardInfo().getLeaderboardID()).enqueue(callback);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the crop-image menu only for its action_next item, which is retitled Edit and
        // shown only when the "editModeActive" extra is true.
        getMenuInflater().inflate(R.menu.menu_crop_image, menu);
        MenuItem nextMenu = menu.findItem(R.id.action_next);
        nextMenu.setTitle(getString(R.string.edit));

        if (getIntent().getBooleanExtra("editModeActive", false))
            nextMenu.setVisible(true);
        else
            nextMenu.setVisible(false);

        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) { //When press back button
            // Both branches end with RESULT_CANCELED. onBackPressed sets it too before the default
            // back handling.
            if (!allowAdvancing) {
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                onBackPressed();
            }
            return true;
        } else if (id == R.id.action_next) { // Edit button
            Intent intent1 = new Intent(EventDetailActivity.this, RakCreateLeaderboardActivity.class);
            intent1.putExtra("editModeActive", true);
            // Request code 123 is matched in onActivityResult to reload the edited round.
            startActivityForResult(intent1, 123);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the member count progress bar and hides the member list button while loading.
     * @param showLoading True when server request is running
     */
    public final void setLoading(boolean showLoading) {
        totalMembersProgressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift while the
        // progress bar shows.
        showMemberListButton.setVisibility(showLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // onActivityResult runs before onResume, so the refreshUi call that follows draws the
            // edited setup from the reloaded instance.
            golfRound = GolfRound.sharedInstance();
        } else if (requestCode == 124 && data != null) {
            // Accepted for any result code as long as data is present. A missing extra resets the
            // flag to false.
            zenraViaLoaded = data.getBooleanExtra("zenraViaAlreadyLoaded", false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the participant request is sent each time the screen returns to
        // the foreground.
        refreshUi();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pgn", AnalyticsTracker.PageName.EventConf.name());
        params.put("ssc", AnalyticsTracker.SourceScreen.RoundPreparation.name());
        AnalyticsTracker.trackPageView(params);
    }

    public final void refreshUi() {
        if (golfRound.getLeaderboardInfo() == null) {
            // Without leaderboard info there is nothing to show. Returning right after finish
            // keeps the getters below from running.
            finish();
            return;
        }

        eventNameLabel.setText(golfRound.getLeaderboardInfo().getLeaderboardName());
        // The period label shows the leaderboard password.
        periodLabel.setText(golfRound.getLeaderboardInfo().getLeaderboardPassword());

        // When facility info is missing, the course label keeps whatever text it already had.
        if (golfRound.getRound().getZenraVia().getFacilityInfo() != null) {
            courseLabel.setText(golfRound.getRound().getZenraVia().getFacilityInfo().getName());
        }

        dateLabel.setText(DateFormatter.format(golfRound.getRound().getZenraVia().getRoundDate()));

        // The boolean picks front (true) or back (false), as the log line below labels them. A
        // null tee set leaves its label unchanged.
        TeeSet leaderboardTeeSetSelectedFront = golfRound.getLeaderboardTeesetSelected(true);
        TeeSet leaderboardTeeSetSelectedBack = golfRound.getLeaderboardTeesetSelected(false);

        Timber.i("setUpUI leaderboard's teeset(front:%s, back:%s)", leaderboardTeeSetSelectedFront, leaderboardTeeSetSelectedBack);

        if (leaderboardTeeSetSelectedFront != null) {
            course1Label.setText(leaderboardTeeSetSelectedFront.getTeeSetName());
        }
        if (leaderboardTeeSetSelectedBack != null) {
            course2Label.setText(leaderboardTeeSetSelectedBack.getTeeSetName());
        }

        // INVISIBLE keeps the hidden view's space, so the check image and the button swap in
        // place.
        if (golfRound.getLeaderboardInfo().getLeaderboardSetup().isPeoriaSelected()) {
            checkPeoriaImage.setVisibility(View.VISIBLE);
            front9SelectButton.setVisibility(View.INVISIBLE);
        } else {
            checkPeoriaImage.setVisibility(View.INVISIBLE);
            front9SelectButton.setVisibility(View.VISIBLE);
        }

        // Only _36 and _54 get number strings. Any other limit, such as None, shows the minus
        // placeholder.
        switch (golfRound.getLeaderboardInfo().getLeaderboardSetup().getHandicapLimitEnum()) {
            case _36:
                handicapLabel.setText(getString(R.string.number_36));
                break;
            case _54:
                handicapLabel.setText(getString(R.string.number_54));
                break;
            default:
                handicapLabel.setText(getString(R.string.stats_penalties_minus));
                break;
        }

        if (golfRound.getLeaderboardInfo().getLeaderboardSetup().isDoubleParSelected()) {
            checkDoubleParImage.setVisibility(View.VISIBLE);
            noneDoubleParLabel.setVisibility(View.INVISIBLE);
        } else {
            checkDoubleParImage.setVisibility(View.INVISIBLE);
            noneDoubleParLabel.setVisibility(View.VISIBLE);
        }

        String uid = RakUserInfo.sharedInstance().getUserInfo().getUserId();
        // Delete is shown only when advancing is allowed, no scores exist yet, and the current
        // user owns the leaderboard. For example, an owner with one recorded score gets GONE.
        deleteButton.setVisibility(allowAdvancing && golfRound.getLeaderboardInfo().getTotalScores() == 0
                && golfRound.getLeaderboardInfo().getOwnerInfo().getUserId().equals(uid) ? View.VISIBLE : View.GONE);

        // The progress bar appears before the participants request starts; the request result is
        // handled by EventDetailParticipantsCallback.
        setLoading(true);
        EventDetailParticipantsCallback participantsCallback = new EventDetailParticipantsCallback(this, this);
        restApi.getParticipants(golfRound.getLeaderboardInfo().getLeaderboardID()).enqueue(participantsCallback);
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Static and given the activity explicitly. It reads the participant list from the shared
     * round, not from a response. A null list hides the whole members section.
     */
    public static void populateParticipants(EventDetailActivity activity) {
        List<Participant> arrayParticipant = activity.golfRound.getLeaderboardInfo().getParticipantList();
        if (arrayParticipant != null) {
            // Clearing first prevents duplicate rows, because each resume triggers another
            // participants request.
            activity.back9Container.removeAllViews();

            boolean isJapanese = Locale.getDefault().getLanguage().equals("ja");
            // With a Japanese locale, 3 participants shows "3人"; otherwise it shows just "3".
            activity.totalMembersLabel.setText(arrayParticipant.size() + (isJapanese ? "人" : ""));

            for (Participant participant : arrayParticipant) {
                String lang = "NotoSans-Regular.ttf";
                Typeface typefaceNoto = Typeface.createFromAsset(activity.getBaseContext().getAssets(), lang);
                TextView edt = new TextView(activity);
                // setPadding takes raw pixels, while the text size below is given in sp.
                edt.setPadding(16, 7, 0,0);
                edt.setText(participant.getName());
                edt.setTextSize(COMPLEX_UNIT_SP, 16);
                edt.setTextColor(ContextCompat.getColor(activity, R.color.rak_gray_level_6));
                edt.setTypeface(typefaceNoto);
                edt.setVisibility(View.VISIBLE);

                activity.back9Container.addView(edt);
            }
        } else {
            activity.membersContainer.setVisibility(View.GONE);
        }
    }
}
