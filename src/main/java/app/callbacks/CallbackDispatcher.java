/*
 * Routes many unrelated callback interfaces through one object. Each instance holds a target and
 * an integer kind, and each callback method casts the target to the type that method expects. The
 * execute, onActivityResult, then and onSuccess methods use kind to pick a branch; the other
 * methods ignore it. A kind and target that don't match fail with a ClassCastException at the
 * cast. The file-download callback starts a chain: it parses a weights file into tensors, renames
 * them, builds a Model, then gives each waiting task handler a RuleCallback, downloading that
 * handler's rule file first when needed.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.perf.config.RemoteConfigManager;

import leaderboard.chat.LeaderboardChatFragment;
import app.common.PhotoUtils;
import app.common.TeeSetMatcher;
import app.courses.TeeSetAdapter;
import app.dialogs.ClubChoiceDialogFragment;
import app.dialogs.DialogUtils;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import app.clicks.FeatureFlags;
import timber.log.Timber;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import app.push.PushRegistrationBase;
import app.leaderboard.rankings.LeaderboardFragment;
import rules.RuleCallback;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.Utils;
import com.facebook.appevents.ml.MTensor;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import persistence.Store;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import app.golf.screens.AppSettingsFragment;
import app.stats.ui.ItemConsumer;
import app.stats.ui.YardageFilterHolder;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.facebook.internal.instrument.InstrumentUtility;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import kotlin.text.Charsets;
import l5.s_2;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCropImageActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakCaldeTixActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallbackDispatcher
        implements FeatureFlags.FeatureFlagListener,
        checkers.TeeSetCheckers.PairCheck,
        FileDownloadTask.Callback,
        SynchronizationGuard.CriticalSection,
        AccessibilityViewCommand,
        BreadcrumbSource,
        Continuation,
        OnSuccessListener,
        ActivityResultCallback,
        TeeSetAdapter.TeeSetSelectionListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        SwipeRefreshLayout.OnRefreshListener,
        ClubChoiceDialogFragment.ClubSelectListener,
        ItemConsumer {
    /**
     * Selects the branch in the switching callbacks. The values tested here are 2, 3, 4, 8, 10, 12
     * and 13, and any other value falls to that switch's default branch.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Its runtime type must match what the invoked callback, and
     * the kind where one is used, casts it to.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEnabledChanged(final boolean reportEnabled) {
        // Here the target holds the raw text of an error report, which is parsed only when
        // reporting is enabled.
        final String reportText = (String) this.target;
        if (reportEnabled) {
            try {
                ErrorReportData report = new ErrorReportData(reportText);
                // A report without a message or timestamp is not written, and any exception from
                // parsing or writing is swallowed, so a bad report is dropped.
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentUtility.writeFile(report.filename, report.toString());
                }
            }
            catch (Exception ex) {}
        }
    }

    @Override
    public final Object execute() {
        final int kind = this.kind;
        final Object target = this.target;
        // Kind 3 resets client metrics through the store, kind 2 loads them, and kind 4 runs
        // event-store cleanup and returns its result. Any other kind reschedules work.
        switch (kind) {
            case 3:
                final Store runner = (Store) target;
                runner.clientHealthMetricsStore.resetClientMetrics();
                return null;
            case 2:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 4:
                return ((EventStore) target).cleanUp();
            default:
                final WorkInitializer updater = (WorkInitializer) target;
                // Each context returned by loadActiveContexts is passed to the scheduler with the
                // argument 1. An empty result schedules nothing and still returns null.
                for (s_2 destination : updater.store.loadActiveContexts()) {
                    updater.scheduler.schedule(destination, 1);
                }
                return null;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 13:
                final AppSettingsFragment appSettingsFragment = (AppSettingsFragment) target;
                // The result is a Boolean: true may confirm registration, and false opens the
                // permission dialog again.
                final Boolean granted = (Boolean) o;

                if (granted) {
                    if (appSettingsFragment.preferences.areNotificationsEnabled()) {
                        DialogUtils.createOkMessageDialog(appSettingsFragment.getContext(), R.string.pnp_successfully_registered).show();
                        // The busy flag is cleared only on this path. A granted result while
                        // notifications are still disabled leaves it set and shows no dialog.
                        appSettingsFragment.pushSwitchBusy = false;
                    }
                } else {
                    appSettingsFragment.showPermissionDialog();
                }
                break;

            case 12:
                final SplashActivity splashActivity = (SplashActivity) target;
                // Kind 12 ignores the result value and moves the splash screen on to home.
                splashActivity.transitToHome();
                break;

            default:
                // Any other kind treats the target as the photo scorecard activity and the result
                // as an image Uri. A null Uri ends here with no action.
                final RakCaldeTixActivity rakCaldeTixActivity = (RakCaldeTixActivity) target;
                final Uri uri = (Uri) o;
                if (uri != null) {
                    // The image is copied into a cache file through PhotoUtils with the arguments
                    // true and 590. An empty path means no file was produced, so cropping is
                    // skipped.
                    final String filePath = PhotoUtils.generateCacheImage(rakCaldeTixActivity, uri, true, 590);
                    if (!filePath.isEmpty()) {
                        // The crop screen is started for a result with request code 4000 and gets
                        // the cached file path and a from_activity flag as extras.
                        final Intent intent = new Intent(rakCaldeTixActivity, RakCropImageActivity.class);
                        intent.putExtra("filePath", filePath);
                        intent.putExtra("from_activity", true);
                        rakCaldeTixActivity.startActivityForResult(intent, 4000);
                        break;
                    }
                    break;
                }
                break;
        }

    }

    @Override
    public final Object then(final Task task) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default:
                // The default kind forwards the task's outcome to the TaskCompletionSource: its
                // result on success, or its exception on failure. A failed task with no exception
                // leaves the source unresolved.
                final TaskCompletionSource listener = (TaskCompletionSource) target;
                if (task.isSuccessful()) {
                    listener.setResult(task.getResult());
                } else if (task.getException() != null) {
                    listener.setException(task.getException());
                }
                return null;

            // Kind 8 only releases a latch, so a waiting thread resumes whatever the outcome. The
            // task itself is never inspected.
            case 8:
                ((CountDownLatch) target).countDown();
                return null;
        }
    }

    @Override
    public final boolean perform(final View view, final AccessibilityViewCommand.CommandArguments arguments) {
        // As an accessibility action, this asks the drag handle to expand or collapse its sheet
        // and reports whether it could.
        return ((BottomSheetDragHandleView) this.target).expandOrCollapseBottomSheetIfPossible();
    }

    @Override
    public final void registerBreadcrumbHandler(final BreadcrumbHandler event) {
        final AnalyticsDeferredProxy eventHolder = (AnalyticsDeferredProxy) this.target;
        // Locking the proxy makes the source check, the queueing and the registration one step for
        // any other thread that locks the same proxy.
        synchronized (eventHolder) {
            // Events arriving before a real source exists are queued for later delivery
            if (eventHolder.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                eventHolder.breadcrumbHandlerList.add(event);
            }
            // The handler is registered with the current source in both cases, after any queueing.
            eventHolder.breadcrumbSource.registerBreadcrumbHandler(event);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem menuItem) {
        final LeaderboardGalleryActivity leaderboardGalleryActivity = (LeaderboardGalleryActivity) this.target;
        // Each known tab sets up the pager, header and timers itself. Unknown items fall through,
        // and true is returned for every item, so the selection is always accepted.
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.bottom_nav_gps) {
            // On the GPS tab, with location permission the GPS view is shown at once; without it,
            // permissions are requested with request code 2. Leaderboard polling starts in both
            // cases.
            if (RakUtils.hasAnyLocationPermission(leaderboardGalleryActivity)) {
                leaderboardGalleryActivity.handleGpsTab();
            }
            else {
                leaderboardGalleryActivity.requestPermissions(RakUtils.locationPermissions, 2);
            }
            leaderboardGalleryActivity.startLeaderboardPolling();
        }
        else if (itemId == R.id.bottom_nav_leaderboard) {
            // Tracking fires only when the pager is not already on page 1, so tapping the
            // leaderboard tab again is not counted twice.
            if (leaderboardGalleryActivity.mainViewPager.getCurrentItem() != 1) {
                leaderboardGalleryActivity.tracker.trackLeaderBoard();
            }
            leaderboardGalleryActivity.mainViewPager.setCurrentItem(1);
            leaderboardGalleryActivity.mapHeaderContainer.setVisibility(View.INVISIBLE);
            leaderboardGalleryActivity.startLeaderboardPolling();
            // Leaderboard polling starts and the chat refresh timer stops, so only the tab on
            // screen keeps refreshing.
            leaderboardGalleryActivity.chatFragment.stopRefreshTimer();
        }
        else if (itemId == R.id.bottom_nav_chat) {
            if (leaderboardGalleryActivity.mainViewPager.getCurrentItem() != 2) {
                leaderboardGalleryActivity.tracker.trackChat();
            }
            leaderboardGalleryActivity.mainViewPager.setCurrentItem(2);
            leaderboardGalleryActivity.mapHeaderContainer.setVisibility(View.INVISIBLE);
            // Cancelling, purging and nulling the timer stops leaderboard polling while chat is
            // shown. The null check means a second chat tap skips this step.
            if (leaderboardGalleryActivity.leaderboardTimer != null) {
                leaderboardGalleryActivity.leaderboardTimer.cancel();
                leaderboardGalleryActivity.leaderboardTimer.purge();
                leaderboardGalleryActivity.leaderboardTimer = null;
            }
            leaderboardGalleryActivity.chatNoticeView.setVisibility(View.GONE);
            // Chat refresh gets the round's leaderboard ID, or an empty string when the round has
            // no leaderboard info.
            leaderboardGalleryActivity.chatFragment.startRefresh((leaderboardGalleryActivity.golfRound.getLeaderboardInfo() != null) ? leaderboardGalleryActivity.golfRound.getLeaderboardInfo().getLeaderboardID() : "");
            final LeaderboardChatFragment chatFragment = leaderboardGalleryActivity.chatFragment;
            // Jumps to the last loaded message when a message list exists.
            if (chatFragment.messages != null) {
                chatFragment.recyclerView.scrollToPosition(chatFragment.messages.size() - 1);
            }
        }
        else if (itemId == R.id.bottom_nav_exit) {
            leaderboardGalleryActivity.showExitDialog();
        }
        return true;
    }

    @Override
    public final void accept(final Object o) {
        final RakStatsActivity activity = (RakStatsActivity) this.target;
        // The new yardage filter is stored first, because all three stat inputs are rebuilt from
        // the activity's state before the stats reload.
        activity.yardageFilterState = (YardageFilterHolder.YardageFilterState) o;
        activity.loadStats(activity.buildRoundStats(), activity.buildScoreStats(), activity.buildClubsStream());
    }

    @Override
    public final void onClubSelected(String str) {
        DynamicScoreFragment fragment = (DynamicScoreFragment) this.target;
        // The chosen club is shown on the label and saved into a score entry. The label is hidden
        // when the choice is the empty string.
        fragment.clubLabel.setText(str);
        // The score entry is found by an ID taken from the round's first player, so this always
        // edits that player's score on the hole at index pageNumber.
        String playerId = androidx.datastore.preferences.protobuf.i_2.e((Player) fragment.golfRound.getPlayers().get(0));
        ((HoleInfo) fragment.golfRound.getHoleInfoList().get(fragment.pageNumber)).getScoreInfoForPlayer(playerId).setClub(str);
        if (str.equals("")) {
            fragment.clubLabel.setVisibility(View.GONE);
        } else {
            fragment.clubLabel.setVisibility(View.VISIBLE);
        }
        // When the host is the score tracker activity, both the activity's round and the shared
        // GolfRound instance are set to this fragment's round, keeping the three in step.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof RakPrileNiaActivity) {
            GolfRound.setInstance(((RakPrileNiaActivity) fragment.getActivity()).golfRound = fragment.golfRound);
        }
        // The hole is redrawn with false only after the round has been updated.
        fragment.refreshHole(false);
    }

    @Override
    public final void onRefresh() {
        LeaderboardFragment fragment = (LeaderboardFragment) this.target;
        // The spinner is set to show while loadLeaderboard runs.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadLeaderboard();
    }

    @Override
    public final Boolean matches(Object o1, Object o2, Object o3) {
        TeeSetMatcher matcher = (TeeSetMatcher) this.target;
        String first = (String) o1;
        String second = (String) o2;
        CombinationSetIds ids = (CombinationSetIds) o3;
        boolean matched;
        // A match needs two checks, both using the same combination IDs: the first ID against the
        // secondary matcher and the second ID against the master matcher. If the secondary check
        // fails, the master check is skipped.
        if ((Boolean) matcher.secondaryMatcher.apply(first, ids) && (Boolean) matcher.masterMatcher.apply(second, ids)) {
            matched = true;
        } else {
            matched = false;
        }
        Timber.d("EXACT_MATCHED applied result:%b<<<<<", matched);
        return matched;
    }

    @Override
    public final void onSuccess(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // Kind 10 passes the manager and the Boolean result to RemoteConfigManager.a.
            case 10:
                RemoteConfigManager.a(
                        (RemoteConfigManager) target,
                        (Boolean) o
                );
                return;
            default:
                // Other kinds treat the result as the push token string and save it under
                // fcm.current_token.
                final PushRegistrationBase pushRegistrationBase = (PushRegistrationBase) target;
                final String s = (String) o;
                pushRegistrationBase.saveSetting("fcm.current_token", s);
                return;
        }
    }

    @Override
    public final void onComplete(final File file) {
        // The target is the list of ModelManager task handlers that will each receive the built
        // model.
        final List slaves = (List) this.target;

        // File layout: 4-byte little-endian JSON length, JSON of tensor shapes, then float data
        HashMap weights = null;
        // Parsing is skipped when the crash shield has flagged Utils. That leaves weights null,
        // and the method then does nothing.
        if (!CrashShieldHandler.isObjectCrashing(Utils.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // The value of available() is used as the file length, and the whole file is read
                // into memory as one array.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                // For example, a header value of 20 places the JSON in bytes 4 to 23 and the
                // tensor data from offset 24. A file shorter than 4 bytes, or shorter than the
                // declared header, leaves weights null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int jsonLength = header.getInt();
                    int offset = jsonLength + 4;
                    if (available >= offset) {
                        String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                        JSONObject shapes = new JSONObject(json);
                        JSONArray names = shapes.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int index = 0; index < count; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Keys are sorted because tensors are read from the data area one after
                        // another in name order, so the file's data must follow that same order.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap<>();
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // The element count is the product of the dimensions: shape [2, 3]
                            // gives 6 floats, which is 24 bytes.
                            int size = 1;
                            for (int index = 0; index < dimensions; index++) {
                                size *= shape[index] = shapeArray.getInt(index);
                            }
                            int byteLength = size * 4;
                            int end = offset + byteLength;
                            // A tensor that runs past the end of the file discards every tensor
                            // parsed so far, not just this one.
                            if (end > available) {
                                parsed = null;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteLength);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            MTensor tensor = new MTensor(shape);
                            // Reads size little-endian floats into the tensor's backing array;
                            // offset then moves past them to the next tensor.
                            data.asFloatBuffer().get(tensor.data, 0, size);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                        weights = parsed;
                    }
                }
            } catch (Exception ex) {
            } catch (Throwable throwable) {
                // An Exception leaves weights null. Any other Throwable is reported to the crash
                // shield against Utils.
                CrashShieldHandler.handleThrowable(throwable, Utils.class);
            }
        }

        HashMap renamed = null;
        if (weights != null) {
            renamed = new HashMap<>();
            Map keyMapping;
            // The renaming table comes from Model.mapping, read under the crash shield in the same
            // way.
            if (!CrashShieldHandler.isObjectCrashing(Model.class)) {
                try {
                    keyMapping = Model.mapping;
                } catch (Throwable throwable) {
                    CrashShieldHandler.handleThrowable(throwable, Model.class);
                    keyMapping = null;
                }
            } else {
                keyMapping = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) entry.getKey();
                // Keys found in the mapping are renamed and all others are kept as they are. A key
                // that maps to null discards the whole renamed set.
                if (keyMapping.containsKey(entry.getKey())) {
                    key = (String) keyMapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }

        Model model;
        if (renamed != null) {
            try {
                // If the Model constructor throws, there is no model and no handler is notified.
                model = new Model(renamed);
            } catch (Exception ex) {
                model = null;
            }
        } else {
            model = null;
        }

        if (model != null) {
            // Each handler gets a RuleCallback bound to the model. The rule file is named from the
            // use case and version in the ML directory: use case A with version 2 gives A_2_rule.
            for (final ModelManager.TaskHandler slave : (List<ModelManager.TaskHandler>) slaves) {
                final String string = new StringBuilder().append(slave.useCase).append('_').append(slave.versionId).append("_rule").toString();
                final RuleCallback ruleCallback = new RuleCallback(0, slave, model);
                final File file2 = new File(Utils.getMlDir(), string);
                // The rule is downloaded only when a URI exists and no local copy does. Otherwise
                // the callback runs at once on that path, even when the file is absent because no
                // URI was given.
                if (slave.ruleUri != null && !file2.exists()) {
                    new FileDownloadTask(slave.ruleUri, file2, ruleCallback).execute(new String[0]);
                }
                else {
                    ruleCallback.onComplete(file2);
                }
            }
        }
    }

}
