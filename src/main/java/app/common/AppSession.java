/*
 * A lazily created singleton whose public fields callers read and write directly. Only loggedIn,
 * pendingReset and courseGPSInfo are saved. isLaunching is never stored, so a restored process
 * starts as launching, and appVersion is read again from the package. restoreState fills only
 * fields still at their default, so what this process already set is kept.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseGPSInfoData;

/**
 * App-wide state of the running session: whether the app is still launching, whether a user is
 * logged in, whether the home pager must be rebuilt, the app version sent with scores, and the GPS
 * data of the course last loaded. saveState and restoreState keep it in the "app_session"
 * preferences, so that an activity recreated after the process died finds it again.
 */
public final class AppSession {

    private static final String PREFS = "app_session";

    /**
     * volatile is what makes the double-checked creation below publish a fully built instance to
     * other threads.
     */
    private static volatile AppSession instance;

    public boolean isLaunching = true;
    public boolean loggedIn;
    public boolean pendingReset;
    public String appVersion;
    public CourseGPSInfoData courseGPSInfo;

    public static AppSession getInstance() {
        // The outer check avoids the lock once the instance exists; the inner one stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    public static AppSession getSharedInstance() {
        return getInstance();
    }

    /** Writes the session to the preferences; the context is any context of the app. */
    public void saveState(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean("loggedIn", loggedIn);
        editor.putBoolean("pendingReset", pendingReset);
        // putString with null removes the key, so after saving with no course, a restore finds no
        // stored course.
        editor.putString("courseGPSInfo", courseGPSInfo == null ? null : NetworkUtils.toJson(courseGPSInfo));
        // apply queues the write and returns at once, without waiting for the disk.
        editor.apply();
    }

    /**
     * Fills what this process lost from the preferences; a value the process still holds is kept.
     */
    public void restoreState(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A false in memory is replaced by the stored value, so setting loggedIn to false lasts
        // through a restore only after saveState has written it.
        if (!loggedIn) {
            loggedIn = prefs.getBoolean("loggedIn", false);
        }
        if (!pendingReset) {
            pendingReset = prefs.getBoolean("pendingReset", false);
        }
        if (courseGPSInfo == null) {
            String json = prefs.getString("courseGPSInfo", null);
            if (json != null) {
                courseGPSInfo = NetworkUtils.getConverter().fromJson(json, CourseGPSInfoData.class);
            }
        }
        if (appVersion == null) {
            appVersion = readAppVersion(context);
        }
    }

    public void restore(Context context) {
        restoreState(context);
    }

    /** The versionName of the installed package, or null when it cannot be read. */
    public static String readAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
