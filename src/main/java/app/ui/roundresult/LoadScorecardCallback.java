/*
 * Loads a round's scorecard into the round-result screen. After hiding the progress bar, a
 * successful response with status true and non-null data applies the round's reverse-holes flag,
 * installs the data as the shared GolfRound instance, points both of the activity's round fields
 * at that shared instance and rebinds the round details. A non-successful response shows the
 * server's message in a titled dialog, and a transport failure shows a message-only connection
 * dialog.
 */
package app.ui.roundresult;

import android.content.Context;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScorecardResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class LoadScorecardCallback extends RetryingCallback<ScorecardResponse> {

    public final RakRoundResult roundResult;

    public LoadScorecardCallback(RakRoundResult roundResult, Context context) {
        super(context);
        this.roundResult = roundResult;
    }

    @Override 
    public final void onErrorResponse(Response<ScorecardResponse> response) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        // Failure to read or parse the error body, or a missing message key, is caught below and
        // only printed, leaving the screen without a dialog.
        if (!response.isSuccessful()) {
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String string = new JSONObject(errorBody.string()).getString("message");
                    // The dialog is shown only while the activity is still active, since the
                    // response can arrive after the screen has gone away.
                    if (RakUtils.isActivityActive(activity)) {
                        DialogUtils.createTitledMessageDialog(activity, string, "").show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (response.body() != null && response.body().status && response.body().getData() != null) {
            GolfRound data = response.body().getData();
            // The reverse-holes setting is taken from the round's own flag before the data becomes
            // the shared instance.
            android.support.v4.media.a_2.k(data).setReverseHoles(data.getRound().isReverseHolesFlag());
            GolfRound.setInstance(data);
            // Read after setInstance, so both fields point at the new round rather than the
            // previous one, and bindRoundDetails then shows it.
            activity.currentRound = activity.golfRound = GolfRound.sharedInstance();
            activity.bindRoundDetails();
        }
    }

    @Override 
    public final void onFailure(Call<ScorecardResponse> call, Throwable throwable) {
        int unused = RakRoundResult.ZERO;
        RakRoundResult activity = this.roundResult;
        activity.setProgressBarVisible(false);
        // Shown only while the activity is active; a late failure stays silent.
        if (RakUtils.isActivityActive(activity)) {
            DialogUtils.createOkMessageDialog(activity, R.string.connection_problem_msg).show();
        }
    }
}
