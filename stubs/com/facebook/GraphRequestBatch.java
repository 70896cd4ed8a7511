// Stand-in for the Facebook SDK (com.facebook.GraphRequestBatch): Graph requests sent together, and who to tell when all are answered.
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphRequestBatch extends ArrayList<GraphRequest> {
    /** Told when every request of the batch has been answered. */
    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    private final List<Callback> callbacks = new ArrayList<>();

    public GraphRequestBatch(Collection<GraphRequest> requests) {
        super(requests);
    }

    public List<Callback> getCallbacks() {
        return callbacks;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
