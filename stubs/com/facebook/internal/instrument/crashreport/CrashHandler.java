// Stand-in for the Facebook SDK (com.facebook.internal.instrument.crashreport.CrashHandler): the default uncaught-exception handler that records a crash of the SDK as a crash report in the report folder and passes every crash on; the reports are sent as a Graph request.
package com.facebook.internal.instrument.crashreport;

import android.util.Log;

import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** The lock that enabling the handler holds (the Kotlin companion object). */
    public static final Companion Companion = new Companion();
    /** The installed handler, or null before it is enabled. */
    public static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (isSdkRelated(error)) {
            long timestamp = System.currentTimeMillis() / 1000;
            JSONObject report = new JSONObject();
            try {
                report.put("reason", String.valueOf(error));
                report.put("callstack", Log.getStackTraceString(error));
                report.put("timestamp", timestamp);
                report.put("type", "CrashReport");
                InstrumentUtility.writeFile("crash_log_" + timestamp + ".json", report.toString());
            } catch (JSONException e) {
                // the crash is only passed on
            }
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }

    private static boolean isSdkRelated(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (element.getClassName().startsWith("com.facebook")) {
                    return true;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Sends the crash reports of the report folder; those the server confirms are deleted. */
        public void sendExceptionReports() {
            File dir = InstrumentUtility.getInstrumentReportDir();
            File[] files = dir == null ? null : dir.listFiles((folder, name) -> name.startsWith("crash_log_") && name.endsWith(".json"));
            if (files == null || files.length == 0) {
                return;
            }
            final List<InstrumentData> reports = new ArrayList<>();
            JSONArray array = new JSONArray();
            for (File file : files) {
                InstrumentData data = new InstrumentData(file);
                if (data.isValid()) {
                    reports.add(data);
                    array.put(data.toString());
                }
            }
            InstrumentUtility.sendReports("crash_reports", array, (GraphResponse response) -> {
                try {
                    JSONObject json = response.getJSONObject();
                    if (response.getError() == null && json != null && json.getBoolean("success")) {
                        for (InstrumentData data : reports) {
                            data.clear();
                        }
                    }
                } catch (JSONException e) {
                    // the reports stay for the next send
                }
            });
        }
    }
}
