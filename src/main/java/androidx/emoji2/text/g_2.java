/*
 * Runnable that carries a screen together with the user id and access token, and on run sends them
 * to the backend's authorize endpoint with that screen's own response callback. authorize loads
 * the stored account for the id, builds a JSON body from its names and the token, and enqueues the
 * call on the golf API client. The callback, not this class, handles the reply. Kind 7 expects the
 * main login activity and every other kind the login dialog.
 */
package androidx.emoji2.text;

import android.content.Context;

import apiclient.ApiClientProvider;
import auth.AccountBase;
import app.dialogs.LoginDialogFragment;
import login.LoginManager;
import retrofit2.Callback;

import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.sdtd.user.AuthException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main-thread runnable group run once the login tokens are known: kind picks the screen whose
 * backend authorization is sent, with the user id in first and the access token in second.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public g_2(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Both casts happen before the switch, so a first or second value that is not a String
        // fails for every kind.
        String userId = (String) first;
        String token = (String) second;
        switch (kind) {
            case 7: {
                // The login screen authorizes the user as the splash screen does; the response
                // saves the user and opens the main screen.
                RakMainLoginActivity activity = (RakMainLoginActivity) target;
                authorize(activity, userId, token, new ui.dialog.callbacks.LoginResponseCallback(activity, activity));
                return;
            }
            default: {
                // Kind 10: the login dialog authorizes the user; the response saves the user and
                // closes the dialog.
                LoginDialogFragment dialog = (LoginDialogFragment) target;
                // The dialog passes its stored context, which the API client lookup needs.
                authorize(dialog.context, userId, token, new app.dialogs.LoginResponseCallback(dialog, dialog.context));
                return;
            }
        }
    }

    /**
     * Sends the user's first and last name with the token; nothing is sent when the body cannot be
     * built.
     */
    public static void authorize(Context context, String userId, String token, Callback<UserResponse> callback) {
        // An empty string marks a body that could not be built; it stays empty when loading the
        // account or filling the JSON fails.
        String jsonBodyStr = "";
        JSONObject jsonBody = new JSONObject();
        try {
            // loadAccount can throw AuthException, which skips the send entirely.
            AccountBase result = LoginManager.instance.getCredentialStore().loadAccount(userId);

            // Missing names are sent as empty strings, so once the account loads the body has both
            // name keys.
            jsonBody.put("first_name", result.getString("_firstName", ""));
            jsonBody.put("last_name", result.getString("_lastName", ""));
            // A null token leaves the key out, since JSONObject.put with a null value removes the
            // key.
            jsonBody.put("token", token);

            jsonBodyStr = jsonBody.toString();
        } catch (JSONException | AuthException e) {
            e.printStackTrace();
        }

        // A body that was built successfully is at least "{}", so an empty string here means only
        // the catch path ran; in that case the callback is never called.
        if (!jsonBodyStr.isEmpty()) {
            RestFulInterface restApi = ApiClientProvider.getApi(context);
            // enqueue is asynchronous; the callback runs on the main thread through the callback
            // executor that ApiClientProvider sets.
            restApi.authorize(jsonBodyStr).enqueue(callback);
        }
    }
}
