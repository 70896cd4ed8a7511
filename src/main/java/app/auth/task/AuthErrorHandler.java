/*
 * Turns authentication and network exceptions into user-facing messages and shows them on an
 * activity. handleAuthError decides whether an exception is one it handles. For Volley errors and
 * AuthExceptions it shows the text that getErrorMessage picks through a chain of type tests. The
 * nested callback interfaces are the success-and-failure contract the background tasks report to,
 * and ResultCallback joins both halves.
 */
package app.auth.task;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.session.ErrorDialogs;

import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintException;

public final class AuthErrorHandler {

    /**
     * Returns true when it has acted on the exception, and false for anything that is not an
     * AuthIntentException, VolleyError or AuthException, so the caller must handle those itself.
     */
    public static boolean handleAuthError(Activity activity, Exception exc) {
        if (exc instanceof AuthIntentException) {
            ((AuthIntentException) exc).getClass();
            activity.startActivity(null);
            return true;
        }
        if (exc instanceof VolleyError) {
            ErrorDialogs.displayMessage(activity, getErrorMessage(activity, exc));
            return true;
        }
        if (!(exc instanceof AuthException)) {
            return false;
        }
        ErrorDialogs.displayMessage(activity, getErrorMessage(activity, exc));
        return true;
    }

    public static String getErrorMessage(Context context, Exception exc) {
        Throwable cause = exc.getCause();
        if (exc instanceof NotLoggedInException) {
            return context.getString(R.string.user__error_not_logged_in);
        }
        if (exc instanceof AccountNotFoundException) {
            return context.getString(R.string.user__error_account_not_found);
        }
        // This test must come before the plain AuthFailureError test below, because an auth
        // failure whose cause carries the invalid_client error code would otherwise get the
        // invalid-credentials message.
        if ((exc instanceof AuthFailureError) && (cause instanceof EngineException) && ((EngineException) cause).errorCode.equals("invalid_client")) {
            return context.getString(R.string.user__error_invalid_client);
        }
        if (exc instanceof AuthFailureError) {
            return context.getString(R.string.user__error_invalid_credentials);
        }
        if (exc instanceof NoConnectionError) {
            return context.getString(R.string.user__error_no_connection);
        }
        if (exc instanceof TimeoutError) {
            return context.getString(R.string.user__error_timeout);
        }
        if (exc instanceof ServerError) {
            return context.getString(R.string.user__error_server_error);
        }
        // Fingerprint failures show their own exception message rather than a string resource.
        if (exc instanceof FingerprintException) {
            return exc.getMessage();
        }
        if (!(exc instanceof AuthException)) {
            return context.getString(R.string.user__error_other);
        }
        // Among AuthExceptions only the exact message invalid_username has its own text; every
        // other one falls back to user__error_other, as does any exception not matched above.
        if ("invalid_username".equals(exc.getMessage())) {
            return context.getString(R.string.user__error_invalid_username);
        }
        return context.getString(R.string.user__error_other);
    }

    public interface ErrorCallback {
        void onFailure(Exception e);
    }

    public interface ResultCallback<T> extends SuccessCallback<T>, ErrorCallback {
    }

    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }
}
