/*
 * Retrofit callback for a participants request from the member list screen. A successful response
 * whose body has status true goes to onSuccess, and a non-2xx response with an error body goes to
 * onError. A network failure only shows an OK dialog with the connection problem title and
 * message. Unlike ParticipantsFetchCallback, it leaves hasChanges alone on failure.
 */
package app.leaderboard.callbacks;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.MemberListActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import callbacks.DispatchCallback;
import app.club.detail.MultiActionHandler;
import functions.ResultConsumer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public final class ParticipantsToastCallback extends RetryingCallback<ParticipantsResponse> {
    public final MemberListActivity activity;
    public final ResultConsumer onSuccess;
    public final ResultConsumer onError;

    /**
     * The first activity drives progress and dialogs, the second goes to RetryingCallback, and the
     * two handlers become the success and error consumers.
     */
    public ParticipantsToastCallback(MemberListActivity activity, MemberListActivity memberListActivity, MultiActionHandler clubMemberActionHandler, DispatchCallback clubDetailMenuDismissListener) {
        super(memberListActivity);
        this.activity = activity;
        this.onSuccess = clubMemberActionHandler;
        this.onError = clubDetailMenuDismissListener;
    }

    @Override
    public final void onErrorResponse(Response<ParticipantsResponse> response) {
        this.activity.setProgressVisible(false);
        try {
            // A 2xx response with a null body or a false status is ignored apart from hiding
            // progress.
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
        // The dialog is only shown while the activity is still active.
        if (RakUtils.isActivityActive(memberListActivity)) {
            DialogUtils.createOkTitledDialog(memberListActivity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
