// Stand-in for androidx.wear (RemoteActivityHelper): the helper that starts activities on a paired device; the app only creates it.
package androidx.wear.remote.interactions;

import android.content.Context;

public final class RemoteActivityHelper {
    private final Context context;

    public RemoteActivityHelper(Context context) {
        this.context = context;
    }
}
