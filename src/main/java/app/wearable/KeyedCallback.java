/*
 * Wraps a capability listener together with a string key and forwards every change event to that
 * listener. Equality and hashing use both the listener and the key, so the same listener under two
 * keys counts as two distinct entries.
 */
package app.wearable;

import app.wear.capability.CapabilityListener;
import com.google.android.gms.wearable.CapabilityClient;

import com.google.android.gms.wearable.CapabilityInfo;

public final class KeyedCallback implements CapabilityClient.OnCapabilityChangedListener {
    public final CapabilityClient.OnCapabilityChangedListener listener;
    /**
     * Both fields must be non-null, because equals and hashCode dereference them.
     */
    public final String callback;

    public KeyedCallback(CapabilityListener listener, String callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onCapabilityChanged(CapabilityInfo event) {
        this.listener.onCapabilityChanged(event);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && KeyedCallback.class == object.getClass()) {
            KeyedCallback keyedCallback = (KeyedCallback) object;
            // Listener equality is checked first; the key is compared only when the listeners
            // match.
            if (!this.listener.equals(keyedCallback.listener)) {
                return false;
            }
            return this.callback.equals(keyedCallback.callback);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, for example a listener hash of 2 and a key hash of 5
        // give 2*31+5 = 67.
        return (this.listener.hashCode() * 31) + this.callback.hashCode();
    }
}
