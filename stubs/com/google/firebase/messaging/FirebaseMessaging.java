// Stand-in for Firebase Messaging (com.google.firebase.messaging.FirebaseMessaging): hands out this device's push token, made once and kept; no message ever arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    public static Store store;

    private final FirebaseApp firebaseApp;

    public FirebaseMessaging(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
        synchronized (FirebaseMessaging.class) {
            if (store == null) {
                store = new Store(firebaseApp.getApplicationContext());
            }
        }
    }

    public static FirebaseMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseMessaging.class);
    }

    /** Completes with the token, which is made on first use and then kept. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            source.setResult(blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public Task<Void> deleteToken() {
        // Only removes the stored token; Firebase also deletes it on its servers.
        store.deleteToken(subtype(), firebaseApp.getOptions().getGcmSenderId());
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public String blockingGetToken() {
        String authorizedEntity = firebaseApp.getOptions().getGcmSenderId();
        String token = store.getToken(subtype(), authorizedEntity);
        if (token == null) {
            // Makes a token locally from a random UUID and the app id, unlike Firebase, which gets
            // one from its servers.
            token = UUID.randomUUID().toString().replace("-", "") + ":" + firebaseApp.getOptions().getApplicationId();
            store.saveToken(subtype(), authorizedEntity, token);
        }
        return token;
    }

    private String subtype() {
        return FirebaseApp.DEFAULT_APP_NAME.equals(firebaseApp.getName()) ? "" : firebaseApp.getPersistenceKey();
    }
}
