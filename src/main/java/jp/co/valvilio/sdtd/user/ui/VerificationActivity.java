/*
 * Asks an already logged-in user to confirm their identity, either by password or through the
 * account manager's launch flow. On create it finishes as cancelled if no login exists, and it
 * shows the reset, privacy and help links only when the caller supplied their intents. It reads
 * the stored userId and, when one exists, starts a LoginTask reporting to a
 * VerificationTextListener. Confirming calls startLogin, and results reach onSuccess or onFailure,
 * which report the outcome through ErrorReporter. A result for request code 1 sets a flag that
 * onPostResume consumes to launch the account manager flow.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.login.UiUtils;
import app.login.VerificationTextListener;
import app.login2.LoginTask;
import app.auth.task.AuthErrorHandler;
import app.session.ErrorReporter;
import jp.co.valvilio.golf.playersapp.R;
import login.LoginManager;
import login.LoginStateStore;

public class VerificationActivity extends BaseLoginActivity implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, AuthErrorHandler.ResultCallback<Void> {

  public EditText passwordInput;
  public CheckBox showPasswordCheckBox;
  public View scrollView;
  public TextView nameView;
  public String userId;
  public LoginTask accountLoadTask;

  /**
   * Set only by a successful request-code-1 result, and cleared in onPostResume before the flow is
   * launched, so each result triggers a single launch.
   */
  public boolean isReturningFromResolution;

  @Override
  public final void finishWithSuccess() {
    ErrorReporter.reportVerificationEnd(this, "password");
    hideProgress();
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Launches only when a userId is known and the account manager reports itself available. This
   * activity is the callback, so the outcome lands in onSuccess or onFailure.
   */
  public final void requestFingerprintAuth() {
    if (userId != null && LoginManager.instance.getAccountManager().isAvailable()) {
      LoginManager.instance.getAccountManager().launch(
          this, userId, getIntent().getExtras(), this);
    }
  }

  /**
   * true focuses the field and shows the keyboard, and false hides it; nothing happens if the
   * input service is missing.
   */
  public final void setPasswordFocus(boolean show) {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    if (imm != null) {
      if (show) {
        passwordInput.requestFocus();
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
      }
    }
  }

  @Override
  public final void onSuccess(Void result) {
    finishWithSuccess();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 1 is the resolution flow. On success, fingerprint auth starts in
    // onPostResume. On failure, the keyboard is shown for password entry.
    if (requestCode == 1) {
      if (resultCode == RESULT_OK) {
        isReturningFromResolution = true;
      } else {
        setPasswordFocus(true);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView.getId() == R.id.user__show_password) {
      // Checked removes the transformation so the text shows plainly, and the cursor is then moved
      // to the end of the text.
      passwordInput.setTransformationMethod(
          isChecked ? null : new PasswordTransformationMethod());
      passwordInput.setSelection(passwordInput.getText().length());
    }
  }

  @Override
  public void onClick(View v) {
    Intent toLaunch = null;
    if (v.getId() == R.id.user__confirm) {
      // The box is unchecked first, so the password is masked again before login starts.
      showPasswordCheckBox.setChecked(false);
      startLogin(userId, passwordInput.getText().toString());
    } else if (v.getId() == R.id.user__forgot_userid_password) {
      toLaunch = getIntent().getParcelableExtra("passwordResetIntent");
    } else if (v.getId() == R.id.user__help) {
      toLaunch = getIntent().getParcelableExtra("helpIntent");
    } else if (v.getId() == R.id.user__privacy_policy) {
      toLaunch = getIntent().getParcelableExtra("ppIntent");
    }

    // The confirm button and unmatched views leave toLaunch null, as does a missing extra, and
    // nothing is opened.
    if (toLaunch != null) {
      UiUtils.startActivitySafely(this, toLaunch);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (!LoginManager.instance.getLoginService().isLoggedIn()) {
      setResult(RESULT_CANCELED);
      finish();
    }

    ((ViewStub) findViewById(R.id.user__main_view_stub))
        .setLayoutResource(R.layout.user__verification_main_view);
    ((ViewStub) findViewById(R.id.user__main_view_stub)).inflate();

    d0_2.R(this, "_rem_user_verification_start", null);

    Button confirm = findViewById(R.id.user__confirm);
    TextView message = findViewById(R.id.user__message);
    TextView forgotUserIdPassword = findViewById(R.id.user__forgot_userid_password);
    TextView privacypolicy = findViewById(R.id.user__privacy_policy);
    TextView help = findViewById(R.id.user__help);

    confirm.setOnClickListener(this);

    String msg = getIntent().getStringExtra("message");
    message.setText(msg);

    forgotUserIdPassword.setOnClickListener(this);
    forgotUserIdPassword.setVisibility(getIntent().hasExtra("passwordResetIntent") ?
                                           View.VISIBLE : View.GONE);

    privacypolicy.setOnClickListener(this);
    privacypolicy.setVisibility(getIntent().hasExtra("ppIntent") ? View.VISIBLE : View.GONE);

    help.setOnClickListener(this);
    help.setVisibility(getIntent().hasExtra("helpIntent") ? View.VISIBLE : View.GONE);

    scrollView = findViewById(R.id.user__scroll_view);
    nameView = findViewById(R.id.user__name);
    passwordInput = findViewById(R.id.user__password);
    showPasswordCheckBox = ((CheckBox) findViewById(R.id.user__show_password));
    showPasswordCheckBox.setOnCheckedChangeListener(this);
    progressBar = findViewById(R.id.progress_bar);

    // If the saved user ID is known, fetch the user's name (if present).
    userId = ((LoginStateStore) LoginManager.instance.getLoginService().loginState)
        .preferences.getString("userId", null);

    scrollView.setVisibility(View.GONE);

    if (savedInstanceState == null) {
      // This flag is true when the keyboard should be shown. For example, an available account
      // manager with fingerprintEnabled true gives false, which keeps the keyboard hidden. It
      // applies only on first creation, not after recreation.
      boolean autoFingerprintLogin =
          !(LoginManager.instance.getAccountManager().isAvailable()
          && getIntent().getBooleanExtra("fingerprintEnabled", false));
      setPasswordFocus(autoFingerprintLogin);
    }

    // The name lookup runs only for a stored userId; progress stays shown until the listener
    // handles the result.
    if (userId != null) {
      showProgress();
      VerificationTextListener listener = new VerificationTextListener(this);
      String id = userId;
      LoginTask task = new LoginTask(id, listener);
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      accountLoadTask = task;
    }
  }

  /**
   * Cancels any running lookup and releases the account manager when the screen goes away.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (accountLoadTask != null) {
      accountLoadTask.cancel(true);
      accountLoadTask = null;
    }
    LoginManager.instance.getAccountManager().release();
  }

  @Override
  public final void onFailure(@NonNull Exception exception) {
    super.onFailure(exception);
    ErrorReporter.reportVerificationEnd(this, "failed");
  }

  /**
   * Runs after resume, so the account manager flow starts once the window is back from the
   * resolution screen; the keyboard is hidden at the same time.
   */
  @Override
  public final void onPostResume() {
    super.onPostResume();
    if (isReturningFromResolution) {
      isReturningFromResolution = false;
      requestFingerprintAuth();
      setPasswordFocus(false);
    }
  }
}
