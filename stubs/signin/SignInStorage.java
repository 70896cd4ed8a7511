// Stand-in for com.google.android.gms.auth.api.signin.internal.Storage (play-services-auth): the sign-in values kept in shared preferences.
package signin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unlike the real Storage, this stub only reads and removes single values and saves no accounts or
 * sign-in options.
 */
public final class SignInStorage {
    private static SignInStorage instance;

    private final SharedPreferences preferences;

    private SignInStorage(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStorage(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static String buildKey(String prefix, String id) {
        return prefix + ":" + id;
    }

    public synchronized String getValue(String key) {
        return preferences.getString(key, null);
    }

    public synchronized void removeValue(String key) {
        preferences.edit().remove(key).apply();
    }
}
