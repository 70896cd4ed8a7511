// Stand-in for the Facebook SDK (com.facebook.internal.instrument.errorreport.ErrorReportData): an error report read from its JSON file, with its timestamp and message, deleted by clear().
package com.facebook.internal.instrument.errorreport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ErrorReportData {
    private final File file;
    /** The report's file name in the report folder. */
    public final String filename;
    /** The report's time in seconds, or null when the file holds none. */
    public Long timestamp;
    public String errorMessage;

    public ErrorReportData(File file) {
        this.file = file;
        this.filename = file.getName();
        JSONObject object = read(file);
        if (object != null) {
            if (object.has("timestamp")) {
                timestamp = object.optLong("timestamp");
            }
            errorMessage = object.optString("error_message", null);
        }
    }

    /** A new report of the message, timed now and named after its time. */
    public ErrorReportData(String message) {
        timestamp = System.currentTimeMillis() / 1000;
        errorMessage = message;
        filename = "error_log_" + timestamp + ".json";
        File dir = com.facebook.internal.instrument.InstrumentUtility.getInstrumentReportDir();
        file = new File(dir, filename);
    }

    public static JSONObject read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public boolean isValid() {
        return errorMessage != null && timestamp != null;
    }

    /** Deletes the report's file. */
    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            if (timestamp != null) {
                object.put("timestamp", timestamp);
            }
            object.put("error_message", errorMessage);
        } catch (JSONException e) {
            return null;
        }
        return object.toString();
    }
}
