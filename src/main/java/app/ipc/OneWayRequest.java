/*
 * Request that expects no data back: it completes with null only when the reply carries a true
 * "ack" flag, and fails otherwise.
 */
package app.ipc;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzq;

public final class OneWayRequest extends IpcRequest<Void> {
    public OneWayRequest(int messageId, Bundle bundle) {
        super(messageId, 2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            finish(null);
        } else {
            fail(new zzq("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
