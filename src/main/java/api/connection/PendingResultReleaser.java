/*
 * On finalization, passes the held result's A field to BasePendingResult.l, then runs the
 * superclass finalizer.
 */
package api.connection;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.l(this.result.A);
        super.finalize();
    }
}
