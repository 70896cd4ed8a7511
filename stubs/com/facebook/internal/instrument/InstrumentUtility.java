// Stand-in for the Facebook SDK (com.facebook.internal.instrument.InstrumentUtility): the folder of instrument reports in the app's cache, writing a report into it, and sending reports as a Graph request.
package com.facebook.internal.instrument;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    /** The report folder, made on first use; null before the SDK has an application context. */
    public static File getInstrumentReportDir() {
        if (FacebookSdk.applicationContext == null) {
            return null;
        }
        File dir = new File(FacebookSdk.applicationContext.getCacheDir(), "instrument");
        if (dir.exists() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    /** Writes the content into a file of the report folder; nothing is written without one. */
    public static void writeFile(String filename, String content) {
        File dir = getInstrumentReportDir();
        if (dir == null || filename == null || content == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the report is not kept
        }
    }

    /** Posts the reports under the key to the app's instruments edge. */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        if (reports.length() == 0) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        GraphRequest.newPostRequest(null, FacebookSdk.getApplicationId() + "/instruments", params, callback).executeAsync();
    }
}
