// Stand-in for com.google.android.gms.appset.AppSet (play-services-appset): the client answers an app-scoped random ID kept in the app's preferences.
package com.google.android.gms.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class AppSet {
    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Answers an already finished task holding a random ID with app scope, while the real
        // client asks Play services and may answer developer scope.
        return () -> {
            SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.appset", Context.MODE_PRIVATE);
            String id = prefs.getString("app_set_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("app_set_id", id).apply();
            }
            return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
        };
    }
}
