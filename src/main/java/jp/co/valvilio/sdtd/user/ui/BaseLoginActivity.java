/*
 * Runs the login screen logic that subclasses share. startLogin checks the two inputs, starts a
 * ProfileUpdateTask on the thread pool and shows progressBar. The task reports back through
 * onSuccess or onFailure, using a WeakLoginCallback that wraps this activity. Only one task is
 * tracked in loginTask, and starting another login or destroying the activity cancels it. Success
 * ends the screen with RESULT_OK, and the Up button ends it with RESULT_CANCELED.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.task.AuthErrorHandler;
import app.auth.task.ProfileUpdateTask;
import app.login.BaseUserActivity;
import app.login2.WeakLoginCallback;
import app.session.ErrorDialogs;

import jp.co.valvilio.golf.playersapp.R;

public abstract class BaseLoginActivity extends BaseUserActivity
        implements AuthErrorHandler.ResultCallback<Void>
{
    /**
     * Holds only the latest login task; startLogin and onDestroy cancel it, allowing interruption,
     * and then clear it.
     */
    public AsyncTask<Void, Void, Void> loginTask;
    /**
     * Looked up in onCreate, and both progress methods dereference it, so a subclass that sets its
     * layout after super.onCreate must look it up again.
     */
    public View progressBar;

    public final void hideProgress()
    {
        progressBar.setVisibility(View.GONE);
    }

    public final void startLogin(String user, String password)
    {
        // The user name is checked first, so when both inputs are empty only the missing user name
        // message appears and no task starts.
        if (TextUtils.isEmpty(user))
        {
            ErrorDialogs.displayMessage(this, getText(R.string.user__error_missing_username));
        }
        else if (TextUtils.isEmpty(password))
        {
            ErrorDialogs.displayMessage(this, getText(R.string.user__error_missing_password));
        }
        else
        {
            WeakLoginCallback callback = new WeakLoginCallback(this);
            AsyncTask<Void, Void, Void> task = new ProfileUpdateTask(password, user, callback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // The new task is already running when the previous one is cancelled.
            if (loginTask != null)
            {
                loginTask.cancel(true);
                loginTask = null;
            }

            // Ends with the progress bar visible, and goes through showProgress so that a subclass
            // override of it also runs.
            hideProgress();
            showProgress();
            loginTask = task;
        }
    }

    public void finishWithSuccess()
    {
        hideProgress();
        setResult(RESULT_OK);
        finish();
    }

    public final void sendLocalBroadcast(final String action)
    {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(final Void value)
    {
        finishWithSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void onDestroy()
    {
        // Cancels any pending login so that it does not outlive the screen.
        if (loginTask != null)
        {
            loginTask.cancel(true);
            loginTask = null;
        }

        hideProgress();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        int itemId = item.getItemId();
        // Up navigation counts as a cancel and is reported to the caller as RESULT_CANCELED.
        if (itemId == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFailure(final Exception exception)
    {
        hideProgress();
        Log.w("BaseLoginActivity", "AuthException: " + exception.getMessage(), exception);
        // A false return from handleAuthError is only logged as unresolvable, and this method
        // shows nothing itself.
        if (!AuthErrorHandler.handleAuthError(this, exception))
            Log.e("BaseLoginActivity", "Unresolvable authentication error", exception);
    }
}
