// Stand-in for com.google.android.gms.common.api.internal.BaseImplementation (play-services-base): the holder that an API call's result is handed to.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

public class BaseImplementation {
    private BaseImplementation() {
    }

    public interface ResultHolder<R> {
        void setResult(R result);

        void setFailedResult(Status status);
    }
}
