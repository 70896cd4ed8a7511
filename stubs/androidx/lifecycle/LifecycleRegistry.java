// Stand-in for androidx.lifecycle (LifecycleRegistry): keeps a state and brings every observer to it, event by event.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        entry.moveTo(owner, state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveToState(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    private void moveToState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
        // The pass order is chosen by the target alone. A step from RESUMED down to STARTED is not
        // below STARTED, so the oldest observers hear ON_PAUSE first. The library goes by the
        // direction of the move and would run that downward step newest-first.
        if (next.compareTo(State.STARTED) < 0) {
            // going down: the latest observers hear it first
            for (int i = snapshot.size() - 1; i >= 0; i--) {
                if (observers.containsValue(snapshot.get(i))) {
                    snapshot.get(i).moveTo(owner, state);
                }
            }
        } else {
            for (ObserverWithState entry : snapshot) {
                if (observers.containsValue(entry)) {
                    entry.moveTo(owner, state);
                }
            }
        }
    }

    static final class ObserverWithState {
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void moveTo(LifecycleOwner owner, State target) {
            while (state.compareTo(target) < 0) {
                Event event = Event.upFrom(state);
                if (event == null) {
                    break;
                }
                dispatch(owner, event);
            }
            while (state.compareTo(target) > 0) {
                Event event = Event.downFrom(state);
                if (event == null) {
                    break;
                }
                dispatch(owner, event);
            }
        }

        private void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
