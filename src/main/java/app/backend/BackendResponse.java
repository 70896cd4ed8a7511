/*
 * Immutable response carrying a non-null status and how many milliseconds to wait before the next
 * request. It is compared by value against any BackendResponseBase.
 */
package app.backend;

public final class BackendResponse extends BackendResponseBase {
    public final long nextRequestWaitMillis;
    public final BackendResponseBase.Status status;

    public BackendResponse(BackendResponseBase.Status status, long nextRequestWaitMillis) {
        // Rejecting null here lets equals, hashCode and toString dereference status without
        // checks.
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public BackendResponseBase.Status getStatus() {
        return this.status;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BackendResponseBase)) {
            return false;
        }
        BackendResponseBase other = (BackendResponseBase) object;
        return this.status.equals(other.getStatus()) && this.nextRequestWaitMillis == other.getNextRequestWaitMillis();
    }

    @Override
    public int hashCode() {
        int hash = this.status.hashCode();
        long millis = this.nextRequestWaitMillis;
        // The long is folded the way Long.hashCode does it, high 32 bits XOR low 32 bits. For 1000
        // ms the high half is 0, so the folded part is 1000.
        return ((hash ^ 1000003) * 1000003) ^ ((int) (millis ^ (millis >>> 32)));
    }

    public String toString() {
        String string = this.status.toString();
        long millis = this.nextRequestWaitMillis;
        // This is only an initial capacity sized for the fixed text plus the status; the builder
        // grows if a long value needs more room.
        StringBuilder sb = new StringBuilder(string.length() + 65);
        sb.append("BackendResponse{status=");
        sb.append(string);
        sb.append(", nextRequestWaitMillis=");
        sb.append(millis);
        sb.append("}");
        return sb.toString();
    }
}
