/*
 * Handles the reply to a round deletion. When the server confirms it, the saved round list is
 * emptied, an average score refresh is launched on the IO dispatcher, and the detail screen closes
 * with a backward slide. Failures show a connection dialog, but only while the activity is still
 * active.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import app.api.RetryingCallback;
import app.drasator.RefreshAvgScoreCoroutine;
import app.dialogs.DialogUtils;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteRoundCallback extends RetryingCallback<BasicResponse> {

    public final WeldaNorDetailActivity activity;

    public DeleteRoundCallback(final WeldaNorDetailActivity activity, final WeldaNorDetailActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Response<BasicResponse> response) {
        this.activity.showLoading(false);

        if (response.isSuccessful()) {
            // A successful reply with a null body or a false status hides loading and does nothing
            // else.
            if (response.body() != null && response.body().isStatus()) {
                CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getIO()),
                        null, new RefreshAvgScoreCoroutine(this.activity, null), 3);
                // Saving an empty list clears every stored round rather than removing just the
                // deleted entry.
                this.activity.appPreferences.saveRoundsList(new ArrayList<>());
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
        } else {
            // The activity check keeps a dialog from being shown on a screen that is no longer
            // active.
            if (RakUtils.isActivityActive(this.activity)) {
                DialogUtils.createOkTitledDialog(this.activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
            }
        }
    }

    @Override
    public final void onFailure(final Call<BasicResponse> call, final Throwable t) {
        this.activity.showLoading(false);

        if (RakUtils.isActivityActive(this.activity)) {
            DialogUtils.createOkTitledDialog(this.activity, R.string.connection_problem_title, R.string.connection_problem_msg).show();
        }
    }
}
