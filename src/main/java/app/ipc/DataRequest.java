/*
 * Request that expects a reply and completes with its nested "data" bundle, or with Bundle.EMPTY
 * when that entry is absent.
 */
package app.ipc;

import android.os.Bundle;

public final class DataRequest extends IpcRequest<Bundle> {
    public DataRequest(int messageId, Bundle bundle) {
        super(messageId, 1, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        finish(bundle2 != null ? bundle2 : Bundle.EMPTY);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }
}
