package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor;

import androidx.recyclerview.widget.u_2;

import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.HistoryUpdater;

/**
 * Receives the list update notifications of a diff and lets the listener update the table.
 */
public final class WeldaNorAdapterObserver implements u_2 {

    public final WeldaNorActivity.RowChangeListener listener;

    public WeldaNorAdapterObserver(HistoryUpdater listener) {
        this.listener = listener;
    }

    @Override
    public final void a(int positionStart, int itemCount) {
        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void b(int positionStart, int itemCount) {
        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void c(int positionStart, int itemCount) {

        ((HistoryUpdater) this.listener).updateTable();
    }

    @Override
    public final void d(int positionStart, int itemCount, Object payload) {
        ((HistoryUpdater) this.listener).updateTable();
    }
}
