/*
 * Keeps the crop screen's marker callback type together with one closing helper. closeQuietly
 * closes a stream and lets no IOException escape, so the caller's save path goes on after the data
 * is written.
 */
package app.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * The photo crop screen's callback type, and the stream closing its save uses.
 */
public interface CropCallbacks {

    /**
     * Bound to the crop screen; the save task reaches the screen's views through it.
     */
    interface CropCallback {
    }

    /**
     * Closes the stream if there is one; a failure to close is ignored, the data being written
     * already.
     */
    static void closeQuietly(Closeable closeable) {
        // A null stream is accepted and does nothing, so a caller can pass a stream that was never
        // opened.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Only an IOException is caught and printed to standard error; a RuntimeException
            // thrown by close still reaches the caller.
            e.printStackTrace();
        }
    }
}
