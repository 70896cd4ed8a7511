// Stand-in for Firebase Messaging (com.google.firebase.messaging.FcmBroadcastProcessor): the lock that guards its service connection.
package com.google.firebase.messaging;

public final class FcmBroadcastProcessor {
    public static final Object lock = new Object();

    private FcmBroadcastProcessor() {
    }
}
