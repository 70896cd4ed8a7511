/*
 * Handles dialog button presses for the round result screen in one of two modes. Mode 0 sends a
 * delete request for the current round's live score. Any other mode opens the round setup screen
 * in edit mode. DeleteScoreClickListener creates it in mode 0 and SaveScoresCallback creates it in
 * mode 1.
 */
package app.ui.roundresult;

import android.content.DialogInterface;
import android.content.Intent;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.roundResult.RakRoundResult;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;

import org.json.JSONObject;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RakRoundResult activity;

    public DialogClickListener(final RakRoundResult activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        int zero = this.mode;
        final RakRoundResult roundResultActivity = this.activity;
        switch (zero) {
            case 0: {
                zero = RakRoundResult.ZERO;
                final GolfRound golfRound = roundResultActivity.golfRound;
                // When no round is loaded, the press does nothing.
                if (golfRound != null) {
                    // Only a result equal to the 18-hole round type maps to "18"; any other value
                    // sends "9".
                    final String s = (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType._18HOLES) ? "18" : "9";
                    final String scoreID = roundResultActivity.golfRound.getRound().getLiveScoreInfo().getScoreID();
                    String string = null;
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("score_type", s);
                        // The body is the JSON object indented by two spaces, for example
                        // {"score_type": "18"} spread over three lines.
                        string = jsonObject.toString(2);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // If building the JSON threw, string stays null and no request is made, so the
                    // progress bar is never shown.
                    if (string != null) {
                        roundResultActivity.setProgressBarVisible(true);
                        final DeleteScoreCallback callback = new DeleteScoreCallback(roundResultActivity, roundResultActivity);
                        roundResultActivity.restApi.deleteScore(scoreID, string).enqueue(callback);
                    }
                }
                break;
            }
            default: {
                zero = RakRoundResult.ZERO;
                roundResultActivity.getClass();
                final Intent intent = new Intent(roundResultActivity, RakZenraViaActivity.class);
                // The round mode travels as its enum ordinal, so the receiving screen must map it
                // back by position.
                intent.putExtra("gameType", roundResultActivity.golfRound.getGolfRoundMode().ordinal());
                intent.putExtra("guestMode", false);
                intent.putExtra("allowAdvancingToTheNextScreen", false);
                intent.putExtra("isEditMode", true);
                // The setup screen is started for a result under request code 1000.
                roundResultActivity.startActivityForResult(intent, 1000);
                roundResultActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Only this branch dismisses the dialog explicitly.
                dialogInterface.dismiss();
            }
        }
    }
}
