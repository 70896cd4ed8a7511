// Stand-in for Firebase Messaging (com.google.firebase.messaging.FirebaseMessagingService): a service told of push messages and new tokens through the intents it is started with; nothing sends any here.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public abstract class FirebaseMessagingService extends EnhancedIntentService {
    public static final String ACTION_REMOTE_INTENT = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public final void handleIntent(Intent intent) {
        if (ACTION_REMOTE_INTENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
