package app.wearable;

/**
 * Base for callbacks that finish with one result through a result holder.
 */
public class CallbackResultHolder extends BaseWearableCallbacks {

    public com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback;

    public CallbackResultHolder(com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback) {
        this.callback = callback;
    }

    // Delivers the result once, then drops the callback
    public final void setResult(Object obj) {
        com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder callback = this.callback;
        if (callback != null) {
            callback.setResult(obj);
            this.callback = null;
        }
    }
}
