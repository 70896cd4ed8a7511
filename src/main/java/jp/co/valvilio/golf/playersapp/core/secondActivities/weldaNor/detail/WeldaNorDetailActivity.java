/*
 * Shows a summary of one played round, in either a confirm mode with yes/no buttons or a history
 * mode with a menu, penalties and memo. onCreate takes the score id and type either from plain
 * intent extras or from a ScoreHistory extra and binds the views. loadScorecard then requests the
 * scorecard with those two values, and onResume repeats that request each time the screen returns.
 * The golfRound field is read by onClick, requestCourseInfo, showScoreDetails and showRoundInfo. A
 * result for request 4000 that carries a file path is passed on to RakFrameSelectActivity.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.e;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.DispatchCallback;

import com.facebook.login.l_2;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.internal.measurement.v_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.api.ApiRequests;

import app.golf.screens.ResultDispatcher;

import app.common.DateFormatter;

import app.dialogs.DialogUtils;

import app.analytics.AnalyticsTracker;

import app.location.AppPreferences;

import apiclient.ApiClientProvider;

import timber.log.Timber;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.chatroom.RakLeaderboardChatActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.ranking.RakRankingLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakFrameSelectActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard.RakScoreCardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

/**
 * The activity is the click listener for every tappable container and for both confirm buttons, so
 * onClick chooses its action by view id.
 */
public class WeldaNorDetailActivity extends BaseUserInfoActivity implements View.OnClickListener {

    public View confirmScoreContainer, roundMenuContainer, penaltiesTotalContainer, memoContainer,
            leaderboardContainer, chatHistoryContainer, editScoreContainer, deleteContainer;
    public ProgressBar progressBar;
    public TextView roundCourseInOutLabel, bunkerValue, obValue, penaltyValue, deleteTitleLabel,
            deleteDescriptionLabel, roundInfoLabel;
    public RecyclerView roundHoleDetails;
    public ImageView golfCoursePhoto;
    public TextView roundDateLabel, eventNameLabel, golfCourseNameLabel, roundDetailsLabel, totalScoreNumber,
            totalPuttsNumber, titleWeldaNorLabel, roundMemoText;
    public GolfRound golfRound;
    public RestFulInterface restFulInterface;
    public AppPreferences appPreferences;
    public ScoreHistory scoreHistory;
    public AnalyticsTracker analyticsTracker;
    /**
     * isCourseRequested blocks repeated course-info requests: requestCourseInfo sets it, and
     * onCreate and every onResume clear it.
     */
    public boolean isRoundScoreConfirm, isCourseRequested;
    /**
     * Set when request 4000 returns; in confirm mode, onResume then skips its analytics call once
     * and clears the flag.
     */
    public boolean isReturningFromPicker = false;
    /**
     * While true, onResume sends no analytics event in either mode.
     */
    public boolean isTrackingSkipped = false;

    public String scoreId;
    /**
     * -1 means no type; loadScorecard sends no request with it and shows the connection problem
     * dialog instead.
     */
    public int scoreType;
    public boolean isRoundScoreFromHome = false;

    public final ActivityResultLauncher pickImageLauncher =
            registerForActivityResult(new PickImageContract(), new l_2(14, this));

    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_round_history_detail_2);

        this.analyticsTracker = new AnalyticsTracker();

        Toolbar myToolbar = findViewById(R.id.topAppBar);
        this.setSupportActionBar(myToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        this.isCourseRequested = false;
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        // There are two entry modes. From home, the id and type arrive as plain extras and
        // scoreHistory stays null, so chat, the leaderboard delete text and the frame-selection
        // extra see null.
        this.isRoundScoreFromHome = getIntent().getBooleanExtra("roundScoreFromHome", false);
        if (this.isRoundScoreFromHome) {
            this.scoreId = getIntent().getStringExtra("scoreId");
            // A missing extra gives -1, the value loadScorecard rejects.
            this.scoreType = getIntent().getIntExtra("scoreType", -1);
        } else {
            this.scoreHistory = getIntent().getParcelableExtra("scoreHistory");
            // initScoreId and initScoreType read scoreHistory, so they must run after the
            // assignment above; a missing extra yields a null id and type -1.
            this.initScoreId();
            this.initScoreType();
        }

        // Chooses confirm mode or history mode, both for the visibility switch below and for the
        // analytics page onResume reports.
        this.isRoundScoreConfirm = getIntent().getBooleanExtra("roundScoreConfirm", false);

        this.appPreferences = AppPreferences.getInstance(this);
        this.restFulInterface = ApiClientProvider.getRestFulInterface(this);
        this.progressBar = findViewById(R.id.progressBar);

        this.golfCoursePhoto = findViewById(R.id.golfCoursePhoto);
        this.roundDateLabel = findViewById(R.id.roundDateLabel);
        this.eventNameLabel = findViewById(R.id.eventNameLabel);
        this.golfCourseNameLabel = findViewById(R.id.golfCourseNameLabel);
        this.roundDetailsLabel = findViewById(R.id.roundDetailsLabel);
        this.totalScoreNumber = findViewById(R.id.totalScoreNumber);
        this.totalPuttsNumber = findViewById(R.id.totalPuttsNumber);
        this.confirmScoreContainer = findViewById(R.id.confirmScoreContainer);
        this.titleWeldaNorLabel = findViewById(R.id.titleWeldaNorLabel);
        this.roundCourseInOutLabel = findViewById(R.id.roundCourseINOUTLabel);
        this.roundHoleDetails = findViewById(R.id.roundHoleDetails);
        this.bunkerValue = findViewById(R.id.bunkerValue);
        this.obValue = findViewById(R.id.OBValue);
        this.penaltyValue = findViewById(R.id.penaltyValue);
        this.roundMemoText = findViewById(R.id.txtRoundMemo);
        this.roundMenuContainer = findViewById(R.id.roundMenuContainer);
        this.roundInfoLabel = findViewById(R.id.roundInfoLabel);
        this.penaltiesTotalContainer = findViewById(R.id.penaltiesTotalContainer);
        this.memoContainer = findViewById(R.id.memoContainer);

        findViewById(R.id.scoreCardDetailContainer).setOnClickListener(this);
        this.editScoreContainer = findViewById(R.id.editScoreContainer);
        this.editScoreContainer.setOnClickListener(this);
        findViewById(R.id.statsContainer).setOnClickListener(this);
        findViewById(R.id.photoScoreCardContainer).setOnClickListener(this);
        this.leaderboardContainer = findViewById(R.id.leaderboardContainer);
        this.leaderboardContainer.setOnClickListener(this);
        this.chatHistoryContainer = findViewById(R.id.chatHistoryContainer);
        this.chatHistoryContainer.setOnClickListener(this);
        this.deleteContainer = findViewById(R.id.deleteContainer);
        this.deleteTitleLabel = findViewById(R.id.deleteTitle);
        this.deleteDescriptionLabel = findViewById(R.id.deleteDescription);

        // Turn "url" annotations of the description into links opened in the in-app browser
        SpannedString text = (SpannedString) getText(R.string.delete_description);
        // The annotations come from markup in the string resource; the cast above depends on that
        // markup, because getText returns a plain String for unstyled text.
        Annotation[] spans = text.getSpans(0, text.length(), Annotation.class);
        // The text is copied into a mutable SpannableString so new spans can be added; the
        // annotation offsets still apply because the characters are the same.
        SpannableString spannableString = new SpannableString(text);
        for (Annotation span : spans) {
            // Only annotations keyed "url" become links; annotations with any other key are left
            // untouched.
            if ("url".equals(span.getKey())) {
                final String url = span.getValue();
                // onClick is overridden so the link opens BrowserActivity inside the app instead
                // of URLSpan's default view intent, and updateDrawState is overridden to recolor
                // it.
                URLSpan urlSpan = new URLSpan(url) {
                    @Override
                    public final void onClick(View view) {
                        String url = getURL();
                        WeldaNorDetailActivity activity = WeldaNorDetailActivity.this;
                        activity.startActivity(BrowserActivity.createIntent(activity, url));
                    }

                    @Override
                    public final void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Runs after super, so this gray replaces the default link color while the
                        // underline set by super is kept.
                        ds.setColor(WeldaNorDetailActivity.this.getColor(R.color.rak_gray_level_6));
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from spreading onto text inserted at
                // either edge.
                spannableString.setSpan(
                        urlSpan,
                        text.getSpanStart(span),
                        text.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        this.deleteDescriptionLabel.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the URL spans.
        this.deleteDescriptionLabel.setMovementMethod(LinkMovementMethod.getInstance());

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(0);
        // Update the layout setting only when it differs
        layoutManager.setJustifyContent(3);
        this.roundHoleDetails.setLayoutManager(layoutManager);

        // Confirm mode shows the yes/no container and hides the menu, round info, penalties and
        // memo; history mode is the exact inverse.
        if (this.isRoundScoreConfirm) {
            this.confirmScoreContainer.setVisibility(View.VISIBLE);
            this.titleWeldaNorLabel.setText(R.string.round_selection);

            this.roundMenuContainer.setVisibility(View.GONE);
            this.roundInfoLabel.setVisibility(View.GONE);
            this.penaltiesTotalContainer.setVisibility(View.GONE);
            this.memoContainer.setVisibility(View.GONE);
        } else {
            this.confirmScoreContainer.setVisibility(View.GONE);
            this.titleWeldaNorLabel.setText(R.string.round_history_title);

            this.roundMenuContainer.setVisibility(View.VISIBLE);
            this.roundInfoLabel.setVisibility(View.VISIBLE);
            this.penaltiesTotalContainer.setVisibility(View.VISIBLE);
            this.memoContainer.setVisibility(View.VISIBLE);
        }

        // Both buttons go to onClick: yes launches the image picker and no closes the screen.
        View noButton = findViewById(R.id.noButton);
        View yesButton = findViewById(R.id.yesButton);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        // A null id or a type of -1 makes this show the error dialog instead of sending a request.
        this.loadScorecard(this.scoreType, this.scoreId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen with the reverse of the slide used when this
        // screen opens others.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag on every return lets the edit-score tap request course info again.
        this.isCourseRequested = false;
        if (!this.isTrackingSkipped) {
            // Confirm mode reports the photo score card confirm page, except once right after
            // request 4000 returns; history mode always reports the result page.
            if (this.isRoundScoreConfirm) {
                if (!this.isReturningFromPicker) {
                    HashMap params = v_2.c(this.analyticsTracker);
                    params.put("pgn", AnalyticsTracker.PageName.PhotoScoreCardConf.name());
                    e.g(AnalyticsTracker.SourceScreen.PhotoScoreCard, params, "ssc", params);
                } else {
                    // Consumes the flag so the next resume is tracked normally.
                    this.isReturningFromPicker = false;
                }
            } else {
                HashMap params = v_2.c(this.analyticsTracker);
                params.put("pgn", AnalyticsTracker.PageName.WeldaNorResult.name());
                e.g(AnalyticsTracker.SourceScreen.ScoreManage, params, "ssc", params);
            }
        }

        // The scorecard is reloaded on every resume, including returns from the screens opened in
        // onClick.
        this.loadScorecard(this.scoreType, this.scoreId);
    }

    public void initScoreId() {
        // The id is null when there is no ScoreHistory, and loadScorecard treats a null id as
        // unusable.
        this.scoreId = this.scoreHistory != null ? this.scoreHistory.getScoreID() : null;
    }

    public void initScoreType() {
        // -1 is the no-type value that loadScorecard checks for.
        this.scoreType = this.scoreHistory != null ? this.scoreHistory.getScoreType() : -1;
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until golfRound is set, because several branches read it.
        if (this.golfRound != null) {
            int viewID = v.getId();
            Intent intent = null;

            // Each branch either fills intent, which is started with a forward slide at the end,
            // or acts at once: a course request, finishing, a dialog or the picker.
            int yesButton = R.id.yesButton;
            if (viewID == R.id.scoreCardDetailContainer) {
                intent = new Intent(this, RakScoreCardActivity.class);
                intent.putExtra("EXTRA_IS_FROM_ROUND_HISTORY", true);
            } else if (viewID == R.id.editScoreContainer) {
                // Editing needs live score info. Without it the tap does nothing; with it, a
                // course request is made only if none is pending.
                if (this.golfRound.getRound().getLiveScoreInfo() == null) {
                } else if (!this.isCourseRequested) {
                    this.requestCourseInfo();
                }
            } else if (viewID == R.id.statsContainer) {
                intent = new Intent(this, RakStatsActivity.class);
                intent.putExtra("justOneRoundStats", true);
                intent.putExtra("scoreId", this.scoreId);
                intent.putExtra("scoreType", this.scoreType);
            } else if (viewID != R.id.photoScoreCardContainer && viewID != yesButton) {
                if (viewID == R.id.noButton) {
                    this.finish();
                    this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } else if (viewID == R.id.leaderboardContainer) {
                    intent = new Intent(this, RakRankingLeaderboardActivity.class);
                    intent.putExtra("isPastScore", true);
                } else if (viewID == R.id.chatHistoryContainer) {
                    // Chat needs scoreHistory, so it is not available when the screen was opened
                    // from home.
                    if (this.scoreHistory != null) {
                        intent = new Intent(this, RakLeaderboardChatActivity.class);
                    }
                } else if (viewID == R.id.deleteContainer) {
                    // The dialog body is an empty string unless the score has a leaderboard, which
                    // hasLeaderboard checks.
                    DialogUtils.createListenerDialog(this, this.getString(R.string.delete_score_title),
                            hasLeaderboard() ? this.getString(R.string.delete_score_content) : "",
                            this.getString(R.string.delete_score_confirm), this.getString(R.string.delete_score_cancel),
                            null, new ActionDialogClickListener(6, this),
                            new ConfirmDialogClickListener(6), null).show();
                }
            } else {
                // launch can throw when no activity handles the pick intent; the failure is logged
                // and the tap has no other effect.
                try {
                    Timber.tag("[e]")
                            .i("PickImage start in %s@%s", getClass().getSimpleName(), Integer.toHexString(hashCode()));
                    pickImageLauncher.launch("image/*");
                } catch (Exception exception) {
                    Timber.tag("[c]").e(exception, "PickImage failure: there was no Activity found to run the given Intent.");
                }
            }
            // Only the navigation branches set intent, so the actions handled above start nothing
            // here.
            if (intent != null) {
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * True only when a ScoreHistory is present and carries a leaderboard, which means it is always
     * false in the home entry mode.
     */
    public boolean hasLeaderboard() {
        return this.scoreHistory != null && this.scoreHistory.getLeaderboard() != null;
    }

    /**
     * In this class it is called only from onClick, after golfRound has been checked for null.
     */
    public final void requestCourseInfo() {
        // Without course info nothing is sent and isCourseRequested stays false, so a later tap
        // tries again.
        if (this.golfRound.getRound().getCourseInfo() == null) {
            return;
        }

        String courseId = this.golfRound.getRound().getCourseInfo().getCourseID();
        // isReverseHoles is false whenever a_2.k returns null for the round; otherwise it is read
        // from the facility info.
        boolean isReverseHoles = (android.support.v4.media.a_2.k(this.golfRound) != null)
                && this.golfRound.getRound().getZenraVia().getFacilityInfo().isReverseHoles();
        // Set before the request, so repeated taps are ignored until onResume clears the flag.
        this.isCourseRequested = true;
        ApiRequests.getCourseGpsInfo(this, new ResultDispatcher(6, this), new l_2(6, this),
                new DispatchCallback(5, this), this.restFulInterface, courseId, isReverseHoles, "");
    }

    public final void showLoading(boolean loadingVisible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        this.progressBar.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 4000 is handled. It marks the return for onResume, and a result with a
        // filePath extra opens frame selection with that path and the current scoreHistory.
        if (requestCode == 4000) {
            this.isReturningFromPicker = true;
            if (data != null && data.hasExtra("filePath")) {
                String filePath = data.getStringExtra("filePath");
                Intent intent = new Intent(this, RakFrameSelectActivity.class);
                intent.putExtra("filePath", filePath);
                intent.putExtra("scoreHistory", this.scoreHistory);
                this.startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        // Every result is passed on to super, including 4000.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void showScoreDetails() {
        if (golfRound != null) {
            int displayingTotalUntilHoleInclusive = 0;
            int displayingHoleScore;
            Round round;

            round = golfRound.getRound();
            // The in/out course label changes only when the round has course info; otherwise it
            // keeps its previous text.
            if (round != null && round.getCourseInfo() != null) {
                // Which tee set names are shown depends on the round type
                Constants.RoundType roundType = GolfRound.getRoundType(golfRound);
                String frontTeeSet = getTeeSetName(golfRound, true);
                String backTeeSet = getTeeSetName(golfRound, false);
                String roundDetails;
                // For 18 holes, both names are joined by the resource format; if one is empty, the
                // other is used alone. For example, front "Red" with back "" gives "Red", and two
                // empty names give "".
                if (roundType == Constants.RoundType._18HOLES) {
                    if (TextUtils.isEmpty(frontTeeSet) || TextUtils.isEmpty(backTeeSet)) {
                        Timber.i("Round(18 Hole) miss frontTeeSet/backTeeSet");
                        if (TextUtils.isEmpty(frontTeeSet)) {
                            frontTeeSet = "";
                        }
                        roundDetails = TextUtils.isEmpty(backTeeSet) ? frontTeeSet : backTeeSet;
                    } else {
                        roundDetails = this.getString(R.string.course_name_out_and_in, frontTeeSet, backTeeSet);
                    }
                } else if (roundType == Constants.RoundType.FRONT9) {
                    roundDetails = frontTeeSet;
                } else {
                    roundDetails = backTeeSet;
                }
                this.roundCourseInOutLabel.setText(roundDetails);
            }

            // Penalty counts are shown only when the round has players. Each count uses hole 0 and
            // the 18-hole type, and a result of -1 leaves that label unchanged.
            if (this.golfRound.getPlayers() != null && this.golfRound.getPlayers().size() > 0) {
                Constants.RoundType roundType = Constants.RoundType._18HOLES;
                displayingHoleScore = this.golfRound.getPenaltiesForHoles(displayingTotalUntilHoleInclusive, roundType, "S");
                if (displayingHoleScore != -1) {
                    this.bunkerValue.setText(String.valueOf(displayingHoleScore));
                }
                displayingHoleScore = this.golfRound.getPenaltiesForHoles(displayingTotalUntilHoleInclusive, roundType, "O");
                if (displayingHoleScore != -1) {
                    this.obValue.setText(String.valueOf(displayingHoleScore));
                }
                displayingHoleScore = this.golfRound.getPenaltiesForHoles(displayingTotalUntilHoleInclusive, roundType, "D");
                if (displayingHoleScore != -1) {
                    this.penaltyValue.setText(String.valueOf(displayingHoleScore));
                }
            }

            String roundMemo = golfRound.getRound().getRoundMemo();
            // Null and empty memos both clear the text, so a memo from an earlier load does not
            // remain.
            if (roundMemo == null || roundMemo.isEmpty()) {
                this.roundMemoText.setText("");
            } else {
                this.roundMemoText.setText(golfRound.getRound().getRoundMemo());
            }
        }
    }

    /**
     * Never returns null: a missing round, ZenraVia, a_2.k result, tee set or name yields "".
     * isFront selects the front-nine selection, otherwise the back-nine one.
     */
    public static String getTeeSetName(GolfRound golfRound, boolean isFront) {
        TeeSet teeSet = null;
        String teeSetName = "";
        if (golfRound != null && golfRound.getRound() != null) {
            if (golfRound.getRound().getZenraVia() != null && android.support.v4.media.a_2.k(golfRound) != null) {
                if (isFront) {
                    teeSet = android.support.v4.media.a_2.k(golfRound).getFront9Selected();
                } else {
                    teeSet = android.support.v4.media.a_2.k(golfRound).getBack9Selected();
                }
            }

            if (teeSet != null && teeSet.getTeeSetName() != null) {
                teeSetName = teeSet.getTeeSetName();
            }
        }

        return teeSetName;
    }

    public final void showRoundInfo() {
        // Weather NULL and empty tee box and green names are the fallbacks when the round lacks
        // that data; NULL weather also selects the subtitle format without weather.
        Constants.Weather displayingWeather = Constants.Weather.NULL;
        String displayingTeeboxName = "";
        String displayingGreenName = "";
        String displayingFacilityName;
        if (this.golfRound != null) {
            if (this.golfRound.getRound() != null) {
                if (this.golfRound.getRound().getCourseInfo() != null) {
                    CourseInfo courseInfo = this.golfRound.getRound().getCourseInfo();

                    // The photo is requested only for a non-empty URL, and Picasso shows the
                    // placeholder until it loads.
                    if (courseInfo.getImageURL() != null && !courseInfo.getImageURL().isEmpty()) {
                        RequestCreator requestCreator = Picasso.get().load(courseInfo.getImageURL());
                        requestCreator.placeholder(R.drawable.img_course_placeholder);
                        requestCreator.into(golfCoursePhoto, null);
                    }

                    displayingFacilityName = this.golfRound.getProperFacilityName();
                    if (!TextUtils.isEmpty(displayingFacilityName)) {
                        this.golfCourseNameLabel.setText(displayingFacilityName);
                    }

                    // Cleared here and then overwritten by the subtitle at the end of the non-null
                    // branch.
                    this.roundDetailsLabel.setText("");
                }

                if (this.golfRound.getRound().getZenraVia() != null) {
                    if (this.golfRound.getRound().getZenraVia().getRoundDate() != null) {
                        this.roundDateLabel.setText(DateFormatter.format(this.golfRound.getRound().getZenraVia().getRoundDate()));
                    }

                    if (this.golfRound.getRound().getZenraVia().getSelectedGreen() != null) {
                        displayingGreenName = this.golfRound.getRound().getZenraVia().getSelectedGreen().getGreenName();
                    }

                    if (this.golfRound.getRound().getZenraVia().getWeather() != null) {
                        displayingWeather = this.golfRound.getRound().getZenraVia().getWeather();
                    }
                }

                // Without leaderboard info the event label is hidden rather than emptied.
                if (this.golfRound.getLeaderboardInfo() != null) {
                    this.eventNameLabel.setText(this.golfRound.getLeaderboardInfo().getLeaderboardName());
                } else {
                    this.eventNameLabel.setVisibility(View.GONE);
                }
            }

            if (this.golfRound.getPlayers() != null && this.golfRound.getPlayers().size() > 0) {
                // The totals and the tee box come only from the first player in the list.
                Player currentPlayer = this.golfRound.getPlayers().get(0);

                // This assumes getZenraVia() is non-null whenever players exist.
                int totalPutts = this.golfRound.getTotalPuttsForPlayer(i_2.e(currentPlayer), this.golfRound.getRound().getZenraVia().getRoundType());
                boolean isMatchplayFormat = i_2.h(this.golfRound);
                // The putt count is shown only when i_2.h returns true for the round; otherwise a
                // dash is shown.
                this.totalPuttsNumber.setText(!isMatchplayFormat ? "-" : String.valueOf(totalPutts));

                int totalScore = this.golfRound.getTotalScoreForPlayer(i_2.e(currentPlayer), this.golfRound.getRound().getZenraVia().getRoundType());
                this.totalScoreNumber.setText(String.valueOf(totalScore));

                if (currentPlayer.getTeebox() != null) {
                    displayingTeeboxName = currentPlayer.getTeebox().getTeeboxName();
                }
            }

            String subTitle;
            // For example, weather NULL with tee box "Blue" and green "A" uses the two-argument
            // round_tee_green format; any other weather adds its getWeatherInfo text as the first
            // argument.
            if (displayingWeather == Constants.Weather.NULL) {
                subTitle = this.getString(R.string.round_tee_green, displayingTeeboxName, displayingGreenName);
            } else {
                subTitle = this.getString(R.string.round_wheather_tee_green, Constants.Weather.getWeatherInfo(this, displayingWeather), displayingTeeboxName, displayingGreenName);

            }

            this.roundDetailsLabel.setText(subTitle);
        } else {
            // With no round, the totals show 0 and the name, details and event labels become
            // INVISIBLE, so they keep their space in the layout.
            this.totalPuttsNumber.setText("0");
            this.totalScoreNumber.setText("0");

            this.golfCourseNameLabel.setVisibility(View.INVISIBLE);
            this.roundDetailsLabel.setVisibility(View.INVISIBLE);
            this.eventNameLabel.setVisibility(View.INVISIBLE);
        }
    }

    public final void loadScorecard(int scoreType, String scoreId) {
        // The progress bar is shown before the inputs are checked; the failure branch hides it
        // again and shows a connection-problem dialog.
        this.showLoading(true);
        if (scoreId != null && scoreType != -1) {
            // scoreId must be numeric, or parseInt throws NumberFormatException; the type is sent
            // as text, so type 2 becomes "2".
            int selectedScoreId = Integer.parseInt(scoreId);
            String roundType = scoreType + "";
            ScorecardCallback scorecardResponseCallback = new ScorecardCallback(this, this);
            // enqueue returns at once, and this method leaves the progress bar visible when a
            // request is sent.
            this.restFulInterface.getScorecard(selectedScoreId, roundType, "0").enqueue(scorecardResponseCallback);
        } else {
            this.showLoading(false);
            DialogUtils.createOkMessageDialog(this, R.string.connection_problem_msg).show();
        }
    }
}
