/*
 * Hosts an in-app WebView browser for a URL that comes either from a "url" intent extra or, when
 * launched from an external link, from a "url" query parameter whose host must be an internal
 * domain. onCreate resolves that URL, loads an optional proxy configuration from encrypted
 * preferences and sets up the toolbar. onResume configures the WebView, attaches the two nested
 * clients and loads the page. CustomChromeClient handles full-screen content, page titles and
 * geolocation prompts; it holds each prompt until resolveGeolocationPrompt or
 * onRequestPermissionsResult answers it. BrowserWebViewClient keeps navigation inside the WebView,
 * hands market links and PDF downloads to other apps, and rebuilds the WebView proxy override
 * before each request.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.browser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import app.common.BackgroundExecutor;
import app.common.NetworkUtils;

import executor.ProxyOverrideExecutor;
import handler.ProxyOverrideHandler;

import app.location.AppPreferences;
import app.location.LocationHelper;

import runnable.ReportTask;

import login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.PacRule;
import jp.co.valvilio.golf.playersapp.objects.jsonConfig.WebViewProxyConfiguration;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public class BrowserActivity extends BaseActivity {

    /**
     * When backTarget has this value, no result code is set when back leaves the browser from its
     * first page.
     */
    public static final int NO_BACK_TARGET = 0;
    public String url;
    /**
     * Records the page the WebView was showing at the last pause; it is set in onPause.
     */
    public String lastUrl;
    /**
     * Result code that is passed to setResult when back leaves the activity, unless it equals
     * NO_BACK_TARGET.
     */
    public int backTarget;
    /**
     * Only ever set to true (in onPause), so the WebView setup and load in onResume run on the
     * first resume only, and later resumes keep the page that is already showing.
     */
    public boolean wasPaused = false;
    public CustomChromeClient chromeClient;
    public TextView titleView;
    public WebView webView;
    /**
     * Stays null when nothing is stored or the JSON fails to parse, and in that case
     * BrowserWebViewClient skips the proxy override entirely.
     */
    public WebViewProxyConfiguration proxyConfiguration;
    /**
     * Hold the handler and executor from the most recent setProxyOverride call, so that the next
     * request can clear that override before setting a new one.
     */
    public ProxyOverrideHandler proxyOverrideHandler;
    public ProxyOverrideExecutor proxyOverrideExecutor;

    /**
     * Builds the intent that starts this activity with the "url" extra that onCreate reads first.
     */
    public static Intent createIntent(Context context, String browserUrl) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", browserUrl);
        return intent;
    }

    /**
     * Resolve the Geolocation prompt using the the pending callback instance
     *
     * @param allow {@code true} to allow geolocation access
     */
    public final void resolveGeolocationPrompt(boolean allow) {
        // chromeClient is only created in onResume; before that there is no pending prompt, so the
        // call does nothing.
        if (chromeClient != null) {
            chromeClient.invokeGeoCallback(allow);
        }
    }

    /**
     * Nested inner class, so it can reach the activity's window, title view and permission
     * request.
     */
    public final class CustomChromeClient extends WebChromeClient {

        /**
         * customView is non-null only while a page shows full-screen content; the saved
         * orientation and system UI flags in these fields are restored when that content is
         * hidden.
         */
        public View customView;
        public CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalSystemUiVisibility;
        /**
         * Origin and callback of the single geolocation prompt that is waiting for an answer; a
         * newer prompt overwrites both.
         */
        public String geoOrigin;
        public GeolocationPermissions.Callback geoCallback;

        @Override
        public final void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            // Clearing customView lets the next onShowCustomView attach a new view instead of
            // treating the call as a request to hide.
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(
                    this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            // Tells the WebView the full-screen view is gone, then drops the callback so it is
            // notified only once.
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public final void onShowCustomView(View paramView,
                                           CustomViewCallback paramCustomViewCallback) {
            // A second show request while a view is already up hides the current view and ignores
            // the new one.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // Saves the current system UI flags and requested orientation before they are changed,
            // so that onHideCustomView can put them back.
            this.originalSystemUiVisibility = getWindow().getDecorView()
                    .getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView,
                    new FrameLayout.LayoutParams(-1, -1));
            // The full-screen view is added on top of the decor view, and the system UI flags are
            // then replaced with the fixed value here.
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }

        @Override
        public final Bitmap getDefaultVideoPoster() {
            // No poster is supplied outside full-screen mode.
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext()
                    .getResources(), 2130837573);
        }

        @Override
        public final void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // A null or empty title leaves the current toolbar text, such as a custom title set
            // from the intent, in place.
            if (title != null && !title.isEmpty()) {
                titleView.setText(title);
            }
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // store the pending geolocation prompt instance and resolve it when user allow or
            // deny location permission request
            geoOrigin = origin;
            // Both are stored before branching because the permission dialog answers later, in
            // onRequestPermissionsResult, which then needs this callback.
            geoCallback = callback;

            // Allows at once only when a location permission is held and GPS is on. It asks the
            // user when no location permission is held.
            // Every other case denies.
            boolean hasLocationPermission = RakUtils.hasAnyLocationPermission(BrowserActivity.this);

            // Three outcomes: with permission and GPS on the prompt is allowed, with no permission
            // the user is asked, and with permission but GPS off the prompt is denied.
            if (hasLocationPermission && LocationHelper.isGpsEnabled(BrowserActivity.this)) {
                // have permission and GPS is enable. Resolve JavaScript prompt with allow
                resolveGeolocationPrompt(true);
            } else if (!hasLocationPermission) {
                // request the location permissions; the prompt is resolved in onRequestPermissionsResult
                androidx.core.app.ActivityCompat.requestPermissions(BrowserActivity.this, RakUtils.locationPermissions, 2);
            } else {
                // Resolve JavaScript prompt with deny
                resolveGeolocationPrompt(false);
            }
        }

        /**
         * Answers the pending prompt with retain set to false, so the WebView does not remember
         * the decision. It then clears the stored prompt, so a repeated call does not reach the
         * WebView again. Every denial, whatever its cause, shows the GPS disabled dialog.
         */
        private void invokeGeoCallback(boolean allow) {
            if (geoCallback != null) {
                geoCallback.invoke(geoOrigin, allow, false);
            }
            geoOrigin = null;
            geoCallback = null;

            if (!allow) {
                RakUtils.showGpsDisabledDialog(BrowserActivity.this, false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // Starts empty, so a missing preference store and a missing key both skip proxy parsing.
        String encryptedValueJson = "";
        android.content.SharedPreferences encryptedSharedPreferences =
                AppPreferences.getInstance(BrowserActivity.this).encryptedPrefs;
        // Without the encrypted store only an error is logged, and the browser still opens without
        // a proxy configuration.
        if (encryptedSharedPreferences == null) {
            timber.log.Timber.e("getEncryptedValueForKey(%s) encryptedSharedPreferences is NULL",
                    "user_data_token");
        } else {
            encryptedValueJson =
                    encryptedSharedPreferences.getString("PROXY_RULE_STRING", "");
        }

        if (!encryptedValueJson.isEmpty()) {
            // Any parse exception is printed, and proxyConfiguration is left null.
            try {
                proxyConfiguration = (WebViewProxyConfiguration) NetworkUtils.getInstance()
                        .fromJson(WebViewProxyConfiguration.class, encryptedValueJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        titleView = findViewById(R.id.activityTitle);

        Intent responderIntent = getIntent();
        backTarget = responderIntent.getIntExtra("backTarget", NO_BACK_TARGET);
        url = responderIntent.getStringExtra("url");

        // We have 2 paths: one inside the app - using the "url" extra and the other is external, using a URI
        // we want to preserve the "URL" argument - but only for urls that open our internal websites
        if (url == null) {
            // External launch path: the data URI must carry a "url" query parameter with a host
            // that passes isInternalHost, or the activity finishes here. A parameter that is only
            // a relative path has no host, so it closes the browser. If there is no data URI
            // either, url stays null.
            Uri uri = responderIntent.getData();
            if (uri != null) {
                String paramValue = uri.getQueryParameter("url");
                if (paramValue == null) {
                    finish();
                    return;
                }
                Uri paramUri = Uri.parse(paramValue);
                String host = paramUri.getHost();
                if (host == null || !isInternalHost(host)) {
                    finish();
                    return;
                }
                // Only the query parameter value is kept as the page to load; the wrapping URI
                // itself is never loaded.
                url = paramValue;
            }
        }

        // Check for custom title
        int titleId = responderIntent.getIntExtra("title", -1);
        // -1 means no title resource was passed; even a custom title can later be replaced by a
        // non-empty page title in onReceivedTitle.
        if (titleId != -1) {
            titleView.setText(titleId);
        }

        String requestId = responderIntent.getStringExtra("requestId");
        if (!TextUtils.isEmpty(requestId)) {
            // The report task runs on the shared background executor, and only for a logged-in
            // user.
            if (LoginManager.instance != null && LoginManager.instance.isLoggedIn()) {
                if (requestId != null && !requestId.isEmpty()) {
                    BackgroundExecutor.getInstance().executor.execute(new ReportTask(requestId, 1));
                }
            }

            // With a requestId but no URL the activity is finished; onCreate still continues
            // through the lines below.
            if (TextUtils.isEmpty(url)) {
                finish();
            }
        }

        // The WebView is only looked up here; its settings, clients and first load wait until
        // onResume.
        webView = findViewById(R.id.webView1);

        ImageView closeWebView = findViewById(R.id.closeWebView);
        // The close icon takes the same path as the back key, so it first steps back through
        // WebView history before leaving.
        closeWebView.setOnClickListener((view) -> {
            onBackPressed();
        });
    }

    /**
     * Compares in lower case, so a host that differs only in letter case still matches. A host
     * matches if it equals the fixed domain or ends with a dot followed by that domain, so a name
     * that merely ends with the same letters without the dot does not match.
     */
    private static boolean isInternalHost(String host) {
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        return normalizedHost.equals("golfplayers.example")
                || normalizedHost.endsWith(".golfplayers.example");
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onResume() {
        super.onResume();


        // Prefers the page recorded at the last pause when it is non-empty and differs from the
        // launch URL.
        String strUrl = url;
        if (lastUrl != null && lastUrl.length() > 0 && !lastUrl.equals(url)) {
            strUrl = lastUrl;
        }


        if (!wasPaused) {

            WebSettings webSettings = webView.getSettings();
            // The app marker is appended to the WebView's own default user agent rather than
            // replacing it.
            String ua = webSettings.getUserAgentString();
            String uaGA = " sampleandroidplayersApp-com.example.golfplayers/4.2.0";


            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setSupportZoom(true);
            // Every load bypasses the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setUserAgentString(ua + uaGA);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setDatabaseEnabled(true); // support WEB SQL database
            webSettings.setGeolocationEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);

            // Stored in a field so that resolveGeolocationPrompt can reach the pending prompt.
            chromeClient = new CustomChromeClient();
            webView.setWebChromeClient(chromeClient);
            BrowserWebViewClient customBrowserClient = new BrowserWebViewClient();
            webView.setWebViewClient(customBrowserClient);
            // The same object serves as both the WebViewClient and the DownloadListener.
            webView.setDownloadListener(customBrowserClient);

            webView.loadUrl(strUrl);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Records the current page so that a later resume can prefer it over the launch URL.
        lastUrl = webView.getUrl();
        wasPaused = true;
    }

    @Override
    public final void onBackPressed() {
        WebView webView = findViewById(R.id.webView1);
        // Back first unwinds WebView history. Only on the first page does it leave the activity,
        // setting backTarget as the result code when one was given.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (backTarget != NO_BACK_TARGET) {
                setResult(backTarget);
                finish();
            }
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {

        // 2 is the request code used for the geolocation prompt
        if (requestCode == 2) {
            // Answers the pending prompt with whether any location permission is now held; unlike
            // the prompt handler, it does not check GPS here.
            resolveGeolocationPrompt(RakUtils.hasAnyLocationPermission(this));
        }
    }

    public final class BrowserWebViewClient extends WebViewClient implements DownloadListener {

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                          String mimeType, long contentLength) {
            timber.log.Timber.d("onDownloadStart called with url:%s mimetype:%s", url, mimeType);
            // Only URLs whose path contains ".pdf" are handed to an external app with ACTION_VIEW,
            // and a missing handler is just logged. Other downloads are logged and go no further.
            if (!TextUtils.isEmpty(url)) {
                Uri urlUri = Uri.parse(url);
                String path = urlUri.getPath();
                if (path != null && path.contains(".pdf")) {
                    timber.log.Timber.i("onDownloadStart pdf url found, jump to external browser");
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(urlUri);
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        timber.log.Timber.e(activityNotFoundException,
                                "onDownloadStart no activity found to handle the intent to browser");
                    }
                }
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri marketUri = Uri.parse(url);
            // Every URL without the market scheme, including http and https, is loaded in this
            // WebView and reported as handled.
            if (!Objects.equals(marketUri.getScheme(), "market")) {
                view.loadUrl(url);
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ((Activity) view.getContext()).startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    view.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return false;
                }
            }
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request != null && request.getUrl() != null) {
                String u = request.getUrl().toString();
                // The override is only touched when a configuration was loaded and enabled and the
                // WebView supports PROXY_OVERRIDE. It is then rebuilt for every request from that
                // request's full URL.
                if (proxyConfiguration != null && proxyConfiguration.isEnable() && WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
                    ProxyController proxyController = ProxyController.getInstance();
                    // Cleanup proxy override
                    if (proxyOverrideHandler != null &&
                            proxyOverrideExecutor != null) {
                        ProxyOverrideHandler proxyOverrideHandler = BrowserActivity.this.proxyOverrideHandler;
                        ProxyOverrideExecutor executor = BrowserActivity.this.proxyOverrideExecutor;
                        proxyController.clearProxyOverride(executor, proxyOverrideHandler);
                    }


                    ArrayList<PacRule> pacRules = proxyConfiguration.getProxyList();
                    List<ProxyConfig.ProxyRule> proxyRuleArrayList = new ArrayList<>();
                    ArrayList<String> bypassRules = new ArrayList<>();
                    for (PacRule rule : pacRules) {
                        // Rules that lack either a host pattern or a proxy are skipped.
                        if (rule.getMatchHost().isEmpty() || rule.getProxy().isEmpty()) {
                            continue;
                        }
                        // A "*" pattern adds its proxy for every URL. A "DIRECT" proxy puts the
                        // host pattern into the bypass list unchanged. Any other rule becomes a
                        // regex that is tested against the whole request URL.
                        if (rule.getMatchHost().equals("*")) {
                            ProxyConfig.ProxyRule proxyRule = new ProxyConfig.ProxyRule(rule.getProxy());
                            proxyRuleArrayList.add(proxyRule);
                        } else if (rule.getProxy().equals("DIRECT")) {
                            bypassRules.add(rule.getMatchHost());
                        } else {
                            boolean ruleApplies = false;
                            // The pattern is split on "*", and each non-empty piece must appear,
                            // in order, anywhere in the URL. For example, "a*b" builds
                            // ^[\W\w]*(a){1}[\W\w]*(b){1}[\W\w]*, which matches any URL containing
                            // "a" followed later by "b". The pieces are inserted as written, so
                            // characters such as "." keep their regex meaning.
                            String[] ruleElements = rule.getMatchHost().split("\\*");
                            if (ruleElements != null && ruleElements.length > 0) {
                                StringBuilder matchRegExFromRuleBuilder = new StringBuilder("^");
                                boolean elemApplies = false;
                                for (String ruleElement : ruleElements) {
                                    if (ruleElement.isEmpty()) {
                                        continue;
                                    }
                                    matchRegExFromRuleBuilder.append("[\\W\\w]*(");
                                    matchRegExFromRuleBuilder.append(ruleElement);
                                    matchRegExFromRuleBuilder.append("){1}");
                                    elemApplies = true;
                                }

                                // If every piece is empty, no regex is built and the rule does not
                                // apply.
                                if (elemApplies) {
                                    matchRegExFromRuleBuilder.append("[\\W\\w]*");
                                    String matchRegexFromRule = matchRegExFromRuleBuilder.toString();
                                    ruleApplies = Pattern.compile(matchRegexFromRule)
                                            .matcher(u)
                                            .matches();
                                }
                            }

                            if (ruleApplies) {
                                ProxyConfig.ProxyRule proxyRule = new ProxyConfig.ProxyRule(rule.getProxy());
                                proxyRuleArrayList.add(proxyRule);
                            }
                        }
                    }
                    ProxyConfig.ProxyRule blockOther = new ProxyConfig.ProxyRule("direct://");
                    proxyRuleArrayList.add(blockOther);

                    // New handler and executor objects replace the fields, so the next request
                    // clears this override rather than the previous one.
                    proxyOverrideHandler = new ProxyOverrideHandler(4);
                    proxyOverrideExecutor = new ProxyOverrideExecutor(6);

                    ProxyOverrideHandler proxyOverrideHandler = BrowserActivity.this.proxyOverrideHandler;
                    ProxyOverrideExecutor executor = BrowserActivity.this.proxyOverrideExecutor;
                    proxyController.setProxyOverride(new ProxyConfig(proxyRuleArrayList, bypassRules, false), executor, proxyOverrideHandler);
                }
            }
            // The request itself is never answered here; the default result is returned after the
            // override has been updated.
            return super.shouldInterceptRequest(view, request);
        }
    }
}
