/*
 * Builds the password login screen from a stub layout and prefills the user ID from the intent.
 * Its forgot-password, privacy policy and help links appear only when the launching intent carries
 * the matching extras. A successful login goes through finishWithSuccess; when a Google API client
 * exists, that runs a LoginTask to save the credential with a SmartLockSaveListener instead of
 * finishing at once. ResolutionResultCallback either launches a status resolution with request
 * code 2, which onActivityResult turns into RESULT_OK, or finishes right away.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.ui.components.ClickDispatcher;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import app.club.detail.ClickActionListener;
import app.login.LoginLinkClickListener;
import app.login.SmartLockSaveListener;
import app.login.UiUtils;
import app.leaderboard.rankings.ToggleListener;
import app.login2.LoginTask;

import java.lang.ref.WeakReference;

import jp.co.valvilio.golf.playersapp.R;

public class PasswordLoginActivity extends BaseLoginActivity
{
    /**
     * Turns a Status result into the activity's end state. It holds the activity through a weak
     * reference so a pending result does not keep it alive, and it does nothing once that
     * reference is cleared.
     */
    public static final class ResolutionResultCallback implements ResultCallback
    {
        public final WeakReference<PasswordLoginActivity> activityRef;

        public ResolutionResultCallback(final PasswordLoginActivity activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onResult(final Result result)
        {
            // The cast assumes the result is a Status; any other Result type throws
            // ClassCastException.
            Status status = (Status) result;
            PasswordLoginActivity activity = this.activityRef.get();

            if (activity != null)
            {
                boolean finish;

                // Let the user resolve the status if possible, otherwise finish right away
                if ((status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) && (status.getResolution() != null))
                {
                    boolean resolving = true;
                    final PendingIntent intent = status.getResolution();

                    if (intent == null)
                        resolving = false;

                    if (resolving)
                    {
                        try
                        {
                            Preconditions.checkNotNull(intent);
                            // Request code 2 sends the outcome to onActivityResult, which finishes
                            // with RESULT_OK whatever the result code is; returning here leaves
                            // the progress bar showing in the meantime.
                            activity.startIntentSenderForResult(intent.getIntentSender(), 2, null, 0, 0, 0);
                            return;
                        }
                        catch (IntentSender.SendIntentException ignored)
                        {
                            // If the intent cannot be sent, the activity finishes just as if no
                            // resolution had been needed.
                            finish = true;
                        }
                    }
                    else
                        finish = false;
                }
                else
                    finish = true;

                if (finish)
                {
                    activity.hideProgress();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }
    }

    /**
     * Result code reported to the caller when request code 1 comes back, for example 100 with the
     * activity finished.
     */
    private static final int RESULT_FORGOT_PASSWORD = 100;
    public static final int NONE = 0;
    public GoogleApiClient credentialsClient;
    public EditText userIdField;
    public EditText passwordField;
    public String userId;
    public String password;
    public LoginTask saveTask;
    public CheckBox showPasswordCheckBox;

    @Override
    public final void finishWithSuccess()
    {
        // With a client present, the activity is not finished here; it stays open, with progress
        // showing, while saveTask runs.
        if (this.credentialsClient != null)
        {
            // Store the entered credential before finishing
            this.saveTask = new LoginTask(this.userId,
                    new SmartLockSaveListener(this,
                            new Credential.Builder(userId)
                                    .setPassword(this.password)));
            saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            hideProgress();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void showProgress()
    {
        super.showProgress();
        // Visibility is set first because a view that is gone cannot take focus.
        this.progressBar.requestFocus();
    }

    @Override
    public final void onSuccess(final Void value)
    {
        finishWithSuccess();
    }

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode,
                                       final Intent data)
    {
        switch (requestCode)
        {
            case 1:
                // Reported no matter what resultCode or data came back.
                setResult(RESULT_FORGOT_PASSWORD);
                finish();
                break;

            case 2:
                hideProgress();
                setResult(RESULT_OK);
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built before the layout exists; its non-null value is what makes finishWithSuccess save
        // the credential instead of finishing directly.
        this.credentialsClient = UiUtils.buildGoogleApiClient(this, 99991);
        Intent intent = getIntent();
        boolean passwordIntentFound = intent.hasExtra("passwordResetIntent");
        boolean ppIntentFound = intent.hasExtra("ppIntent");
        boolean helpIntentFound = intent.hasExtra("helpIntent");

        setContentView(R.layout.user__base_activity);
        // Looked up again after setContentView, since the base onCreate searched before this
        // layout was set.
        this.progressBar = findViewById(R.id.progress_bar);

        // The stub is replaced by the password login layout, so the login views looked up below
        // exist only after inflate.
        ViewStub stub = findViewById(R.id.user__main_view_stub);
        stub.setLayoutResource(R.layout.user__passwordlogin_main_view);
        stub.inflate();
        setTitle(R.string.user__login);

        Button loginButton = findViewById(R.id.user__login);
        Button registerButton = findViewById(R.id.user__register);
        TextView forgotUserIdPasswordView = findViewById(R.id.user__forgot_userid_password);
        TextView privacyPolicyView = findViewById(R.id.user__privacy_policy);
        TextView helpView = findViewById(R.id.user__help);

        // Each link is shown only when the intent carries its extra; the same intent is also
        // handed to the link click listeners below.
        if (!passwordIntentFound)
            forgotUserIdPasswordView.setVisibility(View.GONE);

        if (!ppIntentFound)
            privacyPolicyView.setVisibility(View.GONE);

        if (!helpIntentFound)
            helpView.setVisibility(View.GONE);

        loginButton.setOnClickListener(new ClickDispatcher(6, this, new app.callbacks.ClickDispatcher(24, this)));
        registerButton.setOnClickListener(new ClickDispatcher(6, this, new LoginLinkClickListener(this, intent, 0)));

        forgotUserIdPasswordView.setOnClickListener(new ClickDispatcher(6, this, new ClickActionListener(8, this, intent)));
        privacyPolicyView.setOnClickListener(new ClickDispatcher(6, this, new ClickDispatcher(5, this, intent)));
        helpView.setOnClickListener(new ClickDispatcher(6, this, new LoginLinkClickListener(this, intent, 1)));
        this.userIdField = findViewById(R.id.user__userid);
        this.passwordField = findViewById(R.id.user__password);

        this.showPasswordCheckBox = findViewById(R.id.user__show_password);
        this.showPasswordCheckBox.setOnCheckedChangeListener(new ToggleListener(3, this));

        // Runs only on first creation, so after recreation the fields keep the text they restored
        // themselves rather than the intent's value.
        if (savedInstanceState == null)
        {
            String userId = getIntent().getStringExtra("userId");

            if (!TextUtils.isEmpty(userId))
            {
                this.userId = userId;
                this.userIdField.setText(userId);
                // With the user ID already filled in, focus goes straight to the password field.
                this.passwordField.requestFocus();
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        // super.onDestroy first cancels the login task and hides progress, and the credential save
        // task is cancelled after it.
        super.onDestroy();

        if (this.saveTask != null)
        {
            this.saveTask.cancel(true);
            this.saveTask = null;
        }
    }
}
