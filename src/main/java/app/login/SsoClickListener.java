/*
 * Click handler for the single sign-on screen. Mode 0 switches to password login. Any other mode
 * signs in with what the activity holds, trying a saved credential first, then the known user id,
 * and otherwise falling back to password login.
 */
package app.login;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.credentials.Credential;

import app.auth.task.ProfileUpdateTask;
import app.login2.WeakLoginCallback;
import app.session.ErrorDialogs;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

public final class SsoClickListener implements View.OnClickListener {
    public final int mode;
    public final SsoLoginActivity activity;

    public SsoClickListener(SsoLoginActivity activity, int flag) {
        mode = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int currentState = mode;
        SsoLoginActivity activity = this.activity;
        switch (currentState) {
            case 0:
                activity.startPasswordLogin("", true);
                break;
            default:
                Credential credential = activity.smartLockCredential;
                // A saved credential takes priority, and its id and password go straight to
                // startLogin.
                if (credential != null) {
                    activity.startLogin(credential.getId(), credential.getPassword());
                } else {
                    String userId = activity.userId;
                    // A null id means no user is known, so password login opens; an empty id is
                    // reported as a missing username.
                    if (userId == null) {
                        activity.startPasswordLogin("", true);
                    } else if (TextUtils.isEmpty(userId)) {
                        ErrorDialogs.displayMessage(activity, activity.getText(R.string.user__error_missing_username));
                    } else {
                        WeakLoginCallback callback = new WeakLoginCallback(activity);
                        // The new task starts before any earlier task is cancelled, and it is
                        // stored afterwards so that a later click can cancel it.
                        AsyncTask<Void, Void, Void> loginTask = new ProfileUpdateTask(null, userId, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        AsyncTask<Void, Void, Void> previousTask = activity.loginTask;
                        if (previousTask != null) {
                            previousTask.cancel(true);
                            activity.loginTask = null;
                        }
                        // Progress is hidden and then shown again before the new task is recorded.
                        activity.hideProgress();
                        activity.showProgress();
                        activity.loginTask = loginTask;
                    }
                }
                break;
        }
    }
}
