/*
 * Login screen with buttons for single sign-on, guest mode and account creation, and a spinner
 * that replaces them while a login is being finished. When the launching intent sets goToSSOLogin,
 * onCreate opens the login intent at once. A successful result comes back through
 * onActivityResult, which shows the spinner and hands the login service and user id to a task on
 * the shared background executor. navItemId and showUpdateDialog come from the launching intent,
 * navItemId can be replaced by onNewIntent, and goToMainActivity forwards both to RakMainActivity
 * before finishing.
 */
package jp.co.valvilio.golf.playersapp.core.kickOff;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.room.m_2;

import app.analytics.AnalyticsTracker;
import app.callbacks.ClickDispatcher;
import app.clicks.CheckInCloseListener;
import app.common.BackgroundExecutor;
import login.LoginManager;
import login.LoginService;
import app.location.AppPreferences;
import app.drasator.RemoveDiscardRoundCoroutine;
import coroutines.CoroutineLauncher;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.mainActivities.RakMainActivity;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import jp.co.valvilio.sdtd.user.BlockingOperationOnMainThreadException;

public class RakMainLoginActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code shared by the startActivityForResult call in onCreate and the check in
     * onActivityResult; a result with any other code goes to the base class.
     */
    private static final int RC_LOGIN = 1;
    public AppPreferences sessionManager;
    public AnalyticsTracker analyticsTracker2;
    public int navItemId;
    public boolean showUpdateDialog;

    public Button loginSsoButton;
    public Button guestModeButton;
    public TextView createRakIdText;
    public ProgressBar progressBar;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rak_main_login);

        analyticsTracker2 = new AnalyticsTracker();
        sessionManager = AppPreferences.getInstance(this);
        progressBar = findViewById(R.id.progressBar);

        loginSsoButton = findViewById(R.id.loginSSOButton);
        guestModeButton = findViewById(R.id.guestModeButton);
        createRakIdText = findViewById(R.id.createRakIdButton);

        // -1 means no destination was requested, and goToMainActivity then leaves the extra out.
        navItemId = getIntent().getIntExtra("navItemId", -1);

        final boolean isLogin = getIntent().getBooleanExtra("goToSSOLogin", false);
        showUpdateDialog = getIntent().getBooleanExtra("showUpdateDialog", false);

        // Logs the login event first, then launches the login screen at once, without waiting for
        // a button press.
        if (isLogin) {
            analyticsTracker2.trackAppLogin();
            Intent loginIntent = LoginManager.instance.getLoginIntent();
            startActivityForResult(loginIntent, RC_LOGIN);
        }

        loginSsoButton.setOnClickListener(new com.google.android.material.textfield.c_2(3, this));

        guestModeButton.setOnClickListener(new CheckInCloseListener(2, this));

        // underline create RakID label
        createRakIdText.setPaintFlags(createRakIdText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        createRakIdText.setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override public final void onResume() {
        super.onResume();
        HashMap<String, Object> map = v_2.c(analyticsTracker2);
        map.put("pgn", AnalyticsTracker.PageName.SplashLogin.name());
        map.put("ssc", AnalyticsTracker.SourceScreen.Splash.name());
        AnalyticsTracker.trackPageView(map);
        attemptSyncSession();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_LOGIN) {
            if (resultCode == RESULT_OK) {
                try {
                    // The controls become INVISIBLE, so they cannot be tapped again while the
                    // background work runs; if BlockingOperationOnMainThreadException is thrown,
                    // the catch block brings them back.
                    setLoadingState(true);

                    final LoginService loginService = LoginManager.instance.getLoginService();

                    final String RAKUTEN_SERVICE_ID = RakUtils.getLoggedInUserId();

                    // The login service and user id are read here on the main thread and passed,
                    // together with this activity, to the task run on the shared executor.
                    BackgroundExecutor.getInstance().executor.execute(new m_2(7, this, loginService, RAKUTEN_SERVICE_ID));
                } catch (BlockingOperationOnMainThreadException e) {
                    e.printStackTrace();
                    setLoadingState(false);
                }
            }
        } else {
            // Results that do not belong to RC_LOGIN go to the base class, and the loading state
            // is cleared afterwards.
            super.onActivityResult(requestCode, resultCode, data);
            setLoadingState(false);
        }
    }

    public final void goToMainActivity() {
        // Starts RemoveDiscardRoundCoroutine on this activity's lifecycle scope with the immediate
        // main dispatcher, before the main screen is opened.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), kotlinx.coroutines.Dispatchers.getMain().getImmediate(), new RemoveDiscardRoundCoroutine(this, null), 2);

        Intent intent = new Intent(RakMainLoginActivity.this, RakMainActivity.class);
        intent.putExtra("showUpdateDialog", showUpdateDialog);
        if (navItemId != -1) {
            intent.putExtra("navItemId", navItemId);
        }
        startActivity(intent);
        // finish() removes the login screen, so pressing Back on the main screen does not return
        // here.
        finish();
    }

    /**
     * When idle the spinner is GONE, while during loading the controls are INVISIBLE, so they keep
     * their space and the layout does not move.
     */
    public final void setLoadingState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        loginSsoButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        guestModeButton.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        createRakIdText.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without navItemId set 0
            // rather than -1, and goToMainActivity then forwards 0.
            navItemId = extras.getInt("navItemId");
        }
    }
}
