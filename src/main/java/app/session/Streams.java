/*
 * Closes a resource the way try-with-resources does. When a primary throwable is given, a failure
 * from close is attached to it as suppressed and not thrown. Otherwise any close failure, checked
 * or not, is rethrown without being wrapped.
 */
package app.session;

import java.io.Closeable;

public final class Streams {

    public static void closeAndSuppress(Throwable throwable, Closeable closeable) {
        try {
            if (throwable != null) {
                try {
                    closeable.close();
                }
                catch (Throwable closeThrowable) {
                    throwable.addSuppressed(closeThrowable);
                }
            }
            else {
                closeable.close();
            }
        }
        catch (Throwable t) {
            throw Streams.<RuntimeException>sneakyThrow(t);
        }
    }

    // rethrows the given throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
