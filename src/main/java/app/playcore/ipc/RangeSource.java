/*
 * Abstract closeable byte source of known length that opens a stream over a given offset and
 * length.
 */
package app.playcore.ipc;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class RangeSource implements Closeable {
    public abstract long length();
    public abstract InputStream openRange(long offset, long length) throws IOException;
}
