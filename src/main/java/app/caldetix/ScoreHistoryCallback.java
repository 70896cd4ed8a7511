/*
 * Handles the score history reply for the photo scorecard intro screen. A successful body with
 * status true saves any non-null round list to the activity's repository. It then shows either the
 * no-data label or the options container, depending on whether rounds came back. An error response
 * shows the JSON body's "message" in a dialog, and a transport failure only hides the progress
 * indicator.
 */
package app.caldetix;

import android.content.Context;
import android.view.View;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.core.secondActivities.photoScoreCard.RakPhotoScorecardIntroActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScoreHistoryResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class ScoreHistoryCallback extends RetryingCallback<ScoreHistoryResponse> {

    public final RakPhotoScorecardIntroActivity activity;

    public ScoreHistoryCallback(RakPhotoScorecardIntroActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Response<ScoreHistoryResponse> response) {
        int mask = RakPhotoScorecardIntroActivity.NO_VALUE;

        // The progress indicator is hidden before the branches, so it is cleared on every outcome
        // of this method.
        activity.showProgress(false);
        if (response.isSuccessful()) {
            ScoreHistoryResponse body = response.body();
            // A null body, or a successful HTTP code with status false, leaves both views as they
            // were.
            if (body != null && body.isStatus()) {
                ArrayList<ScoreHistory> scoreHistories = body.getData();
                RakPhotoScorecardIntroActivity frame = activity;

                // Only a null list is skipped here; an empty list is still passed to
                // saveRoundsList.
                if (scoreHistories != null) {
                    frame.scoreHistoryRepository.saveRoundsList(scoreHistories);
                }

                boolean fetched = false;
                // Null and empty both count as no data: 0 rounds shows the no-data label and hides
                // the options.
                if (scoreHistories != null && scoreHistories.size() > 0) {
                    fetched = true;
                }

                // Each branch shows one of the two views and hides the other, so the label and the
                // options never appear together after a successful status.
                if (fetched) {
                    frame.noScoreDataLabel.setVisibility(View.GONE);
                    frame.optionsContainer.setVisibility(View.VISIBLE);
                } else {
                    frame.noScoreDataLabel.setVisibility(View.VISIBLE);
                    frame.optionsContainer.setVisibility(View.GONE);
                }
            }
        } else {
            try {
                final ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // A failure reading or parsing the body, or a missing "message" key, lands in
                    // the catch, which only prints the stack trace.
                    String errorString = errorBody.string();
                    JSONObject json = new JSONObject(errorString);
                    String errorMessage = json.getString("message");
                    DialogUtils.createAppTitledDialog(activity, errorMessage).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ScoreHistoryResponse> call, Throwable throwable) {
        activity.showProgress(false);
    }
}
