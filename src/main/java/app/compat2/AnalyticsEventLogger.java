/*
 * A single class that takes many roles: a type tag and a target object are set at construction,
 * and each method casts the target to the type it needs. The accept method branches on the tag to
 * issue one of three remote service calls, each tied to a TaskCompletionSource. The report methods
 * build small string maps and send them as events through an AnalyticsTracker target. Other
 * methods forward network failures, return a package name, read cached settings JSON from a file,
 * project a LatLng to a screen Point, and build a process-wide flag-override source on debug
 * builds.
 */
package app.compat2;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;

import app.analytics2.AnalyticsTracker;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetParcelMarker;
import appset.SettingsClickListener;

import binder.BaseProxy;
import binder.ParcelMarker;

import client.PendingIntentHelper;
import client.ServiceClient;

import androidx.collection.ArrayMap;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.x4_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import common.AccountClickListener;

import concurrent.TaskScheduler;

import connection.ConnectionPoolImpl;

import factory.InstanceFactory;

import location.CourseMatcher;
import location.GoogleLocationManagerService;
import location.HonorSettingItemBinding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import maps.internal.ProjectionDelegate;

import measurement.NetworkCallback;
import measurement.NetworkResponseHandler;

import org.json.JSONObject;

import persistence.FileStore;

import provider.InstanceProvider;

import api.connection.RemoteBiConsumer;
import remote.ScoreboardClickListener;

import com.google.android.gms.tasks.TaskCompletionSource;

import telemetry.TelemetryApi;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;

/**
 * Both fields are public and mutable, and no method checks that the target matches the method
 * called, so calling a method on an instance built for another role throws ClassCastException.
 */
public final class AnalyticsEventLogger implements InstanceFactory, RemoteBiConsumer, e5_2, NetworkCallback, ScoreboardClickListener {
    /**
     * Only accept reads this tag; the constructors set it to 3, 12, 14, 15 or any caller-supplied
     * value.
     */
    public int type;
    public Object target;

    public AnalyticsEventLogger(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Passes every argument unchanged to the target, which must be a NetworkResponseHandler.
     */
    @Override
    public final void reportFailure(String urlString, int responseCode, Throwable cause, byte[] responseHeaders, Map headerMap) {
        ((NetworkResponseHandler) this.target).onResponse(urlString, responseCode, cause, responseHeaders, headerMap);
    }


    @Override
    public final void accept(Object googleLocationManagerService, Object checkSettingsTask) {
        // Any RemoteException from the three branches leaves through rethrow unwrapped, even
        // though accept declares no checked exceptions.
        try {
            switch (this.type) {
                case 5: {
                    // The target may be null here; that case is sent as an absent-value marker
                    // rather than rejected.
                    TelemetryData telemetryData = (TelemetryData) this.target;
                    ServiceClient client = (TelemetryClient) googleLocationManagerService;
                    TaskCompletionSource taskSource = (TaskCompletionSource) checkSettingsTask;
                    com.google.android.gms.common.api.Api api = TelemetryApi.API;
                    BaseProxy service = (TelemetryService) client.getService();
                    Parcel data = service.obtainData();
                    int marker = ParcelMarker.value;
                    // The leading int tells the receiver whether parcel contents follow: 0 means
                    // none, 1 means writeToParcel output comes next.
                    if (telemetryData == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        telemetryData.writeToParcel(data, 0);
                    }
                    // The finally block returns the data parcel to the pool even when transact
                    // throws.
                    try {
                        // one-way call
                        service.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                    // The task succeeds as soon as the one-way send returns, so success only means
                    // the call was dispatched, not that the service handled it.
                    taskSource.setResult(null);
                    break;
                }
                case 6: {
                    // Unlike tag 5, this branch writes the interface token itself and does not
                    // complete the task; the AppSetCallback binder holds taskSource and is the
                    // only path to a result.
                    ServiceClient client = (AppSetClient) googleLocationManagerService;
                    TaskCompletionSource taskSource = (TaskCompletionSource) checkSettingsTask;
                    SettingsClickListener service = (SettingsClickListener) client.getService();
                    zza request = new zza(null, null);
                    AppSetCallback callback = new AppSetCallback(taskSource);
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    int marker = AppSetParcelMarker.value;
                    // Presence flag 1 always precedes the request, since the request here is never
                    // null.
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        service.remote.transact(1, data, reply, 0);
                        // Rethrows on this thread any exception the remote side recorded in the
                        // reply.
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    break;
                }
                default: {
                    // Every tag other than 5 and 6 lands here and treats the target as a
                    // LocationSettingsRequest.
                    LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.target;
                    ServiceClient client = (HonorSettingItemBinding) googleLocationManagerService;
                    TaskCompletionSource taskSource = (TaskCompletionSource) checkSettingsTask;
                    PendingIntentHelper.checkArgument("locationSettingsRequest can't be null", locationSettingsRequest != null);
                    ((GoogleLocationManagerService) client.getService()).checkLocationSettings(locationSettingsRequest, new CourseMatcher(taskSource));
                    break;
                }
            }
        } catch (RemoteException e) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and callers
            // receive the original RemoteException.
            throw rethrow(e);
        }
    }

    @Override
    public final void onStatusResult(Object result) {
        Status status = (Status) result;
        int code = status.getStatusCode();
        // Codes 0 and 4001 both complete the task with null; any other code, such as 8, fails it
        // with an ApiException carrying the whole Status.
        if (code == 0 || code == 4001) {
            ((TaskCompletionSource) this.target).setResult(null);
        } else {
            ((TaskCompletionSource) this.target).setException(new ApiException(status));
        }
    }

    /**
     * Page name comes from pgnForType(2), so the event carries pgn rpc_auth_phone and error_code
     * invalid_phone_number.
     */
    public final void reportInvalidPhoneNumber() {
        HashMap map = new HashMap();
        map.put("pgn", pgnForType(2));
        map.put("error_code", "invalid_phone_number");
        ((AnalyticsTracker) this.target).sendExternalEvent("_rpc_auth_error", map);
    }

    /**
     * Fixed page name rpc_card with click target promotion; shares the _rpc_click event name with
     * reportBarcodeRefreshClick.
     */
    public final void reportPromotionClick() {
        HashMap map = new HashMap();
        map.put("pgn", "rpc_card");
        map.put("target", "promotion");
        ((AnalyticsTracker) this.target).sendExternalEvent("_rpc_click", map);
    }

     /**
      * pgnForType(3) gives pgn rpc_auth_pin for this _rpc_auth_error event.
      */
     public final void reportInvalidPinCode() {
        HashMap map = new HashMap();
        map.put("pgn", pgnForType(3));
        map.put("error_code", "invalid_pin_code");
         ((AnalyticsTracker) this.target).sendExternalEvent("_rpc_auth_error", map);
    }

    /**
     * Only 2 and 3 map to named pages; any other value, including 0 or negatives, yields unknown.
     */
    public static String pgnForType(int accountType) {
        switch (accountType) {
            case 2:
                return "rpc_auth_phone";
            case 3:
                return "rpc_auth_pin";
            default:
                return "unknown";
        }
    }

    /**
     * Same event and page name as reportPromotionClick; only the target value refresh_barcode
     * differs.
     */
    public final void reportBarcodeRefreshClick() {
        HashMap map = new HashMap();
        map.put("pgn", "rpc_card");
        map.put("target", "refresh_barcode");
        ((AnalyticsTracker) this.target).sendExternalEvent("_rpc_click", map);
    }

    /**
     * For example, reportAuthError(3) sends pgn rpc_auth_pin and reportAuthError(7) sends pgn
     * unknown, both with error_code authentication_off.
     */
    public final void reportAuthError(int accountType) {

        HashMap map = new HashMap();
        map.put("pgn", pgnForType(accountType));
        map.put("error_code", "authentication_off");
        ((AnalyticsTracker) this.target).sendExternalEvent("_rpc_auth_error", map);
    }

    @Override
    public final Object get() {
        // The target is a provider whose value must be a Context; its package name is returned.
        String string = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        // A null name is turned into a NullPointerException here rather than handed to the caller.
        if (string == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return string;
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON; failures are logged,
     * never thrown. Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
     */
    public final JSONObject loadCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        // Declared outside the try so the finally block can close it; it stays null when the file
        // does not exist, and null is then passed to closeOrLog.
        FileInputStream fileInputStream = null;
        try {
                File settingsFile = (File) this.target;
                if (!settingsFile.exists()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                    }
                } else {
                    FileInputStream settingsStream = new FileInputStream(settingsFile);
                    fileInputStream = settingsStream;
                    // The whole stream is read into a string before parsing, so a truncated file
                    // fails in the JSONObject constructor and is caught below.
                    String fileToString = AccountClickListener.streamToString(settingsStream);
                    settings = new JSONObject(fileToString);
                }
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            } finally {
                AccountClickListener.closeOrLog(fileInputStream, "Error while closing settings cache file.");
            }


return settings;
    }

    public final Point toPoint(LatLng latLng) {
        // Rejects a null LatLng before any remote call is made.
        PendingIntentHelper.checkNotNull(latLng);
        try {
            // The delegate returns a wrapped object that is unwrapped and cast to Point; a
            // RemoteException is rethrown as the unchecked RuntimeRemoteException.
            return (Point) com.google.android.gms.dynamic.ObjectWrapper.unwrap(((ProjectionDelegate) this.target).toScreenLocation(latLng));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final Object zza() {
        a5_2 result;
        Context context = (Context) this.target;
        Object ignored = x4_2.f;
        // The result is computed once per process under the m4_2 class lock and stored in m4_2.a,
        // so only the first call does file work and later calls return the cached value.
        synchronized (m4_2.class) {
            result = m4_2.a;
            if (result == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                // Overrides are only read on debug builds signed with development keys
                if ((buildType.equals("eng") || buildType.equals("userdebug")) && (buildTags.contains("dev-keys") || buildTags.contains("test-keys"))) {
                    // Switches to device-protected storage so the override directory is reachable
                    // before the user unlocks the device.
                    if (!context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // The saved original policy is restored in the finally block, so disk reads
                    // and writes are allowed only while the overrides are read.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File file = null;
                        try {
                            // getDir creates the directory if absent; if it throws, file stays
                            // null and the fallback z4_2.t is used.
                            file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                        }
                        a5_2 source = file != null && file.exists() ? new c5_2(file) : z4_2.t;
                        // When b() is false, the fallback is the result; otherwise a() supplies
                        // the file to parse.
                        if (!source.b()) {
                            result = z4_2.t;
                        } else {
                            File overridesFile = (File) source.a();
                            try {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesFile)));
                                try {
                                    ArrayMap packageOverrides = new ArrayMap();
                                    HashMap decodedValues = new HashMap();
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        if (line != null) {
                                            // Limit 3 keeps spaces inside the value: the line "pkg
                                            // a%20b x y" gives package pkg, flag "a b" and raw
                                            // value "x y". Lines with fewer fields are logged and
                                            // skipped.
                                            String[] parts = line.split(" ", 3);
                                            if (parts.length != 3) {
                                                Log.e("HermeticFileOverrides", "Invalid: " + line);
                                            } else {
                                                String packageName = new String(parts[0]);
                                                String flagName = Uri.decode(new String(parts[1]));
                                                // Decoded values are cached by their raw text, so
                                                // repeated raw values reuse one decoded string.
                                                String value = (String) decodedValues.get(parts[2]);
                                                if (value == null) {
                                                    String rawValue = new String(parts[2]);
                                                    value = Uri.decode(rawValue);
                                                    // Values of 1024 characters or more are cached only
                                                    // when decoding returned the raw string object
                                                    // itself.
                                                    if (value.length() < 1024 || value == rawValue) {
                                                        decodedValues.put(rawValue, value);
                                                    }
                                                }
                                                // Each package gets its own inner map on first
                                                // sight; a repeated package and flag pair is
                                                // overwritten, so the last line wins.
                                                if (!packageOverrides.containsKey(packageName)) {
                                                    packageOverrides.put(packageName, new ArrayMap());
                                                }
                                                ((ArrayMap) packageOverrides.getOrDefault(packageName, null)).put(flagName, value);
                                            }
                                        } else {
                                            Log.w("HermeticFileOverrides", "Parsed " + overridesFile.toString() + " for Android package " + context.getPackageName());
                                            j4_2 parsed = new j4_2(packageOverrides);
                                            try {
                                                bufferedReader.close();
                                                // The parsed map is only stored once the reader has
                                                // closed without error.
                                                result = new c5_2(parsed);
                                            } catch (IOException e) {
                                                throw new RuntimeException(e);
                                            }
                                            break;
                                        }
                                    }
                                } catch (Throwable th) {
                                    try {
                                        bufferedReader.close();
                                    } catch (Throwable suppressed) {
                                        try {
                                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, suppressed);
                                        } catch (Exception unused) {
                                        }
                                    }
                                    throw th;
                                }
                            } catch (IOException e) {
                                // Read failures escape as RuntimeException before m4_2.a is
                                // assigned, so the cache stays empty and the next call tries
                                // again.
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                } else {
                    result = z4_2.t;
                }
                // The fallback is cached too, so a non-debug build never checks Build fields or
                // the disk again in this process.
                m4_2.a = result;
            }
        }
        return result;
    }

    public AnalyticsEventLogger(TimeUnit unit) {
        // Ends in the pool constructor below, so the tag becomes 15.
        this(new ConnectionPoolImpl(TaskScheduler.shared, unit));
    }

    public AnalyticsEventLogger(Context context, int type) {
        this.type = type;
        // Tag 14 creates the tracker with 1; every other tag uses 0.
        if (type != 14) {
            this.target = new AnalyticsTracker(context, 0);
            return;
        }
        this.target = new AnalyticsTracker(context, 1);
    }

    public AnalyticsEventLogger(ConnectionPoolImpl pool) {
        this.type = 15;
        this.target = pool;
    }

    public AnalyticsEventLogger(FileStore store) {
        this.type = 12;
        // The file named com.crashlytics.settings.json in store.filesDir is the one
        // loadCachedSettings reads.
        this.target = new File(store.filesDir, "com.crashlytics.settings.json");
    }

    public AnalyticsEventLogger(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // Tag 3 leaves the target null, tag 15 builds a pool with minute units, and any other tag
        // builds a main-thread async Handler.
        this.type = type;
        if (type != 3) {
            if (type != 15) {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // API 28 and later have createAsync; older levels reach the three-argument
                // constructor by reflection, passing true for async.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = Handler.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached, a plain synchronous main-thread
                        // Handler is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // The constructor itself threw: a RuntimeException or Error cause is
                        // rethrown as is, anything else is wrapped.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            // Same state as AnalyticsEventLogger(TimeUnit.MINUTES)
            this.target = new ConnectionPoolImpl(TaskScheduler.shared, TimeUnit.MINUTES);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the exception is thrown
        // unchanged.
        throw (T) thrown;
    }
}
