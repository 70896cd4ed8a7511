/*
 * Receiving end of the review callback: only transaction code 2 is handled, and its Bundle is read
 * and passed to R on this object.
 */
package app.playcore.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InAppReviewCallbackStub extends BinderStub {
    public InAppReviewCallbackStub() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel) throws RemoteException {
        // Returning false tells Binder the call was not handled.
        if (i != 2) {
            return false;
        }
        // The concrete object must be a c_2, or the cast below throws ClassCastException.
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
        ((com.google.android.play.core.review.c_2) this).R(bundle);
        return true;
    }

}
