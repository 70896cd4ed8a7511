/*
 * Holds the shared SDK object in a static field. The base class's methods throw
 * IllegalStateException through notInitialized, so calls fail until the field holds a subclass
 * that overrides them, such as SmsAuthSdkImpl.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;

import androidx.annotation.UiThread;

import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;

public class SmsAuthSdk {

  /**
   * volatile, so a replacement assigned on one thread is visible to readers on other threads.
   */
  public static volatile SmsAuthSdk instance = new SmsAuthSdk();

  public static void notInitialized() throws IllegalStateException {
    throw new IllegalStateException("Not initialized! Forgot to call "
        + SmsAuthSdk.class.getName() + ".initialize(...) and .apply()?");
  }

  @UiThread
  public void openWebView(final WebViewActivity webViewActivity) {
    notInitialized();
  }

  public String getNoticeUrl() {
    notInitialized();
    // Never reached, because notInitialized always throws; it only satisfies the return type.
    return null;
  }

  public String getHelpUrl() {
    return null;
  }

  public SmsAuthCallbacks createClient() {
    notInitialized();
    return null;
  }

  public analytics.AnalyticsEventLogger getStorage() {
    notInitialized();
    return null;
  }

  public boolean isDebugMode() {
    notInitialized();
    return false;
  }

  public void setUserId(String userId) {
    notInitialized();
  }

  public static final class SmsAuthConfigBuilder {

    public final Context context;
    public String domain;
    public String appId;
    public String appKey;
    public com.android.volley.RequestQueue client;
    public boolean debugMode;
    public String noticeUrl;

    public SmsAuthConfigBuilder(Context context) {
      // Keeps the application context, so the builder never retains a shorter-lived Activity
      // context.
      this.context = context.getApplicationContext();
    }

  }

}
