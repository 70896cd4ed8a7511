/*
 * Graph API callback that runs after instrument logs are sent. The switch holds only a default
 * branch, so every kind runs the same body, which removes the captured log only after the server
 * accepts it.
 */
package crashlogs;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;

import org.json.JSONObject;

/**
 * Graph request callback group for sent instrument logs; kind picks the body and target is the
 * captured log.
 */
public final class CrashShieldCallback implements GraphRequest.Callback {
    public final int kind;
    public final Object target;

    public CrashShieldCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            default: {
                // Kind 0: once the server confirms the crash shield log with "success", the log
                // file is deleted; otherwise it stays for the next send.
                InstrumentData log = (InstrumentData) target;
                // Failures of getJSONObject or getBoolean end in the catch, so a malformed reply
                // never throws out of onCompleted.
                try {
                    JSONObject json = response.getJSONObject();
                    // All three checks must pass: no error, a JSON body, and true under "success";
                    // a false value also keeps the log for a later send.
                    if (response.getError() == null && json != null && json.getBoolean("success")) {
                        log.clear();
                    }
                } catch (Exception e) {
                    // A reply without "success" keeps the log.
                }
                return;
            }
        }
    }
}
