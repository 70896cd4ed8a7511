/*
 * The activity is referenced weakly. Each of the two result methods reads that reference at call
 * time and passes the result or error on unchanged. Once the activity is gone, results are dropped
 * silently.
 */
package app.login2;

import java.lang.ref.WeakReference;

import app.auth.task.AuthErrorHandler;

import jp.co.valvilio.sdtd.user.ui.BaseLoginActivity;

/**
 * Forwards results to the activity without keeping it reachable.
 */
public final class WeakLoginCallback implements AuthErrorHandler.ResultCallback<Void> {

    public final WeakReference<AuthErrorHandler.ResultCallback<Void>> callback;

    /**
     * The activity is stored under its ResultCallback<Void> type, so only the callback methods are
     * reached through it.
     */
    public WeakLoginCallback(BaseLoginActivity activity) {
        this.callback = new WeakReference<>(activity);
    }

    @Override
    public final void onSuccess(Void result) {
        AuthErrorHandler.ResultCallback<Void> callback = this.callback.get();
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public final void onFailure(Exception error) {
        AuthErrorHandler.ResultCallback<Void> callback = this.callback.get();
        if (callback != null) {
            callback.onFailure(error);
        }
    }
}
