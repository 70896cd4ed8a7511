/*
 * Every kind takes the only branch, the default, so kind does not change the outcome. target is
 * taken to be the list of error reports that the request sent, and each one is cleared only once
 * the reply confirms success.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.List;

import com.facebook.internal.instrument.errorreport.ErrorReportData;

import org.json.JSONObject;

/**
 * Graph request callback group for sent instrument reports; kind picks the body and target is the
 * captured report list.
 */
public final class ScoreboardClickListener implements GraphRequest.Callback {
    public final int kind;
    public final Object target;

    public ScoreboardClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            default: {
                // Kind 2: once the server confirms the error reports with "success", every report
                // of the list is deleted, including those past the first 1000 that were not sent.
                List<ErrorReportData> reports = (List<ErrorReportData>) target;
                try {
                    JSONObject json = response.getJSONObject();
                    // The Graph error is checked first, so getBoolean is not reached for failed
                    // requests. getBoolean throws when the key is missing or is not a boolean, and
                    // the catch below absorbs that.
                    if (response.getError() == null && json != null && json.getBoolean("success")) {
                        for (ErrorReportData report : reports) {
                            report.clear();
                        }
                    }
                } catch (Exception e) {
                    // A reply without "success" keeps the reports.
                }
                return;
            }
        }
    }
}
