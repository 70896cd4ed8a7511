/*
 * Runs library start-up from a content provider created with the process, then tracks activities
 * to detect when the app reaches the foreground. onCreate registers this object for activity
 * callbacks, moves tokens from an older SQLite token cache file into TokenCache, deletes that
 * file, then passes device state under a fixed section name to d0_2.R. Each onActivityStarted and
 * onActivityStopped pair adjusts a shared count. When that count goes from zero to one,
 * onActivityStarted gathers the credential strategies that apply and passes them to d0_2.R. The
 * provider's data methods only return null or zero.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.d0_2;

import com.google.gson.Gson;

import app.session.ErrorDialogs;
import app.session.ErrorReporter;
import app.session.Logger;
import app.session.Streams;
import app.session.TokenCache;

import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * Internally-used ContentProvider that initializes the user library when the process starts.
 */
public class ProcessInit extends ContentProvider implements Application.ActivityLifecycleCallbacks {
    /**
     * Section name handed to d0_2.R at process start; the foreground report in onActivityStarted
     * uses its own literal name instead.
     */
    private static final String SECTION = "_rem_user_init"; //$NON-NLS-1$

    /**
     * Number of activities started but not yet stopped; it is read only in onActivityStarted to
     * spot the zero-to-one transition.
     */
    public int startedActivityCount;

    /**
     * Lombok's SneakyThrows lets checked exceptions escape without a throws clause; when
     * getContext() is null no start-up work is done at all.
     */
    @SneakyThrows
    @Override
    public final boolean onCreate() {
        final Context context = getContext();

        if (context != null) {
            final Application app = (Application) context.getApplicationContext();
            // Registering on the Application makes this object receive callbacks for every
            // activity of the process from here on.
            app.registerActivityLifecycleCallbacks(this);

            /* Move old tokens to new storage. */
            final File oldTokenCacheFile = app.getDatabasePath("user__tokencache");
            // Migration runs only while the legacy database file exists, and the file is deleted
            // afterwards, so later starts normally skip this block.
            if (oldTokenCacheFile.exists()) {
                final TokenCache newTokenCache = new TokenCache(app);
                final Logger log = new Logger("Migration"); //$NON-NLS-1$

                // Tokens are copied only into an empty new cache, so entries already there are
                // never replaced by older ones; the old file is deleted either way.
                if (newTokenCache.getAllTokens().isEmpty()) {
                    // New token cache is empty, migrate tokens.

                    try {
                        // Opened read-only; the cursor and then the database are closed on both
                        // the success and the failure path, and any error is rethrown after
                        // closing.
                        final SQLiteDatabase oldTokenCache = SQLiteDatabase.openDatabase(oldTokenCacheFile.getPath(), null,
                                SQLiteDatabase.OPEN_READONLY, null);
                        /* Closed. */
                        try {
                            final Cursor oldCredentials = oldTokenCache.query("user__tokencache",
                                    new String[] { "tokenId", "token", "tokenData", "validUntil" }, //$NON-NLS-1$
                                    null, new String[] { }, null, null, null, null);
                            /* Closed. */
                            try {
                                // A row with a null tokenId, token or tokenData throws, and the
                                // outer catch logs it; rows copied before it stay in the new cache
                                // and later rows are skipped.
                                while (oldCredentials.moveToNext()) {
                                    final String tokenId = oldCredentials.getString(oldCredentials.getColumnIndex("tokenId")); //$NON-NLS-1$
                                    final String token = oldCredentials.getString(oldCredentials.getColumnIndex("token")); //$NON-NLS-1$
                                    final String tokenData = oldCredentials.getString(oldCredentials.getColumnIndex("tokenData")); //$NON-NLS-1$
                                    final long validUntil = oldCredentials.getLong(oldCredentials.getColumnIndex("validUntil")); //$NON-NLS-1$
                                    if (tokenId == null) {
                                        throw new NullPointerException("tokenId is marked non-null but is null"); //$NON-NLS-1$
                                    }
                                    if (token == null) {
                                        throw new NullPointerException("token is marked non-null but is null"); //$NON-NLS-1$
                                    }
                                    if (tokenData == null) {
                                        throw new NullPointerException("tokenData is marked non-null but is null"); //$NON-NLS-1$
                                    }
                                    // Each row becomes a JSON array of three strings keyed by
                                    // tokenId, e.g. token t1, data {} and validUntil 1700 give
                                    // ["t1","{}","1700"].
                                    final String value = new Gson().toJson(
                                            Arrays.asList(token, tokenData, Long.valueOf(validUntil).toString()));
                                    newTokenCache.store.put(tokenId, value);
                                }
                            } catch (Throwable e) {
                                Streams.closeAndSuppress(e, oldCredentials);
                                throw e;
                            }
                            Streams.closeAndSuppress(null, oldCredentials);
                        } catch (Throwable e) {
                            Streams.closeAndSuppress(e, oldTokenCache);
                            throw e;
                        }
                        Streams.closeAndSuppress(null, oldTokenCache);
                    } catch (Exception e) {
                        // Any exception during migration ends up here, is logged, and start-up
                        // continues with deleting the old file.
                        log.log(6, "Could not migrate access tokens to encrypted store", e); //$NON-NLS-1$
                    }
                }

                boolean deleted;

                // A SecurityException from delete is logged and counted as not deleted, so the
                // message below appears only after a successful delete.
                try {
                    deleted = oldTokenCacheFile.delete();
                } catch (SecurityException e) {
                    log.log(6, "Could not delete old token cache", e); //$NON-NLS-1$
                    deleted = false;
                }

                if (deleted) {
                    log.log(3, "Deleted old token cache file at " + oldTokenCacheFile.getAbsolutePath());
                }
            }

            // Runs on every process start with a context, whether or not a legacy cache existed,
            // passing the device state under the flags key.
            final Map<String, Object> context1 = new HashMap<>();
            context1.put("flags", ErrorReporter.deviceState(app));
            d0_2.R(app, SECTION, context1);
        }

        return false;
    }

    @SneakyThrows
    @Override
    public final void onActivityStarted(final Activity activity) {
        // The pre-increment makes this block run only when the count moves from 0 to 1. Opening a
        // second activity (count 2) does nothing, but coming back from the background (0 to 1)
        // reports again.
        if (++startedActivityCount == 1) {
            /* Went from 0 started activities to 1, the app has come to foreground. */
            final ErrorDialogs.MessageDisplayer msgDisplayer = ErrorDialogs.displayer;

            final ApplicationInfo appInfo;

            try {
                final Context app = activity.getApplicationContext();
                // Manifest meta-data is requested so the asset_statements entry can be checked
                // below; a NameNotFoundException is rethrown without a throws clause through
                // SneakyThrows.
                appInfo = activity.getPackageManager().getApplicationInfo(app.getPackageName(),
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                throw e;
            }
            final Bundle appMetadata;

            // A missing ApplicationInfo is replaced by an empty Bundle, so the lookup below finds
            // no asset_statements.
            if (appInfo == null) {
                appMetadata = new Bundle();
            } else {
                appMetadata = appInfo.metaData;
            }

            final String chromeVersion;

            // Status codes: 0 means available, 2 means outdated.
            final int chromeStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
            // Codes 1 and any unlisted value leave the smart-lock value null, which keeps that key
            // out of the strategies map entirely.
            switch (chromeStatus) {
                case 2:
                    chromeVersion = "outdated"; //$NON-NLS-1$
                    break;
                case 1:
                    chromeVersion = null;
                    break;
                case 0: {
                    // An asset_statements meta-data entry with any non-null value marks the app as
                    // site-associated.
                    final boolean siteAssociated = appMetadata.get("asset_statements") != null; //$NON-NLS-1$

                    if (siteAssociated) {
                        chromeVersion = "site-associated"; //$NON-NLS-1$
                    } else {
                        chromeVersion = "standalone"; //$NON-NLS-1$
                    }
                    break;
                }
                default:
                    // Unclassified error; do not pass the state up.
                    chromeVersion = null;
            }

            final Map<String, Object> credentialStrategies = new HashMap<>();

            if (chromeVersion != null) {
                credentialStrategies.put("smart-lock", chromeVersion); //$NON-NLS-1$
            }

            // The password-manager flag is added only when the shared displayer allows it for this
            // activity; the strategies map is sent even when it ends up empty.
            if (msgDisplayer.shouldShow(activity)) {
                credentialStrategies.put("password-manager", true); //$NON-NLS-1$
            }

            final Map<String, Object> context1 = new HashMap<>();
            context1.put("strategies", credentialStrategies);
            // Sent under a different name than SECTION, once for each transition to the
            // foreground.
            d0_2.R(activity, "_rem_credential_strategies", context1);
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        // Each stop must pair with a start so the count returns to 0 when the app leaves the
        // foreground and the next start reports again.
        --startedActivityCount;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    /**
     * The provider serves no data and exists for its onCreate, so each data method here returns
     * null or 0.
     */
    @Override
    public final Uri insert(final Uri uri, final ContentValues values) {
        // Intentional no-op
        return null;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection,
                              final String[] selectionArgs, final String sortOrder) {
        // Intentional no-op
        return null;
    }

    @Override
    public final String getType(final Uri uri) {
        // Intentional no-op
        return null;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        // Intentional no-op
        return 0;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        // Intentional no-op
        return 0;
    }
}
