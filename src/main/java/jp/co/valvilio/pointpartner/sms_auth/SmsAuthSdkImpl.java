/*
 * A configured SDK that fixes the domain, app credentials, device ID, URLs, request queue and
 * analytics logger at construction, while userId stays mutable. Each createClient call validates
 * these settings and builds a new SmsAuthRepository. openWebView uses such a repository to queue a
 * status check whose success and error adapters report to the given activity. setUserId must come
 * first, because userId is read when the request parameters are built.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;

public final class SmsAuthSdkImpl extends SmsAuthSdk {

  public final String domain;
  public final String appId;
  public final String appKey;
  public final String deviceId;
  public final boolean debugMode;
  public final String noticeUrl;
  public final String helpUrl;
  public final com.android.volley.RequestQueue client;
  public final analytics.AnalyticsEventLogger storage;

  public String userId;

  public SmsAuthSdkImpl(SmsAuthSdk.SmsAuthConfigBuilder config) {
    super();
    // A caller-supplied queue is reused; otherwise a new Volley queue is created from the
    // application context.
    client = config.client == null ? com.android.volley.toolbox.Volley.newRequestQueue(config.context) : config.client;

    domain = config.domain;
    appId = config.appId;
    appKey = config.appKey;

    String deviceId = Settings.Secure.getString(config.context.getContentResolver(),
        Settings.Secure.ANDROID_ID);

    // When ANDROID_ID is empty, a fallback ID is kept in the app's private preferences under
    // "device_id", created once and reused on later launches.
    if (TextUtils.isEmpty(deviceId)) {
      SharedPreferences sharedPreferences =
          config.context.getSharedPreferences(config.context.getPackageName(), Context.MODE_PRIVATE);
      deviceId = sharedPreferences.getString("device_id", "");
      if (TextUtils.isEmpty(deviceId)) {
        deviceId = "rkt" + UUID.randomUUID().toString();
        SharedPreferences.Editor editor =
            config.context.getSharedPreferences(config.context.getPackageName(), Context.MODE_PRIVATE)
                .edit();
        editor.putString("device_id", deviceId);
        // apply writes asynchronously; this instance already holds the value in deviceId.
        editor.apply();
      }
    }
    this.deviceId = deviceId;

    debugMode = config.debugMode;

    // A null notice URL falls back to a built-in default.
    noticeUrl = config.noticeUrl == null
        ? "https://points.example/info/app_notice/"
        : config.noticeUrl;
    helpUrl = "https://points.example/link/help/detail/000012345";

    storage = new analytics.AnalyticsEventLogger(config.context, 13);
  }

  @Override
  public void openWebView(final WebViewActivity webViewActivity) {
    // The cast holds because createClient here returns an SmsAuthRepository.
    SmsAuthRepository repository = (SmsAuthRepository) createClient();

    SuccessListenerAdapter successListener = new SuccessListenerAdapter(webViewActivity);
    ErrorListenerAdapter errorListener = new ErrorListenerAdapter(webViewActivity);

    SmsAuthRequestParams params = repository.params;
    CheckSmsAuthStatusRequest request = new CheckSmsAuthStatusRequest(params, successListener, errorListener);
    repository.requestQueue.add(request);
  }

  @Override
  public String getNoticeUrl() {
    return noticeUrl;
  }

  @Override
  public String getHelpUrl() {
    return helpUrl;
  }

  @Override
  public SmsAuthCallbacks createClient() {
    SmsAuthRequestParams.Builder builder = new SmsAuthRequestParams.Builder();
    builder.baseUrl = domain;
    builder.userId = userId;
    // The access token gets the same userId value; a null userId leaves both fields null, since
    // only the four settings below are checked.
    builder.accessToken = userId;
    builder.appId = appId;
    builder.appKey = appKey;
    builder.timeoutMillis = 0;
    builder.deviceId = deviceId;
    // These checks run after the builder is filled but before parameters or the repository exist,
    // so a missing setting throws IllegalArgumentException before any request is queued.
    if (domain == null) {
      throw new IllegalArgumentException("Domain not set");
    }
    if (appId == null) {
      throw new IllegalArgumentException("App ID not set");
    }
    if (appKey == null) {
      throw new IllegalArgumentException("App Key not set");
    }
    if (deviceId == null) {
      throw new IllegalArgumentException("Device ID not set");
    }
    SmsAuthRequestParams params = new SmsAuthRequestParams(builder);

    return new SmsAuthRepository(params, client);
  }

  @Override
  public analytics.AnalyticsEventLogger getStorage() {
    return storage;
  }

  @Override
  public boolean isDebugMode() {
    return debugMode;
  }

  @Override
  public void setUserId(String userId) {
    this.userId = userId;
  }

}
