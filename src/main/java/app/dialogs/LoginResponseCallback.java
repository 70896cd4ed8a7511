/*
 * Finishes a login request for LoginDialogFragment by handling the user response. If the body has
 * status true and a user, it stores the user, marks the session logged in, leaves guest mode,
 * launches RemoveDiscardRoundCoroutine, notifies the listener and closes the dialog. An error body
 * is parsed as JSON for its message, which is shown in an app-titled dialog before failure is
 * reported. Transport failures show a connection problem dialog.
 */
package app.dialogs;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.drasator.RemoveDiscardRoundCoroutine;
import app.common.AppSession;
import ui.dialog.callbacks.ActivityDialogClickListener;
import coroutines.CoroutineLauncher;
import okhttp3.ResponseBody;
import timber.log.Timber;
import app.api.RetryingCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import inappmessaging.Analytics;

import java.io.IOException;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class LoginResponseCallback extends RetryingCallback<UserResponse> {
    public final LoginDialogFragment owner;

    /**
     * The context goes to RetryingCallback; owner supplies the fields and methods used below.
     */
    public LoginResponseCallback(LoginDialogFragment dialogFragment, Context loginDialogFragment) {
        super(loginDialogFragment);
        this.owner = dialogFragment;
    }

    @Override
    public final void onErrorResponse(Response<UserResponse> response) {
        // Both outcomes are handled in this method, and the branch depends on whether the HTTP
        // response succeeded.
        if (response.isSuccessful()) {
            final UserResponse userResponse = response.body();
            if (userResponse != null) {
                final UserInfo userInfo = userResponse.getUser();
                Timber.d("authorize onResponse userInfo is null?%b", userInfo == null);
                // A body with status false or no user falls through to the final setLoading(false)
                // without notifying the listener.
                if (userResponse.getStatus() && userInfo != null) {
                    RakUtils.saveUserInfo(this.owner.context, userInfo);
                    this.owner.authManager.setLoggedUser(userInfo);
                    this.owner.authManager.saveRoundsList(null);
                    AppSession.getInstance().loggedIn = true;
                    this.owner.authManager.setGuestMode(false);
                    Analytics.registerLoggedInUser();
                    // getActivity is null once the fragment is detached, and then the coroutine is
                    // skipped; the cast requires the host to be a BaseActivity.
                    if (this.owner.getActivity() != null) {
                        final BaseActivity baseActivity = (BaseActivity) this.owner.getActivity();
                        // Runs the discarded-round cleanup in the activity's scope on the main dispatcher
                        final LifecycleCoroutineScopeImpl scope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(baseActivity);
                        CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(),
                                new RemoveDiscardRoundCoroutine(baseActivity, null), 2);
                    }
                    this.owner.setLoading(false);
                    if (this.owner.listener != null) {
                        this.owner.listener.onLoginSuccess();
                    }
                    // Uses the state-loss-allowing dismiss because the response can arrive after
                    // the host has saved its state.
                    this.owner.dismissAllowingStateLoss();
                }
            }
        } else {
            try {
                final ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    final String string = errorBody.string();
                    // An empty error body shows nothing and does not call onLoginFailed.
                    if (!string.isEmpty()) {
                        // getString throws JSONException when the body is not JSON or has no
                        // message, which leads to the catch below.
                        final String string2 = new JSONObject(string).getString("message");
                        DialogUtils.createAppTitledDialog(this.owner.context, string2).show();
                        if (this.owner.listener != null) {
                            this.owner.listener.onLoginFailed();
                        }
                    }
                }
            } catch (JSONException | IOException ex) {
                ex.printStackTrace();
                if (this.owner.listener != null) {
                    this.owner.listener.onLoginFailed();
                }
            }
        }
        // Runs after both branches, including a failed branch or one that matched nothing, so the
        // spinner is closed.
        this.owner.setLoading(false);
    }

    @Override
    public final void onFailure(Call<UserResponse> call, Throwable t) {
        // The dialog is shown only while the host activity is active; otherwise the failure is
        // dropped and the spinner is not touched.
        if (RakUtils.isActivityActive(this.owner.context)) {
            this.owner.setLoading(false);
            DialogUtils.createTitledMessageActionDialog(this.owner.context, this.owner.getString(R.string.connection_problem_title), this.owner.getString(R.string.connection_problem_msg), this.owner.getString(R.string.got_it), new ActivityDialogClickListener(11)).show();
        }
    }
}
