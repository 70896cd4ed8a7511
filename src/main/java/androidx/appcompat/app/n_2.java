/*
 * Cancellation listener whose body is chosen by kind; every kind runs the single default branch,
 * which passes the cancel on to the captured ICancelToken.
 */
package androidx.appcompat.app;

import android.os.RemoteException;

import com.google.android.gms.common.internal.ICancelToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

/**
 * Cancellation listener group; kind picks the body and target is the captured object.
 */
public final class n_2 implements OnTokenCanceledListener {
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCanceled() {
        switch (kind) {
            default: {
                // Kind 8: the current-location request was cancelled, so the pending service
                // call is cancelled too; a RemoteException is ignored, as cancelling is best effort.
                ICancelToken cancelToken = (ICancelToken) target;
                try {
                    // Cancelling the remote token is a binder call that can fail with
                    // RemoteException if the other process has died. The listener has no one to
                    // report to, so the failure is dropped.
                    cancelToken.cancel();
                } catch (RemoteException e) {
                }
                return;
            }
        }
    }
}
