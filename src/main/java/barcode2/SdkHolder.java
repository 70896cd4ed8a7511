/*
 * Process-wide entry point for the barcode calls. INSTANCE starts as this base class, whose
 * operations all throw IllegalStateException to report that the SDK was not initialized. Replacing
 * INSTANCE with a BarcodeSdkImpl built from a BarcodeSdkBuilder makes the calls work, and volatile
 * makes the new reference visible to other threads.
 */
package barcode2;

import android.content.Context;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestQueue;

public class SdkHolder {

    public static volatile SdkHolder INSTANCE = new SdkHolder();

    public static final class BarcodeSdkBuilder {
        public final Context context;
        public String appId;
        public String appKey;
        public String domain;
        public boolean staging;
        public RequestQueue requestQueue = null;

        public BarcodeSdkBuilder(final Context context) {
            // Keeps the application context so the SDK does not hold on to an activity; the other
            // fields start as null, false and a null queue.
            this.context = context.getApplicationContext();
            this.staging = false;
        }

    }

    public static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " + SdkHolder.class.getName()
                + ".initialize(...) and .apply()?");
    }

    public Request fetchBarcodeNumber(CardRequest request, CardResponder responder) {
        throwNotInitialized();
        // Never reached because the call above always throws; it only satisfies the return type.
        return null;
    }

    public Request checkCompatibility(DeviceCheckTask request, CompatibilityErrorListener listener) {
        throwNotInitialized();
        return null;
    }

    public CardStatus getStore() {
        throwNotInitialized();
        return null;
    }

    public CompatibilityChecker getChecker() {
        throwNotInitialized();
        return null;
    }

    public Request fetchMailMagazine(Response.Listener baseMailMagazineRequest, Response.ErrorListener baseMailMagazineListener) {
        throwNotInitialized();
        return null;
    }

    public Request fetchMemberInfo(Response.Listener baseMemberInfoRequest, Response.ErrorListener baseMemberInfoListener) {
        throwNotInitialized();
        return null;
    }

    public void saveBarcodeId(String hashedUsername) {
        throwNotInitialized();
    }

    public void setAccessToken(String newToken) {
        throwNotInitialized();
    }
}
