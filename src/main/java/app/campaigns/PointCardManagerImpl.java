/*
 * Holds the configured point-card settings and one shared Volley request queue, and builds point,
 * banner and campaign requests for the current userId. The constructor copies the builder's fields
 * and creates the queue plus an image loader on it; initializeManagers then hands the same queue
 * and credentials to the barcode and SMS-auth singletons. setUserId fans a value out to this
 * object and both singletons, so it relies on those singletons being usable, which
 * initializeManagers arranges when appId, appKey and baseUrl are all set. startSession validates
 * its inputs, stores a hash of the user id, sets the token and opens RPCInitActivity.
 */
package app.campaigns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import analytics.AnalyticsEventLogger;
import content.BannerListRequest;
import content.CampaignListRequest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthSdk;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthSdkImpl;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCBannerFragment;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.BitmapCache;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.SessionCallback;
import barcode2.BarcodeSdkImpl;
import barcode2.SdkHolder;
import main.MainTabCallback;
import pointapi.ApiConfig;
import pointapi.BannerRequest;
import pointapi.CampaignRequest;
import pointapi.GetPointRequest;
import pointapi.PointDetailsRequest;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PointCardManagerImpl extends PointCardManager {
    public final String appId;
    public final String appKey;
    public final String baseUrl;
    // Set by registerAuthReceiver and read by unregisterAuthReceiver; null until the first
    // registration.
    public BroadcastReceiver authReceiver;
    // Always true after construction, so isLive depends only on whether baseUrl is one of the
    // staging addresses.
    public final boolean enabled;
    public final boolean useCampaignTerms;
    public final boolean userInfoCheckEnabled;
    // One queue shared by the image loader, the request factories and both SDK singletons.
    public final com.android.volley.RequestQueue requestQueue;

    public final Context context;
    // Holds whatever setUserId last received; startSession passes its third argument, the access
    // token, here, and every createConfig call reads it.
    public String userId;
    // Stored by startSession and consumed once by returnToMainTab, which clears it.
    public SessionCallback pendingCallback;
    // An ImageLoader over requestQueue with a BitmapCache; getRequestQueue returns this object.
    public final com.android.volley.toolbox.ImageLoader volleyQueue;

    // Performs no background work.
    public static final class HashUpdateTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void... voids) {
            return null;
        }
    }

    public PointCardManagerImpl(PointCardManagerBuilder pointCardManagerBuilder) {
        this.context = pointCardManagerBuilder.context;
        // Volley.newRequestQueue starts the queue's dispatch threads, so each instance owns
        // running workers, and build() allows only one instance.
        this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.context);
        this.baseUrl = pointCardManagerBuilder.baseUrl;
        this.appId = pointCardManagerBuilder.appId;
        this.appKey = pointCardManagerBuilder.appKey;
        this.enabled = true;
        this.useCampaignTerms = pointCardManagerBuilder.useCampaignTerms;
        this.userInfoCheckEnabled = pointCardManagerBuilder.userInfoCheckEnabled;
        this.volleyQueue = new com.android.volley.toolbox.ImageLoader(this.requestQueue, new BitmapCache());
    }

    @Override
    public final void addToRequestQueue(com.android.volley.Request request) {
        this.requestQueue.add(request);
    }

    @Override 
    public final void cancelRequests(String str) {
        com.android.volley.RequestQueue queue = this.requestQueue;
        // Iterates the queue's set under its own lock so concurrent adds do not disturb the loop.
        // Tags are compared by reference, so only requests tagged with the very same
        // String instance are cancelled.
        queue.cancelAll(request -> request.getTag() == str);
    }

    @Override 
    public final com.android.volley.Request createBannerRequest(com.android.volley.Response.Listener listener) {
        // createConfig runs first either way, so a null baseUrl throws IllegalArgumentException
        // even though the production BannerRequest receives only the listener; only a staging
        // baseUrl yields BannerListRequest built from the config.
        ApiConfig createConfig = createConfig(this.userId);
        return !createConfig.staging ? new BannerRequest(listener) : new BannerListRequest(createConfig, listener);
    }

    @Override
    public final com.android.volley.Request createCampaignRequest(com.android.volley.Response.Listener<RPCServiceCampaignResponse> listener, com.android.volley.Response.ErrorListener errorListener) {
        ApiConfig createConfig = createConfig(this.userId);
        // Same staging split as the banner request: only the staging CampaignListRequest receives
        // the config.
        return !createConfig.staging ? new CampaignRequest(listener, errorListener) : new CampaignListRequest(createConfig, listener, errorListener);
    }

    @Override 
    public final com.android.volley.Request createRequest(com.android.volley.Response.Listener<GetLimitedTimePointResult> listener, com.android.volley.Response.ErrorListener errorListener) {
        // The config carries the current userId, which stays null until setUserId has run.
        return new PointDetailsRequest(createConfig(this.userId), listener, errorListener);
    }

    @Override 
    public final com.android.volley.Request<GetPointResult> createGetPointRequest(com.android.volley.Response.Listener<GetPointResult> listener, com.android.volley.Response.ErrorListener errorListener) {
        return new GetPointRequest(createConfig(this.userId), listener, errorListener);
    }

    @Override
    public final com.android.volley.Request createRegistrationRequest(com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        // Builds the same GetPointRequest type as createGetPointRequest, only with an untyped
        // listener.
        return new GetPointRequest(createConfig(this.userId), listener, errorListener);
    }

    @Override
    public final boolean useCampaignTerms() {
        return this.useCampaignTerms;
    }

    @Override
    public final boolean isUserInfoCheckEnabled() {
        return this.userInfoCheckEnabled;
    }

    @Override 
    public final com.android.volley.toolbox.ImageLoader getRequestQueue() {
        return this.volleyQueue;
    }

    @Override 
    public final boolean isLive() {
        // Example: a baseUrl equal to either staging address gives false; any other value,
        // including null, gives true.
        return this.enabled && !isStagingUrl(this.baseUrl);
    }

    @Override 
    public final String getUserId() {
        return this.userId;
    }

    @Override 
    public final AnalyticsEventLogger createSession(Context context2) {
        // Each call returns a new logger for the given context rather than a shared one.
        return new AnalyticsEventLogger(context2, 14);
    }

    @Override 
    public final Intent createLinkIntent(Uri uri, Context context2) {
        // Only https links open in the in-app WebViewActivity; http, custom schemes and a null
        // scheme all take the generic ACTION_VIEW branch, since equals is called on the literal.
        return !"https".equals(uri.getScheme()) ? new Intent("android.intent.action.VIEW", uri) : new Intent(context2, WebViewActivity.class).setData(uri);
    }

    @Override 
    public final void initializeManagers() {
        // If any of appId, appKey or baseUrl is null, neither SDK singleton is installed and the
        // method returns silently; empty strings still pass this check.
        if (!(this.appId == null || this.appKey == null || this.baseUrl == null)) {
            SdkHolder current = SdkHolder.INSTANCE;
            SdkHolder.BarcodeSdkBuilder loginBuilder = new SdkHolder.BarcodeSdkBuilder(this.context);
            // Uses the same exact-match check as isStaging, so both SDKs and this manager agree on
            // the environment.
            loginBuilder.staging = isStagingUrl(this.baseUrl);
            loginBuilder.domain = this.baseUrl;
            loginBuilder.requestQueue = this.requestQueue;
            loginBuilder.appId = this.appId;
            loginBuilder.appKey = this.appKey;
            synchronized (loginBuilder) {
                // A repeat initialization throws here, and the SMS-auth singleton below is then
                // not set up in that call.
                if (SdkHolder.INSTANCE instanceof BarcodeSdkImpl) {
                    throw new IllegalStateException("LoginManager already initialized!");
                }
                SdkHolder.INSTANCE = new BarcodeSdkImpl(loginBuilder);
            }
            SmsAuthSdk currentSmsAuth = SmsAuthSdk.instance;
            SmsAuthSdk.SmsAuthConfigBuilder smsAuthBuilder = new SmsAuthSdk.SmsAuthConfigBuilder(this.context);
            smsAuthBuilder.appId = this.appId;
            smsAuthBuilder.appKey = this.appKey;
            smsAuthBuilder.domain = this.baseUrl;
            smsAuthBuilder.client = this.requestQueue;
            // The SMS-auth SDK gets a fixed notice address rather than one derived from baseUrl.
            smsAuthBuilder.noticeUrl = "https://pointcard.example/info/app02_notice/?scid=wi_rpc_app02_notice_rs";
            synchronized (smsAuthBuilder) {
                // If this throws, the barcode SDK installed just above stays in place.
                if (SmsAuthSdk.instance instanceof SmsAuthSdkImpl) {
                    throw new IllegalStateException("SmsAuthManager already initialized!");
                }
                SmsAuthSdk.instance = new SmsAuthSdkImpl(smsAuthBuilder);
            }
        }
    }

    @Override
    public final boolean isInitRequired() {
        // Always returns false regardless of configuration.
        return false;
    }

    public static boolean isStagingUrl(String str) {
        // Exact string comparison against two fixed addresses: a missing trailing slash or a
        // different scheme makes the URL count as production, and null returns false.
        return "https://stg.24x7.app.example/engine/api/".equals(str) || "https://stg.app.example/engine/api/".equals(str);
    }

    @Override 
    public final boolean isStaging() {
        return isStagingUrl(this.baseUrl);
    }

    @Override 
    public final void registerAuthReceiver(WebViewActivity.TermsConditionsReceiver receiver) {
        this.authReceiver = receiver;
        // Goes through LocalBroadcastManager, so only broadcasts sent inside this app's process
        // with this action reach the receiver. A second call overwrites authReceiver, and only the
        // latest receiver can then be unregistered.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, new IntentFilter("rakuten.intent.action.AUTHENTICATION_COMPLETE"));
    }

    @Override 
    public final void setUserId(String str) {
        // The field changes before the singletons are told, so if either singleton call throws,
        // userId has already been updated.
        this.userId = str;
        SdkHolder.INSTANCE.setAccessToken(str);
        SmsAuthSdk.instance.setUserId(str);
    }

    @Override
    @Deprecated
    public final void returnToMainTab() {
        // Does nothing when no session stored a callback, so calls after the first are no-ops
        // until startSession runs again.
        if (this.pendingCallback != null) {
            // The cast holds because startSession is the only place that stores pendingCallback
            // and its parameter is a MainTabCallback.
            RakMainActivity rakMainActivity = ((MainTabCallback) this.pendingCallback).activity;
            rakMainActivity.bottomNav.setSelectedItemId(rakMainActivity.homeNavItemId);
            this.pendingCallback = null;
        }
    }

    @Override 
    public final void unregisterAuthReceiver() {
        // Unregisters the receiver saved by the most recent registerAuthReceiver call.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.authReceiver);
    }

    @Override 
    public final void startSession(RakMainActivity rakMainActivity, String str, String str2, MainTabCallback callback) {
        // Checks run in order: missing appId or appKey throws IllegalStateException, then a null
        // or empty user id, then a null or empty token (str2) in the final else, each with
        // IllegalArgumentException; nothing is stored unless all three pass.
        if (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.appKey)) {
            throw new IllegalStateException("OTB AppId or AppKey must not be null or blank. Please set using RPCManager.INSTANCE.setOTBConstants()");
        } else if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("userID must not be null or blank");
        } else if (!TextUtils.isEmpty(str2)) {
            // Stored before hashing and before RPCInitActivity starts, so it is already set when
            // that screen is running.
            this.pendingCallback = callback;
            String hashedUsername;
            if (str == null) {
                hashedUsername = null;
            } else {
                hashedUsername = "";
                try {
                    MessageDigest digest = MessageDigest.getInstance("md5");
                    digest.update(str.getBytes());
                    byte[] bytes = digest.digest();
                    StringBuilder builder = new StringBuilder();
                    int length = bytes.length;
                    for (int index = 0; index < length; index++) {
                        // Each byte becomes two uppercase hex digits, lowercased at the end; for
                        // example a byte of -1 formats as FF and ends up as ff, and a 16-byte MD5
                        // digest yields 32 characters.
                        builder.append(String.format("%02X", bytes[index]));
                    }
                    hashedUsername = builder.toString().toLowerCase();
                } catch (NoSuchAlgorithmException e) {
                    // the hashed username stays empty
                }
            }
            // Saved under rpc.hashed_username in the package-named preferences file, the same file
            // and key PointCardPrefs reads to prefix every per-user setting. If hashing failed,
            // the empty string stored here makes those lookups throw IllegalStateException.
            SharedPreferences.Editor edit = this.context.getSharedPreferences(this.context.getPackageName(), 0).edit();
            edit.putString("rpc.hashed_username", hashedUsername);
            edit.apply();
            // The barcode SDK receives the same hash before the token is set.
            SdkHolder.INSTANCE.saveBarcodeId(hashedUsername);
            // Stores the access token, not the user id, as userId here and in both SDK singletons.
            setUserId(str2);
            rakMainActivity.startActivity(new Intent(rakMainActivity, RPCInitActivity.class));
            // Runs after the activity start is requested and changes none of the stored values.
            new HashUpdateTask().execute(new Void[0]);
        } else {
            throw new IllegalArgumentException("accessToken must not be null or blank");
        }
    }

    // Builds per-request configuration from baseUrl, the given user id and a content domain read
    // from string resources. The null check on the domain makes every create*Request method throw
    // IllegalArgumentException while baseUrl is unset.
    public final ApiConfig createConfig(String str) {
        ApiConfig.Builder builder = new ApiConfig.Builder();
        builder.domain = this.baseUrl;
        builder.userId = str;
        builder.contentDomain = this.context.getString(jp.co.valvilio.golf.playersapp.R.string.point_card_content_domain);
        builder.staging = isStagingUrl(builder.domain);
        if (builder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        return new ApiConfig(builder);
    }
}
