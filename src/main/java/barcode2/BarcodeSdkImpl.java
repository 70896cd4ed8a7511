/*
 * Working implementation of the SdkHolder operations, configured once from a BarcodeSdkBuilder.
 * Each network call builds a fresh BarcodeClient from the current settings, so a token passed to
 * setAccessToken applies to every request built afterwards. The barcode and compatibility requests
 * are added to the Volley queue here, while the mail magazine and member info requests are
 * returned without being queued. CardStatus and CompatibilityChecker are cached through weak
 * references and are rebuilt whenever they have been collected or cleared by saveBarcodeId.
 */
package barcode2;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

import jp.co.valvilio.pointpartner.barcode.api.io.BarcodeClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public final class BarcodeSdkImpl extends SdkHolder {

    public final Context context;
    public final boolean staging;
    public final String domain;
    public final RequestQueue requestQueue;

    public final String defaultAppId;
    public final String appId;
    public final String defaultAppKey;
    public final String appKey;
    /**
     * The only mutable setting; it starts as null and is read again each time buildClient runs.
     */
    public String accessToken;
    public final String clientType;
    public final String installationId;

    /**
     * Weak, so the cached status can be garbage collected; getStore then recreates it, which
     * re-reads the stored barcode id and the encrypted cache.
     */
    public WeakReference<CardStatus> cachedStore = new WeakReference<>(null);
    public WeakReference<CompatibilityChecker> cachedChecker = new WeakReference<>(null);

    public BarcodeSdkImpl(final BarcodeSdkBuilder builder) {
        this.context = builder.context;
        // Uses the caller's queue when the builder supplied one, otherwise creates a Volley queue
        // from the builder's application context.
        this.requestQueue = builder.requestQueue != null
                ? builder.requestQueue
                : Volley.newRequestQueue(context);
        this.staging = builder.staging;
        this.clientType = this.staging ? "Test" : "AndroidNative";
        this.accessToken = null;
        this.domain = builder.domain;
        this.defaultAppId = builder.appId;
        this.defaultAppKey = builder.appKey;
        this.appId = defaultAppId;
        this.appKey = defaultAppKey;
        this.installationId = "android_id";
    }

    @Override
    public final Request fetchBarcodeNumber(final CardRequest request, final CardResponder responder) {
        final BarcodeClient client = buildClient();
        return client.getBarcodeNumber(request, responder).queue(requestQueue);
    }

    @Override
    public final Request checkCompatibility(DeviceCheckTask request, CompatibilityErrorListener listener) {
        final BarcodeClient client = buildClient();
        return client.getCompatibility(context, request, listener).queue(requestQueue);
    }

    @Override
    public final CardStatus getStore() {
        CardStatus store = cachedStore.get();
        // Null means nothing was cached yet, or the referent was collected or cleared; the
        // CardStatus constructor throws IllegalStateException until saveBarcodeId has stored an
        // id.
        if (store == null) {
            store = new CardStatus(context, appId, defaultAppId);
            cachedStore = new WeakReference<>(store);
        }

        return store;
    }

    @Override
    public final CompatibilityChecker getChecker() {
        CompatibilityChecker checker = cachedChecker.get();
        if (checker == null) {
            checker = new CompatibilityChecker(context);
            cachedChecker = new WeakReference<>(checker);
        }

        return checker;
    }

    @Override
    public final Request fetchMailMagazine(Response.Listener baseMailMagazineRequest, Response.ErrorListener baseMailMagazineListener) {
        BarcodeClient client = buildClient();
        return client.getMailMagazine(baseMailMagazineRequest, baseMailMagazineListener);
    }

    @Override
    public final Request fetchMemberInfo(Response.Listener baseMemberInfoRequest, Response.ErrorListener baseMemberInfoListener) {
        BarcodeClient client = buildClient();
        return client.getMemberInfo(baseMemberInfoRequest, baseMemberInfoListener);
    }

    @Override
    public final void saveBarcodeId(String hashedUsername) {
        // Dropping both cached objects forces the next getStore to load the status for the new id
        // instead of returning the previous user's barcode data.
        cachedStore.clear();
        cachedChecker.clear();

        // Written to the package-named preferences under the key the CardStatus constructor reads;
        // apply writes to disk asynchronously.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString("rpc.barcode.id", hashedUsername);
        editor.apply();
    }

    @Override
    public final void setAccessToken(String newToken) {
        accessToken = newToken;
    }

    /**
     * appVersion is fixed at 0 and the installation id is the constant set in the constructor.
     */
    public final BarcodeClient buildClient() {
        return BarcodeClient.builder()
                .staging(staging)
                .domain(domain)
                .accessToken(accessToken)
                .appId(appId != null ? appId : defaultAppId)
                .appKey(appKey != null ? appKey : defaultAppKey)
                .clientType(clientType)
                .appVersion(0)
                .appInstallationId(installationId)
                .build();
    }

}
