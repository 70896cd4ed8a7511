/*
 * run asks the login service for a push_provider access token, then passes it with requestId to
 * the push manager singleton. Success and failure are only logged.
 */
package runnable;

import com.android.volley.VolleyError;
import com.valvilio.tech.mobile.push.PushManager;

import jp.co.valvilio.sdtd.user.AuthException;
import login.LoginManager;
import timber.log.Timber;

/**
 * Reports to the push server, off the main thread, that the pushed message {@code requestId} was
 * opened; kind 1 marks it as read.
 */
public final class ReportTask implements Runnable {
    public final String requestId;
    public final int kind;

    public ReportTask(String requestId, int kind) {
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // A new token is requested on every run; none is cached here.
            String accessToken = LoginManager.instance.getLoginService().authRequest("push_provider").accessToken;
            PushManager pushManager = PushManager.j;
            if (pushManager == null) {
                // This exception is not caught below, so it propagates out of run.
                throw new PushManager.SdkNotInitializedException();
            }
            pushManager.l(accessToken, requestId, null, null, null,
                    () -> {
                        // kind is used only in this log line.
                        Timber.tag("PushManager").i("Pushed message %s marked as read (%d)", requestId, kind);
                        return null;
                    },
                    error -> {
                        Timber.tag("PushManager").e(error, "Failed to mark pushed message %s as read", requestId);
                        return null;
                    });
        } catch (VolleyError | AuthException e) {
            Timber.tag("[c]").e(e, "Read report failed to get the push token");
        }
    }
}
