/*
 * Routes clicks from many screens through one listener. Each instance holds an integer action code
 * and the object that code's handler works on, and onClick switches on the code, casts the target
 * to the type that branch expects and calls into it. Branches open screens or a browser, show
 * dialogs, toggle panels, save preference entries, log analytics events and forward clicks to
 * other listeners. Instances share no state beyond their two final fields, so one code and target
 * always reach the same branch. Codes 0 to 24 each have a branch, and every other code falls to
 * the single sign-on help branch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.browser.BrowserActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.HandicapSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.LeaderboardMemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberViewHolder;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.RakCreateLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.pastScores.RakAddPastScoreActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakLeaderboardIntroActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard.RakScoreCardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ShowcaseActivity;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.AdvertisementData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import app.leaderboard.rankings.LeaderboardFragment;
import leaderboard.chat.LeaderboardChatFragment;
import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.DialogUtils;
import app.dialogs.LoginDialogFragment;
import app.dialogs.SafeAlertDialogBuilder;
import com.facebook.appevents.AppEventsLoggerImpl;
import app.stats.FairwayKeepHintDialog;
import app.golf.screens.CheckInGuideFragment;
import app.golf.screens.HomeFragment;
import players.PlayerListAdapter;
import app.location.AppPreferences;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.FacebookButtonBase;
import com.facebook.FacebookSdk;
import app.stats.ui.RecoveryViewHolder;
import app.stats.ui.StatsViewHolder;
import callbacks.DispatchCallback;
import app.analytics.AnalyticsTracker;
import app.login.UiUtils;

/**
 * One instance is bound to one view. The pair of code and target is fixed at construction and only
 * checked when a click arrives.
 */
public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the switch branch. Any value outside 0 to 24 runs the default branch.
	 */
	public final int action;
	/**
	 * Must be an instance of the type the chosen branch casts to, or the click throws
	 * ClassCastException.
	 */
	public final Object target;

	public ClickDispatcher(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		int action = this.action;
		// Only case 2 reads this. It starts at 1 and drops to 0 when the user id is not found in
		// the stored set.
		int flag = 1;
		Object target = this.target;
		// The action code picks which captured target handles the click.
		switch (action) {
			// Wraps the tracking button's click in crash shield checks. The class-level check
			// skips the whole branch once the class is marked as crashing, and the instance-level
			// check skips only the event logging.
			case 0:
				FacebookButtonBase trackingView = (FacebookButtonBase) target;
				if (!CrashShieldHandler.isObjectCrashing(FacebookButtonBase.class)) {
					try {
						Context context = trackingView.getContext();
						if (!CrashShieldHandler.isObjectCrashing(trackingView)) {
							try {
								// A failure while logging is handed to the handler against the
								// instance, so the listener calls below still run.
								AppEventsLoggerImpl logger = new AppEventsLoggerImpl(context, null);
								String eventTarget = trackingView.analyticsButtonTappedEventName;
								FacebookSdk flags = FacebookSdk.INSTANCE;
								// The event is logged only when this gate reports enabled. Without
								// the gate, the logger is built but never used.
								if (FeatureGate.isEnabled()) {
									logger.logEvent(eventTarget, null);
								}
							} catch (Throwable error) {
								CrashShieldHandler.handleThrowable(error, trackingView);
							}
						}

						// The internal listener takes precedence, and the external one runs only
						// when the internal one is null. At most one of them is called.
						View.OnClickListener clickListener = trackingView.internalOnClickListener;
						if (clickListener != null) {
							clickListener.onClick(view);
						} else {
							View.OnClickListener fallbackListener = trackingView.externalOnClickListener;
							if (fallbackListener != null) {
								fallbackListener.onClick(view);
							}
						}
					} catch (Throwable error) {
						// Any throwable from the context lookup or the listener calls is reported
						// against the class instead of escaping onClick.
						CrashShieldHandler.handleThrowable(error, FacebookButtonBase.class);
					}
				}
				break;

			case 1:
				RakMainLoginActivity activity = (RakMainLoginActivity) target;
				// Opens a registration page in whatever app handles the VIEW action, not inside
				// this app.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://member.example/rms/nid/registfwd?service_id=s245"));
				activity.startActivity(intent);
				break;

			case 2:
				CheckInGuideFragment fragment = (CheckInGuideFragment)target;
				int defaultInt = CheckInGuideFragment.DEFAULT_INT;
				// The guide is dismissed first, so it closes even when no user id is available to
				// record.
				fragment.dismiss();
				UserInfo userInfo = RakUserInfo.sharedInstance().getUserInfo();
				// A user id that is null or empty skips the save step, and the token fetch below
				// still runs.
				if (userInfo != null && userInfo.getUserId() != null && !userInfo.getUserId().isEmpty()) {
					AppPreferences appPreferences = AppPreferences.getInstance(fragment.requireContext());
					String userId = userInfo.getUserId();
					SharedPreferences store = appPreferences.encryptedPrefs;
					Set<String> stringSet = store.getStringSet("check_in_guide_show", new HashSet<>());
					Iterator<String> iterator = stringSet.iterator();

					// Store the user id under the check-in guide key unless it is already there.
					while(true) {
						if (iterator.hasNext()) {
							if (!iterator.next().equals(userId)) {
								continue;
							}
						} else {
							flag = 0;
						}

						if (flag == 0) {
							stringSet.add(userId);
							SharedPreferences.Editor editor = store.edit();
							editor.putStringSet("check_in_guide_show", stringSet);
							editor.apply();
						}
						break;
					}
				}

				// The auth token is fetched only when the host is the main activity, and the
				// callback is bound to that activity.
				if (fragment.getActivity() instanceof RakMainActivity) {
					RakMainActivity activity3 = (RakMainActivity) fragment.getActivity();
					RakUtils.fetchAuthToken(new DispatchCallback(0, activity3));
				}
				break;

			case 3:
				HomeFragment homeFragment = (HomeFragment) target;
				AdvertisementData advertisement = homeFragment.advertisement;
				// The browser opens only when advertisement data and its URL are present.
				// Otherwise the click does nothing.
				if (advertisement != null && advertisement.getAdvertisement().getUrl() != null) {
					homeFragment.startActivity(BrowserActivity.createIntent(homeFragment.context, homeFragment.advertisement.getAdvertisement().getUrl()));
				}
				break;

			case 4:
				RakGPSHoleActivity gpsHoleActivity = (RakGPSHoleActivity) target;
				// Passes the opposite of the current panel state, so each click toggles the
				// go-to-hole panel.
				gpsHoleActivity.setGoToHolePanelVisible(!gpsHoleActivity.panelOpen);
				break;

			case 5:
				GpsCourseFragment courseFragment = (GpsCourseFragment) target;
				// Cycles through the greens and wraps to zero after the last one. With 3 greens,
				// index 2 fails 2 < 2 and becomes 0. With no greens, the limit is -1, so the index
				// stays 0.
				if (courseFragment.selectedGreenIndex < courseFragment.greenCenters.size() - 1) {
					courseFragment.selectedGreenIndex++;
				} else {
					courseFragment.selectedGreenIndex = 0;
				}

				courseFragment.lastGreen = courseFragment.selectedGreenIndex;
				// During a round, the chosen green is also written to the round so it persists
				// with the round data. Outside a round, hole locations come from the course GPS
				// data instead.
				if (courseFragment.isRoundGame) {
					courseFragment.golfRound.getRound().setLastGreen(courseFragment.lastGreen);
					courseFragment.updateGreenAndFairway(((HoleInfo) courseFragment.golfRound.getHoleInfoList().get(courseFragment.currentHole)).getLocations());
				} else {
					courseFragment.updateGreenAndFairway(((HoleInfo) courseFragment.courseData.courseGPSInfo.getHoleInfoList().get(courseFragment.currentHole)).getLocations());
				}

				// The aim point is reset, and distances, markers, camera and lines are refreshed
				// after updateGreenAndFairway so they use the locations just loaded.
				courseFragment.isAimPointMoved = false;
				courseFragment.buildDistanceList();
				courseFragment.updateMarkers();
				courseFragment.moveCameraToHole();
				courseFragment.updateLines();
				break;

			case 6:
				Activity activity2 = ((LeaderboardChatFragment)target).activity;
				// Hides the bottom navigation only for these two host types. Any other activity is
				// left unchanged.
				if (activity2 instanceof RakPrileNiaActivity) {
					((RakPrileNiaActivity) activity2).bottomNavigation.setVisibility(View.GONE);
				} else if (activity2 instanceof LeaderboardGalleryActivity) {
					((LeaderboardGalleryActivity) activity2).bottomNavigation.setVisibility(View.GONE);
				}
				break;

			case 7:
				LeaderboardGalleryActivity galleryActivity = (LeaderboardGalleryActivity)target;
				int startIndex = LeaderboardGalleryActivity.startIndex;
				galleryActivity.showExitDialog();
				break;

			case 8:
				LeaderboardFragment leaderboardFragment = (LeaderboardFragment) target;
				((Activity) leaderboardFragment.context).finish();
				((Activity) leaderboardFragment.context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;

			case 9:
				BaseGolfRoundActivity handicapSettingActivity = (HandicapSettingActivity) target;
				int defaultFlag = HandicapSettingActivity.defaultFlag;
				// The view must be a RadioButton. The limit is set only when the click leaves it
				// checked, and an unchecked state leaves the setup unchanged.
				if (((RadioButton) view).isChecked()) {
					handicapSettingActivity.golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit._36);
				}
				break;

			case 10:
				JoinedToLeaderboardActivity joinedLeaderboardActivity = (JoinedToLeaderboardActivity) target;
				HashMap<String, Object> map = com.google.android.gms.internal.measurement.v_2.c(joinedLeaderboardActivity.analyticsParams);
				// Analytics parameters are filled and the click is tracked before the join request
				// starts.
				map.put("target_ele", AnalyticsTracker.ServiceSection.JoinAsGallery);
				map.put("pgn", AnalyticsTracker.PageName.JoinEvent.name());
				map.put("ssc", AnalyticsTracker.SourceScreen.RoundPreparation.name());
				AnalyticsTracker.trackClick(map);
				joinedLeaderboardActivity.joinLeaderboard();
				break;

			case 11:
				LeaderboardMemberSettingActivity memberSettingActivity = (LeaderboardMemberSettingActivity) target;
				// With three or more cached players, a removal dialog is shown instead of the
				// member list. For example, 3 players open the dialog and 2 open the list, both
				// with argument 2.
				if (memberSettingActivity.cachedPlayers.size() >= 3) {
					memberSettingActivity.showRemovePlayerDialog(2);
				} else {
					memberSettingActivity.openMemberList(2);
				}
				break;

			case 12:
				MemberViewHolder holder = (MemberViewHolder) target;
				holder.showEditState();
				break;

			case 13:
				RakAddPastScoreActivity pastScoreActivity = (RakAddPastScoreActivity) target;
				pastScoreActivity.startZenraVia(0);
				break;

			case 14:
				FragmentActivity historyActivity = (WeldaNorActivity) target;
				int initialWave = WeldaNorActivity.INITIAL_WAVE;
				new FairwayKeepHintDialog().show(historyActivity.getSupportFragmentManager(), "FairwayKeepHintDialog");
				break;

			case 15:
				MemberSettingActivity memberActivity = (MemberSettingActivity) target;
				int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
				memberActivity.confirmRemovePlayer(2);
				break;

			case 16:
				RakLeaderboardIntroActivity introActivity = (RakLeaderboardIntroActivity) target;
				// An existing leaderboard shows the login dialog with request value 2000.
				// Otherwise the create screen opens in leaderboard mode.
				if (introActivity.leaderboardExists) {
					LoginDialogFragment.show(introActivity, 2000);
				} else {
					intent = new Intent(introActivity, RakCreateLeaderboardActivity.class);
					intent.putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal());
					// Reservation extras are forwarded from this screen's own intent.
					// isReservation defaults to false, and reservationId is null when absent.
					intent.putExtra("isReservation", introActivity.getIntent().getBooleanExtra("isReservation", false));
					intent.putExtra("reservationId", introActivity.getIntent().getStringExtra("reservationId"));
					introActivity.startActivity(intent);
					introActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				break;

			case 17:
				RakOrderSettingActivity orderSettingActivity = (RakOrderSettingActivity) target;
				int resultCanceledCode = RakOrderSettingActivity.RESULT_CANCELED_CODE;
				orderSettingActivity.setUnsetSelected(false);
				RakOrderSettingActivity.PlayerOrderAdapter playerAdapter = orderSettingActivity.playerAdapter;
				// Clears the chosen order and then notifies every row. For example, with 4 players
				// the range is 0 to 4, so each row redraws unselected before the buttons update.
				playerAdapter.orderedPlayers.clear();
				int size = playerAdapter.players.size();
				playerAdapter.notifyItemRangeChanged(0, size);
				orderSettingActivity.updateButtonStates();
				break;

			case 18:
				FragmentActivity scoreCardActivity  = (RakScoreCardActivity) target;
				int initialValue  = RakScoreCardActivity.INITIAL_VALUE;
				new FairwayKeepHintDialog().show(scoreCardActivity.getSupportFragmentManager(), "FairwayKeepHintDialog");
				break;

			case 19:
				ShowcaseActivity showcaseActivity = (ShowcaseActivity) target;
				showcaseActivity.secondPageContainer.setVisibility(View.GONE);
				// Writes the showcase preference as false before finishing, so the value is saved
				// when the screen closes.
				SharedPreferences.Editor editor = AppPreferences.getInstance(view.getContext()).prefs.edit();
				editor.putBoolean("prilenia_showcase", false);
				editor.apply();
				editor.commit();
				showcaseActivity.finish();
				break;

			case 20:
				PlayerListAdapter.PlayerRowHolder rowHolder = (PlayerListAdapter.PlayerRowHolder) target;
				// Forwards the click to the row view, so the row's own click listener handles it.
				rowHolder.rowView.performClick();
				break;

			case 21:
				RecoveryViewHolder recoveryHolder = (RecoveryViewHolder) target;
				int viewType = RecoveryViewHolder.VIEW_TYPE;
				SafeAlertDialogBuilder builder = DialogUtils.createBaseDialog(recoveryHolder.context);
				builder.setTitle(R.string.sand_bogey_save_rate_title);
				builder.setMessage(R.string.sand_bogey_save_rate_text);
				// The positive button has no listener, so it only closes the dialog.
				builder.setPositiveButton(R.string.got_it, null);
				builder.show();
				break;

			case 22:
				StatsViewHolder statsHolder = (StatsViewHolder) target;
				int statsViewType = StatsViewHolder.VIEW_TYPE;
				SafeAlertDialogBuilder builder2 = DialogUtils.createBaseDialog(statsHolder.context);
				builder2.setTitle(R.string.fairway_keep_percentage_title);
				builder2.setMessage(R.string.rakuten_fairway_keep_percentage_text);
				builder2.setPositiveButton(R.string.got_it, null);
				builder2.show();
				break;

			case 23:
				ClubChoiceDialogFragment clubFragment = (ClubChoiceDialogFragment) target;
				ClubChoiceDialogFragment.ClubSelectListener selectListener = clubFragment.callback;
				// Reports an empty club choice only when a callback is set. The delayed task below
				// is scheduled either way.
				if (selectListener != null) {
					selectListener.onClubSelected("");
				}
				// Schedules a task built from code 20 and the fragment, to run 200 milliseconds
				// later on a new Handler.
				new Handler().postDelayed(new androidx.core.widget.e(20, clubFragment), 200L);
				break;

			case 24:
				PasswordLoginActivity passwordActivity = (PasswordLoginActivity) target;
				// The checkbox is cleared before both text fields are read and passed on to startLogin.
				passwordActivity.showPasswordCheckBox.setChecked(false);
				passwordActivity.userId = passwordActivity.userIdField.getText().toString();
				passwordActivity.password = passwordActivity.passwordField.getText().toString();
				// The values are also stored on the activity, so they stay readable after the
				// login call starts.
				passwordActivity.startLogin(passwordActivity.userId, passwordActivity.password);
				break;

			default:
				// Reached by every code outside 0 to 24, so the target must be the single sign-on
				// login screen.
				SsoLoginActivity ssoLoginActivity = (SsoLoginActivity) target;
				int initialState = SsoLoginActivity.INITIAL_STATE;
				// Launches the help intent taken from this screen's extras, then sends a local
				// broadcast with the help event name.
				Intent helpIntent = ssoLoginActivity.getIntent().getParcelableExtra("helpIntent");
				UiUtils.startActivitySafely(ssoLoginActivity, helpIntent);
				ssoLoginActivity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.help_at_ssologin");
		}
	}
}
