// Stand-in for the Facebook SDK's ANR handler (R8 name e4.c_2): its enabled flag, and the sending of stored ANR reports, of which there are none without the SDK's report files.
package e4;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    private c_2() {
    }

    /** Sends the stored ANR reports. */
    public static void a() {
        // Only logs; the SDK uploads stored report files.
        Log.d("e4.c_2", "no stored ANR reports to send");
    }
}
