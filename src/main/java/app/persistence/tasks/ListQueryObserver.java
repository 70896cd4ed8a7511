/*
 * Observer that passes each emitted value, cast to a List, to the query listener's onFinishQuery;
 * every action value takes the same single branch.
 */
package app.persistence.tasks;

import androidx.lifecycle.Observer;

import java.util.List;

import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;

public final class ListQueryObserver implements Observer {

    public final int action;

    public final RakDBRepository.OnQueryListener listener;

    public ListQueryObserver(RakDBRepository.OnQueryListener onQueryListener, int i) {
        this.action = i;
        this.listener = onQueryListener;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            default:
                // A value that is not a List throws ClassCastException here.
                this.listener.onFinishQuery((List) obj);
                break;
        }
    }
}
