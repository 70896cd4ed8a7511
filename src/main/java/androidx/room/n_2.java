/*
 * Dispatches another set of deferred jobs from one Runnable, selected by an integer and fed three
 * untyped arguments that each branch casts to the types it expects. Branches hand a runnable and
 * callback to an executor, run an intent handler and then complete a Task, log network performance
 * metrics, and fetch tokens for the splash screen. Others start a repository query or move the
 * score-tracking screen to the last played hole. The splash branch chains into m_2: on success it
 * posts m_2 case 8 to the main executor with the access token, and on a token error it posts a
 * navigation task instead.
 */
package androidx.room;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.EnhancedIntentService;

import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.golf.playersapp.watch.DataSyncManager;
import jp.co.valvilio.golf.playersapp.watch.WatchRequestHandler;
import jp.co.valvilio.sdtd.user.AuthException;

import login.LoginService;
import app.callbacks.NotificationTask;
import app.common.BackgroundExecutor;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.callbacks.SplashNavigationRunnable;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import app.model.session.RoundSession;
import app.runnable.SwitchRunnable;
import taskexecution.TaskExecutor;
import taskexecution.TaskExecutorSupport;

/**
 * Runs one of several deferred tasks; {@link #t} selects the task and
 * {@link #u}, {@link #v} and {@link #w} carry its arguments.
 */
public final class n_2 implements Runnable {
	public final Object u;
	public final Object v;
	public final Object w;
	public final int t;

	public n_2(int taskType, Object first, Object second, Object third) {
		this.t = taskType;
		this.u = first;
		this.v = second;
		this.w = third;
	}

	/**
	 * The selector is fixed at 4, with the login service stored in w and the value in v, which is
	 * the layout case 4 reads; the general constructor with the same argument order would store
	 * them the other way round.
	 */
	public n_2(SplashActivity activity, LoginService loginService, String value) {
		this.t = 4;
		this.u = activity;
		this.w = loginService;
		this.v = value;
	}

	@Override
	public final void run() {
		Object second = this.v;
		Object first = this.u;
		Object third = this.w;
		// Selector 0 and any value above 5 reach the default branch.
		switch(this.t) {
			case 1:
				TaskExecutorSupport.TaskCallback callback = (TaskExecutorSupport.TaskCallback)third;
				TaskExecutor taskExecutor = (TaskExecutor)first;
				Runnable runnable = (Runnable)second;
				taskExecutor.getClass();
				SwitchRunnable switchRunnable = new SwitchRunnable(11, runnable, callback);
				// The runnable and callback are wrapped into one task before being queued on the
				// executor's own executor field.
				taskExecutor.executor.execute(switchRunnable);
				return;
			case 2:
				com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource)third;
				EnhancedIntentService service = (EnhancedIntentService)first;
				Intent intent = (Intent)second;
				int serviceConstant = EnhancedIntentService.y;
				service.getClass();

				// The finally block completes the Task with a null result even if handleIntent
				// throws, so anything waiting on it is released; the exception still propagates
				// out of run.
				try {
					service.handleIntent(intent);
				} finally {
					completionSource.setResult((Void)null);
				}

				return;
			case 3:
				ApplicationProcessState appInfo = (ApplicationProcessState)third;
				TransportManager perfLogger = (TransportManager)first;
				NetworkRequestMetric networkMetric = (NetworkRequestMetric)second;
				AndroidLogger metricLogger = TransportManager.logger;
				perfLogger.getClass();
				PerfMetric.Builder builder = PerfMetric.newBuilder();
				builder.setNetworkRequestMetric(networkMetric);
				// A fresh builder carries the network request metric, and syncLog receives it
				// together with the process state the request was recorded in.
				perfLogger.syncLog(builder, appInfo);
				return;
			case 4:
				SplashActivity splashActivity = (SplashActivity)first;
				LoginService loginService = (LoginService)third;
				String value = (String)second;
				splashActivity.getClass();

				String accessToken;
				try {
					// The access token is requested before the push token, so a failure on either
					// one skips both the notification registration and the authorization step.
					accessToken = ((TokenResult)loginService.authRequest("my-auth-provider").value).getAccessToken();
					String pushToken = ((TokenResult)loginService.authRequest("push_provider").value).getAccessToken();
					// Push registration needs both the system-level check and the session's own
					// notification setting to pass.
					if (RakUtils.areNotificationsEnabled(splashActivity) && splashActivity.sessionManager.areNotificationsEnabled()) {
						BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(pushToken, splashActivity));
					}

					// Returning here on success means the navigation task below runs only after a
					// caught Volley or auth error.
					BackgroundExecutor.getInstance().mainExecutor.execute(new m_2(8, splashActivity, value, accessToken));
					return;
				} catch (VolleyError volleyError) {
					volleyError.printStackTrace();
				} catch (AuthException authException) {
					authException.printStackTrace();
				}

				BackgroundExecutor.getInstance().mainExecutor.execute(new SplashNavigationRunnable(splashActivity, 1));
				return;
			case 5:
				RakDBRepository repository = (RakDBRepository)first;
				String query = (String)second;
				RakDBRepository.OnQueryListener queryListener = (RakDBRepository.OnQueryListener)third;
				// The query and its listener are forwarded to the repository's static dispatcher,
				// which takes the repository itself as its first argument.
				RakDBRepository.dispatchLastUnfinishedRoundIdTask(repository, query, queryListener);
				return;
			default:
				BaseActivity baseActivity = (BaseActivity)first;
				WatchRequestHandler requestHandler = (WatchRequestHandler)second;
				RoundSession roundSession = (RoundSession)third;
				Intrinsics.checkNotNullParameter(requestHandler, "this$0");
				Intrinsics.checkNotNullParameter(roundSession, "$roundSession");
				// This branch assumes the activity is a RakPrileNiaActivity and fails with
				// ClassCastException otherwise.
				RakPrileNiaActivity prileNiaActivity = (RakPrileNiaActivity)baseActivity;
				GolfRound round = GolfRound.sharedInstance();
				Intrinsics.checkNotNullExpressionValue(round, "sharedInstance()");
				DataSyncManager syncManager = requestHandler.scoreHelper;
				syncManager.getClass();
				// The hole index comes from the sync manager comparing the watch session with the
				// shared round, and the pager is moved to it afterwards in every case.
				int holeIndex = syncManager.getLastPlayedHoleIndex(roundSession, round);
				// When the pager has to move, the previous-hole check is turned off and any
				// visible club selection dialog is dismissed, with state loss allowed, so it is
				// not left open while the hole changes.
				if (prileNiaActivity.holePager.getCurrentItem() != holeIndex) {
					prileNiaActivity.previousHoleCheckEnabled = false;
					androidx.fragment.app.DialogFragment clubDialog = (androidx.fragment.app.DialogFragment)prileNiaActivity.getSupportFragmentManager().findFragmentByTag("CLUB_SELECT_DIALOG_TAG");
					if (clubDialog != null && clubDialog.isVisible()) {
						clubDialog.dismissAllowingStateLoss();
					}
				}

				prileNiaActivity.holePager.setCurrentItem(holeIndex);
				// Both adapters are refreshed after the move, and the GPS fragment, when one is
				// found, is pointed at the same hole.
				prileNiaActivity.frontAdapter.notifyDataSetChanged();
				prileNiaActivity.backAdapter.notifyDataSetChanged();
				GpsCourseFragment gpsFragment = prileNiaActivity.findGpsFragment();
				if (gpsFragment != null) {
					gpsFragment.selectHole(holeIndex);
				}

		}
	}
}
