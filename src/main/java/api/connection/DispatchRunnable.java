/*
 * Runs one of many small jobs chosen by an integer type code. This lets a single Runnable class
 * carry measurement work, task continuations, relayed events, asset pack updates and failure
 * reports onto whatever executor or worker runs it. Each job reads its inputs from two untyped
 * fields and casts them to the types that case expects, so the creator must pair the code with
 * matching objects or run() throws ClassCastException. Codes 2 through 21 have their own cases;
 * any other code falls to the default, which reports a stored task failure. Several measurement
 * cases first check that they are on the worker thread.
 */
package api.connection;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzlk;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import app.common.NetworkUtils;
import checks.PendingIntentHelper;
import measurement.ClientServiceConnection;
import measurement.EngineConfig;
import measurement.EngineLink;
import measurement.EngineMonitor;
import measurement.EnginePrefs;
import measurement.EngineRules;
import measurement.EngineSessions;
import measurement.EngineStore;
import measurement.EngineTracker;
import measurement.EventInterceptor;
import measurement.FlagStore;
import measurement.LongPreference;
import measurement.MeasurementEngine;
import measurement.MeasurementEvents;
import measurement.MeasurementHost;
import measurement.MeasurementLog;
import measurement.MeasurementService;
import measurement.MeasurementUtils;
import measurement.ScheduledTask;
import measurement.ScreenInfo;
import measurement.ServiceBinder;
import measurement.ServiceClient;
import measurement.WorkerComponent;
import playtasks.FailureListener;
import playtasks.FailureListenerHolder;
import playtasks.PlayTask;
import tasks.CompleteListener;
import tasks.Continuation;
import tasks.ResultTask;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskCallback;
import tasks.TaskExecutors;
import threading.ThreadChecks;
import wearable.EventRelay;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Codes 2 to 21 each have a case, and every other value,
     * including 0 and 1, goes to the default branch.
     */
    public final int taskType;
    /**
     * Its meaning depends on taskType: for example, the Task for codes 13 to 15, a Bundle for 4, a
     * Boolean for 5, and the PlayTask for the default branch.
     */
    public final Object firstArg;
    /**
     * Usually the object that receives the work, such as a ServiceClient, MeasurementEngine,
     * TaskCallback or FailureListenerHolder, cast per case.
     */
    public final Object secondArg;

    public DispatchRunnable(int taskType, Object firstArg, Object secondArg) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Sets the same fields as the first constructor but takes the arguments in reverse order. Only
     * the position of the int decides which overload is called, so a call shaped (a, b, code)
     * stores a as secondArg.
     */
    public DispatchRunnable(Object secondArg, Object firstArg, int taskType) {
        this.taskType = taskType;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Fixes the code to 9, which queues the runnable on the engine's pending list when run.
     */
    public DispatchRunnable(MeasurementEngine engine, Runnable runnable) {
        this.taskType = 9;
        this.firstArg = engine;
        this.secondArg = runnable;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 2:
                WorkerComponent component = (WorkerComponent) this.firstArg;
                component.checkReady();
                // If the current thread must not run the task directly, this same runnable is
                // posted again to the worker, and all other work waits for that later run.
                if (ThreadChecks.shouldRepost()) {
                    component.getWorker().post(this);
                } else {
                    ScheduledTask scheduledTask = (ScheduledTask) this.secondArg;
                    // A zero scheduledTime marks the task as not scheduled, and resetting it
                    // before execute makes a duplicate dispatch a no-op. For example,
                    // scheduledTime 1500 gives wasScheduled true, the field becomes 0 and
                    // execute() runs once; a second run reads 0 and skips.
                    boolean wasScheduled = scheduledTask.scheduledTime != 0L;
                    scheduledTask.scheduledTime = 0L;
                    if (wasScheduled) {
                        scheduledTask.execute();
                    }
                }
                return;
            case 3:
                ServiceBinder binder = (ServiceBinder) this.secondArg;
                // The engine must be initialized before it processes the app data in firstArg.
                binder.engine.ensureInitialized();
                binder.engine.processApp((zzq) this.firstArg);
                return;
            case 4:
                MeasurementEvents events = (MeasurementEvents) this.secondArg;
                Bundle bundle = (Bundle) this.firstArg;
                // firstArg is a Bundle describing a conditional user property. The name, origin
                // and value entries are mandatory, and the checks fail on a null or empty one
                // before anything is built.
                events.checkOnWorkerThread();
                events.checkInitialized();
                PendingIntentHelper.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                PendingIntentHelper.checkNotEmpty(name);
                PendingIntentHelper.checkNotEmpty(origin);
                PendingIntentHelper.checkNotNull(bundle.get("value"));
                MeasurementHost host = events.host;
                // When measurement is disabled, the property is dropped with only a verbose log
                // entry.
                if (!host.isEnabled()) {
                    MeasurementLog disabledLog = host.logger;
                    MeasurementHost.requireLogger(disabledLog);
                    disabledLog.verbose.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // A missing triggered_timestamp reads as 0, because Bundle.getLong returns 0 for
                // absent keys.
                zzlk property = new zzlk(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                zzau triggeredEvent;
                zzau timedOutEvent;
                zzau expiredEvent;
                // Each of the three events is built from its own name and params keys. If any
                // createEvent throws IllegalArgumentException, the whole property is abandoned
                // without a log and nothing is sent.
                try {
                    MeasurementUtils triggeredUtils = host.utils;
                    MeasurementHost.requireUtils(triggeredUtils);
                    bundle.getString("app_id");
                    triggeredEvent = triggeredUtils.createEvent(bundle.getString("triggered_event_name"),
                            bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    MeasurementUtils timedOutUtils = host.utils;
                    MeasurementHost.requireUtils(timedOutUtils);
                    bundle.getString("app_id");
                    timedOutEvent = timedOutUtils.createEvent(bundle.getString("timed_out_event_name"),
                            bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    MeasurementUtils expiredUtils = host.utils;
                    MeasurementHost.requireUtils(expiredUtils);
                    bundle.getString("app_id");
                    expiredEvent = expiredUtils.createEvent(bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"), origin, 0L, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                // Timestamp and timeout keys absent from the bundle become 0. The three events go
                // in the order timed-out, triggered, expired, each interleaved with a different
                // long value, so reordering them would mismatch events and values without any
                // error.
                zzac conditionalProperty = new zzac(bundle.getString("app_id"), origin, property,
                        bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"),
                        timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent,
                        bundle.getLong("time_to_live"), expiredEvent);
                host.getServiceClient().sendConditionalProperty(conditionalProperty);
                return;
            case 5:
                ((MeasurementEvents) this.secondArg).setEnabled((Boolean) this.firstArg, true);
                return;
            case 6:
                ServiceClient screenClient = (ServiceClient) this.secondArg;
                MeasurementService screenService = screenClient.service;
                MeasurementHost screenHost = screenClient.host;
                // Without a bound service, the screen update is not queued; it is logged as an
                // error and lost.
                if (screenService != null) {
                    try {
                        ScreenInfo screenInfo = (ScreenInfo) this.firstArg;
                        // A null ScreenInfo still sends an update, with id 0 and a null name and
                        // class, rather than skipping the call.
                        if (screenInfo == null) {
                            screenService.setCurrentScreen(0L, null, null, screenHost.context.getPackageName());
                        } else {
                            screenService.setCurrentScreen(screenInfo.screenId, screenInfo.screenName, screenInfo.screenClass, screenHost.context.getPackageName());
                        }
                        // onServiceCall runs only after a successful remote call; a
                        // RemoteException skips it and is logged instead.
                        screenClient.onServiceCall();
                        return;
                    } catch (RemoteException e) {
                        MeasurementLog screenFailureLog = screenClient.host.logger;
                        MeasurementHost.requireLogger(screenFailureLog);
                        screenFailureLog.error.log(e, "Failed to send current screen to the service");
                        return;
                    }
                }
                MeasurementLog screenLog = screenHost.logger;
                MeasurementHost.requireLogger(screenLog);
                screenLog.error.log("Failed to send current screen to service");
                return;
            case 7:
                ServiceClient consentClient = (ServiceClient) this.secondArg;
                MeasurementService consentService = consentClient.service;
                if (consentService != null) {
                    try {
                        // The object in firstArg must be non-null; the check fails before any
                        // remote call is made.
                        PendingIntentHelper.checkNotNull((zzq) this.firstArg);
                        consentService.setConsent((zzq) this.firstArg);
                        consentClient.onServiceCall();
                        return;
                    } catch (RemoteException e2) {
                        MeasurementLog consentFailureLog = consentClient.host.logger;
                        MeasurementHost.requireLogger(consentFailureLog);
                        consentFailureLog.error.log(e2, "Failed to send consent settings to the service");
                        return;
                    }
                }
                MeasurementLog consentLog = consentClient.host.logger;
                MeasurementHost.requireLogger(consentLog);
                consentLog.error.log("Failed to send consent settings to service");
                return;
            case 8:
                // Locking the connection object makes clearing connecting and attaching the
                // service a single step for any other code that synchronizes on the same object.
                synchronized (((ClientServiceConnection) this.secondArg)) {
                    ((ClientServiceConnection) this.secondArg).connecting = false;
                    // If the client is already connected, the service delivered in firstArg is
                    // ignored and only the connecting flag is cleared.
                    if (!((ClientServiceConnection) this.secondArg).client.isConnected()) {
                        MeasurementLog connectedLog = ((ClientServiceConnection) this.secondArg).client.host.logger;
                        MeasurementHost.requireLogger(connectedLog);
                        connectedLog.verbose.log("Connected to service");
                        ServiceClient connectedClient = ((ClientServiceConnection) this.secondArg).client;
                        MeasurementService connectedService = (MeasurementService) this.firstArg;
                        connectedClient.checkOnWorkerThread();
                        PendingIntentHelper.checkNotNull(connectedService);
                        // The service is stored first, so that onServiceCall and flushPending,
                        // which follow, see a connected client.
                        connectedClient.service = connectedService;
                        connectedClient.onServiceCall();
                        connectedClient.flushPending();
                    }
                }
                return;
            case 9:
                MeasurementEngine engine = (MeasurementEngine) this.firstArg;
                engine.ensureInitialized();
                Runnable runnable = (Runnable) this.secondArg;
                engine.getWorker().checkOnWorkerThread();
                // The pending list is created on first use. The runnable is appended at its end,
                // and then runPendingTasks is called.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList();
                }
                engine.pendingTasks.add(runnable);
                engine.runPendingTasks();
                return;
            case 10:
                MeasurementEngine setupEngine = (MeasurementEngine) this.secondArg;
                setupEngine.getWorker().checkOnWorkerThread();
                // Builds the engine's parts in a fixed order on the worker thread, storing each
                // one on the engine only after its initialize() returns.
                setupEngine.monitor = new EngineMonitor(setupEngine);
                EngineStore store = new EngineStore(setupEngine);
                store.initialize();
                setupEngine.store = store;
                EngineConfig config = setupEngine.getConfig();
                FlagStore flagStore = setupEngine.flagStore;
                // The engine's flag store must already exist; it is handed to the config before
                // the prefs, rules, sessions and tracker are created.
                PendingIntentHelper.checkNotNull(flagStore);
                config.flagStore = flagStore;
                EnginePrefs prefs = new EnginePrefs(setupEngine);
                prefs.initialize();
                setupEngine.prefs = prefs;
                EngineRules rules = new EngineRules(setupEngine);
                rules.initialize();
                setupEngine.rules = rules;
                EngineSessions sessions = new EngineSessions(setupEngine);
                sessions.initialize();
                setupEngine.sessions = sessions;
                EngineTracker tracker = new EngineTracker(setupEngine);
                tracker.initialize();
                setupEngine.tracker = tracker;
                setupEngine.link = new EngineLink(setupEngine);
                // A mismatch between the two component counters is only logged with both values;
                // setup continues, and the engine is still marked initialized.
                if (setupEngine.initializedComponents != setupEngine.expectedComponents) {
                    MeasurementLog setupLog = setupEngine.getLog();
                    Integer initializedCount = setupEngine.initializedComponents;
                    Integer expectedCount = setupEngine.expectedComponents;
                    setupLog.error.log(initializedCount, expectedCount, "Not all upload components initialized");
                }
                setupEngine.initialized = true;
                setupEngine.getWorker().checkOnWorkerThread();
                EngineStore setupStore = setupEngine.store;
                MeasurementEngine.requireInitialized(setupStore);
                setupStore.finishSetup();
                // Zero means no first-run time has been stored yet. Only a setup that finds 0
                // writes the current wall-clock time; later setups keep the stored value.
                if (setupEngine.prefs.firstTimestamp.get() == 0L) {
                    LongPreference firstTimestamp = setupEngine.prefs.firstTimestamp;
                    ((NetworkUtils) setupEngine.getClock()).getClass();
                    firstTimestamp.set(System.currentTimeMillis());
                }
                // onSetupComplete runs last, after the store has finished setup and the timestamp
                // has been written.
                setupEngine.onSetupComplete();
                return;
            case 11:
                MeasurementEvents interceptorEvents = ((AppMeasurementDynamiteService) this.secondArg).a.events;
                MeasurementHost.requireEvents(interceptorEvents);
                EventInterceptor interceptor = (EventInterceptor) this.firstArg;
                interceptorEvents.checkOnWorkerThread();
                interceptorEvents.checkInitialized();
                // Replacement rule: null always clears the interceptor, setting the same instance
                // again is allowed, and a different one is accepted only when none is set.
                // Otherwise checkState fails with "EventInterceptor already set.".
                if (interceptor != null) {
                    EventInterceptor current = interceptorEvents.eventInterceptor;
                    if (interceptor != current) {
                        boolean z = true;
                        if (current != null) {
                            z = false;
                        }
                        PendingIntentHelper.checkState("EventInterceptor already set.", z);
                    }
                }
                interceptorEvents.eventInterceptor = interceptor;
                return;
            case 12:
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) this.secondArg;
                MeasurementUtils receiverUtils = dynamiteService.a.utils;
                MeasurementHost.requireUtils(receiverUtils);
                com.google.android.gms.internal.measurement.w0_2 receiver = (com.google.android.gms.internal.measurement.w0_2) this.firstArg;
                MeasurementHost dynamiteHost = dynamiteService.a;
                // A null override counts as false, so the receiver gets true only when the
                // override is explicitly set to true.
                boolean enabled = dynamiteHost.enabledOverride != null && dynamiteHost.enabledOverride.booleanValue();
                receiverUtils.sendBooleanResult(receiver, enabled);
                return;
            case 13:
                Task task = (Task) this.firstArg;
                // A cancelled source task cancels the result task without calling the
                // continuation.
                if (!task.isCanceled()) {
                    Object continuationResult;
                    try {
                        continuationResult = ((Continuation) ((TaskCallback) this.secondArg).handler).then(task);
                    } catch (RuntimeExecutionException e3) {
                        // RuntimeExecutionException is unwrapped, so the result task fails with
                        // the underlying Exception. A null or non-Exception cause leaves the
                        // wrapper itself as the failure.
                        if (e3.getCause() instanceof Exception) {
                            ((ResultTask) ((TaskCallback) this.secondArg).completion).setException((Exception) e3.getCause());
                            return;
                        } else {
                            ((ResultTask) ((TaskCallback) this.secondArg).completion).setException(e3);
                            return;
                        }
                    } catch (Exception e4) {
                        ((ResultTask) ((TaskCallback) this.secondArg).completion).setException(e4);
                        return;
                    }
                    ((ResultTask) ((TaskCallback) this.secondArg).completion).setResult(continuationResult);
                    return;
                } else {
                    ((ResultTask) ((TaskCallback) this.secondArg).completion).cancel();
                    return;
                }
            case 14:
                // The handler object doubles as the lock. A null completion means nothing is
                // notified.
                synchronized (((TaskCallback) this.secondArg).handler) {
                    if (((TaskCallback) this.secondArg).completion != null) {
                        ((CompleteListener) ((TaskCallback) this.secondArg).completion).onComplete((Task) this.firstArg);
                    }
                }
                return;
            case 15:
                Task nextTask;
                try {
                    // Exceptions from either getResult() or the continuation are sorted below: a
                    // wrapped Exception is unwrapped, cancellation is kept apart, and anything
                    // else becomes a failure.
                    nextTask = ((SuccessContinuation) ((TaskCallback) this.secondArg).handler).then(((Task) this.firstArg).getResult());
                } catch (RuntimeExecutionException e5) {
                    if (e5.getCause() instanceof Exception) {
                        ((TaskCallback) this.secondArg).onFailure((Exception) e5.getCause());
                        return;
                    } else {
                        ((TaskCallback) this.secondArg).onFailure(e5);
                        return;
                    }
                } catch (CancellationException cancelled) {
                    ((TaskCallback) this.secondArg).onCanceled();
                    return;
                } catch (Exception e6) {
                    ((TaskCallback) this.secondArg).onFailure(e6);
                    return;
                }
                // The continuation must return a Task; null becomes a NullPointerException
                // failure.
                if (nextTask == null) {
                    ((TaskCallback) this.secondArg).onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The same callback is registered for success, failure and cancel with the
                // IMMEDIATE executor, so however nextTask ends, its outcome is forwarded through
                // that callback.
                nextTask.addSuccessListener(TaskExecutors.IMMEDIATE, (TaskCallback) this.secondArg);
                nextTask.addFailureListener(TaskExecutors.IMMEDIATE, (TaskCallback) this.secondArg);
                nextTask.addCancelListener(TaskExecutors.IMMEDIATE, (TaskCallback) this.secondArg);
                return;
            case 16:
                ((EventRelay) this.secondArg).listener.handle((zzfx) this.firstArg);
                return;
            case 17:
                ((EventRelay) this.secondArg).listener.getClass();
                return;
            case 18:
                ((EventRelay) this.secondArg).listener.getClass();
                return;
            case 19:
                ((com.google.android.play.core.assetpacks.q_2) this.firstArg).c((AssetPackState) this.secondArg);
                return;
            case 20:
                com.google.android.play.core.assetpacks.b1_2 packService = (com.google.android.play.core.assetpacks.b1_2) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                packService.b.a(packService.c, intent);
                return;
            case 21:
                com.google.android.play.core.assetpacks.q1_2 packUpdater = (com.google.android.play.core.assetpacks.q1_2) this.firstArg;
                com.google.android.play.core.assetpacks.p1_2 packEvent = (com.google.android.play.core.assetpacks.p1_2) this.secondArg;
                // getClass() here only dereferences packUpdater, so a null updater throws before
                // the event's fields are read.
                packUpdater.getClass();
                String packName = packEvent.b;
                long packValue = packEvent.e;
                packUpdater.a.a(packEvent.d, packValue, packName);
                return;
            default:
                // Locks are taken holder first, then task. The exception is read under the task's
                // lock, and the listener is called while the holder's lock is still held. A null
                // listener means nothing is reported.
                synchronized (((FailureListenerHolder) this.secondArg).lock) {
                    FailureListener failureListener = ((FailureListenerHolder) this.secondArg).listener;
                    if (failureListener != null) {
                        PlayTask playTask = (PlayTask) this.firstArg;
                        Exception exception;
                        synchronized (playTask.lock) {
                            exception = playTask.exception;
                        }
                        failureListener.onFailure(exception);
                    }
                }
                return;
        }
    }
}
