// Stand-in for Firebase Installations (com.google.firebase.installations.FirebaseInstallationsApi): the id of this app installation.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {
    /**
     * Firebase's adds getToken, delete.
     */
    Task<String> getId();
}
