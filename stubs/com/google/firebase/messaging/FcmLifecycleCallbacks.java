// Stand-in for Firebase Messaging (com.google.firebase.messaging.FcmLifecycleCallbacks): notes that an activity was opened from a notification; R8 made its logNotificationOpen static.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class FcmLifecycleCallbacks {
    private FcmLifecycleCallbacks() {
    }

    /** Logs the open of a notification whose data asks for analytics ("google.c.a.e" is "1"). */
    public static void logNotificationOpen(Intent startingIntent) {
        Bundle extras = startingIntent != null ? startingIntent.getExtras() : null;
        if (extras != null && "1".equals(extras.getString("google.c.a.e"))) {
            // Only writes a debug line; Firebase logs an analytics open event instead.
            Log.d("FirebaseMessaging", "Notification opened: " + extras.getString("google.c.a.c_id"));
        }
    }
}
