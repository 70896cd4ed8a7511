// Stand-in for the Facebook SDK (com.facebook.GraphRequest): a Graph API request; with no one logged in and no Facebook behind it, every request answers with an OAuth error.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public static final String TAG = "GraphRequest";

    /** Told the answer of a request. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private JSONObject graphObject;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        GraphRequest request = new GraphRequest(accessToken, graphPath, null, HttpMethod.POST, callback);
        request.graphObject = graphObject;
        return request;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public Callback getCallback() {
        return callback;
    }

    /** Answers at once with the error that a request without a login gets. */
    public GraphResponse executeAndWait() {
        GraphResponse response = new GraphResponse(this, null,
                new FacebookRequestError(400, 190, "OAuthException", "An active access token must be used to query information about the current user."));
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** Answers on the SDK's executor, as executeAndWait does. */
    public void executeAsync() {
        FacebookSdk.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                executeAndWait();
            }
        });
    }

    @Override
    public String toString() {
        return "{Request:  accessToken: " + (accessToken == null ? "null" : accessToken) + ", graphPath: " + graphPath
                + ", graphObject: " + graphObject + ", httpMethod: " + httpMethod + ", parameters: " + parameters + "}";
    }
}
