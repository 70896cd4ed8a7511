// Stand-in for the Facebook SDK (com.facebook.internal.instrument.InstrumentData): an instrument log (crash shield, thread check, ...) read from its JSON file; valid with a call stack and a timestamp, deleted by clear().
package com.facebook.internal.instrument;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class InstrumentData {
    private final File file;
    private String appVersion;
    private String reason;
    private String callstack;
    private Long timestamp;
    private String type;

    public InstrumentData(File file) {
        this.file = file;
        JSONObject object = ErrorReportData.read(file);
        if (object != null) {
            appVersion = object.optString("app_version", null);
            reason = object.optString("reason", null);
            callstack = object.optString("callstack", null);
            if (object.has("timestamp")) {
                timestamp = object.optLong("timestamp");
            }
            type = object.optString("type", null);
        }
    }

    public boolean isValid() {
        return callstack != null && timestamp != null;
    }

    /** Deletes the log's file. */
    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {
            object.put("app_version", appVersion);
            object.put("reason", reason);
            object.put("callstack", callstack);
            if (timestamp != null) {
                object.put("timestamp", timestamp);
            }
            object.put("type", type);
        } catch (JSONException e) {
            return null;
        }
        return object.toString();
    }
}
