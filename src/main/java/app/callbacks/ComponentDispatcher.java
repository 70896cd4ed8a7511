/*
 * Groups several unrelated callbacks in one class, and the integer `kind` given at construction
 * picks which branch each interface method runs. Any kind a method does not list goes to that
 * method's default branch. The callbacks cover Firebase component creation, parsing thread records
 * from crash-report JSON, strings derived from a `Context`, feature-flag reactions that start
 * monitors or upload stored error reports, caching the last GPS fix, and small queries and cursor
 * reads on the transport database. An instance holds only `kind`; everything else it reads or
 * writes is static state owned by other classes.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.JsonReader;

import androidx.appcompat.widget.s0_2;

import app.clicks.DirectoryFilter;
import app.clicks.FeatureFlags;
import com.facebook.internal.Utility;
import app.leaderboard.callbacks.MultiPurposeTask;
import app.location.LocationHelper;
import applifecycle.AppLifecycleMonitor;
import comparators.ReportComparator;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import encoders.JsonCodec;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import io.reactivex.functions.BiFunction;
import timber.log.Timber;
import mapping.MapController;
import netmonitor.NetworkMonitor;
import persistence.TransportDatabase;
import platform.VersionComponent;
import report.FrameList;
import report.ThreadRecord;
import reportjson.JsonSerializers;
import tracemonitor.TraceMonitor;
import traces.TraceRegistry;
import transport.PayloadEncoding;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSetIds;

import org.json.JSONArray;

public final class ComponentDispatcher implements FeatureFlags.FeatureFlagListener, TransportDatabase.QueryFunction, VersionComponent.VersionExtractor, ComponentRegistrarProcessor, JsonSerializers.JsonSerializer,
        LocationHelper.OnLocationListener, MapController.LocationChangeListener, BiFunction, ComponentFactory
{
    /**
     * Chosen once in the constructor, so an instance always acts as the same callback. The same
     * number means different things in different methods: kind 3 builds the messaging component in
     * `create` but toggles the trace monitor in `onEnabledChanged`.
     */
    public final int kind;

    public ComponentDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Ignores `kind` and returns the registrar's own component list.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // The casts throw `ClassCastException` on other argument types, and `str.equals` throws
        // `NullPointerException` if the string is null. A null front id simply yields false.
        String str = (String) obj;
        CombinationSetIds combinationSetIds = (CombinationSetIds) obj2;
        // Only the front id is compared; the back id never affects the result.
        boolean equals = str.equals(combinationSetIds.getFrontId());
        Timber.d("FRONT_MATCHED applied result:%b", Boolean.valueOf(equals));
        return Boolean.valueOf(equals);
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // Kind 12 delegates to `parseEntry`, kind 13 builds a `ThreadRecord` inline, and every
        // other kind falls back to `parseValue`.
        switch (this.kind) {
            case 12:
                return JsonSerializers.parseEntry(jsonReader);
            case 13:
                JsonCodec jsonCodec = JsonSerializers.jsonCodec;
                jsonReader.beginObject();
                String str = null;
                Integer num = null;
                FrameList frameList = null;
                // Every key is consumed, and unknown keys are skipped with `skipValue`, so extra
                // fields in the input do not leave the reader out of step.
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // `getClass()` here acts only as a null check: a null name fails immediately
                    // with `NullPointerException`.
                    nextName.getClass();
                    switch (nextName) {
                        case "name":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // Frames are parsed element by element with `DispatchAdapter` kind 15,
                            // which reaches that class's default `readJson` branch, `parseValue`.
                            frameList = JsonSerializers.parseArray(jsonReader, new DispatchAdapter(15));
                            break;
                        case "importance":
                            // Stored as a boxed `Integer` so that null can mean the key never
                            // appeared.
                            num = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Collects the names of absent required keys. For input holding only "frames",
                // `str2` becomes " name" and then " name importance", and the exception message
                // reads "Missing required properties: name importance".
                String str2 = "";
                if (str == null) {
                    str2 = " name".concat(str2);
                }
                if (num == null) {
                    str2 = str2.concat(" importance");
                }
                if (frameList == null) {
                    str2 = s0_2.b(str2, " frames");
                }
                if (str2.isEmpty()) {
                    // `num` cannot be null here, because an empty `str2` means every required key
                    // was seen.
                    return new ThreadRecord(str, num.intValue(), frameList);
                }
                throw new IllegalStateException("Missing required properties:".concat(str2));
            default:
                return JsonSerializers.parseValue(jsonReader);
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kinds 0 to 3 map to specific registrars, and any other kind produces the Firebase
        // Performance instance.
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // Ignores the container and returns the shared blocking executor held by the lazy
                // field.
                return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2:
                return TransportRegistrar.a(componentContainer);
            case 3:
                return FirebaseMessagingRegistrar.a(componentContainer);
            default:
                return FirebasePerfRegistrar.providesFirebasePerformance(componentContainer);
        }
    }

    @Override
    public String extract(Context context) {
        String installerPackageName;
        switch (this.kind) {
            case 9:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
        }
    }

    @Override
    public void onEnabledChanged(boolean z) {
        switch (this.kind) {
            case 0:
                if (z) {
                    FacebookSdk.ignoreAppSwitchToLoggedOut = true;
                    return;
                }
                return;
            case 1:
                if (z) {
                    AppLifecycleMonitor appLifecycleMonitor = AppLifecycleMonitor.INSTANCE;
                    // The start is skipped while the crash shield reports this class as crashing.
                    // Any throwable from starting is handed to `handleThrowable` instead of
                    // leaving this listener.
                    if (!CrashShieldHandler.isObjectCrashing(AppLifecycleMonitor.class)) {
                        try {
                            AppLifecycleMonitor.enabled = true;
                            AppLifecycleMonitor.INSTANCE.start();
                            return;
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(th, AppLifecycleMonitor.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                if (z) {
                    NetworkMonitor networkMonitor = NetworkMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(NetworkMonitor.class)) {
                        try {
                            // Unlike the lifecycle monitor, this enabled flag is an atomic holder,
                            // so it is written with `set`.
                            NetworkMonitor.enabled.set(true);
                            NetworkMonitor.start();
                            return;
                        } catch (Throwable th2) {
                            CrashShieldHandler.handleThrowable(th2, NetworkMonitor.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                TraceRegistry traceRegistry = TraceRegistry.INSTANCE;
                if (z) {
                    TraceMonitor traceMonitor = TraceMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(TraceMonitor.class)) {
                        try {
                            TraceMonitor.enabled.set(true);
                            return;
                        } catch (Throwable th3) {
                            CrashShieldHandler.handleThrowable(th3, TraceMonitor.class);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    TraceMonitor traceMonitor2 = TraceMonitor.INSTANCE;
                    if (!CrashShieldHandler.isObjectCrashing(TraceMonitor.class)) {
                        try {
                            TraceMonitor.enabled.set(false);
                            return;
                        } catch (Throwable th4) {
                            CrashShieldHandler.handleThrowable(th4, TraceMonitor.class);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            default:
                // Acts only when the gate is open and data processing is not restricted. It then
                // collects the stored error-report files, keeps those with both a timestamp and a
                // message, sorts them, and sends them as one JSON array under "error_reports".
                if (z) {
                    FacebookSdk flags = FacebookSdk.INSTANCE;
                    if (FeatureGate.isEnabled() && !Utility.isDataProcessingRestricted()) {
                        File reportDir = InstrumentUtility.getInstrumentReportDir();
                        // Starts as an empty array, so when there is no report directory the loop
                        // below runs zero times and an empty array is sent.
                        File[] fileArr = new File[0];
                        if (reportDir != null) {
                            File[] listFiles = reportDir.listFiles(new DirectoryFilter(2));
                            // Throws if `listFiles` returns null, which `File.listFiles` does when
                            // the path is not a readable directory.
                            Intrinsics.checkExpressionValueIsNotNull(listFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                            fileArr = listFiles;
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : fileArr) {
                            ErrorReportData errorReportFile = new ErrorReportData(file);
                            // Reports missing a timestamp or message are dropped, so a partly
                            // written file is never sent.
                            if (errorReportFile.timestamp != null && errorReportFile.errorMessage != null) {
                                arrayList.add(errorReportFile);
                            }
                        }
                        ReportComparator comparator = new ReportComparator(1);
                        // Sorting is skipped for zero or one element, since the order cannot
                        // change.
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, comparator);
                        }
                        JSONArray jSONArray = new JSONArray();
                        // At most 1000 reports go into the payload. With 1500 valid files, only
                        // the first 1000 after sorting are sent, while the callback is built with
                        // the full list.
                        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                            jSONArray.put(arrayList.get(i));
                        }
                        InstrumentUtility.sendReports("error_reports", jSONArray, new ScoreboardClickListener(2, arrayList));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // A null fix leaves the previously cached location in place instead of clearing it.
        if (location != null) {
            GpsCourseFragment.currentLocation = location;
        } else {
            Location location2 = GpsCourseFragment.currentLocation;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 5 runs a query, and kinds 6, 7 and the default read an already open cursor. Each
        // cursor branch advances the cursor by one row.
        switch (this.kind) {
            case 5:
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                PayloadEncoding encoding = TransportDatabase.defaultEncoding;
                // The join keeps only transport contexts that still have events, and DISTINCT
                // lists a context with many events once. `MultiPurposeTask` kind 7 turns the
                // cursor into the returned list.
                return (List) TransportDatabase.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiPurposeTask(7));
            case 6:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding2 = TransportDatabase.defaultEncoding;
                // Reads the first column of the next row as a `Long`, or 0 when no row remains.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 7:
                // Boxed true when a row exists, so it tests whether the query matched anything.
                return ((Cursor) obj).moveToNext();
            default:
                Cursor cursor2 = (Cursor) obj;
                PayloadEncoding encoding3 = TransportDatabase.defaultEncoding;
                // Unlike kind 6, an empty cursor gives null here rather than 0, which lets callers
                // tell "no row" apart from a stored zero.
                if (!cursor2.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor2.getLong(0));
        }
    }
}
