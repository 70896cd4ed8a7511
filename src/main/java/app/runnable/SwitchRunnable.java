/*
 * Lets one Runnable type carry many unrelated deferred callbacks: a kind number and two objects,
 * target and arg, are stored, and run() casts them to the types that kind expects and performs
 * that single action. Kinds 0 to 23 each have a case, and any other value reaches the default
 * branch, which shows an authentication error. Several branches finish a future or
 * TaskCompletionSource, count down a latch, or change shared state under a lock, so what waits on
 * them depends on run() being called. Passing objects of the wrong types for a kind fails with
 * ClassCastException at the cast.
 */
package app.runnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.core.content.res.ResourcesCompat;
import androidx.room.m_2;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.volley.VolleyError;
import com.facebook.GraphRequest;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.ui.VerificationActivity;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;

import timber.log.Timber;

import login.LoginService;

import app.common.BackgroundExecutor;
import app.analytics.rat.EventSinkFactory;

import com.google.firebase.components.OptionalProvider;

import com.google.common.util.concurrent.ListenableFuture;

import ga.b0;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import app.session.ErrorDialogs;

import app.auth.task.AuthErrorHandler;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import taskexecution.TaskExecutorSupport;

import kotlin.jvm.functions.Function1;

import androidx.work.impl.utils.futures.AbstractFuture;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;

import com.facebook.GraphResponse;
import com.facebook.GraphRequestBatch;

import app.golf.screens.HomeFragment;

import com.facebook.appevents.codeless.ViewIndexer;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.google.android.datatransport.runtime.logging.Logging;

import com.google.firebase.perf.v1.AndroidMemoryReading;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import com.google.firebase.perf.config.DeviceCacheManager;

import com.google.firebase.perf.logging.AndroidLogger;

import app.location.AppPreferences;

import com.google.firebase.messaging.FcmLifecycleCallbacks;
import push.TokenFetcher;

import com.google.firebase.crashlytics.internal.send.ReportQueue;

import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import l5.s_2;

import com.facebook.internal.FetchedAppGateKeepersManager;

import app.prilenia.callbacks.SwipeDirection;
import app.prilenia.callbacks.SwipeTouchListener;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.push.TaskExecutor;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.Priority;

import kotlin.collections.CollectionsKt;

import account.AccountService;

import androidx.work.impl.WorkerWrapper;

import androidx.work.impl.workers.ConstraintTrackingWorkerKt;

public final class SwitchRunnable implements Runnable {

    /**
     * Chooses the branch in run(), and with it the classes that target and arg must be.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public SwitchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {

            case 0: {
                var callback = (ResourcesCompat.FontCallback) target;
                var typeface = (Typeface) arg;
                callback.onFontRetrieved(typeface);
                return;
            }

            case 1: {
                var this$0 = (WorkerWrapper) target;
                var future = (SettableFuture) arg;

                // If the wrapper's result future was already cancelled, the worker is never
                // started and the passed future is cancelled with interruption. Otherwise the
                // future from startWork() is chained into it, so its outcome flows through.
                if (!(this$0.resultFuture.value instanceof AbstractFuture.Cancellation)) {
                    future.setFuture(this$0.worker.startWork());
                }
                else {
                    future.cancel(true);
                }
                return;
            }

            case 2: {
                var this$0 = (ConstraintTrackingWorker) target;
                var $innerFuture = (ListenableFuture) arg;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($innerFuture, "$innerFuture");
                Object lock = this$0.y;
                // Under the lock held in y, a true z completes A with a Retry result and the inner
                // future is ignored; otherwise A follows the inner future.
                synchronized (lock) {
                    if (this$0.z) {
                        SettableFuture<ListenableWorker.Result> future = this$0.A;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        String tag = ConstraintTrackingWorkerKt.TAG;
                        future.set(new ListenableWorker.Result.Retry());
                    } else {
                        this$0.A.setFuture($innerFuture);
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            }

            case 3: {
                var $callbacks = (ArrayList) target;
                var $requests = (GraphRequestBatch) arg;
                Intrinsics.checkNotNullParameter($callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter($requests, "$requests");
                // Each request's own callback gets its response first, and only after all of them
                // have run do the batch callbacks receive the whole batch.
                for (Pair pair : (ArrayList<Pair>) $callbacks) {
                    GraphRequest.Callback first = (GraphRequest.Callback) pair.first;
                    Object second = pair.second;
                    Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                    first.onCompleted((GraphResponse) second);
                }
                for (GraphRequestBatch.Callback callback : (ArrayList<GraphRequestBatch.Callback>) $requests.getCallbacks()) {
                    callback.onBatchCompleted($requests);
                }
                return;
            }

            case 4: {
                var $accessTokenAppId = (AccessTokenAppIdPair) target;
                var $appEvents = (SessionEventsState) arg;
                String tag = AppEventQueue.TAG;
                // Persisting is skipped when CrashShieldHandler has flagged AppEventQueue. A
                // throwable from the checks or from persistEvents goes to the handler and does not
                // propagate.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        Intrinsics.checkNotNullParameter($accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter($appEvents, "$appEvents");
                        AppEventStore.persistEvents($accessTokenAppId, $appEvents);
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue.class);
                        return;
                    }
                }
                return;
            }

            case 5: {
                var $context = (Context) target;
                var $logger = (AppEventsLoggerImpl) arg;
                Intrinsics.checkNotNullParameter($context, "$context");
                Intrinsics.checkNotNullParameter($logger, "$logger");
                Bundle bundle = new Bundle();
                int i = 0;
                int iter = 0;

                // The two arrays are parallel. The class name at index i is probed, and if it
                // loads, the key at the same index is set to 1 in the bundle and bit i is set in
                // the mask i.
                var libJars = new String[]{
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                };

                var libIncluded = new String[]{
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                };

                // The check after each probe ends the loop once iter2 exceeds 10, so indexes 0 to
                // 10 (all eleven entries) are probed. For example, if only the first and third
                // classes load, the mask is 1 | 4 = 5.
                while (true) {
                    int iter2 = iter + 1;
                    var cls = libJars[iter];
                    var name = libIncluded[iter];

                    try {
                        Class.forName(cls);
                        bundle.putInt(name, 1);
                        i |= 1 << iter;
                    } catch (ClassNotFoundException ignored) {}

                    if (iter2 > 10) {
                        SharedPreferences sharedPreferences = $context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // The event is logged only when the mask differs from the stored one, so
                        // it repeats only when the set of loadable classes changes. Because the
                        // stored default is 0, a first run with no class found logs nothing.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != i) {
                            sharedPreferences.edit().putInt("kitsBitmask", i).apply();
                            $logger.logEvent("fb_sdk_initialize", bundle);
                        }
                        return;
                    }

                    iter = iter2;
                }
            }

            case 6: {
                var this$0 = (ViewIndexer) target;
                var $indexingTask = (TimerTask) arg;
                String tag = ViewIndexer.TAG;
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkNotNullParameter($indexingTask, "$indexingTask");
                        try {
                            // Any earlier timer is cancelled and lastSnapshot cleared before a new
                            // timer runs the task at once and then every 1000 ms. The ViewIndexer
                            // then holds only the newest timer.
                            Timer timer = this$0.timer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            this$0.lastSnapshot = null;
                            Timer timer2 = new Timer();
                            timer2.scheduleAtFixedRate($indexingTask, 0, 1000);
                            this$0.timer = timer2;
                            return;
                        } catch (Exception e) {
                            Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e);
                            return;
                        }
                    } catch (Throwable th2) {
                        CrashShieldHandler.handleThrowable(th2, ViewIndexer.class);
                        return;
                    }
                }
                return;
            }

            case 7: {
                var $applicationId = (String) target;
                var $event = (AppEvent) arg;
                var processor = OnDeviceProcessingManager.INSTANCE;
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
                    try {
                        Intrinsics.checkNotNullParameter($applicationId, "$applicationId");
                        Intrinsics.checkNotNullParameter($event, "$event");
                        var sender = RemoteServiceWrapper.INSTANCE;
                        // The single event is wrapped in a list because sendEvents takes a list.
                        // The inner shield catches send failures for RemoteServiceWrapper, so the
                        // outer one only sees failures from the checks before it.
                        List list = CollectionsKt.listOf($event);
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                            try {
                                RemoteServiceWrapper.INSTANCE.sendEvents(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, $applicationId, list);
                            } catch (Throwable th3) {
                                CrashShieldHandler.handleThrowable(th3, RemoteServiceWrapper.class);
                            }
                        }

                    } catch (Throwable th4) {
                        CrashShieldHandler.handleThrowable(th4, OnDeviceProcessingManager.class);
                    }
                }
                return;
            }

            case 8: {
                var callback = (FetchedAppGateKeepersManager.Callback) target;
                var manager = FetchedAppGateKeepersManager.INSTANCE;
                callback.onCompleted();
                return;
            }

            case 9: {
                var this$0 = (OptionalProvider) target;
                var item = (Provider) arg;
                // The delegate may be replaced only once: if it is no longer EMPTY_PROVIDER, the
                // call fails with IllegalStateException.
                if (this$0.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                // The handler is taken and cleared, and the delegate swapped, under the provider's
                // monitor. The handler is then called outside the lock with the new provider.
                synchronized (this$0) {
                    handler = this$0.handler;
                    this$0.handler = null;
                    this$0.delegate = item;
                }
                handler.handle(item);
                return;
            }

            case 10: {
                var value = (Event) arg;
                // The entry's key is the handler that receives the event; its value is not read
                // here.
                var entry = (Map.Entry) target;
                ((EventHandler) entry.getKey()).handle(value);
                return;
            }

            case 11: {
                var runnable = (Runnable) target;
                var callback = (TaskExecutorSupport.TaskCallback) arg;
                // A failure is first reported to the callback and then rethrown, so the thread
                // running this runnable still sees it.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskExecutorSupport.TaskCallback) callback).onFailure(e);
                    throw e;
                }
            }

            case 12: {
                var this$0 = (ReportQueue) target;
                var $latch = (CountDownLatch) arg;
                this$0.getClass();
                // A highest-priority upload is forced for the transport's destination. A transport
                // of another class only produces a warning, logged if WARN (5) is loggable for the
                // tag.
                try {
                    Transport<b0> transport = this$0.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof TransportImpl) {
                        s_2 transportTarget = ((TransportImpl) transport).destination.withPriority(priority);
                        TransportRuntime.getInstance().uploader.upload(transportTarget, 1);
                    } else {
                        String tag = Logging.getTag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // The latch is counted down after a normal end or a swallowed SQLException, which
                // releases a thread waiting on it. Any other exception escapes before this line.
                $latch.countDown();
                return;
            }

            case 13: {
                var this$0 = (FcmLifecycleCallbacks) target;
                var newBase = (Intent) arg;
                this$0.getClass();
                FcmLifecycleCallbacks.logNotificationOpen(newBase);
                return;
            }

            case 14: {
                var this$0 = (FirebaseMessaging) target;
                var $task = (TaskCompletionSource) arg;
                com.google.firebase.messaging.Store store = FirebaseMessaging.store;
                this$0.getClass();
                try {
                    // The token is fetched synchronously on this thread. Either its value or the
                    // thrown exception completes the task source, so the task's listeners get one
                    // outcome either way.
                    $task.setResult(this$0.blockingGetToken());
                    return;
                } catch (Exception e) {
                    $task.setException(e);
                    return;
                }
            }

            case 15: {
                var this$0 = (TokenFetcher) target;
                var $task = (TaskCompletionSource) arg;
                this$0.getClass();
                try {
                    // Same pattern as the FirebaseMessaging branch, but the value comes from
                    // TokenFetcher.fetchToken().
                    $task.setResult(this$0.fetchToken());
                    return;
                } catch (Exception e) {
                    $task.setException(e);
                    return;
                }
            }

            case 16: {
                var fidListener = (DeviceCacheManager) target;
                var context = (Context) arg;
                // The preferences are opened lazily and only once. A null context leaves prefs
                // null, so a later run with a context can still fill it.
                if (fidListener.prefs == null && context != null) {
                    fidListener.prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            }

            case 17: {
                var this$0 = (MemoryGaugeCollector) target;
                var previousTimer = (com.google.firebase.perf.util.Timer) arg;
                AndroidLogger logger = MemoryGaugeCollector.logger;
                // A null reading is dropped rather than added to the readings collection.
                AndroidMemoryReading reading = this$0.collectReading(previousTimer);
                if (reading != null) {
                    this$0.readings.add(reading);
                }
                return;
            }

            case 18: {
                var this$0 = (EventSinkFactory) target;
                var payload = (String) arg;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each queued payload raises the pending counter by one. Delivery starts only if
                // running is set and the database reports connected; the interval is then reset to
                // 30000 ms and running cleared before delivery uses the default strategy.
                this$0.queue.add(payload);
                this$0.retryCount.incrementAndGet();
                AtomicBoolean needsReschedule = this$0.running;
                if (needsReschedule.get() && this$0.database.connected.get()) {
                    this$0.intervalMillis.set(30000L);
                    needsReschedule.set(false);
                    this$0.delivery(this$0.defaultStrategy, null);
                }
                return;
            }

            case 19: {
                var action = (Function1) target;
                var error = (Exception) arg;
                TaskExecutor executor = TaskExecutor.INSTANCE;
                Intrinsics.checkNotNullParameter(error, "$error");
                action.invoke(error);
                return;
            }

            case 20: {
                var this$0 = (HomeFragment) target;
                var email = (String) arg;
                HomeFragment.applyEmergency(this$0, email);
                return;
            }

            case 21: {
                var listener = (SwipeTouchListener) target;
                var direction = (SwipeDirection) arg;
                // The listener's horizontal offset is reset before the direction is forwarded.
                // With no target the swipe is dropped, and a target that is not a
                // DynamicScoreFragment fails the cast.
                listener.resetX();
                SwipeTouchListener.SwipeTarget swipeTarget = listener.target;
                if (swipeTarget != null) {
                    ((DynamicScoreFragment) swipeTarget).applyJoystickDirection(direction);
                }
                return;
            }

            case 22: {
                var callback = (RakDBRepository.OnQueryListener) target;
                var round = (GolfRound) arg;
                RakDBRepository.dispatchRoundScoresResult(callback, round);
                return;
            }

            case 23: {
                var runnable = (LoginService) target;
                var context = (Context) arg;
                Double piApprox = RakUtils.PI_APPROX;

                try {
                    // A push_provider access token is requested first. If notifications are
                    // disabled nothing more happens; otherwise the token, preferences and callback
                    // are handed to the background executor to unregister.
                    var tokenRequest = runnable.authRequest("push_provider");
                    var accessToken = ((TokenResult) tokenRequest.value).getAccessToken();
                    var callback = new com.facebook.login.l_2(20, runnable); // unregister pnp callback

                    var appMetaDataHelper = AppPreferences.getInstance(context);
                    if (!appMetaDataHelper.areNotificationsEnabled()) {
                        return;
                    }

                    var executor = BackgroundExecutor.get();
                    var task = new m_2(10, accessToken, appMetaDataHelper, callback);

                    executor.executor.execute(task);
                } catch (VolleyError | AuthException e) {
                    Timber.tag("[c]").e(e, "Unregister PNP failed when force logout");

                    RakUtils.runIfValid(runnable);
                }
                return;
            }

            default: {
                // Kinds above 23 land here. The callback in arg must be a VerificationActivity,
                // since the error message is built for that activity and shown on it.
                var error = (Exception) target;
                var service = (AuthErrorHandler.ResultCallback) arg;
                AccountService.LOG.log(6, "Authentication failed", error);
                var activity = (VerificationActivity) service;
                var errorMessage = AuthErrorHandler.getErrorMessage(activity, error);
                ErrorDialogs.displayMessage(activity, errorMessage);
            }
        }
    }
}
