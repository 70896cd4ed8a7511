/*
 * Immutable value pairing a collection of transport events with an optional byte array of extras.
 * Equality, hashing and the text form follow the array's contents rather than its identity, so
 * requests built from two arrays with equal bytes compare equal.
 */
package app.backend;

import java.util.Arrays;

import com.google.android.datatransport.runtime.EventInternal;

public final class BackendRequest extends BackendRequestBase {
    public final Iterable<EventInternal> events;
    public final byte[] extras;

    public BackendRequest(Iterable<EventInternal> events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public Iterable<EventInternal> getEvents() {
        return this.events;
    }

    @Override
    public byte[] getExtras() {
        return this.extras;
    }

    /**
     * Accepts any BackendRequestBase, not only this class. The events object's own equals compares
     * events, and Arrays.equals compares extras, which matches two nulls or two arrays of equal
     * bytes.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BackendRequestBase)) {
            return false;
        }
        BackendRequestBase other = (BackendRequestBase) object;
        if (!this.events.equals(other.getEvents())) {
            return false;
        }
        if (Arrays.equals(this.extras, other instanceof BackendRequest ? ((BackendRequest) other).extras : other.getExtras())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for null extras, so in that case the result is just the mixed
        // events hash.
        int hash = (this.events.hashCode() ^ 1000003) * 1000003;
        byte[] arr = this.extras;
        return hash ^ Arrays.hashCode(arr);
    }

    public String toString() {
        String str = "BackendRequest{events=" + this.events + ", extras=" + Arrays.toString(this.extras);
        StringBuilder sb = new StringBuilder(str.length() + 2);
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }

    // Always throws a NullPointerException.
    public BackendRequest() {
        throw null;
    }
}
