package app.playcore.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with one call that sends a string and a Bundle to the review service and names
 * a c_2 callback for the answer.
 */
public interface InAppReviewService extends IInterface {
    /**
     * 请求应用内评价
     * @param bundle 额外数据
     * @param callback 回调
     */
    void requestReview(String str, Bundle bundle,
                       com.google.android.play.core.review.c_2 callback) throws RemoteException;
}
