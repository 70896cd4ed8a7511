/*
 * Runs the login service's logout on a background thread and keeps any thrown exception in a field
 * for onPostExecute to report once the task finishes.
 */
package app.auth.task;

import android.os.AsyncTask;

import login.LoginManager;

public final class LogoutTask extends AsyncTask {
    public final AuthErrorHandler.ResultCallback callback;
    public Exception exception;

    public LogoutTask() {
        // This constructor sets no callback, so the null check in onPostExecute leads it to report
        // neither success nor failure.
        this.callback = null;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            LoginManager.instance.getLoginService().logout();
            return null;
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        AuthErrorHandler.ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            Exception exception = this.exception;
            if (exception == null) {
                resultCallback.onSuccess(null);
            } else {
                resultCallback.onFailure(exception);
            }
        }
    }
}
