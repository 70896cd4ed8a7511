/*
 * Retrofit callback for a participants request made from the member list screen. Every response
 * hides the progress indicator. A successful response whose body has status true goes to
 * onSuccess; a non-2xx response with an error body goes to onError. On a network failure it clears
 * hasChanges and, if the activity is still active, shows a connection error dialog.
 */
package app.leaderboard.callbacks;

import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import ui.dialog.callbacks.ActionDialogClickListener;
import functions.ResultConsumer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class ParticipantsFetchCallback extends RetryingCallback<ParticipantsResponse> {
    public final MemberListActivity activity;
    public final ResultConsumer onSuccess;
    public final ResultConsumer onError;

    /**
     * The first activity is kept for the UI work below, and the second is passed to
     * RetryingCallback.
     */
    public ParticipantsFetchCallback(MemberListActivity activity, MemberListActivity memberListActivity, ResultConsumer memberListActionHandler, MemberListActionHandler memberListActionHandler2) {
        super(memberListActivity);
        this.activity = activity;
        this.onSuccess = memberListActionHandler;
        this.onError = memberListActionHandler2;
    }

    @Override
    public final void onErrorResponse(Response<ParticipantsResponse> response) {
        this.activity.setProgressVisible(false);
        try {
            // A 2xx response with a null body or a false status does nothing beyond hiding
            // progress, and a non-2xx response without an error body is dropped the same way.
            if (!response.isSuccessful() || response.body() == null || !response.body().isStatus()) {
                if (!response.isSuccessful()) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        onError.accept(errorBody);
                    }
                }
                return;
            }
            onSuccess.accept(response.body());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<ParticipantsResponse> call, Throwable th) {
        MemberListActivity memberListActivity = this.activity;
        memberListActivity.setProgressVisible(false);
        memberListActivity.hasChanges = false;
        // The dialog is only created while the activity is still active, which avoids showing it
        // on a closing screen.
        if (RakUtils.isActivityActive(memberListActivity)) {
            ActionDialogClickListener dialogInterface$dismissOnClickListener = new ActionDialogClickListener(4, this);
            DialogUtils.createConnectionErrorDialog(memberListActivity, dialogInterface$dismissOnClickListener);
        }
    }
}
