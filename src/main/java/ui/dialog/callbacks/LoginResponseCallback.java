/*
 * Handles the login call's result for the login screen. A successful response with a true status
 * and a user saves the user, sets up the session and opens the main screen while leaving the
 * loading state on; every other outcome clears the loading state, an error body's "message" is
 * shown in a dialog, and a transport failure shows a connection-problem dialog if the screen is
 * still active.
 */
package ui.dialog.callbacks;

import java.io.IOException;

import inappmessaging.Analytics;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.kickOff.RakMainLoginActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import timber.log.Timber;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginResponseCallback extends RetryingCallback<UserResponse>
{
    /**
     * The login screen whose session, loading state and navigation are driven; the second
     * constructor argument goes only to RetryingCallback.
     */
    public final RakMainLoginActivity activity;

    public LoginResponseCallback(RakMainLoginActivity activity, RakMainLoginActivity context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Response<UserResponse> response)
    {
        // A successful response whose status is false, or that has no user or body, clears the
        // loading state.
        if (response.isSuccessful())
        {
            UserResponse userResponse = response.body();
            if (userResponse != null)
            {
                UserInfo userInfo = userResponse.getUser();
                Timber.d("authorize onResponse userInfo is null?%b", userInfo == null);

                if (userResponse.getStatus() && userInfo != null)
                {
                    RakUtils.saveUserInfo(activity, userInfo);
                    activity.sessionManager.setLoggedUser(userInfo);
                    // The reset runs before the guest-mode and rounds-list writes below, so those
                    // are set after it.
                    if (activity.sessionManager.needsReset())
                    {
                        activity.sessionManager.reset();
                    }

                    activity.sessionManager.setGuestMode(false);
                    activity.sessionManager.saveRoundsList(null);
                    Analytics.registerLoggedInUser();
                    // Returns here so the loading state is not cleared while the main screen is
                    // opened.
                    activity.goToMainActivity();
                    return;
                }
            }
            activity.setLoadingState(false);
        }
        else
        {
            try
            {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null)
                {
                    // string() reads the whole body and can throw IOException; an empty string
                    // shows no dialog.
                    String responseString = responseBody.string();
                    if (!responseString.isEmpty())
                    {
                        // A body that is not a JSON object, or lacks "message", throws
                        // JSONException, which is caught, so no dialog appears.
                        DialogUtils.createAppTitledDialog(
                                activity,
                                new JSONObject(responseString)
                                        .getString("message")
                        ).show();
                    }
                }

            }
            catch (JSONException | IOException e)
            {
                e.printStackTrace();
            }
            // Reached on every failed response, whether or not the message dialog could be shown.
            activity.setLoadingState(false);
        }
    }

    @Override
    public final void onFailure(Call<UserResponse> call, Throwable t)
    {
        activity.setLoadingState(false);

        // Skipped when RakUtils reports the activity inactive; loading was already cleared either
        // way.
        if (RakUtils.isActivityActive(activity))
        {
            // Code 0 of ActivityDialogClickListener only cancels the dialog.
            DialogUtils
                    .createTitledMessageActionDialog(activity,
                            activity.getString(R.string.connection_problem_title),
                            activity.getString(R.string.connection_problem_msg),
                            activity.getString(R.string.got_it),
                            new ActivityDialogClickListener(0)).show();
        }
    }
}
