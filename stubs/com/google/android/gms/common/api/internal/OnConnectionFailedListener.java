// Stand-in for com.google.android.gms.common.api.internal.OnConnectionFailedListener (play-services-base).
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
