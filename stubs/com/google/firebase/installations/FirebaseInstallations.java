// Stand-in for Firebase Installations (com.google.firebase.installations.FirebaseInstallations): an installation id made once per app and kept on the device.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations implements FirebaseInstallationsApi {
    private final FirebaseApp app;

    public FirebaseInstallations(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public synchronized Task<String> getId() {
        SharedPreferences prefs = app.getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String key = "|I|" + app.getPersistenceKey() + "|fid";
        String id = prefs.getString(key, null);
        if (id == null) {
            // Takes 22 hex digits of a random UUID and registers nothing, unlike Firebase, which
            // registers ids remotely.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            prefs.edit().putString(key, id).commit();
        }
        return Tasks.forResult(id);
    }
}
