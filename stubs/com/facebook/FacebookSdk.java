// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): the SDK's settings and its background executor; the app id is whatever was set, none by default.
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FacebookSdk {
    public static final FacebookSdk INSTANCE = new FacebookSdk();
    private static volatile String applicationId;
    private static volatile Executor executor;
    /** Set when the bypass-app-switch feature is on. */
    public static volatile boolean bypassAppSwitch;
    /** Set when the ignore-app-switch-to-logged-out feature is on. */
    public static volatile boolean ignoreAppSwitchToLoggedOut;
    /** Set when the Chrome custom tabs prefetching feature is on. */
    public static volatile boolean hasCustomTabsPrefetching;
    /** The application context, set by sdkInitialize. */
    public static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static String getApplicationId() {
        // No initialization check here; the SDK throws if sdkInitialize has not run.
        return applicationId;
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (FacebookSdk.class) {
                if (executor == null) {
                    // The SDK's default is AsyncTask's thread pool executor instead.
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }
}
