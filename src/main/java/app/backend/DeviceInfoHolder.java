/*
 * Each method casts the three fields to different types, so one instance serves as a Dagger
 * factory, a value provider and a Firebase task continuation. The Wi-Fi getters read second as an
 * SSID string and third as an Integer code. then reads a FirebaseInstanceId, entity and scope; get
 * reads three javax.inject Providers; get3 reads three ValueProviders. A mismatched mix fails with
 * ClassCastException only when that method runs.
 */
package app.backend;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;
import android.util.Pair;

import com.google.android.play.core.assetpacks.e2;
import com.google.android.play.core.assetpacks.g2_2;
import com.google.android.play.core.assetpacks.r1_2;
import com.google.firebase.iid.FirebaseInstanceId;

import callbacks.SmsAuthPagerAdapter;

import provision.Suppliers;
import provision.Validation;
import app.playcore.ipc.ValueProvider;
import app.playcore.ipc.ValueSupplier;

// Holds three values whose meaning depends on which interface method is used.
public final class DeviceInfoHolder implements dagger.internal.Factory, ValueProvider, com.google.android.gms.tasks.Continuation {

    public Object first;

    public Object second;

    public Object third;

    public DeviceInfoHolder() {
    }

    public DeviceInfoHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final String getSsid() {
        Object obj = this.second;
        // The literal placeholder and a null value both yield null; any other string is returned
        // unchanged.
        return kotlin.jvm.internal.Intrinsics.areEqual((String) obj, "<unknown ssid>") ? null : (String) this.second;
    }

    public final String getWifiStandard() {
        String string;
        Object obj = this.third;
        Integer num = (Integer) obj;
        if (num != null) {
            // Maps codes 1, 4, 5, 6 and 7 to standard names and any other number to "Unknown". For
            // example, 5 gives "802.11ac" and 2 gives "Unknown"; a null code gives null instead.
            string = (num != null && num.intValue() == 1) ? "802.11a/b/g" : (num != null && num.intValue() == 4) ? "802.11n" : (num != null && num.intValue() == 5) ? "802.11ac" : (num != null && num.intValue() == 6) ? "802.11ax" : (num != null && num.intValue() == 7) ? "802.11ad" : "Unknown";
        } else {
            string = null;
        }
        return string;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.first;
        String entity = (String) this.second;
        String scope = (String) this.third;
        String instanceId;
        // Records the app's creation time, then blocks the calling thread until the installation
        // id is available. An interrupt while waiting surfaces as IllegalStateException.
        try {
            FirebaseInstanceId.store.getOrSetCreationTime(firebaseInstanceId.app.getPersistenceKey());
            instanceId = (String) FirebaseInstanceId.awaitTask(firebaseInstanceId.firebaseInstallations.getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        com.google.firebase.iid.Store store = FirebaseInstanceId.store;
        com.google.firebase.FirebaseApp app = firebaseInstanceId.app;
        app.checkNotDeleted();
        // The default app keys its tokens with an empty app key; any other app uses its
        // persistence key.
        String appKey = "[DEFAULT]".equals(app.getName()) ? "" : app.getPersistenceKey();
        com.google.firebase.iid.Store.Token token;
        // The cached token is read while holding the store's lock, so the lookup cannot interleave
        // with other code synchronized on the store.
        synchronized (store) {
            token = com.google.firebase.iid.Store.Token.parse(store.store.getString(com.google.firebase.iid.Store.createTokenKey(appKey, entity, scope), null));
        }
        com.google.android.gms.tasks.Task result;
        // A cached token that needs no refresh comes back at once as an already-completed task,
        // without starting a new request.
        if (!firebaseInstanceId.tokenNeedsRefresh(token)) {
            result = com.google.android.gms.tasks.Tasks.forResult(new com.google.firebase.iid.InstanceIdResultImpl(token.token));
        } else {
            com.google.firebase.iid.RequestDeduplicator deduplicator = firebaseInstanceId.requestDeduplicator;
            r1_2 request = new r1_2(firebaseInstanceId, instanceId, entity, scope, token);
            // Requests for the same pair share one pending task.
            synchronized (deduplicator) {
                Pair pair = new Pair<>(entity, scope);
                result = (com.google.android.gms.tasks.Task) deduplicator.getTokenRequests.getOrDefault(pair, null);
                if (result != null) {
                    // Log level 3 is Log.DEBUG, so these messages appear only when debug logging
                    // is enabled for the tag.
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        int length = pairText.length();
                        Log.d("FirebaseInstanceId",
                                new StringBuilder(length + 29).append("Joining ongoing request for: ").append(pairText)
                                .toString());
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        int length = pairText.length();
                        Log.d("FirebaseInstanceId",
                                new StringBuilder(length + 24).append("Making new request for: ").append(pairText).toString());
                    }
                    // The new task continues on the deduplicator's executor with a continuation
                    // given the deduplicator and pair. It is stored under the pair while the lock
                    // is still held, so a concurrent caller for the same pair joins it.
                    result = request.a().continueWithTask(deduplicator.executor, new SmsAuthPagerAdapter(12, deduplicator, pair));
                    deduplicator.getTokenRequests.put(pair, result);
                }
            }
        }
        return result;
    }

    @Override
    public final Object get() {
        // Each call pulls fresh values from the three providers and builds a new
        // CreationContextFactory from a Context and two Clocks.
        Context context = (Context) ((javax.inject.Provider) this.first).get();
        com.google.android.datatransport.runtime.time.Clock firstComponent = (com.google.android.datatransport.runtime.time.Clock) ((javax.inject.Provider) this.second).get();
        com.google.android.datatransport.runtime.time.Clock secondComponent = (com.google.android.datatransport.runtime.time.Clock) ((javax.inject.Provider) this.third).get();
        return new com.google.android.datatransport.runtime.backends.CreationContextFactory(context, firstComponent, secondComponent);
    }

    @Override
    public final Object get3() {
        g2_2 result;
        Context context = ((e2) ((ValueProvider) this.first)).a();
        ValueSupplier defaultSupplier = Suppliers.wrap((ValueProvider) this.second);
        ValueSupplier localTestingSupplier = Suppliers.wrap((ValueProvider) this.third);
        String localTestingDir = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Flag 128 is GET_META_DATA, which is needed for metaData to be filled. A missing
            // package or an absent key leaves localTestingDir null.
            BaseBundle bundle = packageManager.getApplicationInfo(packageName, 128).metaData;
            if (bundle != null) {
                localTestingDir = bundle.getString("local_testing_dir");
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        // Without a local_testing_dir meta-data entry the second field's supplier is used; with
        // one, the third field's supplier; only the chosen one's getValue runs.
        if (localTestingDir == null) {
            result = (g2_2) defaultSupplier.getValue();
        } else {
            result = (g2_2) localTestingSupplier.getValue();
        }
        Validation.check(result);
        return result;
    }
}
