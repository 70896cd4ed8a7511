/*
 * Handles the result of a round-edit request for the round-result screen, showing server messages
 * in an app-titled dialog. Each outcome first hides the screen's progress bar. The response
 * handler checks isSuccessful itself: a success whose body reports status true shows a
 * confirmation toast and finishes the activity, and any other success does nothing more. A
 * non-successful response has its error body parsed as JSON and its message field shown, and a
 * transport failure shows the connection-problem dialog.
 */
package app.ui.roundresult;

import android.widget.Toast;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class EditRoundFallbackCallback extends RetryingCallback<BasicResponse> {

    public final RakRoundResult roundResult;

    /**
     * The first argument is the screen the handlers act on; the second is handed to
     * RetryingCallback.
     */
    public EditRoundFallbackCallback(RakRoundResult roundResult, RakRoundResult activity) {
        super(activity);
        this.roundResult = roundResult;
    }

    @Override 
    public final void onErrorResponse(Response<BasicResponse> response) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        if (response.isSuccessful()) {
            BasicResponse body = response.body();
            if (body != null && body.isStatus()) {
                Toast.makeText(activity, R.string.round_edited, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            return;
        }
        try {
            ResponseBody errorBody = response.errorBody();
            // Failure to read or parse the error body, or a missing message key, is caught below
            // and only printed, so no dialog appears in that case.
            if (errorBody != null) {
                String string = new JSONObject(errorBody.string()).getString("message");
                // Shown only while the activity is still active, since the response can arrive
                // after the screen has gone away.
                if (RakUtils.isActivityActive(activity)) {
                    DialogUtils.createAppTitledDialog(activity, string).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override 
    public final void onFailure(Call<BasicResponse> call, Throwable throwable) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        // Same activity check, so a late transport failure is silent once the screen is gone.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkTitledDialog(activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
