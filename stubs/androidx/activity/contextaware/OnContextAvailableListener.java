// Stand-in for androidx.activity (contextaware.OnContextAvailableListener): told when the activity's context is ready, before its onCreate runs.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
