/*
 * Shows the result screen for the finished round held in the shared GolfRound instance and routes
 * taps to the scorecard, edit, stats, photo, leaderboard and chat features. In guest mode,
 * onCreate marks the round uploaded and submitted, clears the pending round in AppPreferences and
 * stores it. Each feature tap then opens a login dialog instead. After a successful login the
 * guest round upload is observed through RakDBRepository, and its callbacks close the progress
 * dialog and, for this round's id, reload the scorecard with the returned score id. Outside guest
 * mode an average-score refresh coroutine runs on the IO dispatcher.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.drasator.RefreshAvgScoreCoroutine;
import app.drasator.RefreshAvgScoreCoroutine2;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import app.dialogs.LoginDialogFragment;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.chatroom.RakLeaderboardChatActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

import apiclient.ApiClientProvider;
import inappmessaging.Analytics;
import inappmessaging.InAppMessagingListener;
import timber.log.Timber;
import app.location.AppPreferences;

public class RoundResultLeaderboardActivity extends WeldaNorDetailActivity
    implements LoginDialogFragment.LoginListener, RakDBRepository.OnUploadGuestRoundsListener {
  /**
   * Read from the intent in onCreate and cleared on login success. While true, every feature tap
   * in onClick shows the login dialog.
   */
  public boolean guestMode;
  public ProgressDialog progressDialog;
  public AppPreferences configManager;

  @Override
  public final void initScoreId() {
    // Null when there is no intent or no extra; the edit-score tap checks for null before using
    // it.
    scoreId = getIntent() != null ? getIntent().getStringExtra("scoreId") : null;
  }

  @Override
  public final void initScoreType() {
    // Falls back to -1 when the extra is absent.
    scoreType = getIntent() != null ? getIntent().getIntExtra("scoreType", -1) : -1;
  }

  @Override
  public final boolean hasLeaderboard() {
    return golfRound != null && golfRound.getLeaderboardInfo() != null;
  }

  /**
   * Back presses are consumed with no action, so this screen is left through the home button or
   * the deleted-round callback.
   */
  @Override
  public final void onBackPressed() {

  }



  /**
   * Each show call creates a new dialog and overwrites the field, so a hide call dismisses only
   * the most recently created one. Exceptions from dismiss, including the case where no dialog was
   * ever created, are caught and printed.
   */
  public final void showProgress(String message, boolean showing) {
    if (showing) {
      progressDialog = new ProgressDialog(this);
      progressDialog.show();
      progressDialog.setMessage(message);
    } else {
      try {
        progressDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Taps do nothing until the shared round is present.
    if (golfRound == null) {
      return;
    }
    int id = view.getId();
    if (id == R.id.scoreCardDetailContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        super.onClick(view);
      }
    } else if (id == R.id.editScoreContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        // Acts only when a score id exists and no course request has been made yet. It resets the
        // last played hole to 0 and copies the score id into the live score info before requesting
        // course info.
        if (scoreId != null && !isCourseRequested) {
          golfRound.getRound().setLastPlayedHole(0);
          golfRound.getRound().getLiveScoreInfo().setScoreID(scoreId);
          requestCourseInfo();
        }
      }
    } else if (id == R.id.statsContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        super.onClick(view);
      }
    } else if (id == R.id.photoScoreCardContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        super.onClick(view);
      }
    } else if (id == R.id.leaderboardContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        super.onClick(view);
      }
    } else if (id == R.id.chatHistoryContainer) {
      if (guestMode) {
        LoginDialogFragment.show(this, 1000);
      } else {
        startActivity(new Intent(this, RakLeaderboardChatActivity.class));
      }
    } else if (id == R.id.goToHomeButton) {
      // Finalizes the round before leaving: marks it uploaded and submitted, resets the current
      // round id to -1, clears the pending round, persists it and drops the shared instance.
      golfRound.setRoundUploaded(true);
      configManager.setCurrentRoundId(-1L);
      configManager.setPendingRound(null, false);
      golfRound.setSubmitted(true);
      RakDBRepository.getInstance(this).updateRound(golfRound);
      GolfRound.setInstance(null);
      GolfRound.setInstance(null);
      startActivity(RakMainActivity.createIntent(this, 0));
      overridePendingTransition(R.anim.slide_in_left, jp.co.valvilio.golf.playersapp.R.anim.slide_out_right);
    }
  }

  public final void setupToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_round_result_leaderboard);

    if (getIntent() != null) {
      guestMode = getIntent().getBooleanExtra("guestMode", false);
    }

    isTrackingSkipped = true;

    setupToolbar((Toolbar) findViewById(R.id.topAppBar));
    // The shared round must be read here because the chat visibility checks and showRoundInfo
    // below depend on it.
    golfRound = GolfRound.sharedInstance();
    configManager = AppPreferences.getInstance(this);
    restFulInterface = ApiClientProvider.getRestApi(this);
    // Registers this activity so the guest upload and delete callbacks below reach it.
    RakDBRepository.getInstance(this).setGuestListener(this);
    // A missing in-app messaging config is only logged, and setup continues.
    if (Analytics.config == null) {
      Timber.e(new IllegalStateException("In app messaging is not initialized, Please check whether the InAppMessagingUtil.initialization method is called"));
    }
    getLifecycle().addObserver(new InAppMessagingListener(this));

    progressBar = findViewById(R.id.progressBar);
    golfCoursePhoto = findViewById(R.id.golfCoursePhoto);
    roundDateLabel = findViewById(R.id.roundDateLabel);
    eventNameLabel = findViewById(R.id.eventNameLabel);
    golfCourseNameLabel = findViewById(R.id.golfCourseNameLabel);
    roundDetailsLabel = findViewById(R.id.roundDetailsLabel);
    totalScoreNumber = findViewById(R.id.totalScoreNumber);
    totalPuttsNumber = findViewById(R.id.totalPuttsNumber);
    titleWeldaNorLabel = findViewById(R.id.titleWeldaNorLabel);
    roundInfoLabel = findViewById(R.id.roundInfoLabel);
    Button goToHomeButton = findViewById(R.id.goToHomeButton);
    View scorecardDetailContainer = findViewById(R.id.scoreCardDetailContainer);
    View editScoreContainer = findViewById(R.id.editScoreContainer);
    View statsContainer = findViewById(R.id.statsContainer);
    View photoScorecardContainer = findViewById(R.id.photoScoreCardContainer);
    View joinChatContainer = findViewById(R.id.leaderboardContainer);
    View viewChatContainer = findViewById(R.id.chatHistoryContainer);
    scorecardDetailContainer.setOnClickListener(this);
    editScoreContainer.setOnClickListener(this);
    statsContainer.setOnClickListener(this);
    photoScorecardContainer.setOnClickListener(this);
    joinChatContainer.setOnClickListener(this);
    viewChatContainer.setOnClickListener(this);

    // Both chat entries are shown only when the round is in LEADERBOARD mode and are removed from
    // layout otherwise.
    joinChatContainer.setVisibility(golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD ? View.VISIBLE : View.GONE);
    viewChatContainer.setVisibility(golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD ? View.VISIBLE : View.GONE);
    goToHomeButton.setOnClickListener(this);

    showRoundInfo();
    showScoreDetails();

    // A guest round is finalized locally right away because nothing is uploaded until the user
    // logs in.
    if (guestMode) {
      golfRound.setRoundUploaded(true);
      golfRound.setSubmitted(true);
      configManager.setCurrentRoundId(-1L);
      configManager.setPendingRound(null, false);
      RakDBRepository.getInstance(this).updateRound(golfRound);
    } else {
      CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new RefreshAvgScoreCoroutine2(this, null), 3);
    }
    // Runs in both guest and logged-in mode.
    attemptSyncRound();
  }

  @Override
  public final void onResume() {
    super.onResume();
    Analytics.logPageView("RoundResult");
  }

  @Override
  public final void onLoginFailed() {
  }

  @Override
  public final void onLoginSuccess() {
    // Clears guest mode and sets the creator id to the logged-in user before observing the upload.
    // The progress dialog stays open until one of the upload callbacks closes it.
    attemptSyncSession();
    guestMode = false;
    rakUserInfo = RakUserInfo.sharedInstance();
    golfRound.setCreaterId(rakUserInfo.getUserInfo().getUserId());
    showProgress(getString(R.string.uploading), true);
    RakDBRepository.getInstance(this).observeGuestsRoundChangeInDB(this, false);
  }

  @Override
  public final void onGuestRoundUploaded(long roundId, String scoreId) {
    // Callbacks for other rounds are ignored, and the progress dialog stays open for them.
    if (golfRound.getRoundIdOnDB() == roundId) {
      showProgress("", false);
      this.scoreId = scoreId;
      loadScorecard(scoreType, scoreId);
      // The scorecard is reloaded with the new score id first, and then the average refresh is
      // launched on the IO dispatcher.
      CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()), null, new RefreshAvgScoreCoroutine(this, null), 3);
    }
  }

  @Override
  public final void onGuestRoundUploadFailure() {
    showProgress("", false);
  }

  @Override
  public final void onGuestRoundDeleted(long roundIdOnDB, RakDBRepository.DeleteCause deleteCause) {
    Timber.i("onGuestRoundDeleted roundIdOnDB:%d deleteCause:%s\ncurrent roundId:%d", roundIdOnDB, deleteCause, golfRound.getRoundIdOnDB());
    showProgress("", false);
    // Only a FUTURE_DATE_ERROR deletion of this round clears the shared instance and returns to
    // the main screen. Any other cause just closes the progress dialog.
    if (golfRound.getRoundIdOnDB() == roundIdOnDB && deleteCause == RakDBRepository.DeleteCause.FUTURE_DATE_ERROR) {
      GolfRound.setInstance(null);
      startActivity(RakMainActivity.createIntent(this, 0));
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
  }
}
