/*
 * Immutable holder of a Status and an int count, returned through the CountResult interface.
 */
package app.wearable;

import app.wearable.api.CountResult;

import com.google.android.gms.common.api.Status;

public final class IntResult implements CountResult {
    public final Status status;
    public final int count;

    public IntResult(Status status, int count) {
        this.status = status;
        this.count = count;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final int getCount() {
        return this.count;
    }
}
