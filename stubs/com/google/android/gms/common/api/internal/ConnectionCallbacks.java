// Stand-in for com.google.android.gms.common.api.internal.ConnectionCallbacks (play-services-base).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
