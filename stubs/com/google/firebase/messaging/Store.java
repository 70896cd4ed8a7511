// Stand-in for Firebase Messaging (com.google.firebase.messaging.Store): the tokens kept on the device, per app.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public class Store {
    private final SharedPreferences store;

    public Store(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public synchronized String getToken(String subtype, String authorizedEntity) {
        return store.getString(subtype + "|T|" + authorizedEntity + "|*", null);
    }

    /**
     * Keeps only the bare token, where Firebase's Store also saves the app version and the time.
     */
    public synchronized void saveToken(String subtype, String authorizedEntity, String token) {
        store.edit().putString(subtype + "|T|" + authorizedEntity + "|*", token).commit();
    }

    public synchronized void deleteToken(String subtype, String authorizedEntity) {
        store.edit().remove(subtype + "|T|" + authorizedEntity + "|*").commit();
    }
}
