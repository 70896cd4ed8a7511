/*
 * Receives incoming binder calls for a cancelable callback: transaction code 1 runs onFinish and
 * code 2 runs onCancel on the callback field, so any subclass must also be a
 * maps.listeners.CancelableCallback or the cast fails.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CancelableCallbackStub extends maps.internal.delegate.BinderStub {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean dispatchStub(int code, Parcel data, Parcel reply) throws RemoteException {
        // Unknown codes return false before anything is written to the reply; only codes 1 and 2
        // reach writeNoException.
        if (code != 1) {
            if (code != 2) {
                return false;
            } else {
                ((maps.listeners.CancelableCallback) this).callback.onCancel();
            }
        } else {
            ((maps.listeners.CancelableCallback) this).callback.onFinish();
        }
        reply.writeNoException();
        return true;
    }
}
