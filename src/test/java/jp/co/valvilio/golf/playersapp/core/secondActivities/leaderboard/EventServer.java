/*
 * Test helper that talks straight to the local server over OkHttp, bypassing the app.
 * organiserToken runs a password grant against the ID service on every call. call adds that token
 * as an OAuth2 Authorization header to a request under the golf API path, so each API call costs
 * two requests. create writes the event's JSON by hand and returns the answer's "data" object.
 * Every answer goes through send, which turns a non-2xx status into an IOException carrying the
 * response body.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import localserver.LocalServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Prepares events on the local server as their organiser, the seed's member golfer01, would: the
 * ID service's password grant gives the member's token, and the golf API gets the requests.
 */
public final class EventServer {
    /**
     * One client is shared by every request, so its connection pool and threads are reused.
     */
    static final OkHttpClient HTTP = new OkHttpClient();

    private EventServer() {
    }

    /** The organiser's access token. */
    public static String organiserToken() throws IOException {
        RequestBody form = new FormBody.Builder().add("grant_type", "password").add("client_id", "golf_app")
                .add("username", "golfer01").add("password", "Fairway-2468").build();
        return send(new Request.Builder().url(LocalServer.baseUrl() + "/id/engine/token").post(form).build())
                .get("access_token").getAsString();
    }

    /** Sends the golf API call as the organiser and returns the answer. */
    public static JsonObject call(String method, String path, String json) throws IOException {
        // A null json gives a null body. OkHttp rejects a body on GET and requires one on POST, so
        // callers must match the method to the body.
        RequestBody body = json == null ? null : RequestBody.create(json, MediaType.parse("application/json"));
        Request request = new Request.Builder().url(LocalServer.baseUrl() + "/golf/api/" + path)
                .header("Authorization", "OAuth2 " + organiserToken()).method(method, body).build();
        return send(request);
    }

    /** An event at Valvilio Country Club (OUT-IN) with the organiser and the named members. */
    public static JsonObject create(String name, String... members) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String member : members) {
            // A comma goes before every entry but the first; two members give
            // {"name":"a"},{"name":"b"}.
            list.append(list.length() == 0 ? "" : ",").append("{\"name\":\"").append(member).append("\"}");
        }
        return call("POST", "leaderboards", "{\"name\":\"" + name + "\",\"course_id\":\"101\",\"date\":\"2026-12-20\","
                + "\"participants\":[" + list + "]}").getAsJsonObject("data");
    }

    static JsonObject send(Request request) throws IOException {
        // try-with-resources closes the response and frees its connection, even when the status
        // check throws.
        try (Response response = HTTP.newCall(request).execute()) {
            // The body is read before the status check so that the error message can include the
            // server's answer.
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(request.url() + " answered " + response.code() + ": " + text);
            }
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
