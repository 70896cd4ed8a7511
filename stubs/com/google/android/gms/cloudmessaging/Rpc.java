// Stand-in for com.google.android.gms.cloudmessaging.Rpc (play-services-cloud-messaging): the requests to the Google Play services messaging service that wait for their reply, by request id.
package com.google.android.gms.cloudmessaging;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class Rpc {
    public final Context context;
    public final Map<String, TaskCompletionSource<Bundle>> pendingRequests = new HashMap<>();

    public Rpc(Context context) {
        this.context = context;
    }
}
