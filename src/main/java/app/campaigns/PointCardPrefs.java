/*
 * Reads and writes per-user point-card settings in the package-named SharedPreferences file. Every
 * per-user key starts with the hashed username saved by startSession, for example hash +
 * ".rpc.rank_v2", so values of different users are kept apart. Each accessor looks up that hash
 * first and throws IllegalStateException while it is missing or empty.
 */
package app.campaigns;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

public final class PointCardPrefs {

    public static String getHashedUsername(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
        // Missing and empty are treated alike because the lookup default is the empty string.
        if (sharedPreferences.getString("rpc.hashed_username", "").isEmpty()) {
            throw new IllegalStateException("Hashed Username is not set yet.");
        }
        return sharedPreferences.getString("rpc.hashed_username", "");
    }

    public static int getRank(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(getHashedUsername(context) + ".rpc.rank_v2", 0);
    }

    public static boolean isTermsAccepted(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getBoolean(getHashedUsername(context) + ".rpc.terms_conditions", false);
    }

    public static boolean isRegisterPermissionGranted(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getBoolean(getHashedUsername(context) + ".rpc.register_permission", false);
    }

    public static boolean isOverlayShown(Context context) {
        // The overlay flag is stored as an int and counts as shown only when it equals exactly 1;
        // any other value, including the default 0, reads as false.
        return context.getSharedPreferences(context.getPackageName(), 0).getInt(getHashedUsername(context) + ".rpc.overlay_shown_v3", 0) == 1;
    }

    public static void setRegisterPermission(AppCompatActivity appCompatActivity, boolean z) {
        SharedPreferences.Editor edit = appCompatActivity.getSharedPreferences(appCompatActivity.getPackageName(), 0).edit();
        edit.putBoolean(getHashedUsername(appCompatActivity) + ".rpc.register_permission", z);
        edit.apply();
    }

    public static void setRank(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), 0).edit();
        edit.putInt(getHashedUsername(context) + ".rpc.rank_v2", i);
        // apply writes asynchronously, so the new rank is readable in memory at once but may not
        // yet be on disk.
        edit.apply();
    }
}
