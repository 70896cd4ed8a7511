// Stand-in for Firebase Instance ID (com.google.firebase.iid.Store): the instance-id tokens and creation times kept on the device.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Store {
    public final SharedPreferences store;

    public Store(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static String createTokenKey(String subtype, String authorizedEntity, String scope) {
        return subtype + "|T|" + authorizedEntity + "|" + scope;
    }

    public synchronized Token getToken(String subtype, String authorizedEntity, String scope) {
        return Token.parse(store.getString(createTokenKey(subtype, authorizedEntity, scope), null));
    }

    /** The time this app's instance id was first used, set now if it never was. */
    public synchronized long getOrSetCreationTime(String subtype) {
        String key = subtype + "|S|cre";
        long creationTime = store.getLong(key, 0L);
        if (creationTime == 0L) {
            creationTime = System.currentTimeMillis();
            store.edit().putLong(key, creationTime).commit();
        }
        return creationTime;
    }

    /** A stored token with the app version and time it was stored for. */
    public static class Token {
        public final String token;
        public final String appVersion;
        public final long timestamp;

        private Token(String token, String appVersion, long timestamp) {
            this.token = token;
            this.appVersion = appVersion;
            this.timestamp = timestamp;
        }

        public static Token parse(String stored) {
            if (stored == null || stored.isEmpty()) {
                return null;
            }
            if (!stored.startsWith("{")) {
                return new Token(stored, null, 0L);
            }
            try {
                JSONObject json = new JSONObject(stored);
                return new Token(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
            } catch (JSONException e) {
                return null;
            }
        }

        public static String encode(String token, String appVersion, long timestamp) {
            try {
                JSONObject json = new JSONObject();
                json.put("token", token);
                json.put("appVersion", appVersion);
                json.put("timestamp", timestamp);
                return json.toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
