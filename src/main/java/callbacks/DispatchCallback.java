/*
 * Packs many small callbacks into one class. The constructor stores an integer kind and a target
 * object, and each of the three interface methods switches on kind to pick a body. That body casts
 * target, and for accept also its argument, to the type it expects. The same kind number means
 * different things in each method, so an instance only makes sense for the interface it was built
 * for; a wrong target type fails with ClassCastException at call time. Any kind not listed in a
 * switch runs that switch's default body. Instances hold no mutable state of their own, and every
 * effect lands on the target.
 */
package callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.r0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.Executor;

import app.analytics.rat.LoggerConfig;
import app.api.ApiRequests;
import android.widget.Toast;
import app.dialogs.ClubChoiceDialogFragment;
import app.golf.screens.HomeFragment;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.ReservationsListActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RakApiInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club.ClubListData;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import main.MainTabCallback;
import apiclient.ApiClientProvider;
import app.campaigns.PointCardManager;
import reservations.ReservationsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple implementation for the task complete listener, consumer & component factory.
 */
public final class DispatchCallback implements
        com.google.android.gms.tasks.OnCompleteListener,
        functions.ResultConsumer,
        com.google.firebase.components.ComponentFactory {
    // Selects which callback body this instance runs.
    public final int kind;
    /**
     * The object the callback acts on. Its expected type depends on both kind and which interface
     * method is invoked, and it is cast without checks.
     */
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 ignores the task's outcome and only releases the wakeful intent held in target. Any
     * other kind treats target as a LoggerConfig: it stores the App Set ID on success or logs the
     * failure. In both cases it then submits follow-up work to the config's executor. On failure
     * appSetIdValue keeps its previous value.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        switch (this.kind) {
            case 0:
                com.google.firebase.messaging.WakeLockHolder.completeWakefulIntent((Intent) this.target);
                return;
            default: {
                LoggerConfig config = (LoggerConfig) this.target;
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful, since calling it on a failed task
                    // throws instead of returning.
                    config.appSetIdValue = ((com.google.android.gms.appset.AppSetIdInfo) task.getResult()).getId();
                } else {
                    Exception error = task.getException();
                    // Empty varargs: the log message has no format arguments.
                    Object[] args = new Object[0];
                    config.logger.error(error, "Retrieving Google App Set ID failed", args);
                }
                // Created after both branches, so the queued work is submitted whether or not the
                // ID was obtained.
                r0_2 next = new r0_2(22, config);
                config.executor.submit(next);
                return;
            }
        }
    }

    /**
     * Each kind reads value as a different type: a token String for 0, an Optional wrapping a club
     * response for 2 and 9, a JSONObject for 4, a query String for 7 and a Boolean for 8. Kinds 1,
     * 3, 5, 6, 10 and the default ignore it. The throws clause serves kind 4, whose JSONObject.put
     * can raise JSONException.
     */
    @Override
    public void accept(Object value) throws JSONException {
        switch (this.kind) {
            case 0: {
                RakMainActivity activity = (RakMainActivity) this.target;
                String token = (String) value;
                // Falls back to the shared PointCardManager instance the first time only; an
                // instance set earlier is kept.
                if (activity.appConfig == null) {
                    activity.appConfig = PointCardManager.instance;
                }
                String memberId = RakUtils.getLoggedInUserId();
                // A session starts only when both the logged-in member id and the token are
                // non-empty. A null token or a missing user id makes this call do nothing.
                if (!TextUtils.isEmpty(memberId) && !TextUtils.isEmpty(token)) {
                    activity.appConfig.startSession(activity, memberId, token, new MainTabCallback(activity));
                }
                return;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) this.target;
                // The request flag is reset before refreshIfAttached runs, so the refresh sees it
                // already cleared.
                fragment.headerStatsRequested = false;
                fragment.refreshIfAttached();
                // l() can be null once the fragment is detached, so the watch session sync is skipped
                // then.
                if (fragment.getActivity() != null) {
                    ((BaseActivity) fragment.getActivity()).attemptSyncSession();
                }
                return;
            }
            case 2: {
                GpsCourseFragment fragment = (GpsCourseFragment) this.target;
                com.google.firebase.perf.util.Optional result = (com.google.firebase.perf.util.Optional) value;
                // Both checks come before the club list is read. An absent Optional, or a response
                // whose status is false, leaves the fragment untouched.
                if (result.isAvailable() && ((ClubsResponse) result.get()).isStatus()) {
                    ClubListData club = ((ClubsResponse) result.get()).getClub();
                    List<String> defaultMyClubs;
                    // An empty default list is mapped to null, the same as a missing club, so the
                    // picker only opens with at least one entry.
                    if (club != null && club.getDefaultMyClubs() != null && !club.getDefaultMyClubs().isEmpty()) {
                        defaultMyClubs = club.getDefaultMyClubs();
                    } else {
                        defaultMyClubs = null;
                    }
                    if (defaultMyClubs != null) {
                        fragment.showClubPicker(defaultMyClubs);
                    }
                }
                return;
            }
            case 3: {
                MemberListActivity activity = (MemberListActivity) this.target;
                RecyclerView.Adapter adapter = activity.adapter;
                // The adapter may not be set yet, and in that case nothing is refreshed.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                String name = (String) this.target;
                JSONObject object = (JSONObject) value;
                // Writes the captured name into the supplied object, replacing any existing "name"
                // key.
                object.put("name", name);
                return;
            }
            case 5: {
                WeldaNorDetailActivity activity = (WeldaNorDetailActivity) this.target;
                // Failure path: a short toast is shown, then the course request flag is reset.
                Toast.makeText(activity, R.string.connection_problem_msg, Toast.LENGTH_SHORT).show();
                activity.isCourseRequested = false;
                return;
            }
            case 6: {
                RakZenraViaActivity activity = (RakZenraViaActivity) this.target;
                // Same failure handling as kind 5, but here the flag is cleared before the
                // activity shows its own connection-problem UI.
                activity.requestingCourses = false;
                activity.showConnectionProblem();
                return;
            }
            case 7: {
                ReservationsListActivity activity = (ReservationsListActivity) this.target;
                String input = (String) value;
                // The progress bar appears before the request starts. Each call builds a fresh API
                // client from the reservation base-URL string resource, and results go to a
                // ReservationsCallback bound to the same activity.
                activity.progressBar.setVisibility(View.VISIBLE);
                RakApiInterface api = ApiClientProvider.createRakApi(activity.getString(R.string.reservation_api_base_url));
                ApiRequests.getReservations(activity, input, new ReservationsCallback(activity), api);
                return;
            }
            case 8: {
                RakPrileNiaActivity activity = (RakPrileNiaActivity) this.target;
                Boolean enabled = (Boolean) value;
                // The SCORE section gets the inverse of the value: true disables it and false
                // enables it. A null Boolean would throw NullPointerException when unboxed.
                activity.roundPrefs.setSectionEnabled(RakPrileNiaActivity.PrileNiaTab.SCORE, !enabled);
                return;
            }
            case 9: {
                DynamicScoreFragment fragment = (DynamicScoreFragment) this.target;
                com.google.firebase.perf.util.Optional result = (com.google.firebase.perf.util.Optional) value;
                // Same guard as kind 2, but here a null or empty my-club list is checked directly,
                // and either one skips the selector.
                if (result.isAvailable() && ((MyClubResponse) result.get()).isStatus()) {
                    List<String> myClub = ((MyClubResponse) result.get()).getMyClub();
                    if (myClub != null && !myClub.isEmpty()) {
                        fragment.showClubSelector(myClub);
                    }
                }
                return;
            }
            case 10: {
                RakStatsActivity activity = (RakStatsActivity) this.target;
                // Only shows the progress indicator; no request is made here.
                activity.binding.progressBar.setVisibility(View.VISIBLE);
                return;
            }
            // Any kind not matched above, including negative ones, lands here. The dialog and its
            // window are both null-checked, and if either is missing no animation is set.
            default: {
                ClubChoiceDialogFragment fragment = (ClubChoiceDialogFragment) this.target;
                Dialog dialog = fragment.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    fragment.getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
                }
                return;
            }
        }
    }

    /**
     * Kind 0 returns target unchanged, so the container receives one prebuilt object. Other kinds
     * treat target as the Qualified key under which the container holds an Executor, and build a
     * new DefaultHeartBeatController on each call.
     */
    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return this.target;
            default: {
                com.google.firebase.components.Qualified executorKey = (com.google.firebase.components.Qualified) this.target;
                // Inputs come from the container: Context, the FirebaseApp persistence key, the
                // set of HeartBeatConsumer components and that executor. UserAgentPublisher is
                // passed as a Provider, so its lookup is deferred, while the other dependencies
                // are resolved now.
                return new com.google.firebase.heartbeatinfo.DefaultHeartBeatController(container.get(Context.class), container.get(com.google.firebase.FirebaseApp.class).getPersistenceKey(),
                        container.setOf(com.google.firebase.components.Qualified.unqualified(com.google.firebase.heartbeatinfo.HeartBeatConsumer.class)),
                        container.getProvider(com.google.firebase.platforminfo.UserAgentPublisher.class), (Executor) container.get(executorKey));
            }
        }
    }
}
