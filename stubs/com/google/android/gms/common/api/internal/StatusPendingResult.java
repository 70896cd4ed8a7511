// Stand-in for com.google.android.gms.common.api.internal.StatusPendingResult (play-services-base): a pending result that completes with a Status.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class StatusPendingResult extends BasePendingResult<Status> {
    public StatusPendingResult(GoogleApiClient client) {
        super(client);
    }

    public StatusPendingResult(Looper looper) {
        super(looper);
    }

    @Override
    protected Status createFailedResult(Status status) {
        return status;
    }
}
