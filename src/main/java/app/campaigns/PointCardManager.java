/*
 * Defines the point-card manager as a process-wide holder whose default instance rejects every
 * operation. The static instance starts as this base class, where each method calls
 * throwNotInitialized and so throws IllegalStateException before its trailing throw is reached.
 * The builder's build() replaces the instance with a PointCardManagerImpl made from the builder's
 * fields and then runs initializeManagers on it. Callers must therefore set the builder fields and
 * call build() once before using any request, session or settings method.
 */
package app.campaigns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import analytics.AnalyticsEventLogger;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCBannerFragment;
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;
import main.MainTabCallback;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PointCardManager {
    // Volatile so a thread reading instance sees the replacement published by build() rather than
    // a stale base object.
    public static volatile PointCardManager instance = new PointCardManager();

    // Always throws, which is what lets the base methods below compile without returning a value.
    public static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " + PointCardManager.class.getName() + ".initialize(...) and .apply()?");
    }

    // Holds configuration the caller assigns directly before build(); nothing is checked here, so
    // a missing baseUrl, appId or appKey only shows up later in the implementation.
    public static final class PointCardManagerBuilder {
        public String baseUrl;
        public String appId;
        public String appKey;
        public boolean useCampaignTerms;
        /**
         * Defaults to true, while useCampaignTerms defaults to false.
         */
        public boolean userInfoCheckEnabled = true;
        public final Context context;

        public PointCardManagerBuilder(Context context) {
            // Keeps the application context rather than the passed one, so the manager held in the
            // static field does not keep an activity alive.
            this.context = context.getApplicationContext();
        }

        public final synchronized void build() {
            // Makes any second build throw IllegalStateException, so configuration can be applied
            // only once per process.
            if (instance instanceof PointCardManagerImpl) {
                throw new IllegalStateException("RPCManager already initialized!");
            }
            // The new instance is published before initializeManagers runs, so if that call
            // throws, the implementation stays installed and every later build() fails at the
            // check above.
            PointCardManager.instance = new PointCardManagerImpl(this);
            PointCardManager.instance.initializeManagers();
            PointCardManager rPCManager = PointCardManager.instance;
        }
    }

    // Each method from here on is overridden by PointCardManagerImpl; on the base instance it only
    // reaches throwNotInitialized.
    public void addToRequestQueue(com.android.volley.Request request) {
        throwNotInitialized();
        throw null;
    }

    public void cancelRequests(String str) {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.Request createBannerRequest(com.android.volley.Response.Listener listener) {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.Request createCampaignRequest(com.android.volley.Response.Listener<RPCServiceCampaignResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.Request createRequest(com.android.volley.Response.Listener<GetLimitedTimePointResult> listener, com.android.volley.Response.ErrorListener errorListener) {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.Request<GetPointResult> createGetPointRequest(com.android.volley.Response.Listener<GetPointResult> listener, com.android.volley.Response.ErrorListener errorListener) {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.Request createRegistrationRequest(com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        throwNotInitialized();
        throw null;
    }

    public boolean useCampaignTerms() {
        throwNotInitialized();
        throw null;
    }

    public boolean isUserInfoCheckEnabled() {
        throwNotInitialized();
        throw null;
    }

    public com.android.volley.toolbox.ImageLoader getRequestQueue() {
        throwNotInitialized();
        throw null;
    }

    public boolean isLive() {
        throwNotInitialized();
        throw null;
    }

    public String getUserId() {
        throwNotInitialized();
        throw null;
    }

    public AnalyticsEventLogger createSession(Context context) {
        throwNotInitialized();
        throw null;
    }

    public Intent createLinkIntent(Uri uri, Context context) {
        throwNotInitialized();
        throw null;
    }

    public void initializeManagers() {
        throwNotInitialized();
        throw null;
    }

    public boolean isInitRequired() {
        throwNotInitialized();
        throw null;
    }

    public boolean isStaging() {
        throwNotInitialized();
        throw null;
    }

    public void registerAuthReceiver(WebViewActivity.TermsConditionsReceiver receiver) {
        throwNotInitialized();
        throw null;
    }

    public void setUserId(String str) {
        throwNotInitialized();
        throw null;
    }

    public void returnToMainTab() {
        throwNotInitialized();
        throw null;
    }

    public void unregisterAuthReceiver() {
        throwNotInitialized();
        throw null;
    }

    public void startSession(RakMainActivity rakMainActivity, String str, String str2, MainTabCallback callback) {
        throwNotInitialized();
        throw null;
    }
}
