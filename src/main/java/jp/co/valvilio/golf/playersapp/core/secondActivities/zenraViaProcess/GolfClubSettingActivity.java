/*
 * Lets the user choose which golf clubs to use in a round and hands the choice back to the caller
 * when back is pressed. onCreate looks up every required child view for the binding and fails with
 * the resource name of the first one that is missing. It then loads the clubs through ClubCache as
 * a Single, filters and maps it into a Maybe, and subscribes with consumer objects. Both this
 * subscription and the later update subscription are held in compositeDisposable, which is
 * disposed in onDestroy. On back, a guest's selection is stored on the round, while a logged-in
 * user's changed selection is posted to the server. The result intent carries CLUB_NAMES and
 * IS_MY_CLUBS_UPDATED.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Maybe;
import io.reactivex.Single;

import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.datepicker.b_2;
import com.google.firebase.perf.util.Optional;

import ui.dialog.callbacks.CapturedActionClickListener;

import app.api.ClubCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailFieldMapper;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ShotListConsumer;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubView;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;

import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import app.leaderboard.callbacks.MultiPurposeTask;

import requests.UpdateMyClubsCall;

import zenravia.ui.BackPressListener;
import zenravia.ui.ClubListHolder;
import zenravia.ui.ClubsResponseConsumer;
import zenravia.ui.MyClubResponseConsumer;

import androidx.viewbinding.ViewBindings;

import apiclient.ApiClientProvider;
import app.analytics.AnalyticsTracker;
import app.location.AppPreferences;
import selection.ClubSelector;
import decorations.SpacingItemDecoration;
import utils.DisplayUtils;
import io.reactivex.disposables.CompositeDisposable;

public class GolfClubSettingActivity extends BaseGolfRoundUserInfoActivity {



  public b_2 binding;

  /**
   * Its clubs list feeds the selection and change checks in onBackPressed, and its checkedClubs
   * set is the baseline for the comparison.
   */
  public ClubSettingAdapter clubAdapter;
  public RestFulInterface restApi;

  public ClubListHolder divider;

  public AnalyticsTracker analyticsTracker9;

  /**
   * Holds the club-load and my-club-update subscriptions, so disposing it in onDestroy cancels any
   * that are still running.
   */
  public final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * When true, setResultAndFinish skips attemptSyncRound.
   */
  public boolean fromHistory = false;
  public static final int defaultFlag = 0;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    View view = getLayoutInflater().inflate(R.layout.activity_golf_club_setting, null, false);
    // missingId always holds the id currently being checked, so the exception at the end names the
    // first null lookup. For example, if appbar is absent, the message names R.id.appbar.
    int missingId = R.id.activityTitle;
    TextView activityTitle = (TextView) ViewBindings.findChildViewById(view, R.id.activityTitle);
    if (activityTitle != null) {
      missingId = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
      if (appbar != null) {
        missingId = R.id.bodyContainer;
        ConstraintLayout bodyContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bodyContainer);
        if (bodyContainer != null) {
          missingId = R.id.golfToolbar;
          Toolbar golfToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.golfToolbar);
          if (golfToolbar != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
              missingId = R.id.rvGolfClubSetting;
              RecyclerView rvGolfClubSetting = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvGolfClubSetting);
              if (rvGolfClubSetting != null) {
                missingId = R.id.tvCountSelectedClub;
                TextView tvCountSelectedClub = (TextView) ViewBindings.findChildViewById(view, R.id.tvCountSelectedClub);
                if (tvCountSelectedClub != null) {
                  ConstraintLayout rootLayout = (ConstraintLayout) view;
                  // Reached only after all seven child views were found.
                  binding = new b_2(rootLayout, activityTitle, appbar, bodyContainer, golfToolbar, progressBar,
                          rvGolfClubSetting, tvCountSelectedClub);
                  setContentView(rootLayout);

                  golfRound = GolfRound.sharedInstance();
                  restApi = ApiClientProvider.getRestApi(this);
                  analyticsTracker9 = new AnalyticsTracker();

                  fromHistory = getIntent().getBooleanExtra("EXTRA_FROM_HISTORY", false);

                  ((Toolbar) binding.x).setNavigationOnClickListener(new BackPressListener(this));
                  ClubSelector clubCheckListener = new ClubSelector(16, this);
                  clubAdapter = new ClubSettingAdapter(this, clubCheckListener);

                  // While the progress bar is visible, onBackPressed leaves through default back
                  // handling without producing a result.
                  setLoading(true);

                  Single clubsSource = ClubCache.Holder.INSTANCE.loadClubs(this, restApi, true);
                  Maybe mappedClubs = clubsSource.filter(new MultiPurposeTask(14));
                  Maybe clubsAndMyClub = mappedClubs.map(new ClubDetailFieldMapper(5));
                  ClubsResponseConsumer onClubsLoaded = new ClubsResponseConsumer(this, 0);
                  MyClubResponseConsumer onClubsError = new MyClubResponseConsumer(this, 0);
                  // If the filter rejects the response, the Maybe completes empty and only the
                  // no-op completion action runs.
                  MaybeCallbackObserver subscription = new MaybeCallbackObserver<>(onClubsLoaded, onClubsError, Functions.EMPTY_ACTION);
                  clubsAndMyClub.subscribe(subscription);
                  // Tracked so that onDestroy can cancel the load if the screen closes first.
                  compositeDisposable.add(subscription);

                  ((RecyclerView) binding.z).setAdapter(clubAdapter);
                  ((RecyclerView) binding.z).setItemAnimator(null);
                  ((RecyclerView) binding.z).setLayoutManager(new LinearLayoutManager(((RecyclerView) binding.z).getContext(), 1, false));
                  RecyclerView recyclerView = (RecyclerView) binding.z;
                  divider = new ClubListHolder(this, clubAdapter.clubs);
                  SpacingItemDecoration decoration = new SpacingItemDecoration(divider);
                  // The 36dp height is converted to pixels for the current display density.
                  decoration.height = (int) DisplayUtils.dpToPx(36.0F);
                  decoration.paint.setColor(getColor(R.color.transparent_background));
                  recyclerView.addItemDecoration(decoration);
                  return;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  /**
   * Static callback for the my-club update. Only a response with status true updates the cached
   * my-clubs and sets the result. The default back handling then runs in either case, so the
   * screen closes even when status is false.
   */
  public static void handleMyClubResponse(GolfClubSettingActivity activity, List selectedClubNames, boolean myClubIsUpdated, Optional myClubResponse) {
    if (((MyClubResponse) myClubResponse.get()).status) {
      MyClubResponse myClubs = ClubCache.Holder.INSTANCE.myClubs;
      // Updating the cached MyClubResponse lets later readers of ClubCache see the new selection
      // without reloading.
      myClubs.status = true;
      myClubs.setMyClub(selectedClubNames);
      activity.setResultAndFinish(selectedClubNames, myClubIsUpdated);
    }
    activity.callSuperOnBackPressed();
  }

  /**
   * Both static helpers do the same thing: they run the default back handling for the given
   * activity.
   */
  public static void returnToPreviousScreen(GolfClubSettingActivity activity) {
    activity.callSuperOnBackPressed();
  }
  public static void returnToPreviousScreenAlt(GolfClubSettingActivity activity) {
    activity.callSuperOnBackPressed();
  }

  /**
   * Sets the result but does not close the screen; each caller follows it with default back
   * handling. The names are copied into an ArrayList as the intent extra requires.
   */
  public final void setResultAndFinish(List<String> selectedClubNames, boolean myClubIsUpdated) {
    boolean isClubUpdated = myClubIsUpdated;
    Intent data = new Intent();
    data.putStringArrayListExtra("CLUB_NAMES", new ArrayList<>(selectedClubNames));
    data.putExtra("IS_MY_CLUBS_UPDATED", isClubUpdated);
    setResult(RESULT_OK, data);
    // The round is synced only when this screen was not opened from history.
    if (!fromHistory) {

      attemptSyncRound();
    }
  }

  /**
   * Hides the progress bar before showing the error dialog, so back presses afterward go through
   * the selection checks.
   */
  public final void showLoadError() {
    setLoading(false);
    String message = getString(R.string.get_clubs_failed);
    String buttonText = getString(R.string.got_it);
    CapturedActionClickListener dismissHandler = new CapturedActionClickListener(7, this);
    SafeAlertDialogBuilder dialogBuilder = DialogUtils.createBaseDialog(this);
    dialogBuilder.setMessage(message);
    dialogBuilder.setPositiveButton(buttonText, dismissHandler);
    dialogBuilder.show();
  }

  public final void setLoading(boolean isLoading) {
    ((ProgressBar) binding.y).setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public final void onBackPressed() {
    // While loading, back leaves at once with no result.
    if (((ProgressBar) binding.y).getVisibility() == View.VISIBLE) {
      super.onBackPressed();
      return;
    }

    // Stays null for an empty club list, which leads to plain back handling. A non-empty list with
    // nothing checked gives an empty list, which shows the dialog instead.
    ArrayList<String> selectedClubNames = null;
    ArrayList<ClubView> selectedClubItems = clubAdapter.clubs;
    if (!selectedClubItems.isEmpty()) {
      selectedClubNames = new ArrayList<>();
      for (ClubView item : selectedClubItems) {
        if (item.isChecked()) {
          selectedClubNames.add(item.getClubName());
        }
      }
    }
    Set currentClubs = d0_2.A(clubAdapter.clubs);
    Set initialClubs = clubAdapter.checkedClubs;
    // True unless the two sets hold exactly the same elements. For example, with initial {A, B}
    // and current {A}, initial containsAll current is true but current containsAll initial is
    // false, so the flag is true.
    boolean isClubUpdated = !(initialClubs.containsAll(currentClubs) && currentClubs.containsAll(initialClubs));
    if (selectedClubNames != null) {
      // The screen stays open so the user can check at least one club.
      if (selectedClubNames.isEmpty()) {
        String message = getString(R.string.no_select_any_club_dialog_message);
        DialogUtils.createTitledMessageOkDialog(this, getString(R.string.no_select_any_club_dialog_title), message, R.string.over_max_num_14_dialog_button_confirm).show();
      } else {
        // For a guest, the selection is kept on the round's ZenraVia data, and no server call is
        // made.
        if (AppPreferences.getInstance(this).isGuestMode()) {
          golfRound.getRound().getZenraVia().setGuestTempMyClubs(selectedClubNames);
          setResultAndFinish(selectedClubNames, isClubUpdated);
          super.onBackPressed();
        } else {
          // For an unchanged selection, the screen closes without setting a result.
          if (!isClubUpdated) {
            super.onBackPressed();
            return;
          }

          // The request body is built from the shared round instance's JSON for the selected
          // names.
          String jsonStringPostUserClubs = GolfRound.sharedInstance().getMyClubJsonObject(selectedClubNames);
          UpdateMyClubsCall updateMyClubsCall = new UpdateMyClubsCall(this, restApi, jsonStringPostUserClubs);
          Single myClubResponseSingle = Single.create(updateMyClubsCall);
          ShotListConsumer onMyClubResponse = new ShotListConsumer(this, selectedClubNames, isClubUpdated);
          ClubsResponseConsumer onMyClubError = new ClubsResponseConsumer(this, 1);
          ConsumerSingleObserver subscribe = new ConsumerSingleObserver<>(onMyClubResponse, onMyClubError);
          myClubResponseSingle.subscribe(subscribe);
          // The response goes to ShotListConsumer with the names and the change flag; errors go to
          // ClubsResponseConsumer with mode 1.
          compositeDisposable.add(subscribe);
        }
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Disposing here cancels any club load or update still in flight after the screen is
    // destroyed.
    compositeDisposable.dispose();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // On each resume, analytics parameters are built with the GolfClubSetting page name under pgn
    // and the RoundPreparation source screen under ssc.
    HashMap map = v_2.c(analyticsTracker9);
    map.put("pgn", AnalyticsTracker.PageName.GolfClubSetting.name());
    androidx.activity.e.g(AnalyticsTracker.SourceScreen.RoundPreparation, map, "ssc", map);
  }

  // Lets the static callbacks above run the default back handling
  private void callSuperOnBackPressed() {
    // Calls the superclass directly, bypassing this class's override, so the selection checks and
    // the no-club dialog do not run again.
    super.onBackPressed();
  }
}
