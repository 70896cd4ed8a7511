/*
 * Loads the stored account for one username off the main thread through the login manager's
 * credential store. It then hands the account to the listener on the main thread. The listener is
 * held weakly, so a listener that has already been collected gets no callback.
 */
package app.login2;

import android.os.AsyncTask;

import auth.AccountBase;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.valvilio.sdtd.user.AuthException;

import login.LoginManager;

public final class LoginTask extends AsyncTask< /* Params */ Void, /* Progress */ Void, /* Result */ AccountBase > {

    public final String username;
    public final WeakReference<ResultListener> listener;

    public LoginTask(String username, ResultListener listener) {
        this.username = username;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public final AccountBase doInBackground(Void... ignored) {
        try {
            new HashSet<>(Arrays.asList("_firstName", "_lastName"));
            return LoginManager.instance.getCredentialStore().loadAccount(username);
        } catch (AuthException e) {
            // A failed load reaches the listener as a null account, so onLoginResult must accept
            // null.
            return null;
        }
    }

    @Override
    public final void onPostExecute(AccountBase accountData) {
        ResultListener listener = this.listener.get();
        if (listener != null) {
            listener.onLoginResult(accountData);
        }
    }

    public interface ResultListener {
        void onLoginResult(AccountBase accountData);
    }
}
