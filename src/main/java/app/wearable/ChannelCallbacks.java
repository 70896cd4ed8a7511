/*
 * Adapts channel events to a ChannelHost. Each of the four event methods rejects a null channel
 * with NullPointerException and then reads the host's callback field. Equality and hashing use
 * only the wrapped owner, so two wrappers around the same host compare equal.
 */
package app.wearable;

import app.wearable.api.ChannelEventListener;
import app.wearable.api.ChannelHost;

import com.google.android.gms.wearable.internal.zzbq;

public final class ChannelCallbacks implements ChannelEventListener {
    public final androidx.fragment.app.t_2 owner;

    public ChannelCallbacks(ChannelHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onChannelOpened(zzbq channel) {
        // The check runs before the host is touched, so a null channel fails here with this
        // message. After it, the only other effect is dereferencing the host's callback, which
        // throws NullPointerException if that field is null.
        if (channel == null) {
            throw new NullPointerException("channel must not be null");
        }
        ((ChannelHost) owner).callback.getClass();
    }

    @Override
    public final void onChannelClosed(zzbq channel) {
        if (channel == null) {
            throw new NullPointerException("channel must not be null");
        }
        ((ChannelHost) owner).callback.getClass();
    }

    @Override
    public final void onInputClosed(zzbq channel) {
        if (channel == null) {
            throw new NullPointerException("channel must not be null");
        }
        ((ChannelHost) owner).callback.getClass();
    }

    @Override
    public final void onOutputClosed(zzbq channel) {
        if (channel == null) {
            throw new NullPointerException("channel must not be null");
        }
        ((ChannelHost) owner).callback.getClass();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ChannelCallbacks.class != object.getClass()) {
            return false;
        }
        // Comparing owners keeps equals consistent with hashCode, which also uses only owner; a
        // null owner would throw here and in hashCode.
        return this.owner.equals(((ChannelCallbacks) object).owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }
}
