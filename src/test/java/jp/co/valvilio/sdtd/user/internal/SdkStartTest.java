/*
 * startProcess reproduces what Android does before the app's code runs: it sets a device id,
 * removes any Firebase apps and creates every provider in the manifest. Other tests reuse it for
 * their session setup. The test clears the SDKs' static singletons and listens for the analytics
 * events sent through the local broadcast manager. After startProcess it checks that each SDK has
 * set its singleton and sent the user-init event. Once an activity starts, it checks that the
 * credential-strategies event is sent exactly once.
 */
package jp.co.valvilio.sdtd.user.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import app.analytics.rat.AnalyticsManager;
import app.push.PushManagerImpl;
import com.google.firebase.FirebaseApp;
import com.valvilio.tech.mobile.push.PushManager;
import deviceinfo.DeviceInfoProvider;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 59: at process start Android creates the manifest's content providers before the app runs;
 * each starts its SDK (push, analytics, device information, user library).
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    /**
     * What Android does at process start, before the app's code runs: the device has its id, and
     * every content provider of the manifest is created. Returns the providers' class names.
     */
    @SuppressWarnings("unchecked")
    public static List<String> startProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the device an ANDROID_ID before any provider reads the device's identity.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        for (FirebaseApp old : FirebaseApp.getApps(app)) {
            // FirebaseApp.initializeApp throws when a default app already exists, so a provider
            // that initializes Firebase needs these gone.
            old.delete(); // a new process has no Firebase apps yet
        }
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        List<String> names = new ArrayList<>();
        for (ProviderInfo info : providers) {
            names.add(info.name);
            // Each provider class is loaded by its manifest name and created with its manifest
            // info, in manifest order, which runs its onCreate.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
        return names;
    }

    @Test
    public void manifestProvidersStartTheSdks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // Registered before startProcess so that events sent while the providers start are caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("event-name"));
            }
        }, new IntentFilter("jp.co.valvilio.sdtd.analytics.ExternalEvent"));
        // The singletons are emptied first, so the checks below prove that startProcess set them
        // rather than an earlier test.
        PushManager.j = null;
        AnalyticsManager.instance = null;
        ApplicationHolder.application = null;
        DeviceInfoProvider.instance = null;

        List<String> names = startProcess();
        assertTrue(names.toString(), names.contains(ProcessInit.class.getName()));
        // Lets the work that the providers posted to the main thread run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PushManager.j instanceof PushManagerImpl);
        assertNotNull(AnalyticsManager.instance);
        assertSame(app, ApplicationHolder.application);
        assertNotNull(DeviceInfoProvider.instance);
        assertTrue(events.toString(), events.contains("_rem_user_init"));

        // The user library follows the activities from then on: the first one started reports.
        Robolectric.buildActivity(RakMainLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The matching events are counted, so a second report fails the test as surely as none.
        assertEquals(1, events.stream().filter("_rem_credential_strategies"::equals).count());
    }
}
