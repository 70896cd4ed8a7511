/*
 * Guard for blocking calls that must not run on the main thread.
 */
package util;

import android.os.Looper;

import jp.co.valvilio.sdtd.user.BlockingOperationOnMainThreadException;

public final class Threads {

    private Threads() {
    }

    /**
     * Throws when called on the main thread.
     */
    public static void assertBackgroundThread() {
        // A thread without a Looper gets null from myLooper, which never equals the main looper,
        // so it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new BlockingOperationOnMainThreadException();
        }
    }
}
