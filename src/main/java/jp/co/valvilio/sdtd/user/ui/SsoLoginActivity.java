/*
 * Runs a single-sign-on login screen that picks a user to greet, or falls back to a password
 * screen. On create, unless restored state shows a user, a credential request or the password
 * screen already in play, it loads stored accounts on a background task. With no suitable account,
 * the callback asks the Google Credentials API once for a saved credential, and that request may
 * need a resolution screen first. Each path ends in one of two ways: it sets userId and userName
 * and redraws the welcome view, or it launches the password activity. That activity's result
 * either reloads accounts or finishes this one with the same result.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.d0_2;

import app.callbacks.ClickDispatcher;
import app.clicks.CheckInCloseListener;
import app.login.SsoClickListener;
import app.login.UiUtils;
import auth.AccountBase;
import app.auth.task.AuthErrorHandler;
import app.auth.task.FetchNameTask;
import android.app.ActivityOptions;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.internal.Preconditions;

import com.android.volley.AuthFailureError;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.member.NameInfo;

public class SsoLoginActivity extends BaseLoginActivity {

  private static final String TAG = "SsoLoginActivity";

  public static final int INITIAL_STATE = 0;

  private static final int RC_CREDENTIALS_LOGIN = 1;
  private static final int RC_SMART_LOCK_RETRIEVE = 2;

  /**
   * Set while a credential request or its resolution screen is outstanding, and cleared in
   * onSmartLockCredential and onActivityResult. Both are saved in instance state so that onCreate
   * does not start an account load while a request is in progress.
   */
  public boolean isSmartLockRequesting;
  public boolean isSmartLockResolving;
  /**
   * The user being greeted, null until an account or credential supplies one. updateWelcomeView
   * hides the main view while userName is null.
   */
  public String userId;
  public NameInfo userName;
  /**
   * True only when onCreate built a client. It is cleared before the first request, so the
   * credential request is sent at most once per activity instance.
   */
  public boolean canUseSmartLock;
  public GoogleApiClient googleApiClient;
  public Credential smartLockCredential;
  /**
   * At most one load runs at a time; loadAccounts cancels any previous task before starting a new
   * one.
   */
  public AsyncTask<Void, Void, List<AccountBase>> accountLoadTask;
  /**
   * Set after the password activity is launched and cleared when its result arrives. It is saved
   * so that a recreated activity does not load accounts on top of that screen.
   */
  public boolean isShowingPasswordLogin;

  /**
   * Holds the activity weakly, so a running task does not keep a destroyed activity alive; results
   * arriving after collection are dropped.
   */
  public static final class AccountListCallback implements AuthErrorHandler.ResultCallback<List<AccountBase>> {

    public final WeakReference<SsoLoginActivity> activityRef;

    public AccountListCallback(SsoLoginActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onSuccess(@NonNull List<AccountBase> result) {
      SsoLoginActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      // Clears the task reference and hides progress before the result is acted on, on both the
      // success and failure paths.
      activity.cancelAccountLoad();

      if (!result.isEmpty()) {
        // When userId is empty the first account wins; otherwise only an exact userId match is
        // taken. For example, userId "b" with accounts "a" and "b" picks "b", while userId "c"
        // matches nothing and falls through to onAccountSelected(null).
        for (AccountBase accountInfo : result) {
          // Use the first account, or the one matching the known user ID
          if (!TextUtils.isEmpty(activity.userId) && !accountInfo.userId.equals(activity.userId)) {
            continue;
          }
          activity.onAccountSelected(accountInfo);
          return;
        }
      }

      activity.onAccountSelected(null);
    }

    @Override
    public final void onFailure(@NonNull Exception exception) {
      SsoLoginActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      activity.cancelAccountLoad();
      Log.w(TAG, "Unable to load list of accounts", exception);
      // Errors carrying an intent go to AuthErrorHandler; any other failure opens password login
      // with an empty user ID and the custom-animation options.
      if (exception instanceof AuthIntentException) {
        AuthErrorHandler.handleAuthError(activity, exception);
      } else {
        activity.startPasswordLogin("", false);
      }
    }
  }

  /**
   * Receives the Credentials API answer, holding the activity weakly and ignoring results that
   * arrive after it is gone.
   */
  public static final class SmartLockResultCallback implements ResultCallback<CredentialRequestResult> {

    /**
     * The {@link SsoLoginActivity} that we are performing a SmartLock credential request for.
     */
    public final WeakReference<SsoLoginActivity> activityRef;

    public SmartLockResultCallback(SsoLoginActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onResult(CredentialRequestResult credentialResult) {
      SsoLoginActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }

      Status status = credentialResult.getStatus();
      // A success passes the credential on. Otherwise a resolution screen is started, with its
      // answer coming back to onActivityResult as RC_SMART_LOCK_RETRIEVE, only for status code 6
      // with a resolution present. Every other status, or a failed send, is handled as no
      // credential.
      if (status.isSuccess()) {
        activity.onSmartLockCredential(credentialResult.getCredential());
      } else {
        boolean isResolutionRequested = (status.getResolution() != null);
        String statusMessage = status.getStatusMessage();

        // If a resolution is requested, resolve it.
        if (status.getStatusCode() == 6 && isResolutionRequested) {
          Log.i(TAG, "Starting requested SmartLock resolution for status: " + statusMessage);
          try {
            PendingIntent resolutionIntent = status.getResolution();
            if (resolutionIntent != null) {
              Preconditions.checkNotNull(resolutionIntent);
              activity.startIntentSenderForResult(
                  resolutionIntent.getIntentSender(),
                  RC_SMART_LOCK_RETRIEVE,
                  null, 0, 0, 0);
            }
            // Remember that a SmartLock resolution is in progress.
            activity.isSmartLockResolving = true;
          } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "Could not start SmartLock resolution: " + e.getLocalizedMessage());
            activity.onSmartLockCredential(null);
          }
        } else {
          Log.e(TAG, "Non-resolvable SmartLock error: " +
              (statusMessage == null ? status.toString() : statusMessage));
          activity.onSmartLockCredential(null);
        }
      }
    }
  }

  /**
   * cancel(true) may interrupt the background thread. Progress is hidden even when no task exists,
   * so callers also use this as cleanup once a result arrives.
   */
  public final void cancelAccountLoad() {
    if (accountLoadTask != null) {
      accountLoadTask.cancel(true);
      accountLoadTask = null;
    }
    hideProgress();
  }

  /**
   * Clears both request flags and keeps the credential so it survives recreation. The name comes
   * from given plus family name when both exist, else from the display name, else from the ID. For
   * example, given "Ann" with no family name and no display name yields NameInfo(userId, null). A
   * null credential opens password login instead.
   */
  public final void onSmartLockCredential(@Nullable Credential cred) {
    hideProgress();
    isSmartLockRequesting = false;
    isSmartLockResolving = false;
    smartLockCredential = cred;

    if (cred != null) {
      userId = cred.getId();
      String given = cred.getGivenName();
      String family = cred.getFamilyName();
      if (given != null && family != null) {
        userName = new NameInfo(given, family);
      } else {
        String display = cred.getName();
        if (display != null) {
          userName = new NameInfo(display, null);
        } else {
          userName = new NameInfo(userId, null);
        }
      }

      updateWelcomeView();

      Map<String, String> extra = new HashMap<>();
      extra.put("source", "smart-lock");
      d0_2.R(this, "_rem_sso_credential_found", extra);
    } else {
      Log.i(TAG, "Unable to obtain SmartLock credential");
      startPasswordLogin("", false);
    }
  }

  /**
   * Builds the PasswordLoginActivity intent with registration, password reset, privacy policy and
   * help links. Help and privacy intents supplied by the caller replace the defaults read from
   * string resources.
   */
  public final void startPasswordLogin(@Nullable String userId, boolean fingerprintEnabled) {
    Intent helpIntent = getIntent().getParcelableExtra("helpIntent");
    Intent ppIntent = getIntent().getParcelableExtra("ppIntent");
    Intent defaultPPIntent = UiUtils.createViewIntent(getText(R.string.user__privacy_policy_default_url));
    Intent defaultHelpIntent = UiUtils.createViewIntent(getText(R.string.user__help_default_url));
    Intent defaultForgotPasswordIntent = UiUtils.createViewIntent(getText(R.string.user__forgot_password_default_url));
    if (helpIntent == null) {
      helpIntent = defaultHelpIntent;
    }
    if (ppIntent == null) {
      ppIntent = defaultPPIntent;
    }
    if (userId == null) {
      userId = null;
    }
    Intent loginIntent = new Intent(this, PasswordLoginActivity.class)
            .putExtra("registrationIntent", UiUtils.createViewIntent(getText(R.string.user__register_default_url)));
    if (userId != null) {
      loginIntent.putExtra("userId", userId);
    }
    if (defaultForgotPasswordIntent != null) {
      loginIntent.putExtra("passwordResetIntent", defaultForgotPasswordIntent);
    }
    if (ppIntent != null) {
      loginIntent.putExtra("ppIntent", ppIntent);
    }
    if (helpIntent != null) {
      loginIntent.putExtra("helpIntent", helpIntent);
    }

    // A caller-supplied login intent is used only if it resolves to an activity in this package;
    // otherwise it is dropped and the built intent is kept.
    Intent injectedIntent = getIntent().getParcelableExtra("passwordInputLoginIntent");
    if (injectedIntent != null) {
      ComponentName target = injectedIntent.resolveActivity(getPackageManager());
      if (target != null && getPackageName().equals(target.getPackageName())) {
        injectedIntent.setComponent(target);
      } else {
        Log.w(TAG, "Ignoring password login intent outside of this application");
        injectedIntent = null;
      }
    }
    // The built extras absorb the injected intent's own extras, with putAll letting the injected
    // values win on clashing keys. The merged bundle is then put back, so the injected intent
    // carries both sets.
    Bundle origExtras = loginIntent.getExtras();
    if (injectedIntent != null) {
      if (origExtras != null) {
        Bundle extra = injectedIntent.getExtras();
        if (extra != null) {
          origExtras.putAll(extra);
        }
        injectedIntent.putExtras(origExtras);
      }
      loginIntent = injectedIntent;
    }

    // The result returns as RC_CREDENTIALS_LOGIN. fingerprintEnabled picks the default transition;
    // otherwise zero animation resources are passed.
    startActivityForResult(
        loginIntent,
        RC_CREDENTIALS_LOGIN,
        fingerprintEnabled
            ? ActivityOptions.makeBasic().toBundle()
            : ActivityOptions.makeCustomAnimation(getApplicationContext(), 0, 0).toBundle());
    isShowingPasswordLogin = true;
  }

  /**
   * A non-null account sets the user and falls through to the redraw. A null account clears the
   * user. On the first such call with a client, it sends a credential request that supports
   * password login and lists no account types. It then shows progress and returns early, since
   * onSmartLockCredential redraws later. Later null calls go straight to password login.
   */
  public final void onAccountSelected(@Nullable AccountBase info) {
    if (info != null) {
      Map<String, String> extra = new HashMap<>();
      extra.put("source", "device");
      d0_2.R(this, "_rem_sso_credential_found", extra);
      userId = info.userId;
      userName = NameInfo.fromStorage(info);
    } else {
      userId = null;
      userName = null;

      if (canUseSmartLock) {
        canUseSmartLock = false;
        String[] accountTypes = new String[0];
        CredentialRequest request =
            new CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes(accountTypes).build();
        showProgress();
        try {
          GoogleApiClient client = googleApiClient;
          // Fails early if the client is missing. The failure is caught below and falls back to
          // password login.
          Preconditions.checkNotNull(client, "client must not be null");
          Auth.CredentialsApi.request(client, request).setResultCallback(new SmartLockResultCallback(this));
          isSmartLockRequesting = true;
        } catch (Exception e) {
          Log.e(TAG, "Could not request Smart Lock credential: " + e.toString());
          hideProgress();
          startPasswordLogin("", false);
        }
        return;
      }

      startPasswordLogin("", false);
    }
    updateWelcomeView();
  }

  /**
   * When userName is null no text is set, but the main view is still hidden at the end.
   */
  public final void updateWelcomeView() {
    if (userName != null) {
      final String display = userName.getDisplayName(this, userId);

      // The welcome string is parsed as HTML after the display name is inserted, so markup in the
      // resource is rendered.
      final Spanned welcomeText
          = Html.fromHtml(getString(R.string.user__welcome_user, display));
      ((TextView) findViewById(R.id.user__welcome)).setText(welcomeText);

      String otherLabel = getString(R.string.user__login_other_account_label, display);
      ((TextView) findViewById(R.id.user__login_other_account_label)).setText(otherLabel);

      final String login = getString(R.string.user__login_as, display);
      final Button buttonView = findViewById(R.id.user__login);
      buttonView.setText(login);
      // Widths are zero before layout, so fitting waits for the next layout pass. The listener
      // removes itself so the fitting runs once per call.
      buttonView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
          Button t = buttonView;
          ViewTreeObserver obs = t.getViewTreeObserver();
          obs.removeOnGlobalLayoutListener(this);

          Paint paint = t.getPaint();
          float desiredWidth = paint.measureText(t.getText().toString());
          float availableWidth = t.getWidth() - t.getPaddingLeft() - t.getPaddingRight();

          // Shorten the name with an ellipsis until the label fits the button.
          if (desiredWidth >= availableWidth) {
            String trimmed = display;
            int i = display.length();
            // Drops one trailing character per pass and re-measures the whole formatted label with
            // an ellipsis. For example, a ten-character name that first fits at six characters
            // shows those six plus "…". If i reaches 0 the label holds only the ellipsis, even if
            // it is still too wide.
            while (desiredWidth >= availableWidth && i != 0) {
              --i;
              trimmed = trimmed.substring(0, i);
              desiredWidth = paint.measureText(getString(R.string.user__login_as, trimmed + "\u2026"));
            }
            t.setText(getString(R.string.user__login_as, trimmed + "\u2026"));
          }
        }
      });
    }
    findViewById(R.id.user__main_view)
        .setVisibility(userName == null ? View.GONE : View.VISIBLE);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case RC_CREDENTIALS_LOGIN:
      {
        isShowingPasswordLogin = false;
        // Result code 100 from the password screen reloads accounts. Any other code becomes this
        // activity's result and the activity finishes.
        if (resultCode == 100) {
          loadAccounts();
        } else {
          hideProgress();
          setResult(resultCode);
          finish();
        }
        break;
      }
      case RC_SMART_LOCK_RETRIEVE:
      {
        isSmartLockRequesting = false;
        isSmartLockResolving = false;

        // Only RESULT_OK reads the credential extra; any other code counts as no credential, which
        // leads to password login.
        if (resultCode == RESULT_OK) {
          Credential cred = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
          onSmartLockCredential(cred);
        } else {
          onSmartLockCredential(null);
        }
        break;
      }
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Redraw text views with the updated configuration (if needed/set).
    updateWelcomeView();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The client is built before state is restored, so canUseSmartLock depends on whether a client
    // exists in this instance, not on saved state.
    googleApiClient = UiUtils.buildGoogleApiClient(this, 99992);
    canUseSmartLock = googleApiClient != null;

    if (savedInstanceState != null) {
      isSmartLockRequesting = savedInstanceState.getBoolean("isSmartLockRequesting");
      isSmartLockResolving = savedInstanceState.getBoolean("isSmartLockResolving");
      smartLockCredential = savedInstanceState.getParcelable("smartLockCredential");
      userId = savedInstanceState.getString("userId");
      userName = savedInstanceState.getParcelable("userName");
      isShowingPasswordLogin = savedInstanceState.getBoolean("isShowingPasswordLoginActivity");
    }

    setTitle(R.string.user__login);

    ((ViewStub) findViewById(R.id.user__main_view_stub))
        .setLayoutResource(R.layout.user__ssologin_main_view);
    ((ViewStub) findViewById(R.id.user__main_view_stub)).inflate();

    findViewById(R.id.user__login_other_account).setOnClickListener(new SsoClickListener(this, 0));
    View buttonPP = findViewById(R.id.user__privacy_policy);

    View.OnClickListener clickListener1 = new CheckInCloseListener(23, this);
    buttonPP.setOnClickListener(clickListener1);
    // The privacy and help buttons are hidden unless the launching intent carries those extras,
    // even though startPasswordLogin falls back to defaults.
    if (!getIntent().hasExtra("ppIntent")) {
      buttonPP.setVisibility(View.GONE);
    }

    View buttonHelp = findViewById(R.id.user__help);
    View.OnClickListener clickListener2 = new ClickDispatcher(25, this);
    buttonHelp.setOnClickListener(clickListener2);
    if (!getIntent().hasExtra("helpIntent")) {
      buttonHelp.setVisibility(View.GONE);
    }
    findViewById(R.id.user__login).setOnClickListener(new SsoClickListener(this, 1));
    updateWelcomeView();
    // Accounts load only when no user is known, no credential request is outstanding or answered,
    // and the password screen is not showing. This avoids repeating work after recreation.
    if (userId == null && !(isSmartLockRequesting || isSmartLockResolving || smartLockCredential != null) && !isShowingPasswordLogin) {
      loadAccounts();
    }
  }

  public final void loadAccounts() {
    cancelAccountLoad();
    showProgress();
    accountLoadTask = new FetchNameTask(new AccountListCallback(this))
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    cancelAccountLoad();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("isSmartLockRequesting", isSmartLockRequesting);
    outState.putBoolean("isSmartLockResolving", isSmartLockResolving);
    outState.putParcelable("smartLockCredential", smartLockCredential);
    outState.putString("userId", userId);
    outState.putParcelable("userName", userName);
    outState.putBoolean("isShowingPasswordLoginActivity", isShowingPasswordLogin);
  }

  /**
   * These three authentication errors reopen password login with the current userId and the
   * default transition. Every other exception goes to the base class.
   */
  @Override
  public final void onFailure(@NonNull Exception exception) {
    hideProgress();
    if (exception instanceof AuthFailureError ||
        exception instanceof AccountNotFoundException ||
        exception instanceof NotLoggedInException) {
      Log.w(TAG, "Authentication error during sso login", exception);
      startPasswordLogin(userId, true);
    } else {
      super.onFailure(exception);
    }
  }
}
