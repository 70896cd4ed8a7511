/*
 * Routes a view click to one of many unrelated screen actions, chosen by an integer code fixed
 * when the listener is built. Each instance pairs that code with a target object, and onClick
 * casts the target to the single type its branch expects before acting on it, so code and target
 * must be chosen together or the cast fails at click time. The branches share no state with each
 * other. They read and change fields of their target, shared singletons such as the user info, the
 * golf round and the session, and static fields of a few screens. Several branches check
 * connectivity first and show an error dialog instead of navigating when offline.
 */
package app.clicks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.PixelCopy;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.login.DeviceAuthDialog;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.syveVan.RakSetAndTeeSelectionActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.RakGPSHoleActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.EventDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.JoinedToLeaderboardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakFrameSelectActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.GolfClubSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.MemberSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakLeaderboardIntroActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreCard.RakScoreCardActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.ShowcaseActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoFrameItem;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.club.detail.ClubDetailHolder;
import app.common.DateFormatter;
import app.common.AppSession;
import app.common.PhotoUtils;
import app.common.PixelCopyListener;
import app.dialogs.ClubDistanceDialogFragment;
import app.dialogs.DialogUtils;
import app.dialogs.LoginDialogFragment;
import app.dialogs.SafeAlertDialogBuilder;
import app.gps.elevation.ListenerAdapter;
import app.golf.screens.CheckInGuideFragment;
import app.golf.screens.JoinLeaderboardCallback;
import app.golf.screens.NewRoundFragment;
import app.weldanor.FilterDialogClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.login.UiUtils;
import timber.log.Timber;
import app.caldetix.PhotoScoreCallback;
import app.caldetix.PixelCopyCallback;
import app.stats.ui.ClubAnalysisHolder;
import app.stats.ui.PuttingViewHolder;
import app.stats.ui.StatsViewHolder;
import io.reactivex.functions.Action;
import leaderboard.chat.LeaderboardChatFragment;
import login.LoginManager;
import scorecard.PlusMinusAdapter;
import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.CapturedActionClickListener;
import ui.dialog.callbacks.ConfirmDialogClickListener;

/**
 * One listener class serves every action and the switch in onClick picks the behaviour, so a new
 * action needs a new case plus instances built with the new code and a matching target.
 */
public final class CheckInCloseListener implements View.OnClickListener {
    /**
     * Selects the switch branch. Codes 0 to 22 have their own cases, and any other value falls
     * through to the sign-in branch at the end.
     */
    public final int action;
    /**
     * The object the branch acts on. Its runtime type must match the one cast in the branch for
     * action, for example a RakMainLoginActivity for code 2.
     */
    public final Object target;

    /**
     * Both values are stored once in final fields, so an instance always performs the same action
     * on the same object.
     */
    public CheckInCloseListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every branch returns directly after its work, so no case falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Filled only by the drawing-cache path of code 10, and stays null when saving the bitmap
        // does not report success.
        PhotoScore photoScore = null;
        // Holds the JSON body built by code 4. It stays null if building the body throws, which
        // makes that branch end without a request.
        String string = null;
        switch (action) {
            case 0:
                // Code 0 just cancels the dialog held as target.
                com.facebook.internal.WebDialog cancelableDialog = (com.facebook.internal.WebDialog) this.target;
                Intrinsics.checkParameterIsNotNull(cancelableDialog, "this$0");
                cancelableDialog.cancel();
                return;
            case 1:
                // Code 1 hands the click to the dialog's own cancel handling.
                DeviceAuthDialog deviceAuthDialog = (DeviceAuthDialog) this.target;
                int dialogCode = DeviceAuthDialog.Q0;
                Intrinsics.checkParameterIsNotNull(deviceAuthDialog, "this$0");
                deviceAuthDialog.onCancel();
                return;
            case 2:
                RakMainLoginActivity rakMainLoginActivity = (RakMainLoginActivity) this.target;
                rakMainLoginActivity.getClass();
                // Guest entry needs a network connection. When offline, the user gets a
                // connection-problem dialog and the session is left as it was.
                if (RakUtils.isNetworkConnected(view.getContext())) {
                    // The logged user is cleared before guest mode is set, so no previous account
                    // stays attached to the guest session.
                    rakMainLoginActivity.sessionManager.clearLoggedUser();
                    // The session's preferences are created here if they are still null, so they
                    // exist before setGuestMode is called.
                    if (rakMainLoginActivity.sessionManager.prefs == null) {
                        rakMainLoginActivity.sessionManager.prefs = rakMainLoginActivity.getSharedPreferences("ProPrefs", android.content.Context.MODE_PRIVATE);
                    }
                    rakMainLoginActivity.sessionManager.setGuestMode(true);
                    // Both the global session flag and the shared user info are reset, so other
                    // screens that read them see no logged-in user before the main screen opens.
                    AppSession.getInstance().loggedIn = false;
                    RakUserInfo.sharedInstance().resetInfo();
                    RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
                    rakMainLoginActivity.goToMainActivity();
                    return;
                }
                DialogUtils.createTitledMessageActionDialog(rakMainLoginActivity, rakMainLoginActivity.getString(R.string.connection_problem_title), rakMainLoginActivity.getString(R.string.connection_problem_msg), rakMainLoginActivity.getString(R.string.got_it), new ConfirmDialogClickListener(0)).show();
                return;
            case 3:
                CheckInGuideFragment checkInGuideFragment = (CheckInGuideFragment) this.target;
                int defaultInt = CheckInGuideFragment.DEFAULT_INT;
                // Code 3 closes the guide.
                checkInGuideFragment.dismiss();
                return;
            case 4:
                final NewRoundFragment newRoundFragment = (NewRoundFragment) this.target;
                // Spaces are removed everywhere, not only at the ends, and the cleaned text is
                // written back to the field; for example " AB 12 " becomes "AB12".
                String replace = newRoundFragment.eventIdField.getText().toString().trim().replace(" ", "");
                newRoundFragment.eventIdField.setText(replace);
                // An id that is empty after cleaning stops here with a prompt to enter it, and no
                // request is sent.
                if (replace.isEmpty()) {
                    DialogUtils.createOkMessageDialog(newRoundFragment.context, R.string.please_input_event_id).show();
                    return;
                }
                // A null or empty user id means the user info has to be reloaded. If reloading
                // fails, the branch stops silently unless the fragment is in guest mode, in which
                // case it goes on.
                if (newRoundFragment.userInfo.getUserId() == null || newRoundFragment.userInfo.getUserId().isEmpty()) {
                    if (RakUserInfo.resetUserInfoOfLoggedUser(newRoundFragment.context)) {
                        RakUserInfo sharedInstance = RakUserInfo.sharedInstance();
                        ((app.fragment.BaseFragment2) newRoundFragment).userInfo = sharedInstance;
                        // Both the inherited user-info field and the fragment's own userInfo are
                        // refreshed, so later code in the fragment sees the reloaded user.
                        newRoundFragment.userInfo = sharedInstance.getUserInfo();
                    } else if (!newRoundFragment.guestMode) {
                        return;
                    }
                }
                try {
                    // The event id is sent as the "password" field of a JSON body printed with an
                    // indent of 2; "AB12" becomes {"password": "AB12"} spread over lines.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("password", replace);
                    string = jSONObject.toString(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress bar is shown only when a request actually goes out.
                // JoinLeaderboardCallback is given the fragment and its context to handle the
                // reply.
                if (string != null) {
                    newRoundFragment.progressBar.setVisibility(View.VISIBLE);
                    newRoundFragment.restApi.joinToLeaderboard(string).enqueue(new JoinLeaderboardCallback(newRoundFragment, newRoundFragment.context));
                    return;
                }
                return;
            case 5:
                ClubDetailHolder.ClubDetailData clubDetailData = (ClubDetailHolder.ClubDetailData) this.target;
                int viewType = ClubDetailHolder.VIEW_TYPE;
                // Code 5 calls the item's onMore callback with the item itself. An exception from
                // it is printed and the click ends.
                try {
                    clubDetailData.onMore.accept(clubDetailData);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                RakSetAndTeeSelectionActivity rakSetAndTeeSelectionActivity = (RakSetAndTeeSelectionActivity) this.target;
                int defaultMode = RakSetAndTeeSelectionActivity.DEFAULT_MODE;
                rakSetAndTeeSelectionActivity.getClass();
                // Starting the hole view needs a connection. Otherwise a connection error dialog
                // is shown, with a listener built from code 3 and this activity.
                if (RakUtils.isNetworkConnected(rakSetAndTeeSelectionActivity)) {
                    // The chosen tee box is stored on the shared course data and the current hole
                    // is reset to 0 before the GPS hole screen starts, so that screen begins from
                    // hole index 0 with that tee.
                    rakSetAndTeeSelectionActivity.courseData.courseGPSInfo.getCourse().setSelectedTeebox(rakSetAndTeeSelectionActivity.teeAdapter.getSelectedTeebox());
                    rakSetAndTeeSelectionActivity.courseData.currentHole = 0;
                    rakSetAndTeeSelectionActivity.startActivity(new Intent(rakSetAndTeeSelectionActivity, (Class<?>) RakGPSHoleActivity.class));
                    return;
                }
                DialogUtils.createConnectionErrorDialog(rakSetAndTeeSelectionActivity, new CapturedActionClickListener(3, rakSetAndTeeSelectionActivity));
                return;
            case 7:
                // Code 7 closes the activity hosting the chat, which must be an Activity, with a
                // slide-right exit animation.
                LeaderboardChatFragment leaderboardChatFragment = (LeaderboardChatFragment) this.target;
                ((Activity) leaderboardChatFragment.context).finish();
                ((Activity) leaderboardChatFragment.context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            case 8:
                EventDetailActivity eventDetailActivity = (EventDetailActivity) this.target;
                int defaultFlag = EventDetailActivity.defaultFlag;
                // The leaderboard date arrives as yyyy-MM-dd and is rewritten in the app's
                // date_format4 pattern before it goes into the share text.
                String formattedDate = DateFormatter.reformat(eventDetailActivity.golfRound.getLeaderboardInfo().getLeaderboardDate(), "yyyy-MM-dd", eventDetailActivity.getString(R.string.date_format4));
                // The share text receives, as its format arguments in order, the leaderboard name,
                // the formatted date, the facility name, the leaderboard password and the download
                // link.
                String shareText = eventDetailActivity.getString(R.string.share_leaderboard_text, eventDetailActivity.golfRound.getLeaderboardInfo().getLeaderboardName(), formattedDate, eventDetailActivity.golfRound.getRound().getZenraVia().getFacilityInfo().getName(), eventDetailActivity.golfRound.getLeaderboardInfo().getLeaderboardPassword(), eventDetailActivity.getString(R.string.app_url_download));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                // The subject line puts the leaderboard name into a fixed template. The body is
                // rendered from HTML to plain text so markup in the resource does not show.
                intent.putExtra("android.intent.extra.SUBJECT", String.format("「%1$s」のご招待", eventDetailActivity.golfRound.getLeaderboardInfo().getLeaderboardName()));
                intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(shareText).toString());
                // A chooser is always shown, so the user picks the app to share with.
                eventDetailActivity.startActivity(Intent.createChooser(intent, eventDetailActivity.getString(R.string.share_on)));
                return;
            case 9:
                JoinedToLeaderboardActivity joinedToLeaderboardActivity = (JoinedToLeaderboardActivity) this.target;
                // Click analytics are sent before the network check, so the tap is counted even
                // when the user is offline.
                HashMap params = com.google.android.gms.internal.measurement.v_2.c(joinedToLeaderboardActivity.analyticsParams);
                params.put("target_ele", AnalyticsTracker.ServiceSection.JoinAsPlayer);
                params.put("pgn", AnalyticsTracker.PageName.JoinEvent.name());
                params.put("ssc", AnalyticsTracker.SourceScreen.RoundPreparation.name());
                AnalyticsTracker.trackClick(params);
                if (RakUtils.isNetworkConnected(joinedToLeaderboardActivity)) {
                    Intent intent2 = new Intent(joinedToLeaderboardActivity, (Class<?>) RakZenraViaActivity.class);
                    // The round mode is passed as its enum ordinal, so the receiving screen must
                    // map the number back using the same enum order.
                    intent2.putExtra("gameType", Constants.GolfRoundMode.LEADERBOARD.ordinal());
                    intent2.putExtra("joinedToLeaderboard", true);
                    intent2.putExtra("guestMode", joinedToLeaderboardActivity.guestMode);
                    joinedToLeaderboardActivity.startActivity(intent2);
                    return;
                }
                DialogUtils.createConnectionErrorDialog(joinedToLeaderboardActivity, new ActionDialogClickListener(3, joinedToLeaderboardActivity));
                return;
            case 10:
                // Code 10 captures the frame container as an image and saves it as a photo score.
                final RakFrameSelectActivity rakFrameSelectActivity = (RakFrameSelectActivity) this.target;
                rakFrameSelectActivity.progressBar.setVisibility(View.VISIBLE);
                ScoreHistory scoreHistory = rakFrameSelectActivity.scoreHistory;
                String facilityName;
                String date;
                String leaderboardName;
                // Labels come from the score history when one was given, and otherwise from the
                // shared current golf round. Each missing piece on the round side becomes null
                // instead of throwing.
                if (scoreHistory != null) {
                    facilityName = scoreHistory.getCourse().getName();
                    date = rakFrameSelectActivity.scoreHistory.getDate();
                    leaderboardName = rakFrameSelectActivity.scoreHistory.getLeaderboard() != null ? rakFrameSelectActivity.scoreHistory.getLeaderboard().getName() : null;
                } else {
                    GolfRound sharedInstance2 = GolfRound.sharedInstance();
                    facilityName = sharedInstance2.getProperFacilityName();
                    date = (sharedInstance2.getRound() == null || sharedInstance2.getRound().getZenraVia() == null) ? null : sharedInstance2.getRound().getZenraVia().getRoundDate();
                    leaderboardName = sharedInstance2.getLeaderboardInfo() != null ? sharedInstance2.getLeaderboardInfo().getLeaderboardName() : null;
                }
                Timber.d("createPhoto scoreData is null?%b facilityName:%s", Boolean.valueOf(rakFrameSelectActivity.scoreHistory == null), facilityName);
                // If no frame or the NO_FRAME type is selected, the spinner is hidden again and
                // the user is told to pick a frame.
                if (rakFrameSelectActivity.selectedFrame == null || rakFrameSelectActivity.selectedFrame.getFrameType() == PhotoFrameItem.FrameType.NO_FRAME) {
                    rakFrameSelectActivity.progressBar.setVisibility(View.GONE);
                    DialogUtils.createOkMessageDialog(rakFrameSelectActivity, R.string.not_select_frame).show();
                    return;
                } else if (Build.VERSION.SDK_INT >= 26) {
                    PhotoUtils photoUtils = new PhotoUtils(rakFrameSelectActivity);
                    String createImageFileName = PhotoUtils.createImageFileName();
                    View view2 = rakFrameSelectActivity.fragmentContainer;
                    PixelCopyCallback pixelCopyCallback = new PixelCopyCallback(rakFrameSelectActivity, photoUtils, createImageFileName, facilityName, date, leaderboardName);
                    // The bitmap matches the container's size, and the copy rectangle is the
                    // container's place in the window; a container at (10, 200) sized 300 by 400
                    // gives Rect(10, 200, 310, 600).
                    Bitmap createBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
                    int[] iArr = new int[2];
                    view2.getLocationInWindow(iArr);
                    PixelCopy.request(rakFrameSelectActivity.getWindow(), new Rect(iArr[0], iArr[1], iArr[0] + view2.getWidth(), iArr[1] + view2.getHeight()), createBitmap, new PixelCopyListener(pixelCopyCallback, createBitmap), new Handler(Looper.getMainLooper()));
                    return;
                } else {
                    // Older devices capture the view through its drawing cache
                    View view3 = rakFrameSelectActivity.fragmentContainer;
                    String createImageFileName2 = PhotoUtils.createImageFileName();
                    // The drawing-cache bitmap is copied with createBitmap before the cache is
                    // disabled again, since disabling it can release the cached bitmap.
                    view3.setDrawingCacheEnabled(true);
                    view3.buildDrawingCache(true);
                    // saveBitmap reports its result as a string, and only a case-insensitive
                    // "success" leads to building a photo score.
                    if (PhotoUtils.saveBitmap(rakFrameSelectActivity, Bitmap.createBitmap(view3.getDrawingCache()), createImageFileName2).equalsIgnoreCase("success")) {
                        photoScore = PhotoUtils.createPhotoScore(rakFrameSelectActivity, createImageFileName2, facilityName, date, leaderboardName);
                    }
                    view3.setDrawingCacheEnabled(false);
                    // The photo score is stored through the repository, whose callback gets the
                    // activity and the score. When saving failed, the branch ends without storing
                    // anything.
                    if (photoScore != null) {
                        RakDBRepository.getInstance(rakFrameSelectActivity).createNewPhotoScore(photoScore, new PhotoScoreCallback(rakFrameSelectActivity, photoScore));
                        return;
                    }
                    return;
                }
            case 11:
                WeldaNorActivity weldaNorActivity = (WeldaNorActivity) this.target;
                // The dialog preselects the course whose name equals the current label. The "all"
                // label, or a label that matches no course, keeps index 0.
                String charSequence = weldaNorActivity.courseSelectedLabel.getText().toString();
                int index = 0;
                if (!charSequence.equals(weldaNorActivity.getString(R.string.all))) {
                    // The first match wins, so if two courses share a name the earlier index is
                    // chosen; for example, label "B" in courses [A, B, C] gives index 1.
                    for (int i = 0; i < weldaNorActivity.courseList.size(); i++) {
                        if (charSequence.equals(weldaNorActivity.courseList.get(i).getName())) {
                            index = i;
                            break;
                        }
                    }
                }
                DialogUtils.showSingleChoiceDialog(weldaNorActivity, DialogUtils.extractNames(weldaNorActivity.courseList), index, new FilterDialogClickListener(weldaNorActivity, 0));
                return;
            case 12:
                MemberSettingActivity memberSettingActivity = (MemberSettingActivity) this.target;
                int noResultCode = MemberSettingActivity.NO_RESULT_CODE;
                // Code 12 delegates to confirmRemovePlayer with the argument 1.
                memberSettingActivity.confirmRemovePlayer(1);
                return;
            case 13:
                RakLeaderboardIntroActivity rakLeaderboardIntroActivity = (RakLeaderboardIntroActivity) this.target;
                int introResultCode = RakLeaderboardIntroActivity.NO_RESULT_CODE;
                rakLeaderboardIntroActivity.getClass();
                Intent intent3 = new Intent(rakLeaderboardIntroActivity, (Class<?>) RakZenraViaActivity.class);
                // The intro starts a round in NORMAL mode and passes on the isReservation flag it
                // received, or false when that extra is absent.
                intent3.putExtra("gameType", Constants.GolfRoundMode.NORMAL.ordinal());
                intent3.putExtra("isReservation", rakLeaderboardIntroActivity.getIntent().getBooleanExtra("isReservation", false));
                intent3.putExtra("guestMode", rakLeaderboardIntroActivity.leaderboardExists);
                rakLeaderboardIntroActivity.startActivity(intent3);
                rakLeaderboardIntroActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 14:
                RakOrderSettingActivity rakOrderSettingActivity = (RakOrderSettingActivity) this.target;
                // Clearing the ordered list leaves the player list intact. Every player row from 0
                // to size minus one is then redrawn, so each row reflects the cleared order.
                RakOrderSettingActivity.PlayerOrderAdapter playerOrderAdapter = rakOrderSettingActivity.playerAdapter;
                playerOrderAdapter.orderedPlayers.clear();
                int size = playerOrderAdapter.players.size();
                playerOrderAdapter.notifyItemRangeChanged(0, size);
                // The unset state and button states are updated after the list change, so the
                // buttons follow the now empty order.
                rakOrderSettingActivity.setUnsetSelected(true);
                rakOrderSettingActivity.updateButtonStates();
                return;
            case 15:
                // Code 15 closes the score card screen.
                Activity scoreCardActivity = (RakScoreCardActivity) this.target;
                int scoreCardValue = RakScoreCardActivity.INITIAL_VALUE;
                scoreCardActivity.finish();
                return;
            case 16:
                ShowcaseActivity showcaseActivity = (ShowcaseActivity) this.target;
                // Code 16 swaps the first guide page for the second and records that view.
                showcaseActivity.firstPageContainer.setVisibility(View.GONE);
                showcaseActivity.secondPageContainer.setVisibility(View.VISIBLE);
                showcaseActivity.analyticsTracker.trackScoreGuideB();
                return;
            case 17:
                PlusMinusAdapter plusMinusAdapter = (PlusMinusAdapter) this.target;
                // Work happens only when the check on the round passes; otherwise the click does
                // nothing.
                if (androidx.datastore.preferences.protobuf.i_2.h(plusMinusAdapter.round)) {
                    // The adapter's context is cast to RakPrileNiaActivity, so this adapter must
                    // be hosted by that screen.
                    RakPrileNiaActivity rakPrileNiaActivity = (RakPrileNiaActivity) plusMinusAdapter.context;
                    rakPrileNiaActivity.getClass();
                    // These are static fields, so they change state for every
                    // RakPrileNiaActivity, not just this one.
                    RakPrileNiaActivity.pendingHoleAction = 0;
                    RakPrileNiaActivity.guestMode = true;
                    RakPrileNiaActivity.scoreInputReady = false;
                    // The hole adapter is refreshed before the current page's fragment is looked
                    // up. That lookup can return null, in which case input is not advanced but the
                    // refresh has still happened.
                    rakPrileNiaActivity.refreshHoleAdapter();
                    Fragment fragment = RakPrileNiaActivity.HolePagerAdapter.findFragmentAt(rakPrileNiaActivity.getSupportFragmentManager(), rakPrileNiaActivity.holePager.getCurrentItem());
                    if (fragment != null) {
                        ((DynamicScoreFragment) fragment).advanceInput();
                    }
                    // The adapter redraws all its rows after the score screen has been updated.
                    plusMinusAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 18:
                ClubAnalysisHolder clubAnalysisHolder = (ClubAnalysisHolder) this.target;
                int clubViewType = ClubAnalysisHolder.viewType;
                clubAnalysisHolder.getClass();
                // The club setting screen is opened with EXTRA_FROM_HISTORY set and request code
                // 1001, so its result comes back to the holder's activity under that code.
                Intent intent4 = new Intent(clubAnalysisHolder.context, (Class<?>) GolfClubSettingActivity.class);
                intent4.putExtra("EXTRA_FROM_HISTORY", true);
                clubAnalysisHolder.activity.startActivityForResult(intent4, 1001);
                return;
            case 19:
                Action backgroundTask = (Action) this.target;
                int puttingViewType = PuttingViewHolder.viewType;
                try {
                    // An exception from the action is caught here, so it never reaches the click
                    // dispatcher.
                    backgroundTask.run();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 20:
                StatsViewHolder statsViewHolder = (StatsViewHolder) this.target;
                int statsViewType = StatsViewHolder.VIEW_TYPE;
                // Code 20 shows an explanation dialog for the fairway keep percentage. The
                // positive button has no listener and only closes it.
                SafeAlertDialogBuilder builder = DialogUtils.createBaseDialog(statsViewHolder.context);
                builder.setTitle(R.string.fairway_keep_percentage_title);
                builder.setMessage(R.string.fairway_keep_percentage_text);
                builder.setPositiveButton(R.string.got_it, null);
                builder.show();
                return;
            case 21:
                ClubDistanceDialogFragment clubDistanceDialogFragment = (ClubDistanceDialogFragment) this.target;
                int zeroConst = ClubDistanceDialogFragment.ZERO_CONST;
                clubDistanceDialogFragment.getClass();
                // Input that is empty or not a whole number leaves distance at 0; "150" gives 150,
                // while "" or "15.5" gives 0.
                int distance = 0;
                try {
                    distance = Integer.parseInt(clubDistanceDialogFragment.distanceInput.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ClubDistanceDialogFragment.ClubDistanceListener clubDistanceListener = clubDistanceDialogFragment.listener;
                // Without a listener, the dialog is only dismissed. With one, the listener is cast
                // to ListenerAdapter, and its GPS fragment resets the distance labels and then
                // finishes the shot with the parsed distance and selectClue.
                if (clubDistanceListener != null) {
                    String selectClue = clubDistanceDialogFragment.selectClue;
                    ListenerAdapter listenerAdapter = (ListenerAdapter) clubDistanceListener;
                    Location location = GpsCourseFragment.currentLocation;
                    GpsCourseFragment gpsCourseFragment = listenerAdapter.activity;
                    gpsCourseFragment.resetDistanceLabels();
                    gpsCourseFragment.finishShot(distance, selectClue);
                    // Tracking is sent only after the shot has been finished on the fragment.
                    HashMap distanceParams = com.google.android.gms.internal.measurement.v_2.c(gpsCourseFragment.analyticsTracker);
                    distanceParams.put("target_ele", AnalyticsTracker.ServiceSection.DistanceMeasurement.name());
                    distanceParams.put("pgn", AnalyticsTracker.PageName.CourseMap.name());
                    distanceParams.put("ssc", AnalyticsTracker.SourceScreen.DuringRound.name());
                    AnalyticsTracker.trackClick(distanceParams);
                }
                // The dialog is dismissed in every case, including when parsing failed or there is
                // no listener.
                clubDistanceDialogFragment.dismiss();
                return;
            case 22:
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) this.target;
                // The login is tracked before the login screen is started, and the result returns
                // to this fragment under request code 1.
                loginDialogFragment.eventParams.trackAppLogin();
                loginDialogFragment.startActivityForResult(LoginManager.instance.getLoginIntent(), 1);
                return;
            default:
                // Any code outside 0 to 22 lands here. The activity launches the intent it
                // received as the "ppIntent" extra and then sends the privacy-policy event as a
                // local broadcast.
                SsoLoginActivity ssoLoginActivity = (SsoLoginActivity) this.target;
                int initialState = SsoLoginActivity.INITIAL_STATE;
                UiUtils.startActivitySafely(ssoLoginActivity, (Intent) ssoLoginActivity.getIntent().getParcelableExtra("ppIntent"));
                ssoLoginActivity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.privacypolicy_at_ssologin");
                return;
        }
    }
}
