/*
 * Client proxy for the review service. requestReview writes the string, a presence-marked Bundle
 * and the callback binder, then sends them as one-way transaction 2.
 */
package app.playcore.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends BinderProxy implements InAppReviewService {
    public InAppReviewServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    }

    @Override // com.google.android.play.core.inappreview.protocol.IInAppReviewService
    public final void requestReview(String str, Bundle bundle,
                                    com.google.android.play.core.review.c_2 callback) throws RemoteException {
        Parcel parcel = newParcel();
        parcel.writeString(str);
        int flags = ParcelHelper.flags;
        // The 1 marks a present Bundle, so bundle must not be null.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        // This returns immediately; any answer arrives through the callback binder.
        transactAndRecycle(parcel, 2);
    }
}
