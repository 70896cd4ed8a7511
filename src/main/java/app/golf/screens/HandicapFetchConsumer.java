/*
 * Success callback for a handicap request in ScoreManagementFragment that takes the tapped row out
 * of its loading state.
 */
package app.golf.screens;

import android.view.View;

import functions.ResultConsumer;

public final class HandicapFetchConsumer implements ResultConsumer {
    public final int mode;
    public final ScoreManagementFragment owner;
    public final View view;

    public HandicapFetchConsumer(ScoreManagementFragment owner, View view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        // Both modes ignore the result and only end the row's loading look through setRowLoading.
        switch (this.mode) {
            case 0:
                owner.setRowLoading(view, false);
                return;
            default:
                owner.setRowLoading(view, false);
                return;
        }
    }
}
