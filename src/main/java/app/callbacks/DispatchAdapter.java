/*
 * Another callback bundle whose behavior is fixed by the integer `kind` given at construction,
 * with each interface method switching on it and sending unlisted values to a default branch. It
 * covers Firebase task continuations, transport-database helpers that raise timeout errors or test
 * cursors, and transformers that turn crash payloads into UTF-8 JSON or protobuf bytes. It also
 * includes JSON readers for two Crashlytics model types, executor and installations factories, and
 * a device form-factor string. Its feature-flag reactions register session listeners, start
 * monitors, install a crash handler and upload crash-shield logs. A few predicates and
 * two-argument functions for notices, club lists and course combinations complete it.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.appcompat.widget.s0_2;

import app.clicks.CallbackRegistry;
import app.clicks.DirectoryFilter;
import app.clicks.FeatureFlags;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;
import app.core.callbacks.Item;
import app.core.callbacks.ItemCallback;
import appevents.EventTask;
import appevents.SessionListener;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.aam.MetadataIndexer;
import androidx.arch.core.util.Function;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import crashlogs.CrashShieldCallback;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import encoders.JsonCodec;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.concurrent.UiExecutor;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import timber.log.Timber;
import metrics.MetricBuilder;
import perfmonitor.PerformanceMonitor;
import persistence.TransportDatabase;
import platform.VersionComponent;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import ga.b0;
import reportjson.JsonSerializers;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import transport.PayloadEncoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import com.facebook.GraphRequest;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import jp.co.valvilio.golf.playersapp.core.secondActivities.stats.RakStatsActivity;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.ClubModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchAdapter implements FeatureFlags.FeatureFlagListener, Transformer, TransportDatabase.QueryFunction, OnFailureListener, VersionComponent.VersionExtractor,
        ItemCallback.Dispatcher, JsonSerializers.JsonSerializer, TransportScheduleCallback, Continuation, SuccessContinuation, Predicate, Action, BiFunction, Function, ComponentFactory
{
    /**
     * Fixed at construction. The same number selects different behavior per method; kind 13 parses
     * a file payload in `readJson` but falls through to the `MetricBuilder` default in `apply`.
     */
    public final int kind;

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    @Override
    public Task then(Object obj) {
        // Both branches only cast the input, so a wrong type throws `ClassCastException`, and
        // otherwise return an already completed task with a null result.
        switch (this.kind) {
            case 20: {
                ConfigContainer sessionData = (ConfigContainer) obj;
                return Tasks.forResult(null);
            }
            default: {
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse update = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 7 and 8 never return: each wraps the given throwable in a
        // `SynchronizationException` with its own message. Kind 9 tests a cursor, kinds 16 and 18
        // serialize to bytes, and any other kind builds a metric.
        switch (this.kind) {
            case 7:
                PayloadEncoding encoding = TransportDatabase.defaultEncoding;
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 8:
                PayloadEncoding encoding2 = TransportDatabase.defaultEncoding;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 9:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding3 = TransportDatabase.defaultEncoding;
                // Checks the row count without moving the cursor, so callers can still read from
                // its start.
                return Boolean.valueOf(cursor.getCount() > 0);
            case 16:
                b0 crashReportPayload = (b0) obj;
                DataTransportCrashlyticsReportSender.TRANSFORM.getClass();
                JsonCodec jsonCodec = JsonSerializers.jsonCodec;
                // `getClass()` calls here act only as null checks, failing early with
                // `NullPointerException` before any encoding starts.
                jsonCodec.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    jsonCodec.encode(crashReportPayload, stringWriter);
                } catch (IOException e) {
                }
                // The JSON text collected in the writer is converted to bytes with the UTF-8
                // charset, whatever the platform default is.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            case 18:
                MessagingClientEventExtension crashReportBundle = (MessagingClientEventExtension) obj;
                crashReportBundle.getClass();
                ProtobufEncoder protoEncoder = ProtoEncoderDoNotUse.ENCODER;
                protoEncoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    protoEncoder.encode(crashReportBundle, byteArrayOutputStream);
                } catch (IOException e) {
                }
                // Returns the bytes written to the in-memory stream by the protobuf encoder.
                return byteArrayOutputStream.toByteArray();
            default:
                // The default branch covers every kind not listed above, including kinds such as
                // 13 and 15 that are used elsewhere in this class.
                return ((MetricBuilder) obj).build();
        }
    }

    /**
     * Takes no action on the failure, so the task's outcome has no further effect here.
     */
    @Override
    public void onFailure(Exception exc) {
    }

    /**
     * Takes no action on scheduling, whether the exception is null or not.
     */
    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // Kind 13 builds a file entry, kind 14 builds a build-id mapping, and every other kind,
        // including 15, uses `parseValue`.
        switch (this.kind) {
            case 13:
                JsonCodec jsonCodec = JsonSerializers.jsonCodec;
                jsonReader.beginObject();
                String str = null;
                byte[] bArr = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // The text is decoded from Base64 before it is stored. `Base64.decode`
                            // throws `IllegalArgumentException` on malformed input, which stops
                            // the whole parse.
                            bArr = Base64.decode(jsonReader.nextString(), 2);
                            if (bArr == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        str = jsonReader.nextString();
                        if (str == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                // Names any missing key in the exception message. Input holding only "contents"
                // gives " filename", so the message reads "Missing required properties: filename".
                String str2 = "";
                if (str == null) {
                    str2 = " filename".concat(str2);
                }
                if (bArr == null) {
                    str2 = str2.concat(" contents");
                }
                if (str2.isEmpty()) {
                    return new AutoValue_CrashlyticsReport_FilesPayload_File(str, bArr);
                }
                throw new IllegalStateException("Missing required properties:".concat(str2));
            case 14:
                JsonCodec jsonCodec2 = JsonSerializers.jsonCodec;
                jsonReader.beginObject();
                String str3 = null;
                String str4 = null;
                String str5 = null;
                // Keys may arrive in any order. Each of the three required strings is captured
                // once, and unknown keys are skipped.
                while (jsonReader.hasNext()) {
                    String nextName2 = jsonReader.nextName();
                    nextName2.getClass();
                    switch (nextName2) {
                        case "arch":
                            str3 = jsonReader.nextString();
                            if (str3 == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "libraryName":
                            str5 = jsonReader.nextString();
                            if (str5 == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "buildId":
                            str4 = jsonReader.nextString();
                            if (str4 == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // For input holding only "buildId", `str6` becomes " arch" and then " arch
                // libraryName" before the exception is thrown.
                String str6 = "";
                if (str3 == null) {
                    str6 = " arch".concat(str6);
                }
                if (str5 == null) {
                    str6 = str6.concat(" libraryName");
                }
                if (str4 == null) {
                    str6 = s0_2.b(str6, " buildId");
                }
                if (str6.isEmpty()) {
                    // Arguments go in the order arch, libraryName, buildId, which differs from the
                    // order the variables were declared in.
                    return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(str3, str5, str4);
                }
                throw new IllegalStateException("Missing required properties:".concat(str6));
            default:
                return JsonSerializers.parseValue(jsonReader);
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kind 0 yields the shared background executor, kind 1 the UI executor, and any other kind
        // the installations component built from the container.
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1:
                Lazy<ScheduledExecutorService> scheduler = ExecutorsRegistrar.BG_EXECUTOR;
                return UiExecutor.INSTANCE;
            default:
                return FirebaseInstallationsRegistrar.a(componentContainer);
        }
    }

    @Override
    public String extract(Context context) {
        // The checks run in order and the first match wins, so a device declaring both the
        // television and watch features reports "tv". "embedded" is only possible from API 26 on,
        // and a device matching none gives "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    @Override
    public Object then(Task task) {
        Object status = FcmBroadcastProcessor.lock;
        return 403;
    }

    @Override
    public void onEnabledChanged(boolean z) {
        // Kinds 0, 2 and 3 start components under the crash shield, kind 1 sets a static SDK flag,
        // and the default branch installs crash handling. Every branch does nothing when the flag
        // turns off.
        switch (this.kind) {
            case 0:
                if (z) {
                    AppEventsManager appEventsManager = AppEventsManager.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(AppEventsManager.class)) {
                        try {
                            SessionListener listener = new SessionListener();
                            // Each enable call adds another new listener to the shared registry,
                            // then refreshes the registry.
                            CallbackRegistry.listeners.add(listener);
                            CallbackRegistry.refresh();
                            return;
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(th, AppEventsManager.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (z) {
                    FacebookSdk.hasCustomTabsPrefetching = true;
                    return;
                }
                return;
            case 2:
                if (z) {
                    MetadataIndexer eventMonitor = MetadataIndexer.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer.class)) {
                        try {
                            try {
                                // The inner catch absorbs failures to submit the task, such as a
                                // rejected execution. The outer catch still routes anything else
                                // to the crash shield.
                                FacebookSdk.getExecutor().execute(new EventTask(2));
                            } catch (Exception unused) {
                                Utility internalSdkState = Utility.INSTANCE;
                                FacebookSdk flags = FacebookSdk.INSTANCE;
                            }
                            return;
                        } catch (Throwable th2) {
                            CrashShieldHandler.handleThrowable(th2, MetadataIndexer.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                if (z) {
                    PerformanceMonitor performanceMonitor = PerformanceMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(PerformanceMonitor.class)) {
                        try {
                            PerformanceMonitor.enabled = true;
                            PerformanceMonitor.INSTANCE.start();
                            return;
                        } catch (Throwable th3) {
                            CrashShieldHandler.handleThrowable(th3, PerformanceMonitor.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (z) {
                    Object obj = CrashHandler.Companion;
                    // Locking on the shared companion means two threads enabling at once cannot
                    // both see no instance and install two handlers.
                    synchronized (obj) {
                        FacebookSdk flags2 = FacebookSdk.INSTANCE;
                        if (FeatureGate.isEnabled()) {
                            // Pending exception reports are sent whenever the gate is open, even
                            // when the handler was already installed earlier.
                            CrashHandler.Companion.sendExceptionReports();
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("f4.b", "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            // The new handler receives the previous default handler, and becomes
                            // the process-wide default only on the first enable.
                            CrashHandler crashHandler = new CrashHandler(defaultUncaughtExceptionHandler);
                            CrashHandler.instance = crashHandler;
                            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                        }
                    }
                    FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                    // Crash-shield setup runs independently of the crash-handler step above. It
                    // marks the analyzer enabled, uploads stored logs when allowed, and enables
                    // the shield in every case where the flag is on.
                    if (FeatureFlags.isEnabled(FeatureFlags.Feature.CrashShield)) {
                        ExceptionAnalyzer.enabled = true;
                        if (FeatureGate.isEnabled() && !Utility.isDataProcessingRestricted()) {
                            File reportDir = InstrumentUtility.getInstrumentReportDir();
                            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new DirectoryFilter(1));
                            // `File.listFiles` returns null on an I/O error or when the path is
                            // not a directory, so null is replaced by an empty array before the
                            // loop.
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList arrayList = new ArrayList();
                            for (File file : listFiles) {
                                Intrinsics.checkParameterIsNotNull(file, "file");
                                InstrumentData crashShieldLog = new InstrumentData(file);
                                // Invalid log files are skipped. A `JSONException` drops only the
                                // current file, and the loop goes on with the rest.
                                if (crashShieldLog.isValid()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", crashShieldLog.toString());
                                        String str = GraphRequest.TAG;
                                        String str2 = FacebookSdk.getApplicationId();
                                        // The Graph path is the application id followed by
                                        // "/instruments"; an id of "123" gives "123/instruments".
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{str2}, 1));
                                        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                                        arrayList.add(GraphRequest.newPostRequest(null, format, jSONObject, new CrashShieldCallback(0, crashShieldLog)));
                                    } catch (JSONException e) {
                                        // Ignore
                                    }
                                }
                            }
                            // All requests go out as one batch on the SDK executor, and only when
                            // at least one valid log produced a request.
                            if (!arrayList.isEmpty()) {
                                GraphRequestBatch graphRequestBatch = new GraphRequestBatch(arrayList);
                                String str3 = GraphRequest.TAG;
                                Validate.notEmptyAndContainsNoNulls(graphRequestBatch);
                                new GraphRequestAsyncTask(graphRequestBatch).executeOnExecutor(FacebookSdk.getExecutor(), new Void[0]);
                            }
                        }
                        CrashShieldHandler.enable();
                    }
                    FeatureFlags featureFlags2 = FeatureFlags.INSTANCE;
                    // Thread checking depends only on its own feature flag, not on the
                    // crash-shield flag.
                    if (FeatureFlags.isEnabled(FeatureFlags.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void deliver(Item item) {
    }

    @Override
    public void run() {
        int displayMode = RakStatsActivity.INITIAL_VALUE;
        return;
    }

    @Override
    public boolean test(Object obj) {

        // Kinds 22 and 23 have empty blocks and fall through to kind 25, so all three test whether
        // the `Optional` holds a value.
        switch(this.kind) {
            case 22: {
            }
            case 23: {
            }
            case 25: {
                return ((com.google.firebase.perf.util.Optional)obj).isAvailable();
            }
        }

        // Any other kind treats the input as a notice and accepts it only when it is non-null and
        // not expired.
        DisplayNotice displayNotice = (DisplayNotice) obj;
        return displayNotice != null && !displayNotice.isExpired();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Kind 26 filters clubs by the selected names. Any other kind compares a string with a
        // course combination.
        if(this.kind == 26) {
            List<ClubModel> allClubs = (List<ClubModel>) obj;
            List<String> selectedClubs = (List<String>) obj2;
            int displayMode = RakStatsActivity.INITIAL_VALUE;
            // An empty selection returns the original list object unchanged, so it means "no
            // filter", not "no clubs".
            if (!selectedClubs.isEmpty()) {
                ArrayList filteredClubs = new ArrayList();
                // Output follows the order of the selected names, not the order of `allClubs`.
                // Selecting ["PW", "Driver"] from [Driver, PW] gives [PW, Driver]. A name selected
                // twice, or shared by two clubs, adds more than one entry.
                for (String selectedClub : selectedClubs) {
                    for (ClubModel club : allClubs) {
                        if (Objects.equals(selectedClub, club.getClubName())) {
                            filteredClubs.add(club);
                        }
                    }
                }
                allClubs = filteredClubs;
            }
            return allClubs;
        }
        String str = (String) obj;
        CombinationSetIds combinationSetIds = (CombinationSetIds) obj2;
        // True only when the string equals both the front id and the back id. `&&` skips the
        // back-id comparison once the front id differs.
        boolean equals = str.equals(combinationSetIds.getFrontId()) && str.equals(combinationSetIds.getBackId());
        Timber.d("BOTH_MATCHED applied result:%b", Boolean.valueOf(equals));
        return Boolean.valueOf(equals);
    }
}
