/*
 * Is the error entry point that the score screen's calls use, and it holds only the activity. The
 * body is handed to a new ResultDispatcher of kind 10 for each error.
 */
package app.golf.screens;

import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Error path of the score screen's leaderboard calls: the error body goes to ResultDispatcher
 * kind 10, which shows the server's message and, while the score tab is current and enabled,
 * turns score input off when the leaderboard is reported deleted.
 */
public final class PrileNiaApiCallback {
    public final RakPrileNiaActivity activity;

    public PrileNiaApiCallback(RakPrileNiaActivity activity) {
        this.activity = activity;
    }

    /** Handles the body of an unsuccessful response. */
    public final void onApiError(ResponseBody errorBody) {
        // Any Exception from reading or dispatching the body is only logged, so it does not
        // propagate into the network callback that called this.
        try {
            new ResultDispatcher(10, this).accept(errorBody);
        } catch (Exception e) {
            Timber.e(e, "PrileNiaApiCallback error dispatch");
        }
    }
}
