/*
 * Drives point card registration as a chain of child screens and network requests, where each step
 * picks the next from per-user stored flags and server replies. onCreate shows the user guide once
 * per hashed username, and continueAfterGuide then either checks member info or goes straight to
 * showTermsOrContinue. That method routes to the terms page, a mail magazine lookup or
 * startRegistration, which queues a registration request or opens the barcode screen. Child
 * results return through onActivityResult by request code, every request carries the tag
 * "RPCInitActivity" for cancellation in onDestroy, and finishNotified keeps returnToMainTab to a
 * single call.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;

import barcode2.SdkHolder;
import app.campaigns.InitErrorListener;
import app.campaigns.InitPointResultListener;
import app.campaigns.PointCardManager;
import app.campaigns.PointCardPrefs;
import app.campaigns.RPCInitDismissListener;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Initializes a registration flow.
 */
public class RPCInitActivity extends AppCompatActivity {

    public static final int ERROR_CODE = 0;

    /**
     * Request codes that tell onActivityResult which child screen answered, so each value must
     * differ from the others.
     */
    private static final int WEB_VIEW_REQUEST_CODE = 1001;
    private static final int ACCEPT_TERMS_REQUEST_CODE = 1002;
    private static final int BARCODE_REQUEST_CODE = 1003;
    private static final int USER_GUIDE_REQUEST_CODE = 1004;

    /**
     * Set once the main tab has been told to come back, so finish and onDestroy between them call
     * returnToMainTab at most once.
     */
    public boolean finishNotified;
    /**
     * Holds the most recently built request; each network step overwrites it before queueing.
     */
    public Request pendingRequest;

    @Override
    public final void finish() {
        // If finish runs first, the flag is already set when onDestroy checks it, so onDestroy
        // does not notify again.
        if (!finishNotified) {
            PointCardManager.instance.returnToMainTab();
            finishNotified = true;
        }
        super.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case WEB_VIEW_REQUEST_CODE:
                // The account-linking page came back OK, so member info is fetched again; a
                // complete registration continues, otherwise the linking page opens again.
                if (resultCode == RESULT_OK) {
                    // If this user needs to link the account, re-check the status
                    checkUserInfo();
                } else {
                    finish();
                }
                break;

            case ACCEPT_TERMS_REQUEST_CODE:
                // After the terms are accepted, users with register permission get the mail
                // magazine check first, and all others go straight to registration.
                if (resultCode == RESULT_OK) {
                    if (PointCardPrefs.isRegisterPermissionGranted(this)) {
                        checkMailMagazine();
                    } else {
                        startRegistration();
                    }
                } else {
                    finish();
                }
                break;

            case BARCODE_REQUEST_CODE:
                // The barcode screen's result code is passed on unchanged to this activity's
                // caller, and the flow always ends here.
                setResult(resultCode);
                finish();
                break;

            case USER_GUIDE_REQUEST_CODE:
                // Reached only when the guide returns OK, which its skip button sets; leaving the
                // guide any other way ends the flow.
                if (resultCode == RESULT_OK) {
                    continueAfterGuide();
                } else {
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rpcsdk_activity_init);

        // The flow starts only on first creation; after recreation any child screen already open
        // still reports to onActivityResult, so the flow is not started a second time.
        if (savedInstanceState == null) {
            SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            String prefIdentifier = PointCardPrefs.getHashedUsername(this);
            // The key is the hashed username plus ".rpc.user_guide_shown", which
            // UserGuideActivity.clickSkip writes; the false default means each new user sees the
            // guide.
            if (!prefs.getBoolean(prefIdentifier + ".rpc.user_guide_shown", false)) {
                // If user guide hasn't been shown, show it now.
                startActivityForResult(new Intent(this, UserGuideActivity.class),
                        USER_GUIDE_REQUEST_CODE);
            } else {
                continueAfterGuide();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same tag that every request in this class is given before it is queued.
        PointCardManager.instance.cancelRequests("RPCInitActivity");

        // Only needed for the case where the user killed the registration activity.
        if (isFinishing() && !finishNotified) {
            PointCardManager.instance.returnToMainTab();
            finishNotified = true;
        }
    }

    /**
     * Fetches member info; a complete registration is recorded under ".rpc.user_info_checked" so
     * continueAfterGuide skips this check next time, and anything else opens account linking,
     * whose result arrives as WEB_VIEW_REQUEST_CODE.
     */
    public final void checkUserInfo() {
        pendingRequest =
                SdkHolder.INSTANCE.fetchMemberInfo(
                        new Response.Listener()
                        {
                            @Override
                            public final void onResponse(Object obj) {
                                UserInfo userInfo = (UserInfo) obj;

                                if (userInfo.isRegistrationComplete()) {
                                    // Remember that we did this
                                    SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                                    prefs.edit()
                                            .putBoolean(
                                                    PointCardPrefs.getHashedUsername(RPCInitActivity.this) +
                                                            ".rpc.user_info_checked",
                                                    true
                                            )
                                            .apply();

                                    showTermsOrContinue();
                                } else {
                                    // Try linking accounts
                                    Intent openWebView = new Intent(RPCInitActivity.this, WebViewActivity.class);
                                    openWebView.setData(Uri.parse("https://auth.example/engine/authorize?response_type=code&service_id=YOUR_SERVICE_ID&client_id=YOUR_CLIENT_ID&redirect_uri=https://redirect.example/callback"));
                                    startActivityForResult(openWebView, WEB_VIEW_REQUEST_CODE);
                                }
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public final void onErrorResponse(VolleyError volleyError) {
                                int errorCode = ERROR_CODE;
                                // On a failed fetch, a user who already accepted the terms goes on
                                // to registration anyway; otherwise an error dialog is shown, and
                                // its dismiss listener receives this activity.
                                if (PointCardPrefs.isTermsAccepted(RPCInitActivity.this)) {
                                    startRegistration();
                                } else {
                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                                            RPCInitActivity.this, R.style.RPCSDKTheme_Dialog_Alert);
                                    String title = getString(R.string.rpcsdk_sabun_toroku_failed_title);
                                    builder.setTitle(title);
                                    builder.setMessage(getString(R.string.rpcsdk_subun_toroku_failed_message));
                                    builder.setNegativeButton(R.string.rpcsdk_close, null);
                                    builder.setOnDismissListener(new RPCInitDismissListener(RPCInitActivity.this));
                                    builder.show();
                                }
                            }
                        }
                );
        // The tag must be set before queueing so that cancelRequests in onDestroy can match this
        // request.
        pendingRequest.setTag("RPCInitActivity");
        PointCardManager.instance.addToRequestQueue(pendingRequest);
    }

    /**
     * Makes a three-way choice: terms not yet accepted opens the terms page, accepted terms with
     * register permission runs the mail magazine check, and any other case starts registration;
     * the terms result repeats the last two branches.
     */
    public final void showTermsOrContinue() {
        if (!PointCardPrefs.isTermsAccepted(this)) {
            String termsUrl;
            // Show the terms and conditions pages
            Intent openWebView = new Intent(this, WebViewActivity.class);
            // The manager's campaign flag picks which of the two terms pages is loaded.
            if (PointCardManager.instance.useCampaignTerms()) {
                termsUrl = "https://pointcard.example/sp/css/script/campaign/data/RPPSDK/rpoint2.html";
            } else {
                termsUrl = "https://pointcard.example/sp/inc/app_sdk/tnc2/";
            }
            openWebView.setData(Uri.parse(termsUrl));

            // Make the link clicks go to a browser
            openWebView.putExtra("rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", true);

            startActivityForResult(openWebView, ACCEPT_TERMS_REQUEST_CODE);
        } else if (PointCardPrefs.isRegisterPermissionGranted(this)) {
            checkMailMagazine();
        } else {
            startRegistration();
        }
    }

    /**
     * Skips the server check when this hashed username is already recorded as checked, or when the
     * manager has the check turned off.
     */
    public final void continueAfterGuide() {
        // If this identifier's user info hasn't been checked yet, we do it.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String prefIdentifier = PointCardPrefs.getHashedUsername(this);
        if (prefs.getBoolean(prefIdentifier + ".rpc.user_info_checked", false) ||
                !PointCardManager.instance.isUserInfoCheckEnabled()) {
            showTermsOrContinue();
        } else {
            checkUserInfo();
        }
    }

    public final void startRegistration() {
        // Rank 0 queues a registration request whose listeners receive this activity; any other
        // stored rank goes to the barcode screen.
        if (PointCardPrefs.getRank(this) == 0) {
            // Rank 0: initialize the registration
            pendingRequest =
                    PointCardManager.instance.createRegistrationRequest(
                            new InitPointResultListener(this),
                            new InitErrorListener(this)
                    );
            pendingRequest.setTag("RPCInitActivity");
            PointCardManager.instance.addToRequestQueue(pendingRequest);
        } else {
            // Otherwise show them the barcode
            openBarcodeScreen();
        }
    }

    /**
     * The result of this screen is returned to the caller, and the flow then finishes.
     */
    public final void openBarcodeScreen() {
        Intent openBarcode = new Intent(this, RPCBarcodeActivity.class);
        startActivityForResult(openBarcode, BARCODE_REQUEST_CODE);
    }

    /**
     * The flow goes on to registration whether the fetch succeeds or fails; success also stores
     * register permission as false, so a later showTermsOrContinue for a user who accepted the
     * terms goes straight to startRegistration instead of repeating this check.
     */
    public final void checkMailMagazine() {
        pendingRequest =
                SdkHolder.INSTANCE
                        .fetchMailMagazine(new Response.Listener() {
                            @Override
                            public final void onResponse(Object obj) {
                                MailMagazineResponse mailMagazineStatusResponse = (MailMagazineResponse)obj;
                                PointCardPrefs.setRegisterPermission(RPCInitActivity.this, false);
                                startRegistration();
                            }
                        },
                                new Response.ErrorListener() {
                                    @Override
                                    public final void onErrorResponse(VolleyError volleyError) {
                                        int errorCode = RPCInitActivity.ERROR_CODE;
                                        startRegistration();
                                    }
                                });
        pendingRequest.setTag("RPCInitActivity");
        PointCardManager.instance.addToRequestQueue(pendingRequest);
    }
}
