// Stand-in for the Facebook SDK's codeless session check (a CodelessManager lambda) under the name the code uses: asks the Graph API whether an indexing session is on for the app, then clears the running flag.
package tracing;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import tracemonitor.TraceMonitor;

public final class TraceStartTask implements Runnable {
    public final String appId;
    public final int kind;

    public TraceStartTask(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Sends no parameters and only logs the reply; the SDK reads the indexing flag from
            // it.
            GraphResponse response = GraphRequest.newPostRequest(null, appId + "/app_indexing_session", null, null).executeAndWait();
            Log.d("TraceStartTask", "codeless session check: " + response);
        } finally {
            TraceMonitor.started = false;
        }
    }
}
