/*
 * Runs one job chosen by taskType, using two untyped slots, payload and target, which run() casts
 * to whatever the chosen case needs. The jobs are timing out a pending IPC request, loading or
 * creating a stored app set ID, updating measurement settings, delivering a session ID, completing
 * a service connection, chaining task continuations, delivering callbacks and data buffers,
 * running the asset pack extraction loop, cleaning split storage and delivering event bus posts.
 * Whoever builds the runnable must put objects of the expected types into the right slots for its
 * taskType, or run() fails with ClassCastException.
 */
package app.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzq;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.measurement.ec_2;
import com.google.android.gms.internal.measurement.fc_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.play.core.assetpacks.f1;
import com.google.android.play.core.assetpacks.g2_2;
import com.google.android.play.core.assetpacks.h0_2;
import com.google.android.play.core.assetpacks.i1_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.m0_2;
import com.google.android.play.core.assetpacks.n1_2;
import com.google.android.play.core.assetpacks.p1_2;
import com.google.android.play.core.assetpacks.w1_2;
import com.google.android.play.core.assetpacks.x0_2;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.ConsentType;
import app.measurement.AnalyticsLogger;
import app.measurement.EventSink;
import app.measurement.ServiceConnectionHolder;
import app.measurement.MeasurementService;
import app.measurement.AppMeasurement;
import app.measurement.MeasurementEvent;
import app.measurement.MeasurementSession;
import app.measurement.ConfigKeys;
import app.measurement.SessionPreferences;
import app.measurement.MeasurementHolder;
import app.measurement.ServiceConnection;
import app.measurement.AppSettings;

import app.tasks.Continuation;
import app.tasks.ContinuationTask;
import app.tasks.ErrorDispatcher;
import app.tasks.FailureListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;

import app.dataevents.DataBufferWrapper;
import app.dataevents.HonorSettingItemBinding;

import app.appset.AppSetIdClient;
import app.appset.AppSetIdException;
import app.appsetid.AppSetIdInfo;

import app.common.PendingIntentHelper;

import app.eventbus.Invoker;
import app.eventbus.PendingPost;
import app.eventbus.PostHandler;
import app.eventbus.PostQueue;

import app.splitcompat.SplitCompatStorage;

import app.playtasks.CallbackHolder;
import app.playtasks.Result;
import app.playtasks.SuccessCallback;

import app.logging.PlayLogger;
import app.inject.LazyProvider;

public final class DispatchRunnable
implements Runnable {
    /**
     * Selects the branch in run(); 0 to 12 have their own cases, and any other value, including
     * the 13 set by the PostHandler constructor, takes the default branch.
     */
    public final int taskType;
    /**
     * Meaning depends on taskType: some cases treat payload as the callee and target as the
     * argument, others the reverse, so check the case before filling these slots.
     */
    public final Object payload;
    public final Object target;

    /**
     * Same as the other three-argument constructor apart from argument order; callers must match
     * the slot order their case expects.
     */
    public DispatchRunnable(Object target, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds an event-bus runnable: type 13 goes to the default branch, which delivers one post
     * from this new queue per run, so a post must be queued before it runs.
     */
    public DispatchRunnable(PostHandler handler) {
        this.taskType = 13;
        this.target = handler;
        this.payload = new PostQueue();
    }

    public DispatchRunnable(int taskType, Object payload, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            default: {
                // Each run consumes exactly one post; an empty queue is treated as an error rather
                // than a no-op.
                PendingPost pendingPost = ((PostQueue)this.payload).poll();
                if (pendingPost != null) {
                    ((PostHandler)this.target).invokeSubscriber(pendingPost);
                    return;
                }
                throw new IllegalStateException("No pending post available");
            }
            case 0: {
                // Request timeout: the request is looked up by ID under the client's lock; a
                // missing entry means it was already removed, so the timeout does nothing.
                int requestId = ((IpcRequest)this.target).requestId;
                synchronized ((MessengerIpcClient)this.payload) {
                    IpcRequest<?> request = ((MessengerIpcClient)this.payload).requests.get(requestId);
                    if (request == null) return;
                    {
                        StringBuilder stringBuilder = new StringBuilder(31);
                        stringBuilder.append("Timing out request: ");
                        stringBuilder.append(requestId);
                        Log.w((String)"MessengerIpcClient", (String)stringBuilder.toString());
                        ((MessengerIpcClient)this.payload).requests.remove(requestId);
                        request.fail(new zzq("Timed out waiting for response", null));
                        ((MessengerIpcClient)this.payload).unbindIfIdle();
                        return;
                    }
                }
            }
            case 1: {
                // App set ID: reuses the stored ID while it is within its expiry window, otherwise
                // generates and stores a fresh UUID, then completes the task with either one.
                AppSetIdClient client = (AppSetIdClient)this.payload;
                TaskCompletionSource completionSource = (TaskCompletionSource)this.target;
                Context context = client.context;
                String appSetId = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long lastUsedTime = client.context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
                long expiryTime = -1;
                if (lastUsedTime != -1) {
                    // The window ends 33,696,000,000 ms after the last use; with no recorded use,
                    // expiryTime stays -1, so the check below fails and a new ID is generated even
                    // if one is stored.
                    expiryTime = lastUsedTime + 33696000000L;
                }
                if (appSetId != null && (System.currentTimeMillis() <= expiryTime)) {
                    try {
                        // A reused ID gets its last-used time refreshed, sliding the window
                        // forward; if that write fails the task fails instead of returning the ID.
                        AppSetIdClient.updateLastUsedTime(context);
                    }
                    catch (AppSetIdException appSetIdException) {
                        completionSource.setException(appSetIdException);
                        return;
                    }
                } else {
                    appSetId = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = context.getSharedPreferences("app_set_id_storage", 0).edit();
                    try {
                        // commit() writes synchronously and reports failure, which becomes an
                        // AppSetIdException caught below, so the task fails rather than returning
                        // an ID that was not persisted.
                        if (!editor.putString("app_set_id", appSetId).commit()) {
                            String packageName = context.getPackageName();
                            StringBuilder stringBuilder = new StringBuilder(String.valueOf(packageName).length() + 41);
                            stringBuilder.append("Failed to store app set ID generated for App ");
                            stringBuilder.append(packageName);
                            Log.e((String)"AppSet", (String)stringBuilder.toString());
                            throw new AppSetIdException("Failed to store the app set ID.");
                        } else {
                            // The last-used and creation times are written only after the ID is
                            // stored; a failed creation-time write still fails the task even
                            // though the ID is already saved.
                            AppSetIdClient.updateLastUsedTime(context);
                            SharedPreferences.Editor creationEditor = context.getSharedPreferences("app_set_id_storage", 0).edit();
                            long creationTime = System.currentTimeMillis();
                            if (!creationEditor.putLong("app_set_id_creation_time", creationTime).commit()) {
                                String packageName = context.getPackageName();
                                StringBuilder stringBuilder = new StringBuilder(String.valueOf(packageName).length() + 49);
                                stringBuilder.append("Failed to store app set ID creation time for App ");
                                stringBuilder.append(packageName);
                                Log.e((String)"AppSet", (String)stringBuilder.toString());
                                throw new AppSetIdException("Failed to store the app set ID creation time.");
                            }
                        }
                    }
                    catch (AppSetIdException appSetIdException) {
                        completionSource.setException(appSetIdException);
                        return;
                    }
                }
                AppSetIdInfo info = new AppSetIdInfo(appSetId);
                completionSource.setResult(info);
                return;
            }
            case 2: {
                // Stored-ID update: payload is the event and target is the new ID string.
                MeasurementHolder event = (MeasurementEvent)this.payload;
                String newId = (String)this.target;

                AppSettings appSettings = event.measurement.appSettings();
                // Reset happens only when an ID was already stored and differs. For example,
                // stored "a" and new "b" resets, while stored null and new "b", or "a" again, only
                // sets the field.
                boolean changed = appSettings.storedId != null && !appSettings.storedId.equals(newId);
                appSettings.storedId = newId;
                if (changed) {
                    event.measurement.appSettings().reset();
                    return;
                } else {
                    return;
                }
            }
            case 3: {
                // Session ID request: target is the holder and payload is the receiver of the
                // result.
                MeasurementHolder holder = (MeasurementEvent)this.target;

                MeasurementSession session = holder.measurement.session;
                AppMeasurement.checkActive(session);

                ((fc_2) ec_2.u.t.zza()).zza();
                // The ID stays null unless the feature is enabled, analytics storage consent is
                // granted, the session has not timed out and the stored ID is non-zero.
                boolean enabled = session.measurement.config.isEnabled(null, ConfigKeys.SESSION_ID_ENABLED);
                AppMeasurement measurement = session.measurement;
                Long id;
                if (enabled) {
                    SessionPreferences sessionPreferences = measurement.preferences;
                    AppMeasurement.checkInitialized(sessionPreferences);
                    if (!sessionPreferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        AnalyticsLogger analyticsLogger = measurement.logger;
                        AppMeasurement.checkLoggerInitialized(analyticsLogger);
                        analyticsLogger.debugLog.log("Analytics storage consent denied; will not get session id");
                        id = null;
                    } else {
                        SessionPreferences sessionPreferences2 = measurement.preferences;
                        AppMeasurement.checkInitialized(sessionPreferences2);
                        // getClass() only forces a NullPointerException if the clock is missing;
                        // the time itself is read from System.currentTimeMillis().
                        measurement.clock.getClass();
                        if (!sessionPreferences2.isSessionTimedOut(System.currentTimeMillis())) {
                            SessionPreferences sessionPreferences3 = measurement.preferences;
                            AppMeasurement.checkInitialized(sessionPreferences3);
                            // A stored value of 0 is treated as no session ID.
                            if (sessionPreferences3.sessionIdPref.get() != 0L) {
                                SessionPreferences sessionPreferences4 = measurement.preferences;
                                AppMeasurement.checkInitialized(sessionPreferences4);
                                id = sessionPreferences4.sessionIdPref.get();
                            } else {
                                id = null;
                            }
                        } else {
                            id = null;
                        }
                    }
                } else {
                    AnalyticsLogger analyticsLogger = measurement.logger;
                    AppMeasurement.checkLoggerInitialized(analyticsLogger);
                    analyticsLogger.debugLog.log("getSessionId has been disabled.");
                    id = null;
                }

                // A found ID goes through the event sink; otherwise null is sent straight to the
                // receiver, and a RemoteException from that call is logged rather than thrown.
                if (id != null) {
                    EventSink sink = holder.measurement.eventSink;
                    AppMeasurement.checkInitialized(sink);
                    sink.deliverLong((w0_2) this.payload, id);
                    return;
                }
                try {
                    ((w0_2) this.payload).L0(null);
                }
                catch (RemoteException remoteException) {
                    AnalyticsLogger logger = holder.measurement.logger;
                    AppMeasurement.checkLoggerInitialized(logger);
                    logger.errorLog.logWithValue(remoteException, "getSessionId failed with exception");
                    return;
                }
                return;
            }
            case 4: {
                // Service connected: the holder's lock guards the connecting flag, which is
                // cleared whether or not the new connection ends up being used.
                synchronized ((ServiceConnectionHolder)this.target) {
                    ((ServiceConnectionHolder)this.target).connecting = false;
                    // When a remote service is already connected, the new connection is dropped
                    // and the existing one is kept.
                    if (((ServiceConnectionHolder)this.target).service.isConnected()) return;
                    AnalyticsLogger analyticsLogger = ((ServiceConnectionHolder)this.target).service.measurement.logger;
                    AppMeasurement.checkLoggerInitialized(analyticsLogger);
                    analyticsLogger.verboseLog.log("Connected to remote service");
                    MeasurementService measurementService = ((ServiceConnectionHolder)this.target).service;
                    ServiceConnection serviceConnection = (ServiceConnection)this.payload;
                    measurementService.checkOnWorkerThread();
                    PendingIntentHelper.checkNotNull(serviceConnection);
                    // The connection is stored first, and only then is the idle timer restarted
                    // and the pending tasks flushed.
                    measurementService.remoteService = serviceConnection;
                    measurementService.resetIdleTimer();
                    measurementService.flushPendingTasks();
                    return;
                }
            }
            case 5: {
                Task nextTask;
                try {
                    // Continuation: primary maps the completed payload task to the next task, and
                    // secondary receives any error raised while doing so.
                    nextTask = (Task)((Continuation)((ContinuationTask)this.target).primary).then((Task)this.payload);
                }
                catch (RuntimeExecutionException runtimeExecutionException) {
                    // A RuntimeExecutionException is unwrapped so the dispatcher sees the
                    // underlying Exception; when the cause is not an Exception (an Error or null),
                    // the wrapper itself is dispatched.
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        ((ErrorDispatcher)((ContinuationTask)this.target).secondary).dispatchError((Exception)runtimeExecutionException.getCause());
                        return;
                    }
                    ((ErrorDispatcher)((ContinuationTask)this.target).secondary).dispatchError(runtimeExecutionException);
                    return;
                }
                catch (Exception exception) {
                    ((ErrorDispatcher)((ContinuationTask)this.target).secondary).dispatchError(exception);
                    return;
                }
                // The target listens to the next task on the immediate executor, so that task's
                // outcome flows into the target's own success, failure and complete handlers.
                if (nextTask != null) {
                    nextTask.addOnSuccessListener(TaskExecutors.immediate, (ContinuationTask)this.target);
                    nextTask.addOnFailureListener(TaskExecutors.immediate, (ContinuationTask)this.target);
                    nextTask.addOnCompleteListener(TaskExecutors.immediate, (ContinuationTask)this.target);
                    return;
                }
                ((ContinuationTask)this.target).onFailure(new NullPointerException("Continuation returned null"));
                return;
            }
            case 6: {
                // Failure callback: the listener slot is read under the primary lock, and a null
                // listener makes this a no-op.
                synchronized (((ContinuationTask)this.target).primary) {
                    Object listener = ((ContinuationTask)this.target).secondary;
                    if ((FailureListener)listener != null) {
                        Exception exception = ((Task)this.payload).getException();
                        // payload must be a failed task; checkNotNull guards against handing the
                        // listener a null exception.
                        PendingIntentHelper.checkNotNull(exception);
                        ((FailureListener)listener).onFailure(exception);
                        return;
                    }
                    return;
                }
            }
            case 7: {
                // Data change: the buffer wraps the payload holder and is released in finally, so
                // it is released whether or not the listener throws.
                DataBufferWrapper dataBufferWrapper = new DataBufferWrapper((DataHolder)this.payload);
                try {
                    ((HonorSettingItemBinding)this.target).listener.onDataChanged(dataBufferWrapper);
                    return;
                }
                finally {
                    dataBufferWrapper.release();
                }
            }
            case 8: {
                ((HonorSettingItemBinding)this.target).listener.getClass();
                return;
            }
            case 9: {
                ((HonorSettingItemBinding)this.target).listener.getClass();
                return;
            }
            case 10: {
                // Asset packs: payload is the pack service and target the bundle; the extractor
                // loop runs only when the session-state call with this bundle returns true.
                com.google.android.play.core.assetpacks.q_2 packService = ((com.google.android.play.core.assetpacks.q_2)this.payload);
                Bundle bundle = (Bundle)this.target;
                com.google.android.play.core.assetpacks.w0_2 sessionState = packService.g;
                sessionState.getClass();
                if ((Boolean)sessionState.c(new Invoker(5, sessionState, bundle))) {
                    m0_2 extractor = packService.h;
                    LazyProvider provider = extractor.h;
                    PlayLogger logger = m0_2.k;
                    logger.debug("Run extractor loop", new Object[0]);
                    // compareAndSet lets only one caller run the loop at a time; a concurrent
                    // caller logs a warning and returns.
                    if (extractor.j.compareAndSet(false, true)) {
                        while (true) {
                            x0_2 task = null;
                            try {
                                // An error while fetching the next task leaves task null, so after
                                // it is reported the loop ends; a negative session ID in the error
                                // skips the per-session reporting.
                                task = extractor.i.a();
                            }
                            catch (l0_2 extractionException) {
                                logger.error("Error while getting next extraction task: %s", new Object[]{extractionException.getMessage()});
                                int sessionId = extractionException.t;
                                if (sessionId >= 0) {
                                    ((g2_2)provider.get()).d(sessionId);
                                    extractor.a(sessionId, extractionException);
                                }
                            }
                            if (task == null) break;
                            try {
                                // Each task type goes to its own handler; an unknown type is
                                // logged and skipped, and the loop continues.
                                if (task instanceof h0_2) {
                                    extractor.b.a((h0_2)task);
                                    continue;
                                }
                                if (task instanceof w1_2) {
                                    extractor.c.a((w1_2)task);
                                    continue;
                                }
                                if (task instanceof f1) {
                                    extractor.d.a((f1)task);
                                    continue;
                                }
                                if (task instanceof i1_2) {
                                    extractor.e.a((i1_2)task);
                                    continue;
                                }
                                if (task instanceof n1_2) {
                                    extractor.f.a((n1_2)task);
                                    continue;
                                }
                                if (task instanceof p1_2) {
                                    extractor.g.a((p1_2)task);
                                    continue;
                                }
                                logger.error("Unknown task type: %s", new Object[]{task.getClass().getName()});
                                continue;
                            }
                            catch (Exception exception) {
                                // A failing task is reported against its session ID (task.a), and
                                // the loop moves on to the next task instead of stopping.
                                logger.error("Error during extraction task: %s", new Object[]{exception.getMessage()});
                                ((g2_2)provider.get()).d(task.a);
                                extractor.a(task.a, exception);
                            }
                        }
                        // Clearing the flag lets a later caller start a new loop.
                        extractor.j.set(false);
                        return;
                    }
                    logger.warn("runLoop already looping; return", new Object[0]);
                    return;
                }
                return;
            }
            case 11: {
                try {
                    // Split cleanup: removes the given installed splits from storage; any
                    // exception is logged and swallowed, so this case never propagates a failure.
                    SplitCompatStorage storage = (SplitCompatStorage)this.target;
                    Set splits = (Set)this.payload;
                    AtomicReference instanceRef = SplitCompatStorage.instanceRef;
                    storage.removeInstalledSplits(splits);
                }
                catch (Exception exception) {
                    Log.e((String)"SplitCompat", (String)"Failed to remove from splitcompat storage split that is already installed", (Throwable)exception);
                }
                return;
            }
            case 12: {
                // Success callback: the callback is read under the holder's lock; a null callback
                // makes this a no-op, otherwise it receives the payload's result.
                synchronized (((CallbackHolder)this.target).lock) {
                    SuccessCallback callback = ((CallbackHolder)this.target).callback;
                    if (callback != null) {
                        callback.onSuccess(((Result)this.payload).getResult());
                        return;
                    }
                    return;
                }
            }
        }
    }
}
