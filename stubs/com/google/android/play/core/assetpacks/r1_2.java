// Stand-in for Firebase Instance ID's token request (com.google.android.play.core.assetpacks.r1_2, an R8 name): asks the server for a token; there is no token server here, so it fails as the service would when unreachable.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Store;

import java.io.IOException;

public final class r1_2 {
    public final FirebaseInstanceId instanceId;
    public final String id;
    public final String authorizedEntity;
    public final String scope;
    public final Store.Token token;

    public r1_2(FirebaseInstanceId instanceId, String id, String authorizedEntity, String scope, Store.Token token) {
        this.instanceId = instanceId;
        this.id = id;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
        this.token = token;
    }

    public Task a() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
