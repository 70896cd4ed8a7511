/*
 * Saves and restores the app-wide RakUserInfo through the encrypted preferences. run, on its own
 * thread, writes the shared instance as it is when the thread runs, not when it was built. load
 * reads it back synchronously and gives null for any missing or unreadable value.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.PojoTypeConverter;
import timber.log.Timber;

/**
 * Writes the shared user, as JSON, to the encrypted preferences under "USER_INFO" on its own
 * thread, so that a screen recreated after the process died can read it back with load.
 */
public final class UserInfoSaver extends Thread {

    public static final String KEY = "USER_INFO";

    public final Context context;

    public UserInfoSaver(Context context) {
        // The application context is kept when there is one, so a thread that outlives its screen
        // does not hold that screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void run() {
        SharedPreferences prefs = AppPreferences.getInstance(context).encryptedPrefs;
        if (prefs == null) {
            Timber.w("UserInfoSaver encryptedSharedPreferences is NULL");
            return;
        }
        // A load made before this thread has run sees the previous saved value, or none.
        prefs.edit().putString(KEY, NetworkUtils.toJson(RakUserInfo.sharedInstance())).apply();
    }

    /** The saved user, or null when none is saved or it cannot be read. */
    public static RakUserInfo load(Context context) {
        SharedPreferences prefs = AppPreferences.getInstance(context).encryptedPrefs;
        if (prefs == null) {
            return null;
        }
        // A missing key gives the default "", which is handled like an empty save.
        String json = prefs.getString(KEY, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return PojoTypeConverter.stringToRakUserInfo(json);
        } catch (RuntimeException e) {
            Timber.tag("[c]").e(e, "UserInfoSaver saved user cannot be read");
            return null;
        }
    }
}
