/*
 * Reads the stored accounts on a background thread, asking for their _firstName and _lastName
 * fields, and hands the list to the account-list callback. doInBackground keeps any exception in a
 * field. onPostExecute, which AsyncTask runs on the main thread afterwards, uses that field to
 * choose between onSuccess and onFailure.
 */
package app.auth.task;

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.sdtd.user.ui.SsoLoginActivity;

import login.LoginManager;

public final class FetchNameTask extends AsyncTask {
    public final AuthErrorHandler.ResultCallback callback;
    public Exception exception;

    public FetchNameTask(SsoLoginActivity.AccountListCallback accountListCallback) {
        this.callback = accountListCallback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            return LoginManager.instance.getCredentialStore().getAccounts((List) Arrays.asList("_firstName", "_lastName"));
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // When a failure was caught the result is null, and only the stored exception is passed
        // on.
        List list = (List) result;
        Exception exception = this.exception;
        AuthErrorHandler.ResultCallback resultCallback = this.callback;
        if (exception == null) {
            resultCallback.onSuccess(list);
        } else {
            resultCallback.onFailure(exception);
        }
    }
}
