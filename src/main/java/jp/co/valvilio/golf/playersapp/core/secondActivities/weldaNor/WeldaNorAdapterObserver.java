/*
 * Turns the update notifications of a DiffUtil result into one table refresh each. Positions,
 * counts and payloads are ignored, so any insert, removal, move or change calls the listener's
 * updateTable.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor;

import androidx.recyclerview.widget.ListUpdateCallback;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.HistoryUpdater;

/**
 * Receives the list update notifications of a diff and lets the listener update the table.
 */
public final class WeldaNorAdapterObserver implements ListUpdateCallback {

    /**
     * Set only by the constructor from a HistoryUpdater, so each cast below always holds.
     */
    public final WeldaNorActivity.RowChangeListener listener;

    public WeldaNorAdapterObserver(HistoryUpdater listener) {
        this.listener = listener;
    }

    @Override
    public final void onInserted(int positionStart, int itemCount) {
        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void onRemoved(int positionStart, int itemCount) {
        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void onMoved(int positionStart, int itemCount) {

        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void onChanged(int positionStart, int itemCount, Object payload) {
        ((HistoryUpdater) this.listener).updateTable();
    }
}
