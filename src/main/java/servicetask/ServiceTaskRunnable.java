/*
 * Runnable posted to show a login screen's progress bar. run casts the stored listener to
 * BaseLoginActivity and calls showProgress, so the listener given to the constructor must be that
 * activity, or the cast throws ClassCastException when the runnable runs rather than when it is
 * built.
 */
package servicetask;

import app.auth.task.AuthErrorHandler;
import jp.co.valvilio.sdtd.user.ui.BaseLoginActivity;

/**
 * Notice of the fingerprint re-login, posted by androidx.room.m_2 on the handler of
 * account.AccountService for the listener, which is the login screen. Kind 0, the start notice,
 * is posted before the login runs: the screen shows its progress bar, which the success notice
 * (AuthTask kind 3) hides again.
 */
public final class ServiceTaskRunnable implements Runnable {
    public final AuthErrorHandler.ResultCallback listener;
    public final int kind;

    public ServiceTaskRunnable(AuthErrorHandler.ResultCallback listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BaseLoginActivity activity = (BaseLoginActivity) listener;
        activity.showProgress();
    }
}
