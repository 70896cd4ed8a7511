/*
 * Signs the user in on a background thread and reports the outcome to a WeakLoginCallback. A null
 * value selects SSO login with the key alone; otherwise key and value go to login. Any exception
 * is stored for onPostExecute, which then calls onSuccess with null or onFailure.
 */
package app.auth.task;

import android.os.AsyncTask;

import app.login2.WeakLoginCallback;

import login.LoginManager;
import login.LoginService;

public final class ProfileUpdateTask extends AsyncTask {
    public final String key;
    public Exception exception;
    public final AuthErrorHandler.ResultCallback callback;
    public final String value;

    /**
     * Note the argument order: value comes before key.
     */
    public ProfileUpdateTask(String value, String key, WeakLoginCallback callback) {
        this.value = value;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            LoginService loginService = LoginManager.instance.getLoginService();
            String value = this.value;
            if (value == null) {
                loginService.ssoLogin(this.key);
                return null;
            }
            loginService.login(this.key, value);
            return null;
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Exception exception = this.exception;
        AuthErrorHandler.ResultCallback resultCallback = this.callback;
        // Unlike LogoutTask there is no null check here, so the callback given to the constructor
        // must not be null.
        if (exception == null) {
            resultCallback.onSuccess(null);
        } else {
            resultCallback.onFailure(exception);
        }
    }
}
