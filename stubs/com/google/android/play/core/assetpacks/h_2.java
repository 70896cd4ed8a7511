// Stand-in for Play Core (com.google.android.play.core.assetpacks.h_2, an R8 name): the task run when the Play Store service connects; there is none here, so it only keeps the binder it was given.
package com.google.android.play.core.assetpacks;

import android.content.ServiceConnection;
import android.os.IBinder;

public class h_2 implements Runnable {
    private final ServiceConnection connection;
    private final IBinder binder;

    public h_2(ServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
    }
}
