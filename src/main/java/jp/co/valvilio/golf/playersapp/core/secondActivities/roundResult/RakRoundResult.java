/*
 * Shows one golf round's result screen: the course photo, date, tee, weather and green, front-nine
 * and back-nine score and putts with their totals, and a memo, and in total-score mode lets the
 * user type the half scores and putts. Intent extras read in onCreate pick the mode, and the mode
 * decides whether setupScoreInputs makes the inputs editable or bindRoundDetails fills them
 * read-only from the round or from a fetched resume score. The four score and putts EditTexts act
 * as shared state: the totals, validateScores, getScoreRequestJson and the leaderboard hand-off in
 * submitRound all read their text, and a dash string stands for "no value". currentRound is the
 * round everything else reads.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;

import com.google.android.gms.internal.measurement.v_2;
import com.squareup.picasso.Picasso;

import app.analytics.AnalyticsTracker;
import apiclient.ApiClientProvider;
import ui.dialog.callbacks.CapturedActionClickListener;
import app.common.DateFormatter;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.GolfRoundMode;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.RoundType;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants.Weather;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.LiveScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ResumeScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import app.location.AppPreferences;
import app.ui.roundresult.DeleteScoreClickListener;
import app.ui.roundresult.FocusClickListener;
import app.ui.roundresult.LoadScorecardCallback;
import app.ui.roundresult.SubmitClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

public class RakRoundResult extends BaseGolfRoundUserInfoActivity {
    public ProgressBar progressBar;
    /**
     * Null until showProgressDialog is called with show set to true; each such call replaces it
     * with a new dialog.
     */
    public ProgressDialog progressDialog;
    public ImageView coursePhoto;
    public TextView roundDateLabel, eventNameLabel, courseNameLabel, roundDetailsLabel,
            totalScoreLabel, totalPuttsLabel, finishButton, saveRoundButton;
    public EditText frontScoreInput, frontPuttsInput, backScoreInput, backPuttsInput, roundMemoInput;
    public ViewGroup frontScoreContainer, frontPuttsContainer,
            backScoreContainer, backPuttsContainer, roundResultContainer, deleteContainer;
    /**
     * Public constant; no method shown here reads it.
     */
    public static final int ZERO = 0;

    public RestFulInterface restApi;
    public RakDBRepository database;
    /**
     * Used in submitRound to clear the current sync round id and the pending-round retry state
     * once a round is submitted.
     */
    public AppPreferences roundSyncer;

    /**
     * Counts automatic retries in retryLoad: at 0 one silent retry is allowed, and after that the
     * user is asked through a dialog.
     */
    public int retryCount = 0;

    /**
     * Passed on to the leaderboard screen in submitRound; no method shown here assigns it.
     */
    public String scoreId;

    /**
     * When false, onBackPressed does nothing, so both the system back key and the toolbar home
     * arrow are blocked.
     */
    public boolean backAllowed = true;

    /**
     * Set from the "totalScoreMode" extra; when true the half inputs become editable and onResume
     * logs the add-past-score event.
     */
    public boolean isTotalScoreMode = false;
    /**
     * Set from the "EXTRA_ROUND_HISTORY_TOTAL_MODE" extra; when true the screen shows round
     * history, fetches the scorecard, and fills the inputs from the first player's resume score.
     */
    public boolean isWeldaNorMode = false;
    /**
     * Counts as editing in isEditing and makes setupScoreInputs preload the memo; onCreate never
     * reads it from the intent.
     */
    public boolean isMemoEnabled = false;
    /**
     * Set from the "EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE" extra; makes the memo editable,
     * hides delete, and sends back-navigation to the hole-by-hole screen.
     */
    public boolean isHoleByHoleEditMode = false;

    /**
     * Passed unchanged to the leaderboard screen as the "guestMode" extra.
     */
    public boolean isGuestMode;

    public AnalyticsTracker analyticsTracker8;

    /** The round shown: golfRound, as onCreate and LoadScorecardCallback set it. */
    public GolfRound currentRound;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the base class's golfRound before anything else runs, because every later step,
        // including setupScoreInputs and bindRoundDetails, reads currentRound.
        currentRound = golfRound;
        setContentView(R.layout.activity_rak_round_result);
        analyticsTracker8 = new AnalyticsTracker();
        final Toolbar topAppBar = findViewById(R.id.topAppBar);
        setSupportActionBar(topAppBar);
        // The REST client, database and preferences are taken once here and kept in fields for the
        // scorecard request and for submitRound.
        restApi = ApiClientProvider.getRestFulInterface(this);
        database = RakDBRepository.getInstance(this);
        roundSyncer = AppPreferences.getInstance(this);
        // Each mode flag defaults to false, so an intent with no extras gives the plain
        // finish-round view, with read-only values computed from the round.
        isTotalScoreMode = getIntent().getBooleanExtra("totalScoreMode", false);
        getIntent().getBooleanExtra("pastScoreMode", false);
        isWeldaNorMode = getIntent().getBooleanExtra("EXTRA_ROUND_HISTORY_TOTAL_MODE", false);
        isHoleByHoleEditMode = getIntent().getBooleanExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", false);
        isGuestMode = getIntent().getBooleanExtra("guestMode", false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Back is allowed again on every create, whatever value the field held before.
        backAllowed = true;
        ActionBar displayedActionBar = getSupportActionBar();
        if (displayedActionBar != null) {
            a_2.l(displayedActionBar, true, true);
        }
        this.progressBar = findViewById(R.id.progressBar);
        this.coursePhoto = findViewById(R.id.golfCoursePhoto);
        this.roundDateLabel = findViewById(R.id.roundDateLabel);
        this.eventNameLabel = findViewById(R.id.eventNameLabel);
        this.courseNameLabel = findViewById(R.id.golfCourseNameLabel);
        this.roundDetailsLabel = findViewById(R.id.roundDetailsLabel);
        this.frontScoreContainer = findViewById(R.id.front9ScoreValueLabelContainer);
        this.frontPuttsContainer = findViewById(R.id.front9PuttsValueLabelContainer);
        this.backScoreContainer = findViewById(R.id.back9ScoreValueLabelContainer);
        this.backPuttsContainer = findViewById(R.id.back9PuttsValueLabelContainer);
        this.frontScoreInput = findViewById(R.id.front9ScoreValueLabel);
        this.frontPuttsInput = findViewById(R.id.front9PuttsValueLabel);
        this.backScoreInput = findViewById(R.id.back9ScoreValueLabel);
        this.backPuttsInput = findViewById(R.id.back9PuttsValueLabel);
        this.totalScoreLabel = findViewById(R.id.totalScoreValueLabel);
        this.totalPuttsLabel = findViewById(R.id.totalPuttsValueLabel);
        this.roundMemoInput = findViewById(R.id.roundMemoEditText);
        this.finishButton = findViewById(R.id.finishButton);
        this.saveRoundButton = findViewById(R.id.saveRoundTv);
        this.roundResultContainer = findViewById(R.id.roundResult1Container);
        this.deleteContainer = findViewById(R.id.deleteContainer);
        // In total-score mode the four value containers get click listeners, so a tap anywhere on
        // a container reaches its listener, not just a tap on the EditText inside it.
        if (isTotalScoreMode) {
            this.frontScoreContainer.setOnClickListener(new FocusClickListener(this, 0));
            this.frontPuttsContainer.setOnClickListener(new DeleteScoreClickListener(this, 0));
            this.backScoreContainer.setOnClickListener(new SubmitClickListener(this, 0));
            this.backPuttsContainer.setOnClickListener(new FocusClickListener(this, 1));
        }
        // The delete and finish listeners are attached in every mode; bindRoundDetails and
        // setupScoreInputs decide whether the delete container is visible.
        this.deleteContainer.setOnClickListener(new DeleteScoreClickListener(this, 1));
        this.finishButton.setOnClickListener(new SubmitClickListener(this, 1));
        final TextView activityTitle = findViewById(R.id.activityTitle);
        // The title and setup depend on the mode, checked in order: total-score mode wins over
        // history mode, and if neither is set the title stays as the layout defines it.
        if (isTotalScoreMode) {
            activityTitle.setText(getString(R.string.add_total_score));
            // Runs before bindRoundDetails, so the inputs are already editable and their watchers
            // attached when bindRoundDetails runs; in total-score mode bindRoundDetails skips the
            // score fields, so it leaves the inputs alone.
            setupScoreInputs();
        } else if (isWeldaNorMode) {
            activityTitle.setText(getString(R.string.round_history_title));
            // History mode hides the save button and relabels finish as edit score, so the finish
            // click listener serves as the entry point to editing.
            this.saveRoundButton.setVisibility(View.GONE);
            this.finishButton.setText(getString(R.string.opt_edit_score));
            //check for a scoreId and fetch details from scoreId
            String scoreIdExtra = getIntent().getStringExtra("scoreId");
            int scoreType = getIntent().getIntExtra("scoreType", -1);
            // The progress bar is shown before the request; only the failure branch below hides it
            // here.
            setProgressBarVisible(true);
            // Both extras are required: a missing scoreId or a scoreType left at the default of -1
            // skips the request and shows the connection-problem dialog instead. scoreId must hold
            // a decimal integer, or Integer.parseInt throws.
            if (scoreIdExtra != null && scoreType != -1) {
                restApi.getScorecard(Integer.parseInt(scoreIdExtra), String.valueOf(scoreType), "0")
                        .enqueue(new LoadScorecardCallback(this, this));
            } else {
                setProgressBarVisible(false);
                if (RakUtils.isActivityActive(this)) {
                    DialogUtils.createOkMessageDialog(this, R.string.connection_problem_msg).show();
                }
            }
        }
        // Runs in every mode with the round already in hand; in history mode the scorecard reply
        // comes later, through LoadScorecardCallback.
        bindRoundDetails();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 re-shows the round date through toDisplayDate whatever the resultCode;
        // unlike bindRoundDetails, it does not check for the comma date form.
        if (requestCode == 1000)
            this.roundDateLabel.setText(DateFormatter.toDisplayDate(currentRound.getRound().getZenraVia().getRoundDate()));
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void bindRoundDetails() {
        // Load Golf Course Photo
        Picasso.get().load(R.drawable.img_course_placeholder).into(coursePhoto, null);
        GolfRound golfRound = currentRound;
        if (golfRound != null && golfRound.getRound() != null) {
            if (currentRound.getRound().getCourseInfo() != null) {
                CourseInfo courseInfo = currentRound.getRound().getCourseInfo();
                //Load Golf Course Photo
                if ((courseInfo.getImageURL() != null)
                        && !courseInfo.getImageURL().isEmpty()) {
                    Picasso.get().load(courseInfo.getImageURL())
                            .placeholder(R.drawable.img_course_placeholder)
                            .into(coursePhoto, null);
                }

                courseNameLabel.setText(currentRound.getProperFacilityName());
                //Get Selected Teebox
                Teebox teebox = null;
                // The teebox comes from the course's selected teebox, else from the first player's
                // teebox; with neither, the details label keeps its layout text.
                if (courseInfo.getSelectedTeebox() != null) {
                    teebox = courseInfo.getSelectedTeebox();
                } else if (currentRound.getPlayers().size() > 0) {
                    teebox = currentRound.getPlayers().get(0).getTeebox();
                }
                if (teebox != null) {
                    // weather
                    Weather weather = Weather.NULL;
                    String green = "";
                    // This assumes getZenraVia() is non-null, although the null check for it
                    // only comes further down.
                    if (currentRound.getRound().getZenraVia().getWeather() != null) {
                        weather = currentRound.getRound().getZenraVia().getWeather();
                    }
                    if (currentRound.getRound().getZenraVia().getSelectedGreen() != null) {
                        green = currentRound.getRound().getZenraVia().getSelectedGreen().getGreenName();
                    }
                    // With known weather the label uses the weather, tee and green format;
                    // otherwise the tee and green format. A missing green gives an empty green
                    // name, not a missing line.
                    if (weather != Weather.NULL) {
                        String weatherInfo = Weather.getWeatherInfo(this, weather);
                        roundDetailsLabel.setText(
                                getString(R.string.round_wheather_tee_green, weatherInfo, teebox.getTeeboxName(), green)
                        );
                    } else {
                        roundDetailsLabel.setText(getString(R.string.round_tee_green, teebox.getTeeboxName(), green));
                    }
                }
            }

            if (currentRound.getRound().getZenraVia() != null) {
                // Display Date of the Round
                if (currentRound.getRound().getZenraVia().getRoundDate() != null) {
                    //formate date
                    if (currentRound.getRound().getZenraVia().getRoundDate().contains(",")) {
                        roundDateLabel.setText(DateFormatter.reformatDate(
                                currentRound.getRound().getZenraVia().getRoundDate(),
                                "MMM dd, yyyy",
                                "yyyy/M/d")
                        );
                    } else {
                        roundDateLabel.setText(DateFormatter.toDisplayDate(currentRound.getRound().getZenraVia().getRoundDate()));
                    }
                }
            }
            // The event name is shown only in leaderboard mode, which is a static check on
            // GolfRound, not one on this round; otherwise the label is removed from the layout.
            if (GolfRound.isLeaderboardMode()) {
                eventNameLabel.setText(currentRound.getLeaderboardInfo().getLeaderboardName());
            } else {
                eventNameLabel.setVisibility(View.GONE);
            }
            // In total-score mode the values come from setupScoreInputs and the user, so this
            // block only fills them for the read-only modes.
            if (!isTotalScoreMode) {
                // Player playing golf-round
                List<Player> players = currentRound.getPlayers();
                Player mainPlayer;
                // playerId stays empty when the round has no players, and the round's total
                // getters are then called with an empty id.
                String playerId = "";
                if (players.size() > 0) {
                    mainPlayer = players.get(0);
                    playerId = i_2.e(mainPlayer);
                }
                ResumeScore resumeScore = null;
                // A resume score is used only in history mode, and only from the first player; if
                // it is null, the values are computed from the round instead.
                if (isWeldaNorMode) {
                    if (players.size() > 0) {
                        resumeScore = players.get(0).getResumeScore();
                    }
                }
                //Calculate totalScore
                frontScoreInput.setFocusable(false);
                frontPuttsInput.setFocusable(false);
                backScoreInput.setFocusable(false);
                backPuttsInput.setFocusable(false);
                // The RoundType picks which halves get values: FRONT9 fills the front, BACK9 the
                // back, and _18HOLES both.
                final RoundType roundType = c_2.e(currentRound);
                if (roundType == RoundType.FRONT9 || roundType == RoundType._18HOLES) {
                    // A blank resume-score string is shown as the dash, so the totals, validation
                    // and the JSON request all treat it as "no value".
                    if (isWeldaNorMode && resumeScore != null) {
                        frontScoreInput.setText(!resumeScore.getFront9().getScore().isEmpty() ? resumeScore.getFront9().getScore() : getString(R.string.stats_penalties_minus));
                        // Putts are shown only when i_2.h(currentRound) is true; otherwise the
                        // putts field holds the dash.
                        if (i_2.h(currentRound)) {
                            frontPuttsInput.setText(!resumeScore.getFront9().getPutts().isEmpty() ? resumeScore.getFront9().getPutts() : getString(R.string.stats_penalties_minus));
                        } else {
                            frontPuttsInput.setText(R.string.stats_penalties_minus);
                        }
                    } else {
                        frontScoreInput.setText(String.valueOf(currentRound.getTotalScoreForPlayer(playerId, RoundType.FRONT9)));
                        if (i_2.h(currentRound)) {
                            frontPuttsInput.setText(String.valueOf(currentRound.getTotalPuttsForPlayer(playerId, RoundType.FRONT9)));
                        } else {
                            frontPuttsInput.setText(R.string.stats_penalties_minus);
                        }
                    }
                }
                if (roundType == RoundType.BACK9 || roundType == RoundType._18HOLES) {
                    if (isWeldaNorMode && resumeScore != null) {
                        backScoreInput.setText(!resumeScore.getBack9().getScore().isEmpty() ? resumeScore.getBack9().getScore() : getString(R.string.stats_penalties_minus));
                        if (i_2.h(currentRound)) {
                            backPuttsInput.setText(!resumeScore.getBack9().getPutts().isEmpty() ? resumeScore.getBack9().getPutts() : getString(R.string.stats_penalties_minus));
                        } else {
                            backPuttsInput.setText(R.string.stats_penalties_minus);
                        }
                    } else {
                        backScoreInput.setText(String.valueOf(currentRound.getTotalScoreForPlayer(playerId, RoundType.BACK9)));
                        if (i_2.h(currentRound)) {
                            backPuttsInput.setText(String.valueOf(currentRound.getTotalPuttsForPlayer(playerId, RoundType.BACK9)));
                        } else {
                            backPuttsInput.setText(R.string.stats_penalties_minus);
                        }
                    }
                }
                // The half outside the round is forced to dashes. For a FRONT9 round the back
                // score and putts show the dash, and updateTotalScore and updateTotalPutts then
                // count them as 0.
                if (roundType == RoundType.FRONT9) {
                    backScoreInput.setText(R.string.stats_penalties_minus);
                    backPuttsInput.setText(R.string.stats_penalties_minus);
                } else if (roundType == RoundType.BACK9) {
                    frontScoreInput.setText(R.string.stats_penalties_minus);
                    frontPuttsInput.setText(R.string.stats_penalties_minus);
                }
                // With a resume score, the totals are summed from the fields just filled; for
                // example, front "45" plus back "-" gives 45. Otherwise the round's own total for
                // roundType is shown.
                if (isWeldaNorMode && resumeScore != null) {
                    updateTotalScore();
                    updateTotalPutts();
                } else {
                    totalScoreLabel.setText(String.valueOf(currentRound.getTotalScoreForPlayer(playerId, roundType)));
                    if (i_2.h(currentRound)) {
                        totalPuttsLabel.setText(String.valueOf(currentRound.getTotalPuttsForPlayer(playerId, roundType)));
                    } else {
                        totalPuttsLabel.setText(R.string.stats_penalties_minus);
                    }
                }
            }
            // The memo is shown in any editing mode but is focusable only in hole-by-hole edit
            // mode, where the delete container is also hidden; other editing modes get a read-only
            // memo with delete visible.
            final boolean isMemoEditable = isHoleByHoleEditMode;
            if (isEditing() || isMemoEditable) {
                roundMemoInput.setText(currentRound.getRound().getRoundMemo());
                roundMemoInput.setHint("");
                roundMemoInput.setFocusable(isMemoEditable);
                roundMemoInput.setFocusableInTouchMode(isMemoEditable);
                if (isMemoEditable) {
                    this.deleteContainer.setVisibility(View.GONE);
                } else {
                    this.deleteContainer.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no round, the labels become INVISIBLE rather than GONE, so they keep their
            // space in the layout, while delete is removed entirely.
            courseNameLabel.setVisibility(View.INVISIBLE);
            roundDateLabel.setVisibility(View.INVISIBLE);
            roundDetailsLabel.setVisibility(View.INVISIBLE);
            eventNameLabel.setVisibility(View.INVISIBLE);
            this.deleteContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds
     * {"dataScores":{"roundInfo":…,"scores":[{"tee":…,"front":{"score","putts"},"back":{"score","putts"}}]}}
     * from currentRound and the current text of the four inputs.
     */
    public final String getScoreRequestJson() {
        JSONObject request = new JSONObject();
        JSONObject dataScores = new JSONObject();
        // Built outside the try, so any exception thrown by getRoundInfoForSaveScore reaches the
        // caller instead of the catch below.
        JSONObject roundInfo = currentRound.getRoundInfoForSaveScore(0, true, false);
        try {
            dataScores.put("roundInfo", roundInfo);
            JSONArray scores = new JSONArray();
            JSONObject playerScore = new JSONObject();
            JSONObject front = new JSONObject();
            JSONObject back = new JSONObject();
            // The tee is picked in this order: the selected teebox's number, then a non-empty
            // most-convenient teebox ID, then the first player's teebox number, then an empty
            // string.
            playerScore.put("tee",
                    currentRound.getRound().getCourseInfo().getSelectedTeebox() != null
                            ? currentRound.getRound().getCourseInfo().getSelectedTeebox().getTeeNumber()
                            : !currentRound.getRound().getCourseInfo().getMostConvenientTeeboxID().isEmpty()
                            ? currentRound.getRound().getCourseInfo().getMostConvenientTeeboxID()
                            : currentRound.getPlayers().size() > 0 && currentRound.getPlayers().get(0).getTeebox() != null
                            ? currentRound.getPlayers().get(0).getTeebox().getTeeNumber()
                            : "");
            // A dash means no value was entered, so it is sent as an empty string
            front.put("score", !frontScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))
                    ? frontScoreInput.getText().toString() : "");
            front.put("putts", !frontPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))
                    ? frontPuttsInput.getText().toString() : "");
            back.put("score", !backScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))
                    ? backScoreInput.getText().toString() : "");
            back.put("putts", !backPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))
                    ? backPuttsInput.getText().toString() : "");
            playerScore.put("front", front);
            playerScore.put("back", back);
            scores.put(playerScore);
            dataScores.put("scores", scores);
            // dataScores is attached to the request last, so any exception before this point is
            // printed and the method returns "{}".
            request.put("dataScores", dataScores);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Makes the halves that belong to the round editable, styles them as input boxes, and attaches
     * watchers that check putts against score, cap scores, strip leading zeros and keep the totals
     * current.
     */
    public final void setupScoreInputs() {
        RoundType roundType = c_2.e(currentRound);
        // When i_2.h(currentRound) is true both putts inputs are opened first. The score blocks
        // further down then close the putts input of a half outside the round, so their order
        // matters. For a FRONT9 round, the back putts input made focusable here is set back to the
        // dash and made unfocusable below.
        if (i_2.h(currentRound)) {
            this.frontPuttsContainer.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
            this.frontPuttsInput.setFocusableInTouchMode(true);
            this.frontPuttsInput.setFocusable(true);
            this.frontPuttsInput.setHint(R.string.number_0);
            // A non-empty value gets its cursor moved to the end, so typing appends to the value
            // instead of inserting before it.
            if (frontPuttsInput.getText().length() > 0) {
                frontPuttsInput.setSelection(frontPuttsInput.getText().length());
            }
            if (roundType == RoundType.BACK9 || roundType == RoundType._18HOLES) {
                this.backPuttsContainer.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
            }
            this.backPuttsInput.setFocusableInTouchMode(true);
            this.backPuttsInput.setFocusable(true);
            if (backPuttsInput.getText().length() > 0) {
                backPuttsInput.setSelection(backPuttsInput.getText().length());
            }
            this.backPuttsInput.setHint(R.string.number_0);
            // The total putts label starts at the zero string; updateTotalPutts further down
            // replaces it with the real sum.
            this.totalPuttsLabel.setText(R.string.number_0);
        } else {
            // When i_2.h(currentRound) is false, both putts fields and the total are fixed at the
            // dash, and the watchers below read the dash as "no value".
            this.frontPuttsInput.setText(R.string.stats_penalties_minus);
            this.frontPuttsInput.setFocusable(false);
            this.backPuttsInput.setText(R.string.stats_penalties_minus);
            this.backPuttsInput.setFocusable(false);
            this.totalPuttsLabel.setText(R.string.stats_penalties_minus);
        }
        if (roundType == RoundType.FRONT9 || roundType == RoundType._18HOLES) {
            this.frontScoreContainer.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
            this.frontScoreInput.setFocusableInTouchMode(true);
            this.frontScoreInput.setFocusable(true);
            this.frontScoreInput.setHint(R.string.number_0);
            if (frontScoreInput.getText().length() > 0) {
                frontScoreInput.setSelection(frontScoreInput.getText().length());
            }
        } else {
            this.frontScoreInput.setText(R.string.stats_penalties_minus);
            this.frontScoreInput.setFocusable(false);
            this.frontPuttsInput.setText(R.string.stats_penalties_minus);
            this.frontPuttsInput.setBackgroundColor(Color.TRANSPARENT);
            this.frontPuttsInput.setFocusable(false);
        }

        if (roundType == RoundType.BACK9 || roundType == RoundType._18HOLES) {
            this.backScoreContainer.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
            this.backScoreInput.setFocusableInTouchMode(true);
            this.backScoreInput.setFocusable(true);
            this.backScoreInput.setHint(R.string.number_0);
            if (backScoreInput.getText().length() > 0) {
                backScoreInput.setSelection(backScoreInput.getText().length());
            }
        } else {
            this.backScoreInput.setText(R.string.stats_penalties_minus);
            this.backScoreInput.setFocusable(false);
            this.backPuttsInput.setText(R.string.stats_penalties_minus);
            this.backPuttsInput.setBackgroundColor(Color.TRANSPARENT);
            this.backPuttsInput.setFocusable(false);
        }
        // isMemoEnabled is not set in onCreate, so with a fresh activity the memo is left as the
        // layout provides it.
        if (isMemoEnabled) {
            roundMemoInput.setText(currentRound.getRound().getRoundMemo());
            roundMemoInput.setHint("");
        }
        this.roundMemoInput.setFocusable(true);
        this.roundMemoInput.setFocusableInTouchMode(true);
        // Totals are computed once before any watcher is attached; the setText calls above
        // therefore trigger no watcher, and later edits keep the totals current through the
        // watchers.
        updateTotalPutts();
        updateTotalScore();
        this.deleteContainer.setVisibility(View.GONE);
        backPuttsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty text passes no checks; this also stops the re-entry that happens when
                // the code below clears the field with setText(""), since setText runs the
                // watchers again.
                if (!s.toString().isEmpty()) {
                    // Putts can't be entered before the back score exists: an empty or dash score
                    // shows the prompt and clears the putts just typed.
                    if (i_2.g(backScoreInput) || backScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                        if (RakUtils.isActivityActive(RakRoundResult.this)) {
                            DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.select_first_back9_score), "").show();
                        }
                        backPuttsInput.setText("");
                    }
                    if (!i_2.g(backScoreInput) && !backScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                        int scores = Integer.parseInt(backScoreInput.getText().toString());
                        if (!i_2.g(backPuttsInput) && !backPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                            int putts = Integer.parseInt(backPuttsInput.getText().toString());
                            int holeScores = 9;
                            // Putts are rejected above 81, or above score minus 9, one putt per
                            // hole at most. Example: a back score of 45 allows up to 36 putts, so
                            // 37 shows the error and clears the field.
                            if (putts > 81 || putts > scores - holeScores) {
                                if (RakUtils.isActivityActive(RakRoundResult.this)) {
                                    DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.error_putts_too_high), "").show();
                                }
                                backPuttsInput.setText("");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips a leading zero from multi-character input: "05" becomes "5" and "00"
                // becomes "0". The resulting setText re-enters this watcher with one character,
                // and the check then stops.
                if (s.length() > 1 && s.charAt(0) == '0') {
                    if (s.charAt(1) == '0') {
                        backPuttsInput.setText("0");
                    } else {
                        backPuttsInput.setText(String.valueOf(s.charAt(1)));
                    }
                    // setText moves the cursor, and with one character left, position 1 puts it
                    // back at the end.
                    backPuttsInput.setSelection(1);
                }
                // Runs on every change, including the clears made in onTextChanged, so the total
                // putts label never shows a rejected value.
                updateTotalPutts();
            }
        });
        frontPuttsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().isEmpty()) {
                    // Same rule as for the back half: front putts need a front score first, and
                    // they are checked against it with the same 81 cap and score-minus-9 limit.
                    if (i_2.g(frontScoreInput) || frontScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                        if (RakUtils.isActivityActive(RakRoundResult.this))
                            DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.select_first_front9_score), "").show();
                        frontPuttsInput.setText("");
                    }
                    if (!i_2.g(frontScoreInput) && !frontScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                        int scores = Integer.parseInt(frontScoreInput.getText().toString());
                        if (!i_2.g(frontPuttsInput) && !frontPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
                            int putts = Integer.parseInt(frontPuttsInput.getText().toString());
                            int holeScores = 9;
                            if (putts > 81 || putts > scores - holeScores) {
                                if (RakUtils.isActivityActive(RakRoundResult.this)) {
                                    DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.error_putts_too_high), "").show();
                                }
                                frontPuttsInput.setText("");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same leading-zero rule as for back putts; for example, "07" becomes "7".
                if (s.length() > 1 && s.charAt(0) == '0') {
                    if (s.charAt(1) == '0') {
                        frontPuttsInput.setText("0");
                    } else {
                        frontPuttsInput.setText(String.valueOf(s.charAt(1)));
                    }
                    frontPuttsInput.setSelection(1);
                }
                updateTotalPutts();
            }
        });
        this.frontScoreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared, since a half score of zero is not accepted; the clear
                // re-enters this watcher with empty text.
                if (s.length() == 1 && s.toString().equals("0")) {
                    frontScoreInput.setText("");
                    return;
                }
                int frontScore = (!i_2.g(frontScoreInput) && !frontScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus)))
                        ? Integer.parseInt(frontScoreInput.getText().toString())
                        : 0;
                // A half score above 171 shows the error and clears the field; the early return
                // leaves the total as it was for that keystroke.
                if (frontScore > 171) {
                    if (RakUtils.isActivityActive(RakRoundResult.this)) {
                        DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.error_score_too_high), "").show();
                    }
                    frontScoreInput.setText("");
                    return;
                }

                // Only a value that passed both checks reaches the total.
                updateTotalScore();
            }
        });

        // Moving focus to the field puts the cursor after any existing digits.
        this.frontScoreInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (view.hasFocus())
                if (frontScoreInput.getText().length() > 0) {
                    frontScoreInput.setSelection(frontScoreInput.getText().length());
                }
        });
        this.backScoreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same zero and 171 rules as for the front score, applied to the back half.
                if (s.length() == 1 && s.toString().equals("0")) {
                    backScoreInput.setText("");
                    return;
                }
                int backScore = (!i_2.g(backScoreInput) && !backScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus)))
                        ? Integer.parseInt(backScoreInput.getText().toString())
                        : 0;
                if (backScore > 171) {
                    if (RakUtils.isActivityActive(RakRoundResult.this)) {
                        DialogUtils.createTitledMessageDialog(RakRoundResult.this, getString(R.string.error_score_too_high), "").show();
                    }
                    backScoreInput.setText("");
                    return;
                }

                updateTotalScore();
            }
        });

        // Same as for the front score: focus puts the cursor after the existing value.
        this.backScoreInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (view.hasFocus())
                if (backScoreInput.getText().length() > 0) {
                    backScoreInput.setSelection(backScoreInput.getText().length());
                }
        });
    }

    /**
     * Leaderboard rounds always count 18, whatever the RoundType; otherwise _18HOLES gives 18 and
     * any other type gives 9. submitRound sends this as the leaderboard's "scoreType".
     */
    public final int getHoleCount() {
        return currentRound.getGolfRoundMode() == GolfRoundMode.LEADERBOARD || c_2.e(currentRound) == RoundType._18HOLES
                ? 18
                : 9;
    }

    /**
     * Reads both score inputs, with empty or dash counted as 0. Example: front "45" and back "-"
     * give 45. A sum of 0 shows the zero string resource instead of "0".
     */
    public final void updateTotalScore() {
        int backScore = (!i_2.g(backScoreInput) && !backScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus)))
                ? Integer.parseInt(backScoreInput.getText().toString())
                : 0;
        int frontScore = (!i_2.g(frontScoreInput) && !frontScoreInput.getText().toString().equals(getString(R.string.stats_penalties_minus)))
                ? Integer.parseInt(frontScoreInput.getText().toString())
                : 0;
        int totalScore = frontScore + backScore;
        totalScoreLabel.setText(totalScore > 0 ? String.valueOf(totalScore) : getString(R.string.number_0));
    }

    /**
     * Putts are summed the same way, but the label shows the dash whenever i_2.h(currentRound) is
     * false, whatever the fields hold.
     */
    public final void updateTotalPutts() {
        int backPutts = (!i_2.g(backPuttsInput) && !backPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) ? Integer.parseInt(backPuttsInput.getText().toString()) : 0;
        int frontPutts = (!i_2.g(frontPuttsInput) && !frontPuttsInput.getText().toString().equals(getString(R.string.stats_penalties_minus))) ? Integer.parseInt(frontPuttsInput.getText().toString()) : 0;
        totalPuttsLabel.setText(
                i_2.h(currentRound)
                        ? String.valueOf(frontPutts + backPutts)
                        : getString(R.string.stats_penalties_minus)
        );
    }

    public final void submitRound() {
        // The round is flagged uploaded and submitted before the sync, before the database write
        // and before the screen change, so the stored copy keeps both flags.
        currentRound.setRoundUploaded(true);
        currentRound.setSubmitted(true);
        // Past-score rounds and any editing mode skip attemptSyncRound, but still clear the sync
        // state and still write to the database below.
        if (currentRound.getGolfRoundMode() != GolfRoundMode.PAST_SCORE && !isEditing()) {
            //Sync round
            attemptSyncRound();
        }
        //Clear round from sync if any
        roundSyncer.setCurrentRoundId(-1L);
        //Clear sync retry flags for the round
        roundSyncer.setPendingRound(null, false);
        //Update the round in db
        RakDBRepository.getInstance(this).updateRound(currentRound);
        //Redirect user to leaderboard
        Intent leaderboardIntent = new Intent(this, RoundResultLeaderboardActivity.class);
        leaderboardIntent.putExtra("guestMode", isGuestMode);
        leaderboardIntent.putExtra("scoreId", scoreId);
        // The leaderboard's "scoreType" is the hole count, 18 or 9, not the scoreType extra this
        // activity received.
        leaderboardIntent.putExtra("scoreType", getHoleCount());
        startActivity(leaderboardIntent);

        // The slide animation makes the leaderboard enter from the right; this activity is not
        // finished, so it stays on the back stack.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final boolean isEditing() {
        // Any of the three editing flags counts; submitRound and bindRoundDetails use this to tell
        // an edit from a new round.
        return isHoleByHoleEditMode || isWeldaNorMode || isMemoEnabled;
    }

    /**
     * The dash and the empty string both mean "not entered"; the argument must not be null.
     */
    public final boolean isBlankScore(String score) {
        return score.equals(getString(R.string.stats_penalties_minus)) || score.isEmpty();
    }

    /**
     * Returns true when input is missing and submission must stop, after showing which value is
     * missing. The front half is checked except for back-nine rounds; the back half is checked
     * only for 18-hole and back-nine rounds, and putts only when the round tracks them.
     */
    public final boolean validateScores() {
        final boolean isPuttsAvailable = i_2.h(currentRound);
        final RoundType roundType = c_2.e(currentRound);
        // Checks run front score, then front putts, then back score, then back putts, and stop at
        // the first missing one, so only one dialog is shown at a time.
        if (roundType != RoundType.BACK9 && isBlankScore(frontScoreInput.getText().toString())) {
            if (RakUtils.isActivityActive(this)) {
                DialogUtils.createPositiveMessageDialog(R.string.select_first_front9_score, this, getString(R.string.got_it)).show();
            }
            return true;
        } else if (roundType != RoundType.BACK9 && isBlankScore(frontPuttsInput.getText().toString()) && isPuttsAvailable) {
            if (RakUtils.isActivityActive(this)) {
                DialogUtils.createPositiveMessageDialog(R.string.enter_the_putts, this, getString(R.string.got_it)).show();
            }
            return true;
        }
        // For FRONT9 rounds the back half is never checked, since its fields hold the dash.
        if (roundType == RoundType._18HOLES || roundType == RoundType.BACK9) {
            if (isBlankScore(backScoreInput.getText().toString())) {
                if (RakUtils.isActivityActive(RakRoundResult.this)) {
                    DialogUtils.createPositiveMessageDialog(R.string.select_first_back9_score, this, getString(R.string.got_it)).show();
                }
                return true;
            } else if (isBlankScore(backPuttsInput.getText().toString()) && isPuttsAvailable) {
                if (RakUtils.isActivityActive(this)) {
                    DialogUtils.createPositiveMessageDialog(R.string.enter_the_putts, this, getString(R.string.got_it)).show();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        if (this.backAllowed) {
            // A missing round or inner round gives null live-score info, which sends
            // back-navigation to the default path.
            LiveScoreInfo liveScoreInfo = currentRound != null && currentRound.getRound() != null
                    ? currentRound.getRound().getLiveScoreInfo() : null;
            // In hole-by-hole edit mode with live-score info, back opens the hole-by-hole screen
            // with the score id, score type and leaderboard flag, and finishes this activity so it
            // does not stay behind it on the stack.
            if (this.isHoleByHoleEditMode && liveScoreInfo != null) {
                Intent intent = new Intent(this, RakPrileNiaActivity.class);
                intent.putExtra("EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE", this.isHoleByHoleEditMode);
                intent.putExtra("scoreId", liveScoreInfo.getScoreID());
                intent.putExtra("scoreType", liveScoreInfo.getScoreType());
                intent.putExtra("extraWeldaNorLeaderBoard", getIntent().getBooleanExtra("extraWeldaNorLeaderBoard", false));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Total-score mode logs the add-past-score event; the plain finish mode logs the
        // FinishRound page with the DuringRound source screen; history mode logs nothing here.
        if (isTotalScoreMode) {
            analyticsTracker8.trackAddPastScore();
        } else if (!isWeldaNorMode) {

            // The parameter map comes from v_2.c, gets the page name under "pgn", and is then
            // passed to androidx.activity.e.g together with the source screen and the "ssc" key.
            HashMap param1 = v_2.c(this.analyticsTracker8);
            param1.put("pgn", AnalyticsTracker.PageName.FinishRound.name());
            androidx.activity.e.g(AnalyticsTracker.SourceScreen.DuringRound, param1, "ssc", param1);

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the backAllowed gate and the
        // hole-by-hole redirect apply to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void retryLoad() {
        // The first failure retries silently by clicking finish again, which runs its
        // SubmitClickListener; every later failure shows a two-button dialog whose try-again
        // action is handled by CapturedActionClickListener.
        if (retryCount == 0) {
            ++retryCount;
            finishButton.performClick();
        } else if (RakUtils.isActivityActive(this)) {
            DialogUtils.createTwoButtonDialog(this,
                    R.string.connection_problem_title,
                    R.string.connection_problem_msg,
                    R.string.try_again,
                    new CapturedActionClickListener(6, this)).show();
        }
    }

    public final void setProgressBarVisible(
            boolean isVisible) {
        this.progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * show=true builds and shows a new dialog; show=false dismisses the last one, and if none was
     * ever shown the exception from the null field is caught and printed.
     */
    public final void showProgressDialog(String msg, boolean show) {
        if (show) {
            this.progressDialog = new ProgressDialog(this);
            progressDialog.show();
            progressDialog.setMessage(msg);
        } else {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the same putts rule as the watchers to any score and putts pair: putts above 81, or
     * above score minus 9, show the error, clear the putts and return false. A blank or dash value
     * on either side returns true without checking.
     */
    public final boolean validatePuttsAgainstScore(EditText score, EditText putts) {
        if (!putts.getText().toString().isEmpty() && !putts.getText().toString().equals(getString(R.string.stats_penalties_minus))
                && !score.getText().toString().isEmpty() && !score.getText().toString().equals(getString(R.string.stats_penalties_minus))) {
            int putt = Integer.parseInt(putts.getText().toString());
            int scores = Integer.parseInt(score.getText().toString());
            // Example: a score of 40 allows up to 31 putts, so 32 is rejected.
            if (putt > 81 || putt > scores - 9) {
                if (RakUtils.isActivityActive(this)) {
                    final String errorPutts = getString(R.string.error_putts_too_high);
                    DialogUtils.createTitledMessageDialog(this, errorPutts, "").show();
                }
                putts.setText("");
                return false;
            }
        }
        return true;
    }

}
