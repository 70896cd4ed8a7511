// Stand-in for a Facebook SDK lambda group (small app-events tasks merged under one class) under the name the code uses: kind 2 is MetadataIndexer's enable task, which turns automatic advanced matching on.
package appevents;

import com.facebook.appevents.aam.MetadataIndexer;

public final class EventTask implements Runnable {
    private final int kind;

    public EventTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            MetadataIndexer.enabled = true;
            return;
        }
        throw new UnsupportedOperationException("EventTask kind " + kind);
    }
}
