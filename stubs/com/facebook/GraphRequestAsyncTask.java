// Stand-in for the Facebook SDK (com.facebook.GraphRequestAsyncTask): sends the requests of a batch in the background, then tells the batch's callbacks.
package com.facebook;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class GraphRequestAsyncTask extends AsyncTask<Void, Void, List<GraphResponse>> {
    private final GraphRequestBatch requests;

    public GraphRequestAsyncTask(GraphRequestBatch requests) {
        this.requests = requests;
    }

    @Override
    protected List<GraphResponse> doInBackground(Void... params) {
        List<GraphResponse> responses = new ArrayList<>();
        for (GraphRequest request : requests) {
            responses.add(request.executeAndWait());
        }
        return responses;
    }

    @Override
    protected void onPostExecute(List<GraphResponse> responses) {
        for (GraphRequestBatch.Callback callback : new ArrayList<>(requests.getCallbacks())) {
            callback.onBatchCompleted(requests);
        }
    }
}
