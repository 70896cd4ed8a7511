/*
 * Dispatches a small set of deferred jobs from one Runnable. The constructor stores an integer
 * selector and three untyped arguments, and run casts them to the types the chosen branch expects
 * before doing the work. Branches finish a native-app login code exchange, hand a runnable and
 * callback to an executor, chain a Callable's Task into a TaskCompletionSource, and log
 * performance traces. Others fetch auth and push tokens during login, or forward to repository,
 * splash, session, gauge and push-registration code. A non-null argument of the wrong type for the
 * selector fails with ClassCastException.
 */
package androidx.room;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.valvilio.tech.mobile.push.PushManager;

import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.core.kickOff.SplashActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.AuthException;

import login.LoginService;
import app.persistence.tasks.AuthTask;
import io.reactivex.functions.Action;
import app.callbacks.CallbackDispatcher;
import app.callbacks.NotificationTask;
import app.runnable.SwitchRunnable;
import app.common.BackgroundExecutor;
import kotlin.jvm.internal.Intrinsics;
import listeners.FailureListener;
import listeners.SuccessListener;
import app.dialogs.LoginDialogFragment;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.logging.AndroidLogger;
import app.push.PushRegistrationBase;
import app.location.AppPreferences;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;
import account.AccountService;
import app.auth.task.AuthErrorHandler;
import servicetask.ServiceTaskRunnable;
import taskexecution.TaskExecutor;
import taskexecution.TaskExecutorSupport;

/**
 * Runs one of several deferred tasks; {@link #t} selects the task and
 * {@link #u}, {@link #v} and {@link #w} carry its arguments.
 */
public final class m_2 implements Runnable {
	public final Object u;
	public final Object v;
	public final Object w;
	public final int t;

	/**
	 * Arguments are kept in the order given, and each branch of run decides which of them it reads
	 * and what type each must have, so callers must pair the selector with matching arguments.
	 */
	public m_2(int taskType, Object first, Object second, Object third) {
		this.t = taskType;
		this.u = first;
		this.v = second;
		this.w = third;
	}

	@Override
	public final void run() {
		// The fields are copied into locals once so every branch casts from the same values; case
		// 2 later reuses the second local to hold the wrapped runnable.
		Object second = this.v;
		Object first = this.u;
		Object third = this.w;
		// Any selector outside 0 through 11 falls to the default branch, so an out-of-range value
		// runs the account-service login instead of failing.
		switch(this.t) {
			case 0:
				androidx.activity.result.c_2.g(first);
				Intrinsics.checkNotNullParameter((Object)null, "this$0");
				throw null;
			case 1:
				NativeAppLoginMethodHandler handler = (NativeAppLoginMethodHandler)first;
				LoginClient.Request request = (LoginClient.Request)second;
				Bundle extras = (Bundle)third;
				// These checks throw NullPointerException naming the parameter if any argument is
				// null, before any login work starts.
				Intrinsics.checkNotNullParameter(handler, "this$0");
				Intrinsics.checkNotNullParameter(request, "$request");
				Intrinsics.checkNotNullParameter(extras, "$extras");

				// The success handler runs only if the exchange throws nothing, and the exchange
				// always runs first.
				try {
					handler.processCodeExchange(request, extras);
					handler.handleResultOk(request, extras);
				} catch (FacebookServiceException serviceException) {
					// The more specific service exception is handled before the general one so the
					// server's error type, message and numeric code (as a decimal string) are
					// kept; any other FacebookException reports only its message.
					FacebookRequestError requestError = serviceException.getRequestError();
					handler.handleResultError(request, requestError.getErrorType(), requestError.getErrorMessage(), String.valueOf(requestError.getErrorCode()));
				} catch (FacebookException facebookException) {
					handler.handleResultError(request, (String)null, facebookException.getMessage(), (String)null);
				}

				return;
			case 2:
				TaskExecutor taskExecutor = (TaskExecutor)first;
				Runnable runnable = (Runnable)second;
				TaskExecutorSupport.TaskCallback callback = (TaskExecutorSupport.TaskCallback)third;
				// getClass() is called only for its implicit null check on the executor before its
				// field is read.
				taskExecutor.getClass();
				// The runnable and its callback are wrapped together so the executor receives a
				// single task.
				second = new SwitchRunnable(11, runnable, callback);
				taskExecutor.executor.execute((Runnable)second);
				return;
			case 3:
				Callable callable = (Callable)first;
				Executor executor = (Executor)second;
				com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource)third;
				ExecutorService sharedExecutor = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE;

				// The Callable must return a Task, whose outcome reaches the completion source
				// through the continuation run on the given executor; a throw from call, or a null
				// or non-Task result, sets the exception on the completion source directly
				// instead.
				try {
					((com.google.android.gms.tasks.Task)callable.call()).continueWith(executor, new CallbackDispatcher(9, completionSource));
				} catch (Exception exception) {
					completionSource.setException(exception);
				}

				return;
			case 4:
				SessionManager.b((SessionManager)first, (Context)second, (PerfSession)third);
				return;
			case 5:
				GaugeManager.c((GaugeManager)first, (String)second, (ApplicationProcessState)third);
				return;
			case 6:
				TransportManager perfLogger = (TransportManager)first;
				TraceMetric requestInfo = (TraceMetric)second;
				ApplicationProcessState appInfo = (ApplicationProcessState)third;
				AndroidLogger metricLogger = TransportManager.logger;
				perfLogger.getClass();
				// A fresh builder is used per event, and the trace is set on it before it is
				// logged.
				PerfMetric.Builder builder = PerfMetric.newBuilder();
				builder.setTraceMetric(requestInfo);
				// syncLog receives the builder itself, not a built metric, together with the
				// process state the trace was recorded in.
				perfLogger.syncLog(builder, appInfo);
				return;
			case 7:
				RakMainLoginActivity loginActivity = (RakMainLoginActivity)first;
				LoginService loginService = (LoginService)second;
				String loginArgument = (String)third;
				loginActivity.getClass();

				String accessToken;
				String pushToken;
				try {
					// The access token is requested before the push token; if either request
					// throws a Volley or auth error, the stack trace is printed and the branch
					// returns without registering notifications or continuing the login.
					accessToken = ((TokenResult)loginService.authRequest("my-auth-provider").value).getAccessToken();
					pushToken = ((TokenResult)loginService.authRequest("push_provider").value).getAccessToken();
				} catch (VolleyError volleyError) {
					volleyError.printStackTrace();
					return;
				} catch (AuthException authException) {
					authException.printStackTrace();
					return;
				}

				// Registration is skipped only when the stored preference is explicitly false; a
				// missing key counts as enabled.
				if (loginActivity.sessionManager.prefs.getBoolean("pre_notifications_status", true)) {
					Double loginConstant = RakUtils.PI_APPROX;
					// Push registration runs on the IO executor while the login continuation
					// carrying the access token is posted to the main executor, and nothing here
					// orders the two.
					BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(pushToken, loginActivity));
				}

				BackgroundExecutor.getInstance().mainExecutor.execute(new androidx.emoji2.text.g_2(7, loginActivity, loginArgument, accessToken));
				return;
			case 8:
				SplashActivity splashActivity = (SplashActivity)first;
				String splashArgument = (String)second;
				String splashToken = (String)third;
				// n_2 posts this branch to the main executor after it has fetched the access
				// token, so the token arrives already resolved.
				splashActivity.authorizeUser(splashArgument, splashToken);
				return;
			case 9:
				// Removal of the player from the round is delegated to the repository's static
				// dispatcher, which takes the repository itself as its first argument.
				RakDBRepository.dispatchRemovePlayerTask((RakDBRepository)first, (Player)second, (GolfRound)third);
				return;
			case 10:
				String statusValue = (String)first;
				AppPreferences statusHandler = (AppPreferences)second;
				Action backgroundTask = (Action)third;
				Double pushConstant = RakUtils.PI_APPROX;
				PushRegistrationBase pushInstance = PushManager.j;
				// The push SDK must be initialized before this runs; otherwise the branch throws
				// instead of sending the status change.
				if (pushInstance == null) {
					throw new PushManager.SdkNotInitializedException();
				}

				// Both listeners receive the same preferences object and action, so success and
				// failure are reported through the same pair.
				pushInstance.setHistoryStatus(statusValue, new SuccessListener(1, statusHandler, backgroundTask), new FailureListener(1, statusHandler, backgroundTask));
				return;
			case 11:
				LoginDialogFragment loginDialog = (LoginDialogFragment)first;
				LoginService dialogLoginService = (LoginService)second;
				String dialogArgument = (String)third;
				int dialogDefault = LoginDialogFragment.ZERO_CONST;
				loginDialog.getClass();
				// Unlike case 7, a token failure here is not silent: the caught error is kept so
				// one shared path can print it, post the failure task to the main executor, clear
				// the loading state and notify the listener.
				Throwable authError;
				try {
					String dialogAccessToken = ((TokenResult)dialogLoginService.authRequest("my-auth-provider").value).getAccessToken();
					String dialogPushToken = ((TokenResult)dialogLoginService.authRequest("push_provider").value).getAccessToken();
					if (loginDialog.authManager.prefs.getBoolean("pre_notifications_status", true)) {
						Context dialogContext = loginDialog.context;
						Double dialogConstant = RakUtils.PI_APPROX;
						BackgroundExecutor.getInstance().ioExecutor.execute(new NotificationTask(dialogPushToken, dialogContext));
					}

					// On success the branch returns here, so the failure path below runs only
					// after a caught Volley or auth error.
					BackgroundExecutor.getInstance().mainExecutor.execute(new androidx.emoji2.text.g_2(10, loginDialog, dialogArgument, dialogAccessToken));
					return;
				} catch (VolleyError volleyError) {
					authError = volleyError;
				} catch (AuthException authException) {
					authError = authException;
				}

				authError.printStackTrace();
				BackgroundExecutor.getInstance().mainExecutor.execute(new AuthTask(2, loginDialog));
				loginDialog.setLoading(false);
				LoginDialogFragment.LoginListener loginListener = loginDialog.listener;
				// The listener is optional; with none attached, the failure is only printed and
				// reflected in the loading state.
				if (loginListener != null) {
					loginListener.onLoginFailed();
				}

				return;
			default:
				AccountService serviceTask = (AccountService)first;
				AuthErrorHandler.ResultCallback taskData = (AuthErrorHandler.ResultCallback)second;
				String payload = (String)third;
				// Progress goes through the service's handler: a start task is posted before the
				// login, a completion task after it, or an error task carrying the exception if
				// any step throws.
				Handler taskHandler = serviceTask.handler;

				try {
					taskHandler.post((Runnable)(new ServiceTaskRunnable(taskData, 0)));
					// The login call itself runs on the thread executing this task, between the
					// two posted callbacks.
					serviceTask.loginService.ssoLogin(payload);
					taskHandler.post(new AuthTask(3, taskData));
				} catch (Exception taskException) {
					taskHandler.post((Runnable)(new SwitchRunnable(24, taskException, taskData)));
				}

		}
	}
}
