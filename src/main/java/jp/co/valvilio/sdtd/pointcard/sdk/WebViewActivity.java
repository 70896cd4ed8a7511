/*
 * Hosts a WebView that loads the intent's data URL with extra response-hardening headers, shows a
 * sliding progress bar and an error view with a retry button, and decides where each link goes. In
 * shouldOverrideUrlLoading, an activity opened on the fixed authorize URL finishes with RESULT_OK
 * once it is redirected to the redirect prefix. A terms-completion link starts the SMS auth
 * request, and non-https links, or every link when the handle-externally extra is set, go to an
 * outside app. The SMS auth SDK reports back through onSuccess or onError; on success the activity
 * registers a TermsConditionsReceiver and launches SmsAuthActivity with request code 12, and
 * onActivityResult forwards that screen's result. requestInFlight blocks a second terms submission
 * until a failure or a non-OK auth result clears it.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import analytics.AnalyticsEventLogger;

import app.common.NetworkUtils;

import app.analytics2.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.pointpartner.sms_auth.DismissOnClickListener;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthCallbacks;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthResponse;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthSdk;

import app.campaigns.PointCardManager;
import app.campaigns.PointCardPrefs;

public class WebViewActivity extends AppCompatActivity implements SmsAuthCallbacks.ResponseListener {

    /**
     * Set when the terms-completion link starts a request and cleared on SDK failure or a non-OK
     * auth result, so repeated taps don't start parallel requests.
     */
    public boolean requestInFlight = false;
    /**
     * Read from the intent after the WebView client is installed but before loadUrl, so it is in
     * place before any navigation is decided.
     */
    public boolean handleLinksExternally = false;
    /**
     * Assigned only from the intent data in onCreate; an exact match with the authorize URL
     * switches link handling into redirect-catching mode.
     */
    public String currentUrl;
    public WebView webView;
    public View errorView;
    public ProgressDialog progressDialog;
    public View progressView;
    /**
     * Set after a load error so the page stays hidden until a later load gets past 50% progress
     * with the error view gone.
     */
    public boolean pendingWebShow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_webview);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null ) {
            // The fallback title is used only when extras exist but lack the title key; with no
            // extras at all the layout's own text stays.
            toolbarTitle.setText(bundle.getString(
                    "rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_r_point_card_title)));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressView = findViewById(R.id.rpcsdk_webview_progress);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar slides up by its own height after 200 ms and is then set GONE,
                // which is the state the else branch checks before sliding it back in.
                if (newProgress==100) {
                    progressView.animate().translationY(-1 * progressView.getHeight())
                            .setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // The bar is re-shown only when it is fully hidden, so progress updates during
                    // a load don't restart the slide-in.
                    if (progressView.getVisibility() == View.GONE) {
                        progressView.setVisibility(View.VISIBLE);
                        progressView.animate().translationY(0).setStartDelay(500).setListener(null);
                    }
                }
                // After an error the page is revealed only once the error view is gone and
                // progress passes 50: progress 40 keeps it hidden, and 60 shows it and clears the
                // flag.
                if (pendingWebShow) {
                    if (webView.getVisibility() == View.GONE && errorView.getVisibility() !=
                            View.VISIBLE && newProgress > 50) {
                        webView.setVisibility(View.VISIBLE);
                        pendingWebShow = false;
                    }
                } else {
                    if (webView.getVisibility() == View.GONE) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Form data is always resent without asking the user.
                resend.sendToTarget();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                // errorView is assigned later in onCreate; this relies on the callback arriving
                // after onCreate has returned.
                errorView.setVisibility(View.VISIBLE);
                pendingWebShow = true;
                if (webView!=null){
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                final Uri uri = Uri.parse(url);

                // When the activity was opened on exactly this URL, only the redirect prefix is
                // intercepted, ending with RESULT_OK; every other link loads in place, and the
                // terms and external-link rules below are skipped.
                if ("https://auth.example/engine/authorize?response_type=code&service_id=YOUR_SERVICE_ID&client_id=YOUR_CLIENT_ID&redirect_uri=https://redirect.example/h3Dn2S"
                        .equals(currentUrl)) {
                    if (url.startsWith("https://redirect.example/h3Dn2S")) {
                        setResult(RESULT_OK);
                        finish();
                        return true;
                    }
                    return false;
                }

                // Returning true here, even when offline or while a request is already running,
                // keeps the completion page from loading in the WebView.
                if (url.startsWith("https://pointcard.example/sp/inc/app_sdk/tnc/comple")) {
                    if (!requestInFlight) {
                        if (NetworkUtils.isOnline(WebViewActivity.this)) {
                            requestInFlight = true;
                            showProgress(true);
                            // The newsletter opt-in is true whenever the URL contains mail_maga=1,
                            // and it is stored before the request starts.
                            boolean mailMagazine = url.contains("mail_maga=1");
                            PointCardPrefs.setRegisterPermission(WebViewActivity.this, mailMagazine);
                            // This activity implements SmsAuthCallbacks.ResponseListener and is
                            // passed to the SDK; onSuccess and onError below hide the progress
                            // dialog shown above and settle requestInFlight.
                            SmsAuthSdk.instance.openWebView(WebViewActivity.this);
                            AnalyticsEventLogger logger = PointCardManager.instance.createSession(WebViewActivity.this);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("pgn", "rpc_agree");
                            params.put("target", "agree");
                            params.put("eMag", mailMagazine);
                            ((AnalyticsTracker) logger.tracker).sendExternalEvent("_rpc_click", params);
                        } else if (!isFinishing()){
                            // The offline dialog is skipped while the activity is finishing, since
                            // a closing window can't host it.
                            AlertDialog.Builder builder = new AlertDialog.Builder
                                    (WebViewActivity.this, R.style.RPCSDKTheme_Dialog_Alert);
                            builder.setTitle(R.string.rpcsdk_internet_error_webView);
                            builder.setMessage(R.string.rpcsdk_internet_error_webview_message);
                            builder.setPositiveButton(android.R.string.ok, null);
                            builder.show();
                        }
                    }
                    return true;
                } else if (handleLinksExternally || !"https".equals(uri
                        .getScheme())) {
                    try {
                        // Non-https links also close this activity after opening; with
                        // handleLinksExternally set, every link opens outside and the activity
                        // stays.
                        Intent openIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(openIntent);
                        if (!handleLinksExternally) {
                            finish();
                        }
                        // If no app can open the link, control falls through to return false and
                        // the WebView tries to load it itself.
                        return true;
                    } catch (ActivityNotFoundException exception) {
                        // We'll just have to handle the link ourselves then
                    }
                }

                return false;
            }
        });
        handleLinksExternally = getIntent().getBooleanExtra(
                "rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", false);
        currentUrl = getIntent().getDataString();
        Map<String, String> headers = new HashMap<>();
        // These headers are passed only with this initial load call.
        headers.put("X-XSS-Protection", "1; mode=block");
        headers.put("X-Content-Type-Options", "nosniff");
        webView.loadUrl(currentUrl, headers);
        // Let's set up our error view
        errorView = findViewById(R.id.layout_common_error);
        View viewpagerError = findViewById(R.id.base_refresh_now);

        // OnClickListener for refreshing data when the error view is showing
        viewpagerError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While offline the retry does nothing and the error view stays up; online it
                // hides the error and reloads, and pendingWebShow is still true, so the page
                // reappears once progress passes 50%.
                if (NetworkUtils.isOnline(WebViewActivity.this)) {
                    errorView.setVisibility(View.GONE);
                    if (webView!=null) {
                        webView.clearView();
                        webView.reload();
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 12 is the request code onSuccess uses to launch SmsAuthActivity.
            case 12: {
                // The receiver registered in onSuccess is unregistered whatever the outcome, so it
                // lives only as long as the SMS auth screen.
                PointCardManager.instance.unregisterAuthReceiver();
                 // OK, coming back from sms auth sheet; forward result
                if (resultCode==RESULT_OK) {
                    setResult(resultCode);
                    finish();
                } else {
                    // On a cancelled or failed auth, the user can tap the agree link again.
                    requestInFlight = false;
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back steps through the WebView history first and leaves the activity only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Utility method to show or hide the progress dialog which overlays the view temporarily until
     * the given API call is resolved.
     * @param enabled - boolean showing whether to show or hide the progress dialog.
     */
    public final void showProgress(boolean enabled) {

        // Any existing dialog is dismissed first, so at most one is shown; showProgress(false)
        // only dismisses.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (enabled) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.rpcsdk_loading),
                    true);
        }
    }

    @Override
    public final void onSuccess(SmsAuthResponse response) {
        showProgress(false);
        // Only the exact status "SUCCESS" goes on to SMS auth; a null response or status falls
        // through to the generic error dialog.
        if (response != null && response.getResultStatus() != null && "SUCCESS".equals(response
                .getResultStatus())) {
            // Registered just before launching SMS auth and unregistered in onActivityResult for
            // request code 12.
            PointCardManager.instance.registerAuthReceiver(new TermsConditionsReceiver());
            Intent smsAuth = new Intent(this, SmsAuthActivity.class);
            // The whole response object is handed to SmsAuthActivity under this extra key.
            smsAuth.putExtra("checkSmsAuthExtra", response);
            startActivityForResult(smsAuth, 12);
        } else {
            // Any non-success response clears the flag, so the agree link works again.
            requestInFlight = false;
            if (response != null && response.getResultStatus() != null) {
                switch (response.getResultStatus()) {
                    // Only MAINTENANCE gets a titled dialog; every other status shares the generic
                    // message.
                    case "MAINTENANCE": {
                        AlertDialog.Builder builder = new AlertDialog.Builder
                                (this, R.style.SMSAuthTheme_Dialog_Alert);
                        builder.setTitle(R.string.sms_auth_error_maintenance_title);
                        builder.setMessage(R.string.sms_auth_error_maintenance_message);
                        builder.setPositiveButton(R.string.sms_auth_option_ok, null);
                        builder.show();
                        break;
                    }
                    default: {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style
                                .SMSAuthTheme_Dialog_Alert);
                        builder.setMessage(R.string.sms_auth_error_api_other_errors);
                        builder.setPositiveButton(R.string.sms_auth_option_ok, null);
                        builder.show();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style
                        .SMSAuthTheme_Dialog_Alert);
                builder.setMessage(R.string.sms_auth_error_api_other_errors);
                builder.setPositiveButton(R.string.sms_auth_option_ok, null);
                builder.show();
            }
        }
    }

    @Override
    public final void onError(VolleyError cause) {
        showProgress(false);
        requestInFlight = false;
        // This app-wide flag decides how a 503 from the auth API is treated.
        boolean userAuditLocked = this.getSharedPreferences(getPackageName(), MODE_PRIVATE)
                .getBoolean("user_audit_locked", false);
        // An unlocked 503 ends the flow as if it had succeeded: the receiver is dropped and the
        // activity closes with RESULT_OK, skipping SMS auth. With the flag set, the same 503 shows
        // the server-down dialog instead.
        if (cause.networkResponse!=null && cause.networkResponse.statusCode == 503
                && !userAuditLocked) {
            PointCardManager.instance.unregisterAuthReceiver();
            setResult(RESULT_OK);
            finish();
        } else if (cause instanceof NoConnectionError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style
                    .SMSAuthTheme_Dialog_Alert);
            builder.setMessage(R.string.sms_auth_error_network_down);
            builder.setPositiveButton(R.string.sms_auth_option_ok, null);
            builder.show();
        } else if (userAuditLocked && cause.networkResponse != null &&
                cause.networkResponse.statusCode == 503) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style
                    .SMSAuthTheme_Dialog_Alert);
            builder.setTitle((CharSequence) null);
            builder.setMessage(R.string.sms_auth_error_server_down);
            builder.setPositiveButton(R.string.sms_auth_option_ok, new DismissOnClickListener());
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style
                    .SMSAuthTheme_Dialog_Alert);
            builder.setMessage(R.string.sms_auth_error_api_other_errors);
            builder.setPositiveButton(R.string.sms_auth_option_ok, null);
            builder.show();
        }
    }

    /**
     * Receives broadcasts while SMS auth is running and records that the current user has accepted
     * the terms.
     */
    public static final class TermsConditionsReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Every broadcast stores true under the hashed-username key, and the intent's contents
            // are ignored.
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            String hashedUsername = PointCardPrefs.getHashedUsername(context);
            String key = hashedUsername + ".rpc.terms_conditions";
            editor.putBoolean(key, true);
            editor.apply();
        }
    }
}
