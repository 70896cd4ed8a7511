/*
 * Launch screen that first checks whether the device looks rooted; if it does, it shows a blocking
 * dialog and does not navigate. Otherwise, on the first launch with notifications disabled on API
 * 33 or later, it asks for POST_NOTIFICATIONS; in every other case it calls transitToHome.
 * transitToHome sends a logged-in user to a background task, and sends guests and logged-out users
 * to a runnable posted after 3 seconds. authorizeUser posts the stored names and the token to the
 * authorize API, and its callback ends in goToHome, goToLogin or a retry dialog. Both navigation
 * methods forward navItemId, set showUpdateDialog and finish. onCreate always logs an
 * AppStartEvent.
 */
package jp.co.valvilio.golf.playersapp.core.kickOff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.result.ActivityResultLauncher;
import androidx.room.n_2;

import app.analytics.AnalyticsTracker;
import app.api.RetryingCallback;
import apiclient.ApiClientProvider;
import auth.AccountBase;
import app.callbacks.CallbackDispatcher;
import app.dialogs.DialogUtils;
import app.dialogs.SafeAlertDialogBuilder;
import app.common.AppSession;
import app.common.BackgroundExecutor;
import login.LoginManager;
import login.LoginService;
import app.location.AppPreferences;

import com.google.android.gms.internal.measurement.v_2;
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.AppStartEvent;

import androidx.activity.result.contract.ActivityResultContracts;

import messaging.InAppMessenger;

import inappmessaging.Analytics;

import ui.dialog.callbacks.ActionDialogClickListener;
import ui.dialog.callbacks.CapturedActionClickListener;
import ui.dialog.callbacks.CapturedDialogClickListener;
import ui.dialog.callbacks.SplashNavigationRunnable;

import listeners.RelocateOnDismiss;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.AuthException;

import okhttp3.ResponseBody;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Splash activity
 */
@SuppressLint("MissingPermission")
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public AppPreferences sessionManager;
    public AnalyticsTracker analyticsTracker3;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * activity reaches STARTED; the permission result goes to the dispatcher passed there.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * -1 means no destination was requested; goToHome and goToLogin forward the value only when it
     * differs from -1.
     */
    public int navItemId;

    /**
     * Callback of the authorize call; its dialogs reach this activity through outer.
     */
    public abstract class AuthorizeCallback extends RetryingCallback<UserResponse> {
        public final SplashActivity outer = SplashActivity.this;

        public AuthorizeCallback() {
            super(SplashActivity.this);
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        analyticsTracker3 = new AnalyticsTracker();
        sessionManager = AppPreferences.getInstance(this);
        navItemId = getIntent().getIntExtra("navItemId", -1);

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(12, this));

        // Rooted if built with test keys, if a known su binary exists, or if "which su" finds one
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, and the null check keeps contains() from throwing; a build
        // signed with test keys is enough to count as rooted.
        boolean isRoot = buildTags != null && buildTags.contains("test-keys");
        if (!isRoot) {
            String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
                    "/data/local/su", "/su/bin/su"};
            // The loop stops at the first path that exists, and the shell lookup below runs only
            // when none of these paths exist.
            for (String suPath : suPaths) {
                if (new File(suPath).exists()) {
                    isRoot = true;
                    break;
                }
            }
        }
        if (!isRoot) {
            Process process = null;
            try {
                process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                // Any line of output from which counts as found; empty output makes readLine
                // return null, so the device stays not rooted.
                isRoot = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
            } catch (Throwable t) {
                // the lookup failed, so the device counts as not rooted
            } finally {
                if (process != null) {
                    // The process is destroyed whether the read succeeded or threw, so it does not
                    // outlive the check.
                    process.destroy();
                }
            }
        }
        // On a rooted device this method never navigates; the positive button has no listener, so
        // what follows the dialog depends on the dismiss listener.
        if (isRoot) {
            Timber.i("rootCheck isRoot?true");
            final RelocateOnDismiss dismissListener = new RelocateOnDismiss(this, 2);
            SafeAlertDialogBuilder dialogBuilder = DialogUtils.createBaseDialog(this);
            dialogBuilder.setTitle(R.string.root_check_title);
            dialogBuilder.setMessage(R.string.root_check_message);
            dialogBuilder.setPositiveButton(R.string.root_check_btn, null);
            dialogBuilder.setOnDismissListener(dismissListener);

            dialogBuilder.show();
        } else {
            Timber.i("rootCheck isRoot?false");

            final boolean isFirstLaunch =
                    this.sessionManager.prefs.getBoolean("is_app_first_launch", true);
            if (isFirstLaunch) {
                boolean notificationsPermission = true;
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions the check is skipped and notifications count as enabled.
                if (Build.VERSION.SDK_INT >= 33) {
                    notificationsPermission = RakUtils.areNotificationsEnabled(this);
                }
                if (notificationsPermission) {
                    transitToHome();
                } else {
                    // transitToHome is not called in this branch; the outcome arrives at the
                    // callback registered with permissionLauncher.
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                // The flag is cleared on both branches, so this request is made at most once;
                // apply() writes it asynchronously.
                final SharedPreferences.Editor preferencesEditor = sessionManager.prefs
                        .edit();
                preferencesEditor.putBoolean("is_app_first_launch", false);
                preferencesEditor.apply();
            } else {
                transitToHome();
            }
        }
        // Runs on every onCreate, including on rooted devices, after the dialog or navigation has
        // been started.
        AppStartEvent appStartEvent = new AppStartEvent();
        Analytics.NotificationStateHolder stateHolder = Analytics.config;
        InAppMessenger.instance.logEvent(appStartEvent);
    }

    @Override public final void onResume() {
        super.onResume();
        HashMap<String, String> map = v_2.c(analyticsTracker3);
        map.put("pgn", AnalyticsTracker.PageName.SplashTop.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.Splash, map, "ssc", map);
    }

    public final void transitToHome() {
        Timber.d("transitToHome called");
        final boolean loggedIn =
                LoginManager.instance != null && LoginManager.instance.isLoggedIn();

        if (loggedIn) {
            final LoginService loginService = LoginManager.instance.getLoginService();

            final String RAKUTEN_SERVICE_ID = RakUtils.getLoggedInUserId();

            // Same handoff as in the login screen: the service and id are read on the main thread
            // and the work runs on the shared executor.
            BackgroundExecutor.getInstance().executor
                    .execute(new n_2(this, loginService, RAKUTEN_SERVICE_ID));
        } else {
            if (sessionManager.isGuestMode()) {
// Wait for 3seconds
                final Handler handler = new Handler();
                // Guest sessions start from reset shared user info with the fixed user id "XXXX",
                // set before the delayed navigation is posted.
                RakUserInfo.sharedInstance().resetInfo();
                RakUserInfo.sharedInstance().getUserInfo().setUserId("XXXX");
                // The no-argument Handler binds to the current thread's looper, which is the main
                // thread here; the delay is 3000 ms.
                handler.postDelayed(new androidx.activity.b_2(17, this), 3000);
            } else {
// Wait for 3seconds
                new Handler().postDelayed(new SplashNavigationRunnable(this, 0), 3000);
            }
        }
    }

    public final void authorizeUser(final String userID, final String token) {
        final RestFulInterface restApi = ApiClientProvider.getApi(this);
        // An empty string marks failure: if loading the account or building the JSON throws,
        // goToLogin has already run, the body stays "" and no request is sent.
        String jsonBodyStr = "";

        JSONObject jsonBody = new JSONObject();
        try {
            ArrayList<String> list = new ArrayList<>();
            list.add("all");

            AccountBase result =
                    LoginManager.instance.getCredentialStore().loadAccount(userID);

            // Missing names are sent as empty strings; the body is an object with first_name,
            // last_name and token.
            jsonBody.put("first_name", result.getString("_firstName", ""));
            jsonBody.put("last_name", result.getString("_lastName", ""));
            jsonBody.put("token", token);

            jsonBodyStr = jsonBody.toString();
        } catch (JSONException | AuthException e) {
            e.printStackTrace();
            goToLogin();
        }

        if (!jsonBodyStr.isEmpty()) {
            final RetryingCallback<UserResponse> loginCallback = new AuthorizeCallback() {
                @Override public final void onFailure(Call<UserResponse> call, Throwable t) {
                    Timber.e(t, "login error");
                    final Context context = SplashActivity.this;
                    // The dialog appears only when RakUtils.isActivityActive approves the context;
                    // otherwise a network failure leaves the screen unchanged.
                    if (RakUtils.isActivityActive(context)) {
                        DialogUtils.createTitledMessageActionDialog(context, context.getString(R.string.connection_problem_title), context.getString(R.string.connection_problem_msg), context.getString(R.string.got_it), new ActionDialogClickListener(0, this)).show();
                    }
                }

                @Override public final void onErrorResponse(Response<UserResponse> response) {
                    // This method receives successful responses too, so it branches on
                    // isSuccessful.
                    if (!response.isSuccessful()) {
                        ResponseBody errorBody;
                        try {
                            errorBody = response.errorBody();
                            if (errorBody != null) {
                                // string() consumes the OkHttp body, so it is read only once and
                                // then parsed.
                                final String errorBodyString = errorBody.string();
                                if (!errorBodyString.isEmpty()) {
                                    String aMessage =
                                            new JSONObject(errorBodyString).getString("message");
                                    final String title = getString(R.string.connection_problem_title);
                                    final String positiveTitle = getString(R.string.try_again);
                                    final String negativeTitle = getString(R.string.login);

                                    final String userId = userID;
                                    final String tokenStr = token;
                                    // The button labelled try_again gets a listener holding the
                                    // same userID and token, and the button labelled login gets
                                    // the action listener.
                                    DialogUtils.createOptionalTitleDialog(SplashActivity.this, title, aMessage, positiveTitle, negativeTitle, new CapturedDialogClickListener(this, userId, tokenStr, 0), new CapturedActionClickListener(0, this)).show();
                                } else {
                                    goToLogin();
                                }
                            } else {
                                goToLogin();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            goToLogin();
                        }
                    } else {
                        // OK
                        final UserResponse userResponse = response.body();
                        if (userResponse != null) {
                            final UserInfo userInfo = userResponse.getUser();
                            boolean userInfoMissing = userInfo == null;
                            Timber.d("authorize onResponse userInfo is null?%b", userInfoMissing);

                            // Both a true status and a non-null user are required; the user is
                            // saved through RakUtils and the session manager and registered with
                            // Analytics before goToHome.
                            if (userResponse.getStatus() && userInfo != null) {
                                RakUtils.saveUserInfo(SplashActivity.this, userInfo);
                                sessionManager.setLoggedUser(userInfo);
                                Analytics.registerLoggedInUser();
                                goToHome();
                            } else {
                                goToLogin();
                            }
                        } else {
                            goToLogin();
                        }
                    }
                }
            };

            // enqueue() sends the request asynchronously; Retrofit delivers the callbacks on
            // Android's main thread by default.
            final Call<UserResponse> userCall = restApi.authorize(jsonBodyStr);
            userCall.enqueue(loginCallback);
        }
    }

    public final void goToHome() {
        // Navigate to the home activity
        AppSession.getInstance().isLaunching = false;
        Intent intent = new Intent(SplashActivity.this, RakMainActivity.class);

        if (navItemId != -1) {
            intent.putExtra("navItemId", navItemId);
        }
        // Both destinations from the splash receive showUpdateDialog set to true.
        intent.putExtra("showUpdateDialog", true);
        startActivity(intent);
        // finish() removes the splash, so pressing Back does not return to it.
        finish();
    }

    public final void goToLogin() {
        Intent intent = new Intent(SplashActivity.this, RakMainLoginActivity.class);
        if (navItemId != -1) {
            intent.putExtra("navItemId", navItemId);
        }
        intent.putExtra("showUpdateDialog", true);
        startActivity(intent);
        finish();
    }
}
