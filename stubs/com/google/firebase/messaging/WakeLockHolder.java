// Stand-in for Firebase Messaging (com.google.firebase.messaging.WakeLockHolder): no wake lock is taken here, so completing a wakeful intent only clears its wakeful mark.
package com.google.firebase.messaging;

import android.content.Intent;

public final class WakeLockHolder {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
        intent.removeExtra(EXTRA_WAKEFUL_INTENT);
    }
}
