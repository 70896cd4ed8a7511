// Stand-in for com.google.android.gms.common.api.internal.ListenerHolder (play-services-base): holds a listener and notifies it on its looper or executor.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ListenerHolder<L> {
    public interface Notifier<L> {
        void notifyListener(L listener);

        void onNotifyListenerFailed();
    }

    public static final class ListenerKey<L> {
        private final L listener;
        private final String listenerType;

        public ListenerKey(L listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        public String toIdString() {
            return listenerType + "@" + System.identityHashCode(listener);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey<?> other = (ListenerKey<?>) o;
            return listener == other.listener && listenerType.equals(other.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }

    private final Executor executor;
    private volatile L listener;
    private volatile ListenerKey<L> listenerKey;

    public ListenerHolder(Looper looper, L listener, String listenerType) {
        Handler handler = new Handler(Preconditions.checkNotNull(looper, "Looper must not be null"));
        this.executor = handler::post;
        this.listener = Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listenerKey = new ListenerKey<>(listener, Preconditions.checkNotEmpty(listenerType));
    }

    public ListenerHolder(Executor executor, L listener, String listenerType) {
        this.executor = Preconditions.checkNotNull(executor, "Executor must not be null");
        this.listener = Preconditions.checkNotNull(listener, "Listener must not be null");
        this.listenerKey = new ListenerKey<>(listener, Preconditions.checkNotEmpty(listenerType));
    }

    public void clear() {
        listener = null;
        listenerKey = null;
    }

    public ListenerKey<L> getListenerKey() {
        return listenerKey;
    }

    public boolean hasListener() {
        return listener != null;
    }

    public void notifyListener(Notifier<? super L> notifier) {
        // A null notifier gets no check here until the posted task runs, unlike the library, which
        // rejects it before posting.
        executor.execute(() -> {
            L current = listener;
            if (current == null) {
                notifier.onNotifyListenerFailed();
                return;
            }
            try {
                notifier.notifyListener(current);
            } catch (RuntimeException e) {
                notifier.onNotifyListenerFailed();
                throw e;
            }
        });
    }
}
