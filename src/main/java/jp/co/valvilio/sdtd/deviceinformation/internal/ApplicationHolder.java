/*
 * Captures the application context when the content provider is created, installs a
 * device-information provider chosen by API level, and starts a background warmup. Content
 * providers are created as the process starts, so onCreate runs before most app code. The static
 * application field is the state this class shares with the rest of the program. The data
 * operations all return empty results (0 or null).
 */
package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import app.deviceinfo.ConfigLoader;
import deviceinfo.DeviceInfoProvider;

/**
 * Empty {@link ContentProvider} whose only job is to capture the {@link Application} reference
 * when the provider is created, so the library can keep it for later use.
 */
public final class ApplicationHolder extends ContentProvider {
    /**
     * Static so it outlives this provider instance. It is written only in onCreate and keeps its
     * previous value when getContext() returns null.
     */
    @SuppressLint("StaticFieldLeak") public static Application application;

    public ApplicationHolder() {
    }

    /**
     * Calls ConfigLoader.getFingerprint() on a worker thread and discards the result.
     */
    public static final class WarmupTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(final Void... params) {
            ConfigLoader.getFingerprint();

            return null;
        }
    }

    @Override
    public boolean onCreate() {

        final Context context = getContext();

        if (null != context) {
            application = (Application) context.getApplicationContext();
        }

        // This local shadows the field and is passed to the chosen provider; it is null if the
        // field was never set.
        final Application application = ApplicationHolder.application;

        // N_MR1 is API 25. From that level up, the ModernDeviceInfoProvider subclass goes into the
        // shared static instance; below it, the base class does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            DeviceInfoProvider.instance = new DeviceInfoProvider.ModernDeviceInfoProvider(application);
        } else {
            DeviceInfoProvider.instance = new DeviceInfoProvider(application);
        }

        // THREAD_POOL_EXECUTOR lets the warmup run in parallel instead of on the serial executor
        // that execute() uses.
        new WarmupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return false;
    }

    /**
     * None of the data operations do anything: delete and update report 0 rows, and getType,
     * insert and query return null.
     */
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }
}
