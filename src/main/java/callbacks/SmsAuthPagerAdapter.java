/*
 * A Task Continuation that, for every kind, removes a finished request's key from a
 * RequestDeduplicator's pending map. It then returns the finished task itself, so whatever is
 * chained after it still sees the same outcome.
 */
package callbacks;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.RequestDeduplicator;

/**
 * Task continuation group; kind picks the body, first and second are what it captured.
 */
public final class SmsAuthPagerAdapter implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public SmsAuthPagerAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            default: {
                // Kind 12: a token request has finished, so its pending entry is dropped and the
                // next request for the same sender and scope goes out anew.
                RequestDeduplicator deduplicator = (RequestDeduplicator) first;
                Pair pair = (Pair) second;
                // Holding the deduplicator's monitor makes this removal exclusive with any other
                // block synchronized on the same instance.
                synchronized (deduplicator) {
                    // The Pair is the map key, and Pair equality compares both parts, so only an
                    // entry with an equal sender and scope is removed.
                    deduplicator.getTokenRequests.remove(pair);
                }
                return task;
            }
        }
    }
}
