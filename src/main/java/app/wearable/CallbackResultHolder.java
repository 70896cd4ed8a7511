package app.wearable;

/**
 * Base for callbacks that finish with one result through a k6.c_2.
 */
public class CallbackResultHolder extends BaseWearableCallbacks {

    public k6.c_2 callback;

    public CallbackResultHolder(k6.c_2 callback) {
        this.callback = callback;
    }

    // Delivers the result once, then drops the callback
    public final void setResult(Object obj) {
        k6.c_2 callback = this.callback;
        if (callback != null) {
            callback.b(obj);
            this.callback = null;
        }
    }
}
